package com.sylavan.twinkle.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.sylavan.twinkle.utils.ApplicationUtils;

import java.util.Arrays;

/**
 * Util class to request permission and check if it should show rationale.
 * This util is provided as backward compatible version of methods in {@link android.app.Activity Activity} and
 * {@link android.app.Fragment Fragment} added in android API 23.
 */
abstract class PermissionsChecker {

    /**
     * Create PermissionsChecker from Activity object.
     * @param  activity which calls permission related methods
     * @return PermissionsChecker
     */
    @NonNull
    public static PermissionsChecker from(@NonNull Activity activity) {
        return new ActivityPermissionsChecker(activity);
    }

    /**
     * Create PermissionsChecker from Fragment object.
     * @param  fragment which calls permission related methods
     * @return PermissionsChecker
     */
    @NonNull
    public static PermissionsChecker from(@NonNull Fragment fragment) {
        return new FragmentPermissionsChecker(fragment);
    }

    /**
     * Determine whether a UI with rationale should be shown before requesting a permission.
     * Always {@code false} below android API 23.
     *
     * @param permission The name of the permission being checked.
     *
     * @return {@code true} if the rationale should be shown.
     */
    public abstract boolean shouldShowRequestPermissionRationale(@NonNull String permission);

    /**
     * Requests permissions to be granted to this application.
     *
     * @param permissions The requested permissions. Must be non-null and not empty.
     * @param requestCode Application specific request code to match with a result
     *    reported to {@link OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])}.
     */
    public abstract void requestPermissions(@NonNull String[] permissions, int requestCode);

    /**
     * {@link PermissionsChecker} implementation for {@link Activity Activity}.
     */
    private static class ActivityPermissionsChecker extends PermissionsChecker {

        private final Activity mActivity;

        public ActivityPermissionsChecker(@NonNull Activity activity) {
            mActivity = activity;
        }

        @TargetApi(23)
        @Override
        public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
            return ApplicationUtils.hasMarshmallow() && mActivity.shouldShowRequestPermissionRationale(permission);
        }

        @Override
        public void requestPermissions(@NonNull String[] permissions, int requestCode) {
            ActivityCompat.requestPermissions(mActivity, permissions, requestCode);
        }
    }

    /**
     * {@link PermissionsChecker} implementation for {@link Fragment Fragment}.
     */
    private static class FragmentPermissionsChecker extends PermissionsChecker {

        private final Fragment mFragment;

        private final Handler mHandler;

        public FragmentPermissionsChecker(@NonNull Fragment fragment) {
            mFragment = fragment;
            mHandler = new Handler(Looper.getMainLooper());
        }

        @TargetApi(23)
        @Override
        public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
            return ApplicationUtils.hasMarshmallow() && mFragment.shouldShowRequestPermissionRationale(permission);
        }

        @Override
        public void requestPermissions(@NonNull final String[] permissions, final int requestCode) {
            if (ApplicationUtils.hasMarshmallow()) {
                mFragment.requestPermissions(permissions, requestCode);
            } else if (mFragment instanceof OnRequestPermissionsResultCallback) {
                // Before API 23 permissions are granted at install time
                final int[] grantResult = new int[permissions.length];
                Arrays.fill(grantResult, PackageManager.PERMISSION_GRANTED);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mFragment.onRequestPermissionsResult(requestCode, permissions, grantResult);
                    }
                });
            }
        }
    }
}
