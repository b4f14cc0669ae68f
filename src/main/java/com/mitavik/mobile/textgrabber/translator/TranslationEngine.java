/*
 * Lists the translation engines; get maps an index back to a constant, giving UNDEFINED for
 * indexes past the end.
 */
package com.mitavik.mobile.textgrabber.translator;

public enum TranslationEngine {
	
	UNDEFINED,
	GOOGLE,
	COMPRENO,
	BING;

	public static TranslationEngine get(int value) {
		TranslationEngine[] values = TranslationEngine.values();
		return value < values.length ? values[value] : UNDEFINED;
	}
}
