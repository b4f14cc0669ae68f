/*
 * Adapts a Kotlin two-argument function into a view touch listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

final class FunctionTouchListener implements View.OnTouchListener {
    private final Function2 callback;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The result is cast and unboxed, so the function has to return a non-null Boolean.
        return (Boolean)this.callback.invoke(view, event);
    }

    FunctionTouchListener(Function2 callback) {
        this.callback = callback;
    }
}
