/*
 * Declares what a translation control exposes: start, end, cancel, pause and resume events, touch
 * handling, text, title and hint setters, handlers, and a state query. DefaultImpls carries the
 * default-argument form of onTranslateClick.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public interface TranslateCallbacks {
    void onTranslateStart();

    void onTranslateEnd();

    void onTranslateCancel();

    void onTranslateReset();

    void onTranslatePause();

    void onTranslateResume();

    String getTranslateText();

    void setTranslateListener(ActionObserver actionObserver);

    void setTranslateState(boolean paused, String errorMessage);

    boolean onTouchTranslate(View v, MotionEvent event, boolean isActive);

    void setTranslateTitle(String title);

    void setTranslateSubtitle(String subtitle);

    void setTranslateHandler(TranslationEngine successListener);

    void onTranslateClick(boolean paused);

    void setTranslateEnabled(boolean enable);

    void setTranslateHint(String hint);

    void setTranslateLabel(String label);

    boolean onTouchEvent(View v, MotionEvent event);

    int getState();

    public static final class DefaultImpls {
        /**
         * Example: mask 1 always passes false, while mask 0 passes paused through unchanged. A
         * non-null marker throws, so this form cannot serve super calls.
         */
        public static void onTranslateClick(TranslateCallbacks callbacks, boolean paused, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTranslateClick");
            }

            // bit 0 of the mask selects the default value
            callbacks.onTranslateClick((mask & 1) != 0 ? false : paused);
        }
    }
}
