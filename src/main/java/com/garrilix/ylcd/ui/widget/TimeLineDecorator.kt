/*
 * Draws a timeline beside RecyclerView rows: a dashed vertical line and one header icon per
 * visible child, centred on that child's vertical middle. getItemOffsets pushes every item right
 * to leave a left gutter. onDraw then paints the line and icons into that gutter beneath the items
 * on each frame, using only the children attached at that moment. Sizes are fixed in dp when the
 * decorator is constructed.
 */
package com.garrilix.ylcd.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DimenUtils

/**
 * 自定义头部加上虚线垂直样式
 */
class TimeLineDecorator(private val headerDrawable: Drawable) : RecyclerView.ItemDecoration() {
    private val logTag = "TimeLineDecorator"
    private val iconSize = DimenUtils.dp2px(15)
    private val indent = DimenUtils.dp2px(15)
    private val linePaint = Paint()

    init {
        linePaint.color = Color.parseColor("#FF66D3C4")
        linePaint.strokeWidth = DimenUtils.dp2px(1.5f)
        // Dash pattern of 10 px drawn, 5 px gap, starting at phase 0.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The gutter is 30 dp, and the icon spans 15 to 30 dp from the padding, so it ends where
        // the item begins.
        outRect.left = indent * 2
    }

    override fun onDraw(c: Canvas, rv: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, rv, state)
        // Centres the line on the icons: paddingLeft + iconSize/2 + indent, which is 7.5 dp plus
        // 15 dp before integer division.
        val startX = rv.paddingLeft + iconSize / 2 + indent
        val startY = rv.paddingTop
        val endY = rv.height - rv.paddingBottom
        val childCount = rv.childCount
        var truestartY = startY
        var tureEndY = 0
        // Trims half of the first child's height from both ends, so the line runs from middle to
        // middle of equal-height rows; for example, with rows of height 100 in a 1000-high list
        // and no padding, it runs from 50 to 950.
        if (childCount > 0) {
            val childAt = rv.getChildAt(0)
            val childHeight = childAt.height
            val paddingHalf = (childHeight / 2f).toInt()
            truestartY = startY + paddingHalf
            tureEndY = endY - paddingHalf
        }
        c.drawLine(
            startX.toFloat(), truestartY.toFloat(), startX.toFloat(), tureEndY.toFloat(), linePaint
        )
        //依次绘制头像
        for (i in 0 until childCount) {
            val childAt = rv.getChildAt(i)
            val childWidth = childAt.width
            val childHeight = childAt.height
            val childTop = childAt.top
            val childRight = childAt.right
            val childBottom = childAt.bottom

            val headerDrawLefl = rv.paddingLeft + indent
            // Centres the icon on the row's midpoint; for example, childTop 200, height 100 and
            // iconSize 45 give 250 − 22 = 228 to 250 + 22 = 272.
            headerDrawable.setBounds(
                headerDrawLefl,
                childTop + childHeight / 2 - iconSize / 2,
                headerDrawLefl + iconSize,
                childTop + childHeight / 2 + iconSize / 2
            )
            // The same Drawable serves every row, so setBounds must come before each draw to move
            // it.
            headerDrawable.draw(c)
            Log.d(
                logTag,
                "-----onDraw() childWidth=$childWidth,childHeight=$childHeight,childTop=$childTop," +
                        "childRight=$childRight,childBottom=$childBottom,childLeft=$headerDrawLefl"
            )
        }

        Log.d(
            logTag,
            "onDraw() called with: height = ${rv.height}, width = ${rv.width}, childCount = $childCount"
        )
    }

}
