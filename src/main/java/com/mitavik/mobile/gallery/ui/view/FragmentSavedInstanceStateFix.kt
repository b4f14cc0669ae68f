/*
 * Keeps savedState pointing at the latest instance state of one fragment by listening to its
 * fragment manager. Creation stores the restored bundle, a save stores the outgoing bundle, and a
 * stop without a system save fills a new bundle through onSaveInstanceState. Destruction
 * unregisters the listener.
 */
package com.mitavik.mobile.gallery.ui.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

/**
 * Tracks the last saved instance state of [fragment] and saves it by hand
 * when the system has not saved it.
 */
class FragmentSavedInstanceStateFix(val fragment: Fragment) {

    /**
     * Each callback compares by identity, so other fragments of the same manager are ignored.
     */
    val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?
        ) {
            if (f === fragment) {
                savedState = savedInstanceState
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f === fragment) {
                fm.unregisterFragmentLifecycleCallbacks(this)
            }
        }

        override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
            if (f === fragment) {
                savedState = outState
            }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            // When isStateSaved is true, onFragmentSaveInstanceState has already set savedState,
            // so no second bundle is built.
            if (f === fragment && !f.isStateSaved) {
                val bundle = Bundle()
                f.onSaveInstanceState(bundle)
                savedState = bundle
            }
        }
    }

    var savedState: Bundle? = null

    /**
     * Runs after fragmentLifecycleCallbacks is initialized; requireFragmentManager throws if the
     * fragment is not attached.
     */
    init {
        val fm = fragment.requireFragmentManager()
        fm.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
    }
}
