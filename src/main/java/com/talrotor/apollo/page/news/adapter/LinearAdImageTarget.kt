package com.talrotor.apollo.page.news.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import app.netinfo.DisplayUtils
import c.b.a.e.b.f_2

class LinearAdImageTarget(private val imageRef: VideoItemHolder) : c.b.a.e.a.f_2<Bitmap>()
{
    override fun onResourceReady(resource: Bitmap, transition: f_2<in Bitmap>?)
    {
        displayBitmap(resource, transition)
    }

    fun displayBitmap(resource: Bitmap, transition: f_2<in Bitmap>?)
    {
        // Uses the same 14dp height cap and integer width scaling as AdImageTarget.
        var finalHeight: Int = DisplayUtils.dpToPx(14)
        var finalWidth = resource.width
        if (resource.height > finalHeight)
        {
            finalWidth /= resource.height / finalHeight
        } else
        {
            finalHeight = resource.height
        }
        // The cast needs adMarkImage present inside a LinearLayout; a null view or other params
        // type throws here.
        val linearParams = imageRef.adMarkImage?.layoutParams as LinearLayout.LayoutParams
        linearParams.width = finalWidth
        linearParams.height = finalHeight
        imageRef.adMarkImage?.layoutParams = linearParams
        imageRef.adMarkImage?.visibility = View.VISIBLE
        imageRef.adMarkImage?.setImageBitmap(resource)
    }
}
