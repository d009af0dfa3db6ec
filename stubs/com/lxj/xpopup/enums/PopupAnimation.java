// Stand-in for the XPopup library (not served): popup animation kinds (this stand-in shows popups without animating).
package com.lxj.xpopup.enums;

/**
 * Holds only one of the library's many animation kinds.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter
}
