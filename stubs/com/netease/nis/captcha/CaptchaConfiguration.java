// Stands in for the NetEase (YiDun) captcha SDK: a captcha's settings.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder b) {
        captchaId = b.captchaId;
        listener = b.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /** Kept in the settings only: the stand-in shows no captcha view. */
        public Builder size(String size) {
            return this;
        }

        /**
         * Ignored here; in the SDK this picks the ordinary or the no-sense captcha mode.
         */
        public Builder mode(ModeType mode) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored here, unlike the SDK's load timeout.
         */
        public Builder timeout(long millis) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
