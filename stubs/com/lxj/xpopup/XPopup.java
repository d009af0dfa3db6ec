// Stand-in for the XPopup library (not served): the builder that sets a popup's options.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        /** The popup takes its context from its own constructor. */
        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(Boolean value) {
            info.isDismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            info.isDismissOnTouchOutside = value;
            return this;
        }

        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        /** Kept in the options only: this stand-in has no drag gesture. */
        public Builder enableDrag(boolean value) {
            info.enableDrag = value;
            return this;
        }

        /** Kept in the options only: this stand-in never opens the soft keyboard. */
        public Builder autoOpenSoftInput(Boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        /** Nothing to move: this stand-in never opens the soft keyboard. */
        public Builder moveUpToKeyboard(Boolean value) {
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder maxWidth(int px) {
            info.maxWidth = px;
            return this;
        }

        public Builder maxHeight(int px) {
            info.maxHeight = px;
            return this;
        }

        public Builder popupWidth(int px) {
            info.popupWidth = px;
            return this;
        }

        /** Gives the popup these options; show() it afterwards. */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }
    }
}
