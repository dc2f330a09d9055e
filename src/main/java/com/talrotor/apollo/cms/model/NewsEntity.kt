/*
 * Holds one feed item as a mutable, Serializable bag of properties, covering article text, images,
 * video, ad tracking URL lists, click coordinates and reward counters. Four nested classes group
 * status, tracker, video and mini-program data, and the companion holds integer codes. There is no
 * logic beyond defaults and constructors, so callers fill and read fields in any order.
 */
package com.talrotor.apollo.cms.model

import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes serialized before the change then fail to deserialize.
 */
class NewsEntity : Serializable {

    var adMarkImage: String? = ""

    var adMark: String? = ""

    var label: String? = ""
    var videoAdBody: String? = ""
    var ad_width: String? = ""
    var ad_height: String? = ""
    var playParams: Map<String, String>? = null
    var showParams: Map<String, String>? = null
    var rowKey: String? = ""
    var shareType: String? = ""
    var shareUrl: String? = ""
    var md5: String? = ""
    var size: String? = ""
    var startTime: String? = ""
    var endTime: String? = ""
    var deepLink: String? = ""

    var reqId: String? = ""

    /**
     * Most nullable fields start as "" or 0 rather than null, so readers see null only if
     * something assigns it.
     */
    var status: Int? = 0

    /**
     * Java serialization of this object needs whatever is stored here to be Serializable too, else
     * writeObject throws NotSerializableException; the same holds for the Map and List instances
     * put in the other fields.
     */
    var adView: Any? = null


    var clickViewUpY: String? = ""
    var clickViewUpX: String? = ""
    var clickViewDownY: String? = ""
    var clickViewDownX: String? = ""


    var videoSrc: VideoSrc? = null
    var trackers: Track? = null
    var playStatus: Status? = null
    var miniProgram: MiniPro? = null

    var slot_ad_type: Int = 0
    var position: Int = 0
    var tab_id: String = ""
    var slot_id: String? = ""
    /**
     * Kotlin's is-prefix rule gives this property the JVM accessors isStick() and setStick(), even
     * though it is an Int; isPlaying, isShow and isClick follow the same rule.
     */
    var isStick: Int = 0
    var installSucc: List<String>? = null
    var startDownload: List<String>? = null
    var startInstall: List<String>? = null
    var appActiveSucc: List<String>? = null
    var downloadSucc: List<String>? = null
    var deeplinkSucc: List<String>? = null
    var type: Int = 0
    var sid: Int = 0
    var read_num: String? = ""
    var read_coins: String? = ""
    var adType: String? = ""
    var total_read_coins: String? = ""
    var cornerText: String? = ""
    var isPlaying: Boolean = false
    var isShow: Boolean = false

    var author_name: String = ""
    var category: String? = ""
    var timeTrigger: String? = ""
    var alertRenderType: String? = ""
    var delay: Int = 0
    var current_nums: String? = ""
    var source: String? = ""
    var award_limit: String? = ""
    var incentive_level: Int = 0
    var sourceUrl: String? = ""
    var url: String? = ""
    var title: String? = ""
    var description: String? = ""
    var from: String? = ""
    var date: String? = ""
    var duration: String? = ""
    var pubDate: String? = ""
    var tabid: String? = ""
    var images: List<String>? = null
    var image_render_type: Int = 0
    /**
     * Unlike the other lists, this one starts as an empty non-null list, so reading it needs no
     * null check, though the declared List type exposes no mutators.
     */
    var trackFailIndex: List<Int> = ArrayList()
    var playFromFeed: List<String>? = null
    var showFromFeed: List<String>? = null
    var imp_tracking: List<String>? = null
    var clk_tracking: List<String>? = null
    var isClick: Boolean = false
    var autoPlay: Int = 0
    var quiet: Int = 0
    var image_url: String? = ""
    var deep_url_re: String? = ""
    var alert: String? = ""
    var explorerType: String? = ""
    var pk: String? = ""
    var coins: String? = ""
    var pkg: String? = ""
    var total_coins: String? = ""
    var desc: String? = ""
    // NONE_REDPACKET or REDPACKET
    var redPacketFlag: Int = 0
    var appmodel_id: Int = 0
    var redPackageText: String? = ""
    var contentType: String? = ""
    var big_images: List<String>? = null
    var clickDownX: String? = ""
    var clickDownY: String? = ""
    var clickUpX: String? = ""
    var clickUpY: String? = ""

    var clickId: String? = ""


    var progress: String? = ""
    var ts: String? = ""
    /**
     * This is one of the few String fields whose default is null instead of "".
     */
    var icon_url: String? = null

    var opentype: Int = 0

    /**
     * The literal 0 is typed as Long here because of the declared Long? type.
     */
    var needPlayTime: Long? =  0
    var downloadUrl: String? = ""
    var currentTime: Long? = 0


    /**
     * None of the nested classes is inner, so they hold no hidden reference to an enclosing
     * NewsEntity and serialize on their own.
     */
    class Status : Serializable {
        var status: Int? = 0
        var palyTime: Int? = 0
        var totalTime: Int? = 0
        var coins: Int? = 0
        var unit: String? = ""

    }

    class Track : Serializable {
        var clickReport: List<String>? = null
        var showReport: List<String>? = null
        var startDownReport: List<String>? = null
        var installStartReport: List<String>? = null
        var installFinishReport: List<String>? = null
        var activeAppReport: List<String>? = null
        var successDownReport: List<String>? = null
    }


    class VideoSrc : Serializable {
        var videoURL: String? = null
        var loadStart: List<String>? = null
        var loadSuccess: List<String>? = null
        var loadFail: List<String>? = null
        var playStart: List<String>? = null
        var playComplete: List<String>? = null
        var playCancel: List<String>? = null
        var followVideoImage: String? = null
        var followVideoURL: String? = null
        var followVideoH5: String? = null

    }


    class MiniPro : Serializable {
        var miniPath: String? = ""
        var miniId: String? = ""
        var appKey: String? = ""
        var appId: String? = ""


    }

    companion object {

        const val NONE_REDPACKET = 0
        const val REDPACKET = 1

        /**
         * These eight codes are distinct but not sequential, for example 118 sits between 5 and
         * 119, so a when over them cannot match two branches.
         */
        const val TYPE_NEWS = 0
        const val TYPE_VIDEO = 2
        const val TYPE_CMS_AD = 3
        const val TYPE_DSP_AD = 5
        const val TYPE_SOGOU_AD = 119
        const val TYPE_PUMA_AD = 126
        const val TYPE_FEED_AD = 118
        const val TYPE_GDT_AD = 141



        /**
         * These codes run contiguously from 1 to 10.
         */
        const val AD_TYPE_SDK = 1
        const val AD_TYPE_URL = 2
        const val AD_TYPE_API = 3
        const val AD_TYPE_SHARE = 4
        const val AD_TYPE_WAKEUP = 5
        const val AD_TYPE_DOWNLOAD = 6
        const val AD_TYPE_APPMODEL = 7
        const val AD_TYPE_MINI_PROGRAM = 8
        const val AD_TYPE_VIDEO = 9
        const val AD_TYPE_SEND_SHARE = 10
    }

    /**
     * All properties keep the defaults declared above.
     */
    constructor()

    /**
     * With no primary constructor, the property initializers run first, so only title differs from
     * the defaults.
     */
    constructor(title : String?){
        this.title = title
    }

}
