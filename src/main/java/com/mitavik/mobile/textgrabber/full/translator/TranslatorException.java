/*
 * Checked exception for translation failures, which getMessage maps to the same message as a
 * JSONException.
 */
package com.mitavik.mobile.textgrabber.full.translator;

public class TranslatorException extends Exception {

    private static final long serialVersionUID = 743859546036543188L;

    public TranslatorException() {
        super();
    }

    public TranslatorException(final String errorMessage) {
        super(errorMessage);
    }

}
