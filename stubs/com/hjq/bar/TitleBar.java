// Stand-in for hjq TitleBar (not served): a bar with a back ("返回") view on the left and its title
// (attribute title) in the middle.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.R;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setMinimumHeight(pad * 3);
        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF222222);
        // Only the title attribute is read; hjq TitleBar's other attributes, such as its left and
        // right titles, icons and style, are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getText(R.styleable.TitleBar_title));
        a.recycle();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftView = new TextView(context);
        // hjq TitleBar shows a back-arrow icon on the left by default; this stub shows fixed text
        // instead.
        leftView.setText("返回");
        leftView.setTextColor(0xFF222222);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(pad, 0, pad, 0);
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
