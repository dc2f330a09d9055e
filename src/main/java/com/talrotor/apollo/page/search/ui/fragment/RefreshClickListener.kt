/*
 * Click listener that reloads the search fragment's data through its refresh method.
 */
package com.talrotor.apollo.page.search.ui.fragment

import android.view.View

internal class RefreshClickListener(private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.refresh()
    }
}
