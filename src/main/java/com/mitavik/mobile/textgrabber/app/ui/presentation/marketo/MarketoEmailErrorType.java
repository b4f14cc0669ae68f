/*
 * Outcomes of checking an entered email: empty, malformed, or acceptable.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.marketo;

public enum MarketoEmailErrorType {
    EMPTY_EMAIL, INCORRECT_EMAIL, NO_ERROR
}
