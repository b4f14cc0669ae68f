/*
 * Answers whether a fragment is leaving for good by reading three things from the Fragment API in
 * a fixed order: the host activity, then the saved-state flag, then the chain of parent fragments.
 */
package android.support.v4.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentKt {
    // A fragment is finishing when its activity finishes, or when it or one of its ancestors is being removed.
    public static final boolean isFinishing(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$isFinishing");
        boolean result;
        FragmentActivity activity = fragment.getActivity();
        boolean activityFinishing;
        // A detached fragment has a null activity, which counts as not finishing rather than
        // failing.
        if (activity == null || !activity.isFinishing()) {
            activityFinishing = false;
        } else {
            activityFinishing = true;
        }
        if (activityFinishing) {
            return true;
        }
        // Once state is saved the answer is false even if the fragment or an ancestor reports
        // removal; only a finishing activity outranks this check.
        if (fragment.isStateSaved()) {
            return false;
        }
        Fragment ancestor = fragment.getParentFragment();
        boolean ancestorRemoving = false;
        // Walks up the parents and stops at the first one reporting isRemoving or at the root
        // (null parent); e.g. a parent not removing and a grandparent removing ends after two
        // steps with true.
        while (true) {
            if (ancestorRemoving || ancestor == null) {
                break;
            }
            boolean isRemoving = ancestor.isRemoving();
            ancestor = ancestor.getParentFragment();
            ancestorRemoving = isRemoving;
        }
        if (fragment.isRemoving()) {
            result = true;
        } else if (ancestorRemoving) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
