/*
 * A vertical two-line label: a key text in dark grey above a smaller, light grey value text, both
 * centred. Both texts come from the ckv_keytext and ckv_valuetext XML attributes when the view is
 * built. keyText and valueText keep the attribute values read at that moment, while setValue
 * changes only what the value line shows.
 */
package com.garrilix.ylcd.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.ylcd.R
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * Only the two-argument constructor exists, so the view is meant to be inflated from XML or given
 * an AttributeSet, which may be null.
 */
class ChargeKVView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val keyView: TextView
    private val valueView: TextView

    //键值
    var keyText: String? = null

    //内容值
    var valueText: String? = null

    /**
     * Writes straight to the value TextView and leaves valueText unchanged, so the two can differ
     * after this call; a null value clears the line instead of showing the "--" placeholder used
     * at inflation.
     */
    fun setValue(value: String?) {
        valueView.text = value
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        keyView = TextView(context).apply {
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#FF333333"))
        }
        valueView = TextView(context).apply {
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#FFA0A0A0"))
        }

        // The key view is added first, so it sits above the value in the vertical layout.
        addView(
            keyView,
            //左右全屏显示
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            })
        addView(
            valueView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Converts 5 dp to pixels for the device density to keep a gap between the key and
                // the value.
                topMargin = dp2px(5)
                gravity = Gravity.CENTER_HORIZONTAL
            })
        //获取自定义属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ChargeKVView)
        //获取键值
        keyText = ta.getString(R.styleable.ChargeKVView_ckv_keytext)
        //获取内容值
        valueText = ta.getString(R.styleable.ChargeKVView_ckv_valuetext)
        //设置键值
        keyView.text = ta.getString(R.styleable.ChargeKVView_ckv_keytext)
        //设置内容值
        valueView.text = valueText ?: "--"
        //回收TypedArray
        ta.recycle()
    }
}
