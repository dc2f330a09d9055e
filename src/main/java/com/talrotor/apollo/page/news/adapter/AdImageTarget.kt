/*
 * Glide bitmap target that fits a loaded bitmap under a fixed height cap, keeping its aspect
 * ratio, then sizes, shows and fills the ImageView given at construction. Glide calls
 * onResourceReady when the load finishes, which hands off to displayBitmap. Every view step uses a
 * safe call, so a null view makes the whole callback do nothing.
 */
package com.talrotor.apollo.page.news.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.netinfo.DisplayUtils
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class AdImageTarget(private val imageRef: ImageView?) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>()
{
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?)
    {
        displayBitmap(resource, transition)
    }

    fun displayBitmap(resource: Bitmap, transition: Transition<in Bitmap>?)
    {
        var finalHeight: Int = DisplayUtils.dpToPx(14)
        var finalWidth = resource.width
        // The division below runs only when the height exceeds the cap, so the height is positive
        // there. A bitmap at or under the cap keeps its own size, for example 30x20 stays 30x20.
        if (resource.height > finalHeight)
        {
            // The width is scaled by the same ratio, so a 100x60 bitmap under a 42px cap becomes 70 wide.
            finalWidth = resource.width * finalHeight / resource.height
        } else
        {
            finalHeight = resource.height
        }
        val linearParams = imageRef?.layoutParams
        linearParams?.width = finalWidth
        linearParams?.height = finalHeight
        // The params are assigned back after being changed because changing the object alone does
        // not ask the view for a new layout.
        imageRef?.layoutParams = linearParams
        imageRef?.visibility = View.VISIBLE
        imageRef?.setImageBitmap(resource)
    }
}
