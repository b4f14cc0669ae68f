/*
 * Binds one menu entry to a card row. It sets the title text, draws the icon at the left of the
 * text, and puts the entry's click and long-click handlers on the surrounding frame. The factory
 * inflates the card layout, and the constructor finds both views once, so bind only updates them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemHolder extends BaseMenuHolder {
    public static final Companion Companion = new Companion(null);
    /**
     * Receives the click listeners, so the whole card reacts, not just the text.
     */
    private FrameLayout frame;
    private TextView titleView;

    public MenuItemHolder(View v) {
        super(v);
        Intrinsics.checkParameterIsNotNull(v, "v");
        View findViewById = v.findViewById(R.id.mainFrameLayout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "v.findViewById(R.id.mainFrameLayout)");
        this.frame = (FrameLayout) findViewById;
        View findViewById2 = v.findViewById(R.id.itemSourceTV);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "v.findViewById(R.id.itemSourceTV)");
        this.titleView = (TextView) findViewById2;
    }

    @Override
    public void bind(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.titleView.setText(item.getTitle());
        TextView textView = this.titleView;
        Context context = getView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // The icon goes in the left compound slot at its intrinsic size; the top, right and bottom
        // slots are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(ViewUtilsKt.getDrawableIcon(context, item.getIconRes()), null, null, null);
        this.frame.setOnClickListener(item.getClickListener());
        View.OnLongClickListener onLongClickListener = item.getLongClickListener();
        // Holders are reused, so a missing long-click handler must be cleared explicitly.
        // Otherwise the card would keep the previous entry's handler.
        if (onLongClickListener != null) {
            this.frame.setOnLongClickListener(onLongClickListener);
        } else {
            this.frame.setOnLongClickListener(null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MenuItemHolder create(ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // Inflated unattached; the list attaches the row.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_item_card, viewGroup, false);
            Companion companion = MenuItemHolder.Companion;
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            return new MenuItemHolder(inflate);
        }
    }
}
