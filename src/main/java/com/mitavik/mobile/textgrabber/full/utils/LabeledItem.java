package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;

/**
 * Interface to be implemented by any elements
 * which can be represented to the user by localized name
 */
public interface LabeledItem {
    String getLabel(Context context);
}
