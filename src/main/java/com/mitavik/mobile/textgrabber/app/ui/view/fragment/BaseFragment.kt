/*
 * Base for the app's fragments: subclasses supply a layout and a screen name, and the base
 * inflates the layout and reports the screen name to a BaseActivity host. It also routes saved
 * state, activity results and permission results through a PermissionsCompat helper, which is
 * created on attach and released on detach.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.arellomobile.mvp.MvpAppCompatFragment
import com.sylavan.twinkle.permissions.PermissionsCompat
import com.sylavan.twinkle.permissions.PermissionsRequest

abstract class BaseFragment : MvpAppCompatFragment(), PermissionsCompat.PermissionsCallback {

    private lateinit var permissionsCompat: PermissionsCompat

    abstract fun getLayoutRes(): Int

    abstract fun getScreen(): String

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Created here because onAttach runs before onCreate, and onCreate restores the helper's
        // state, which would fail on an uninitialized lateinit.
        permissionsCompat = PermissionsCompat.from(this)
        permissionsCompat.setPermissionsCallback(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionsCompat.onRestoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = context
        // Hosts that are not a BaseActivity get no screen notification, but inflation still
        // happens.
        if (activity is BaseActivity) {
            activity.onViewCreatingFragment(getScreen())
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        permissionsCompat.onSaveInstanceState(outState)
    }

    override fun onDetach() {
        permissionsCompat.setPermissionsCallback(null)
        super.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper returns true when it handled the result, so only unhandled results reach the
        // superclass.
        if (!permissionsCompat.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Empty defaults, so subclasses override only the outcome they need.
     */
    override fun onPermissionsDenied(requestCode: Int) {}

    override fun onPermissionsGranted(requestCode: Int, extras: Bundle?) {}

    /**
     * The outcome comes back later through the permission callbacks below.
     */
    fun supportRequestPermissions(request: PermissionsRequest) {
        permissionsCompat.request(request)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!permissionsCompat.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
