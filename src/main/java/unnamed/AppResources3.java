/*
 * Groups integer constants that name string resources, so code can pass a fixed int wherever a
 * string resource id is expected, such as SimpleAlertDialogFragment.Builder.setTitleRes. Every value is
 * nonzero, which matters because SimpleAlertDialogFragment treats an id of 0 as unset and would skip
 * it. The values fit in an int and rise in declaration order.
 */
package unnamed;

public final class AppResources3 {

    /**
     * Values are not contiguous across the class: the abc_ entries run from 2131755017 to
     * 2131755045 one apart, then action_cancel jumps to 2131755052, so no id can be worked out
     * from its neighbour.
     */
    public static final class StringIds {
        public static final int abc_action_bar_home_description = 2131755017;
        public static final int abc_action_bar_up_description = 2131755018;
        public static final int abc_action_menu_overflow_description = 2131755019;
        public static final int abc_action_mode_done = 2131755020;
        public static final int abc_activity_chooser_view_see_all = 2131755021;
        public static final int abc_activitychooserview_choose_application = 2131755022;
        public static final int abc_capital_off = 2131755023;
        public static final int abc_capital_on = 2131755024;
        public static final int abc_font_family_body_1_material = 2131755025;
        public static final int abc_font_family_body_2_material = 2131755026;
        public static final int abc_font_family_button_material = 2131755027;
        public static final int abc_font_family_caption_material = 2131755028;
        public static final int abc_font_family_display_1_material = 2131755029;
        public static final int abc_font_family_display_2_material = 2131755030;
        public static final int abc_font_family_display_3_material = 2131755031;
        public static final int abc_font_family_display_4_material = 2131755032;
        public static final int abc_font_family_headline_material = 2131755033;
        public static final int abc_font_family_menu_material = 2131755034;
        public static final int abc_font_family_subhead_material = 2131755035;
        public static final int abc_font_family_title_material = 2131755036;
        public static final int abc_search_hint = 2131755037;
        public static final int abc_searchview_description_clear = 2131755038;
        public static final int abc_searchview_description_query = 2131755039;
        public static final int abc_searchview_description_search = 2131755040;
        public static final int abc_searchview_description_submit = 2131755041;
        public static final int abc_searchview_description_voice = 2131755042;
        public static final int abc_shareactionprovider_share_with = 2131755043;
        public static final int abc_shareactionprovider_share_with_application = 2131755044;
        public static final int abc_toolbar_collapse_description = 2131755045;
        /**
         * Any of these ints can be passed to setPositiveButtonRes or setNegativeButtonRes, which
         * store them without checking.
         */
        public static final int action_cancel = 2131755052;
        public static final int action_ok = 2131755055;
        public static final int action_open_settings = 2131755056;
        public static final int appbar_scrolling_view_behavior = 2131755070;
        public static final int bottom_sheet_behavior = 2131755073;
        public static final int character_counter_pattern = 2131755099;
        /**
         * Gaps appear here too, for example 2131755152 then 2131755161, so the order of values
         * says nothing about how many ids lie between them.
         */
        public static final int dialog_message_permissions_denied = 2131755152;
        public static final int dialog_title_permissions_denied = 2131755161;
        public static final int dialog_title_request_permissions = 2131755163;
        public static final int password_toggle_content_description = 2131755405;
        /**
         * These four ids are consecutive, 2131755406 to 2131755409, directly after
         * password_toggle_content_description at 2131755405.
         */
        public static final int path_password_eye = 2131755406;
        public static final int path_password_eye_mask_strike_through = 2131755407;
        public static final int path_password_eye_mask_visible = 2131755408;
        public static final int path_password_strike_through = 2131755409;
        public static final int search_menu_title = 2131755467;
        /**
         * The largest value in the class, 2131755607, still lies below Integer.MAX_VALUE of
         * 2147483647.
         */
        public static final int status_bar_notification_info_overflow = 2131755607;
    }
}
