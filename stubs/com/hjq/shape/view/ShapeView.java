// Stand-in for hjq ShapeView (not served): a View whose background is drawn from its shape_* attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {
    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawableBuilder.apply(this, attrs);
    }
}
