/*
 * Item decoration for a vertical list that sets each row's top and bottom offsets from its adapter
 * position.
 */
package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A vertical list's gap of [spacing] px between rows; [edge] px before the first and after the last row when [includeEdge]. */
class LinearSpacingItemDecoration(private val spacing: Int, private val edge: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        // Example with spacing 8, edge 16, includeEdge true and three rows: row 0 gets top 16,
        // rows 1 and 2 get top 8, and row 2 gets bottom 16.
        outRect.top = if (position == 0) (if (includeEdge) edge else 0) else spacing
        outRect.bottom = if (last && includeEdge) edge else 0
    }
}
