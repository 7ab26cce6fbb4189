package com.ixlavio.qas;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * GL view that draws through PlaybackRenderer and passes the face detector's eye positions and
 * view offset to it.
 */
public final class ASPlaybackView extends BaseGLView
  implements FaceDetectorBase.ViewOffsetListener, FaceDetectorBase.EyePositionListener
{
  private static final String CLASS_TAG = ASPlaybackView.class.getSimpleName();
  private static final String LOG_TAG = "qas.pbv";
  private final Context context;
  private final SharedPreferences preferences;
  private final PlaybackRenderer renderer;
  private boolean faceDetectionEnabled;
  private FaceDetectorBase faceDetector;
  private BaseGLView.DisplayParams params;
  private float avgEyeX;
  private float avgEyeY;
  private Surface surface;
  private IOnSurfaceReadyCallback surfaceReadyCallback;
  private LinkedList<Long> frameTimes;
  private boolean fpsLoggingEnabled;
  private long lastFrameTimeMillis;

  public ASPlaybackView(Context paramContext)
  {
    this(paramContext, null);
  }

  public ASPlaybackView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    faceDetectionEnabled = true;
    this.avgEyeX = 0.0F;
    this.avgEyeY = 0.0F;
    this.frameTimes = new LinkedList();
    this.fpsLoggingEnabled = false;
    this.lastFrameTimeMillis = 0L;
    this.context = paramContext;
    this.preferences = paramContext.getSharedPreferences(paramContext.getString(R.string.appId), 0);
    // In the layout editor, renderer and faceDetector stay null, so every method that uses them
    // needs a real device.
    if (isInEditMode())
    {
      this.renderer = null;
    }
    else
    {
      // GLSurfaceView accepts the GLES 2 context and the config without depth buffer only before
      // setRenderer.
      setEGLContextClientVersion(2);
      setEGLConfigChooser(false);
      this.renderer = new PlaybackRenderer(this);
      // The surface is created from the renderer's texture. The ready callback fires only if it is
      // already set; setASPlaybackListener does not replay a surface that exists.
      this.renderer.setSurfaceTextureCallback(new PlaybackRenderer.SurfaceTextureCallback()
      {
        @Override
        public void onSurfaceTextureCreated(SurfaceTexture tempSurfaceTexture)
        {
          Log.i("qas.pbv", "texture@rCreate: " + tempSurfaceTexture);
          ASPlaybackView.this.surface = new Surface(tempSurfaceTexture);
          if (ASPlaybackView.this.surfaceReadyCallback != null)
            ASPlaybackView.this.surfaceReadyCallback.onSurfaceReady(ASPlaybackView.this.surface);
        }
      });
      setRenderer(this.renderer);
      Log.d("qas.pbv", "ori: " + getDeviceRotation());
      this.renderer.setDeviceRotation(getDeviceRotation());
      setRenderMode(RENDERMODE_CONTINUOUSLY);
      this.faceDetector = FaceDetectorFactory.getDetector(paramContext);
      this.faceDetector.setViewOffsetListener(this);
      this.faceDetector.setEyePositionListener(this);
    }
    Log.i(CLASS_TAG, "PlaybackView()");
  }

  /**
   * Each value gets 8 decimals and a trailing ", ". For example {1.5f} gives "1.50000000, ", and
   * an empty array gives "".
   */
  private String formatFloats(float[] paramArrayOfFloat)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    int i = paramArrayOfFloat.length;
    for (int j = 0; j < i; j++)
    {
      localStringBuilder.append(String.format("%.8f", new Object[] { Float.valueOf(paramArrayOfFloat[j]) }));
      localStringBuilder.append(", ");
    }
    return localStringBuilder.toString();
  }

  @Override
  public void resetRenderer()
  {
    this.renderer.reset();
  }
  
  @Override
  public void onRotationChanged(int rotation)
  {
    Log.d(CLASS_TAG, "onr:" + rotation);
    super.onRotationChanged(rotation);
    // The new rotation also goes to the detector as its spinner step, after the base class has
    // handled it.
    this.faceDetector.setSpinnerStep(rotation);
  }

  public boolean get3DMode()
  {
    return this.renderer.is3DMode();
  }

  /**
   * Returns the milliseconds since the previous call, or 0 on the first call. Calls at 1000 and
   * 1033 return 0, then 33. Every call moves the reference time.
   */
  public long getDeltaTime()
  {
    long l1 = this.lastFrameTimeMillis;
    this.lastFrameTimeMillis = System.currentTimeMillis();
    long l2;
    if (l1 == 0L)
      l2 = 0L;
    else
      l2 = this.lastFrameTimeMillis - l1;
    return l2;
  }

  public boolean getFromFull2dMode()
  {
    return this.renderer.isFromFull2dMode();
  }

  public boolean getStrongFull2dMode()
  {
    return this.renderer.isStrongFull2dMode();
  }

  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (this.faceDetectionEnabled)
      this.faceDetector.clearPreview();
  }

  @Override
  public void onEyePosition(PointF paramPointF1, PointF paramPointF2)
  {
    // The renderer uses the midpoint of both eyes. (100,200) and (140,210) give (120,205).
    this.avgEyeX = ((paramPointF1.x + paramPointF2.x) / 2.0F);
    this.avgEyeY = ((paramPointF1.y + paramPointF2.y) / 2.0F);
    if (this.fpsLoggingEnabled)
    {
      // Average the last 30 frame intervals to estimate the tracking rate
      float f = 0.0F;
      // No estimate is made until 30 intervals are queued, so 0.0 is logged until then.
      if (this.frameTimes.size() >= 30)
      {
        long l = 0L;
        Iterator localIterator = this.frameTimes.iterator();
        while (true)
        {
          if (!localIterator.hasNext())
          {
            // The average interval in ms is turned into a rate. A sum of 990 over 30 gives 33 ms,
            // about 30.3 fps. If every interval is 0, the float division gives Infinity.
            f = 1000.0F / ((float)l / this.frameTimes.size());
            // Dropping the oldest interval before adding the new one keeps the window at 30.
            this.frameTimes.pop();
            break;
          }
          l += ((Long)localIterator.next()).longValue();
        }
      }
      // Intervals are timed only while logging is on, so the first one after enabling spans back
      // to the last logged frame.
      this.frameTimes.add(Long.valueOf(getDeltaTime()));
      Log.v(CLASS_TAG, "===> EyeTrackingFPS: " + String.format("%.01f", new Object[] { Float.valueOf(f) }));
    }
    // The eye position reaches the renderer whether or not logging is on.
    this.renderer.setEyePosition(this.avgEyeX, this.avgEyeY);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    this.faceDetector.release();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onViewOffset(float paramFloat1, float paramFloat2)
  {
    // Only the second offset value reaches the renderer.
    this.renderer.setTrackedViewOffset(paramFloat2);
  }

  public void reloadParamsFromPref()
  {
    // The reload goes through setDisplay, so the license check applies. If it returns early, the
    // renderer values logged below are the previous ones.
    BaseGLView.DisplayParams localDisplayParams = new ASSettings(getContext()).getCalibrationParams();
    this.setDisplay(localDisplayParams);
    Frame frame = this.renderer.getFrame();
    // Minus signs are logged as underscores, so -0.5 appears as "_0.500000".
    String st = String.format("rlppref:hvap_%f_%f_%f_%f", this.renderer.getHorizontalPitch(), this.renderer.getVerticalPitch(), this.renderer.getAngle(), this.renderer.getPhase()).replace('-', '_');
    Log.i(LOG_TAG, st);
    final String str = frame.describe();
    Log.i(LOG_TAG, str);
  }

  public void resetDist()
  {
    this.faceDetector.resetOffset();
  }

  public void set3DMode(boolean paramBoolean)
  {
    this.renderer.set3DMode(paramBoolean);
  }

  public void setASPlaybackListener(IOnSurfaceReadyCallback paramIOnSurfaceReadyCallback)
  {
    this.surfaceReadyCallback = paramIOnSurfaceReadyCallback;
  }

  public void setBitmap(Bitmap paramBitmap)
  {
    this.renderer.setBitmap(paramBitmap);
  }

  @Override
  public void setDisplay(BaseGLView.DisplayParams paramDisplayParams)
  {
    // Calibration is not applied once an unactivated license has expired
    if (ASSettings.isLicenseExpired(getContext()) && !isLicActivated())
    {
      // Returning here leaves the renderer, detector settings and calibrated flag as they were.
      Log.d("qas.pbv", "Expired");
      return;
    }
    Log.d(LOG_TAG, String.format(">dsp_%f_%f", paramDisplayParams.horizontalPitch, paramDisplayParams.verticalPitch).replace('-', '_'));
    // The pitch pair is treated as a vector and turned by angleOffset before it reaches the
    // renderer.
    PolarPoint localPolarPoint = new PolarPoint(paramDisplayParams.horizontalPitch, paramDisplayParams.verticalPitch);
    localPolarPoint.setAngle(localPolarPoint.getAngle() + paramDisplayParams.angleOffset);
    this.renderer.setDisplayParameters(localPolarPoint.getX(), localPolarPoint.getY(), paramDisplayParams.frame, paramDisplayParams.viewOffset, paramDisplayParams.lensScale, paramDisplayParams.lensShift, paramDisplayParams.horizontalCoefficients, paramDisplayParams.verticalCoefficients, paramDisplayParams.scaleCoefficients, paramDisplayParams.blendCoefficients, paramDisplayParams.redWeight, paramDisplayParams.greenWeight, paramDisplayParams.blueWeight, paramDisplayParams.contrast, paramDisplayParams.brightness, paramDisplayParams.gamma, paramDisplayParams.sharpness, paramDisplayParams.crosstalk);
    String st1 = ">dsp>>ori:" + getDeviceRotation();
    Log.d(LOG_TAG, st1);
    String st2 = String.format(">dsp>>rdsp hv0_%f_%f\n", new Object[] { Float.valueOf(localPolarPoint.getX()), Float.valueOf(localPolarPoint.getY()) }).replace('-', '_');
    Log.d(LOG_TAG, st2);
    String st3 = ">dsp>>rdsp: " + paramDisplayParams.frame.describe().replace('-', '_');
    Log.d(LOG_TAG, st3);
    // The coefficient arrays need at least 3 (scale: 4) entries in row 0, and trackingParams needs
    // 2, or the array access below throws.
    Object[] arrayOfObject1 = new Object[6];
    arrayOfObject1[0] = Float.valueOf(paramDisplayParams.horizontalCoefficients[0][0]);
    arrayOfObject1[1] = Float.valueOf(paramDisplayParams.horizontalCoefficients[0][1]);
    arrayOfObject1[2] = Float.valueOf(paramDisplayParams.horizontalCoefficients[0][2]);
    arrayOfObject1[3] = Float.valueOf(paramDisplayParams.verticalCoefficients[0][0]);
    arrayOfObject1[4] = Float.valueOf(paramDisplayParams.verticalCoefficients[0][1]);
    arrayOfObject1[5] = Float.valueOf(paramDisplayParams.verticalCoefficients[0][2]);
    String str4 = String.format(">>dsp_hv_%f_%f_%f_%f_%f_%f", arrayOfObject1).replace('-', '_');
    Log.d(LOG_TAG, str4);
    Object[] arrayOfObject2 = new Object[4];
    arrayOfObject2[0] = Float.valueOf(paramDisplayParams.scaleCoefficients[0][0]);
    arrayOfObject2[1] = Float.valueOf(paramDisplayParams.scaleCoefficients[0][1]);
    arrayOfObject2[2] = Float.valueOf(paramDisplayParams.scaleCoefficients[0][2]);
    arrayOfObject2[3] = Float.valueOf(paramDisplayParams.scaleCoefficients[0][3]);
    String str5 = String.format(">dsp>>rdsp s_%f_%f_%f_%f", arrayOfObject2).replace('-', '_');
    Log.d(LOG_TAG, str5);
    this.renderer.setViewOffset(paramDisplayParams.viewOffset);
    this.faceDetector.setRightSlope(paramDisplayParams.rightSlope);
    this.faceDetector.smoothDistance(paramDisplayParams.trackingParams[0]);
    this.faceDetector.setLeftSlope(paramDisplayParams.trackingParams[1]);
    // The detector is marked calibrated only after all its parameters are set, and only on the
    // licensed path.
    this.faceDetector.calibrated = true;
  }
  
  /**
   * The display is set up from the stored calibration through setDisplay, including the license
   * check.
   */
  public void setDisplayForPlayback(float hpitch, float vpitch, float viewoffset, float onezeroscaleadj, Frame frame)
  {
	  PolarPoint polarPoint = new PolarPoint(hpitch, vpitch);
	  DisplayParams params = new ASSettings(context).getCalibrationParams();
	  setDisplay(params);
	  Log.i(CLASS_TAG, "setDisplayForPlayback method - hpitch: " + hpitch + ", vpitch: " + vpitch + ", viewoffset: " + viewoffset);
  }

  /**
   * Unlike setDisplay, this skips the license check and the detector. In landscape it turns the
   * pitch vector by 90 degrees before applying angleOffset.
   */
  public void setDisplayPlaybackView(DisplayParams paramDisplayParams)
  {
    PolarPoint localPolarPoint = new PolarPoint(paramDisplayParams.horizontalPitch, paramDisplayParams.verticalPitch);
    if (isLandscape())
      localPolarPoint.rotate90();
    localPolarPoint.setAngle(localPolarPoint.getAngle() + paramDisplayParams.angleOffset);
    this.renderer.setDisplayParameters(localPolarPoint.getX(), localPolarPoint.getY(), paramDisplayParams.frame, paramDisplayParams.viewOffset, paramDisplayParams.lensScale, paramDisplayParams.lensShift, paramDisplayParams.horizontalCoefficients, paramDisplayParams.verticalCoefficients, paramDisplayParams.scaleCoefficients, paramDisplayParams.blendCoefficients, paramDisplayParams.redWeight, paramDisplayParams.greenWeight, paramDisplayParams.blueWeight, paramDisplayParams.contrast, paramDisplayParams.brightness, paramDisplayParams.gamma, paramDisplayParams.sharpness, paramDisplayParams.crosstalk);
    this.renderer.setViewOffset(paramDisplayParams.viewOffset);
  }

  public void setEnhanced3DMode(boolean paramBoolean)
  {
    this.renderer.setEnhanced3DMode(paramBoolean);
  }

  public void setEyeListener(FaceDetectorBase.EyePositionListener paramEyePositionListener)
  {
    this.faceDetector.setEyePositionListener(paramEyePositionListener);
  }

  /**
   * Registering a detection listener also resets the detector's distance offset.
   */
  public void setFaceDetectionListener(ASDetectionListener paramASDetectionListener)
  {
    this.faceDetector.setDetectionListener(paramASDetectionListener);
    resetDist();
  }

  public void setFromFull2dMode(boolean paramBoolean)
  {
    this.renderer.setFromFull2dMode(paramBoolean);
  }

  /**
   * The bitmap's dimensions become the renderer's input size, so paramBitmap must be non-null.
   */
  public void setImage(Bitmap paramBitmap)
  {
    this.setBitmap(paramBitmap);
    this.renderer.setInputSize(paramBitmap.getWidth(), paramBitmap.getHeight());
  }

  public void setInputFormat(ASConstants.InputFormat paramInputFormat)
  {
    this.renderer.setInputFormat(paramInputFormat);
  }

  public void setInputSize(int paramInt1, int paramInt2)
  {
    this.renderer.setInputSize(paramInt1, paramInt2);
  }

  public void setOffsetListener(FaceDetectorBase.ViewOffsetListener paramViewOffsetListener)
  {
    this.faceDetector.setViewOffsetListener(paramViewOffsetListener);
  }

  @Override
  public void setParams(BaseGLView.DisplayParams paramDisplayParams)
  {
    this.params = paramDisplayParams;
  }

  public void setStrongFull2dMode(boolean paramBoolean)
  {
    this.renderer.setStrongFull2dMode(paramBoolean);
  }

  public void setViewOffset(float paramFloat)
  {
    this.renderer.setViewOffset(paramFloat);
  }

  public void switchView3D(boolean paramBoolean)
  {
    this.renderer.switchView3D(paramBoolean);
  }

  /**
   * The flag also decides whether attaching to a window clears the detector preview. Disabling
   * releases the detector.
   */
  public void useFaceDetection(boolean paramBoolean)
  {
    this.faceDetectionEnabled = paramBoolean;
    if (paramBoolean)
    {
      this.faceDetector.clearPreview();
      return;
    }
    this.faceDetector.release();
  }

  public static abstract interface IOnSurfaceReadyCallback
  {
    public abstract void onSurfaceReady(Surface paramSurface);
  }
}
