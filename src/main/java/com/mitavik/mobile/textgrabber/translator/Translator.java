/*
 * Base for translators with a bounded input length; splitText cuts text into chunks that fit the
 * subclass's maximum.
 */
package com.mitavik.mobile.textgrabber.translator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Translator {
	
	
	protected abstract int getMaxValidLengthForTranslate();

	protected List<String> splitText(String text) {
		List<String> splittedText = new ArrayList<String>();
		// At each position the alternatives are tried in order: the rest of the text, then a run
		// ending in a newline, period, comma or optional whitespace, so a chunk can be one
		// character longer than the maximum; with a maximum of 4, "ab,cd" yields "ab," and "cd".
		Pattern pattern = Pattern.compile(String.format(".{1,%d}$|.{1,%d}\n|.{1,%d}\\.|.{1,%d},|.{1,%d}\\s?",
				getMaxValidLengthForTranslate(), getMaxValidLengthForTranslate(), getMaxValidLengthForTranslate(),
				getMaxValidLengthForTranslate(), getMaxValidLengthForTranslate()), Pattern.DOTALL);
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			splittedText.add(text.substring(matcher.start(), matcher.end()));
		}
		return splittedText;
	}
}
