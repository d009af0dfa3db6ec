// Stand-in for hjq ShapeView (not served): draws a view's background from its shape_* attributes.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public final class ShapeDrawableBuilder {
    private ShapeDrawableBuilder() {
    }

    /** Sets a rounded solid background when any shape_* attribute is given. */
    public static void apply(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        try {
            if (a.getIndexCount() == 0) return;
            GradientDrawable d = new GradientDrawable();
            // Reads only the solid colour and radius; ShapeView also supports stroke, gradient,
            // shadow and state colours.
            d.setColor(a.getColor(R.styleable.ShapeView_shape_solidColor, 0));
            d.setCornerRadius(a.getDimension(R.styleable.ShapeView_shape_radius, 0));
            view.setBackground(d);
        } finally {
            a.recycle();
        }
    }
}
