/*
 * Runs a given action only once its listed runtime permissions are held, and asks for any missing
 * ones first. The host activity forwards its onCreate, onSaveInstanceState, onResume and
 * onRequestPermissionsResult callbacks here, and calls run when it wants the action. run either
 * runs the action at once or requests what is missing. A denial shows a confirm dialog whose
 * buttons report back through the OnConfirmDialogListener methods. mIsProcessing is the shared
 * flag that blocks a second request while a request or its dialog is still open.
 */
package com.mitavik.mobile.textgrabber.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.permission.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.permission.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.textgrabber.utils.IntentUtils;
import com.mitavik.mobile.textgrabber.utils.LifecycleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPermissionActionWrapper implements OnConfirmDialogListener {
    private static final String IS_PROCESSING_KEY = "IS_PROCESSING_KEY";
    private static final String PERMISSIONS_KEY = "PERMISSIONS_KEY";
    /**
     * Each known permission owns one bit, so getRequestCode can OR them into a single request
     * code; permissions not in this map add nothing.
     */
    private static final Map<String, Integer> permissionRequestCodeMap = new HashMap<>();

    static {
        permissionRequestCodeMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0x1);
        permissionRequestCodeMap.put(Manifest.permission.CAMERA, 0x2);
    }

    private static final String PERMISSION_DENIED_DIALOG_TAG = "PERMISSION_DENIED_DIALOG_TAG";
    private final Runnable mAction;
    private AppCompatActivity mActivity;

    /**
     * True from the moment a request is sent until it is granted or the denial dialog is answered;
     * it is written to the saved bundle with the requested permissions.
     */
    private boolean mIsProcessing;
    /**
     * Set on restore so onResume can show a fresh denial dialog, one that has this wrapper as its
     * listener again.
     */
    private boolean mShowDialog;

    private String[] mPermissions;

    public CheckPermissionActionWrapper(AppCompatActivity activity, String[] permissions, Runnable action) {
        mPermissions = getPermissionsToRequest(activity, permissions);
        mAction = action;
        mActivity = activity;

        mIsProcessing = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        if ((savedInstanceState != null) && savedInstanceState.containsKey(IS_PROCESSING_KEY)) {
            mIsProcessing = savedInstanceState.getBoolean(IS_PROCESSING_KEY);
            String[] savedPermissions = savedInstanceState.getStringArray(PERMISSIONS_KEY);
            if (savedPermissions != null) {
                mPermissions = savedPermissions;
            }
            // The boolean returned by LifecycleUtils decides whether onResume rebuilds the denial
            // dialog.
            mShowDialog = LifecycleUtils.tryRemoveFragment(mActivity, PERMISSION_DENIED_DIALOG_TAG);
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean(IS_PROCESSING_KEY, mIsProcessing);
        savedInstanceState.putStringArray(PERMISSIONS_KEY, mPermissions);
    }

    public void onResume() {
        if (mShowDialog) {
            mShowDialog = false;
            showDialog();
        }
    }

    public void run() {
        if (!mIsProcessing) {
            // Filters again so permissions granted since the last call drop out; the array only
            // shrinks, so a permission once granted is never requested again by this wrapper.
            mPermissions = getPermissionsToRequest(mActivity, mPermissions);

            if (mPermissions.length > 0) {
                mIsProcessing = true;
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
        // The code is rebuilt from mPermissions, which still holds the requested set, so it
        // matches the one sent in run; results for other codes are ignored. Example: camera and
        // storage both pending gives 0x1 | 0x2 = 3.
        if (requestCode == getRequestCode()) {
            if (permissionGranted(grantResults)) {
                mAction.run();

                mIsProcessing = false;
            } else {
              // On denial mIsProcessing stays true, so further run calls do nothing until a dialog
              // button resets it.
              showDialog();
            }
        }
    }

  private void showDialog() {
    ConfirmDialogFragment infoDialogFragment = ConfirmDialogFragment.newInstance(mActivity, R.string.denied_permission_title,
      mActivity.getString(R.string.denied_permission_message), R.string.denied_permission_ok, R.string.denied_permission_cancel);
    infoDialogFragment.setOnConfirmDialogListener(this);
    infoDialogFragment.show(mActivity, PERMISSION_DENIED_DIALOG_TAG);
  }

    /**
     * One non-granted result makes the whole request count as denied; an empty results array
     * also counts as denied.
     */
    private boolean permissionGranted(int[] grantResults) {
        boolean isGranted = grantResults.length > 0;

        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }

        return isGranted;
    }

    // Combines the codes of all pending permissions into one bitmask
    private int getRequestCode() {
        int resultRequestCode = 0;
        for (String permission : mPermissions) {
            if(permissionRequestCodeMap.containsKey(permission)) {
                resultRequestCode |= permissionRequestCodeMap.get(permission);
            }
        }

        // Returns 0 when nothing pending is in the map; only CAMERA pending gives 0x2.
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

        // Both buttons clear the flags; OK also hands the activity to
        // IntentUtils.startApplicationDetailsActivity.
        IntentUtils.startApplicationDetailsActivity(mActivity);
    }
}
