/*
 * Closes the countdown explanation popup when its content view is tapped.
 */
package com.talrotor.apollo.page.news.presenter

import android.view.View

internal class DialogDismissListener(val owner: DateCoinsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.dialog?.dismiss()
    }
}
