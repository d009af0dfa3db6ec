/*
 * Tests WXEntryActivity with authorization replies built as the WeChat SDK delivers them.
 * authResponse packs a SendAuth.Resp into a bundle, sends it through MMessageActV2 to this app's
 * package, and returns the intent Robolectric recorded as started; each test passes that intent to
 * buildActivity. A successful reply must post exactly one BindWXEvent on the default EventBus.
 * Cancel and denial replies must each show a toast, and the cancel case must also leave the
 * activity finishing.
 */
package com.daltalin.ylcd.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.garrilix.common.bean.walk.BindWXEvent;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Filled by onBindWx only while this object is registered on the bus; JUnit makes a new
     * instance per test, so the list starts empty each time.
     */
    private final List<BindWXEvent> events = new ArrayList<>();

    @Subscribe
    public void onBindWx(BindWXEvent event) {
        events.add(event);
    }

    /** WeChat's answer to an auth request, sent through the SDK's message channel. */
    public static Intent authResponse(int errCode, String state) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-code-1";
        resp.state = state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts an activity rather than returning one, so the intent is read
        // back from the shadow application's started-activity queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void bindResponsePostsTheCodeForThePosition() {
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildActivity(WXEntryActivity.class, authResponse(BaseResp.ErrCode.ERR_OK, "wechat_sdk_bind_10")).setup();
        } finally {
            // Unregistering in finally keeps this object off the shared default bus even if setup
            // throws.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals("wx-code-1", events.get(0).getCode());
        // The position is the state's suffix after wechat_sdk_bind_, here 10.
        assertEquals("10", events.get(0).getPosition());
    }

    @Test
    public void cancelAndDenialToastAndFinish() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class,
                authResponse(BaseResp.ErrCode.ERR_USER_CANCEL, "wechat_sdk_bind_10")).setup().get().isFinishing());
        assertTrue(ShadowToast.showedToast("已取消授权"));
        Robolectric.buildActivity(WXEntryActivity.class, authResponse(BaseResp.ErrCode.ERR_AUTH_DENIED, "wechat_sdk_bind_10")).setup();
        assertTrue(ShadowToast.showedToast("授权被拒绝"));
    }
}
