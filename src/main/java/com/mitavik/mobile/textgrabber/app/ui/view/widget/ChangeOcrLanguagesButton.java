/*
 * Builds a clickable horizontal row entirely in code: an icon followed by a single-line white
 * label, both centred vertically. Every constructor runs the same setup through initView. That
 * setup styles the container first and then adds the icon and label in that order, so the label is
 * always the second child. Callers fill the label through setLanguageText, which joins a leading
 * resource string with a list of short strings and tints everything after the leading part light
 * blue.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.mitavik.mobile.textgrabber.R;
import unnamed.ColorDrawableCompat;
import kotlin.collections.CollectionsKt;

/**
 * Button that shows the current OCR languages.
 */
public final class ChangeOcrLanguagesButton extends LinearLayout {
    /**
     * Created in createLabelView while the object is being constructed; setLanguageText writes
     * into it, so it is non-null once any constructor returns.
     */
    private TextView textView;

    public ChangeOcrLanguagesButton(Context context) {
        super(context);
        initView();
    }

    public ChangeOcrLanguagesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChangeOcrLanguagesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Turning baseline alignment off means the icon and label are placed by their vertical-centre
     * gravity rather than lined up on text baselines.
     */
    @SuppressWarnings("deprecation")
    private void configureContainer() {
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.ocr_language_min_height));
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.ocr_language_horizontal_padding);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setOrientation(HORIZONTAL);
        setBaselineAligned(false);
        // Uses the older setBackgroundDrawable and getDrawable calls, which is why deprecation
        // warnings are suppressed for this method.
        setBackgroundDrawable(getResources().getDrawable(R.drawable.ocr_language_button_background));
        setClickable(true);
        setFocusable(true);
    }

    private void addChildViews() {
        addView(createIconView());
        addView(createLabelView());
    }

    private View createIconView() {
        ImageView iconView = new ImageView(getContext());
        iconView.setImageDrawable(ColorDrawableCompat.getDrawableCompat(getContext(), R.drawable.ic_language));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(layoutParams);
        return iconView;
    }

    private View createLabelView() {
        textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setTextColor(ColorDrawableCompat.getColorCompat(getContext(), android.R.color.white));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.ocr_language_label_horizontal_padding);
        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        textView.setLayoutParams(layoutParams);
        // The size is given in raw pixels because getDimensionPixelSize has already converted the
        // dimension; passing it in the default sp unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.ocr_language_text_size));
        return textView;
    }

    private void initView() {
        configureContainer();
        addChildViews();
    }

    /**
     * Builds the prefix, one space, then each short string separated by single spaces with none
     * after the last. For example, prefix "Lang" with entries "EN" and "DE" gives "Lang EN DE",
     * and the blue span covers indexes 4 to 10, which is " EN DE".
     */
    public final void setLanguageText(int langRes, List<Integer> shortLanguagesStringResList) {
        String lang = getContext().getString(langRes);
        // Records where the prefix ends, so the colour span starts right after it and also covers
        // the separating space.
        int langLen = lang.length();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(lang);
        stringBuilder.append(' ');

        int idx = 0;
        for (Number number : shortLanguagesStringResList) {
            String firstLang = getContext().getString(number.intValue());
            stringBuilder.append(firstLang);
            // The separator is skipped when idx equals what CollectionsKt.getLastIndex returns for
            // the list; that value is fetched again on every pass.
            if (idx != CollectionsKt.getLastIndex(shortLanguagesStringResList)) {
                stringBuilder.append(' ');
            }
            ++idx;
        }

        // With an empty list the loop never runs, so the text is the prefix plus one space and the
        // span covers only that space.
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        int color = getContext().getResources().getColor(R.color.light_blue);
        spannableString.setSpan(
                new ForegroundColorSpan(color),
                langLen,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }
}
