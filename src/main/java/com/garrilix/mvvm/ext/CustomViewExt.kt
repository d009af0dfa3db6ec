/*
 * Small view setup helpers that configure their receiver: RecyclerView wiring, ViewPager2 paging
 * over a fixed fragment list, and long-press handling for bottom navigation.
 */
package com.garrilix.mvvm.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Sets the layout manager and adapter; [isScroll] turns nested scrolling on or off. */
fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** init under the name the wallpaper page uses. */
fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean) =
    init(layoutManager, adapter, isScroll)

/** Pages the fragments, one per page. */
fun ViewPager2.setupViewPager(activity: FragmentActivity, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size

        // Hands out the list's own instances rather than a new fragment per call.
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/** Stops the long-press tooltips of the given items. */
fun BottomNavigationView.setupBottomNav(vararg itemIds: Int) {
    // A long-click listener returning true consumes the press, so no tooltip shows; ids without a
    // view are skipped.
    itemIds.forEach { findViewById<View>(it)?.setOnLongClickListener { true } }
}
