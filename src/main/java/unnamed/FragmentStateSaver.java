/*
 * Keeps the latest state Bundle of one fragment by listening to its FragmentManager's lifecycle
 * callbacks. It stores the bundle seen at creation or at a state save, or one built by hand when
 * the fragment stops. The constructor registers the callbacks, so it must run while the fragment
 * has a manager, or requireFragmentManager throws. Callbacks fire for every fragment of that
 * manager and are filtered to the given one. They unregister themselves when it detaches, after
 * which savedState keeps its last value.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentStateSaver {
    /**
     * Null until the first matching callback; onFragmentCreated also stores null when the fragment
     * starts with no saved state.
     */
    private Bundle savedState;
    private final FragmentManager.FragmentLifecycleCallbacks callbacks;
    private final Fragment fragment;

    public FragmentStateSaver(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.fragment = fragment;
        this.callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fragmentManager, Fragment f, Bundle bundle) {
                Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
                Intrinsics.checkParameterIsNotNull(f, "f");
                if (Intrinsics.areEqual(f, FragmentStateSaver.this.fragment)) {
                    FragmentStateSaver.this.setSavedState(bundle);
                }
            }

            @Override
            public void onFragmentDetached(FragmentManager fragmentManager, Fragment f) {
                Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
                Intrinsics.checkParameterIsNotNull(f, "f");
                if (Intrinsics.areEqual(f, FragmentStateSaver.this.fragment)) {
                    // Unregistering here stops the callbacks from outliving the fragment, while
                    // getSavedState still returns the last stored bundle.
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                }
            }

            @Override
            public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment f, Bundle outState) {
                Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
                Intrinsics.checkParameterIsNotNull(f, "f");
                Intrinsics.checkParameterIsNotNull(outState, "outState");
                if (Intrinsics.areEqual(f, FragmentStateSaver.this.fragment)) {
                    FragmentStateSaver.this.setSavedState(outState);
                }
            }

            @Override
            public void onFragmentStopped(FragmentManager fragmentManager, Fragment f) {
                Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
                Intrinsics.checkParameterIsNotNull(f, "f");
                // Captures the state when the fragment stops without a regular state save
                if (Intrinsics.areEqual(f, FragmentStateSaver.this.fragment) && !f.isStateSaved()) {
                    Bundle bundle = new Bundle();
                    // The bundle is filled by calling onSaveInstanceState directly and then
                    // replaces any earlier stored state.
                    f.onSaveInstanceState(bundle);
                    FragmentStateSaver.this.setSavedState(bundle);
                }
            }
        };
        FragmentManager requireFragmentManager = this.fragment.requireFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(requireFragmentManager, "fragment.requireFragmentManager()");
        // The false flag limits the callbacks to fragments this manager holds directly, leaving
        // out their child fragments.
        requireFragmentManager.registerFragmentLifecycleCallbacks(this.callbacks, false);
    }

    public final void setSavedState(Bundle savedState) {
        this.savedState = savedState;
    }

    public final Bundle getSavedState() {
        return savedState;
    }
}
