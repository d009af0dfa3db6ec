/*
 * Paints the timeline in onDraw, under the items: each visible child that is not excluded gets a
 * node placed vertically by offsetProvider, and divider segments centred on that node. An optional
 * ItemFilter chooses which positions to skip and whether the last adapter item is a footer; with
 * no filter a footer is assumed. Drawing stops at the last item, or at the one before the footer,
 * and only that item may get a shortened tail.
 */
package com.garrilix.ylcd.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a vertical timeline in the left padding area: one node per child at leftOffset, joined by
 * divider segments. nodeDrawable, divider and offsetProvider come from the constructor.
 */
public class ThroughTimeLineDecorator2 extends RecyclerView.ItemDecoration {
    /**
     * When true, the last drawn item gets a segment from its node down to bottomOffset above its
     * decorated bottom; when false the line ends at that node.
     */
    private boolean drawLastDivider;
    private Drawable nodeDrawable;
    private Drawable divider;
    /**
     * Horizontal distance from the left drawing edge, which is the padding or the view edge, to
     * the node's left side.
     */
    private int leftOffset;
    private int bottomOffset;
    private final Rect childBounds = new Rect();
    private OffsetProvider offsetProvider;
    private ItemFilter itemFilter;

    public ThroughTimeLineDecorator2(Drawable nodeDrawable, Drawable divider, OffsetProvider offsetProvider) {
        this.nodeDrawable = nodeDrawable;
        this.divider = divider;
        this.offsetProvider = offsetProvider;
    }

    /**
     * Reserves no space, so items must leave room for the timeline themselves.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
    }

    /**
     * With no filter the list is treated as ending in a footer, so the last adapter item never
     * gets a node.
     */
    private boolean hasFooter(@NonNull RecyclerView parent) {
        return this.itemFilter != null ? this.itemFilter.hasFooterView(parent) : true;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager != null) {
            int right;
            int left;
            int saveCount = canvas.save();
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            boolean hasfooter = this.hasFooter(parent);

            for (int i = 0, childCount = layoutManager.getChildCount(); i < childCount; ++i) {
                View child = layoutManager.getChildAt(i);
                // Excluded positions get neither node nor divider, but the loop moves on past
                // them.
                if (child != null && (this.itemFilter == null || !this.itemFilter.isExcluded(parent, layoutManager.getPosition(child)))) {
                    parent.getDecoratedBoundsWithMargins(child, this.childBounds);
                    // Adding translationY keeps the node moving with item animations.
                    int top = childBounds.top + Math.round(child.getTranslationY());
                    int nodeDrawableWidth = nodeDrawable.getIntrinsicWidth();
                    int nodeLeft = leftOffset + left;
                    int nodeTop = this.offsetProvider.getOffset(child) + top;
                    nodeDrawable.setBounds(nodeLeft, nodeTop, nodeLeft + nodeDrawableWidth, nodeTop + this.nodeDrawable.getIntrinsicHeight());
                    nodeDrawable.draw(canvas);
                    int dividerWidth = divider.getIntrinsicWidth();
                    // Worked numbers: left 16, leftOffset 0 and a node 20 wide give a node
                    // spanning 16..36 with centre 26; a divider 2 wide then spans 25..27.
                    int dividerLeft = this.nodeDrawable.getBounds().centerX() - (dividerWidth >> 1);
                    int dividerRight = dividerLeft + dividerWidth;
                    int position = layoutManager.getPosition(child);
                    // 第一个不绘制顶部分割线
                    if (position != 0) {
                        // 是否需要绘制顶部延伸分割线
                        boolean needDrawTop = this.itemFilter != null && !this.itemFilter.isExcluded(parent, layoutManager.getPosition(child) - 1);
                        // With no itemFilter this is false, so top segments are drawn only when a
                        // filter confirms that the previous position is included.
                        if (needDrawTop) {
                            divider.setBounds(dividerLeft, top, dividerRight,
                                    nodeDrawable.getBounds().top);
                            divider.draw(canvas);
                        }
                    }
                    // 最后一个判断有脚布局时特殊化处理
                    if (position == layoutManager.getItemCount() - 1
                            || position == layoutManager.getItemCount() - 2 && hasfooter) {
                        // 是否需要绘制底部延伸分割线
                        if (drawLastDivider) {
                            // With 10 items and a footer, position 8 is the last one drawn, and
                            // its tail stops bottomOffset pixels above its decorated bottom.
                            divider.setBounds(dividerLeft,
                                    nodeDrawable.getBounds().bottom, dividerRight,
                                    top + childBounds.height() - bottomOffset);
                            divider.draw(canvas);
                        }
                        // Reaching the last position ends the loop. When there is a footer, the
                        // second-to-last position counts as last, so the footer gets no node.
                        break;
                    }
                    // Ordinary items get a segment from the node bottom to the child's decorated
                    // bottom, which meets the next item's top segment.
                    divider.setBounds(dividerLeft, nodeDrawable.getBounds().bottom, dividerRight,
                            top + childBounds.height());
                    divider.draw(canvas);
                }
            }

            canvas.restoreToCount(saveCount);
        }
    }
    /**
     * Returns the distance in pixels from a child's decorated top to the top of its node.
     */
    public interface OffsetProvider {
        int getOffset(View view);
    }
    /**
     * This is a non-static inner class, so creating a subclass instance needs an enclosing
     * decorator instance.
     */
    public abstract class ItemFilter {
        public ItemFilter() {
        }

        public abstract boolean isExcluded(RecyclerView parent, int position);

        public abstract boolean hasFooterView(@NonNull RecyclerView parent);
    }
}
