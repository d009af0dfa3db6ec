/*
 * Sets an outline provider that rounds the view's current bounds with an 8dp radius (24 px at
 * density 3), and turns clipping on so the image itself is cut, not only the shadow.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** An ImageView clipped to 8dp round corners. */
class RoundedImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    init {
        val radius = 8 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        clipToOutline = true
    }
}
