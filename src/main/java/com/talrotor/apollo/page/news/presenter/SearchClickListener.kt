/*
 * Forwards taps on the search bar to AdManager's search jump, but only when the owning view has a
 * context.
 */
package com.talrotor.apollo.page.news.presenter

import android.view.View
import com.talrotor.apollo.cms.api.AdManager

internal class SearchClickListener(val owner: DateCoinsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (owner.context != null) {
            AdManager.getInstance().onSearchJump(owner.context)
        }
    }
}
