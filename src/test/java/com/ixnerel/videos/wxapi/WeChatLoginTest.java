/*
 * Tests WeChat login and WeChat's pay callback end to end under Robolectric. Each test builds the
 * Intent WeChat would send back with fromWeChat, starts the entry activity with it, and then
 * checks toasts, which activities are finishing and what login state was stored. The login test
 * also walks the app's own screens up to the WeChat button and reads the user the backend stored.
 * Every test runs against a backend started in startBackend and stopped in stopBackend.
 */
package com.ixnerel.videos.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login, and WeChat's pay callback. The WeChat app is a host that isn't here: its
 * part is the Intent it sends back to the app's entry activities, built here as the OpenSDK's
 * IWXAPI.handleIntent reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    /**
     * Package name sent as the sender's package in the extras and passed to the checksum call with
     * the same content and SDK version.
     */
    private static final String WECHAT = "com.tencent.mm";

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Stored before each test starts any activity, so every test begins with the same flags
        // whatever an earlier test left.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
    }

    @After
    public void stopBackend() {
        // Activities are closed before the server that the login flow calls is stopped.
        Driver.closeAll();
        backend.stop();
    }

    /**
     * What WeChat sends to an entry activity: the response's bundle with WeChat's token, package,
     * SDK version and the message checksum the SDK's channel computes over them.
     */
    private static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's own fields (errCode, code, state) first; the WeChat keys
        // below are added beside them in the same bundle.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        extras.putString(ConstantsAPI.CONTENT, content);
        extras.putInt(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        extras.putString(ConstantsAPI.APP_PACKAGE, WECHAT);
        extras.putByteArray(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, WECHAT));
        // An explicit component Intent, so it reaches this exact entry activity in the app under
        // test.
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras);
    }

    /**
     * Only errCode and code vary between tests; the cancel test passes a null code with
     * ERR_USER_CANCEL.
     */
    private static SendAuth.Resp authorization(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "vision_test";
        return resp;
    }

    /**
     * Reads the manifest's exported flag for the entry activity; the tests assert it is true
     * before starting the activity with an Intent built as if from another app.
     */
    private static boolean exported(Class<? extends Activity> entry) throws PackageManager.NameNotFoundException {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), entry), 0).exported;
    }

    @Test
    public void weChatsAuthorizationLogsTheUserInAndReturnsToMain() throws Exception {
        // Tab index 3 holds the mine page whose avatar opens the code-login screen.
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Ui.tap(main.findViewById(R.id.rl_mine_icon));
        VerifyCodeLoginActivity login = Driver.next(VerifyCodeLoginActivity.class);
        Ui.tap(login.findViewById(R.id.iv_login_wechat));
        // With no WeChat app in the test environment, the button only shows the install toast; the
        // rest of the flow is WeChat's reply, built below.
        assertEquals(login.getString(R.string.install_wechat), ShadowToast.getTextOfLatestToast());

        assertTrue(exported(WXEntryActivity.class));
        WXEntryActivity entry = Driver.start(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, authorization(BaseResp.ErrCode.ERR_OK, "wx-code-1")));
        // Login completes asynchronously, so this polls until App.isLogin turns true before
        // anything is checked.
        Ui.until(() -> App.isLogin);

        // The backend stores the user under openid "wx-code-1", the authorization code sent above,
        // and the app must have saved that user's new loginKey.
        JsonObject user = backend.store.find("users", "openid", "wx-code-1");
        assertEquals(user.get("loginKey").getAsString(), PaperUtils.readLoginKey());
        assertEquals(main.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // Both the entry activity and the login screen finish, leaving MainActivity on top.
        assertTrue(entry.isFinishing());
        assertTrue(login.isFinishing());
        Driver.back(main);
        // After going back, the mine page shows the username that the backend made for this user.
        assertEquals(user.get("username").getAsString(), ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void aCancelledAuthorizationClosesTheScreenAndLogsNobodyIn() {
        // No waiting is needed here: the cancel path finishes the entry at once and never reaches
        // the backend.
        WXEntryActivity entry = Driver.start(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, authorization(BaseResp.ErrCode.ERR_USER_CANCEL, null)));

        assertTrue(entry.isFinishing());
        assertFalse(App.isLogin);
        assertNull(PaperUtils.readUserData());
    }

    @Test
    public void aCancelledWeChatPaymentSaysSoAndOpensNoSuccessScreen() throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        assertTrue(exported(WXPayEntryActivity.class));
        WXPayEntryActivity entry = Driver.start(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp));

        assertEquals(entry.getString(R.string.pay_chacel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // Null means no activity was started at all, so no success screen was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
