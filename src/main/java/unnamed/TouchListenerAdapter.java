/*
 * Lets a two-argument function act as a view's touch listener, with its result used as the
 * consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument function to {@link View.OnTouchListener}.
 */
public final class TouchListenerAdapter implements View.OnTouchListener {
    private final Function2 onTouchHandler;

    public TouchListenerAdapter(Function2 handler) {
        this.onTouchHandler = handler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Object result = this.onTouchHandler.invoke(v, event);
        // The function must return a Boolean: null throws NullPointerException and any other type
        // throws ClassCastException.
        return ((Boolean) result).booleanValue();
    }
}
