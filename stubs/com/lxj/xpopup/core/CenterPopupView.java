// Stand-in for the XPopup library (not served): a popup centred on the screen, at most 72% of its width by default.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    /** The root of the inflated getImplLayoutId() layout, set before onCreate(). */
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        contentView = getPopupImplView();
        if (contentView != null) ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = Gravity.CENTER;
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth == 0 ? (int) (getResources().getDisplayMetrics().widthPixels * 0.72f) : popupInfo.maxWidth;
    }
}
