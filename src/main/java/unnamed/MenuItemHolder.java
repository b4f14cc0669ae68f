package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuItemHolder extends BaseMenuHolder {
    public static final Companion Companion = new Companion(null);
    private FrameLayout frame;
    private TextView titleView;

    public MenuItemHolder(View v) {
        super(v);
        Preconditions.checkParameterIsNotNull(v, "v");
        View findViewById = v.findViewById(R.id.mainFrameLayout);
        Preconditions.checkExpressionValueIsNotNull(findViewById, "v.findViewById(R.id.mainFrameLayout)");
        this.frame = (FrameLayout) findViewById;
        View findViewById2 = v.findViewById(R.id.itemSourceTV);
        Preconditions.checkExpressionValueIsNotNull(findViewById2, "v.findViewById(R.id.itemSourceTV)");
        this.titleView = (TextView) findViewById2;
    }

    @Override
    public void bind(MenuItem item) {
        Preconditions.checkParameterIsNotNull(item, "item");
        this.titleView.setText(item.getTitle());
        TextView textView = this.titleView;
        Context context = getView().getContext();
        Preconditions.checkExpressionValueIsNotNull(context, "view.context");
        textView.setCompoundDrawablesWithIntrinsicBounds(ViewUtilsKt.getDrawableIcon(context, item.getIconRes()), null, null, null);
        this.frame.setOnClickListener(item.getClickListener());
        View.OnLongClickListener onLongClickListener = item.getLongClickListener();
        if (onLongClickListener != null) {
            this.frame.setOnLongClickListener(onLongClickListener);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MenuItemHolder create(ViewGroup viewGroup) {
            Preconditions.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.menu_item_card, viewGroup, false);
            Companion companion = MenuItemHolder.Companion;
            Preconditions.checkExpressionValueIsNotNull(inflate, "view");
            return new MenuItemHolder(inflate);
        }
    }
}
