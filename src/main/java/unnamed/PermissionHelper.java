/*
 * Gives fragments and activities one interface for requesting runtime permissions and for asking
 * whether to show a rationale. The activity variant delegates to ActivityCompat. The fragment
 * variant calls the fragment directly when runtime permissions are supported, and otherwise
 * answers the request itself. Both variants report that no rationale is needed when runtime
 * permissions are unsupported.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

abstract class PermissionHelper {
    public static PermissionHelper forFragment(Fragment fragment) {
        return new FragmentPermissionHelper(fragment);
    }

    public static PermissionHelper forActivity(Activity activity) {
        return new ActivityPermissionHelper(activity);
    }

    public abstract void requestPermissions(final String[] permissions, final int requestCode);

    public abstract boolean shouldShowRequestPermissionRationale(String permission);

    static class FragmentPermissionHelper extends PermissionHelper {
        private final Fragment fragment;
        private final Handler mHandler;

        public FragmentPermissionHelper(Fragment fragment) {
            this.fragment = fragment;
            // Bound to the main looper, so posted results reach the fragment on the UI thread.
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void requestPermissions(final String[] permissions, final int requestCode) {
            // Without runtime support, only fragments that implement PermissionRequestCallback
            // receive a result. Other fragments get none.
            if (PermissionUtils.supportsRuntimePermissions()) {
                fragment.requestPermissions(permissions, requestCode);
            } else if (fragment instanceof PermissionRequestCallback) {
                // Without runtime permissions every permission counts as granted
                final int permissionsLength = permissions.length;
                final int[] grantResults = new int[permissionsLength];
                for (int i = 0; i < permissionsLength; i++)
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                // Posting instead of calling inline means onRequestPermissionsResult runs after
                // requestPermissions returns, as it would for a real request.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                });
            }
        }

        @Override
        public boolean shouldShowRequestPermissionRationale(String permission) {
            // Short-circuits to false without runtime permission support, so the fragment is asked
            // only when that support exists.
            return PermissionUtils.supportsRuntimePermissions() && fragment.shouldShowRequestPermissionRationale(permission);
        }
    }

    static class ActivityPermissionHelper extends PermissionHelper {
        private final Activity mActivity;

        public ActivityPermissionHelper(Activity activity) {
            this.mActivity = activity;
        }

        @Override
        public void requestPermissions(String[] permissions, int requestCode) {
            // ActivityCompat handles both platform cases itself, so unlike the fragment variant
            // there is no local fallback here.
            ActivityCompat.requestPermissions(mActivity, permissions, requestCode);
        }

        @Override
        public boolean shouldShowRequestPermissionRationale(String permission) {
            return PermissionUtils.supportsRuntimePermissions() && mActivity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
