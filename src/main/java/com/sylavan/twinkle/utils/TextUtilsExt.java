/*
 * Null-tolerant text helpers that mostly delegate to android.text.TextUtils. The rest handle
 * case-insensitive comparison, locale-aware case conversion, a bounds-tolerant substring and
 * copying to the clipboard. Null inputs generally give a null, zero, false or empty result instead
 * of an exception.
 */
package com.sylavan.twinkle.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Locale;

@SuppressWarnings("unused")
public final class TextUtilsExt {

    /**
     * True for both null and zero-length text.
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static int length(@Nullable CharSequence text) {
        return text == null ? 0 : text.length();
    }

    public static boolean equals(@Nullable CharSequence a, @Nullable CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equalsIgnoreCase(@Nullable CharSequence a, @Nullable CharSequence b) {
        // Converting to String first lets other CharSequence types, such as spanned text, compare
        // by content.
        String strA = a == null ? null : a.toString();
        String strB = b == null ? null : b.toString();

        return equalsIgnoreCase(strA, strB);
    }

    public static boolean equalsIgnoreCase(@Nullable String a, @Nullable String b) {
        // Two nulls are equal. A null against a non-null is not, since String.equalsIgnoreCase
        // returns false for a null argument.
        if (a == null) {
            return b == null;
        }

        return a.equalsIgnoreCase(b);
    }

    @Nullable
    public static String toLowerCase(@Nullable String value) {
        // Uses the device locale, so results vary by locale; for example, Turkish rules map "I" to
        // a dotless i.
        return value == null ? null : value.toLowerCase(Locale.getDefault());
    }

    @Nullable
    public static String toUpperCase(@Nullable String value) {
        return value == null ? null : value.toUpperCase(Locale.getDefault());
    }

    @NonNull
    public static String join(CharSequence delimiter, @NonNull Object[] tokens) {
        return TextUtils.join(delimiter, tokens);
    }

    @NonNull
    public static String join(CharSequence delimiter, @NonNull Iterable tokens) {
        //noinspection unchecked
        return TextUtils.join(delimiter, tokens);
    }

    @NonNull
    public static String[] split(@NonNull String text, @NonNull String expression) {
        // The expression is a regular expression, so characters such as "." or "|" need escaping.
        return TextUtils.split(text, expression);
    }

    @NonNull
    public static String safeSubString(String str, int startIndex, int endIndex) {
        // A null string, a start index after the end index, or a start index past the string gives
        // an empty string instead of an exception.
        if (str == null || startIndex > endIndex || str.length() < startIndex) {
            return "";
        }

        // An end index past the string is clamped to its length: "hello" with 1 and 10 gives
        // "ello", and with 5 and 9 gives "".
        return str.length() < endIndex ? str.substring(startIndex, str.length()) : str.substring(startIndex, endIndex);
    }
    
    public static void putTextToClipboard(Context context, @NonNull String text) {
        ClipboardManager clipManager = ContextUtils.getSystemService(context, Context.CLIPBOARD_SERVICE);
        // The clip has no label and holds only the plain text.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipManager.setPrimaryClip(clipData);
    }

    private TextUtilsExt() {
        //no instance
    }
}
