package com.mitavik.mobile.textgrabber.full;

import static android.Manifest.permission.WAKE_LOCK;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.mitavik.mobile.push.ui.base.BaseSherlockActivity;
import com.mitavik.mobile.textgrabber.full.permission.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.full.permission.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.textgrabber.full.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to get critical(dangerous) permissions(such as WRITE_EXTERNAL_STORAGE and WAKE_LOCK).
 * If permissions were denied - opens dialog with option to go to app details screen in Settings to turn on permissions or just exit application. 
 * If permissions were granted - restarts app.
 */
abstract public class AbstractSplashActivity extends BaseSherlockActivity implements OnConfirmDialogListener {

    /**
     * Request code for requesting permissions from the user.
     */
    private static final int CRITICAL_PERMISSIONS_REQUEST_CODE = 1;
    
    /**
     * Tag for dialog.
     */
    private static final String DIALOG_TAG_CONFIRM_DIALOG = "ConfirmDialogFragment";
    
    /**
     * Key for saved instance state, which stores whether we have to request critical permissions.
     */
    private static final String SHARED_PREFERENCES_KEY_SYSTEM_PERMISSION_DIALOG_SHOWN = "SYSTEM_PERMISSION_DIALOG_SHOWN";

    /**
     * Array with required critical(dangerous) permissions.
     */
    private String[] dangerousPermissions = new String[] {
        WRITE_EXTERNAL_STORAGE,
        WAKE_LOCK
    };
    
    /**
     * Variable to know if we need to show dialog with critical permissions
     */
    private boolean mHaveToShowSystemPermissionDialog;

    /**
     * Method to call when all permissions granted
     */
    abstract protected void onPermissionsGranted();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SplashActivity", "SplashActivity onCreate()");

        if (savedInstanceState != null) {
            // get bool value from state 
            mHaveToShowSystemPermissionDialog = savedInstanceState.getBoolean(SHARED_PREFERENCES_KEY_SYSTEM_PERMISSION_DIALOG_SHOWN);
        } else {
            // then this is not screen rotation - so we do need to show dialog with permissions
            mHaveToShowSystemPermissionDialog = true;
        }
    }


    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(SHARED_PREFERENCES_KEY_SYSTEM_PERMISSION_DIALOG_SHOWN, mHaveToShowSystemPermissionDialog);
    }
    
    /**
     * Method check if all required for application permissions granted.
     * If not - shows dialog to user with request all permissions. 
     * If yes - call abstract method with specific behavior for every product.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getCriticalPermissions() {
        // check that we need to show dialog with permissions, return if not
        if (!mHaveToShowSystemPermissionDialog) {
            return;
        }
        // else we have to show system permission dialog and ask for permissions anyway
        // it will be one time request every app run - so we wont get into infinity loop
        mHaveToShowSystemPermissionDialog = false;

        // array for storing all needed permissions
        final List<String> permissionsToRequest = new ArrayList<String>();

        // iterate through all permissions we need and check if they were granted
        for (String permission : dangerousPermissions) {
            final int permissionResult = ContextCompat.checkSelfPermission(this, permission);
            // if some permission was denied - then we have to request it
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        
        // if array of permissions greater than 0 - this means we need to ask for permissions
        if (permissionsToRequest.size() > 0) {
            // request array of permissions
            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), CRITICAL_PERMISSIONS_REQUEST_CODE);
        } else {
            // means all permissions were granted
            onPermissionsGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case CRITICAL_PERMISSIONS_REQUEST_CODE:
                // If request is cancelled, the result arrays  will be empty.
                boolean allGranted = grantResults.length > 0;
                for(int grantResult : grantResults) {
                    allGranted = allGranted ? grantResult == PackageManager.PERMISSION_GRANTED : false;
                }

                if (allGranted) {
                    restartApp();
                } else {
                    final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                            this, 
                            R.string.critical_permissions_denied_title,
                            getString(R.string.critical_permissions_denied_message),
                            R.string.critical_permissions_denied_positive,
                            R.string.critical_permissions_denied_negative);
                    dialog.show(this, DIALOG_TAG_CONFIRM_DIALOG);
                }
                break;
        }
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
        finish();
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        // Start "Settings->Apps" screen for this application.
        IntentUtils.startApplicationDetailsActivity(this);
        // and exit - to let Settings app to show its activity.
        finish();
        System.exit(0);
    }

    /**
     * Method to recreate app and start with new permissions.
     */
    private void restartApp() {
        finish();
        Context context = getBaseContext();
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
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
