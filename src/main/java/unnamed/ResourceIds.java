/*
 * Holds fixed int identifiers grouped into nested classes named after resource kinds: color,
 * dimen, drawable, id, integer, layout and string. FontFamily pairs two int arrays with constants
 * that give positions within them. Nothing here is computed at run time. The static final int
 * fields are compile-time constants, so any code compiled against them embeds their values, and
 * changing a value requires that code to be recompiled. The array fields are not constants; they
 * are built when the class initializes.
 */
package unnamed;

public final class ResourceIds {

    /**
     * Four color constants; their values rise in the same order as the names sort alphabetically.
     */
    public static final class color {
        public static final int notification_action_color_filter = 2131099825;
        public static final int notification_icon_bg_color = 2131099826;
        public static final int ripple_material_light = 2131099852;
        public static final int secondary_text_default_material_light = 2131099857;
    }

    /**
     * Within this group, neighbouring names mostly take consecutive values, with one jump between
     * the last compat_ entry and the first notification_ entry.
     */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165277;
        public static final int compat_button_inset_vertical_material = 2131165278;
        public static final int compat_button_padding_horizontal_material = 2131165279;
        public static final int compat_button_padding_vertical_material = 2131165280;
        public static final int compat_control_corner_material = 2131165281;
        public static final int notification_action_icon_size = 2131165386;
        public static final int notification_action_text_size = 2131165387;
        public static final int notification_big_circle_margin = 2131165388;
        public static final int notification_content_margin_start = 2131165389;
        public static final int notification_large_icon_height = 2131165390;
        public static final int notification_large_icon_width = 2131165391;
        public static final int notification_main_column_padding_top = 2131165392;
        public static final int notification_media_narrow_margin = 2131165393;
        public static final int notification_right_icon_size = 2131165394;
        public static final int notification_right_side_padding_top = 2131165395;
        public static final int notification_small_icon_background_padding = 2131165396;
        public static final int notification_small_icon_size_as_large = 2131165397;
        public static final int notification_subtext_size = 2131165398;
        public static final int notification_top_pad = 2131165399;
        public static final int notification_top_pad_large_text = 2131165400;
    }

    /**
     * Twelve drawable constants with consecutive values, listed in name order.
     */
    public static final class drawable {
        public static final int notification_action_background = 2131230995;
        public static final int notification_bg = 2131230996;
        public static final int notification_bg_low = 2131230997;
        public static final int notification_bg_low_normal = 2131230998;
        public static final int notification_bg_low_pressed = 2131230999;
        public static final int notification_bg_normal = 2131231000;
        public static final int notification_bg_normal_pressed = 2131231001;
        public static final int notification_icon_background = 2131231002;
        public static final int notification_template_icon_bg = 2131231003;
        public static final int notification_template_icon_low_bg = 2131231004;
        public static final int notification_tile_bg = 2131231005;
        public static final int notify_panel_notification_icon_bg = 2131231006;
    }

    /**
     * Values ascend down this list but are not consecutive, so no value can be computed from a
     * neighbouring one.
     */
    public static final class id {
        public static final int action_container = 2131296274;
        public static final int action_divider = 2131296277;
        public static final int action_image = 2131296278;
        public static final int action_text = 2131296284;
        public static final int actions = 2131296285;
        public static final int async = 2131296326;
        public static final int blocking = 2131296332;
        public static final int chronometer = 2131296383;
        public static final int forever = 2131296476;
        public static final int icon = 2131296518;
        public static final int icon_group = 2131296519;
        public static final int info = 2131296528;
        public static final int italic = 2131296535;
        public static final int line1 = 2131296549;
        public static final int line3 = 2131296550;
        public static final int normal = 2131296598;
        public static final int notification_background = 2131296611;
        public static final int notification_main_column = 2131296612;
        public static final int notification_main_column_container = 2131296613;
        public static final int right_icon = 2131296676;
        public static final int right_side = 2131296677;
        public static final int tag_transition_group = 2131296763;
        public static final int text = 2131296768;
        public static final int text2 = 2131296769;
        public static final int time = 2131296776;
        public static final int title = 2131296777;
    }

    /**
     * A single integer constant, separate from the status bar string below.
     */
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361803;
    }

    /**
     * Six layout constants with ascending values; the gaps mean they cannot be derived from one
     * another.
     */
    public static final class layout {
        public static final int notification_action = 2131427446;
        public static final int notification_action_tombstone = 2131427447;
        public static final int notification_template_custom_big = 2131427454;
        public static final int notification_template_icon_group = 2131427455;
        public static final int notification_template_part_chronometer = 2131427459;
        public static final int notification_template_part_time = 2131427460;
    }

    /**
     * A single string constant whose name pairs it with the integer constant above.
     */
    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755607;
    }

    public static final class FontFamily {
        /**
         * Six entries; the FontFamily_ constants 0 to 5 index it in the same order, so for example
         * FontFamily_fontProviderQuery, which is 5, selects the last entry.
         */
        public static final int[] FontFamily = new int[]{2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758};
        /**
         * Each index must stay below the array's length of six; reordering the array without
         * updating these indices would pair names with the wrong slots.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Also six entries, but the index constants are not in declaration order:
         * android_fontWeight is 1 and android_fontStyle is 2, so the second entry belongs to
         * fontWeight.
         */
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968751, 2130968759, 2130968760};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
