/*
 * Serializable state for one download, with download, install and activity flags, ids, url, path
 * and per-stage string lists.
 */
package com.talrotor.apollo.cms.model

import java.io.Serializable

class DownLoadEntity : Serializable {
    var isDonload  = false
    var isAppActivity = false
    var sid = ""
    var url = ""
    var slot_id: String? = ""
    var path = ""
    var pkg: String? = ""
    /**
     * These five lists default to null, not empty, so readers must null-check them.
     */
    var downloadStart:List<String>? = null
    var downloadSucc:List<String>? = null
    var installStart:List<String>? = null
    var installSucc:List<String>? = null
    var appActiveSucc:List<String>? = null
    var isinstall = false
}
