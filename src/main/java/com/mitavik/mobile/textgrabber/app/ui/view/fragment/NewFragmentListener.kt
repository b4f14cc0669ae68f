/*
 * Lets a host receive the screen name of a fragment whose view is being created.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

interface NewFragmentListener {

    fun onViewCreatingFragment(screen: String)
}
