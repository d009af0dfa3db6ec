// Stand-in for JetpackMvvm (not served): density and inflater helpers.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View

fun View.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

val Context.layoutInflater: LayoutInflater?
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
