/*
 * Draws each frame in two passes with OpenGL ES 2.0. First a 2D renderer draws one of two bitmap
 * textures into an offscreen framebuffer. Then a 3D renderer draws that framebuffer's texture to
 * the screen, using a raster texture id that Holography computes from the stored angle and width.
 * GLSurfaceView calls onSurfaceCreated, then onSurfaceChanged, then onDrawFrame on its GL thread.
 * onDrawFrame depends on the FBO and renderers that onSurfaceChanged builds, and on the textures
 * that onSurfaceCreated loads. Each drawn frame also posts a message to a handler that counts
 * frames in one-second windows.
 */
package com.ixnerel.GlSurfaceView;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;

import com.ixnerel.Holography.FrameBufferOBJ;
import com.ixnerel.Holography.Holography;
import com.ixnerel.angle.GlobalVariable;
import com.ixnerel.angle.MediaUtils;
import com.ixnerel.angle.Render2D;
import com.ixnerel.angle.Render2D2;
import com.ixnerel.angle.Render3D;
import com.ixnerel.angle.Render3DVideo;
import com.ixnerel.angle.RenderCamera;
import com.ixnerel.angle.RenderVideo;
import com.ixnerel.angle.ShaderUtil;
import com.ixnerel.util.Constants;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videosdk.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AngleGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "AngleGLSurfaceView";
    MyRenderer mRenderer;
    public RenderVideo mRenderVid;
    public RenderCamera mRenderCam;
    public Render3D mRender3D;
    public float newAngle;
    public Render2D2 mRender2D2;
    public Render2D mRender2D;
    public Render3DVideo mRender3DVideo;
    public float newDw;

    /**
     * Created in onSurfaceChanged at the buffer size, so it stays null until the first size
     * change; its color texture is the input of the 3D pass.
     */
    public FrameBufferOBJ mFBO = null;
    /**
     * Filled in onSurfaceCreated: index 0 is loaded from p02_car and index 1 from zby_h3.
     */
    int[] textureList = new int[2];
    /**
     * Picks which textureList entry the 2D pass draws, so it must stay 0 or 1.
     */
    public int texid = 1;

    public MediaUtils.FFPlayerListener mLister;
    private int textureId;
    private String phoneModel;
    private boolean isfirst;
    private boolean isintGwith;
    private boolean isNew;

    public AngleGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AngleGLSurfaceView(Context context) {
        super(context);
        init();
    }

    private void init() {

        // The stored model string is kept because onSurfaceChanged compares it to replace the
        // reported width.
        phoneModel = SharedPrefsUtil.getValue(getContext(), Constants.MODEL, "");
        isfirst = SharedPrefsUtil.getValue(getContext(), "isFirstJZ", true);
        SharedPrefsUtil.getValue(getContext(), "new_lcd", 2);
        // 设置使用OPENGL ES 2.0
        setEGLContextClientVersion(2);
        // 设置绘制器
        mRenderer = new MyRenderer();
        // setRenderer starts the GL thread, so the client version has to be set before it. With no
        // render mode set, the default continuous mode redraws every frame.
        setRenderer(mRenderer);

    }


    /**
     * 外部更新3d光栅图
     */
    public void setUpdate(boolean update) {
        // The flag is stored on the renderer and handed to mRender3D.drawSelf on the next drawn
        // frame.
        if (mRenderer != null) mRenderer.isUpdate(update);
    }

    public void setLister(MediaUtils.FFPlayerListener lister) {
        this.mLister = lister;
    }

    public void updateTextureId() {
        // Rebuilds the raster texture data in Holography; onSurfaceChanged does the same on a
        // worker thread.
        Holography.updateRaserTexture();
    }

    // 刷新屏幕
    public void needUpdate() {
        requestRender();
    }

    // 帧计数，每秒清零
    Handler hander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper of the thread that built the view. Every frame adds one; once
            // more than 1000 ms have passed since lasttime, the count restarts from zero. Because
            // lasttime starts at 0, the first message resets at once.
            frames++;
            long nowTime = System.currentTimeMillis();
            if (nowTime - 1000 > lasttime)// 大于1s 一算
            {
                frames = 0;
                lasttime = nowTime;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * All callbacks except onFrameAvailable run on the GL thread.
     */
    class MyRenderer implements Renderer, SurfaceTexture.OnFrameAvailableListener {
        boolean update;
        public int mBufferWidth;
        public int mBufferHeight;

        /**
         * Texture name of mFBO's color attachment: the 2D pass writes it and the 3D pass samples
         * it.
         */
        private int mMidTexture;

        private boolean updateSurfaceVid = false;
        private boolean updateSurfaceCam = false;

        public MyRenderer() {
        }

        // 渲染每一帧动画
        @Override
        public void onDrawFrame(GL10 gl) {
            Log.v("AngleGLSurfaceView", "onDrawFrame S");
            hander.sendEmptyMessage(0);
            // Everything between used and unused lands in the offscreen buffer, not on screen.
            mFBO.used();
            mRender2D2.drawSelf(textureList[texid]);
            mFBO.unused();
            // The screen pass sets its own full-buffer viewport rather than relying on state left
            // by the offscreen pass.
            GLES20.glViewport(0, 0, mBufferWidth, mBufferHeight);
            mRender3D.drawSelf(mMidTexture, update);
        }

        public void isUpdate(boolean update) {
            this.update = update;
        }

        // Surface创建时被调用
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // 打开混合设置用于显示透明
            GLES20.glEnable(GLES20.GL_BLEND);
            // Standard alpha blending, so transparent texels let earlier drawing show through.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            /*
             * 设置屏幕背景色RGBA Set background frame color.
             */
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            mRenderCam = new RenderCamera(AngleGLSurfaceView.this, this);
            mRenderVid = new RenderVideo(AngleGLSurfaceView.this, this);
            // Takes the same lock as the synchronized onFrameAvailable, so the reset cannot
            // interleave with a frame arriving on another thread.
            synchronized (this) {
                updateSurfaceVid = false;
            }

            // Loaded here because the textures belong to the newly created context; any earlier
            // names are gone with the old one.
            textureList[0] = ShaderUtil.initTexture(R.mipmap.p02_car, AngleGLSurfaceView.this.getResources());
            textureList[1] = ShaderUtil.initTexture(R.mipmap.zby_h3, AngleGLSurfaceView.this.getResources());

            // setLister has to be called before the surface is created, because the listener is
            // used here unconditionally.
            mLister.onSurfaceCreated();


        }

        // 视口变化时被调用
        @Override
        public void onSurfaceChanged(GL10 gl, int width,
                                     int height) {
            Log.i(TAG, " onSurfaceChanged:" + width + ":" + height);
            Log.i(TAG, "phoneModel " + phoneModel);
            // For the listed stored model strings, the reported width is replaced by a fixed 1920
            // or 2160. That value then flows into the buffer size, Holography, the viewport, every
            // renderer and the FBO.
            if ("MHA-AL00".equals(phoneModel)) {
                width = 1920;
            }
            if ("GM2017M27A".equals(phoneModel) || phoneModel.equals("GOME 2017M27A") || phoneModel.equals("XT1925-10")) {
                width = 2160;
            }
            mBufferWidth = width;
            mBufferHeight = height;
            // Holography is initialised first, then given a delta of 0, and only then receives the
            // buffer size for its raster data.
            Holography.HolographyInit(width, height);
            Holography.sendDelt(0);
            // dw must be set here, before calRaserWidth reads it below.
            GlobalVariable.dw = GlobalVariable.getangleGWidth(getContext());

            Holography.initRaserData(mBufferWidth, mBufferHeight);

            // Runs the raster update on its own thread so this callback does not wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Holography.updateRaserTexture();
                }
            }).start();

            Log.i(TAG, " mBufferWidth:" + mBufferWidth + ": mBufferHeight " + mBufferHeight);

            GLES20.glViewport(0, 0, width, height);
            float angle = GlobalVariable.getAngle(AngleGLSurfaceView.this.getContext());
            Log.v("GlobalVariable Angle", "" + angle);
            // The resulting id comes from the stored angle and dw and is passed to Render3D as its
            // raster texture.
            textureId = Holography.calRaserWidth(angle, GlobalVariable.dw);
            Log.v("GlobalVariable dw", "" + GlobalVariable.dw);
            Log.i(TAG, "onSurfaceChanged: " + textureId);

            // Every size change builds new renderers sized to the possibly overridden width.
            mRender3D = new Render3D(AngleGLSurfaceView.this, width,
                    height, textureId);
            mRender3DVideo = new Render3DVideo(AngleGLSurfaceView.this, width,
                    height);

            mRender2D = new Render2D(AngleGLSurfaceView.this, width,
                    height);
            mRender2D2 = new Render2D2(AngleGLSurfaceView.this, width,
                    height);

            // A new buffer is made on each size change, and mMidTexture follows it.
            mFBO = new FrameBufferOBJ(mBufferWidth, mBufferHeight);
            mMidTexture = mFBO.getTexture();
        }

        // 当有解码数据时调用
        @Override
        public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // 设置有效标志位
            if (surfaceTexture == mRenderCam.getSurfaceTexture())
                updateSurfaceCam = true;
            else
                updateSurfaceVid = true;
        }
    }

    long lasttime = 0;
    int frames = 0;

    /**
     * Decodes the Base64 text with DEFAULT flags, builds a string with the platform charset, logs
     * it at error level and parses it as a float. For example, text that decodes to "1.5" returns
     * 1.5f. Malformed Base64 throws IllegalArgumentException, and non-numeric text throws
     * NumberFormatException.
     */
    public static float decryptBASE64(String key) {
        String resultStr = new String(Base64.decode(key, Base64.DEFAULT));
        Log.e("Base64", "Base64---->" + resultStr);
        return Float.valueOf(resultStr).floatValue();
    }
}
