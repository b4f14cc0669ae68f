package com.sylavan.twinkle.permissions;

import android.support.annotation.NonNull;

/**
 * Callback interface to receive the results of a permissions request.
 * Provided as backward compatible version for android with API lower than 23.
 */
public interface OnRequestPermissionsResultCallback {
    /**
     * Callback for the result from requesting permissions.
     *
     * @param requestCode The request code passed with the permissions request.
     * @param permissions The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}. Never null.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults);
}
