/*
 * Thin wrappers over Android TextUtils, plus a substring that returns an empty string where
 * String.substring would throw.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.text.TextUtils;

public final class TextUtilsExt {

	public static boolean isEmpty(CharSequence str) {
	    return TextUtils.isEmpty(str);
	}
	
	public static boolean equals(CharSequence a, CharSequence b) {
	    return TextUtils.equals(a, b);
	}
	
	public static String safeSubString(String source, int from, int to)
	{
	    String result = "";
	    
	    // An end past the length is cut to the length, so ("abc", 1, 10) gives "bc"; a null source
	    // or from > to gives "".
	    if (source != null && from <= to && source.length() >= from)
	    {
	        if(source.length() < to)
	        {
	            result = source.substring(from, source.length());
	        }
	        else
	        {
	            result = source.substring(from, to);
	        }
	    }
	    
        return result;
	}
	
	
}
