/*
 * Computes each item's offsets in a vertical grid from its column alone.
 */
package com.garrilix.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid gaps: spacing between columns and below each row, edgeSpacing left of the first column
 * and right of the last, with equal room left for every column. includeEdge adds spacing above
 * the first row.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Each column gets perItem of total side offset, so all columns end up equally wide. E.g.
        // with 3 columns, spacing 10 and edge 20, perItem is 20, the lefts are 20, 10, 0 and the
        // rights 0, 10, 20.
        val perItem = (2 * edgeSpacing + (spanCount - 1) * spacing) / spanCount
        outRect.left = edgeSpacing + column * (spacing - perItem)
        outRect.right = perItem - outRect.left
        if (includeEdge && position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
