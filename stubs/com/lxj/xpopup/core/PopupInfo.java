// Stand-in for the XPopup library (not served): the options a popup is shown with, with the library's defaults.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public int shadowBgColor = 0x7F000000;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public Boolean autoOpenSoftInput = false;
    public PopupAnimation popupAnimation;
    public int maxWidth, maxHeight, popupWidth;
}
