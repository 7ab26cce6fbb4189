/*
 * Receives the WeChat SDK's payment result and answers with a message and navigation. onCreate and
 * onNewIntent pass the intent to the IWXAPI, which calls onResp. It handles only responses of the
 * pay command type, and any other type leaves the activity open. On success it refreshes user data
 * and picks the next screen from App.ORIGINAL_PAY_OPEN and App.PAY_CHANNEL. Cancel, error and
 * unknown codes show a toast and close.
 */
package com.ixnerel.videos.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.presenter.BaseUserPresenter;
import com.ixnerel.videos.view.activity.personal_model.PaySuccessActivity;
import com.ixnerel.videos.view.activity.protection_model.MyWalletActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private IWXAPI api;
    /**
     * Created with the activity and used only after a successful payment, to request fresh data
     * for the stored user.
     */
    private BaseUserPresenter baseUserPresenter = new BaseUserPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // -2 and -1 are the SDK's user-cancel and common-error codes, and 0 is success.
                case -2:
                    Toast.makeText(this, getString(R.string.pay_chacel), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -1:
                    Toast.makeText(this, getString(R.string.pay_exception), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 0:
                    ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_success1));
                    baseUserPresenter.getUserData(PaperUtils.readUserData().getUserid());
                    // Trace: ORIGINAL_PAY_OPEN 0 opens PaySuccessActivity. Value 2 finishes and
                    // returns at once, skipping destroyActivity below. Any other value with
                    // PAY_CHANNEL 1 opens MyWalletActivity, for example 1 and 1. Otherwise nothing
                    // opens before finish().
                    if(App.ORIGINAL_PAY_OPEN == 0){
                        startActivity(new Intent(this, PaySuccessActivity.class));
                    }else if(App.ORIGINAL_PAY_OPEN == 2){
                        finish();
                        return;
                    }else if(App.PAY_CHANNEL == 1){
                        Intent intent = new Intent(this, MyWalletActivity.class);
                        // CLEAR_TOP closes any activities above an existing MyWalletActivity in
                        // the task, so that instance comes to the front instead of a duplicate
                        // being stacked on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    finish();
                    // Also closes the screen the app registered under this key, so that
                    // pay-channel screen does not remain after payment.
                    App.destroyActivity("choose_pay_channel_activity");
                    break;
                default:
                    Toast.makeText(this, getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    }
}
