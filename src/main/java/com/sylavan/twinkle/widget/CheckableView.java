package com.sylavan.twinkle.widget;

import android.support.annotation.Nullable;
import android.widget.Checkable;

/**
 * A Checkable that also takes this package's OnCheckedChangeListener, which may be null.
 */
public interface CheckableView extends Checkable {
    void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener);
}
