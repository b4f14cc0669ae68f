/*
 * Locks handsets to portrait and routes permission requests and results through a
 * PermissionsCompat helper. It also passes activity results to a visible StoreFragment and offers
 * back presses to the current fragment before the app router. permissionsCompat is set in onCreate
 * and used by the save, result and destroy callbacks, so none of them may run first. Subclasses
 * supply the current fragment and may turn off the orientation lock.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.data.preference.DebugPreferencesImpl
import com.mitavik.mobile.textgrabber.app.ui.manager.OnBackPressedListener
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.NewFragmentListener
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.StoreFragment
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.isTestBuild
import com.arellomobile.mvp.MvpAppCompatActivity
import com.sylavan.twinkle.app.ActivityResultListener
import com.sylavan.twinkle.permissions.PermissionsCompat
import com.sylavan.twinkle.permissions.PermissionsRequest
import toothpick.Toothpick

abstract class BaseActivity : MvpAppCompatActivity(), NewFragmentListener, ActivityResultListener, PermissionsCompat.PermissionsCallback {

    companion object {
        private const val TAG = "BaseActivity"
    }

    private lateinit var permissionsCompat: PermissionsCompat

    override fun onViewCreatingFragment(screen: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the requested orientation is in place before the base
        // class's setup.
        lockHandsetOrientation()
        super.onCreate(savedInstanceState)
        permissionsCompat = PermissionsCompat.from(this)
        permissionsCompat.setPermissionsCallback(this)
        // Restores any pending permission request from the saved bundle. savedInstanceState is
        // null on a first start.
        permissionsCompat.onRestoreInstanceState(savedInstanceState)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        permissionsCompat.onSaveInstanceState(outState)
    }

    override fun onPermissionsGranted(requestCode: Int, extras: Bundle?) {

    }

    override fun onPermissionsDenied(requestCode: Int) {

    }

    override fun onDestroy() {
        // Clearing the callback drops the helper's reference to this activity before destruction.
        permissionsCompat.setPermissionsCallback(null)
        super.onDestroy()
    }

    private fun shouldLockHandsetOrientationInternal(): Boolean {
        // Test builds read the lock switch from debug preferences in the root scope and ignore any
        // subclass override. Other builds ask shouldLockHandsetOrientation.
        return if (isTestBuild()) {
            Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferencesImpl::class.java).isHandsetLockEnabled()
        } else shouldLockHandsetOrientation()
    }

    private fun lockHandsetOrientation() {
        if (shouldLockHandsetOrientationInternal() && isHandset()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    protected open fun shouldLockHandsetOrientation(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The superclass only sees results the helper does not claim. Either way, a StoreFragment
        // that is the current fragment also receives the result.
        if (!permissionsCompat.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }

        val currentFragment = findCurrentFragment()
        if (currentFragment is StoreFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun supportRequestPermissions(request: PermissionsRequest) {
        permissionsCompat.request(request)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The platform handler only runs when the helper does not recognise the request code.
        if (!permissionsCompat.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        val currentFragment = findCurrentFragment()
        // A fragment consumes the press only if it implements OnBackPressedListener and returns
        // true. Otherwise the app router handles it.
        if (currentFragment is OnBackPressedListener && (currentFragment as OnBackPressedListener).onBackPressed()) {
            return
        }
        App.router.backPressed()
    }

    /**
     * Returning null skips both the StoreFragment result path and the fragment back-press path.
     */
    abstract fun findCurrentFragment(): BaseFragment?

}
