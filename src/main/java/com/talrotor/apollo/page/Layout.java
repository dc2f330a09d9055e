/*
 * Central list of layout resource ids for the news, task, search and dialog screens. Page code
 * inflates layouts through these aliases instead of R.layout directly, so every layout reference
 * shows up in this one class.
 */
package com.talrotor.apollo.page;

import com.pelrorex.redpacket.R;

/**
 * Layout resource ids used by the news pages.
 */
public final class Layout {
    /**
     * Each value is the layout's resource id, copied from the generated R class, and must be
     * inflated through a LayoutInflater or setContentView.
     */
    public static final int activity_appwall_web = R.layout.activity_appwall_web;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_news_detail = R.layout.activity_news_detail;
    public static final int activity_read_list = R.layout.activity_read_list;
    public static final int activity_tab = R.layout.activity_tab;
    public static final int activity_task_main = R.layout.activity_task_main;
    public static final int activity_zxhl_web = R.layout.activity_zxhl_web;
    public static final int dialog_date_coin_big_img = R.layout.dialog_date_coin_big_img;
    public static final int dialog_date_coin_img = R.layout.dialog_date_coin_img;
    public static final int dialog_date_coin_one = R.layout.dialog_date_coin_one;
    public static final int dialog_date_coin_three = R.layout.dialog_date_coin_three;
    public static final int dialog_datecoins = R.layout.dialog_datecoins;
    public static final int dialog_datecoins_question = R.layout.dialog_datecoins_question;
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int dialog_permission = R.layout.dialog_permission;
    public static final int dialog_play_fail = R.layout.dialog_play_fail;
    public static final int dialog_save_pic = R.layout.dialog_save_pic;
    public static final int dialog_search_coins = R.layout.dialog_search_coins;
    public static final int dialog_task_down = R.layout.dialog_task_down;
    public static final int empty_layout = R.layout.empty_layout;
    public static final int fragment_information = R.layout.fragment_information;
    public static final int fragment_new_webview = R.layout.fragment_new_webview;
    public static final int fragment_news = R.layout.fragment_news;
    public static final int fragment_task_list = R.layout.fragment_task_list;
    public static final int fragment_task_main = R.layout.fragment_task_main;
    public static final int item_empty = R.layout.item_empty;
    public static final int item_hot = R.layout.item_hot;
    public static final int item_last_refresh = R.layout.item_last_refresh;
    public static final int item_load_more = R.layout.item_load_more;
    public static final int item_new_zhike = R.layout.item_new_zhike;
    public static final int item_news_big_ad = R.layout.item_news_big_ad;
    public static final int item_news_one = R.layout.item_news_one;
    public static final int item_news_three = R.layout.item_news_three;
    public static final int item_sdk_ad_view = R.layout.item_sdk_ad_view;
    public static final int item_tab_content = R.layout.item_tab_content;
    public static final int item_tab_title = R.layout.item_tab_title;
    public static final int item_task = R.layout.item_task;
    public static final int item_video = R.layout.item_video;
    /**
     * Field order has no effect. Each value comes from its own R.layout entry.
     */
    public static final int activity_search = R.layout.activity_search;
    public static final int fragment_search = R.layout.fragment_search;
    public static final int activity_search_web = R.layout.activity_search_web;
}
