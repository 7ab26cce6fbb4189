/*
 * Two tabs share one screen: a paged RecyclerView of platform notices fetched through
 * PlatformNoticePresenter, and a PlatformMessageFragment that is added the first time its tab
 * opens. The presenter answers through requestPlatformNoticeSuc or requestPlatformNoticeFail.
 * These fill the adapter and move the shared pageInfoBean cursor, and load-more requests read that
 * same cursor. showTab and showNoticeContent make sure the list, the empty label and the message
 * container are visible only while their tab is selected.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.NoticeCenterBean;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.PlatformNoticeBean;
import com.ixnerel.videos.presenter.PlatformNoticePresenter;
import com.ixnerel.videos.presenter.impl.PlatformNoticePresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.PlatformNoticeAndMessageView;
import com.ixnerel.videos.view.adapter.PlatformNoticeAdapter;
import com.ixnerel.videos.view.fragment.PlatformMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice centre: a tab with the paged platform notices and a tab with the platform messages
 * (PlatformMessageFragment).
 */
public class NoticeActivity extends BaseActivity implements PlatformNoticeAndMessageView {

    private static final int TAB_NOTICE = 0;
    private static final int TAB_MESSAGE = 1;
    private static final String TAG_MESSAGE = "notice_message";

    private TextView tvTabNotice;
    private TextView tvTabMessage;
    private RecyclerView rvNotice;
    private TextView tvEmpty;
    private View flMessage;

    private PlatformNoticeAdapter noticeAdapter;
    private final List<PlatformNoticeBean> noticeList = new ArrayList<>();
    private PlatformNoticePresenter platformNoticePresenter;
    private final PageInfoBean pageInfoBean = new PageInfoBean();
    /**
     * -1 matches neither tab, so the first showTab(TAB_NOTICE) in onCreate gets past the same-tab
     * guard.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice, true);
        setMyTitle(getString(R.string.scr_notice_title));
        setFinishTextVisible(View.GONE);
        tvTabNotice = findViewById(R.id.tv_notice_tab_notice);
        tvTabMessage = findViewById(R.id.tv_notice_tab_message);
        rvNotice = findViewById(R.id.rv_notice);
        tvEmpty = findViewById(R.id.tv_notice_empty);
        flMessage = findViewById(R.id.fl_notice_message);
        tvTabNotice.setOnClickListener(this);
        tvTabMessage.setOnClickListener(this);
        initNoticeList();
        // The load-more listener set in initNoticeList reads this field only when it fires, and
        // onCreate has set it by then.
        platformNoticePresenter = new PlatformNoticePresenterImpl(this);
        showTab(TAB_NOTICE);
    }

    /** The notices are read again on every return, so a notice read in its detail loses its dot. */
    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load, since onCreate itself requests nothing.
        requestFirstPage();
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

    private void initNoticeList() {
        // Twenty per page. The same size is sent with each request and is compared with each
        // page's length to detect the end.
        pageInfoBean.setPageSize(20);
        noticeAdapter = new PlatformNoticeAdapter(noticeList);
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        rvNotice.setAdapter(noticeAdapter);
        noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page that the last successful answer advanced to; only
                // requestPlatformNoticeSuc moves the cursor.
                platformNoticePresenter.requestPlatformNoticeData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
            }
        });
        // A notice opens in full; reading it marks it read on the server.
        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taken from the adapter's current data, which setList and addData keep up to
                // date.
                PlatformNoticeBean notice = noticeAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("platform_notice_message_id", notice.getMessageId());
                bundle.putString("platform_notice_message_title", notice.getMessageName());
                startActivity(PlatformNoticeMessageDetailActivity.class, bundle);
            }
        });
        // Loading triggers on scrolling to the end, but not when the first page fails to fill the
        // screen.
        noticeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        noticeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void requestFirstPage() {
        // requestPlatformNoticeSuc checks the reset cursor with isFirstPage to decide whether the
        // answer replaces the list or is appended.
        pageInfoBean.reset();
        platformNoticePresenter.requestPlatformNoticeData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice_tab_notice:
                showTab(TAB_NOTICE);
                break;
            case R.id.tv_notice_tab_message:
                showTab(TAB_MESSAGE);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void showTab(int tab) {
        // Tapping the active tab again does nothing, so the colours and the fragment transaction
        // are not repeated.
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        boolean notice = tab == TAB_NOTICE;
        tvTabNotice.setTextColor(ContextCompat.getColor(this, notice ? R.color.colorPrimary : R.color.text_main));
        tvTabMessage.setTextColor(ContextCompat.getColor(this, notice ? R.color.text_main : R.color.colorPrimary));
        flMessage.setVisibility(notice ? View.GONE : View.VISIBLE);
        if (notice) {
            showNoticeContent();
        } else {
            rvNotice.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            // The fragment is looked up by tag so it is added only once, also after recreation,
            // when the fragment manager restores it.
            if (getSupportFragmentManager().findFragmentByTag(TAG_MESSAGE) == null) {
                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved; in that case the add is simply not kept in the saved state.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_notice_message, PlatformMessageFragment.newInstance(), TAG_MESSAGE)
                        .commitAllowingStateLoss();
            }
        }
    }

    private void showNoticeContent() {
        // Answers can arrive while the message tab is showing. The notice views then stay hidden
        // until showTab switches back and calls this again.
        if (currentTab != TAB_NOTICE) {
            return;
        }
        boolean empty = noticeAdapter.getData().isEmpty();
        rvNotice.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestPlatformNoticeSuc(NoticeCenterBean noticeCenterBean) {
        // A null body leaves both the list and the load-more state untouched.
        if (noticeCenterBean == null) {
            return;
        }
        List<PlatformNoticeBean> page = noticeCenterBean.getInformNoticeMessageVoList();
        if (page == null) {
            // A missing page list counts as an empty page, and the size check below then ends
            // loading.
            page = new ArrayList<>();
        }
        // The first page replaces the list, later pages are appended.
        if (pageInfoBean.isFirstPage()) {
            noticeAdapter.setList(page);
        } else {
            noticeAdapter.addData(page);
        }
        // Loading ends when the page is short or no pages remain. With a page size of 20, a page
        // of 7 items ends it, and so does page 3 of a totalPage of 3 even when it holds 20 items.
        if (page.size() < pageInfoBean.getPageSize() || noticeCenterBean.getTotalPage() <= pageInfoBean.getPage()) {
            noticeAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            noticeAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The cursor advances only while totalPage exceeds the current page: on page 2 of 5 it
        // moves to 3, and on page 5 of 5 it stays.
        if (noticeCenterBean.getTotalPage() > pageInfoBean.getPage()) {
            pageInfoBean.nextPage();
        }
        // Checked again after every answer, so the empty label follows the new data.
        showNoticeContent();
    }

    @Override
    public void requestPlatformNoticeFail(String failInfo) {
        // The failure shows in the load-more module and, when a message is given, as a toast. The
        // cursor does not move, so the next request asks for the same page.
        noticeAdapter.getLoadMoreModule().loadMoreFail();
        if (failInfo != null) {
            ToastUtil.showShortTimeMsg(failInfo);
        }
        showNoticeContent();
    }
}
