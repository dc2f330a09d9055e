/*
 * Holds a flat table of int constants named after drawables, so that other code can refer to each
 * one by name instead of by its number. Nothing here runs: the class has no methods, only fields.
 * The values rise from the first entry to the last, each one distinct. Some numbers in that range
 * are skipped and have no name in this class.
 */
package com.talrotor.apollo.page;

/**
 * Declared final and holding only static final fields, so it cannot be subclassed and no instance
 * is needed. Every value is a compile-time constant, which Java copies into each class that reads
 * it, so a changed number here reaches those classes only after they are recompiled.
 */
public final class Drawables {
    /**
     * The abc_ entries open the table at 2131230726, and each one up to
     * abc_item_background_holo_light is exactly one above the entry before it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    /**
     * abc_list_divider_mtrl_alpha is 2131230767, two above abc_item_background_holo_light at
     * 2131230765, so no constant here holds 2131230766; from this entry through avd_show_password
     * the run is unbroken again.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    /**
     * The two avd_ entries close the first unbroken run at 2131230811; the next name,
     * design_bottom_navigation_item_background, jumps to 2131230821.
     */
    public static final int avd_hide_password = 2131230810;
    public static final int avd_show_password = 2131230811;
    /**
     * The design_ entries run from 2131230821 to 2131230826 with no gaps, and the following
     * detail_ and dialog_ entries continue that run to 2131230829.
     */
    public static final int design_bottom_navigation_item_background = 2131230821;
    public static final int design_fab_background = 2131230822;
    public static final int design_ic_visibility = 2131230823;
    public static final int design_ic_visibility_off = 2131230824;
    public static final int design_password_eye = 2131230825;
    public static final int design_snackbar_background = 2131230826;
    public static final int detail_ic_advertising = 2131230827;
    public static final int dialog_loading = 2131230828;
    public static final int dialog_loading_img = 2131230829;
    /**
     * The icon_ entries start at 2131230836, seven above dialog_loading_img, and stay consecutive
     * through icon_video_search at 2131230878.
     */
    public static final int icon_app_wall_defult_logo = 2131230836;
    public static final int icon_date_bottom = 2131230837;
    public static final int icon_default_load = 2131230838;
    public static final int icon_dialog_date_glod = 2131230839;
    public static final int icon_dialog_datecoins_cancel = 2131230840;
    public static final int icon_dialog_search_coins_bg = 2131230841;
    public static final int icon_empty_data = 2131230842;
    public static final int icon_feed_default_image = 2131230843;
    public static final int icon_gaojia_tab_tips = 2131230844;
    public static final int icon_home_list_loading_bg = 2131230845;
    public static final int icon_interest_close = 2131230846;
    public static final int icon_item_redbag_base = 2131230847;
    public static final int icon_load_more = 2131230848;
    public static final int icon_main_datecoins_left = 2131230849;
    public static final int icon_main_read_tips = 2131230850;
    public static final int icon_main_tip_bg = 2131230851;
    public static final int icon_main_tip_close = 2131230852;
    public static final int icon_nav_add = 2131230853;
    public static final int icon_news_del = 2131230854;
    public static final int icon_news_detail_coins = 2131230855;
    public static final int icon_news_detail_tips = 2131230856;
    public static final int icon_news_details_backhome = 2131230857;
    public static final int icon_news_details_zhiding = 2131230858;
    public static final int icon_news_list_last_refresh = 2131230859;
    public static final int icon_news_settop = 2131230860;
    public static final int icon_news_tab_tips_dialog_bg = 2131230861;
    public static final int icon_news_top = 2131230862;
    public static final int icon_progress_bg = 2131230863;
    public static final int icon_search_hot_words_refresh = 2131230864;
    public static final int icon_search_hot_words_tips = 2131230865;
    public static final int icon_search_hot_words_title = 2131230866;
    public static final int icon_search_title_coins = 2131230867;
    public static final int icon_task_gold = 2131230868;
    public static final int icon_task_redpacket = 2131230869;
    public static final int icon_timer_left_bg = 2131230870;
    public static final int icon_timer_read_bg = 2131230871;
    public static final int icon_timer_read_center_bg = 2131230872;
    public static final int icon_user_redpacket = 2131230873;
    public static final int icon_user_stars_coin = 2131230874;
    public static final int icon_video_play_bg = 2131230875;
    public static final int icon_video_play_pause = 2131230876;
    public static final int icon_video_play_start = 2131230877;
    public static final int icon_video_search = 2131230878;
    /**
     * loading_bg at 2131230886 sits alone between two gaps, eight above icon_video_search and four
     * below nav_ic_back.
     */
    public static final int loading_bg = 2131230886;
    /**
     * From nav_ic_back at 2131230890 through notify_panel_notification_icon_bg at 2131230903, the
     * values rise by one per entry, giving 14 consecutive constants.
     */
    public static final int nav_ic_back = 2131230890;
    public static final int navigation_empty_icon = 2131230891;
    public static final int notification_action_background = 2131230892;
    public static final int notification_bg = 2131230893;
    public static final int notification_bg_low = 2131230894;
    public static final int notification_bg_low_normal = 2131230895;
    public static final int notification_bg_low_pressed = 2131230896;
    public static final int notification_bg_normal = 2131230897;
    public static final int notification_bg_normal_pressed = 2131230898;
    public static final int notification_icon_background = 2131230899;
    public static final int notification_template_icon_bg = 2131230900;
    public static final int notification_template_icon_low_bg = 2131230901;
    public static final int notification_tile_bg = 2131230902;
    public static final int notify_panel_notification_icon_bg = 2131230903;
    /**
     * The progress and search entries run from 2131230905 to 2131230907, one number above
     * notify_panel_notification_icon_bg's 2131230903 plus a skip of 2131230904.
     */
    public static final int progress_bar_background = 2131230905;
    public static final int progress_web_color = 2131230906;
    public static final int search_progress = 2131230907;
    /**
     * The shape_ entries run from here to shape_white_top_r10, but in short runs with gaps between
     * them rather than in one unbroken block.
     */
    public static final int shape_21f7403b_r5 = 2131230911;
    public static final int shape_bfbfbf_r3 = 2131230912;
    /**
     * The largest jump in the table falls here: 2131230929 is 17 above shape_bfbfbf_r3 at
     * 2131230912.
     */
    public static final int shape_date_coin_r2_ffbf59 = 2131230929;
    public static final int shape_date_coin_r9_999999 = 2131230930;
    public static final int shape_f1f1f1_r6 = 2131230931;
    public static final int shape_ff4a4a_r13 = 2131230932;
    public static final int shape_ff4a4a_r20 = 2131230933;
    /**
     * Each of the next three entries is separated by a gap: 2131230935, then 2131230940, then
     * 2131230942.
     */
    public static final int shape_information_datecoins_bg = 2131230935;
    public static final int shape_news_item_redpacket_bg = 2131230940;
    public static final int shape_progressbar_progress = 2131230942;
    public static final int shape_r20_fedddd = 2131230943;
    public static final int shape_r3_fb9d39 = 2131230944;
    /**
     * shape_red_packet_news_bg at 2131230955 is 11 above shape_r3_fb9d39 at 2131230944, the second
     * largest jump in the table.
     */
    public static final int shape_red_packet_news_bg = 2131230955;
    public static final int shape_round_f6f6f6 = 2131230956;
    public static final int shape_store_666666_r3 = 2131230958;
    public static final int shape_store_999999_round = 2131230959;
    public static final int shape_store_fe0000_r3 = 2131230960;
    public static final int shape_store_primary_rectangle = 2131230961;
    /**
     * The four shape_white entries form one consecutive run, from 2131230964 to 2131230967.
     */
    public static final int shape_white_r10 = 2131230964;
    public static final int shape_white_r5 = 2131230965;
    public static final int shape_white_r6 = 2131230966;
    public static final int shape_white_top_r10 = 2131230967;
    /**
     * The two tooltip_ entries close the table, and tooltip_frame_light at 2131230973 is the
     * highest value declared.
     */
    public static final int tooltip_frame_dark = 2131230972;
    public static final int tooltip_frame_light = 2131230973;
}
