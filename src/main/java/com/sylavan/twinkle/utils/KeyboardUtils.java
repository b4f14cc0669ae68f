/*
 * Shows and hides the soft keyboard for a view, using the InputMethodManager looked up from that
 * view's context. A null view or a missing manager makes both operations do nothing, and hide then
 * returns false.
 */
package com.sylavan.twinkle.utils;

import android.content.Context;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static void showSoftwareKeyboard(@Nullable View v) {
        showSoftwareKeyboard(v, false);
    }

    public static void showSoftwareKeyboard(@Nullable final View v, final boolean forceShow) {
        if (v == null) {
            return;
        }

        final InputMethodManager imManager = getInputMethodManager(v.getContext());
        if (imManager == null) {
            return;
        }

        // Posting defers the request until the view's message queue runs, after pending layout, so
        // the view can take focus. If requestFocus fails, no keyboard is requested.
        v.post(new Runnable() {
            @Override
            public void run() {
                if (v.requestFocus()) {
                    // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, while
                    // SHOW_IMPLICIT leaves the decision to the system.
                    int flags = forceShow ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT;
                    imManager.showSoftInput(v, flags);
                }
            }
        });
    }

    public static boolean hideSoftwareKeyboard(@Nullable View v) {
        if (v == null) {
            return false;
        }

        final InputMethodManager imManager = getInputMethodManager(v.getContext());
        if (imManager == null) {
            return false;
        }

        IBinder token = v.getApplicationWindowToken();
        // Flags of 0 hide the keyboard however it was shown. The return value reports whether the
        // request was accepted.
        return imManager.hideSoftInputFromWindow(token, 0);
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return ContextUtils.getSystemService(context, Context.INPUT_METHOD_SERVICE);
    }

    private KeyboardUtils() {
        //no instance
    }
}
