/*
 * Handles the WeChat SDK callback after the app has sent a WeChat request: onCreate and
 * onNewIntent pass the incoming intent to the SDK, which calls back onReq or onResp here. A
 * successful auth response whose state contains the bind marker is posted as a BindWXEvent on the
 * default EventBus, and every onResp branch finishes the activity. The isFirstResume flag makes a
 * later resume finish it too.
 */
package com.daltalin.ylcd.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldeza.home.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private String logTag = "JLWXEntryActivity";
    private boolean isFirstResume = true;

    /**
     * Returns the SDK's installed check and shows a short toast when it is false, leaving the
     * caller to finish.
     */
    private boolean checkWxInstalled(Context context, IWXAPI api) {
        boolean ret = api.isWXAppInstalled();
        if (!ret) {
            ToastUtils.showShort("微信客户端未安装，请确认");
        }
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // The intent goes to the SDK before the install check, so any callback it carries is
        // dispatched before a possible finish.
        api.handleIntent(getIntent(), this);
        if (!checkWxInstalled(WXEntryActivity.this, api)) {
            finish();
        }
        isFirstResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.d(logTag, "------- req.getType() " + req.getType());
        req.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d(logTag, "------- resp.errCode " + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                // Only an auth response carries a code and a state; any other response just finishes.
                if (!(resp instanceof SendAuth.Resp)) {
                    finish();
                    break;
                }
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                String code = authResp.code;
                String state = authResp.state;
                // Auth responses whose state lacks the bind marker finish without posting any
                // event.
                if (state.contains("wechat_sdk_bind")) {
                    // strip the 16-character bind prefix from the state
                    state = state.length() > 16 ? state.substring(16) : "";
                    // For a 20-character state the posted state is its last 4 characters; a state
                    // of 16 characters or fewer posts an empty string.
                    EventBus.getDefault().post(new BindWXEvent(code, state));
                }
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                //取消
                finish();
                Toast.makeText(WXEntryActivity.this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                LogUtils.d(logTag, "------- BaseResp.ErrCode.ERR_USER_CANCEL   ");
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                finish();
                //拒绝
                Toast.makeText(WXEntryActivity.this, R.string.auth_failure, Toast.LENGTH_SHORT).show();
                LogUtils.d(logTag, "------- ERR_AUTH_DENIED  ");
                break;
            }
            // Any other error code finishes silently apart from the log line.
            default:
                finish();
                LogUtils.d(logTag, "------- quxiao ");
                break;
        }
    }

    @Override
    public void onResume() {
        // Trace: onCreate leaves the flag false, the first resume after creation flips it to true,
        // and the resume after that finishes the activity.
        if (isFirstResume) {
            finish();
        } else {
            isFirstResume = !isFirstResume;
        }
        super.onResume();
    }
}
