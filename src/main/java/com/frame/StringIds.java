/*
 * Maps string names to int ids as public static final constants, with no state or methods. Names
 * are in sorted order and values rise with them, mostly by one per entry with a few gaps.
 */
package com.frame;

/**
 * <p>Description  : String resource ids.</p>
 */
public final class StringIds {
    /**
     * As compile-time constants these values are copied into each class that reads them, so a
     * change here reaches a caller only after that caller is recompiled. The first run goes up by
     * one from 2131689472 here to 2131689510 at abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    /**
     * The abc_font_family_ entries take twelve consecutive values, 2131689480 to 2131689491.
     */
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    public static final int abc_menu_alt_shortcut_label = 2131689492;
    public static final int abc_menu_ctrl_shortcut_label = 2131689493;
    public static final int abc_menu_delete_shortcut_label = 2131689494;
    public static final int abc_menu_enter_shortcut_label = 2131689495;
    public static final int abc_menu_function_shortcut_label = 2131689496;
    public static final int abc_menu_meta_shortcut_label = 2131689497;
    public static final int abc_menu_shift_shortcut_label = 2131689498;
    public static final int abc_menu_space_shortcut_label = 2131689499;
    public static final int abc_menu_sym_shortcut_label = 2131689500;
    public static final int abc_prepend_shortcut_label = 2131689501;
    public static final int abc_search_hint = 2131689502;
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * app_name skips 2131689511, and each of the next two entries skips one more value:
     * appbar_scrolling_view_behavior is 2131689514 and bottom_sheet_behavior is 2131689516.
     */
    public static final int app_name = 2131689512;
    public static final int appbar_scrolling_view_behavior = 2131689514;
    public static final int bottom_sheet_behavior = 2131689516;
    /**
     * From bottom_sheet_behavior on, the values go up by one through path_password_strike_through
     * at 2131689538, with no gaps.
     */
    public static final int character_counter_content_description = 2131689517;
    public static final int character_counter_pattern = 2131689518;
    public static final int fab_transformation_scrim_behavior = 2131689519;
    public static final int fab_transformation_sheet_behavior = 2131689520;
    /**
     * The frame_ entries take 2131689521 to 2131689531, eleven values in name order.
     */
    public static final int frame_action_settings = 2131689521;
    public static final int frame_app_name = 2131689522;
    public static final int frame_load_again = 2131689523;
    public static final int frame_load_end = 2131689524;
    public static final int frame_load_failed = 2131689525;
    public static final int frame_load_ing = 2131689526;
    public static final int frame_no_data = 2131689527;
    public static final int frame_request_error = 2131689528;
    public static final int frame_request_loading = 2131689529;
    public static final int frame_view_net_error = 2131689530;
    public static final int frame_view_no_data = 2131689531;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689532;
    public static final int mtrl_chip_close_icon_content_description = 2131689533;
    public static final int password_toggle_content_description = 2131689534;
    public static final int path_password_eye = 2131689535;
    public static final int path_password_eye_mask_strike_through = 2131689536;
    public static final int path_password_eye_mask_visible = 2131689537;
    public static final int path_password_strike_through = 2131689538;
    /**
     * search_menu_title jumps to 2131689547, nine above the previous entry, and
     * status_bar_notification_info_overflow ends the class at 2131689548, its highest value.
     */
    public static final int search_menu_title = 2131689547;
    public static final int status_bar_notification_info_overflow = 2131689548;
}
