/*
 * Camera capture button that sets a fixed background at construction, adds a foreground drawable
 * only on Marshmallow or later, and offers five looks, each pairing one of three image resources
 * with full or half opacity.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.mitavik.mobile.textgrabber.R;

import unnamed.SystemUtils;

/**
 * Кнопка съёмки камеры.
 */
public final class CaptureButton extends ImageButton {

    public CaptureButton(Context context) {
        this(context, null);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle() {
        setBackgroundResource(R.drawable.capture_button_background);
        // The foreground is set only when this platform check passes, so on older versions the
        // button has just its background.
        if(SystemUtils.isAndroidMarshmallowOrLater()) {
            setForeground(getResources().getDrawable(R.drawable.capture_button_foreground, null));
        }
    }

    /**
     * setDimmedState and setActiveNormalState use the same image and differ only in alpha, as do
     * setActiveState and setDimmedActiveState.
     */
    public final void setDimmedState() {
        setImageResource(R.drawable.capture_button_icon_translate);
        setAlpha(0.5f);
    }

    public final void setNormalState() {
        setImageResource(R.drawable.capture_button_icon_progress);
        setAlpha(1.0f);
    }

    public final void setActiveState() {
        setImageResource(R.drawable.capture_button_icon_ocr);
        setAlpha(1.0f);
    }

    public final void setDimmedActiveState() {
        setImageResource(R.drawable.capture_button_icon_ocr);
        setAlpha(0.5f);
    }

    public final void setActiveNormalState() {
        setImageResource(R.drawable.capture_button_icon_translate);
        setAlpha(1.0f);
    }
}
