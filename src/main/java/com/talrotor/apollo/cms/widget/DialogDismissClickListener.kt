/*
 * Dismisses the given AdCoinPopup on any click of the view.
 */
package com.talrotor.apollo.cms.widget

import android.view.View

/**
 * @Description 点击时关闭弹窗的类
 */
internal class DialogDismissClickListener(private val dialog: AdCoinPopup) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
