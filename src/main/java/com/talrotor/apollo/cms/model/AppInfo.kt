/*
 * Serializable holder of pkg, vc, vn and install and update time strings, all nullable.
 */
package com.talrotor.apollo.cms.model

import java.io.Serializable

class AppInfo : Serializable {
    var pkg:String? =""
    var vc:Int? = 0
    var vn:String? = ""
    var install_time:String? = ""
    var update_time:String? = ""
}
