package com.mitavik.mobile.textgrabber.app.ui.manager

interface OnBackPressedListener {
    /**
     * Method for handling “BACK” pressed
     * Returns:
     * true if an application has overridden
     * the “onBackPressed” method
     * and does not want this event to be handled by the superclass
     *
     * false if you want BACK to be handled normally
     */
    fun onBackPressed(): Boolean
}
