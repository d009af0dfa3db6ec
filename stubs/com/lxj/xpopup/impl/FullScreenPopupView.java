// Stand-in for the XPopup library (not served): a popup filling the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
        getPopupContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
