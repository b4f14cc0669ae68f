package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row of the settings list: a title, a subtitle and a switch. A click on the row turns an enabled
 * switch over and tells the listener the item's type and the switch's state.
 */
public final class SettingItemHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    private final View layoutRL;
    private final TextView titleTV;
    private final TextView subtitleTV;
    private final SwitchCompat switched;
    private SwitchListener2 listener;

    public SettingItemHolder(View view) {
        super(view);
        layoutRL = view.findViewById(R.id.mainRL);
        titleTV = view.findViewById(R.id.titleTV);
        subtitleTV = view.findViewById(R.id.subtitleTV);
        switched = view.findViewById(R.id.switchedS);
    }

    public void setListener(SwitchListener2 listener) {
        this.listener = listener;
    }

    public void bind(final SettingItem item) {
        titleTV.setVisibility(item.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        titleTV.setText(item.getTitle());
        subtitleTV.setVisibility(item.getSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
        subtitleTV.setText(item.getSubtitle());
        SettingItemData data = (SettingItemData) item;
        switched.setChecked(data.isChecked());
        switched.setEnabled(data.isEnabled());
        layoutRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switched.isEnabled()) {
                    switched.setChecked(!switched.isChecked());
                }
                if (listener != null) {
                    listener.onSwitchChanged(item.getType(), switched.isChecked());
                }
            }
        });
    }

    public interface SwitchListener2 {
        void onSwitchChanged(int type, boolean checked);
    }

    public static final class Companion {
        private Companion() {
        }

        public SettingItemHolder create(ViewGroup parent) {
            return new SettingItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_switch_list_item, parent, false));
        }
    }
}
