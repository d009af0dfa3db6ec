/*
 * Takes its width from the parent's spec but always takes the status bar's height, ignoring any
 * layout height.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** A spacer as tall as the status bar. */
class StatusBarHeightView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ImmersionBar.getStatusBarHeight(context))
    }
}
