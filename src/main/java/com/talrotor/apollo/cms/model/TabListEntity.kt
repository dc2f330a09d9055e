/*
 * Serializable pair of nullable TabEntity lists, userChannels and optional.
 */
package com.talrotor.apollo.cms.model

import java.io.Serializable

/*
* tab list bean
* */
class TabListEntity:Serializable {
    var userChannels:List<TabEntity>? = null
    var optional:List<TabEntity>? = null
}
