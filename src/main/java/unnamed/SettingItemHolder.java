/*
 * Shows one settings row with a title, an optional subtitle and a switch, and reports taps on the
 * row to one listener. The constructor looks up the four child views once. The companion inflates
 * the row layout unattached and wraps it. bind accepts only SettingItemData and copies its title,
 * subtitle, checked and enabled state into the views. It then puts a click handler on the whole
 * row that flips the switch and passes the item's type and the switch's new state to whichever
 * listener is set at the moment of the click.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavan.twinkle.utils.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingItemHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion(null);
    private final TextView titleView;
    private final TextView subtitleView;
    private final SwitchCompat switchView;
    private final RelativeLayout mainLayout;
    /**
     * Read when a click happens, not during bind, so a listener set or replaced after bind still
     * gets taps. While it is null, a tap only flips the switch.
     */
    private SettingItemHolder.SwitchListener2 listener;

    public final SettingItemHolder.SwitchListener2 getListener() {
        return this.listener;
    }

    public final void setListener(SettingItemHolder.SwitchListener2 listener) {
        this.listener = listener;
    }

    public void bind(final SettingItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Any other SettingItem subtype fails at once with IllegalStateException, before any view
        // is changed.
        if(item instanceof SettingItemData) {
            // An empty title or subtitle is set to GONE so it takes no space in the row.
            if(item.getTitle().length() == 0) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setVisibility(View.VISIBLE);
            }

            if(item.getSubtitle().length() == 0) {
                this.subtitleView.setVisibility(View.GONE);
            } else {
                this.subtitleView.setVisibility(View.VISIBLE);
            }

            this.titleView.setText(item.getTitle());
            ViewUtils.setVisible(this.subtitleView, item.getSubtitle().length() > 0);
            this.subtitleView.setText(item.getSubtitle());
            this.switchView.setChecked(((SettingItemData)item).isChecked());
            this.switchView.setEnabled(((SettingItemData)item).isEnabled());
            // The handler sits on the whole row, so a tap anywhere on it counts. Each bind
            // replaces the previous handler, so a recycled row never acts for the item it showed
            // before.
            this.mainLayout.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Uses the enabled flag of the item captured at bind time. A disabled item
                    // leaves the switch as it was, but the listener below still runs and gets that
                    // unchanged state.
                    if(((SettingItemData)item).isEnabled()) {
                        SettingItemHolder.this.switchView.setChecked(!SettingItemHolder.this.switchView.isChecked());
                    }

                    SettingItemHolder.SwitchListener2 toggleListener = SettingItemHolder.this.getListener();
                    if(toggleListener != null) {
                        // The state is read after the flip, so a switch that was off before the
                        // tap reports true.
                        toggleListener.onSwitchChanged(item.getType(), SettingItemHolder.this.switchView.isChecked());
                    }

                }
            }));
        } else {
            throw new IllegalStateException("Wrong SettingsItem type");
        }
    }

    public SettingItemHolder(View v) {
        super(v);
        // Each view is found once and kept in a final field, so bind does no tree search. A
        // missing id fails the not-null check when the holder is built.
        View view = v.findViewById(R.id.mainRL);
        Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.mainRL)");
        this.mainLayout = (RelativeLayout)view;
        view = v.findViewById(R.id.titleTV);
        Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.titleTV)");
        this.titleView = (TextView)view;
        view = v.findViewById(R.id.subtitleTV);
        Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.subtitleTV)");
        this.subtitleView = (TextView)view;
        view = v.findViewById(R.id.switchedS);
        Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.switchedS)");
        this.switchView = (SwitchCompat)view;
    }

    public static final class Companion {

        private final View createView(ViewGroup parent) {
            // Passing false means the view is not attached here; the parent only supplies layout
            // params, and RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_switch_list_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…list_item, parent, false)");
            return view;
        }

        public final SettingItemHolder create(ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            return new SettingItemHolder(this.createView(parent));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public interface SwitchListener2 {
        void onSwitchChanged(int type, boolean checked);
    }
}
