/*
 * Checked exception for translation failures, which TranslationUtils.getMessage maps to a
 * translation-error message.
 */
package com.mitavik.mobile.textgrabber.translator;

public class TranslatorException extends Exception {

	private static final long serialVersionUID = 743859546036543188L;

	public TranslatorException() {
	}

	public TranslatorException(String msg) {
		super(msg);
	}

}
