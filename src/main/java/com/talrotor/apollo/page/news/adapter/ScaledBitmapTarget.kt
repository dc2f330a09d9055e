/*
 * Glide target that shows a loaded bitmap in a big-ad holder's adMarkImage. It caps the height at
 * dp(14), scales the width in proportion and makes the view visible.
 */
package com.talrotor.apollo.page.news.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout

import app.netinfo.DisplayUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ScaledBitmapTarget(private val holder: BigAdViewHolder) : SimpleTarget<Bitmap>() {

	override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        setScaledBitmap(resource, transition)
	}

    /**
     * adMarkImage must exist and carry LinearLayout params, or the cast below throws.
     */
    fun setScaledBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // With dp(14) = 42 px, a 300×120 bitmap becomes 105×42: the width keeps the bitmap's ratio.
        var dstHeight = DisplayUtils.dp(14)
        var dstWidth = resource.width
        // A bitmap no taller than the cap keeps its size: for example, 40×20 under a 42 px cap
        // stays 40×20. Integer division truncates the scaled width.
        if (resource.height > dstHeight) {
            dstWidth = resource.width * dstHeight / resource.height
        } else {
            dstHeight = resource.height
        }
        val detailParams = holder.adMarkImage?.layoutParams as LinearLayout.LayoutParams
        detailParams.width = dstWidth
        detailParams.height = dstHeight
        // Assigning the params back makes the view lay out again at the new size.
        holder.adMarkImage?.layoutParams = detailParams
        holder.adMarkImage?.visibility = View.VISIBLE

        holder.adMarkImage?.setImageBitmap(resource)
    }

}
