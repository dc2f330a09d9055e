/*
 * Glide target that shows a loaded bitmap in the ImageView held by a Ref.ObjectRef. It resizes the
 * view to a height of at most 14 dp while keeping the bitmap's aspect ratio. onResourceReady hands
 * each loaded bitmap to showBitmap, which sizes the view and makes it visible.
 */
package com.talrotor.apollo.cms.widget

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.SimpleTarget
import app.netinfo.DisplayUtils
import kotlin.jvm.internal.Ref

/**
 * @Description 按14dp高度缩放并显示图片的加载目标
 */
class ScaledBitmapTargetI(private val holder: Ref.ObjectRef<ImageView?>) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        showBitmap(resource, transition)
    }

    fun showBitmap(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        // The target height is 14 dp, and the width keeps the bitmap's ratio. Example with a 42 px
        // target: 300x126 gives 100x42, 300x100 gives 126x42.
        var height = DisplayUtils.dp2px(14)
        var width: Int
        // A bitmap no taller than the target keeps its size and is never enlarged: with a 42 px
        // target, 100x30 stays 100x30. Integer division truncates, so 101x84 gives 50x42.
        if (resource.height > height) {
            width = resource.width * height / resource.height
        } else {
            width = resource.width
            height = resource.height
        }

        // The ImageView must sit in a RelativeLayout, or this cast throws; a null holder element
        // skips every step below.
        var layout = holder.element?.layoutParams as RelativeLayout.LayoutParams?
        layout?.width = width
        layout?.height = height
        holder.element?.layoutParams = layout
        holder.element?.visibility = View.VISIBLE
        holder.element?.setImageBitmap(resource)
    }
}
