package com.garrilix.ylcd.ui.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.garrilix.ylcd.R
import kotlin.math.min

/**
 * Draws a ring whose arc shows progress, a white track under it, a dot at the arc start and a
 * bitmap in the middle, all around the view center.
 */
class BatteryCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Paint for the main ring progress
    lateinit var ringPaint: Paint

    // Paint for the background track of the ring
    lateinit var backgroundPaint: Paint

    // Paint for the indicator point at the start of the arc
    lateinit var pointPaint: Paint

    // The view's width and height
    var vWidth = 0
    var vHeight = 0

    // The outer radius of the ring
    var vRadius = 0f

    // The stroke width of the ring
    var vRingWidth = 0f

    // The bitmap to display in the center
    var centerBitmap = BitmapFactory.decodeResource(resources, R.drawable.pic_sd_ylcd)

    // The progress value from 0.0 to 1.0
    var progress = 0.7f

    init {
        // Main progress ring paint
        ringPaint = Paint().apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            // Centered at (0, 0) because onDraw moves the origin to the view center. The first and
            // last colors match, so no seam shows where the sweep wraps.
            shader = SweepGradient(
                0f, 0f,
                intArrayOf(
                    0xFFA5F893.toInt(), // 浅绿色
                    0xFF1EBFA8.toInt(), // 主色
                    0xFFA5F893.toInt()  // 浅绿色
                ),
                null
            )
        }

        // Indicator point paint (白色小圆点)
        pointPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }

        // Background track paint (白色底圈)
        backgroundPaint = Paint().apply {
            color = Color.WHITE
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    private fun drawRing(canvas: Canvas?) {
        canvas?.save()
        // 0° now points to 12 o'clock, so the arc and the dot at (end, 0) start at the top and the
        // arc grows clockwise.
        canvas?.rotate(-90f)
        // Inset by half the stroke so the stroke's outer edge meets vRadius. For example, radius
        // 140 and ring width 20 give a rect from -130 to 130.
        val start = -(vRadius - vRingWidth / 2)
        val end = vRadius - vRingWidth / 2

        // 1. 底圈
        canvas?.drawArc(
            start, start, end, end, 0f, 360f, false, backgroundPaint
        )
        // 2. 进度弧
        canvas?.drawArc(
            start, start, end, end, 0f, progress * 360f, false, ringPaint
        )
        // 3. 进度点
        canvas?.drawCircle(end, 0f, vRingWidth * 0.35f, pointPaint)

        // Undoes only the rotation; the center translation from onDraw stays for the bitmap.
        canvas?.restore()
    }

    private fun drawCenterBitmap(canvas: Canvas?) {
        canvas ?: return
        val srcRect = Rect(0, 0, centerBitmap.width, centerBitmap.height)
        // Square with half-side 0.7 × radius (radius 140 gives 196×196). The bitmap is stretched
        // to it whatever its aspect ratio.
        val dstRect = (vRadius * 0.7f).toInt().let {
            Rect(-it, -it, it, it)
        }
        canvas.drawBitmap(centerBitmap, srcRect, dstRect, ringPaint)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.translate(vWidth / 2f, vHeight / 2f)
        drawRing(canvas)
        drawCenterBitmap(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.vWidth = w
        this.vHeight = h
        // The smaller side sets the radius so the ring fits. Ring width is radius / 7, so a
        // 300×400 view gives radius 150 and width about 21.4.
        vRadius = min(h, w) / 2f
        vRingWidth = vRadius / 7
        // Stroke widths depend on the size, so they are set here rather than in init.
        ringPaint.strokeWidth = vRingWidth
        backgroundPaint.strokeWidth = vRingWidth

    }

    // 外部调用方法，方便设置进度，自动刷新
    fun updateProgress(newProgress: Float) {
        // Not clamped. 1.0 is a full circle, and a sweep of 360° or more draws the whole oval.
        progress = newProgress
        invalidate() // 触发重绘
    }

}
