/*
 * Tiles a bitmap resource across the window background in both directions; the resource must load
 * as a BitmapDrawable, or the cast throws ClassCastException.
 */
package com.mitavik.mobile.textgrabber.utils;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;

public class StyleHelper {

  public static void setBackground(Window window, Context context, int backgroudResourceId) {
    BitmapDrawable tile = (BitmapDrawable) context.getResources().getDrawable(backgroudResourceId);
    tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

    window.setBackgroundDrawable(tile);
  }
}
