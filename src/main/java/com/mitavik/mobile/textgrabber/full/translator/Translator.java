/*
 * Splits text into ordered pieces no longer than the subclass limit plus one delimiter.
 */
package com.mitavik.mobile.textgrabber.full.translator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Translator {

    protected List<String> splitText(String text) {
        List<String> splittedText = new ArrayList<String>();
        // Alternatives are tried in order: end of text, newline, period, comma, then any run. For
        // example, with a limit of 10, "Hello, world. Bye" gives "Hello,", " world." and " Bye".
        Pattern pattern = Pattern.compile(String.format(".{1,%d}$|.{1,%d}\\n|.{1,%d}\\.|.{1,%d},|.{1,%d}\\s?",
                getMaxValidLengthForTranslate(), getMaxValidLengthForTranslate(), getMaxValidLengthForTranslate(),
                getMaxValidLengthForTranslate(), getMaxValidLengthForTranslate()), Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            splittedText.add(text.substring(matcher.start(), matcher.end()));
        }
        return splittedText;
    }

    protected abstract int getMaxValidLengthForTranslate();
}
