/*
 * Starts a support action mode for a fragment. from wraps the fragment. startActionMode finds the
 * host activity at call time and hands the callback to AppCompatActivity.startSupportActionMode,
 * returning its result, which may be null.
 */
package com.sylavan.twinkle.widget.recyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;

import com.sylavan.twinkle.utils.SafeUtils;

public abstract class ActionModeCompat {

    @NonNull
    public static ActionModeCompat from(@NonNull Fragment fragment) {
        return new FragmentActionModeCompat(fragment);
    }

    @Nullable
    public abstract ActionMode startActionMode(@NonNull ActionMode.Callback callback);

    /**
     * Holds only the fragment, so the activity is looked up again on every call.
     */
    private static class FragmentActionModeCompat extends ActionModeCompat {

        @NonNull
        private final Fragment mFragment;

        public FragmentActionModeCompat(@NonNull Fragment fragment) {
            this.mFragment = fragment;
        }

        @Override
        @Nullable
        public ActionMode startActionMode(@NonNull ActionMode.Callback callback) {
            FragmentActivity activity = mFragment.getActivity();
            // A detached fragment has no activity, and null fails instanceof, so calling this
            // before attach or after detach also throws.
            if (!(activity instanceof AppCompatActivity)) {
                throw new IllegalStateException("Your activity should extend AppCompatActivity.");
            }
            return ((AppCompatActivity) SafeUtils.cast(activity)).startSupportActionMode(callback);
        }
    }
}
