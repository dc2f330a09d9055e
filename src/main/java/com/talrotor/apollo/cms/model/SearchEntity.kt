/*
 * Search result data: top-level description, coin total and award counts, plus a list of Detail
 * entries, each with URLs, tracking URL lists, size, title and click coordinates kept as strings.
 */
package com.talrotor.apollo.cms.model

class SearchEntity {
    var desc: String? = ""
    var stg: String? = ""
    /**
     * Both this list and each of its elements may be null.
     */
    var detail: List<Detail?>? = null
    var total_coins: String? = ""
    var award_num: Int? = 0
    var award_limit: Int? = 0
    /**
     * As an inner class, each Detail can only be created through an enclosing SearchEntity
     * instance.
     */
    inner class Detail {
        var type: String? = ""
        var url: String? = ""
        var src: String? = ""
        var alert: String? = ""
        var hot: Int? = 0 //搜索热度
        var delay: Int? = 0
        var sid: String? = ""
        var deep_url_re: String? = "" //deeplink唤醒。
        var imp_tracking: List<String>? = null//曝光上报URL。
        var clk_tracking: List<String>? = null //点击上报URL。
        var ad_width: String? = ""
        var ad_height: String? = ""
        var title: String? = ""
        var clickDownX: String? = ""
        var clickDownY: String? = ""
        var clickUpX: String? = ""
        var clickId: String? = ""
        var clickUpY: String? = ""
        var clickViewUpX: String? = ""
        var clickViewDownY: String? = ""
        var clickViewUpY: String? = ""
        var clickViewDownX: String? = ""
    }
}
