/*
 * Shows a full-screen, swipeable set of local images passed in the intent, starting at the given
 * position. When the stored "jiaozhun" flag is set, each page is an ASAdjustmentView that shows
 * the decoded bitmap in picture mode with face and eye tracking. Only the current page's view,
 * held in asLiTi, is wired to the listeners and resumed, and the previous one is paused on each
 * page change. Otherwise each page is a plain ImageView filled by ImageLoaderUtils. The back bar
 * and page counter hide after hideInterval milliseconds and reappear on tap. The detector's
 * eye-position and view-offset callbacks are forwarded to the current view, and a distance alert
 * shows when the vertical offset leaves its range.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.RxTimerUtil;
import com.ixnerel.videos.storage.VideoFile;
import com.ixnerel.videos.utitls.Enhanced3DModeUtils;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASDetectionListener;
import com.ixlavio.qas.ASSettings;
import com.ixlavio.qas.FaceDetectorBase;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class Play3DImageActivity extends BaseActivity implements CancelAdapt,
        FaceDetectorBase.EyePositionListener, FaceDetectorBase.ViewOffsetListener,
        ASDetectionListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_play_index)
    TextView tv_play_index;
    @BindView(R.id.rl_back)
    View rl_back;
    @BindView(R.id.tv_distance_alert)
    TextView tvDistanceAlert;
    @BindView(R.id.iv_eyes_tacking)
    ImageView iv_eyes_tacking;
    /**
     * View of the current 3D page; it stays null in 2D mode, which is why every detector callback
     * checks it first.
     */
    private ASAdjustmentView asLiTi;
    /**
     * Loaded from ASSettings in onCreate; onEyePosition rewrites element 3 from elements 0 to 2.
     */
    private float[] shiftCoeff;
    /**
     * Milliseconds before the back bar and page counter hide.
     */
    private int hideInterval = 5000;
    /**
     * onEyePosition recomputes the shift coefficients only when this differs from lastDeltaShift,
     * and then copies it over.
     */
    float deltaShift = 0.f;
    float lastDeltaShift = 0.f;

    /**
     * One view per file, built up front in the same order as the file list; the pager adds and
     * removes these same instances rather than creating new ones.
     */
    private List<ASAdjustmentView> views3D = new ArrayList<>();
    private List<ImageView> views2D = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3d_viewer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideStatusNavigationBar();
        shiftCoeff = new ASSettings(this).getShiftCoefs();
        // Used as an index into both the file list and the view list, so it must be below the list
        // size.
        int position = getIntent().getIntExtra("position", 0);
        List<VideoFile> localFilmBeans = (List<VideoFile>) getIntent().getSerializableExtra("localFilmBeans");
        boolean isJiaozhun = SharedPrefsUtil.getValue(this, "jiaozhun", false);
        if (isJiaozhun) {
            for (VideoFile videoFile : localFilmBeans) {
                ASAdjustmentView asAdjustmentView = new ASAdjustmentView(this);
                views3D.add(asAdjustmentView);
            }
            Play3DListAdapter mAdapter = new Play3DListAdapter(this, localFilmBeans, views3D);
            viewpager.setAdapter(mAdapter);
            if (localFilmBeans.size() > 0) {
                tv_name.setText(localFilmBeans.get(position).getName());
                viewpager.setCurrentItem(position);
                setListener(views3D.get(position));
                // The counter is 1-based: position 2 of five files shows "3/5".
                tv_play_index.setText((position + 1) + "/" + localFilmBeans.size());
            }
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tv_name.setText(localFilmBeans.get(position).getName());
                    ASAdjustmentView asAdjustmentView = views3D.get(position);
                    if (asLiTi != null) {
                        // Pausing the old page before wiring the new one keeps a single view
                        // running detection.
                        asLiTi.onPause();
                    }
                    setListener(asAdjustmentView);
                    tv_play_index.setText((position + 1) + "/" + localFilmBeans.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            for (VideoFile videoFile : localFilmBeans) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                views2D.add(imageView);
            }
            Play2DListAdapter mAdapter = new Play2DListAdapter(this, localFilmBeans, views2D);
            viewpager.setAdapter(mAdapter);
            if (localFilmBeans.size() > 0) {
                tv_name.setText(localFilmBeans.get(position).getName());
                set2DImageClick(views2D.get(position));
                viewpager.setCurrentItem(position);
                tv_play_index.setText((position + 1) + "/" + localFilmBeans.size());
            }
            // The face-tracking hint is hidden for good in 2D mode, where no detection runs.
            iv_eyes_tacking.setVisibility(View.GONE);
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    set2DImageClick(views2D.get(position));
                    tv_name.setText(localFilmBeans.get(position).getName());
                    tv_play_index.setText((position + 1) + "/" + localFilmBeans.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // Shows the bars at start and schedules their hiding.
        setHideHeadButtomView(hideInterval);
    }

    public void set2DImageClick(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the back bar is visible hides only that bar and leaves the counter
                // to the timer; otherwise both reappear and the timer restarts.
                if (rl_back.isShown()) {
                    rl_back.setVisibility(View.GONE);
                } else {
                    setHideHeadButtomView(hideInterval);
                }
            }
        });
    }

    /**
     * 显示头尾布局，一段时间不操作后隐藏
     */
    private void setHideHeadButtomView(long delay) {
        // Cancelling first keeps an earlier timer from hiding the bars before the new interval
        // ends.
        RxTimerUtil.cancel();
        rl_back.setVisibility(View.VISIBLE);
        tv_play_index.setVisibility(View.VISIBLE);
        RxTimerUtil.timer(delay, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                rl_back.setVisibility(View.GONE);
                tv_play_index.setVisibility(View.GONE);
            }
        });
    }

    public void setListener(ASAdjustmentView asLiTi) {
        this.asLiTi = asLiTi;
        //先尝试默认的校准参数
        asLiTi.load(ASAdjustmentView.DEFAULT_SETTINGS);
        // Settings are reloaded and listeners set again each time a page becomes current, since
        // every page has its own view.
        asLiTi.setMode(ASAdjustmentView.AdjustMode.Picture);
        asLiTi.setOffsetListener(this);
        asLiTi.setEyeListener(this);
        asLiTi.setDistanceCorrectionEnabled(true);

        asLiTi.useFaceDetection(true);
        asLiTi.setFaceDetectionListener(this);
        if (Enhanced3DModeUtils.isOpenEnhanced3DMode()) {
            //开启增强型3D图像显示
            asLiTi.setEnhanced3DMode(true);
        }
        // Starts the view after its configuration is complete.
        asLiTi.onResume();
        iv_eyes_tacking.setVisibility(View.GONE);
        asLiTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_back.isShown()) {
                    rl_back.setVisibility(View.GONE);
                } else {
                    setHideHeadButtomView(hideInterval);
                }
            }
        });
    }

    //隐藏状态栏和虚拟导航栏
    private void hideStatusNavigationBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View v = this.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
            v.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (asLiTi != null) {
            asLiTi.onResume();
            // onPause released the face-detection camera; it starts again as it was set.
            asLiTi.useFaceDetection(asLiTi.isFaceDetectionActive());
        }

        ((AnimationDrawable) iv_eyes_tacking.getDrawable()).start();
    }

    @Override
    public void onPause() {
        if (asLiTi != null) {
            // Pausing before super releases the view's detection while the activity goes to the
            // background.
            asLiTi.onPause();
        }
        super.onPause();
    }

    @Override
    public void onEyePosition(PointF leftEye, PointF rightEye) {
        if (asLiTi == null) {
            return;
        }
        asLiTi.onEyePosition(leftEye, rightEye);

        // The new coefficient uses the midpoint of the two eyes: with eyes at (0.4, 0.5) and (0.6,
        // 0.5) the midpoint is (0.5, 0.5), so element 3 becomes 0.5·c0 + 0.5·c1 + c2·(viewShift +
        // deltaShift).
        if (lastDeltaShift != deltaShift) {
            float viewShift = asLiTi.getViewShift();
            PointF eyePos = new PointF(0.5f * (leftEye.x + rightEye.x), 0.5f * (leftEye.y + rightEye.y));
            shiftCoeff[3] = shiftCoeff[0] * eyePos.x + shiftCoeff[1] * eyePos.y + shiftCoeff[2] * (viewShift + deltaShift);
            asLiTi.setShiftCoefs(shiftCoeff);
            lastDeltaShift = deltaShift;
        }
    }

    @Override
    public void onViewOffset(float x, float y) {
        if (asLiTi == null) {
            return;
        }

        asLiTi.onViewOffset(x, y);

        // The alert shows outside [32, 70): y = 31 or y = 70 shows it, while y = 32 or y = 50
        // hides it.
        boolean showMessage = y >= 70.f || y < 32.f;
        if (showMessage) {
            tvDistanceAlert.setVisibility(View.VISIBLE);
        } else {
            tvDistanceAlert.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps its callback from touching views after the activity is gone.
        RxTimerUtil.cancel();
        if (asLiTi != null) {
            asLiTi.onPause();
            asLiTi.setDistanceCorrectionEnabled(false);
        }
    }

    @Override
    public void onFaceFound() {
        Log.e("onFaceFound ==", "onFaceFound");
        iv_eyes_tacking.setVisibility(View.GONE);
    }

    @Override
    public void onFaceLost() {
        Log.e("onFaceFound ==", "onFaceLost");
        iv_eyes_tacking.setVisibility(View.VISIBLE);
    }

    /**
     * Maps each page index to its prebuilt view; destroyItem only detaches the view, and
     * instantiateItem decodes the file again each time the page is re-created.
     */
    public class Play3DListAdapter extends PagerAdapter {

        private Context mContext;
        private List<VideoFile> mViewList;
        private List<ASAdjustmentView> views;

        public Play3DListAdapter(Context context, List<VideoFile> list, List<ASAdjustmentView> views) {
            mContext = context;
            mViewList = list;
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            VideoFile localFilmBean = mViewList.get(position);
            ASAdjustmentView view = views.get(position);
            setImagePerview(view, localFilmBean.getPath());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private void setImagePerview(ASAdjustmentView asLiTi, String url) {
            // BitmapFactory.decodeFile decodes at full size and returns null when the file cannot
            // be decoded.
            asLiTi.setBitmap(BitmapFactory.decodeFile(url));
        }
    }

    public class Play2DListAdapter extends PagerAdapter {

        private Context mContext;
        private List<VideoFile> mViewList;
        private List<ImageView> views;

        public Play2DListAdapter(Context context, List<VideoFile> list, List<ImageView> views) {
            mContext = context;
            mViewList = list;
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            VideoFile localFilmBean = mViewList.get(position);

            ImageView view = views.get(position);
            // Each time the page is created, the image is loaded from the file path into the
            // prebuilt ImageView.
            ImageLoaderUtils.loadImage(mContext, view, localFilmBean.getPath());

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @OnClick(R.id.rl_back)
    @Override
    public void onClick(View v) {
        // The back bar is the only view routed here; it closes the screen.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
