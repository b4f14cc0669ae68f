package com.sylavan.twinkle.widget;

import android.view.View;
import android.widget.Checkable;

/**
 * Reports a change in checked state; the type bound requires the view to be both a View and
 * Checkable.
 */
public interface OnCheckedChangeListener {
    <A extends View & Checkable> void onCheckedChanged(A view, boolean checked);
}
