/*
 * Drives one runtime permission request for a support activity or fragment from start to outcome:
 * request() finds the missing permissions, then either asks the system directly or shows a
 * rationale dialog first. Results come back through onRequestPermissionsResult and
 * onActivityResult, which the host forwards; when permissions are blocked these show a settings
 * dialog and open the system app settings. The single in-flight request lives in mRequest, which
 * the host saves and restores through onSaveInstanceState and onRestoreInstanceState. Outcomes are
 * posted to a main-looper Handler, so PermissionsCallback runs as a separate message on the main
 * thread.
 */
package com.sylavan.twinkle.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.mitavik.mobile.crop.R;
import com.sylavan.twinkle.app.AlertDialogFragment;
import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.utils.Launchable;
import com.sylavan.twinkle.utils.TextUtilsExt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionsCompat {

    private static final String TAG = "PermissionsCompat";

    /**
     * Extra key under which the rationale dialog carries the list of still-missing permissions;
     * onRationaleDialogResult reads the list back from the result Intent under the same key.
     */
    private static final String EXTRA_DENIED_PERMISSIONS = "denied_permissions";

    /**
     * The request is stored under KEY_PERMISSIONS_REQUEST inside a nested Bundle, which is stored
     * under KEY_PERMISSIONS_COMPAT.
     */
    private static final String KEY_PERMISSIONS_REQUEST = "permissions_request";
    private static final String KEY_PERMISSIONS_COMPAT = "permissions_compat";

    /**
     * Internal codes routed by onActivityResult; any host result with one of these codes is
     * consumed here, so the host's own codes must differ from them.
     */
    private static final int REQUEST_CODE_SETTINGS_ACTIVITY = 11332;
    private static final int REQUEST_CODE_RATIONALE_DIALOG = 1260;
    private static final int REQUEST_CODE_OPEN_SETTINGS_DIALOG = 1270;

    /**
     * Dialogs go to the activity's support fragment manager, while permission requests and
     * rationale checks go through the activity.
     */
    @NonNull
    public static PermissionsCompat from(@NonNull FragmentActivity fragmentActivity) {
        PermissionsChecker checker = PermissionsChecker.from(fragmentActivity);
        Launchable launchable = Launchable.from(fragmentActivity);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        return new PermissionsCompat(checker, launchable, fragmentManager);
    }

    /**
     * Uses the fragment's child fragment manager, so the dialogs are hosted inside this fragment,
     * and requests permissions through the fragment itself.
     */
    @NonNull
    public static PermissionsCompat from(@NonNull Fragment fragment) {
        PermissionsChecker checker = PermissionsChecker.from(fragment);
        Launchable launchable = Launchable.from(fragment);
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        return new PermissionsCompat(checker, launchable, fragmentManager);
    }

    /**
     * Returns GRANTED only when both checks pass: checkCallingOrSelfPermission and, from API 23
     * on, ContextCompat.checkSelfPermission; below 23 the second check counts as granted. Example:
     * on API 23 or later, with the first check GRANTED and the second DENIED, the result is
     * DENIED.
     */
    public static int checkPermission(@NonNull Context context, @NonNull String permission) {
        int permissionStatus = context.checkCallingOrSelfPermission(permission);
        int supportStatus = ApplicationUtils.hasMarshmallow()
            ? ContextCompat.checkSelfPermission(context, permission)
            : PackageManager.PERMISSION_GRANTED;
        boolean allGranted = permissionStatus == PackageManager.PERMISSION_GRANTED
                             && supportStatus == PackageManager.PERMISSION_GRANTED;
        return allGranted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    public static boolean isPermissionsGranted(@NonNull Context context, @NonNull String permission) {
        return isPermissionsGranted(context, Collections.singletonList(permission));
    }

    /**
     * Stops at the first denied permission; an empty iterable yields true.
     */
    public static boolean isPermissionsGranted(@NonNull Context context, @NonNull Iterable<String> permissions) {
        for (String permission : permissions) {
            if (PermissionsCompat.checkPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // INSTANCE

    private final PermissionsChecker mPermissionsChecker;
    private final Launchable mLaunchable;
    private final FragmentManager mFragmentManager;

    /**
     * As an inner class it reads mPermissionsCallback when each message is handled, so a callback
     * set after request() still receives the outcome.
     */
    private final Dispatcher mDispatcher;

    /**
     * Package-private so Dispatcher can read it; while null, granted and denied outcomes are
     * dropped.
     */
    @Nullable PermissionsCallback mPermissionsCallback;

    /**
     * The single request in flight. While it is non-null, request() ignores new requests; it is
     * cleared when a granted or denied outcome is dispatched. The blocked path keeps it, because
     * the settings dialog and the settings result still read it.
     */
    private PermissionsRequest mRequest;

    private PermissionsCompat(@NonNull PermissionsChecker permissionsChecker,
                              @NonNull Launchable launchable,
                              @NonNull FragmentManager fragmentManager) {
        mPermissionsChecker = permissionsChecker;
        mLaunchable = launchable;
        mFragmentManager = fragmentManager;

        // Always the main looper, whichever thread builds this object, so callbacks keep their
        // @MainThread contract.
        mDispatcher = new Dispatcher(Looper.getMainLooper());
    }

    public void setPermissionsCallback(@Nullable PermissionsCallback callback) {
        mPermissionsCallback = callback;
    }

    /**
     * A null state or a missing nested bundle leaves mRequest as it is; a stored null request
     * restores as null.
     */
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        Bundle permissionsState = savedInstanceState != null ? savedInstanceState.getBundle(KEY_PERMISSIONS_COMPAT) : null;
        if (permissionsState != null) {
            mRequest = permissionsState.getParcelable(KEY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Writes mRequest even when it is null, so restoring a save made while idle clears any stale
     * request.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Bundle permissionsState = new Bundle();
        permissionsState.putParcelable(KEY_PERMISSIONS_REQUEST, mRequest);
        outState.putBundle(KEY_PERMISSIONS_COMPAT, permissionsState);
    }

    /**
     * Rejects the call while busy, collects the permissions checkPermission reports as denied,
     * then takes one of three paths: nothing missing, ask the system directly, or show a rationale
     * dialog first.
     */
    public void request(@NonNull PermissionsRequest request) {
        if (mRequest != null) {
            Log.w(TAG, "Previous request is not fully completed. Ignore the new one.");
            return;
        }
        mRequest = request;

        Context context = mLaunchable.getContext();

        List<String> permissions = mRequest.getPermissions();

        List<String> permissionsToRequest = new ArrayList<>();
        // True when the checker wants a rationale for at least one missing permission; the checker
        // always returns false below API 23.
        boolean showRationale = false;
        for (String permission : permissions) {
            if (checkPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                permissionsToRequest.add(permission);
                showRationale |= mPermissionsChecker.shouldShowRequestPermissionRationale(permission);
            }
        }

        int requestCode = mRequest.getRequestCode();

        // Nothing is missing, so the request ends at once with a granted outcome that carries the
        // request's extras.
        if (permissionsToRequest.isEmpty()) {
            Bundle extras = mRequest.getExtras();
            mRequest = null;
            mDispatcher.dispatchPermissionsGranted(requestCode, extras);

        } else {
            CharSequence rationale = mRequest.getPermissionsRationaleMessage(context);

            // Asks the system directly when no rationale is wanted or the request has no rationale
            // text, requesting only the missing permissions under the caller's code. Otherwise it
            // shows the rationale dialog, unless one with the same tag already exists; in that
            // case nothing more happens and mRequest stays set.
            if (!showRationale || TextUtilsExt.isEmpty(rationale)) {
                String[] permissionsArray = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
                mPermissionsChecker.requestPermissions(permissionsArray, requestCode);
            } else if (mFragmentManager.findFragmentByTag("rationale_message_dialog") == null) {
                // Show the dialog to give the user the proper context
                new AlertDialogFragment.Builder()
                    .setRequestCode(REQUEST_CODE_RATIONALE_DIALOG)
                    .putExtra(EXTRA_DENIED_PERMISSIONS, permissionsToRequest)
                    .setTitle(R.string.dialog_title_request_permissions)
                    .setMessage(rationale)
                    .setNegative(R.string.action_cancel)
                    .setPositive(R.string.action_ok)
                    .build()
                    .showAllowingStateLoss(mFragmentManager.beginTransaction(), "rationale_message_dialog");
            }

        }

    }

    /**
     * Expects mRequest to be set. OK re-requests exactly the permissions stored in the dialog's
     * extras; any other result code ends the request as denied.
     */
    private void onRationaleDialogResult(int resultCode, @NonNull Intent data) {
        int requestCode = mRequest.getRequestCode();

        if (resultCode == Activity.RESULT_OK) {
            List<String> permissionsToRequest = data.getStringArrayListExtra(EXTRA_DENIED_PERMISSIONS);
            String[] permissionsArray = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
            mPermissionsChecker.requestPermissions(permissionsArray, requestCode);
        } else {
            mRequest = null;
            mDispatcher.dispatchPermissionsDenied(requestCode);
        }
    }

    /**
     * Returns true when the code is one of the three internal ones and the result has been
     * consumed; false lets the host handle its own codes.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_RATIONALE_DIALOG:
                onRationaleDialogResult(resultCode, data);
                return true;

            case REQUEST_CODE_OPEN_SETTINGS_DIALOG:
                onOpenSettingsDialogResult(resultCode);
                return true;

            case REQUEST_CODE_SETTINGS_ACTIVITY:
                onSettingsActivityResult();
                return true;

            default:
                return false;
        }
    }

    /**
     * Returns false and changes nothing when the code belongs to another request. Denied
     * permissions are matched by index, so grantResults[i] belongs to permissions[i].
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        int permissionRequestCode = mRequest.getRequestCode();
        if (requestCode != permissionRequestCode) return false;

        if (permissions.length == 0 || grantResults.length == 0) {
            // The request interaction was interrupted, treat it as a cancellation.
            mRequest = null;
            mDispatcher.dispatchPermissionsDenied(requestCode);
            return true;
        }

        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0, length = permissions.length; i < length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        if (deniedPermissions.isEmpty()) {
            Bundle extras = mRequest.getExtras();
            mRequest = null;
            mDispatcher.dispatchPermissionsGranted(requestCode, extras);
        } else {
            // The flag becomes true if at least one denied permission still allows a rationale.
            // Example: if only CAMERA is denied and its rationale flag is false, the flag stays
            // false and the blocked path follows.
            boolean showRationale = false;
            for (String permission : deniedPermissions) {
                showRationale |= mPermissionsChecker.shouldShowRequestPermissionRationale(permission);
            }

            // mRequest stays set on the blocked path because onPermissionsBlocked and the settings
            // flow read it; the other branch ends the request as denied.
            if (!showRationale) {
                // The user denied a permission and checked "Never ask again".
                // Lead the user to the application settings to set permissions manually.
                mDispatcher.dispatchPermissionsBlocked();
            } else {
                mRequest = null;
                mDispatcher.dispatchPermissionsDenied(requestCode);
            }
        }

        return true;
    }

    /**
     * Runs from the Dispatcher after its 500 ms delay and reads mRequest for the rationale text.
     * It shows the settings dialog only when no dialog with its tag exists; the message is the
     * rationale, a newline, then the denied-permissions text.
     */
    void onPermissionsBlocked() {
        if (mFragmentManager.findFragmentByTag("permissions_denied_dialog") == null) {
            Context context = mLaunchable.getContext();
            CharSequence rationale = mRequest.getPermissionsRationaleMessage(context);
            CharSequence permissionDenied = context.getText(R.string.dialog_message_permissions_denied);
            Spannable message = new SpannableStringBuilder()
                .append(rationale).append("\n")
                .append(permissionDenied);
            new AlertDialogFragment.Builder()
                .setRequestCode(REQUEST_CODE_OPEN_SETTINGS_DIALOG)
                .setTitle(R.string.dialog_title_permissions_denied)
                .setMessage(message)
                .setNegative(R.string.action_cancel)
                .setPositive(R.string.action_open_settings)
                .build()
                .showAllowingStateLoss(mFragmentManager.beginTransaction(), "permissions_denied_dialog");
        }
    }

    /**
     * OK opens the system details screen for this package; if no activity handles that, the
     * general applications settings list opens instead. Both use the same request code, so the
     * return reaches onSettingsActivityResult. Any other result ends the request as denied.
     */
    private void onOpenSettingsDialogResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                Context context = mLaunchable.getContext();
                Uri applicationPackageUri = Uri.parse("package:" + context.getPackageName());
                Intent applicationDetailsSettingsIntent =
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(applicationPackageUri);
                mLaunchable.startActivityForResult(applicationDetailsSettingsIntent, REQUEST_CODE_SETTINGS_ACTIVITY);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "Settings#ACTION_APPLICATION_DETAILS_SETTINGS activity not found", e);
                Intent appSettingsIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                mLaunchable.startActivityForResult(appSettingsIntent, REQUEST_CODE_SETTINGS_ACTIVITY);
            }
        } else {
            // The request code is read before mRequest is cleared.
            mDispatcher.dispatchPermissionsDenied(mRequest.getRequestCode());
            mRequest = null;
        }
    }

    /**
     * Ignores the result code and checks every permission of the request again, so granting only
     * some of them in settings still ends as denied. The request is cleared in both cases.
     */
    private void onSettingsActivityResult() {
        Context context = mLaunchable.getContext();
        List<String> permissions = mRequest.getPermissions();
        int requestCode = mRequest.getRequestCode();

        if (PermissionsCompat.isPermissionsGranted(context, permissions)) {
            Bundle extras = mRequest.getExtras();
            mDispatcher.dispatchPermissionsGranted(requestCode, extras);
        } else {
            mDispatcher.dispatchPermissionsDenied(requestCode);
        }

        mRequest = null;
    }

    /**
     * Turns outcomes into messages handled on its looper; the request code travels in arg1 and the
     * extras in obj.
     */
    private class Dispatcher extends Handler {

        private static final int MSG_PERMISSIONS_GRANTED = 0;
        private static final int MSG_PERMISSIONS_DENIED = 1;
        private static final int MSG_PERMISSIONS_BLOCKED = 2;

        public Dispatcher(@NonNull Looper looper) {
            super(looper);
        }

        public void dispatchPermissionsGranted(@IntRange(from = 0, to = 16) int requestCode, @Nullable Bundle extras) {
            Message message = obtainMessage();
            message.what = MSG_PERMISSIONS_GRANTED;
            message.obj = extras;
            message.arg1 = requestCode;
            message.sendToTarget();
        }

        public void dispatchPermissionsDenied(@IntRange(from = 0, to = 16) int requestCode) {
            Message message = obtainMessage();
            message.what = MSG_PERMISSIONS_DENIED;
            message.arg1 = requestCode;
            message.sendToTarget();
        }

        /**
         * Carries no request code; onPermissionsBlocked takes what it needs from mRequest.
         */
        public void dispatchPermissionsBlocked() {
            sendEmptyMessageDelayed(MSG_PERMISSIONS_BLOCKED, 500);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PERMISSIONS_GRANTED: {
                    if (mPermissionsCallback != null) {
                        Bundle extras = (Bundle) msg.obj;
                        // Sets the app's class loader on the extras so their Parcelable values can
                        // be unmarshalled when the callback reads them.
                        if (extras != null) {
                            extras.setClassLoader(mLaunchable.getContext().getClassLoader());
                        }
                        mPermissionsCallback.onPermissionsGranted(msg.arg1, extras);
                    }
                    break;
                }

                case MSG_PERMISSIONS_DENIED: {
                    if (mPermissionsCallback != null) {
                        mPermissionsCallback.onPermissionsDenied(msg.arg1);
                    }
                    break;
                }

                case MSG_PERMISSIONS_BLOCKED: {
                    onPermissionsBlocked();
                    break;
                }

                default: {
                    super.handleMessage(msg);
                    break;
                }
            }
        }
    }

    /**
     * Source-only marker that limits an int to PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    @IntDef({
        PackageManager.PERMISSION_GRANTED,
        PackageManager.PERMISSION_DENIED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GrantResult {
    }

    /**
     * Receives final outcomes. Both methods run from Dispatcher messages on the main looper; a
     * blocked state is never reported itself and reaches it later as granted or denied.
     */
    public interface PermissionsCallback {
        @MainThread
        void onPermissionsGranted(@IntRange(from = 0, to = 16) int requestCode, @Nullable Bundle extras);

        @MainThread
        void onPermissionsDenied(@IntRange(from = 0, to = 16) int requestCode);
    }
}
