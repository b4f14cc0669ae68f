/*
 * Immutable value describing a menu entry: an icon resource id, a title, a click listener and an
 * optional long-tap listener. equals and hashCode compare all four fields, so items with different
 * listener instances are unequal even when icon and title match.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class MoreItem {
    private final int iconId;
    private final String title;
    private final View.OnClickListener listener;
    private final View.OnLongClickListener longTapListener;

    public MoreItem(int iconId, String title, View.OnClickListener listener, View.OnLongClickListener longTapListener) {
        super();
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.iconId = iconId;
        this.title = title;
        this.listener = listener;
        this.longTapListener = longTapListener;
    }

    public MoreItem(int iconId, String title, View.OnClickListener listener, View.OnLongClickListener longTapListener, int mask, DefaultConstructorMarker marker) {
        // When bit value 8 is set in mask, the long-tap listener argument is discarded and null
        // stored. Mask 8 therefore yields no long-tap handler, while mask 0 keeps the one passed.
        this(iconId, title, listener, (mask & 8) != 0 ? (View.OnLongClickListener) null : longTapListener);
    }

    public boolean equals(Object other) {
        // The identity check short-circuits the field comparison.
        if (this != other) {
            if (other instanceof MoreItem) {
                MoreItem moreItem = (MoreItem) other;
                if ((this.iconId == moreItem.iconId) && Intrinsics.areEqual(this.title, moreItem.title)
                        && Intrinsics.areEqual(this.listener, moreItem.listener)
                        && Intrinsics.areEqual(this.longTapListener, moreItem.longTapListener)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        int iconHash = this.iconId;
        String title = this.title;
        // Folds the fields with multiplier 31 in the order iconId, title, listener,
        // longTapListener, counting null fields as 0. This stays consistent with equals.
        int result = (((iconHash * 31 + (title != null ? title.hashCode() : 0)) * 31 + (this.listener != null ? this.listener.hashCode() : 0)) * 31) + (this.longTapListener != null ? this.longTapListener.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "MoreItem(iconId=" + this.iconId + ", title=" + this.title + ", listener=" + this.listener + ", longTapListener=" + this.longTapListener + ")";
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final View.OnClickListener getListener() {
        return this.listener;
    }

    public final View.OnLongClickListener getLongTapListener() {
        return this.longTapListener;
    }
}
