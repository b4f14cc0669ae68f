/*
 * Base for translators that must send text in pieces no longer than a subclass-defined length.
 */
package com.mitavik.mobile.textgrabber.app.legacy.translator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Translator {

    protected List<String> splitText(String src) {
        List<String> result = new ArrayList<>();
        // At each position the first alternative that fits wins: the rest of the text, then a
        // piece ending in a newline, a period, a comma, and finally a plain cut. With a length of
        // 10, "Hello, world. Bye" splits into "Hello,", " world." and " Bye".
        Pattern p = Pattern.compile(String.format(".{1,%d}$|.{1,%d}\n|.{1,%d}\\.|.{1,%d},|.{1,%d}\\s?", 
        		getMaxValidLengthForTranslate(), getMaxValidLengthForTranslate(), 
        		getMaxValidLengthForTranslate(), getMaxValidLengthForTranslate(), 
        		getMaxValidLengthForTranslate()) , Pattern.DOTALL);
        Matcher m = p.matcher(src);

        while (m.find()) {
            result.add(src.substring(m.start(), m.end()));
        }
        return result;
    }

    protected abstract int getMaxValidLengthForTranslate();
}
