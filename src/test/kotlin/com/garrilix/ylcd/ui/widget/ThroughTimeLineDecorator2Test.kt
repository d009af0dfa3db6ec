/*
 * A Robolectric test with native graphics that lays out a padded RecyclerView of three 100x50 rows
 * and then calls ThroughTimeLineDecorator2.onDraw on a 100x300 bitmap canvas. The node drawable
 * counts its own draw calls, so the count shows how many rows got a node. Reading the canvas clip
 * bounds afterwards shows whether the decorator left the canvas clipped.
 */
package com.garrilix.ylcd.ui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThroughTimeLineDecorator2Test {
    @Test
    fun theFooterGetsNoNodeAndThePaddingClipEndsWithTheDraw() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // There are 10 px of padding at the top and the bottom. That leaves 280 px for rows,
            // so all three 50 px rows are laid out.
            setPadding(0, 10, 0, 10)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 50) }) {}
            }
            // The list is measured and laid out by hand so that its child views exist before
            // onDraw runs. Without this step the list has no children to decorate.
            measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
            layout(0, 0, 100, 300)
        }
        var nodes = 0
        val node = object : ColorDrawable(Color.RED) {
            // ColorDrawable reports -1 as its intrinsic size, so an 8x8 size is given here for the
            // decorator to use.
            override fun getIntrinsicWidth() = 8
            override fun getIntrinsicHeight() = 8
            // Each draw call adds one to nodes, which lets the test count rows with a node.
            override fun draw(canvas: Canvas) = super.draw(canvas).also { nodes++ }
        }
        val canvas = Canvas(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888))
        ThroughTimeLineDecorator2(node, ColorDrawable(Color.GRAY)) { 0 }.onDraw(canvas, list, RecyclerView.State())
        // With no item filter the list counts as having a footer: its two rows get nodes, the footer none.
        assertEquals(2, nodes)
        // After drawing, the clip must be back to the whole bitmap, so the padding clip does not
        // outlast onDraw.
        assertEquals(Rect(0, 0, 100, 300), canvas.clipBounds)
    }
}
