/*
 * A DialogFragment subclass that adds no members, so it behaves as its parent does.
 */
package androidx.fragment.app;

public class StateLossDialogFragment extends DialogFragment {
}
