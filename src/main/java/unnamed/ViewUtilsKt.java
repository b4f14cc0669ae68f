package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatDrawableManager;
import android.widget.TextView;

public final class ViewUtilsKt {
    public static final void resizeDialogWindow(Dialog changeSizeWindow) {
        int width;
        ckh.h(changeSizeWindow, "$this$changeSizeWindow");
        Context context = changeSizeWindow.getContext();
        ckh.g(context, "context");
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165374);
        Resources system = Resources.getSystem();
        ckh.g(system, "Resources.getSystem()");
        int height = system.getDisplayMetrics().heightPixels - dimensionPixelSize;
        if (DeviceHelper.isSmallScreen()) {
            Resources system2 = Resources.getSystem();
            ckh.g(system2, "Resources.getSystem()");
            width = system2.getDisplayMetrics().widthPixels - dimensionPixelSize;
        } else {
            Context context2 = changeSizeWindow.getContext();
            ckh.g(context2, "context");
            width = context2.getResources().getDimensionPixelSize(2131165418);
        }
        if (!DeviceHelper.isSmallScreen()) {
            changeSizeWindow.getWindow().setGravity(3);
        }
        changeSizeWindow.getWindow().setLayout(width, height);
    }

    public static final void setDrawableTop(TextView setCompoundDrawableTop, Drawable drawable) {
        ckh.h(setCompoundDrawableTop, "$this$setCompoundDrawableTop");
        ckh.h(drawable, "top");
        Drawable[] compoundDrawables = setCompoundDrawableTop.getCompoundDrawables();
        if (Build.VERSION.SDK_INT >= 17) {
            setCompoundDrawableTop.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3]);
        } else {
            setCompoundDrawableTop.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3]);
        }
    }

    @SuppressLint({"RestrictedApi"})
    public static final Drawable getDrawableIcon(Context getDrawableIcon, int i) throws Resources.NotFoundException {
        ckh.h(getDrawableIcon, "$this$getDrawableIcon");
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getDrawableIcon, i);
        ckh.g(drawable, "appCompatDrawableManager…awable(this, drawableRes)");
        return drawable;
    }
}
