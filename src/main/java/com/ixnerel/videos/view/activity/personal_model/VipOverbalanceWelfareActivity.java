/*
 * Shows a two-tab welfare screen: a pager holds one fragment per tab, a sliding tab strip labels
 * it, and a share icon opens a dialog. Selecting a tab swaps the share URL. Both the dialog's copy
 * link and its WeChat buttons read that URL when used, so they follow the last selected tab.
 * onCreate sets the layout and title, then initTab builds the fragments, adapter and tab listener
 * and finally creates the share dialog that the share click relies on.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.base.SlideTabScrollPagerAdapter;
import com.ixnerel.videos.common.utils.MobShareUtil;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.dialog.AuthorShareDialog;
import com.ixnerel.videos.view.fragment.CollectPraiseSendGiftFragment;
import com.ixnerel.videos.view.fragment.CreateVideoWelfareFragment;

import java.util.ArrayList;

public class VipOverbalanceWelfareActivity extends BaseActivity {

    @BindView(R.id.tv_my_title)
    TextView tvTitle;

    @BindView(R.id.tab_overbalance)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private SlideTabScrollPagerAdapter tabScrollPagerAdapter;
    /**
     * Tab labels, index-aligned with mFragments and with the positions onTabSelect maps to share
     * URLs.
     */
    private String[] titles = {"创作分收益", "集赞送好礼"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private AuthorShareDialog overbalanceWelfareDialog;//分享弹窗
    /**
     * Starts at the first tab's URL, matching the tab shown on open, and is replaced by
     * onTabSelect.
     */
    private String shareUrl = "http://creation_activity.activity_description.draw_share.sharehost.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_overbalance_welfare);
        // tvTitle is used right after setContentView, so it has to be bound by then.
        tvTitle.setText(getString(R.string.vip_overbalance_welfare));
        initTab();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status and navigation bars with dark text and icons keep them readable;
        // fitsSystemWindows pads the content below the system bars.
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    private void initTab() {
        //初始化Fragment
        if (mFragments != null) {
            mFragments.clear();
            mFragments.add(CreateVideoWelfareFragment.newInstance());
            mFragments.add(CollectPraiseSendGiftFragment.newInstance());
        }
        //初始化tab
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each entry captures its own copy of the loop index, so getTabTitle returns the title
            // for its position; the 0 icon ids mean no icon.
            int position = i;
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titles[position];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        if (tabScrollPagerAdapter == null)
            tabScrollPagerAdapter = new SlideTabScrollPagerAdapter(mFragments, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(tabScrollPagerAdapter);
        // Passing titles gives the strip its labels; the array and the adapter both hold two
        // pages.
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the first tab and gets the same URL as the initial value; any
                // other position, here only 1, takes the second URL.
                if (position == 0) {
                    shareUrl = "http://creation_activity.activity_description.draw_share.sharehost.example/";
                } else {
                    shareUrl = "http://thumb_up_dividends.activity_description.draw_share.sharehost.example/";
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Creates the dialog once, during onCreate; showShareDialog does nothing while it is still
        // null.
        initShareDialog();

    }

    @OnClick({R.id.iv_back_my_title, R.id.iv_share})
    public void onViewClick(View v) {
        // Ids other than the two listed fall through with no action.
        switch (v.getId()) {
            case R.id.iv_back_my_title://返回
                finish();
                break;
            case R.id.iv_share://分享
                showShareDialog();
                break;
        }
    }

    //显示分享弹窗
    private void showShareDialog() {
        if (overbalanceWelfareDialog != null) {
            // The URL is pushed in just before showing, so the dialog copies the current tab's
            // link.
            overbalanceWelfareDialog.setShareCopyUrl(shareUrl);
            overbalanceWelfareDialog.show();
        }
    }

    //初始化分享弹窗
    private void initShareDialog() {
        if (overbalanceWelfareDialog == null)
            overbalanceWelfareDialog = new AuthorShareDialog(this);
        overbalanceWelfareDialog.setOnShareBtnClickListener(new AuthorShareDialog.OnShareBtnClickListener() {
            @Override
            public void onClickShareBtn(int position) {
                // Button 1 shares to a WeChat chat and button 2 to Moments, each only when WeChat
                // is available; otherwise a toast asks the user to install it. Other positions are
                // ignored, and shareUrl is read at tap time.
                switch (position) {
                    case 1://微信
                        if (PlatformUtil.isWeChatAvailable(VipOverbalanceWelfareActivity.this)) {
                            MobShareUtil.shareContentToWeChat(shareUrl, App.getInstance().getString(R.string.app_name), App.getInstance().getString(R.string.share_description),
                                    ShareSDK.getPlatform(Wechat.NAME), VipOverbalanceWelfareActivity.this);
                        } else {
                            Toast.makeText(VipOverbalanceWelfareActivity.this, getString(R.string.install_wechat), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 2://朋友圈
                        if (PlatformUtil.isWeChatAvailable(VipOverbalanceWelfareActivity.this)) {
                            MobShareUtil.shareContentToWeChat(shareUrl, App.getInstance().getString(R.string.app_name), App.getInstance().getString(R.string.share_description),
                                    ShareSDK.getPlatform(WechatMoments.NAME), VipOverbalanceWelfareActivity.this);
                        } else {
                            Toast.makeText(VipOverbalanceWelfareActivity.this, getString(R.string.install_wechat), Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
