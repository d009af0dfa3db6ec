// Stands in for the YiDun one-tap phone login SDK: onePass reports that the user confirmed the
// one-tap check, with a fresh token.
package com.netease.nis.quicklogin;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class QuickLogin {
    public interface QuickLoginTokenListener {
        void onGetTokenSuccess(String ydToken, String accessCode);

        void onGetTokenError(String ydToken, int code, String msg);
    }

    private static final QuickLogin INSTANCE = new QuickLogin();

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void onePass(QuickLoginTokenListener listener) {
        // Never calls onGetTokenError, whereas the SDK reports carrier or network failures there.
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onGetTokenSuccess(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
    }
}
