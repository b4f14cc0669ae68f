/*
 * Text view styled at construction as a clickable single-line button. It shows the selected OCR
 * languages as one space-separated line, with one string per language resolved from that
 * language's resource id.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import kotlin.jvm.internal.Intrinsics;

/**
 * Кнопка со списком языков.
 */
public final class PhotoLanguagesButton extends TextView {

    public PhotoLanguagesButton(Context context) {
        this(context, null);
    }

    public PhotoLanguagesButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoLanguagesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle() {
        setBackground(getResources().getDrawable(R.drawable.photo_languages_button_background));

        // A plain TextView is neither focusable nor clickable by default, so without these it
        // would not behave as a button.
        setFocusable(true);
        setClickable(true);

        setSingleLine(true);
        setMaxLines(1);

        setTextColor(Color.WHITE);
        // getDimensionPixelSize returns whole pixels that already account for density, so the size
        // is applied in pixel units rather than scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ocr_language_text_size));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.ocr_language_min_height));

        int hPadding = getResources().getDimensionPixelSize(R.dimen.ocr_language_horizontal_padding);
        setPadding(hPadding, 0, hPadding, 0);

        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Each language adds the string behind its getShortNameResId, in list order. Each call replaces the
     * whole text, so the view always shows just the latest list.
     */
    public final void setLanguages(List<? extends TextGrabberLanguage> languages) {
        Intrinsics.checkParameterIsNotNull(languages, "languages");
        List<String> shortNames = new ArrayList();
        for (TextGrabberLanguage item : languages) {
            shortNames.add(getContext().getString(item.getShortNameResId()));
        }
        setText(
                CollectionsKt.joinToString(shortNames,
                " ",
                "",
                "",
                -1,
                "...",
                null)
        );
    }
}
