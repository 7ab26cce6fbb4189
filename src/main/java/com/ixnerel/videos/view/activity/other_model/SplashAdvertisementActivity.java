/*
 * A main-thread Handler and three pieces of state drive the launch: the stored privacy consent,
 * the guide flag from PaperUtils, and isJumped. The no-ad delay, the once-a-second countdown and
 * the click handlers all end in goMain or openAdvertisement. Both of these set isJumped and clear
 * the handler, so only the first one leaves the screen. AdvertisementPresenter reports back
 * through the SplashView callbacks getAdvertisementSuccess and getAdvertisementFail.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;
import com.ixnerel.videos.model.bean.bean.BaseAdvertisementBean;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.presenter.AdvertisementPresenter;
import com.ixnerel.videos.presenter.impl.AdvertisementPresenterImpl;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.view.SplashView;
import com.ixnerel.videos.view.dialog.PrivacyHintDialog;

/**
 * Launcher. On first run it asks for privacy consent, then shows the guide pages once; on later
 * runs it shows the start advertisement from the server with a skippable countdown. Every path
 * ends in MainActivity, and this screen finishes itself.
 */
public class SplashAdvertisementActivity extends SplashView {

    /**
     * Seconds the start advertisement stays before MainActivity opens.
     */
    private static final int AD_SECONDS = 5;
    /**
     * Wait before MainActivity when there is no advertisement to show.
     */
    private static final long NO_AD_DELAY = 1000L;

    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.cl_ads)
    ConstraintLayout clAds;
    @BindView(R.id.rl_splash)
    RelativeLayout rlSplash;
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.tv_ads_time)
    TextView tvAdsTime;
    @BindView(R.id.vp_splash)
    ViewPager2 vpSplash;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;

    /**
     * Bound to the main looper so the delays and ticks run on the UI thread. Its posts are removed
     * on navigation and in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvertisementPresenter advertisementPresenter;
    private AdvertisementBean advertisementBean;
    private PrivacyHintDialog privacyHintDialog;
    private int remainSeconds;
    /**
     * Set by the first navigation. Later answers, ticks and clicks see it and return without
     * acting.
     */
    private boolean isJumped = false;

    private final Runnable goMainRunnable = new Runnable() {
        @Override
        public void run() {
            goMain();
        }
    };

    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick takes off one second. Starting from 5, the label shows 5, 4, 3, 2, 1, and
            // the fifth tick reaches 0 and opens MainActivity.
            remainSeconds--;
            if (remainSeconds <= 0) {
                goMain();
            } else {
                showRemainTime();
                // The runnable reposts itself, and removeCallbacksAndMessages in goMain,
                // openAdvertisement or onDestroy ends the chain.
                handler.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_advertisement, true);
        tvCopyright.setText(getString(R.string.scr_splash_copyright, getString(R.string.app_name)));
        // Nothing else starts until consent is stored; only the dialog's confirm callback goes on
        // to start().
        if (PaperUtils.isAgressPrivacy()) {
            start();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        privacyHintDialog = new PrivacyHintDialog(this);
        privacyHintDialog.setConfirmListener(new PrivacyHintDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // Saved before start() so that later launches skip the dialog.
                PaperUtils.setIsAgressPrivacy(true);
                privacyHintDialog.dismiss();
                // Cleared so onDestroy does not dismiss the same dialog again.
                privacyHintDialog = null;
                start();
            }
        });
        privacyHintDialog.show();
    }

    /**
     * The guide is shown until it has been finished once; after that the start advertisement.
     */
    private void start() {
        // true means the guide is still owed; the tv_know click writes false.
        if (PaperUtils.readSplash()) {
            showGuide();
        } else {
            rlGuide.setVisibility(View.GONE);
            // Created only once and kept, because openAdvertisement also reports clicks through
            // it.
            if (advertisementPresenter == null) {
                advertisementPresenter = new AdvertisementPresenterImpl<>(this);
            }
            advertisementPresenter.getAdvertisement();
        }
    }

    /**
     * The guide covers the logo splash; the ad part stays hidden.
     */
    private void showGuide() {
        clAds.setVisibility(View.GONE);
        rlGuide.setVisibility(View.VISIBLE);
        final GuideAdapter guideAdapter = new GuideAdapter(
                new int[]{R.string.scr_guide_title_1, R.string.scr_guide_title_2, R.string.scr_guide_title_3},
                new int[]{R.string.scr_guide_desc_1, R.string.scr_guide_desc_2, R.string.scr_guide_desc_3});
        vpSplash.setAdapter(guideAdapter);
        // Set for the first page here, because the callback below handles page changes. With these
        // three pages the button starts hidden.
        tvKnow.setVisibility(guideAdapter.getItemCount() == 1 ? View.VISIBLE : View.GONE);
        vpSplash.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the last page offers the button that ends the guide.
                tvKnow.setVisibility(position == guideAdapter.getItemCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The start advertisement arrives as the service's BaseAdvertisementBean. Only an
     * AdvertisementBean carries an image and a link; anything else counts as no advertisement.
     */
    @Override
    public void getAdvertisementSuccess(BaseAdvertisementBean data) {
        // An answer that arrives after navigation has started is ignored.
        if (isJumped) {
            return;
        }
        // An advertisement with an empty image URL is also treated as no advertisement.
        if (data instanceof AdvertisementBean
                && !TextUtils.isEmpty(((AdvertisementBean) data).getAdvertisUrl())) {
            showAdvertisement((AdvertisementBean) data);
        } else {
            handler.postDelayed(goMainRunnable, NO_AD_DELAY);
        }
    }

    @Override
    public void getAdvertisementFail() {
        if (isJumped) {
            return;
        }
        handler.postDelayed(goMainRunnable, NO_AD_DELAY);
    }

    private void showAdvertisement(AdvertisementBean bean) {
        advertisementBean = bean;
        clAds.setVisibility(View.VISIBLE);
        ImageLoaderUtils.loadImage(this, ivAds, bean.getAdvertisUrl());
        remainSeconds = AD_SECONDS;
        showRemainTime();
        // The first tick is posted one second out, so the label first shows the full AD_SECONDS.
        handler.postDelayed(countDownRunnable, 1000L);
    }

    private void showRemainTime() {
        tvAdsTime.setText(getString(R.string.scr_splash_skip, remainSeconds));
    }

    @OnClick({R.id.iv_ads, R.id.tv_ads_time, R.id.tv_know})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ads_time:
                // Tapping the countdown skips the rest of the advertisement.
                goMain();
                break;
            case R.id.iv_ads:
                openAdvertisement();
                break;
            case R.id.tv_know:
                // Writing false marks the guide as done, so start() takes the advertisement path
                // on later launches.
                PaperUtils.writeIsSplash(false);
                goMain();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the advertisement's link above MainActivity, so leaving the page lands on the main
     * tabs, and reports the click.
     */
    private void openAdvertisement() {
        // Without a link, tapping the image does nothing and the countdown keeps running.
        if (isJumped || advertisementBean == null || TextUtils.isEmpty(advertisementBean.getLinkContent())) {
            return;
        }
        isJumped = true;
        // Stops the countdown so that it cannot also start MainActivity.
        handler.removeCallbacksAndMessages(null);
        // Prefers getAdverid and falls back to getAdvertisId. The click is reported only when one
        // of them is set.
        Long adId = advertisementBean.getAdverid() != null ? advertisementBean.getAdverid() : advertisementBean.getAdvertisId();
        if (adId != null && advertisementPresenter != null) {
            advertisementPresenter.uploadAdvertisementCount(adId);
        }
        H5Bean h5Bean = new H5Bean();
        h5Bean.setUrl(advertisementBean.getLinkContent());
        Bundle bundle = new Bundle();
        bundle.putSerializable(H5ManagerActivity.KEY_URL, h5Bean);
        Intent h5Intent = new Intent(this, H5ManagerActivity.class);
        h5Intent.putExtras(bundle);
        startActivities(new Intent[]{new Intent(this, MainActivity.class), h5Intent});
        finish();
    }

    private void goMain() {
        if (isJumped) {
            return;
        }
        isJumped = true;
        handler.removeCallbacksAndMessages(null);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending runnables are removed first, so no tick or goMain runs on a destroyed activity.
        // An open dialog is dismissed so its window does not outlive the activity.
        handler.removeCallbacksAndMessages(null);
        if (privacyHintDialog != null) {
            privacyHintDialog.dismiss();
            privacyHintDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Guide pages: a title and a short text each.
     */
    private static class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideHolder> {
        private final int[] titles;
        private final int[] descriptions;

        GuideAdapter(int[] titles, int[] descriptions) {
            this.titles = titles;
            this.descriptions = descriptions;
        }

        @NonNull
        @Override
        public GuideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash_guide, parent, false);
            return new GuideHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GuideHolder holder, int position) {
            // Titles and descriptions are read at the same position, so both arrays need the same
            // length; the page count follows titles.
            holder.tvTitle.setText(titles[position]);
            holder.tvDesc.setText(descriptions[position]);
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        static class GuideHolder extends RecyclerView.ViewHolder {
            final TextView tvTitle;
            final TextView tvDesc;

            GuideHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_guide_title);
                tvDesc = itemView.findViewById(R.id.tv_guide_desc);
            }
        }
    }
}
