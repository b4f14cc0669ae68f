/*
 * Sets a window's background to a drawable resource tiled in both directions; the cast requires
 * the resource to be a bitmap, or it throws ClassCastException.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;

public class StyleHelper {

	public static void setBackground(Window window, Context context, int backgroudResourceId)
	{
		BitmapDrawable bd = (BitmapDrawable)context.getResources().getDrawable(backgroudResourceId);

		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		window.setBackgroundDrawable(bd);
	}
}
