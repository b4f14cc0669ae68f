/*
 * Checks two permissions when the splash screen resumes, asking the system for any missing ones
 * once per activity instance. If none are missing, it calls the subclass hook
 * onPermissionsGranted. If all requested ones are granted, it restarts the app; if any is denied,
 * it shows a confirm dialog. The dialog either opens the app's system settings page and ends the
 * process, or just closes the screen.
 */
package com.mitavik.mobile.textgrabber;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.mitavik.mobile.push.ui.base.BaseSherlockActivity;
import com.mitavik.mobile.textgrabber.permission.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.permission.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.textgrabber.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSplashActivity extends BaseSherlockActivity implements OnConfirmDialogListener {
    private static final String SYSTEM_PERMISSION_DIALOG_SHOWN = "SYSTEM_PERMISSION_DIALOG_SHOWN";

    /**
     * True on a fresh launch and restored from saved state after recreation, so a rotation after
     * the request does not ask again.
     */
    private boolean mHaveToShowSystemPermissionDialog;

    private String[] dangerousPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WAKE_LOCK
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SplashActivity", "SplashActivity onCreate()");

        if (savedInstanceState != null) {
            mHaveToShowSystemPermissionDialog = savedInstanceState.getBoolean(SYSTEM_PERMISSION_DIALOG_SHOWN);
        } else {
            mHaveToShowSystemPermissionDialog = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(SYSTEM_PERMISSION_DIALOG_SHOWN, mHaveToShowSystemPermissionDialog);
    }

    @TargetApi(23)
    private void getCriticalPermissions() {
        // Cleared before requesting because the system permission dialog pauses and resumes this
        // activity; otherwise the next onResume would request again.
        if (mHaveToShowSystemPermissionDialog) {
            mHaveToShowSystemPermissionDialog = false;
            List<String> permissionsToRequest = new ArrayList<>();
            for (String permission : dangerousPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission);
                }
            }
            if (permissionsToRequest.size() > 0) {
                // Request code 1 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(
                        new String[permissionsToRequest.size()]), 1);
            } else {
                // Called only when nothing is missing; after a request, success goes through
                // restartApp instead.
                onPermissionsGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // A single denial is enough for the dialog, e.g. storage granted but wake lock denied.
            if (!allGranted) {
                ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(this,
                        R.string.critical_permissions_denied_title,
                        getString(R.string.critical_permissions_denied_message),
                        R.string.critical_permissions_denied_positive,
                        R.string.critical_permissions_denied_negative);
                dialogFragment.show(this, "ConfirmDialogFragment");
            } else {
                restartApp();
            }
        }
    }

    protected abstract void onPermissionsGranted();

    @Override
    public void onCancelDialog(DialogFragment dialogFragment) {
        finish();
    }

    @Override
    public void onOkDialog(DialogFragment dialogFragment) {
        // Opens the app's details page in system settings, then ends this activity and the whole
        // process.
        IntentUtils.startApplicationDetailsActivity(this);
        finish();
        System.exit(0);
    }

    private void restartApp() {
        // finish comes first so this splash does not remain. The launch intent with
        // FLAG_ACTIVITY_CLEAR_TOP starts the launcher activity again, and System.exit kills the
        // current process, so the new start gets a fresh process.
        finish();
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(
                getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        System.exit(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        getCriticalPermissions();
    }
}
