/*
 * Provides a base activity that routes runtime-permission traffic through a PermissionsCompat
 * helper, hands back presses to the current fragment and caches view lookups. onCreate builds the
 * helper, registers this activity as its callback and restores the helper's state. After that, the
 * two result methods give each event to the helper first and call the superclass only when the
 * helper does not claim it. onDestroy detaches the callback. Subclasses supply the current
 * fragment, which back handling and activity results both consult.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.ui.manager.OnBackPressedListener;
import com.sylavan.twinkle.permissions.PermissionsCompat;
import com.sylavan.twinkle.permissions.PermissionsRequest;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import toothpick.Toothpick;

/**
 * Base activity that handles runtime permission requests and keeps a cache of found views.
 */
public abstract class BasePermissionActivity extends MvpAppCompatActivity implements ActivityResultListener, PermissionsCompat.PermissionsCallback {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until onCreate runs, so requestPermissions and the result callbacks must not be reached
     * before it.
     */
    private PermissionsCompat permissionsCompat;
    /**
     * Maps boxed view ids to the views found by findCachedView, and is created lazily on the first
     * lookup.
     */
    private HashMap viewCache;

    public abstract BasePermissionsFragment getCurrentFragment();

    /**
     * In debug builds the choice comes from DebugPreferences in the Toothpick root scope.
     * Otherwise it defers to allowsRootScope, which returns true unless a subclass overrides it.
     */
    private boolean shouldLockPortrait() {
        if (SystemUtils.isDebugBuild()) {
            return Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferences.class).isHandsetOrientationLocked();
        }
        return allowsRootScope();
    }

    private void lockOrientationIfNeeded() {
        // Portrait is forced only when the lock is wanted and the screen is small; otherwise the
        // requested orientation is left as it is.
        if (shouldLockPortrait() && DeviceHelper.isSmallScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected boolean allowsRootScope() {
        return true;
    }

    public final void requestPermissions(PermissionsRequest request) {
        this.permissionsCompat.request(request);
    }

    @Override
    public void onPermissionsGranted(int requestCode, Bundle bundle) {
    }

    public void trackScreen(String screen) {
    }

    /**
     * A null result from findViewById is stored too. Because a null hit is treated as a miss, that
     * id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.permissionsCompat.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Only a StoreScreenFragment or OnboardingStoreFragment receives the result, and it
        // receives it whether or not the helper consumed it above.
        BasePermissionsFragment presenter = getCurrentFragment();
        if ((presenter instanceof StoreScreenFragment) || (presenter instanceof OnboardingStoreFragment)) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Object currentFragment = getCurrentFragment();
        // The router goes back when there is no fragment, when the fragment does not implement
        // OnBackPressedListener, or when its onBackPressed returns false. super.onBackPressed is
        // never called here.
        if (currentFragment == null || !(currentFragment instanceof OnBackPressedListener) || !((OnBackPressedListener) currentFragment).onBackPressed()) {
            App.Companion.getRouter().goBack();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Orientation is requested before super.onCreate. The helper is created after it, and the
        // callback is set before the helper's saved state is restored.
        lockOrientationIfNeeded();
        super.onCreate(bundle);
        this.permissionsCompat = PermissionsCompat.from(this);
        this.permissionsCompat.setPermissionsCallback(this);
        this.permissionsCompat.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback stops the helper from reporting grants or denials to this activity
        // once it is destroyed.
        this.permissionsCompat.setPermissionsCallback(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!this.permissionsCompat.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so that the helper adds its state to the same bundle the framework is
        // filling. onCreate reads it back through onRestoreInstanceState.
        this.permissionsCompat.onSaveInstanceState(outState);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
