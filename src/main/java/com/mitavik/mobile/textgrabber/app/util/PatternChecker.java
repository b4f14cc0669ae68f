/*
 * Validates an email string against Android's built-in email pattern and also rejects anything
 * longer than 250 characters.
 */
package com.mitavik.mobile.textgrabber.app.util;

import android.util.Patterns;

public class PatternChecker {

    private PatternChecker() {
    }

    public static boolean checkEmailPattern(String email) {
        boolean result = false;
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && email.length() <= 250) {
            result = true;
        }
        return result;
    }

}
