/*
 * Plays a video through a GLSurfaceView, drawing decoded frames from an external OES texture
 * either as plain 2D or as a stereo pair. The inner renderer runs on the GL thread.
 * onSurfaceCreated reads the play_3d and jiemi_seed preferences, gets the MoviePlayer and builds
 * the renderers. onSurfaceChanged fixes a landscape buffer size and creates the SurfaceTextures
 * and frame buffer, and onDrawFrame latches new frames and draws them. setFixedSize turns video
 * dimensions into the viewport rectangles onDrawFrame uses, so it depends on the buffer size set
 * by onSurfaceChanged.
 */
package com.ixnerel.GlSurfaceView;

import QuaviVia.CameraManager;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import com.ixnerel.Holography.FrameBufferOBJ;
import com.ixnerel.Holography.Holography;
import com.ixnerel.Holography.Render2DTo3D;
import com.ixnerel.Holography.Render3D;
import com.ixnerel.Holography.RenderVideo;
import com.ixnerel.NativeUtility.Decrypt;
import com.ixnerel.angle.AngleActivity;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.util.Utils;
import com.ixnerel.video.MoviePlayer;
import com.ixnerel.video.MoviePlayer.PlayMode;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MoviePlayGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "MovieGLSurfaceView";
    private static final String TAG1 = "wypMovieGLSurfaceView";
    private MyRenderer mRenderer;
    /**
     * Producer surface wrapping mSurface; it is created once in onSurfaceChanged, so getSurface
     * returns null until the GL surface has been sized.
     */
    public Surface surface;
    private Uri mUri;
    private MoviePlayer mPlayer;
    /**
     * Video frames arrive here; it is built on mTextureID in onSurfaceChanged, and its frames are
     * latched in onDrawFrame.
     */
    private SurfaceTexture mSurface;
    /**
     * Camera counterpart of mSurface, built on mTextureCam; onSurfaceCreated may create it first
     * so the camera can be opened before onSurfaceChanged runs.
     */
    private SurfaceTexture mst;
    private RenderVideo mRenderVid = null;
    private Render2DTo3D mrender2DTo3D = null;
    private Render3D mRender3D = null;
    public Render3D mRender3DSX = null;
    private FrameBufferOBJ mFBO = null;
    /**
     * Both texture names stay 0 until initTexture runs on the GL thread; mTextureID == 0 is the
     * test for whether textures exist yet.
     */
    private int mTextureID = 0;
    private int mTextureCam = 0;
    private boolean isSidVideo = false;
    private Handler cameraHandler; // use to operate camera
    private HandlerThread cameraHandlerThread =
            new HandlerThread("cameraOperator");

    /**
     * Original-fit and VR-fit rectangles from setFixedSize; they are only recomputed when the
     * video size changes.
     */
    private int mRealOriginalWidth;
    private int mRealOriginalHeight;
    private int mStartOriginalX;
    private int mStartOriginalY;
    private int mRealVrWidth;
    private int mRealVrHeight;
    private int mStartVrX;
    private int mStartVrY;
    private int mVideoWidth;   // 视频宽度
    private int mVideoHeight;  // 视频高度
    /**
     * Static, so shared by every instance; onSurfaceChanged stores the larger surface side as the
     * width, making the buffer landscape.
     */
    public static int mBufferWidth;
    public static int mBufferHeight;
    /**
     * Picks the stereo layout: 1 draws with the left/right calls and 2 with the top/bottom calls.
     * Any other value falls through to the 2D-to-3D renderer in 3D mode, or to drawSelf in 2D
     * mode.
     */
    private int mVideoType = 0;
    /**
     * Fitted rectangle used for the viewports in onDrawFrame; every setFixedSize call recomputes
     * it.
     */
    private int mRealWidth;
    private int mRealHeight;
    private int mStartX;
    private int mStartY;
    /**
     * Scale factors passed by value to RenderVideo and Render2DTo3D when they are constructed, so
     * later setPercent calls do not reach renderers already built.
     */
    private float mwper = 1.0f;
    private float mhper = 1.0f;
    /**
     * With 0, setFixedSize doubles one video dimension before fitting.
     */
    private int mConvergence = 1; // 0会聚 1平行

    /**
     * Set by onSurfaceCreated; it is a boxed Boolean, so using it in a condition before then would
     * throw NullPointerException on unboxing.
     */
    private Boolean isJiemiSeed;

    private boolean mIsFullScreen = false;

    public final int GL_TEXTURE_EXTERNAL_OES = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    public Context mContext;
    Decrypt decrypt;

    private float[] mMatrixCurrent = { // 自身变换矩阵
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f};

    public Surface getSurface() {
        return surface;
    }

    public MoviePlayGLSurfaceView(Context context) {
        this(context, null);

    }

    public MoviePlayGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
        Log.i(TAG, "MoviePlayGLSurfaceView: ");
    }

    public void setUri(Uri uri) {
        this.mUri = uri;
    }


    /**
     * Must run once per instance. The EGL version has to be set before setRenderer starts the GL
     * thread, and a second call would start cameraHandlerThread again and throw
     * IllegalThreadStateException.
     */
    public void init() {
        setEGLContextClientVersion(2);
        mRenderer = new MyRenderer();
        setRenderer(mRenderer);
        cameraHandlerThread.start();
        cameraHandler = new Handler(cameraHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }

        });

    }

    public int getVideoType() {
        return mVideoType;
    }

    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    /**
     * Returns -2 when mRender3D has not been built, which is the case until onSurfaceCreated runs
     * with both play_3d and jiemi_seed set.
     */
    public int setPerOffset(float per) {
        if (mRender3D != null) {
            return mRender3D.setPerOffset(per);
        }
        return -2;
    }

    public void setPercent(float per1, float per2) {

        if (mwper == per1 && mhper == per2) {
            return;
        }
        this.mwper = per1;
        this.mhper = per2;
    }

    public int getConvergence(){
        return mConvergence;
    }

    /**
     * Fits the video into the buffer while keeping its aspect ratio. Call it after
     * onSurfaceChanged: while mBufferWidth and mBufferHeight are still 0, every computed size is
     * 0.
     */
    public void setFixedSize(int videoW, int videoH, int convergence) {
        mConvergence = convergence;
        // These rectangles depend only on the video size, so they are skipped when it is
        // unchanged. Example: buffer 1920x1080 and video 1440x1080 give per 1.0, so the rectangle
        // is 1440x1080 at (240, 0). For VR, perVrW is 1.333 and perVrH is 1080/540 = 2, so the
        // 1440x540 half scales to 1920x720 at (0, 180).
        if (mVideoWidth != videoW || mVideoHeight != videoH) {
            this.mVideoWidth = videoW;//转换后视频原宽
            this.mVideoHeight = videoH;//转换后视频原高

            float per1 = mBufferWidth / (float) videoW;
            float per2 = mBufferHeight / (float) videoH;
            // 等比例缩放原视频宽高
            float per = (per1 < per2 ? per1 : per2);

            mRealOriginalWidth = (int) (videoW * per);
            mRealOriginalHeight = (int) (videoH * per);

            mStartOriginalX = (mBufferWidth - mRealOriginalWidth) / 2;
            mStartOriginalY = (mBufferHeight - mRealOriginalHeight) / 2;

            // 等比例压缩渲染的VR宽高
            float perVrW = mBufferWidth / (float) videoW;
            float perVrH = mBufferHeight / (float) (mVideoHeight / 2);
            float perVr = (perVrW < perVrH ? perVrW : perVrH);
            mRealVrWidth = (int) (videoW * perVr);
            mRealVrHeight = (int) (mVideoHeight / 2 * perVr);

            mStartVrX = (mBufferWidth - mRealVrWidth) / 2;
            mStartVrY = (mBufferHeight - mRealVrHeight) / 2;
        }

        float per1, per2, per;

        // In convergence mode the frame is doubled along its stacking axis before fitting. With
        // buffer 1920x1080 and video 1440x1080, type 1 fits 1440x2160 at per 0.5 into 720x1080 at
        // (600, 0). Type 2 fits 2880x1080 at per 0.667 into 1920x720 at (0, 180).
        if (mConvergence == 0) {
            if (mVideoType == 1) {
                videoH *= 2;
            } else if (mVideoType == 2) {
                videoW *= 2;
            }
        }

        // This part always runs, because mConvergence and mVideoType can change while the video
        // size stays the same.
        per1 = mBufferWidth / (float) videoW;
        per2 = mBufferHeight / (float) videoH;
        per = (per1 < per2 ? per1 : per2);
        mRealWidth = (int) (videoW * per);
        mRealHeight = (int) (videoH * per);

        mStartX = (mBufferWidth - mRealWidth) / 2;
        mStartY = (mBufferHeight - mRealHeight) / 2;
    }

    public void setIsSidVideo(boolean isSid) {
        isSidVideo = isSid;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * Draws on the GL thread and receives frame callbacks from both SurfaceTextures; its monitor
     * guards the update flags shared between those threads.
     */
    private class MyRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

        private float angle;
        private boolean isPlay3D;

        /**
         * Set in onFrameAvailable and read in onDrawFrame, both under this renderer's lock.
         */
        private boolean updateSurfaceVid = false;
        private boolean updateSurfaceCam = false;


        public boolean toSaveBitmap = false;

        public File dir_image;

        float[] mSTMatrix = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
        float[] mSTMatrix2 = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};

        /**
         * Taken once when mFBO is created; in 3D mode Render3D draws it to the screen.
         */
        private int mMidTexture; // FBO的颜色纹理
        @Override
        public void onDrawFrame(GL10 gl) {
            // updateTexImage must run on the GL thread, so the callback only flags a new frame and
            // the latch happens here, under the same lock as onFrameAvailable.
            synchronized (this) {
                if (updateSurfaceVid) {
                    mSurface.updateTexImage();
                    // The texture transform is handed to the renderers so they sample the latched
                    // frame with the right orientation and crop.
                    mSurface.getTransformMatrix(mSTMatrix);

                    mRenderVid.setTransformMatrix(mSTMatrix);
                    if (isPlay3D && isJiemiSeed){
                        mrender2DTo3D.setTransformMatrix(mSTMatrix);
                        Log.i(TAG, "onDrawFrame: mrender2DTo3D ");
                    }

                    Log.i(TAG, "onDrawFrame: " + PlayMode.MODE_3D);
                    // The 2D/3D switch on RenderVideo follows the player's mode only when a new
                    // video frame is latched, not on every draw.
                    if (PlayMode.MODE_3D.equals(mPlayer.getPlayMode())) // 交叉3D
                        mRenderVid.setIs2D(false);
                    else if (PlayMode.MODE_2D.equals(mPlayer.getPlayMode())) // 原始2D
                        mRenderVid.setIs2D(true);

                    updateSurfaceVid = false;
                }

                if (updateSurfaceCam) {
                    mst.updateTexImage();
                    mst.getTransformMatrix(mSTMatrix2);
                }
            }
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);

            // 3D mode draws both eyes into mFBO first, then draws the FBO texture to the screen
            // through mRender3D.
            if (PlayMode.MODE_3D.equals(mPlayer.getPlayMode())) {
                Log.d(TAG1, "onDrawFrame: 111111111111111111");
                mFBO.used();

                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
                if (mVideoType == 1) {
                    Log.d(TAG1, "onDrawFrame: 222222222222222222222");
                    Log.v("mRealWidth ", "mRealWidth:" + mRealWidth + "-mBufferWidth:" + mBufferWidth
                            + "-mIsFullScreen:" + mIsFullScreen + "-mStartX:" + mStartX + "-mStartY:" + mStartY
                            + "-mRealWidth" + mRealWidth + "-mRealHeight:" + mRealHeight
                            + "-isPlay3D" + isPlay3D + "-isJiemiSeed" + isJiemiSeed +  "-isSidVideo:" + isSidVideo);

                    if (mIsFullScreen) {
                        Log.d(TAG1, "onDrawFrame: 33333333333333333333333");
                        if (isSidVideo) {
                            Log.d(TAG1, "onDrawFrame: 4444444444444444444444444");

                            // Full-screen left/right source: each eye gets an mRealWidth-wide
                            // viewport offset by (mRealHeight - mRealWidth)/2 within its half.
                            // With mRealWidth 720, mRealHeight 1080 and buffer width 1920, that is
                            // x 180 and x 1140.
                            GLES20.glViewport((mRealHeight-mRealWidth)/2, mStartY, mRealWidth, mRealHeight);
                            mRenderVid.drawSelfLeft();

                            GLES20.glViewport(mBufferWidth/2+ (mRealHeight-mRealWidth)/2, mStartY, mRealWidth, mRealHeight);
                            mRenderVid.drawSelfRight();
                        } else {
                            GLES20.glViewport(0, 0, mBufferWidth, mBufferHeight);
                            mRenderVid.drawSelf();
                        }
                    } else {
                        // A video that already fills the buffer width is drawn once across it.
                        // Otherwise each eye gets a half-width viewport in its own half. Example:
                        // mRealWidth 720 and mStartX 600 on a 1920 buffer give width 360 at x 300
                        // and x 1260, centring 360 in each 960 half.
                        if (mRealWidth == mBufferWidth) {
                            Log.d(TAG1, "onDrawFrame: 555555555555555555555");
                            GLES20.glViewport(0, mStartY, mRealWidth, mRealHeight);
                            mRenderVid.drawSelf();
                        } else {
                            GLES20.glViewport(mStartX / 2, mStartY, mRealWidth / 2, mRealHeight);
                            mRenderVid.drawSelfLeft();

                            GLES20.glViewport(mBufferWidth / 2 + mStartX / 2, mStartY, mRealWidth / 2, mRealHeight);
                            mRenderVid.drawSelfRight();
                        }
                    }
                } else if (mVideoType == 2) {
                    // Top/bottom source: the bottom part goes to the left half of the buffer and
                    // the top part to the right half.
                    if (mIsFullScreen) {
                        Log.d(TAG1, "onDrawFrame: 666666666666666666");
                        GLES20.glViewport(0, 0, mBufferWidth / 2, mBufferHeight);
                        mRenderVid.drawSelfBottom();

                        GLES20.glViewport(mBufferWidth / 2, 0, mBufferWidth / 2, mBufferHeight);
                        mRenderVid.drawSelfTop();
                    } else {
                        GLES20.glViewport(mStartX / 2, mStartY, mRealWidth / 2, mRealHeight);
                        mRenderVid.drawSelfBottom();

                        GLES20.glViewport(mBufferWidth / 2 + mStartX / 2, mStartY, mRealWidth / 2, mRealHeight);
                        mRenderVid.drawSelfTop();
                    }
                } else if (mrender2DTo3D != null) {

                    // Single-view source: Render2DTo3D draws the right half with 2.0f and the left
                    // half with 0.0f.
                    if (mIsFullScreen) {
                        GLES20.glViewport(mBufferWidth / 2, 0, mBufferWidth / 2, mBufferHeight);
                        mrender2DTo3D.drawSelf(2.0f);

                        GLES20.glViewport(0, 0, mBufferWidth / 2, mBufferHeight);
                        mrender2DTo3D.drawSelf(0.0f);
                    } else {
                        GLES20.glViewport(mBufferWidth / 2 + mStartX / 2, mStartY, mRealWidth / 2, mRealHeight);
                        mrender2DTo3D.drawSelf(2.0f);

                        GLES20.glViewport(mStartX / 2, mStartY, mRealWidth / 2, mRealHeight);
                        mrender2DTo3D.drawSelf(0.0f);
                    }
                }

                // The screen is cleared after leaving the frame buffer. When play_3d or jiemi_seed
                // is off, nothing more is drawn in 3D mode and the screen stays the black clear
                // colour.
                mFBO.unused();
                GLES20.glViewport(0, 0, mBufferWidth, mBufferHeight);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
                if (isPlay3D && isJiemiSeed){
                    mRender3D.drawSelf(mMidTexture);
                }
            } else if (PlayMode.MODE_2D.equals(mPlayer.getPlayMode())) {
                Log.d(TAG1, "onDrawFrame: 777777777777777777777");
                Log.v("mRealWidth 2D", "mRealWidth:" + mRealWidth
                        + "-mRealHeight:" + mRealHeight + "-mStartX:" + mStartX + "-mStartY:" + mStartY + "-mIsFullScreen:" + mIsFullScreen);
                if (mIsFullScreen) { // 全屏模式
                    Log.d(TAG1, "onDrawFrame: 8888888888888888888888");
                    if (isSidVideo) {
                        Log.d(TAG1, "onDrawFrame: 9999999999999999999999999999");
                        // Full-screen 2D for this source uses a square viewport as wide as the
                        // buffer, shifted to centre it vertically. On 1920x1080, y is -420 and the
                        // viewport spans rows -420 to 1500.
                        int y = -((mBufferWidth - mBufferHeight) / 2);// 竖直是视频，水平是屏幕
                        Log.v("mIsFullScreen y" , ""+y);

                        int h = mBufferWidth; // 直接取全屏宽度作为高度

                        GLES20.glViewport(0, y, mBufferWidth, h);
                    } else {
                        GLES20.glViewport(0, 0, mBufferWidth, mBufferHeight);
                    }
                } else {
                    GLES20.glViewport(mStartX, mStartY, mRealWidth, mRealHeight);
                }
                Log.i(TAG, "MODE_2D mVideoType : " + mVideoType);
                // In 2D only one eye of a stereo source is shown: the left part for type 1 and the
                // top part for type 2.
                if (mVideoType == 1) {
                    mRenderVid.drawSelfLeft();
                } else if (mVideoType == 2) {
                    mRenderVid.drawSelfTop();
                } else {
                    mRenderVid.drawSelf();
                }
            }
        }


        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Log.i("Test", "movie onSurfaceCreated : ");
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

            // The object from Decrypt.getDecrypt is stored in the outer field and gets onEGLCreate
            // for the new context before any renderer is built.
            decrypt = Decrypt.getDecrypt(mContext);
            decrypt.onEGLCreate();

            // Both preferences must be true for the 3D pipeline; otherwise the player is forced to
            // MODE_2D below.
            isPlay3D = SharedPrefsUtil.getValue(mContext, "play_3d", false);
            Log.i(TAG, "isPlay3D : " + isPlay3D);
            isJiemiSeed = SharedPrefsUtil.getValue(mContext, "jiemi_seed", false);
            Log.i(TAG, "mov isJiemiSeed : " + String.valueOf(isJiemiSeed));

            // The player is fetched with mUri, so setUri has to be called before the GL surface is
            // created.
            mPlayer = MoviePlayer.getGLInstance(mContext, MoviePlayGLSurfaceView.this, mUri);

            if (isPlay3D && isJiemiSeed){
                // Seed bytes are read from a file in the app's files directory and passed to
                // decrypt.loadFromLocal before the 3D renderers are built.
                byte[] mseed = Utils.getBytes(mContext.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "msd.txt");
                Log.i(TAG, "mseed " + mseed.length);
                Log.i(TAG, "onSurfaceCreated filedir : " + mContext.getApplicationContext().getFilesDir().getAbsolutePath());
                Log.i(TAG, "loadFromLocal ");
                decrypt.loadFromLocal(mseed);
                Log.i(TAG, "loadFromLocal=== ");
                // Textures must exist before the renderers, because Render2DTo3D copies mTextureID
                // when it is constructed.
                if (mTextureID == 0)
                    initTexture();

                // The null checks keep the renderers across surface re-creation, so each one is
                // built once per view.
                if (mRender3D == null)
                    mRender3D = new Render3D(MoviePlayGLSurfaceView.this, 0);
                if (mrender2DTo3D == null) {
                    mrender2DTo3D = new Render2DTo3D(
                            MoviePlayGLSurfaceView.this, this, mwper, mhper);
                    mrender2DTo3D.mSurface = mSurface;
                    mrender2DTo3D.mTextureID = mTextureID;
                }
                if (mRender3DSX == null) {
                    mRender3DSX = new Render3D(MoviePlayGLSurfaceView.this, 1);
                }
                // The front camera is opened only when the player is already in MODE_3D and
                // AngleActivity.isFrontCamera is set.
                if (PlayMode.MODE_3D.equals(mPlayer.getPlayMode())) {
                    Log.i(TAG, "onSurfaceCreated: guanbi renyan");
                    if (AngleActivity.isFrontCamera) {
                        if (mst == null) {
                            mst = new SurfaceTexture(mTextureCam);
                        }
                        CameraManager.openCamera(mst, mContext);
                    }
                }
            } else {
                mPlayer.setPlayMode(PlayMode.MODE_2D);
            }

            // Repeated for the 2D path, where the block above was skipped.
            if (mTextureID == 0)
                initTexture();

            if (mRenderVid == null) {
                mRenderVid = new RenderVideo(MoviePlayGLSurfaceView.this, this, mwper, mhper);
                mRenderVid.mSurface = mSurface;
                mRenderVid.mTextureID = mTextureID;
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Log.i(TAG, "onSurfaceChanged: ");
            int w = width;
            int h = height;
            // The swap makes the buffer landscape whatever the surface orientation; for example,
            // 1080x1920 becomes width 1920 and height 1080.
            if (w < h) {
                width = h;
                height = w;
            }
            mBufferWidth = width;
            mBufferHeight = height;
            // Both SurfaceTextures are created once on the textures from initTexture, and this
            // renderer is registered again as their listener on every size change.
            if (mSurface == null) {
                mSurface = new SurfaceTexture(mTextureID);
            }
            mSurface.setOnFrameAvailableListener(this);
            if (mst == null) {
                mst = new SurfaceTexture(mTextureCam);
            }
            mst.setOnFrameAvailableListener(this);
            if (surface == null) {
                surface = new Surface(mSurface);
            }

            GLES20.glViewport(0, 0, width, height);

            // The frame buffer is sized from the first buffer size only and is not rebuilt on
            // later size changes.
            if (mFBO == null){
                mFBO = new FrameBufferOBJ(mBufferWidth, mBufferHeight);
                mMidTexture = mFBO.getTexture();
            }

            // mrender2DTo3D is non-null here because onSurfaceCreated builds it under the same
            // condition.
            if (isPlay3D && isJiemiSeed) {
                mrender2DTo3D.setSize(width, height);
                Holography.sendDelt(0);
                CameraManager.start();
            }

            // A Handler that the owner placed in the view's tag is sent message 9 once the surface
            // has been sized.
            Handler handler = (Handler)getTag();
            if (handler != null) {
                Log.i(TAG, "onSurfaceChanged isHtcPlayExit : " + mPlayer.isHtcPlayExit);
                handler.sendEmptyMessage(9);
            }
        }

        @Override
        public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (surfaceTexture == mSurface) {
                updateSurfaceVid = true;
                requestRender();
            } else if (surfaceTexture == mst) {
                updateSurfaceCam = true;
                requestRender();
            }
        }
    }

    /**
     * Creates two external OES textures: video with linear filtering, camera with nearest
     * filtering, both clamped at the edges. It needs a current GL context, so it is called only
     * from onSurfaceCreated.
     */
    private void initTexture() {
        int[] textures = new int[1];

        GLES20.glGenTextures(1, textures, 0);
        mTextureID = textures[0];
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, mTextureID);
        GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);


        // The textures array is reused; its first element has already been copied into mTextureID.
        GLES20.glGenTextures(1, textures, 0);
        mTextureCam = textures[0];
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, mTextureCam);
        GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
