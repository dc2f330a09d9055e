/*
 * Holds ad alert status fields; every property is nullable and defaults to zero or an empty
 * string.
 */
package com.talrotor.apollo.cms.model

/*
* adalert状态返回。
* */
class AdStatusEntity {
    var delay: Int? = 0
    var redirect_reset: Int? = 0
    var time_trigger: Int? = 0
    var adSign: String? = ""
    var sid: Int? = 0
    var status: Int? = 0
    var alert: String? = ""
    var alertRenderType: Int? = 0
}
