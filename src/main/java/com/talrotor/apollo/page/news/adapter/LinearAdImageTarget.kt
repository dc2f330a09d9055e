/*
 * Glide bitmap target that fits the loaded bitmap under the height cap and shows it in the
 * adMarkImage of the VideoItemHolder given at construction. Unlike AdImageTarget, it reaches the
 * image through the holder, and it treats the layout params as LinearLayout params.
 */
package com.talrotor.apollo.page.news.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import app.netinfo.DisplayUtils
import com.bumptech.glide.request.transition.Transition

class LinearAdImageTarget(private val imageRef: VideoItemHolder) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>()
{
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?)
    {
        displayBitmap(resource, transition)
    }

    fun displayBitmap(resource: Bitmap, transition: Transition<in Bitmap>?)
    {
        // Uses the same 14dp height cap as AdImageTarget and scales the width proportionally.
        var finalHeight: Int = DisplayUtils.dpToPx(14)
        var finalWidth = resource.width
        if (resource.height > finalHeight)
        {
            // Integer division truncates. A 101x60 bitmap under a 42px cap gives 101*42/60 = 70.7,
            // which becomes 70.
            finalWidth = resource.width * finalHeight / resource.height
        } else
        {
            finalHeight = resource.height
        }
        // This cast assumes the mark image sits in a LinearLayout, so its params are
        // LinearLayout.LayoutParams.
        val linearParams = imageRef.adMarkImage?.layoutParams as LinearLayout.LayoutParams
        linearParams.width = finalWidth
        linearParams.height = finalHeight
        imageRef.adMarkImage?.layoutParams = linearParams
        imageRef.adMarkImage?.visibility = View.VISIBLE
        imageRef.adMarkImage?.setImageBitmap(resource)
    }
}
