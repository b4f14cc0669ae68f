/*
 * Base type for a settings list entry holding a title, a subtitle and an int type code. All three
 * are fixed at construction and exposed only through getters.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class SettingItem {
    private final String title;
    private final String subtitle;
    private final int type;

    public SettingItem(String title, String subtitle, int type) {
        super();
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }
}
