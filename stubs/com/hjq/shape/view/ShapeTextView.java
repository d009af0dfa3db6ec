// Stand-in for hjq ShapeView (not served): a TextView whose background is drawn from its shape_* attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawableBuilder.apply(this, attrs);
    }
}
