/*
 * When a popup closes, sets the activity window's alpha back to 1, which is fully opaque; a null
 * activity or window leaves everything unchanged.
 */
package com.talrotor.apollo.cms.widget

import android.app.Activity
import android.widget.PopupWindow

/**
 * @Description 弹窗关闭时恢复窗口透明度的类
 */
internal class WindowDimDismissListener(private val activity: Activity?) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        var params = activity?.window?.attributes
        params?.alpha = 1f
        activity?.window?.attributes = params
    }
}
