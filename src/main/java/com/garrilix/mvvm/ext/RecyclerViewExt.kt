package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets the layout manager and adapter; [isScroll] turns nested scrolling on or off. */
fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean) = apply {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
}
