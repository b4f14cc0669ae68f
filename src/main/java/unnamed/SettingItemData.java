/*
 * Settings entry extending SettingItem with checked and enabled flags, both fixed at construction.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingItemData extends SettingItem {
    private final boolean checked;
    private final boolean enabled;

    public SettingItemData(String title, String subTitle, int type, boolean checked, boolean enabled) {
        super(title, subTitle, type);
        ckh.h(title, "title");
        ckh.h(subTitle, "subtitle");
        this.checked = checked;
        this.enabled = enabled;
    }

    public SettingItemData(String title, String subTitle, int type, boolean checked, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // When bit value 16 is set in mask, enabled is forced to true. Mask 16 with enabled false
        // still yields an enabled item; otherwise the passed value is kept.
        this(title, subTitle, type, checked, (mask & 16) != 0 ? true : enabled);
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
