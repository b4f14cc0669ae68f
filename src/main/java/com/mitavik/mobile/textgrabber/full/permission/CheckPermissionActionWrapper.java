/*
 * Runs an action only once the listed runtime permissions are granted, asks the user for any that
 * are missing and, if they are refused, shows a dialog that can lead on to the app's settings.
 * run() starts the flow, and the host activity must forward onCreate, onSaveInstanceState,
 * onResume and onRequestPermissionsResult to it. mIsProcessing blocks a second request while one
 * is pending and is kept across recreation in the saved bundle. mShowDialog holds a pending
 * refusal dialog until the next onResume.
 */
package com.mitavik.mobile.textgrabber.full.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.permission.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.full.permission.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.textgrabber.full.utils.IntentUtils;
import com.mitavik.mobile.textgrabber.full.utils.LifecycleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPermissionActionWrapper implements OnConfirmDialogListener {

    /**
     * Each known permission has its own bit, so getRequestCode gives a distinct code for each
     * combination of permissions still requested.
     */
    private final static Map<String, Integer> permissionRequestCodeMap = new HashMap<>();

    static {
        permissionRequestCodeMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
        permissionRequestCodeMap.put(Manifest.permission.CAMERA, 1 << 1);
    }

    private static final String PERMISSION_DENIED_DIALOG_TAG = "PERMISSION_DENIED_DIALOG_TAG";
    private static final String IS_PROCESSING_KEY = "IS_PROCESSING_KEY";
    private static final String PERMISSIONS_KEY = "PERMISSIONS_KEY";

    private final Runnable mAction;
    private String[] mPermissions;

    private boolean mIsProcessing;
    private boolean mShowDialog;

    private AppCompatActivity mActivity;

    public CheckPermissionActionWrapper(AppCompatActivity activity, String[] permissions, Runnable action) {
        // Keeps only the permissions not yet granted; run() filters this list again before asking.
        mPermissions = getPermissionsToRequest(activity, permissions);
        mAction = action;
        mActivity = activity;

        mIsProcessing = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Restores state only when the key was saved, so a fresh start keeps mIsProcessing false.
        if(savedInstanceState != null && savedInstanceState.containsKey(IS_PROCESSING_KEY)) {
            mIsProcessing =  savedInstanceState.getBoolean(IS_PROCESSING_KEY);
            String[] savedPermissions = savedInstanceState.getStringArray(PERMISSIONS_KEY);
            if (savedPermissions != null) {
                mPermissions = savedPermissions;
            }
            // A dialog restored by the framework would not have this wrapper as its listener, so
            // any existing one is removed, and the returned flag decides whether onResume shows a
            // new one.
            mShowDialog = LifecycleUtils.tryRemoveFragment(mActivity, PERMISSION_DENIED_DIALOG_TAG);
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean(IS_PROCESSING_KEY, mIsProcessing);
        savedInstanceState.putStringArray(PERMISSIONS_KEY, mPermissions);
    }

    public void onResume() {
        if(mShowDialog) {
            mShowDialog = false;
            showDialog();
        }
    }

    public void run() {
        if(!mIsProcessing) {
            // Drops permissions granted since the last check, so the list only ever shrinks.
            mPermissions = getPermissionsToRequest(mActivity, mPermissions);

            if (mPermissions.length > 0) {
                mIsProcessing = true;
                // Storage and camera together give 1 | 2 = 3 and camera alone gives 2;
                // onRequestPermissionsResult recomputes the code from the same mPermissions to
                // match it.
                ActivityCompat.requestPermissions(mActivity, mPermissions, getRequestCode());
            } else {
                mAction.run();
            }
        }
    }

    private String[] getPermissionsToRequest(Context context, String[] permissions) {
        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        return permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == getRequestCode()) {

            if (permissionGranted(grantResults)) {
                mAction.run();
                // On refusal mIsProcessing stays true, and only the dialog callbacks clear it, so
                // run() does nothing until the user answers.
                mIsProcessing = false;
            } else {
                showDialog();
            }
        }
    }

    private void showDialog() {
        ConfirmDialogFragment infoDialogFragment = ConfirmDialogFragment.newInstance(mActivity,
                R.string.denied_permission_title,
                mActivity.getString(R.string.denied_permission_message),
                R.string.denied_permission_ok,
                R.string.denied_permission_cancel);

        infoDialogFragment.setOnConfirmDialogListener(this);
        infoDialogFragment.show(mActivity, PERMISSION_DENIED_DIALOG_TAG);
    }

    private boolean permissionGranted(int[] grantResults) {
        boolean isGranted = grantResults.length > 0;
        // An empty results array means the request was interrupted, so it counts as refused.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }
        return isGranted;
    }

    private int getRequestCode() {
        int resultRequestCode = 0;
        for(String permission : mPermissions) {
            // A permission absent from the map adds no bit, so if no listed permission is mapped
            // the code is 0.
            if(permissionRequestCodeMap.containsKey(permission)) {
                resultRequestCode |= permissionRequestCodeMap.get(permission);
            }
        }
        return resultRequestCode;
    }

    @Override
    public void onCancelDialog(DialogFragment dialogFragment) {
        mIsProcessing = false;
        mShowDialog = false;
    }

    @Override
    public void onOkDialog(DialogFragment dialogFragment) {
        mIsProcessing = false;
        mShowDialog = false;

        // The action is not run here, so run() must be called again to retry after returning.
        IntentUtils.startApplicationDetailsActivity(mActivity);
    }
}
