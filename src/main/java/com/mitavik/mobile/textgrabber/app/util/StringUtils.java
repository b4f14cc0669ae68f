/*
 * Decodes a fixed set of HTML entities and backslash escapes back into plain characters, and tests
 * text for non-digit word characters.
 */
package com.mitavik.mobile.textgrabber.app.util;

import android.support.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Keys are the encoded forms and values the characters they become. Replacements run in
     * insertion order, and &amp; comes after the other entities, so "&amp;lt;" ends as "&lt;"
     * rather than "<".
     */
    private static final Map<String, String> CHARS_TO_HTML_ENTITIES_MAP = new LinkedHashMap<String, String>();

    static {
        CHARS_TO_HTML_ENTITIES_MAP.put("&#39;", "\'");
        CHARS_TO_HTML_ENTITIES_MAP.put("&quot;", "\"");
        CHARS_TO_HTML_ENTITIES_MAP.put("&lt;", "<");
        CHARS_TO_HTML_ENTITIES_MAP.put("&gt;", ">");
        CHARS_TO_HTML_ENTITIES_MAP.put("&amp;", "&");
        CHARS_TO_HTML_ENTITIES_MAP.put("\\n", "\n");
        CHARS_TO_HTML_ENTITIES_MAP.put("\\\\", "\\");
    }

    private StringUtils() {
        // Throws, so the class cannot be instantiated even through reflection.
        throw new AssertionError();
    }

    @NonNull
    public static String replaceHTMLEntitiesWithCharacters(@NonNull String str) {
        for (Map.Entry<String, String> entriesToReplace : CHARS_TO_HTML_ENTITIES_MAP.entrySet()) {
            str = str.replace(entriesToReplace.getKey(), entriesToReplace.getValue());
        }

        return str;
    }

    public static boolean textContainsLetters(String text) {
        // Matches word characters that are not digits, so letters or an underscore count: "12_"
        // gives true and "12 34" gives false.
        Pattern pattern = Pattern.compile("[\\D&&\\w]");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }
}
