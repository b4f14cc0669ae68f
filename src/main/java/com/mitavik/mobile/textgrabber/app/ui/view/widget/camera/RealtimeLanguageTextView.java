/*
 * Language label for real-time mode that shows recognition status through its text color and can
 * blink by animating its alpha. Each color setter stops any blinking before applying its color, so
 * a color state and blinking never run together. startBlinking applies the idle color and starts
 * the animation only once. The only shared state is the current animator, which is null whenever
 * the label is not blinking. stopBlinking also runs on detach, so the endless animation does not
 * outlive the window.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.camera;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

import com.mitavik.mobile.textgrabber.R;

import unnamed.ColorDrawableCompat;

/**
 * Текст языка для режима реального времени.
 */
public final class RealtimeLanguageTextView extends TextView {

    /**
     * Non-null exactly while a blink started by startBlinking is running; it is the guard against
     * starting a second animation.
     */
    private ObjectAnimator alphaAnimator;

    public RealtimeLanguageTextView(Context context) {
        this(context, null);
    }

    public RealtimeLanguageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealtimeLanguageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ObjectAnimator getAlphaAnimator() {
        // With a single target value, alpha animates from its current value to 0.32. Repeat count
        // INFINITE with repeat mode REVERSE makes it fade down and back up every 500 ms
        // with no end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.32f});
        Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

    /**
     * All four color setters follow this pattern and differ only in the color resource.
     */
    public final void setRecognizedColor() {
        stopBlinking();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        setTextColor(ColorDrawableCompat.getColorCompat(context, R.color.realtime_language_text_preview));
    }

    public final void setSearchingColor() {
        stopBlinking();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        setTextColor(ColorDrawableCompat.getColorCompat(context, R.color.realtime_language_text_disabled));
    }

    public final void setProcessingColor() {
        stopBlinking();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        setTextColor(ColorDrawableCompat.getColorCompat(context, R.color.realtime_language_text_idle));
    }

    public final void setIdleColor() {
        stopBlinking();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        setTextColor(ColorDrawableCompat.getColorCompat(context, R.color.realtime_language_text_active));
    }

    /**
     * Запускает мерцание (бесконечную анимацию прозрачности), если оно ещё не запущено.
     */
    public final void startBlinking() {
        // A second call while already blinking does nothing: the color is not reapplied and no
        // second animator is created.
        if (alphaAnimator == null) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            setTextColor(ColorDrawableCompat.getColorCompat(context, R.color.realtime_language_text_active));

            this.alphaAnimator = getAlphaAnimator();
            ObjectAnimator objectAnimator = this.alphaAnimator;
            if (objectAnimator != null) {
                objectAnimator.start();
            }
        }
    }

    /**
     * Останавливает мерцание и возвращает полную непрозрачность.
     */
    public final void stopBlinking() {
        // Alpha is reset first and unconditionally, so calling this when nothing is blinking still
        // restores full opacity.
        setAlpha(1.0f);
        if (alphaAnimator != null) {
            ObjectAnimator objectAnimator = alphaAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            alphaAnimator = (ObjectAnimator) null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopBlinking();
    }
}
