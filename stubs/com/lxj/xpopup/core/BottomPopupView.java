// Stand-in for the XPopup library (not served): a popup across the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Unlike the library's bottom popup, this one cannot be dragged down to dismiss.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        getPopupContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }
}
