package unnamed;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of the More menu: an icon, a title, what a click does and, for some entries, what a
 * long click does.
 */
public final class MenuItem {
    private final int iconRes;
    private final String title;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    public MenuItem(int iconRes, String title, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
        this.iconRes = iconRes;
        this.title = title;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    // Bit 8 of the mask leaves the long click out.
    public MenuItem(int iconRes, String title, View.OnClickListener clickListener, View.OnLongClickListener longClickListener, int mask, DefaultConstructorMarker marker) {
        this(iconRes, title, clickListener, (mask & 8) != 0 ? null : longClickListener);
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public View.OnLongClickListener getLongClickListener() {
        return longClickListener;
    }
}
