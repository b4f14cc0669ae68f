/*
 * Interface for items that produce a display label from a Context.
 */
package com.mitavik.mobile.textgrabber.app.util;

import android.content.Context;

public interface LabeledItem {
	String getLabel(Context context);
}
