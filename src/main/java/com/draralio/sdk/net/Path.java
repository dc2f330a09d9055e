/*
 * Lists each endpoint path once. Urls joins a domain and a path by plain concatenation, so each
 * path starts with "/". For example, an empty COMMON_URL gives just "/video/feed" for VIDEO_FEED.
 */
package com.draralio.sdk.net;

/**
 * Paths of the SDK's endpoints, appended to the domain that Urls picks for them.
 */
public enum Path {
    BOOT_APPINIT("/boot/appinit"),

    VIDEO_FEED("/video/feed"),
    VIDEO_CHANNEL_LIST("/video/channel/list"),
    VIDEO_UGC_FEED("/video/ugc/feed"),
    VIDEO_RELATE("/video/relate"),
    VIDEO_DETAIL_FEED("/video/detail/feed"),
    VIDEO_DETAIL("/video/detail"),
    VIDEO_SUB_FEED("/video/sub/feed"),

    COMMU_USER_LOGIN("/user/login"),
    COMMU_USER_CHECK_TOKEN("/user/checktoken"),

    COMMENT_COMMENT_LIST("/comment/list"),
    COMMENT_ADD_COMMENT("/comment/add"),
    COMMENT_LIKE_COMMENT("/comment/like"),
    COMMENT_DEL_COMMENT("/comment/del"),
    COMMENT_REPLY_LIST("/comment/reply/list");

    private final String path;

    Path(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
