/*
 * Supplies a display label for an item, resolved through a Context.
 */
package com.mitavik.mobile.textgrabber.utils;

import android.content.Context;

public interface LabeledItem {
    String getLabel(final Context context);
}
