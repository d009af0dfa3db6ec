/*
 * Draws a battery outline filled up to level percent, with the fill's top edge a sine wave shifted
 * by phase and the level text centred. While the view is attached, an infinite 2-second animator
 * sweeps phase through one period, redraws each frame and calls the listener on each repeat. level
 * stays 0 until refreshBattery reads it.
 */
package com.garrilix.walk.home.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.garrilix.common.utils.BatteryUtils
import kotlin.math.sin

/**
 * The earn home's battery: filled to the battery level with a moving wave and the level in the
 * middle. Each round of the wave (2 s) tells the [WaveAnimatorReplaceListener].
 */
class HomeBatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface WaveAnimatorReplaceListener {
        fun onWaveReplace()
    }

    var level = 0
        private set
    private var phase = 0f
    private var listener: WaveAnimatorReplaceListener? = null
    private val wave = Path()
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4CD964") }
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f; color = Color.GRAY }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 48f }
    /**
     * One full period per round, so the wave moves one wavelength each 2 s and loops without a
     * jump.
     */
    private val animator = ValueAnimator.ofFloat(0f, (2 * Math.PI).toFloat()).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { phase = it.animatedValue as Float; invalidate() }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                listener?.onWaveReplace()
            }
        })
    }

    fun setWaveAnimatorReplaceListener(listener: WaveAnimatorReplaceListener) {
        this.listener = listener
    }

    /** Reads the battery level again and redraws. */
    fun refreshBattery() {
        level = BatteryUtils.getBatteryLevel(context)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Started on attach and cancelled on detach, so no frames or listener calls happen outside
        // a window.
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Height 400 at level 75 gives a top of 100, so the lower three quarters are filled.
        val top = h * (100 - level) / 100
        wave.reset()
        wave.moveTo(0f, h)
        var x = 0f
        // Steps 4 px at a time with an 8 px sine offset; x/w spans one period, so one wave covers
        // the width.
        while (x <= w) {
            wave.lineTo(x, top + 8 * sin(x / w * 2 * Math.PI.toFloat() + phase))
            x += 4f
        }
        // Closing down to the bottom corners turns the wave line into a filled shape.
        wave.lineTo(w, h)
        wave.close()
        canvas.drawPath(wave, fill)
        canvas.drawRoundRect(3f, 3f, w - 3, h - 3, 24f, 24f, frame)
        // Adding a third of the text size lowers the baseline so the text sits roughly centred.
        canvas.drawText("$level%", w / 2, h / 2 + text.textSize / 3, text)
    }
}
