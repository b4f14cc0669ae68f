/*
 * Resolves a drawable resource id through the AppCompat support library's shared drawable manager
 * instead of the Context, and throws Resources.NotFoundException for an unknown id.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;

public final class ContextUtils {

    public static Drawable getDrawable(Context context, int id)
    		throws Resources.NotFoundException {
		AppCompatDrawableManager m = AppCompatDrawableManager.get();
		return m.getDrawable(context, id);
	}
}
