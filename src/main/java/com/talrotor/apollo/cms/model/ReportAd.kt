/*
 * Serializable ad event report; the companion holds event-name strings and integer ad-type codes.
 */
package com.talrotor.apollo.cms.model

import java.io.Serializable

class ReportAd(var event:String,var slot_id:String,var sid:String,var type:Int,st:String):Serializable {
    var ts:String = ""
    /**
     * The constructor parameter st is not a property, so it is copied into ts here.
     */
    init {
        ts = st
    }

    companion object {
        val BANNER = 5
        val SPLASH = 6
        val FEED = 2
        val CARD = 3
        val SHOW = "show"
        val CLICK = "click"
        val ADSHARE = "adShare"
        val DOWNLOAD = "download"
        val INSTALL  = "install"
        val DEEPCLICK = "deep_click"
    }
}
