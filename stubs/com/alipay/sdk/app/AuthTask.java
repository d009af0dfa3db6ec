// Stands in for the Alipay SDK's authorisation: authV2 reports that the user authorised the app,
// with a fresh auth code in the result, as Alipay answers it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Always succeeds, ignoring authInfo, unlike Alipay's authV2, which can be cancelled.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + UUID.randomUUID().toString().replace("-", ""));
        result.put("memo", "");
        return result;
    }
}
