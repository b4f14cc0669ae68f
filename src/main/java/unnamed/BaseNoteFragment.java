package unnamed;

import android.view.View;

/** Base of the screens shown in the notes window and the start screens: each finds its views through findCachedView. */
public abstract class BaseNoteFragment extends BasePermissionsFragment {

    public View findCachedView(int id) {
        View rootView = getView();
        return rootView == null ? null : rootView.findViewById(id);
    }
}
