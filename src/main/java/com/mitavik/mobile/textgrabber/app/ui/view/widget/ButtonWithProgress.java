/*
 * A button that can show an indeterminate progress in its place: the layouts give it android:text,
 * clicks and the enabled state go to the inner button, and showProgress/hideProgress swap the
 * progress bar in and out while the button stays disabled.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ButtonWithProgress extends FrameLayout {
    private final AppCompatButton button;
    private final ProgressBar progressBar;

    public ButtonWithProgress(Context context) {
        this(context, null);
    }

    public ButtonWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new AppCompatButton(context);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        button.setText(array.getText(0));
        array.recycle();
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // The listener sees this view, whose id the screens switch on, not the inner button.
        button.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ButtonWithProgress.this);
            }
        });
    }

    @Override
    public boolean performClick() {
        return button.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void showProgress() {
        button.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        button.setEnabled(isEnabled());
    }
}
