package com.mitavik.mobile.textgrabber.licensing.obfuscator;

/**
 * An exception indicating that obfuscated data could not be validated.
 */
public class ValidationException extends Exception {
    private static final long serialVersionUID = 1L;

    public ValidationException() {
        super();
    }

    public ValidationException(String s) {
        super(s);
    }
}
