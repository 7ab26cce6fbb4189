/*
 * Plays a treasure-box opening GIF once, then shows the diamond count, the detail text and the
 * dismiss button only after the animation has run to its end. initAfter starts a Glide GIF load
 * into ivGif. When the drawable is ready, reflection reaches the GIF decoder inside it and adds up
 * each frame's delay. A delayed post then shows the three hidden views once that total has passed.
 * setDiamondsCount writes into a bound view, so it must be called only after views are bound.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnerel.videos.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OpenTreasureBoxDialog extends BaseDialogBuild {

    public OpenTreasureBoxDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.tv_know})
    public void onViewClick(View view) {
        // The id check matches the one id registered in @OnClick, so any tap on the know button
        // dismisses the dialog.
        if (view.getId() == R.id.tv_know) {
            dismiss();
        }
    }

    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.tv_diamond_count)
    TextView tvDiamondsCount;
    @BindView(R.id.layout_diamond)
    LinearLayout layoutDiamond;
    @BindView(R.id.tv_detail_diamond)
    TextView tvDetail;

    public void setDiamondsCount(int count) {
        // Concatenating with an empty string turns the int into its decimal text, e.g. 12 becomes
        // "12".
        tvDiamondsCount.setText(count + "");
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_open_treasure_box;
    }

    @Override
    public void initAfter() {
        super.initAfter();
        Glide.with(mContext).asGif().load(R.mipmap.open_treasure_box).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide. No reveal is scheduled in this
                // case, so the diamond views and button stay as the layout left them.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    // The reflection chain goes GifDrawable.state, then GifState.frameLoader, then
                    // GifFrameLoader.gifDecoder. getDelay(int) on that decoder gives one frame's
                    // display time in milliseconds.
                    Field state = GifDrawable.class.getDeclaredField("state");
                    state.setAccessible(true);

                    Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                    frameLoader.setAccessible(true);

                    Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                    gifDecoder.setAccessible(true);

                    Class cls = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                    Object obj = gifDecoder.get(frameLoader.get(state.get(resource)));

                    Method getDelay = cls.getDeclaredMethod("getDelay", int.class);
                    getDelay.setAccessible(true);

                    int duration = 0;
                    // A loop count of 1 plays the GIF once, so the summed frame delays equal the
                    // time until it stops. For example, frames of 100, 100 and 200 ms give a 400
                    // ms wait.
                    resource.setLoopCount(1);
                    int frameCount = resource.getFrameCount();
                    for (int i = 0; i < frameCount; i++) {
                        //这是每一帧停留的时间 累加起来就是gif的总时长 当然要设置loopCount
                        int delay = (Integer) getDelay.invoke(obj, i);
                        duration += delay;
                    }
                    // Posting on ivGif runs the reveal on the UI thread after duration ms. With
                    // zero frames, duration stays 0 and the views appear at once.
                    ivGif.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutDiamond.setVisibility(View.VISIBLE);
                            tvKnow.setVisibility(View.VISIBLE);
                            tvDetail.setVisibility(View.VISIBLE);
                        }
                    }, duration);
                } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide place the drawable into ivGif as usual.
                return false;
            }

        }).into(ivGif);
    }

}
