/*
 * Shows the invite screen with its finish text hidden. A tap on the share view opens a share
 * popup. The popup is built once in initView, and every tap on tv_share shows that same instance,
 * so it has to exist before any click can arrive.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.dialog.SharePop;

public class InviteFriendActivity extends BaseActivity {
    /**
     * Created in initView and reused by every share tap.
     */
    private BasePopupView mPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend,true);
        initView();
    }

    private void initView(){
        setMyTitle(getString(R.string.invite_friend));
        setFinishTextVisible(View.GONE);
        // dismissOnTouchOutside(false) keeps the share popup open when the user taps outside it.
        mPopupView = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(new SharePop(this,this));
    }

    //沉浸式状态栏
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    //点击事件
    @OnClick({R.id.tv_share})
    @Override
    public void onClick(View v) {
        // tv_share is the only bound id here, so any other id does nothing.
        switch (v.getId()){
            case R.id.tv_share:
                mPopupView.show();
                break;
        }
    }
}
