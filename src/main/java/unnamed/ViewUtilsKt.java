/*
 * View helpers: sizing a dialog window from screen metrics and dimension resources, replacing only
 * the top compound drawable of a TextView, and loading a drawable through
 * AppCompatDrawableManager. Dialog sizing relies on DeviceHelper.isSmallScreen to choose between
 * near-full width and a fixed tablet width.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatDrawableManager;
import android.view.Gravity;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {
    /**
     * Height is always the full display height minus the offset dimension. Width is the display
     * width minus the same offset on small screens, and the tablet_dialog_width dimension
     * otherwise. For example, a 1080x1920 display with a 48px offset gives 1032x1872 on a small
     * screen. On larger screens the window is also aligned to the left.
     */
    public static final void resizeDialogWindow(Dialog dialog) {
        int width;
        Intrinsics.checkParameterIsNotNull(dialog, "$this$changeSizeWindow");
        Context context = dialog.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.language_options_dialog_offset);
        // System resources report the metrics of the whole display, not the dialog context's
        // configuration.
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        int height = system.getDisplayMetrics().heightPixels - dimensionPixelSize;
        if (DeviceHelper.isSmallScreen()) {
            Resources system2 = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(system2, "Resources.getSystem()");
            width = system2.getDisplayMetrics().widthPixels - dimensionPixelSize;
        } else {
            Context context2 = dialog.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "context");
            width = context2.getResources().getDimensionPixelSize(R.dimen.tablet_dialog_width);
        }
        if (!DeviceHelper.isSmallScreen()) {
            dialog.getWindow().setGravity(Gravity.LEFT);
        }
        // getWindow() is used without a null check, so the dialog must already have a window;
        // setLayout takes pixel sizes.
        dialog.getWindow().setLayout(width, height);
    }

    /**
     * Keeps the left, right and bottom drawables (indices 0, 2 and 3) and replaces only the top
     * one, which is sized to its intrinsic bounds.
     */
    public static final void setDrawableTop(TextView textView, Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$setCompoundDrawableTop");
        Intrinsics.checkParameterIsNotNull(drawable, "top");
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        // Both branches make the same call, so the result is the same on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3]);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3]);
        }
    }

    /**
     * Loads the drawable through AppCompatDrawableManager; an unknown resource id throws
     * Resources.NotFoundException.
     */
    @SuppressLint({"RestrictedApi"})
    public static final Drawable getDrawableIcon(Context context, int drawableRes) throws Resources.NotFoundException {
        Intrinsics.checkParameterIsNotNull(context, "$this$getDrawableIcon");
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableRes);
        // Throws if the manager returns null instead of passing null on.
        Intrinsics.checkExpressionValueIsNotNull(drawable, "appCompatDrawableManager…awable(this, drawableRes)");
        return drawable;
    }
}
