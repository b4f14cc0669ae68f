/*
 * Lets a presenter react once its fragment's view has been created.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation

interface FragmentPresenter {
    fun onFragmentViewCreated()
}
