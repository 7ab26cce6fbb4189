package com.ixlavio.qas;

import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

/**
 * GL view base of ASPlaybackView and ASAdjustmentView: tracks the display rotation, answers
 * whether the 3D licence is activated, and builds calibration export files.
 */
public abstract class BaseGLView extends GLSurfaceView {

    private int deviceRotation;

    public BaseGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set directly: subclasses override setDeviceRotation and are not constructed yet.
        deviceRotation = readDisplayRotation();
    }

    public abstract void setParams(DisplayParams params);

    public abstract void setDisplay(DisplayParams params);

    /**
     * Called after the display rotation changed; ASPlaybackView resets its renderer here.
     */
    public void resetRenderer() {
    }

    /**
     * Display rotation in quarter turns (Surface.ROTATION_0 to ROTATION_270).
     */
    public int getDeviceRotation() {
        return deviceRotation;
    }

    public void setDeviceRotation(int rotation) {
        deviceRotation = rotation;
    }

    public void onRotationChanged(int rotation) {
        setDeviceRotation(rotation);
        resetRenderer();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True only when the 3D engine licence (Qas3DEngineManage) reports "OK"; false before it is
     * initialised.
     */
    public boolean isLicActivated() {
        try {
            return Qas3DEngineManage.getLicensingType(Qas3DEngineManage.getQasSDKStatus())
                    == Qas3DEngineManage.LicenseStatus.Activated;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int rotation = readDisplayRotation();
        if (rotation != deviceRotation) {
            onRotationChanged(rotation);
        }
    }

    private int readDisplayRotation() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        return display == null ? 0 : display.getRotation();
    }

    /**
     * The content of a calibration file for the current adjustment, in the text form
     * OrientationUtils reads back (so ASSettings.setDisplayFile can import it). Values the view
     * does not pass (angle error, pixel geometry) come from the stored settings; the h3, v3 and
     * shift errors are the coefficients at indexes 1, 4 and 2 as ASAdjustmentView keeps them.
     */
    public static byte[] buildCalibrationData(Context context, float hPitch, float vPitch, float slantAngle,
                                              float[] distCoefD, float[] shiftCoefs, float[] distanceCoefs,
                                              float[] shiftDistCoefs, int filmType, float[] distanceCoefsP,
                                              float[] shiftCoefsP, float[] distCoefDP, float[] shiftDistCoefsP,
                                              float[] dhvoCoefs, String dhvoList, String enhanced3DParams,
                                              float[] pgdData, float refLRDistLength, float[] refLensPosition,
                                              float mirrorCalibDist, int measuredVersion) {
        ASSettings settings = new ASSettings(context);
        Frame frame;
        try {
            frame = Frame.fromId(settings.getPixelGeometry());
        } catch (IllegalArgumentException e) {
            frame = settings.getCalibrationParams().frame;
        }
        OrientationUtils.DisplayParams params = new OrientationUtils.DisplayParams(hPitch, vPitch, frame,
                settings.getAngleError(), distCoefD[0], distCoefD[1],
                shiftCoefs[0], shiftCoefs[1], shiftCoefs[2], shiftCoefs[3],
                distanceCoefs[0], distanceCoefs[1], distanceCoefs[2],
                distanceCoefs[3], distanceCoefs[4], distanceCoefs[5],
                shiftCoefs.length > 4 ? shiftCoefs[4] : 1f,
                shiftDistCoefs[1], shiftDistCoefs[2], shiftDistCoefs[3], shiftDistCoefs[0],
                distanceCoefs[1], distanceCoefs[4], filmType, shiftCoefs[2],
                distanceCoefsP[0], distanceCoefsP[1], distanceCoefsP[2],
                distanceCoefsP[3], distanceCoefsP[4], distanceCoefsP[5],
                shiftCoefsP[0], shiftCoefsP[1], shiftCoefsP[2], shiftCoefsP[3], distCoefDP[0], distCoefDP[1],
                shiftDistCoefsP[1], shiftDistCoefsP[2], shiftDistCoefsP[3], shiftDistCoefsP[0],
                dhvoCoefs[0], dhvoCoefs[1], dhvoCoefs[2], dhvoCoefs[3], dhvoCoefs[4],
                dhvoList, enhanced3DParams, pgdData, refLRDistLength, refLensPosition, mirrorCalibDist,
                measuredVersion);
        return OrientationUtils.formatDisplayFile(Build.MODEL, params,
                shiftCoefs.length > 4 ? shiftCoefs[4] : 1f, slantAngle);
    }

    /**
     * Values a view is set up from. ASPlaybackView reads the lens, colour and tracking fields,
     * ASAdjustmentView the size (a pitch pair read as a PolarPoint), view and distance fields.
     * The defaults leave colours unchanged.
     */
    public static class DisplayParams {
        public float horizontalPitch;
        public float verticalPitch;
        /** Added to the angle of the pitch vector, in radians. */
        public float angleOffset;
        public Frame frame = Frame.fromId(0);
        public float viewOffset;
        public float lensScale = 1f;
        public float lensShift;
        /** Row 0 needs 3 values. */
        public float[][] horizontalCoefficients = new float[2][3];
        /** Row 0 needs 3 values. */
        public float[][] verticalCoefficients = new float[2][3];
        /** Row 0 needs 4 values. */
        public float[][] scaleCoefficients = new float[2][4];
        public float[][] blendCoefficients = new float[2][4];
        public float redWeight = 1f;
        public float greenWeight = 1f;
        public float blueWeight = 1f;
        public float contrast = 1f;
        public float brightness;
        public float gamma = 1f;
        public float sharpness;
        public float crosstalk;
        public float rightSlope;
        /** Needs 2 values: a starting viewing distance and the left distance slope. */
        public float[] trackingParams = new float[2];
        public float width;
        public float height;
        public float distanceCoef;
        public float viewCoef;
    }
}
