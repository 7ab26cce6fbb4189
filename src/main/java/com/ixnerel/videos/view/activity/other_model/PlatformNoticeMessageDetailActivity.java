/*
 * Shows one platform notice. The title and id come from the launching intent, and the id is sent
 * to PlatformNoticeMessageDetailPresenter. The presenter's success callback fills the head image,
 * title, time and web content, while the failure callback leaves the screen unchanged.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.NoticeMessageDetailBean;
import com.ixnerel.videos.presenter.PlatformNoticeMessageDetailPresenter;
import com.ixnerel.videos.presenter.impl.PlatformNoticeMessageDetailImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.PlatformNoticeMessageDetailView;
import com.ixnerel.videos.view.widget.CustomWebView;
import com.ixnerel.videos.view.widget.RoundImageView;

public class PlatformNoticeMessageDetailActivity extends BaseActivity implements PlatformNoticeMessageDetailView {

    @BindView(R.id.riv_head)
    RoundImageView roundImageView;
    @BindView(R.id.tv_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.web_content)
    CustomWebView customWebView;

    private String messageTitle;
    private int noticeMessageId;
    private PlatformNoticeMessageDetailPresenter platformNoticeMessageDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_notice_message_detail);
        // Both values are read from the intent extras; a missing id becomes -1 and is still passed
        // to the presenter.
        messageTitle = getIntent().getExtras().getString("platform_notice_message_title");
        noticeMessageId = getIntent().getExtras().getInt("platform_notice_message_id", -1);
        // The header is set only for a non-empty title; otherwise it is left untouched.
        if (!TextUtils.isEmpty(messageTitle)) {
            setMyTitle(messageTitle);
        }
        roundImageView.setType(0);
        initData();
    }

    private void initData() {
        // The presenter is created lazily, so a repeated initData reuses it and only sends a new
        // request.
        if (platformNoticeMessageDetailPresenter == null) {
            platformNoticeMessageDetailPresenter = new PlatformNoticeMessageDetailImpl(this);
        }
        platformNoticeMessageDetailPresenter.requestNoticeMsgDetail(noticeMessageId);
    }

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

    @Override
    public void requestDetailContentSuc(NoticeMessageDetailBean noticeMessageDetailBean) {
        // A null bean changes nothing on screen.
        if (noticeMessageDetailBean != null) {
            ImageLoaderUtils.loadImage(this, roundImageView, noticeMessageDetailBean.getMessagePhoto());
            Log.d("print", "requestDetailContentSuc: " + noticeMessageDetailBean.getMessageName());
            tvTitle.setText(noticeMessageDetailBean.getMessageName());
            tvTime.setText(DateUtils.convertTimeToAll(noticeMessageDetailBean.getCreateTime()));
            // The web view gets content and contentUrl joined into one HTML string, with content
            // first.
            customWebView.setHtml(noticeMessageDetailBean.getContent() + noticeMessageDetailBean.getContentUrl());
        }
    }

    @Override
    public void requestDetailContentFail(String msg) {

    }
}
