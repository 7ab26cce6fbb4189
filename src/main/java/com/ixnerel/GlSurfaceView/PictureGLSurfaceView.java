/*
 * Shows a bitmap on an OpenGL ES 2.0 surface, either flat (SHOW_2D) or as a left/right stereo pair
 * (SHOW_3D). In 3D the pair is drawn into an offscreen framebuffer, and Render3D then draws it to
 * the screen. Public setters run on the caller's thread and only store the bitmap and set the
 * mbmChanged and mchangeView flags. MyRenderer reads those flags on the GL thread in onDrawFrame:
 * it uploads the texture, recomputes the viewport through changeView, then calls draw.
 * onSurfaceCreated builds the texture and renderers, and onSurfaceChanged records the buffer size
 * and creates the framebuffer.
 */
package com.ixnerel.GlSurfaceView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ixnerel.Holography.FrameBufferOBJ;
import com.ixnerel.Holography.Holography;
import com.ixnerel.Holography.Render2DTo3D;
import com.ixnerel.Holography.Render3D;
import com.ixnerel.Holography.RenderPic;
import com.ixnerel.NativeUtility.Decrypt;
import com.ixnerel.util.EyeTrackShaderUtil;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.util.Utils;

import java.io.File;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PictureGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback {

    /**
     * SHOW_* choose how the picture is output; BITMAP_* describe how the source bitmap is laid
     * out: a single image, a side-by-side pair, or a top/bottom pair.
     */
    public final static int SHOW_2D = 0;
    public final static int SHOW_3D = 1;
    public final static int BITMAP_2D = 0;
    public final static int BITMAP_3D_LR = 1;
    public final static int BITMAP_3D_TB = 2;

    private static final String TAG = "PictureGLSurfaceView";
    private boolean isUpdate;
    MyRenderer mRenderer;
    public RenderPic mRenderPic;
    private SurfaceTexture surfaceTexture;
    Context mContext;

    private FrameBufferOBJ mFBO = null;
    int mMidTexture;
    int textureId = 0;
    public Render3D mRender3DSX = null;

    boolean mchangeView = false;
    int mviewW, mviewH;
    int mviewX, mviewY;

    boolean mbmChanged = false;
    int mbmMode = BITMAP_2D;
    int mshowModel = SHOW_2D;

    /**
     * These defaults apply only until onSurfaceChanged replaces them with the real surface size,
     * possibly adjusted per device model.
     */
    public int mBufferWidth = 1920, mBufferHeight = 1080;
    int mbmWidth, mbmHeight;
    /**
     * Ratio of the bitmap's aspect to the buffer's aspect, recorded by changeView; for example, a
     * 3840x1080 bitmap on a 1920x1080 buffer gives 2.0.
     */
    public float bili;


    /**
     * Only records the mode and flags a layout recompute; the default continuous render mode picks
     * it up on the next onDrawFrame.
     */
    public void setShowModel(int showModel) {
        mshowModel = showModel;
        mchangeView = true;
    }

    public void setMode(int mode) {
        mbmMode = mode;
        mchangeView = true;
    }

    Bitmap mbitmap;
    protected Render2DTo3D mreader2dTo3dPic;
    private boolean isPlay3D;
    Decrypt decrypt;
    InputStream inputStream;
    private boolean isJiemiSeed;

    /**
     * The two-argument constructor already calls init and sets mContext, so the assignment here
     * changes nothing.
     */
    public PictureGLSurfaceView(Context context) {
        this(context, null);
        mContext = context;
    }

    boolean isSidPic = false;

    /**
     * A null bitmap throws at getWidth. Unlike the mode overload, this does not set mchangeView,
     * so the viewport is recomputed only when something else flags it. Resetting mbmWidth here
     * also undoes the halving that changeView may have applied.
     */
    public void setBitmap(Bitmap bm, boolean isSidPic) {
        mbitmap = bm;
        mbmChanged = true;
        mbmWidth = mbitmap.getWidth();
        mbmHeight = mbitmap.getHeight();
        this.isSidPic = isSidPic;
        requestRender();
    }

    public void setBitmap(Bitmap bm, int mode) {
        mbitmap = bm;
        mbmWidth = mbitmap.getWidth();
        mbmHeight = mbitmap.getHeight();
        isSidPic = false;
        setMode(mode);
        mbmChanged = true;
        mchangeView = true;
        requestRender();
    }

    public PictureGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        mContext = context;
    }

    /**
     * Maps 0, 1 and 2 to the BITMAP_* layouts; any other value falls through to BITMAP_2D. The
     * setShowModel calls only re-flag a view change while already in 3D, and they never switch the
     * output mode.
     */
    public void switchPictureFormat(int mode) {
        int m = BITMAP_2D;
        switch (mode) {
            case 0://2d平面
                m = BITMAP_2D;
                if (mshowModel == SHOW_3D) {
                    setShowModel(SHOW_3D);
                }
                break;

            case 1://3D SBS格式
                m = BITMAP_3D_LR;
                if (mshowModel == SHOW_3D) {
                    setShowModel(SHOW_3D);
                }
                break;

            case 2://3D UD格式
                m = BITMAP_3D_TB;
                if (mshowModel == SHOW_3D) {
                    setShowModel(SHOW_3D);
                }
                break;
        }
        setMode(m);
    }

    private void init() {
        // The client version must be set before setRenderer, because setRenderer starts the GL
        // thread.
        setEGLContextClientVersion(2);
        mRenderer = new MyRenderer();
        setRenderer(mRenderer);
    }

    /**
     * Runs on the GL thread and relies on changeView having set mviewX/Y/W/H for the current show
     * mode.
     */
    private void draw() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (mshowModel == SHOW_2D) {
            Log.v("picDraw:", "mviewX:" + mviewX + "-mviewY:" + mviewY + "-mviewW:" + mviewW + "-mviewH:" + mviewH);
            GLES20.glViewport(mviewX, mviewY, mviewW, mviewH);
            if (mbmMode == BITMAP_2D) {
                mRenderPic.drawSelf(textureId);
            } else if (mbmMode == BITMAP_3D_LR) {
                // For a side-by-side source loaded through the Sid path, the viewport height is
                // forced to equal its width, giving a square target.
                if (isSidPic) {
                    GLES20.glViewport(mviewX, mviewY, mviewW, mviewW);
                }
                mRenderPic.drawSelfLeft(textureId);
            } else if (mbmMode == BITMAP_3D_TB) {
                mRenderPic.drawSelfBottom(textureId);
            }
        } else if (mshowModel == SHOW_3D) {
            // In 3D, both eyes are drawn into the FBO's texture: the right eye is offset by half
            // the buffer width and the left starts at mviewX. The FBO is then released, and
            // Render3D draws mMidTexture over the whole buffer. Nothing is drawn until
            // onSurfaceChanged has created the FBO.
            if (mFBO != null) {
                mFBO.used();
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                Log.v("picDraw3D:", "mviewX:" + mviewX + "-mviewY:" + mviewY + "-mviewW:" + mviewW + "-mviewH:"
                        + mviewH + "-mBufferWidth:" + mBufferWidth + "-mBufferHeight" + mBufferHeight + "-mbmMode"
                        + mbmMode);
                // 右半部分
                GLES20.glViewport(mviewX + mBufferWidth / 2, mviewY, mviewW, mviewH);
                if (mbmMode == BITMAP_2D) {
                    // A plain 2D bitmap becomes two views through Render2DTo3D, using argument 2.0
                    // for the right half and 0.0 for the left.
                    mreader2dTo3dPic.drawSelf(2.0f);
                } else if (mbmMode == BITMAP_3D_LR) {
                    if (isSidPic) {
                        GLES20.glViewport(mviewX + mBufferWidth / 2, mviewY, mviewW, mviewH * 2);
                    } else {
                        GLES20.glViewport(mviewX + mBufferWidth / 2, mviewY, mviewW, mviewH);
                    }
                    mRenderPic.drawSelfRight(textureId);
                } else if (mbmMode == BITMAP_3D_TB) {
                    mRenderPic.drawSelfTop(textureId);
                }
                // 左半部分
                GLES20.glViewport(mviewX, mviewY, mviewW, mviewH);
                if (mbmMode == BITMAP_2D) {
                    mreader2dTo3dPic.drawSelf(0.0f);
                } else if (mbmMode == BITMAP_3D_LR) {
                    if (isSidPic) {
                        GLES20.glViewport(mviewX, mviewY, mviewW, mviewH * 2);
                    } else {
                        GLES20.glViewport(mviewX, mviewY, mviewW, mviewH);
                    }
                    mRenderPic.drawSelfLeft(textureId);
                } else if (mbmMode == BITMAP_3D_TB) {
                    mRenderPic.drawSelfBottom(textureId);
                }
                mFBO.unused();
                // The viewport must be reset to the full buffer after the FBO is unbound,
                // otherwise the final pass would be clipped to the last eye's rectangle.
                GLES20.glViewport(0, 0, mBufferWidth, mBufferHeight);
                mRender3DSX.drawSelf(mMidTexture);
            }
        }
    }

    class MyRenderer implements GLSurfaceView.Renderer {


        public boolean updateSurfaceVid;
        public boolean updateSurfaceCam;

        public MyRenderer() {
            updateSurfaceVid = false;
            updateSurfaceCam = false;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Log.i(TAG, "Picture onSurfaceCreated : ");
            // A new EGL context drops the previous one's GL objects, so the FBO reference is
            // cleared and onSurfaceChanged rebuilds it.
            mFBO = null;
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1);
            //纹理ID
            textureId = EyeTrackShaderUtil.initTexture();

            decrypt = Decrypt.getDecrypt(getContext());
            decrypt.onEGLCreate();
            // 获取 true 或 false
            isPlay3D = SharedPrefsUtil.getValue(getContext(), "play_3d", false);
            Log.i(TAG, "isPlay3D : " + isPlay3D);

            // 判断是否已经解密种子成功
            isJiemiSeed = SharedPrefsUtil.getValue(mContext, "jiemi_seed", false);
            Log.i(TAG, "pic isJiemiSeed : " + isJiemiSeed);

            // The 3D renderers are built only when both stored flags are true. The bytes are read
            // from a file in the app's files directory and passed to decrypt before the renderers
            // are created.
            if (isPlay3D && isJiemiSeed) {
                byte[] mseed = Utils.getBytes(mContext.getFilesDir().getAbsolutePath() + File.separator + "msd.txt");
                Log.i(TAG, "onSurfaceCreated mseed " + mseed.length);
                decrypt.loadFromLocal(mseed);
                //生成3D渲染器
                mRender3DSX = new Render3D(PictureGLSurfaceView.this, 0);
                //生成holography 2D转3D算法
                mreader2dTo3dPic = new Render2DTo3D(PictureGLSurfaceView.this);
                mreader2dTo3dPic.mTextureID = textureId;
            }
            mRenderPic = new RenderPic(PictureGLSurfaceView.this, 1.0f, 1.0f);

            // The SurfaceTexture is created once per view, with texture name 1, and any exception
            // during creation is ignored.
            try {
                if (surfaceTexture == null) {
                    surfaceTexture = new SurfaceTexture(1);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Log.i(TAG, " onSurfaceChanged:" + width + ":" + height);
            mBufferWidth = width;
            mBufferHeight = height;
            // For a few specific device models, the buffer width is overridden regardless of the
            // reported width.
            String androidModel = Build.MODEL;
            if ("MHA-AL00".equals(androidModel)) {
                mBufferWidth = 1920;
            }
            if ("GM2017M27A".equals(androidModel) || androidModel.equals("GOME 2017M27A") || androidModel.equals("XT1925-10")) {
                mBufferWidth = 2160;
            }
            // The view rectangle is reset to the full buffer until changeView narrows it.
            mviewX = 0;
            mviewY = 0;
            mviewW = mBufferWidth;
            mviewH = mBufferHeight;
            // 横屏状态下
            if (width == 1920) {
                if (isUpdate) {
                    GLES20.glViewport(0, 0, width, height);
                } else {
                    changeView();
                    draw();
                }
            } else {
                isUpdate = false;
                mchangeView = true;
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            }
            // The FBO is created once per EGL context, at the first buffer size. Later size changes
            // keep the old FBO.
            if (mFBO == null) { //临时画布,作为3D输入图像(2D画面)
                mFBO = new FrameBufferOBJ(mBufferWidth, mBufferHeight);
                mMidTexture = mFBO.getTexture();
            }
            // Holography is initialised off the GL thread using the buffer size that was just
            // settled.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Holography.HolographyInit(mBufferWidth, mBufferHeight);
                    Holography.sendDelt(0);
                }
            }).start();
            getContext().sendBroadcast(new Intent("com.ixnerel.video.baseview"));
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // The texture upload must happen here on the GL thread. It runs before changeView and
            // draw so that the frame uses the new image.
            if (mbmChanged) {
                mbmChanged = false;
                Log.i(TAG, "onDrawFrame: " + mbitmap);
                if (isSidPic) {
                    EyeTrackShaderUtil.getSidBitmapTextureId(textureId, mbitmap);
                } else {
                    EyeTrackShaderUtil.getBitmapTextureId(textureId, mbitmap);
                }
                Log.i(TAG, "onDrawFrame: is " + inputStream);
                Log.i(TAG, "onDrawFrame ---: " + mbitmap);
            }
            if (mchangeView) {
                mchangeView = false;
                changeView();
            }
            draw();
        }
    }

    /**
     * Example: a 3840x1080 bitmap on a 1920x1080 buffer gives bi = 2.0, which is above 1.5, so
     * mbmWidth becomes 1920 and both scales are 1. SHOW_2D then uses 1920x1080 at (0,0), and
     * SHOW_3D uses 960x1080 at (0,0) for each eye. The halving persists in mbmWidth, so a second
     * call sees bi = 1.0 and does not halve again.
     */
    protected void changeView() {
        int bmw = mbmWidth;
        int bmh = mbmHeight;
        int vw = mBufferWidth;
        int vh = mBufferHeight;
        float bi = ((float) bmw / (float) bmh) / ((float) vw / (float) vh);
        bili = bi;
        if (bi > 1.5) {
            mbmWidth = bmw / 2;
        }
        // 按宽高中较小的缩放比例适配画布
        float scaleW = (float) vw / mbmWidth;
        // The height scale uses the bitmap's real height, while the width scale uses the possibly
        // halved width; the smaller of the two keeps the whole picture inside the buffer.
        float scaleH = (float) vh / bmh;
        float scale = scaleW < scaleH ? scaleW : scaleH;
        if (mshowModel == SHOW_2D) {
            mviewW = (int) (mbmWidth * scale);
            mviewH = (int) (scale * bmh);
            mviewX = (vw - mviewW) / 2;
            mviewY = (vh - mviewH) / 2;
        } else if (mshowModel == SHOW_3D) {
            // In 3D, each eye gets half the fitted width and is centred within its own half of the
            // buffer. Any other show mode throws.
            mviewW = (int) (mbmWidth * scale / 2.0f);
            mviewH = (int) (scale * bmh);
            mviewX = (vw / 2 - mviewW) / 2;
            mviewY = (vh - mviewH) / 2;
        } else {
            throw new RuntimeException("error Show Mode");
        }
    }
}
