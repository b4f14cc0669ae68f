/*
 * Adapts a Function1 into a ValueAnimator update listener, passing each updated animator to it on
 * every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final Function1 listener;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Intrinsics.checkExpressionValueIsNotNull(this.listener.invoke(it), "invoke(...)");
    }

    public AnimatorUpdateAdapter(Function1 listener) {
        this.listener = listener;
    }
}
