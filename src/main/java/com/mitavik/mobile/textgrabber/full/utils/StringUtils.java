/*
 * Reports whether a string holds at least one word character that is not a digit, such as a letter
 * or underscore.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static boolean textContainsLetters(String token) {
        Pattern pattern = Pattern.compile("[\\D&&\\w]");
        Matcher mather = pattern.matcher(token);
        return mather.find();
    }
}
