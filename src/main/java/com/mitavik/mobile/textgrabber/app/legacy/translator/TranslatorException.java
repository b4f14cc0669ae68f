/*
 * Checked exception for translation failures that carries only a message.
 */
package com.mitavik.mobile.textgrabber.app.legacy.translator;

public class TranslatorException extends Exception  {
    private static final long serialVersionUID = 743859546036543188L;


    public TranslatorException(String message) {
        super(message);
    }

}
