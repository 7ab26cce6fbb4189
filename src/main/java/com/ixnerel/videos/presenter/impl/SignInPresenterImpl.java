/*
 * Drives the sign-in and lucky-draw screen by turning each view request into one server call and
 * forwarding the outcome to SignInView. Every method follows the same path: optionally build a
 * fastjson body, call UserDataApi or OtherApi with an OnHttpFinishListener, then call the matching
 * success or fail method on the view. On failure only the exception message is passed on. Each
 * callback checks the view for null first. No state is kept between calls, and nothing in this
 * class requires a call order.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.MyPrizeBean;
import com.ixnerel.videos.model.bean.bean.PrizeResultBean;
import com.ixnerel.videos.model.bean.bean.PrizeWinnerBean;
import com.ixnerel.videos.model.bean.resp.LuckyDrawPrizeResp;
import com.ixnerel.videos.model.bean.resp.SignInConfigResp;
import com.ixnerel.videos.model.bean.resp.UserSignInResp;
import com.ixnerel.videos.presenter.SignInPresenter;
import com.ixnerel.videos.view.activity.view.SignInView;

import java.util.List;

public class SignInPresenterImpl extends BaseUserDiamondsPresenterImpl<SignInView> implements SignInPresenter {

    /**
     * A second reference to the same view that was given to the base constructor; the callbacks
     * below use this one.
     */
    private SignInView mView;

    public SignInPresenterImpl(SignInView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getPrizeList() {
        UserDataApi.getPrizeList(new OnHttpFinishListener<List<PrizeWinnerBean>>() {
            @Override
            public void onSuccess(List<PrizeWinnerBean> prizeWinnerBeans) {
                // Each callback guards against a null view before forwarding the result, and the
                // fail callbacks do the same.
                if(mView != null){
                    mView.getPrizeListSuccess(prizeWinnerBeans);
                }
            }
            @Override
            public void onFail(MyException e) {
                if(mView != null){
                    // Failures reach the view only as the exception's message text; the
                    // MyException itself is not passed on.
                    mView.getPrizeListFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void signIn(String time) {
        JSONObject object = new JSONObject();
        // The caller's time string is sent unchanged as the only field, under the key "time".
        object.put("time",time);
        UserDataApi.requestToDaySignIn(object.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                if(mView != null){
                    // The raw server string is forwarded as-is; interpreting it is left to the
                    // view.
                    mView.signSuccess(s);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView != null){
                    mView.signFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取签到状态
     * @param time 时间戳
     */
    @Override
    public void getSignInData(long time) {
        JSONObject object = new JSONObject();
        // The timestamp is boxed as a Long so fastjson writes it as a JSON number under
        // "timeType"; for example, a time of 123 becomes {"timeType":123}.
        object.put("timeType",Long.valueOf(time));
        UserDataApi.requestSignInData(object.toJSONString(), new OnHttpFinishListener<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> date) {
                if(mView!= null){
                    // The list of integers from the server goes to the view unchanged, with no
                    // sorting or filtering here.
                    mView.getSignDateSuccess(date);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView!= null){
                    mView.getSignDateFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取抽奖数据
     */
    @Override
    public void getLuckDrawList() {
        // No request body is needed; the draw configuration comes back as a single
        // LuckyDrawPrizeResp.
        OtherApi.requestLuckDrawData(new OnHttpFinishListener<LuckyDrawPrizeResp>() {
            @Override
            public void onSuccess(LuckyDrawPrizeResp configRespBean) {
                if(mView!= null){
                    mView.getLuckDrawSuccess(configRespBean);
                }
            }
            @Override
            public void onFail(MyException e) {
                if(mView!= null){
                    mView.getLuckDrawFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 请求抽取奖品
     * @param password
     */
    @Override
    public void getLuckDrawResult(String password) {
        JSONObject object = new JSONObject();
        // The password is passed through StringUtil.makeMd5 before it goes into the body. The body
        // therefore carries the derived value under "payPassword", not the text the user typed.
        object.put("payPassword", StringUtil.makeMd5(password));
        UserDataApi.getLuckDrawResult(object.toJSONString(), new OnHttpFinishListener<PrizeResultBean>() {
            @Override
            public void onSuccess(PrizeResultBean data) {
                if(mView!= null){
                    mView.getResultSuccess(data);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView!= null){
                    mView.getResultFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取我的的奖品
     */
    @Override
    public void getMyPrizeData() {
        // Sends no body; the user's prizes arrive as a list that is forwarded without changes.
        UserDataApi.getMyPrizeData(new OnHttpFinishListener<List<MyPrizeBean>>() {
            @Override
            public void onSuccess(List<MyPrizeBean> myPrizeBeans) {
                if(mView!= null){
                    mView.getMyPrizeSuccess(myPrizeBeans);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView!= null){
                    mView.getMyPrizeFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取签到配置数据
     */
    @Override
    public void getSignInConfigData() {
        // Sends no body; the whole sign-in configuration arrives as one SignInConfigResp.
        OtherApi.getSignInConfigData(new OnHttpFinishListener<SignInConfigResp>() {
            @Override
            public void onSuccess(SignInConfigResp configResp) {
                if(mView!= null){
                    mView.getConfigDataSuc(configResp);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView!= null){
                    mView.getConfigDataFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void canSignIn() {
        // Asks whether the user may sign in. Unlike signIn, it sends no body, and the reply is a
        // UserSignInResp object rather than a string.
        UserDataApi.requestCanSignIn(new OnHttpFinishListener<UserSignInResp>() {
            @Override
            public void onSuccess(UserSignInResp userSignInResps) {
                if(mView!= null){
                    mView.onRequestUserSignInSuc(userSignInResps);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView!= null){
                    mView.onRequestUserSignInFail(e.getMessage());
                }
            }
        });
    }

}
