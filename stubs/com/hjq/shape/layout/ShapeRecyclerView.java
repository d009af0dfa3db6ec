// Stand-in for hjq ShapeView (not served): a RecyclerView whose background is drawn from its shape_* attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRecyclerView extends RecyclerView {
    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawableBuilder.apply(this, attrs);
    }
}
