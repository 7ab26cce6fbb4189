/*
 * Receives the WeChat SDK's answer to a login authorization request and turns a successful answer
 * into an app login. onCreate and onNewIntent hand the incoming intent to the IWXAPI, which calls
 * back onResp. The one-time auth code goes to the login presenter, which reports back through
 * onQrCodeLoginSuccess. A result other than OK closes the activity, and so does an intent the SDK
 * declines.
 */
package com.ixnerel.videos.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.presenter.LoginPresenter;
import com.ixnerel.videos.presenter.impl.LoginPresenterImpl;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.WxLoginView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, WxLoginView {

    private IWXAPI api;
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        // The presenter must exist before handleIntent runs below, because onResp, which
        // handleIntent can trigger, uses it.
        loginPresenter = new LoginPresenterImpl(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        try {
            // handleIntent returns false when the intent carries nothing the SDK can dispatch, so
            // there is no result to wait for and the activity closes.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer one rather
        // than the intent that first started the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Each error code other than ERR_OK ends in finish(), so cancel, denial and any other
        // failure close the screen without a message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The progress dialog stays up until onQrCodeLoginSuccess dismisses it.
                getLoadingProgress().show();
                // Assumes the response comes from a SendAuth login request, since it is cast to
                // SendAuth.Resp to read the code.
                String code = ((SendAuth.Resp) baseResp).code;
                loginPresenter.qrCodeLogin(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onQrCodeLoginSuccess() {
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.login_success));
        // The global login flag is set before returning to MainActivity, so that screen sees the
        // user as logged in.
        App.isLogin = true;
        AppManagerUtil.getAppManager().returnToActivity(MainActivity.class);
    }

}
