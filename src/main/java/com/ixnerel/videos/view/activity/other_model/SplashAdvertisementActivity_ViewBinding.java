package com.ixnerel.videos.view.activity.other_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

//开屏广告
public class SplashAdvertisementActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private SplashAdvertisementActivity target;

    private View view7f0902a8;
    private View view7f0903be;
    private View view7f09039d;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set.
     */
    public SplashAdvertisementActivity_ViewBinding(SplashAdvertisementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashAdvertisementActivity_ViewBinding(final SplashAdvertisementActivity target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of the wrong class stops construction with an
        // error that quotes the field description.
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
        target.clAds = Utils.findRequiredViewAsType(source, R.id.cl_ads, "field 'clAds'", ConstraintLayout.class);
        target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rlSplash'", RelativeLayout.class);

        // Kept in a field of its own as well as on the activity, because unbind needs it to remove
        // the listener.
        view7f0903be = Utils.findRequiredView(source, R.id.iv_ads, "field 'ivAds' and method 'onClick'");
        target.ivAds = Utils.castView(view7f0903be, R.id.iv_ads, "field 'ivAds'", ImageView.class);
        view7f0903be.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The ad time text is clickable too, and its taps reach the same onClick as the ad image,
        // so the activity separates them by the view passed in.
        view7f09039d = Utils.findRequiredView(source, R.id.tv_ads_time, "field 'tvAdsTime' and method 'onClick'");
        target.tvAdsTime = Utils.castView(view7f09039d, R.id.tv_ads_time, "field 'tvAdsTime'", TextView.class);
        view7f09039d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Expects the AndroidX ViewPager2 class; binding fails here if the layout holds another
        // pager type.
        target.vpSplash = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'vpSplash'", ViewPager2.class);

        view7f0902a8 = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = Utils.castView(view7f0902a8, R.id.tv_know, "field 'tvKnow'", TextView.class);
        view7f0902a8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the target's fields can still be cleared after this.target is
        // nulled.
        SplashAdvertisementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before any field is cleared, so a second unbind throws at once.
        this.target = null;

        target.tvCopyright = null;
        target.clAds = null;
        target.rlSplash = null;
        target.ivAds = null;
        target.tvAdsTime = null;
        target.vpSplash = null;
        target.tvKnow = null;
        target.rlGuide = null;

        // Only the three views with listeners need this step; the other five are plain references
        // already cleared above.
        view7f0903be.setOnClickListener(null);
        view7f0903be = null;
        view7f09039d.setOnClickListener(null);
        view7f09039d = null;
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
    }
}
