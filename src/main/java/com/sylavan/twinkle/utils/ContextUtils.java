/*
 * Static helpers that read resources and system services through a Context or Theme. The three
 * resolve*Attr methods share resolveAttr, which asks the theme for an attribute and falls back to
 * a caller-supplied default. The other methods load colors, drawables and color state lists,
 * applying the context's theme where the platform supports it. getSystemService returns the
 * service already cast to whatever type the caller assigns it to.
 */
package com.sylavan.twinkle.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.TypedValue;

public final class ContextUtils {

    /**
     * The cast is unchecked, so a service that does not match the assigned type fails with
     * ClassCastException at the caller, not here.
     */
    public static <S> S getSystemService(Context context, String name) {
        @SuppressWarnings("WrongConstant") Object service = context.getSystemService(name);
        return SafeUtils.cast(service);
    }

    @DrawableRes
    public static int resolveDrawableAttr(@NonNull Resources.Theme theme,
                                          @AttrRes int attr, @DrawableRes int defaultValue) {
        //noinspection ResourceType
        return resolveAttr(theme, attr, defaultValue);
    }

    @ColorRes
    public static int resolveColorAttr(@NonNull Resources.Theme theme,
                                       @AttrRes int attr, @ColorRes int defaultValue) {
        //noinspection ResourceType
        return resolveAttr(theme, attr, defaultValue);
    }

    @StyleRes
    public static int resolveThemeAttr(@NonNull Resources.Theme theme,
                                       @AttrRes int attr, @StyleRes int defaultValue) {
        //noinspection ResourceType
        return resolveAttr(theme, attr, defaultValue);
    }

    private static int resolveAttr(@NonNull Resources.Theme theme,
                                   @AttrRes int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        // The default is used only when the theme lacks the attribute. With reference resolution
        // on, an attribute that holds a literal value instead of a resource reference yields a
        // resourceId of 0.
        return theme.resolveAttribute(attr, value, true) ? value.resourceId : defaultValue;
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int res) throws Resources.NotFoundException {
        // ResourcesCompat applies the theme on platform versions that support themed colors.
        return ResourcesCompat.getColor(context.getResources(), res, context.getTheme());
    }

    @SuppressLint("RestrictedApi")
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) throws Resources.NotFoundException {
        // AppCompatDrawableManager can also inflate vector drawables on older platforms. It is
        // restricted API, hence the lint suppression.
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static ColorStateList getColorStateList(@NonNull Context context, int resId) {
        final Resources res = context.getResources();
        // The themed overload exists only from Marshmallow, so older versions use the unthemed
        // one, and theme attributes in the list stay unresolved.
        if (ApplicationUtils.hasMarshmallow()) {
            return res.getColorStateList(resId, context.getTheme());
        }
        //noinspection deprecation
        return res.getColorStateList(resId);
    }

    private ContextUtils() {
        //no instance
    }
}
