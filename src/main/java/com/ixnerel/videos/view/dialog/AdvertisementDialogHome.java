/*
 * Shows a home-screen advertisement image loaded with Glide and runs a countdown. A Timer fires
 * once per second; each tick posts to the UI thread to show the remaining seconds and decrement
 * the counter. Once the counter reaches zero, the timer is cancelled and the dialog dismissed. The
 * close button stops the timer early, and the know-more link notifies the listener.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertisementDialogHome extends BaseDialogBuild {

    @BindView(R.id.iv_advertisement)
    ImageView ivAdvertisement;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    /**
     * This value is static. All instances share it, and the constructor resets it before each
     * countdown starts.
     */
    private static int time = 5;
    private String mUrl;
    private KnowMoreListener mListener;
    private Timer timer = null;


    public void setKnowMoreListener(KnowMoreListener listener) {
        mListener = listener;
    }

    public AdvertisementDialogHome(Context context, String imgUrl) {
        // Width 250 dp and height 350 dp, converted to pixels.
        super(context, UIUtils.dip2px(context, 250), UIUtils.dip2px(context, 350));
        this.mUrl = imgUrl;
        // Caches the decoded image on disk and shows the default movie image while loading and on
        // failure.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.moive_default)
                .error(R.mipmap.moive_default);
        // ivAdvertisement is used inside the constructor, so it must already be bound when super
        // returns.
        Glide.with(mContext).load(mUrl).apply(options).into(ivAdvertisement);
        time = 5;
        refreshTimer();
    }

    @OnClick({R.id.tv_know_more, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know_more:
                // No null check, so setKnowMoreListener must be called before the link can be
                // tapped.
                mListener.onKnowMoreListener();
                break;
            case R.id.iv_close:
                dismiss();
                // Cancelling here stops a later tick from updating or dismissing a dialog that is
                // already closed.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
                break;
        }
    }

    @Override
    public void initAfter() {
        super.initAfter();
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_advertisement_home;
    }

    private void refreshTimer() {
        // Delay 0 and period 1000 ms. The ticks at 0 to 4 s show 5, 4, 3, 2 and 1; the tick at
        // about 5 s sees 0 and closes the dialog.
        if (timer == null) timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (time >= 1) {
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTimeDesc.setText(time + mContext.getString(R.string.time_desc));
                            time--;
                        }
                    });
                } else {
                    // Copied into a local so that a concurrent null from onClick on the UI thread
                    // cannot null it between the check and the calls.
                    Timer t = timer;
                    if (t != null) {
                        t.cancel();
                        t.purge();
                        timer = null;
                    }
                    dismiss();
                }

            }
        }, 0, 1000);// 每隔1秒执行一次
    }

    public interface KnowMoreListener {
        void onKnowMoreListener();
    }
}
