/*
 * Lists translation engines; get turns a stored index back into a constant.
 */
package com.mitavik.mobile.textgrabber.app.legacy.translator;

public enum TranslationEngine {
	UNDEFINED,
	GOOGLE,
	COMPRENO,
	BING,
	RTR_SDK;

	public static TranslationEngine get(int index) {
		TranslationEngine[] values = values();
		// Only the upper bound is checked: get(9) gives UNDEFINED, but a negative index throws
		// ArrayIndexOutOfBoundsException.
		if(index < values.length) {
			return values[index];
		} else {
			return UNDEFINED;
		}
	}
}
