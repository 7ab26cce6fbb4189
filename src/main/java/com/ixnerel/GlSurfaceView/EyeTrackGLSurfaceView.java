/*
 * Each frame clears the screen and draws one of two background textures through a Render3D,
 * choosing by the isShow flag. Setup happens in onSurfaceChanged. It starts Holography
 * initialisation on a worker thread, prepares Decrypt and reloads both textures. If the "play_3d"
 * and "jiemi_seed" preferences are both true, it builds a mode-0 renderer fed by a camera
 * SurfaceTexture with face detection; otherwise it builds a mode-3 renderer. Camera frames then
 * request a redraw through onFrameAvailable.
 */
package com.ixnerel.GlSurfaceView;

import QuaviVia.CameraManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import com.ixnerel.Holography.FrameBufferOBJ;
import com.ixnerel.Holography.Holography;
import com.ixnerel.Holography.Render3D;
import com.ixnerel.Holography.RenderPic;
import com.ixnerel.NativeUtility.Decrypt;
import com.ixnerel.angle.AngleActivity;
import com.ixnerel.angle.GlobalVariable;
import com.ixnerel.util.EyeTrackShaderUtil;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.util.Utils;
import com.ixnerel.video.FFPlayerListener;
import com.ixnerel.videosdk.R;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EyeTrackGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "EyeTrackGLSurfaceView";
    MyRenderer mRenderer;
    private SurfaceTexture mSurface;
    public FFPlayerListener mLister;
    /**
     * Created only on the first surface change; later size changes keep that first buffer.
     */
    private FrameBufferOBJ mFBO = null;
    /**
     * Background drawn while isShow is true; textureNoId is drawn while it is false.
     */
    int textureId = 0;

    public Render3D mRender3DSX = null;

    Decrypt decrypt;
    Context mContext;
    private boolean isPlay3D;
    /**
     * Camera SurfaceTexture, made once on texture name 1 and reused across surface changes.
     */
    private SurfaceTexture mst;
    private int textureNoId;

    public EyeTrackGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        mContext = context;
    }

    public EyeTrackGLSurfaceView(Context context) {
        this(context, null);
        mContext = context;
    }

    private void init() {
        // 设置使用OPENGL ES 2.0
        setEGLContextClientVersion(2);
        // 设置绘制器
        mRenderer = new MyRenderer();
        setRenderer(mRenderer);
    }

    /**
     * Only flips isShow; the continuous render mode shows the other background on the next frame.
     */
    public void setTextureId(boolean isShow) {
        this.isShow = isShow;
    }

    // 刷新屏幕
    public void needUpdate() {
        requestRender();
    }
    public void setLister(FFPlayerListener lister) {
        this.mLister = lister;
    }

    Handler delayHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int idx = msg.what;
        }

    };

    class MyRenderer implements Renderer, SurfaceTexture.OnFrameAvailableListener {
        public int mBufferWidth;
        public int mBufferHeight;

        public boolean updateSurfaceVid = false;
        public boolean updateSurfaceCam = false;

        public MyRenderer() {
        }

        // 渲染每一帧动画
        @Override
        public void onDrawFrame(GL10 gl) {
            // Clears both color and depth each frame so nothing from the previous frame remains.
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

            GLES20.glViewport(0, 0, mBufferWidth, mBufferHeight);
            if (isShow) {
                mRender3DSX.drawSelf(textureId);
            } else {
                mRender3DSX.drawSelf(textureNoId);
            }
        }

        // Surface创建时被调用
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Log.i(TAG, "EyeTrackGLSurfaceView onSurfaceCreated");
            // 打开混合设置用于显示透明
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            /*
             * 设置屏幕背景色RGBA Set background frame color.
             */
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            // A new GL context holds none of the earlier textures.
            textureId = 0;
            // Zeroing both names keeps onSurfaceChanged from deleting names that belonged to the
            // lost context.
            textureNoId = 0;

        }

        // 视口变化时被调用
        @Override
        public void onSurfaceChanged(GL10 gl, int width,
                                     final int height) {
            mBufferWidth = width;
            mBufferHeight = height;
            // Final copies, so the worker thread below can read the size.
            final int initWidth = width;
            final int initHeight = height;
            Log.i(TAG, "onSurfaceChanged : " + mBufferWidth);
            // Holography initialisation, the zero delta and the raster update run in this order,
            // off the GL thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Holography.HolographyInit(initWidth, initHeight);
                    Holography.sendDelt(0);
                    Log.i(TAG, "EyeTrackGLSurfaceView dw : " + GlobalVariable.dw);
                    Holography.updateRaserTexture();
                }
            }).start();
            GLES20.glViewport(0, 0, width, height);
            if (mFBO == null) {
                mFBO = new FrameBufferOBJ(mBufferWidth, mBufferHeight);
                mMidTexture = mFBO.getTexture();
            }

            // onEGLCreate runs here on the GL thread, once a context exists.
            decrypt = Decrypt.getDecrypt(getContext());
            decrypt.onEGLCreate();


            if (textureId != 0 || textureNoId != 0) {
                // Frees the previous pair before reloading. GL ignores a zero name, so it is fine
                // if only one of the two was set.
                GLES20.glDeleteTextures(2, new int[]{textureId, textureNoId}, 0);
            }
            textureId = EyeTrackShaderUtil.initTexture3(R.mipmap.eyetrackbackground, EyeTrackGLSurfaceView.this.getResources());

            textureNoId = EyeTrackShaderUtil.initTexture3(R.mipmap.no_eyetrackbackground, EyeTrackGLSurfaceView.this.getResources());

            isPlay3D = (boolean) SharedPrefsUtil.getValue(getContext(), "play_3d", false);
            Log.i(TAG, "isPlay3D : " + isPlay3D);

            isJiemiSeed = (boolean) SharedPrefsUtil.getValue(mContext, "jiemi_seed", false);
            Log.i(TAG, "eye isJiemiSeed : " + isJiemiSeed);
            // The 3D path loads msd.txt from the app files directory into Decrypt and keeps an
            // existing mode-0 renderer. Only when the front-camera flag is set does it open the
            // camera onto mst and start face detection.
            if (isPlay3D && isJiemiSeed) {
                byte[] bt = Utils.getBytes(mContext.getFilesDir().getAbsolutePath() + File.separator + "msd.txt");
                decrypt.loadFromLocal(bt);
                if (mRender3DSX == null) {
                    mRender3DSX = new Render3D(EyeTrackGLSurfaceView.this, 0);
                }
                if(mst==null) {
                    mst = new SurfaceTexture(1);
                }
                // Re-registered on every size change; the camera branch of onFrameAvailable
                // depends on it.
                mst.setOnFrameAvailableListener(this);
                if (AngleActivity.isFrontCamera) {
                    CameraManager.openCamera(mst,mContext);
                    CameraManager.startFaceDetector(mContext);
                }
            } else {
                // This path builds a new mode-3 renderer on every size change.
                mRender3DSX = new Render3D(EyeTrackGLSurfaceView.this, 3);
            }
            mRenderPic = new RenderPic(EyeTrackGLSurfaceView.this, 1.f, 1.f);
            // Broadcasts only after the renderers and textures are ready.
            getContext().sendBroadcast(new Intent("com.ixnerel.video.baseview"));
        }

        // 当有解码数据时调用
        @Override
        public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Compares by identity. A frame from the camera texture sets its flag and requests a
            // redraw, while frames from any other texture are ignored.
            if (surfaceTexture == mSurface) {
                // 设置有效标志位
                updateSurfaceVid = true;
                needUpdate();
            } else if (surfaceTexture == mst) {
                updateSurfaceCam = true;
                needUpdate();
            }
        }

    }

    private boolean isJiemiSeed;
    /**
     * Defaults to true, so the eyetrackbackground texture is drawn until setTextureId(false).
     */
    boolean isShow = true;


    public RenderPic mRenderPic;
    int mMidTexture;

}
