// Stands in for the NetEase (YiDun) captcha SDK: validate() reports that the user solved the
// captcha, with a validate token "<captchaId>:<nonce>" for the app's server to check.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Shows the captcha; the user solves it, then it closes. */
    public void validate() {
        CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            c.listener.onReady();
            c.listener.onValidate("true", c.captchaId + ":" + UUID.randomUUID(), "");
            c.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    public void destroy() {
        configuration = null;
    }
}
