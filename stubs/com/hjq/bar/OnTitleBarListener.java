// Stand-in for hjq TitleBar (not served): the title bar's click listener.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }
}
