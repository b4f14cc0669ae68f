/*
 * Flash toggle button that sets a fixed background and centered image scaling at construction,
 * then switches between two vector drawables according to the flag passed to setFlashOn.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

import com.mitavik.mobile.textgrabber.R;

import unnamed.ColorDrawableCompat;

/**
 * Кнопка включения вспышки.
 */
public final class PhotoFlashlightButton extends ImageButton {

    public PhotoFlashlightButton(Context context) {
        this(context, null);
    }

    public PhotoFlashlightButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoFlashlightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle() {
        setBackgroundResource(R.drawable.circle_button_background);
        // CENTER draws the icon at its own size, with no scaling to fit the button.
        setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Меняет вид кнопки в зависимости от состояния вспышки.
     */
    public final void setFlashOn(boolean enabled) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The button keeps no flash state of its own. Its look reflects only the last value passed
        // in, and before the first call it shows whatever image the layout attributes set.
        setImageDrawable(ColorDrawableCompat.getVectorDrawableCompat(context, enabled ? R.drawable.ic_flashlight_on : R.drawable.ic_flashlight_off));
    }
}
