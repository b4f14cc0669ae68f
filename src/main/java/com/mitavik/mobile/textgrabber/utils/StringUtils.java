/*
 * Reports whether the word contains an ASCII letter or underscore, since \w without digits matches
 * nothing else.
 */
package com.mitavik.mobile.textgrabber.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
  public static boolean textContainsLetters(String word) {
    Pattern pattern = Pattern.compile("[\\D&&\\w]");
    Matcher matcher = pattern.matcher(word);
    return matcher.find();
  }
}
