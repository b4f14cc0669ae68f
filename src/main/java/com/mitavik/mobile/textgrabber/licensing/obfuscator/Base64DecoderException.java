/*
 * Checked error that Base64.decode throws when its text is not valid Base64.
 */
package com.mitavik.mobile.textgrabber.licensing.obfuscator;

public class Base64DecoderException extends Exception {
    private static final long serialVersionUID = 1L;

    public Base64DecoderException(String message) {
        super(message);
    }
}
