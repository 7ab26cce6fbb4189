/*
 * A GL view that owns a PlaybackRenderer and a face detector and joins them. The detector calls
 * back onEyePosition and onViewOffset, and the view forwards the eye midpoint and the z offset to
 * the renderer. Calibration from ASSettings is turned into pitch values and pushed to the
 * renderer, and slope and smoothing settings go to the detector, through setDisplay. The
 * renderer's SurfaceTexture is wrapped in a Surface and handed to IOnSurfaceReadyCallback. That
 * callback is checked only when the texture is created, so setASPlaybackListener must be called
 * before then. Most remaining public methods forward straight to the renderer.
 */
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
  /**
   * Created on the renderer's callback once its SurfaceTexture exists; null before that.
   */
  private Surface surface;
  private IOnSurfaceReadyCallback surfaceReadyCallback;
  /**
   * Recent intervals between eye callbacks in milliseconds, used only when fpsLoggingEnabled is
   * set; capped at 30 entries once full.
   */
  private LinkedList<Long> frameTimes;
  private boolean fpsLoggingEnabled;
  /**
   * Wall-clock time of the previous getDeltaTime call; 0 means no call has happened yet.
   */
  private long lastFrameTimeMillis;

  public ASPlaybackView(Context context)
  {
    this(context, null);
  }

  public ASPlaybackView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    faceDetectionEnabled = true;
    this.avgEyeX = 0.0F;
    this.avgEyeY = 0.0F;
    this.frameTimes = new LinkedList();
    this.fpsLoggingEnabled = false;
    this.lastFrameTimeMillis = 0L;
    this.context = context;
    this.preferences = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
    // In the layout editor no GL setup happens, so renderer stays null and faceDetector is never
    // assigned.
    if (isInEditMode())
    {
      this.renderer = null;
    }
    else
    {
      // GLSurfaceView needs the client version and config chooser before setRenderer; false asks
      // for a config without a depth buffer.
      setEGLContextClientVersion(2);
      setEGLConfigChooser(false);
      this.renderer = new PlaybackRenderer(this);
      // Runs when the renderer creates its texture. A callback registered later is not told about
      // the surface.
      this.renderer.setSurfaceTextureCallback(new PlaybackRenderer.SurfaceTextureCallback()
      {
        @Override
        public void onSurfaceTextureCreated(SurfaceTexture tempSurfaceTexture)
        {
          Log.i(LOG_TAG, "texture@rCreate: " + tempSurfaceTexture);
          ASPlaybackView.this.surface = new Surface(tempSurfaceTexture);
          if (ASPlaybackView.this.surfaceReadyCallback != null)
            ASPlaybackView.this.surfaceReadyCallback.onSurfaceReady(ASPlaybackView.this.surface);
        }
      });
      setRenderer(this.renderer);
      Log.d(LOG_TAG, "ori: " + getDeviceRotation());
      this.renderer.setDeviceRotation(getDeviceRotation());
      setRenderMode(RENDERMODE_CONTINUOUSLY);
      // This view registers itself so detector results reach onViewOffset and onEyePosition.
      this.faceDetector = FaceDetectorFactory.getDetector(context);
      this.faceDetector.setViewOffsetListener(this);
      this.faceDetector.setEyePositionListener(this);
    }
    Log.i(CLASS_TAG, "PlaybackView()");
  }

  /**
   * Each value is written with 8 decimals followed by ", ", trailing separator included; {1.5f}
   * gives "1.50000000, ".
   */
  private String formatFloats(float[] values)
  {
    StringBuilder builder = new StringBuilder();
    int count = values.length;
    for (int i = 0; i < count; i++)
    {
      builder.append(String.format("%.8f", new Object[] { Float.valueOf(values[i]) }));
      builder.append(", ");
    }
    return builder.toString();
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
    this.faceDetector.setSpinnerStep(rotation);
  }

  public boolean get3DMode()
  {
    return this.renderer.is3DMode();
  }

  /**
   * Returns milliseconds since the previous call and records now as the new mark; the first call
   * returns 0. Calls at 1000 and 1033 return 0, then 33. Each call moves the mark, so any extra
   * caller would shorten the intervals seen by onEyePosition.
   */
  public long getDeltaTime()
  {
    long previousMillis = this.lastFrameTimeMillis;
    this.lastFrameTimeMillis = System.currentTimeMillis();
    long delta;
    if (previousMillis == 0L)
      delta = 0L;
    else
      delta = this.lastFrameTimeMillis - previousMillis;
    return delta;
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
    // Only touches the detector when detection has not been switched off by
    // useFaceDetection(false).
    if (this.faceDetectionEnabled)
      this.faceDetector.clearPreview();
  }

  @Override
  public void onEyePosition(PointF leftEye, PointF rightEye)
  {
    // Midpoint of the two eyes: left (100,200) and right (140,210) give (120,205).
    this.avgEyeX = ((leftEye.x + rightEye.x) / 2.0F);
    this.avgEyeY = ((leftEye.y + rightEye.y) / 2.0F);
    if (this.fpsLoggingEnabled)
    {
      // Average the last 30 frame intervals to estimate the tracking rate
      float fps = 0.0F;
      // Until 30 intervals are queued the logged rate stays 0.0. With 30 intervals summing to 990
      // ms the mean is 33 ms, giving about 30.3.
      if (this.frameTimes.size() >= 30)
      {
        long sum = 0L;
        Iterator iterator = this.frameTimes.iterator();
        while (true)
        {
          if (!iterator.hasNext())
          {
            fps = 1000.0F / ((float)sum / this.frameTimes.size());
            // Dropping the oldest entry before the add below keeps the list at 30 entries after it
            // first fills.
            this.frameTimes.pop();
            break;
          }
          sum += ((Long)iterator.next()).longValue();
        }
      }
      this.frameTimes.add(Long.valueOf(getDeltaTime()));
      Log.v(CLASS_TAG, "===> EyeTrackingFPS: " + String.format("%.01f", new Object[] { Float.valueOf(fps) }));
    }
    // The renderer receives the midpoint whether or not rate logging is on.
    this.renderer.setEyePosition(this.avgEyeX, this.avgEyeY);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // onResume does not call the detector; clearPreview is called from onAttachedToWindow or
    // useFaceDetection(true).
    this.faceDetector.release();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onViewOffset(float xOffset, float zOffset)
  {
    // Only the z offset is used; xOffset is ignored.
    this.renderer.setTrackedViewOffset(zOffset);
  }

  public void reloadParamsFromPref()
  {
    // Goes through setDisplay, so the expired-license check applies here too. The log lines then
    // show the renderer's current pitch, angle and phase.
    BaseGLView.DisplayParams displayParams = new ASSettings(getContext()).getCalibrationParams();
    this.setDisplay(displayParams);
    Frame frame = this.renderer.getFrame();
    Log.i(LOG_TAG, String.format("rlppref:hvap_%f_%f_%f_%f", this.renderer.getHorizontalPitch(), this.renderer.getVerticalPitch(), this.renderer.getAngle(), this.renderer.getPhase()).replace('-', '_'));
    Log.i(LOG_TAG, frame.describe());
  }

  public void resetDist()
  {
    this.faceDetector.resetOffset();
  }

  public void set3DMode(boolean mode3D)
  {
    this.renderer.set3DMode(mode3D);
  }

  public void setASPlaybackListener(IOnSurfaceReadyCallback callback)
  {
    this.surfaceReadyCallback = callback;
  }

  public void setBitmap(Bitmap bitmap)
  {
    this.renderer.setBitmap(bitmap);
  }

  @Override
  public void setDisplay(BaseGLView.DisplayParams displayParams)
  {
    // Calibration is not applied once an unactivated license has expired
    if (ASSettings.isLicenseExpired(getContext()) && !isLicActivated())
    {
      Log.d("qas.pbv", "Expired");
      return;
    }
    // Minus signs are replaced with underscores throughout these log messages.
    Log.d(LOG_TAG, String.format(">dsp_%f_%f", displayParams.horizontalPitch, displayParams.verticalPitch).replace('-', '_'));
    // The horizontal and vertical pitches are taken as the x and y of a point. Its angle is
    // increased by angleOffset, and the resulting x and y go to the renderer as the pitches.
    PolarPoint polarPoint = new PolarPoint(displayParams.horizontalPitch, displayParams.verticalPitch);
    polarPoint.setAngle(polarPoint.getAngle() + displayParams.angleOffset);
    this.renderer.setDisplayParameters(polarPoint.getX(), polarPoint.getY(), displayParams.frame, displayParams.viewOffset, displayParams.lensScale, displayParams.lensShift, displayParams.horizontalCoefficients, displayParams.verticalCoefficients, displayParams.scaleCoefficients, displayParams.blendCoefficients, displayParams.redWeight, displayParams.greenWeight, displayParams.blueWeight, displayParams.contrast, displayParams.brightness, displayParams.gamma, displayParams.sharpness, displayParams.crosstalk);
    Log.d(LOG_TAG, ">dsp>>ori:" + getDeviceRotation());
    Log.d(LOG_TAG, String.format(">dsp>>rdsp hv0_%f_%f\n", new Object[] { Float.valueOf(polarPoint.getX()), Float.valueOf(polarPoint.getY()) }).replace('-', '_'));
    Log.d(LOG_TAG, ">dsp>>rdsp: " + displayParams.frame.describe().replace('-', '_'));
    // Only row 0 of the coefficient arrays is logged. That row must have at least 3 entries for
    // horizontal and vertical and 4 for scale, or indexing throws.
    Object[] pitchArgs = new Object[6];
    pitchArgs[0] = Float.valueOf(displayParams.horizontalCoefficients[0][0]);
    pitchArgs[1] = Float.valueOf(displayParams.horizontalCoefficients[0][1]);
    pitchArgs[2] = Float.valueOf(displayParams.horizontalCoefficients[0][2]);
    pitchArgs[3] = Float.valueOf(displayParams.verticalCoefficients[0][0]);
    pitchArgs[4] = Float.valueOf(displayParams.verticalCoefficients[0][1]);
    pitchArgs[5] = Float.valueOf(displayParams.verticalCoefficients[0][2]);
    Log.d(LOG_TAG, String.format(">>dsp_hv_%f_%f_%f_%f_%f_%f", pitchArgs).replace('-', '_'));
    Object[] scaleArgs = new Object[4];
    scaleArgs[0] = Float.valueOf(displayParams.scaleCoefficients[0][0]);
    scaleArgs[1] = Float.valueOf(displayParams.scaleCoefficients[0][1]);
    scaleArgs[2] = Float.valueOf(displayParams.scaleCoefficients[0][2]);
    scaleArgs[3] = Float.valueOf(displayParams.scaleCoefficients[0][3]);
    Log.d(LOG_TAG, String.format(">dsp>>rdsp s_%f_%f_%f_%f", scaleArgs).replace('-', '_'));
    // viewOffset is set again on its own after the full parameter call.
    this.renderer.setViewOffset(displayParams.viewOffset);
    this.faceDetector.setRightSlope(displayParams.rightSlope);
    // trackingParams needs at least two entries: index 0 feeds distance smoothing and index 1 the
    // left slope.
    this.faceDetector.smoothDistance(displayParams.trackingParams[0]);
    this.faceDetector.setLeftSlope(displayParams.trackingParams[1]);
    // Marked calibrated only after the license check has passed and all detector values are set.
    this.faceDetector.calibrated = true;
  }
  
  /**
   * The display is configured from the stored calibration through setDisplay, not from these
   * arguments; hpitch, vpitch and viewoffset only appear in the log.
   */
  public void setDisplayForPlayback(float hpitch, float vpitch, float viewoffset, float onezeroscaleadj, Frame frame)
  {
	  PolarPoint polarPoint = new PolarPoint(hpitch, vpitch);
	  DisplayParams params = new ASSettings(context).getCalibrationParams();
	  setDisplay(params);
	  Log.i(CLASS_TAG, "setDisplayForPlayback method - hpitch: " + hpitch + ", vpitch: " + vpitch + ", viewoffset: " + viewoffset);
  }

  /**
   * Unlike setDisplay, there is no license check, the pitch point is turned 90 degrees in
   * landscape before the angle offset, and the detector is not updated or marked calibrated.
   */
  public void setDisplayPlaybackView(DisplayParams displayParams)
  {
    PolarPoint polarPoint = new PolarPoint(displayParams.horizontalPitch, displayParams.verticalPitch);
    if (isLandscape())
      polarPoint.rotate90();
    polarPoint.setAngle(polarPoint.getAngle() + displayParams.angleOffset);
    this.renderer.setDisplayParameters(polarPoint.getX(), polarPoint.getY(), displayParams.frame, displayParams.viewOffset, displayParams.lensScale, displayParams.lensShift, displayParams.horizontalCoefficients, displayParams.verticalCoefficients, displayParams.scaleCoefficients, displayParams.blendCoefficients, displayParams.redWeight, displayParams.greenWeight, displayParams.blueWeight, displayParams.contrast, displayParams.brightness, displayParams.gamma, displayParams.sharpness, displayParams.crosstalk);
    this.renderer.setViewOffset(displayParams.viewOffset);
  }

  public void setEnhanced3DMode(boolean enhanced3DMode)
  {
    this.renderer.setEnhanced3DMode(enhanced3DMode);
  }

  public void setEyeListener(FaceDetectorBase.EyePositionListener listener)
  {
    this.faceDetector.setEyePositionListener(listener);
  }

  public void setFaceDetectionListener(ASDetectionListener listener)
  {
    this.faceDetector.setDetectionListener(listener);
    // Registering a new listener also resets the detector's distance offset.
    resetDist();
  }

  public void setFromFull2dMode(boolean fromFull2dMode)
  {
    this.renderer.setFromFull2dMode(fromFull2dMode);
  }

  /**
   * The bitmap's dimensions become the renderer's input size, so bitmap must be non-null.
   */
  public void setImage(Bitmap bitmap)
  {
    this.setBitmap(bitmap);
    this.renderer.setInputSize(bitmap.getWidth(), bitmap.getHeight());
  }

  public void setInputFormat(ASConstants.InputFormat inputFormat)
  {
    this.renderer.setInputFormat(inputFormat);
  }

  public void setInputSize(int width, int height)
  {
    this.renderer.setInputSize(width, height);
  }

  public void setOffsetListener(FaceDetectorBase.ViewOffsetListener listener)
  {
    this.faceDetector.setViewOffsetListener(listener);
  }

  @Override
  public void setParams(BaseGLView.DisplayParams params)
  {
    // Stored only; setDisplay takes its parameters as an argument instead of reading this field.
    this.params = params;
  }

  public void setStrongFull2dMode(boolean strongFull2dMode)
  {
    this.renderer.setStrongFull2dMode(strongFull2dMode);
  }

  public void setViewOffset(float viewOffset)
  {
    this.renderer.setViewOffset(viewOffset);
  }

  public void switchView3D(boolean swapped)
  {
    this.renderer.switchView3D(swapped);
  }

  public void useFaceDetection(boolean enabled)
  {
    // The flag is also read by onAttachedToWindow. Enabling calls clearPreview on the detector,
    // and disabling releases it, as onPause does.
    this.faceDetectionEnabled = enabled;
    if (enabled)
    {
      this.faceDetector.clearPreview();
      return;
    }
    this.faceDetector.release();
  }

  /**
   * Implemented by clients that need the Surface wrapping the renderer's texture, for example to
   * feed decoded frames into it.
   */
  public static abstract interface IOnSurfaceReadyCallback
  {
    public abstract void onSurfaceReady(Surface surface);
  }
}
