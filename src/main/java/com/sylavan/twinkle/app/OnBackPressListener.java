/*
 * Declares a back-press hook whose boolean result the caller receives.
 */
package com.sylavan.twinkle.app;

public interface OnBackPressListener {

    boolean onBackPressed();

}
