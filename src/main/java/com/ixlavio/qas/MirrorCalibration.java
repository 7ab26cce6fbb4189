/*
 * Runs a camera-driven mirror calibration and also records the reference features it needs.
 * MirrorCalibration handles one camera frame in eleven and walks four steps in order.
 * RoiCalibration finds a four-cornered region in the chroma planes. V3Calibration, H3Calibration
 * and ShiftCalibration then each sweep an error value shown on the ASAdjustmentView, watch the
 * camera's response and narrow the sweep around the best frame. The steps share the enclosing
 * instance's errors list and remaining counter: remaining indexes the value now shown and counts
 * down, so the k-th frame of a sweep sees errors[9 - k]. CalibrationSession is a separate flow
 * that finds the region, extracts contours with ContourDetector and stores them with the eye
 * position in shared preferences, where MirrorCalibration reads them back through parseContours;
 * both report to a CalibrationListener through a Handler, 1 meaning success and negative values
 * failure.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.Image;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.RotatedRect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

/**
 * Holds the state shared by the nested steps; the static helpers getRemaining, setRemaining,
 * decrementRemaining, getErrors, getAdjustmentView and getRoiCalibration are how those steps read
 * and change it.
 */
public final class MirrorCalibration {
    public final Context context;
    /**
     * Shared-preference keys in the app's private preferences file; CalibrationSession and the
     * save methods write them, and the constructor and the load methods read them.
     */
    public static final String FEATURES_KEY = "kS4FeaturesDescription";
    public static final String EYE_X_KEY = "s3EyeX";
    public static final String EYE_Y_KEY = "s3EyeY";
    public static final String EYE_Z_KEY = "s3EyeZ";
    private static final boolean DEBUG = false;
    /**
     * SAMPLE_COUNT is the number of error values per sweep and also the frame gap in processFrame;
     * STEP_COUNT - 1 is the divisor that spreads a bracket over those values.
     */
    public static final int SAMPLE_COUNT = 10;
    public static final int STEP_COUNT = 10;
    /**
     * Score stored when a contour kind could not be compared; being negative, it always fails the
     * [0, 0.1) test in ContourSet.matches.
     */
    public static final double NO_MATCH = -100d;
    static {
        // OpenCV and the native qas-mrc library behind the uv_* and vr_* methods are loaded when
        // the class is initialized, before any Mat is built.
        OpenCVLoader.initDebug();
        System.loadLibrary("qas-mrc");
    }

    /**
     * May stay null; results are then not posted, but the camera is still released.
     */
    private CalibrationListener listener = null;
    /**
     * step is the stage being run (0 region, 1 V3, 2 H3, 3 shift, 4 done); successCount counts
     * finished stages and advanceStep copies it into step.
     */
    private int step = 0;
    private int successCount = 0;
    /**
     * Index into errors of the value currently shown on the view; each sweep counts it down from 9
     * to -1, and a negative value tells a step that its sweep is over.
     */
    private int remaining = MirrorCalibration.SAMPLE_COUNT;
    /**
     * 0 while running, negative on failure: -5 with no stored features, -4 when they fail to
     * parse, -3 when every H3 frame had no contour.
     */
    public int status;

    public final double fineStep, coarseStep;
    public boolean eyePositionSent = false;
    /**
     * Frames still to skip before the next handled one.
     */
    public int frameSkip = 10;
    /**
     * Sweep spacing indexed by step - 1: V3 and H3 use the fine 0.001, the shift step the coarse
     * 0.01.
     */
    public double [] stepSizes;
    /**
     * Error values of the current sweep in the order they were generated; because remaining counts
     * down, frames see them last to first, which is why the steps reverse this list to line it up
     * with their samples.
     */
    private ArrayList<Double> errors = new ArrayList<>();
    private ASAdjustmentView adjustmentView;
    private CameraController camera;
    private final SharedPreferences prefs;
    /**
     * pictureBitmap is shown for the region step, overlayBitmap from step 1 on.
     */
    private Bitmap pictureBitmap, overlayBitmap;
    /**
     * Created lazily by processFrame on the first handled frame of their step.
     */
    private CalibrationStep h3Calibration, v3Calibration, shiftCalibration;
    /**
     * Serialized reference contours read from preferences and parsed by ShiftCalibration.
     */
    public String featuresDescription;
    /**
     * Stored eye position; x and y are doubled when sent to the view.
     */
    public float eyeX;
    public float eyeY;
    public float eyeZ;
    private RoiCalibration roiCalibration;

    private static String TAG = "qas.mrc";

    /**
     * Loads the eye position (defaults 0, 0 and 35) and the stored feature string, shows the
     * picture bitmap and makes processFrame the camera's frame callback. An empty feature string
     * sets status -5, so the first handled frame posts -5 and releases the camera.
     */
    public MirrorCalibration(final Context context, ASAdjustmentView adjustmentView,
                             Bitmap pictureBitmap, Bitmap overlayBitmap)
    {
        this.fineStep = 0.001d;
        this.coarseStep = 0.01d;
        this.stepSizes = new double[] { this.fineStep, this.fineStep, this.coarseStep };
        this.status = 0;
        this.context = context;
        CameraBase.calibrationActive = true;
        this.camera = new CameraController(context);
        this.adjustmentView = adjustmentView;
        this.pictureBitmap = pictureBitmap;
        this.overlayBitmap = overlayBitmap;
        adjustmentView.setBitmap(this.pictureBitmap);
        adjustmentView.setMode(ASAdjustmentView.AdjustMode.Picture);
        this.prefs = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
        this.eyeX = this.prefs.getFloat(EYE_X_KEY, 0f);
        this.eyeY = this.prefs.getFloat(EYE_Y_KEY, 0f);
        this.eyeZ = this.prefs.getFloat(EYE_Z_KEY, 35f);
        this.featuresDescription = this.prefs.getString(FEATURES_KEY, "");
        if (this.featuresDescription.length() == 0) {
            this.status = -5;
        }

        this.roiCalibration = null;
        this.h3Calibration = null;
        this.v3Calibration = null;
        this.shiftCalibration = null;
        // From here every delivered camera frame enters processFrame.
        this.camera.frameProcessor = (yData, uData, vData, width, height, frameNumber) -> processFrame(yData, uData, vData, width, height, frameNumber);
    }

    /**
     * Absolute difference written as the square root of a square; 3 and 5 give 2.
     */
    public static double distance(double a, double b) {
        return Math.sqrt(Math.pow(a - b, 2.0));
    }

    /**
     * Lets the nested steps move the shared sweep index; returns the value it stored.
     */
    public static int setRemaining(MirrorCalibration calibration, int remaining) {
        calibration.remaining = remaining;
        return remaining;
    }

    /**
     * Runs the current step on a handled frame and returns 0 while working, 1 once all four steps
     * have finished, or the negative status. The width and height arguments are not read; the
     * steps are built with the camera's preview size instead.
     */
    private int processFrame(byte[] yData, byte[] uData, byte[] vData, int width, int height, int rotation) {
        // On the first call only, the stored eye position goes to the view with x and y doubled
        // and the distance as the vertical view offset.
        if (!this.eyePositionSent) {
            this.adjustmentView.onEyePosition(new PointF(this.eyeX * 2.0f, this.eyeY * 2.0f), new PointF(0f, 0f));
            this.adjustmentView.onViewOffset(0f, this.eyeZ);
            this.eyePositionSent = true;
        }

        // only process every few frames
        if (this.frameSkip > 0) {
            --this.frameSkip;
            return 0;
        }
        // frameSkip starts at 10 and resets to SAMPLE_COUNT, so the first ten calls return 0 and
        // then one call in eleven gets past this point.
        this.frameSkip = SAMPLE_COUNT;

        // all calibration steps are already done
        if (this.step >= 4) {
            return 1;
        }
        // Refills errors if the last step cleared it, so the running step always has a sweep to
        // index.
        initErrorSamples();

        // run the current calibration step
        if (0 == this.step) {
                // Each step object is built on its step's first handled frame, sized by the
                // preview that onPreviewSize recorded.
                if (null == this.roiCalibration) {
                    this.roiCalibration = new RoiCalibration(this.camera.width, this.camera.height);
                }
                if (!this.roiCalibration.isComplete()) {
                    Log.d(TAG, "cals:" + this.step);
                    // On success the sweep list is emptied and successCount moves past this step;
                    // advanceStep below turns that into the next step and builds its sweep.
                    if (this.roiCalibration.process(yData, uData, vData, rotation)) {
                        this.errors.clear();
                        ++this.successCount;
                    }
                }
        }
        else if (1 == this.step) {
                if (null == this.v3Calibration) {
                    this.v3Calibration = new V3Calibration(this.camera.width, this.camera.height);
                }
                if (!this.v3Calibration.isComplete()) {
                    Log.d(TAG, "cals:" + this.step);
                    if (this.v3Calibration.process(yData, uData, vData, rotation)) {
                        this.errors.clear();
                        ++this.successCount;
                    }
                }
        }
        else if (2 == this.step) {
                if (null == this.h3Calibration) {
                    this.h3Calibration = new H3Calibration(this.camera.width, this.camera.height);
                }
                if (!this.h3Calibration.isComplete()) {
                    Log.d(TAG, "cals:" + this.step);
                    if (this.h3Calibration.process(yData, uData, vData, rotation)) {
                        this.errors.clear();
                        ++this.successCount;
                    }
                }
        }
        else if (3 == this.step) {
                if (null == this.shiftCalibration) {
                    // The stored features are parsed here; failure sets status -4, which the check
                    // below uses to keep the step from running.
                    this.shiftCalibration = new ShiftCalibration(this.camera.width, this.camera.height, this.featuresDescription);
                }

                if (!this.shiftCalibration.isComplete() && this.status == 0) {
                    Log.d(TAG, "cals:" + this.step);
                    if (this.shiftCalibration.process(yData, uData, vData, rotation)) {
                        this.errors.clear();
                        ++this.successCount;
                    }
                }
        }
        // Runs after the step so that a step finished on this frame has its successor's sweep
        // shown before the next frame.
        advanceStep();
        // Finishing or failing posts the result through the Handler and releases the camera.
        if (this.step > 3 || this.status < 0) {
            if (null != this.listener) {
                camera.postResult(this.listener, this.step > 3 ? 1 : this.status);
            }
            this.camera.releaseCamera();
        }

        // 0 = in progress, 1 = complete, negative = error
        return this.step > 3 ? 1 : this.status;
    }

    public static RoiCalibration getRoiCalibration(MirrorCalibration calibration) {
        return calibration.roiCalibration;
    }

    /**
     * Rebuilds a ContourSet from the text made by ContourSet.serialize. It returns null for an
     * empty descriptor, fewer than two '|' sections, or a section starting with neither 'rcn:' nor
     * 'gcn', and a number that fails to parse throws NumberFormatException. For
     * 'rcn:1;rct0#2;3,4;5,6;|gcn:0;' the result has one primary contour with points (3,4) and
     * (5,6) and no secondary contours.
     */
    public static ContourSet parseContours(String descriptor) {
        if (descriptor.length() == 0)
            return null;
        Log.d(TAG,"pss:"+descriptor.length());
        String[] set = descriptor.split("\\|");
        if (set.length < 2)
            return null;
        // Index 0 collects the contours of the rcn section and index 1 those of the gcn section;
        // the list a contour lands in depends only on its section's prefix, not on whether its
        // header reads rct or gct.
        List<List<MatOfPoint>> ca = new ArrayList<>();
        ca.add(new ArrayList<MatOfPoint>());
        ca.add(new ArrayList<MatOfPoint>());
        // These flags only record that a contour header was seen, so coordinate pairs are kept and
        // the contour is closed at the next header or at the section end.
        boolean inPrimary = false;
        boolean inSecondary = false;
        for (String s : set) {
            int which;
            if (s.startsWith("rcn:"))
                which = 0;
            else  if (s.startsWith("gcn"))
                which = 1;
            else
                which = -1;
            if (which == -1) {
                return null;
            }

            List<Point> points = new ArrayList<>();
            // split drops trailing empty strings, so the ';' that serialize writes after the last
            // point yields no empty segment.
            for (String segment : s.split(";")) {
                if (segment.startsWith("rcn:") || segment.startsWith("gcn:")) {
                    // the count has to be a number
                    Integer.parseInt(segment.substring(4));
                    inPrimary = false;
                    inSecondary = false;
                }
                else if (segment.startsWith("rct")) {
                    // the index has to be a number
                    Integer.parseInt(segment.split("#")[1]);
                    // A new header closes the contour being collected, if any, before the next one
                    // starts.
                    if (inPrimary || inSecondary) {
                        ca.get(which).add(new MatOfPoint(points.toArray(new Point[0])));
                        points.clear();
                    }
                    inPrimary = true;
                    inSecondary = false;
                }
                else if (segment.startsWith("gct")) {
                    // The part after '#' is the point count that serialize writes; it is only
                    // parsed, never used to size the contour.
                    Integer.parseInt(segment.split("#")[1]);
                    if (inPrimary || inSecondary) {
                        ca.get(which).add(new MatOfPoint(points.toArray(new Point[0])));
                        points.clear();
                    }
                    inPrimary = false;
                    inSecondary = true;
                }
                else {
                    String [] components = segment.split(",");
                    // A pair seen before any contour header is dropped, a segment with one
                    // component only logs, and a segment with three or more components is skipped.
                    if (components.length == 2 && (inSecondary || inPrimary))
                    {
                        Point p = new Point();
                        // Double.parseDouble accepts the integer coordinates serialize writes;
                        // anything else throws.
                        p.x = Double.parseDouble(components[0]);
                        p.y = Double.parseDouble(components[1]);
                        points.add(p);
                    } else if (components.length < 2) {
                        Log.d(TAG, "Failed @s4ft parsing");
                    }
                }
            }
            // The last contour of a section is added to its list when the section ends.
            if (inSecondary || inPrimary) {
                MatOfPoint contour = new MatOfPoint(points.toArray(new Point[0]));
                ca.get(which).add(contour);
                points.clear();
                inPrimary = false;
                inSecondary = false;
            }
        }

        return new ContourSet(ca.get(0), ca.get(1));
    }

    // debug image dumps are disabled
    public static void saveDebugImage(String imageName, Mat image) {
    }

    public static String getTag() { return TAG; }

    // debug buffer dumps are disabled
    public static void saveDebugBytes(String imageName, byte[] source, boolean raw) {
    }

    /**
     * All three coordinates go through one editor so they are applied together; apply updates
     * memory at once and writes to disk in the background.
     */
    public static void saveEyePosition(final Context context, float x, float y, float z) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putFloat(EYE_X_KEY, x);
        ed.putFloat(EYE_Y_KEY, y);
        ed.putFloat(EYE_Z_KEY, z);
        ed.apply();
    }

    /**
     * Only the features key is written; the eye position keeps its stored value.
     */
    public static void saveFeatures(final Context context, String features) {
        context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE).edit()
                .putString(FEATURES_KEY, features).apply();
    }

    /**
     * saveFeatures and saveEyePosition combined into one editor.
     */
    public static void saveCalibration(final Context context, String features, float eyeX, float eyeY, float eyeZ) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(FEATURES_KEY, features);
        ed.putFloat(EYE_X_KEY, eyeX);
        ed.putFloat(EYE_Y_KEY, eyeY);
        ed.putFloat(EYE_Z_KEY, eyeZ);
        ed.apply();
    }

    /**
     * Returns {x, y, z} with the constructor's defaults: 0, 0 and 35.
     */
    public static float[] loadEyePosition(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
        float ex = prefs.getFloat(EYE_X_KEY, 0f);
        float ey = prefs.getFloat(EYE_Y_KEY, 0f);
        float ez = prefs.getFloat(EYE_Z_KEY, 35f);
        return new float[] { ex, ey, ez };
    }

    public static int getRemaining(MirrorCalibration calibration) {
        return calibration.remaining;
    }

    /**
     * An empty string means no features are stored, which MirrorCalibration turns into status -5.
     */
    public static String loadFeatures(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
        return prefs.getString(FEATURES_KEY, "");
    }

    /**
     * Pre-decrement, so it returns the new index; -1 means the sweep's last value has already been
     * tested.
     */
    public static int decrementRemaining(MirrorCalibration calibration) {
        return --calibration.remaining;
    }

    /**
     * Returns the live list, not a copy; the steps clear, refill and edit it in place.
     */
    public static ArrayList<Double> getErrors(MirrorCalibration calibration) {
        return calibration.errors;
    }

    public static ASAdjustmentView getAdjustmentView(MirrorCalibration calibration) {
        return calibration.adjustmentView;
    }

    /**
     * Native methods bound to the qas-mrc library loaded in the static block; callers pass a
     * preallocated array as the first argument.
     */
    public static native void uv_filtering_pick_center(byte[] filter_out, byte[] inU, byte[] inV, int fullWidth, int fullHeight, int rotation);
    public static native void uv_filtering(byte[] filter_out, byte[] inU, byte[] inV, int fullWidth, int fullHeight, int rotation, int gap, int offset);
    public static native void uv_resampling(byte[] out, byte[] src, int fullWidth, int fullHeight, int rotation);
    public static native void uv_masking(byte[] mask_out, byte[] src, int fullWidth, int fullHeight, int rotation, byte[] roi_mask);
    public static native void vr_masked_vg(byte[] out_vg, byte[] in_rgb, int width, int height, int stride, byte[] mask);

    public void setListener(CalibrationListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false only without a view. Otherwise, if the camera is not open, it zeroes the three
     * shown errors and reattaches a null surface, then returns true.
     */
    public boolean tryAdvance() {
        // nothing to adjust without a view
        if (null == this.adjustmentView) {
            return false;
        }
        if (!camera.isCameraReady()) {
            this.adjustmentView.setV3Error(0.0f);
            this.adjustmentView.setH3Error(0.0f);
            this.adjustmentView.setShiftError(0.0f);
            camera.reset();
            return true;
        }

        return true;
    }

    public void stopCamera() {
        if (null != this.camera) {
            this.camera.releaseCamera();
        }
    }

    /**
     * Builds a sweep for the current step only when errors is empty. Step 0 gets a single 0.0
     * placeholder, and steps 1 to 3 get remaining values centred on zero. With remaining 10 and
     * step 3, i runs from -5 to 4, giving -0.05, -0.04 up to 0.04.
     */
    public void initErrorSamples() {
        if (this.errors.isEmpty()) {
            if (this.step == 0) {
                this.errors.add(Double.valueOf(0.0d));
            } else if (this.step == 1 || this.step == 2 || this.step == 3) {
                // sweep symmetrically around zero with the step's resolution
                for (int i = -this.remaining / 2; i < this.remaining / 2; i++) {
                    this.errors.add(Double.valueOf(i * this.stepSizes[this.step - 1]));
                }
            }
        }
    }

    /**
     * Moves step up to successCount once a step has finished and starts the new step's sweep.
     * After refilling errors it shows the overlay bitmap, decrements remaining and sends
     * errors[remaining] to the new step's view control. With remaining at 10 this shows errors[9],
     * the top of the sweep, so the step's first sample belongs to that value.
     */
    public void advanceStep() {
        // Nothing finished since the last frame, so the current sweep continues.
        if (this.successCount == this.step) {
            return;
        }
        this.step = this.successCount;
        initErrorSamples();
        if (this.step > 0 && this.step <= 3) {
            this.adjustmentView.setBitmap(this.overlayBitmap);
            this.adjustmentView.setMode(ASAdjustmentView.AdjustMode.Picture);
            if (this.step == 1) {
                --this.remaining;
                if (this.remaining >= 0) {
                    this.adjustmentView.setV3Error(this.errors.get(this.remaining).floatValue());
                }
            } else if (this.step == 2) {
                --this.remaining;
                if (this.remaining >= 0) {
                    this.adjustmentView.setH3Error(this.errors.get(this.remaining).floatValue());
                }
            } else if (this.step == 3) {
                --this.remaining;
                if (this.remaining >= 0) {
                    this.adjustmentView.setShiftError(this.errors.get(this.remaining).floatValue());
                }
            }
        }
    }

    /**
     * Finds outer contours in a masked frame and keeps them as a ContourSet, with primary contours
     * taken from uv_masking's output and secondary ones from vr_masked_vg's. The no-argument
     * constructor leaves mask and both work buffers null; CalibrationSession sets them before
     * calling detect.
     */
    public static class ContourDetector {
        public ContourSet contourSet;
        public byte[] mask = null;
        public boolean detected = false;
        public byte[] maskFrame = null;
        public byte[] edgeFrame = null;
        public ContourDetector() {

        }
        /**
         * The contour list argument is not stored; both work buffers get the mask's length.
         */
        public ContourDetector(List<MatOfPoint> contours, byte[] roiMask) {
            this.mask = roiMask;
            this.maskFrame = new byte[mask.length];
            this.edgeFrame = new byte[mask.length];
        }

        /**
         * Keeps contours with more than sizeLimit points and an area above areaLimit; with limits
         * 4 and 500, a five-point contour of area 400 is dropped.
         */
        public List<MatOfPoint> filterByAreaAndSize(List<MatOfPoint> contours, int sizeLimit, int areaLimit) {
            ArrayList<MatOfPoint> filteredContours = new ArrayList<>();
            for (MatOfPoint mp : contours) {
                Point[] pts = mp.toArray();
                if (pts.length > sizeLimit && Imgproc.contourArea(mp) > areaLimit) {
                    filteredContours.add(mp);
                }
            }
            return filteredContours;
        }

        public boolean hasMask() {
            return null != this.mask;
        }

        /**
         * Caches its result: once a frame yields a contour, later calls return true without
         * reading the frame unless reSample clears the cache first. The Mats have height rows and
         * width columns.
         */
        public boolean detect(byte[] frame, int width, int height, int rotation, boolean reSample) {
            if (reSample) {
                this.detected = false;
                this.contourSet = null;
            }
            if (!this.detected) {
                uv_masking(maskFrame, frame, width, height, rotation, this.mask);
                vr_masked_vg(edgeFrame, maskFrame, width, height, 1, this.mask);

                int ts = CvType.CV_8UC(1);
                Mat maskMat = new Mat(height, width, ts);
                maskMat.put(0, 0, maskFrame);

                ts = CvType.CV_8UC(1);
                Mat edgeMat = new Mat(height, width, ts);
                edgeMat.put(0, 0, edgeFrame);

                ArrayList<MatOfPoint> maskContours = new ArrayList<>();
                ArrayList<MatOfPoint> edgeContours = new ArrayList<>();

                // RETR_EXTERNAL keeps outer boundaries only and CHAIN_APPROX_NONE keeps every
                // boundary pixel, so the point counts filtered below are pixel counts.
                Imgproc.findContours(maskMat, maskContours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE);
                Imgproc.findContours(edgeMat, edgeContours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE);

                // Mask contours need more than four points and edge contours more than three; both
                // need an area above 500.
                List<MatOfPoint> filteredMaskContours = filterByAreaAndSize(maskContours, 4, 500);
                List<MatOfPoint> filteredEdgeContours = filterByAreaAndSize(edgeContours, 3, 500);


                // One surviving contour of either kind counts as a detection; the other list may
                // be empty.
                if (filteredEdgeContours.toArray().length > 0 || filteredMaskContours.toArray().length > 0) {
                    this.detected = true;
                    this.contourSet = new ContourSet(filteredMaskContours, filteredEdgeContours);
                }
            }
            return this.detected;
        }
    }

    /**
     * Holds primary and secondary contours as arrays; serialize writes them in the form
     * parseContours reads, and matches compares the first contour of each kind.
     */
    public static class ContourSet
    {
        public MatOfPoint[] primaryContours = null;
        public MatOfPoint[] secondaryContours = null;

        public ContourSet(List<MatOfPoint> primary, List<MatOfPoint> secondary)
        {
            this.primaryContours = primary.toArray(new MatOfPoint[0]);
            this.secondaryContours = secondary.toArray(new MatOfPoint[0]);
        }

        /**
         * Writes each contour as 'tagN#count;' followed by 'x,y;' for every point, truncating
         * coordinates to int, so (3.7, 4.2) becomes '3,4;'.
         */
        private StringBuilder appendContours(StringBuilder contourSet, String tag, MatOfPoint[] contours) {
            int idx = 0;
            for (MatOfPoint contour : contours){
                contourSet.append(tag);
                contourSet.append(idx++);
                contourSet.append("#");
                contourSet.append(contour.toArray().length);
                contourSet.append(";");
                Point[] cp = contour.toArray();
                for (Point point : cp) {
                    contourSet.append((int)point.x);
                    contourSet.append(",");
                    contourSet.append((int)point.y);
                    contourSet.append(";");
                }
            }

            return contourSet;
        }

        /**
         * The output is the primary section, then '|', then the secondary section; with no
         * contours at all it is 'rcn:0;|gcn:0;'.
         */
        public String serialize() {
            StringBuilder contourSet = new StringBuilder();
            contourSet.append("rcn:");
            contourSet.append(primaryContours.length);
            contourSet.append(";");
            contourSet = appendContours(contourSet, "rct", primaryContours);
            contourSet.append("|");
            contourSet.append("gcn:");
            contourSet.append(secondaryContours.length);
            contourSet.append(";");
            contourSet = appendContours(contourSet, "gct", secondaryContours);
            return contourSet.toString();
        }

        /**
         * Compares only the first contour of each kind using Hu-moment matching
         * (CONTOURS_MATCH_I1) and stores the scores in result[0] and result[1], so result needs
         * two slots. When either side has no contour of a kind, the score is 0 if both have none
         * and NO_MATCH otherwise. It returns true only when both scores lie in [0, 0.1).
         */
        public boolean matches(ContourSet target, Double[] result)
        {
            boolean matched = false;

            if (primaryContours != null && secondaryContours != null)
            {
                if (primaryContours.length>0 && target.primaryContours.length >0)
                {
                    result[0] = Imgproc.matchShapes(target.primaryContours[0], primaryContours[0], Imgproc.CONTOURS_MATCH_I1, 0);
                }
                else
                {
                    result[0] = primaryContours.length==target.primaryContours.length ? 0.0d : NO_MATCH;
                }
                if (secondaryContours.length>0 && target.secondaryContours.length>0)
                {
                    result[1] = Imgproc.matchShapes(target.secondaryContours[0], secondaryContours[0], Imgproc.CONTOURS_MATCH_I1, 0);
                }
                else
                {
                    result[1] = secondaryContours.length==target.secondaryContours.length ? 0.0d : NO_MATCH;
                }

                // report a match if both contour sets are close enough
                if (result[0] >= 0.0d && result[0] < 0.1d && result[1] >= 0.0d && result[1] < 0.1d)
                {
                    matched = true;
                }
            }

            return matched;
        }
    }

    /**
     * Captures the reference that MirrorCalibration later checks against. It finds the region with
     * RoiCalibration, then runs a ContourDetector masked by that region on the V plane and stores
     * the serialized contours together with the view's eye position. It is itself the camera
     * controller, so its own processFrame is installed as the frame callback.
     */
    public static class CalibrationSession extends CameraController
    {
        private final ASAdjustmentView adjustmentView;
        /**
         * The first 180 frames are skipped; after that each handled frame resets the count to 10,
         * so one frame in eleven is handled.
         */
        public int skipFrames = 180;
        private int status = 0;
        private RoiCalibration roiStep;
        private ContourDetector contourDetector;
        private CalibrationListener listener;
        private final Bitmap inputBitmap, resultBitmap;
        /**
         * 0 while finding the region, 1 while detecting contours, 2 once features are stored.
         */
        private int stage = 0;

        public float eyePositionX;
        public float eyePositionY;
        public float eyeDistance;

        private final SharedPreferences prefs;

        public CalibrationSession(final Context context, ASAdjustmentView adjustmentView, Bitmap inBitmap, Bitmap resultBitmap) {
            super(context);
            prefs = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
            this.adjustmentView = adjustmentView;
            this.resultBitmap = resultBitmap;
            this.inputBitmap = inBitmap;
            // The eye position is read from the view once, here, and is what gets stored with the
            // features.
            this.eyeDistance = adjustmentView.getEyeDistance();
            this.eyePositionX = adjustmentView.getEyePositionX();
            this.eyePositionY = adjustmentView.getEyePositionY();

            adjustmentView.setMode(ASAdjustmentView.AdjustMode.Picture);
            adjustmentView.setBitmap(this.inputBitmap);
            this.frameProcessor = (yData, uData, vData, width, height, frameNumber) -> processFrame(yData, uData, vData, width, height, frameNumber);
        }

        public void setListener(CalibrationListener listener) {
            this.listener = listener;
        }

        private int processFrame(byte[] yData, byte[] uData, byte[] vData, int width, int height, int rotation) {
            int result = 0;
            if (this.skipFrames > 0)
            {
                --this.skipFrames;
                return result;
            }

            this.skipFrames = 10;

            // Stage 0 repeats on every handled frame until a four-corner region is found.
            if (this.stage == 0)
            {
                if (null == this.roiStep)
                {
                    this.roiStep = new RoiCalibration(this.width, this.height);
                }

                if (!this.roiStep.isComplete()) {
                    if (this.roiStep.process(yData, uData, vData, rotation)) {
                        ++this.stage;
                        // The result bitmap is shown as soon as the region is found, before
                        // contour detection starts.
                        adjustmentView.setBitmap(this.resultBitmap);
                    }
                }
            }
            else if (this.stage == 1)
            {
                // The detector uses the region filter buffer as its mask and gets quarter-size
                // work buffers to match the half-width, half-height frame passed to detect; 1920
                // by 1080 gives 518,400 bytes.
                if (null == this.contourDetector) {
                    this.contourDetector = new ContourDetector();
                    this.contourDetector.mask = this.roiStep.filterBuffer;
                    this.contourDetector.maskFrame = new byte[(this.width * this.height) / 4];
                    this.contourDetector.edgeFrame = new byte[(this.width * this.height) / 4];
                }
                if (!this.contourDetector.detected)
                {
                    // reSample is false, so a detection is kept and later frames skip detection.
                    if (this.contourDetector.detect(vData, this.width /2 , this.height /2, rotation, false))
                    {
                        String featuresDescription = this.contourDetector.contourSet.serialize();
                        if (featuresDescription.length() > 0) {
                            // Each value goes through its own editor and apply call, with the
                            // features written last.
                            this.prefs.edit().putFloat(EYE_X_KEY, this.eyePositionX).apply();
                            this.prefs.edit().putFloat(EYE_Y_KEY, this.eyePositionY).apply();
                            this.prefs.edit().putFloat(EYE_Z_KEY, this.eyeDistance).apply();
                            this.prefs.edit().putString(FEATURES_KEY, featuresDescription).apply();
                            ++this.stage;
                        }
                        else
                        {
                            // Clearing the flag makes the next handled frame detect again.
                            this.contourDetector.detected = false;
                        }
                    }
                }
            }
            // report completion or failure to the listener
            if (null != this.listener)
            {
                if (this.stage > 1) {
                    super.postResult(listener, 1);
                } else if (this.status < 0)
                {
                    super.postResult(listener,this.status);
                }
            }

            if (this.stage > 1 || this.status < 0 ) {
                super.releaseCamera();
            }
            // 0 = in progress, 1 = complete, negative = error
            result = this.stage>1 ? 1 : this.status;
            return result;
        }
    }

    /**
     * Third step: sweeps the shift error shown on the view and compares the contours found in the
     * region at each value with the stored reference. The first value whose contours match within
     * 0.1 on both kinds becomes the result. Otherwise, after ten frames refineShift narrows the
     * sweep around the sample whose two scores are closest.
     */
    public class ShiftCalibration extends CalibrationStep {
        /**
         * One pair of scores per frame without a match, in frame order, so samples[k] was taken at
         * errors[9 - k].
         */
        public List<Double[]> samples = new ArrayList<>();
        /**
         * The accepted shift; it stays null until a match or a converged sweep, and isComplete
         * tests it.
         */
        public Double bestShift = null;
        public ContourDetector detector;
        public ContourSet referenceSet;

        public ShiftCalibration(int displayW, int displayH, String featureString) {
            super(displayW, displayH);
            this.detector = new ContourDetector(null, MirrorCalibration.getRoiCalibration(MirrorCalibration.this).filterBuffer);
            this.referenceSet = MirrorCalibration.parseContours(featureString);
            if (null == this.referenceSet) {
                MirrorCalibration.this.status = -4;
            }
        }

        @Override
        public double getScore() {
            return this.bestShift != null ? this.bestShift.doubleValue() : 0.0d;
        }

        /**
         * Each frame is tested at the error now shown; without a match the index moves down one
         * and the next value is shown. After the value at index 0 has been tested, remaining is -1
         * and refineShift either settles the shift or starts the new sweep at index 9.
         */
        @Override
        public boolean process(byte[] yuvSource, byte[] frame, byte[] buffer, int rotation) {
            if (!detectShift(buffer, rotation))
            {
                if (decrementRemaining(MirrorCalibration.this) >= 0)
                {
                    ASAdjustmentView adjustmentView = MirrorCalibration.getAdjustmentView(MirrorCalibration.this);
                    ArrayList<Double> errors = MirrorCalibration.getErrors(MirrorCalibration.this);
                    double error = errors.get(getRemaining(MirrorCalibration.this)).doubleValue();
                    adjustmentView.setShiftError((float)error);
                }
            }
            if (getRemaining(MirrorCalibration.this) < 0) {
                refineShift();
                if (!this.isComplete()) {
                    // 9 rather than SAMPLE_COUNT because the top value is shown right here, so the
                    // next frame samples errors[9] without a further decrement.
                    setRemaining(MirrorCalibration.this, 9);
                    ASAdjustmentView adjustmentView = MirrorCalibration.getAdjustmentView(MirrorCalibration.this);
                    ArrayList<Double> errors = MirrorCalibration.getErrors(MirrorCalibration.this);
                    double error = errors.get(getRemaining(MirrorCalibration.this)).doubleValue();
                    adjustmentView.setShiftError((float)error);
                }
            }
            return this.isComplete();
        }

        @Override
        public boolean isComplete() {
            return bestShift != null;
        }

        public boolean detectShift(byte[] buffer, int rotation) {
            // reSample true discards the previous frame's contours, so each frame is judged on its
            // own.
            if (detector.detect(buffer, width/2, height/2, rotation, true)) {
                Double[] diffs = new Double[]{NO_MATCH, NO_MATCH};
                // The reference is the receiver and the fresh contours are the target; a match
                // takes the error shown for this frame as the result.
                if (referenceSet.matches(detector.contourSet, diffs)) {
                    bestShift = getErrors(MirrorCalibration.this).get(getRemaining(MirrorCalibration.this));
                } else {
                    samples.add(diffs);
                }
            } else {
                // A frame with no contours still adds a sample, which keeps samples aligned with
                // the errors shown.
                samples.add(new Double[]{NO_MATCH, NO_MATCH});
            }
            return isComplete();
        }

        /**
         * Picks the sample whose two scores are closest to each other, skipping any sample that
         * holds NO_MATCH, and falls back to the middle sample (index 5 of 10) when none qualifies.
         * It then brackets that sample by its neighbours, widening the sweep by one step at an
         * edge. If the bracket's spacing is below 1e-6, the error there is accepted; otherwise ten
         * new values are spread over the bracket and the samples are cleared.
         */
        public void refineShift() {
            final double[] lowMatch = {Double.MAX_VALUE};
            final int[] lowIdx = {-1};

            Iterator<Double[]> iterator = samples.iterator();
            double diff = 0d;
            while (iterator.hasNext()) {
                Double[] s = iterator.next();

                // skip samples that don't match on both contours
                if (s[0] != NO_MATCH && s[1] != NO_MATCH) {
                    // distance is |s0 - s1|, so scores 0.3 and 0.25 give 0.05.
                    diff = distance(s[0], s[1]);
                    if (diff < lowMatch[0]) {
                        // indexOf finds this very array, since arrays compare by identity.
                        lowIdx[0] = samples.indexOf(s);
                        lowMatch[0] = diff;
                    }
                }
            }

            if (lowIdx[0] == -1) {
                lowIdx[0] = samples.size() / 2;
            }
            int startSample = 0, endSample = 1;
            // An interior sample is bracketed by its two neighbours; a sample in either of the
            // last two slots falls to the final branch, which brackets the last two samples.
            if (lowIdx[0] > 0 && lowIdx[0] < samples.size() - 2) {
                startSample = lowIdx[0] - 1;
                endSample = lowIdx[0] + 1;
            } else if (lowIdx[0] == 0) {
                // With the best sample first, the bracket is samples 0 and 1, taken at the last two
                // error values, and the last one moves one step further out. For example, 0.04
                // and 0.05 turn the last value into 0.06.
                final int last = getErrors(MirrorCalibration.this).size() - 1;
                final double nudge = getErrors(MirrorCalibration.this).get(last) - getErrors(MirrorCalibration.this).get(last - 1);
                getErrors(MirrorCalibration.this).set(last, getErrors(MirrorCalibration.this).get(last) +  nudge);
                endSample = 1;
            } else {
                endSample = samples.size() - 1;
                startSample = endSample - 1;
                // At the other end, the first error value moves one step further out in the same
                // way.
                final double nudge = getErrors(MirrorCalibration.this).get(1) - getErrors(MirrorCalibration.this).get(0);
                getErrors(MirrorCalibration.this).set(0, getErrors(MirrorCalibration.this).get(0) -  nudge);
            }
            // Reversing errors lines its indices up with the sample indices. With errors -0.05 to
            // 0.04 and best sample 4, reversed[3] = 0.01 and reversed[5] = -0.01, so sampleDelta
            // is 0.02 / 9 ≈ 0.00222 and the new values run from -0.01 to 0.01.
            ArrayList<Double> reversed = new ArrayList<Double>(getErrors(MirrorCalibration.this));
            Collections.reverse(reversed);
            double s1 = reversed.get(endSample);
            double s0 = reversed.get(startSample);
            double large, small;
            if (s1 > s0) {
                large = s1;
                small = s0;
            } else {
                large = s0;
                small = s1;
            }
            double scale = large - small;
            double sampleDelta = scale / (double) (MirrorCalibration.STEP_COUNT - 1);
            // Below 1e-6 the bracket has collapsed, and the best sample's error becomes the shift.
            if (sampleDelta < 0.000001d) {
                bestShift = reversed.get(lowIdx[0]);
                getErrors(MirrorCalibration.this).clear();
            } else {
                getErrors(MirrorCalibration.this).clear();
                samples.clear();
                for (int i = 0; i <  SAMPLE_COUNT; i++) {
                    getErrors(MirrorCalibration.this).add(small + i * sampleDelta);
                }
            }
        }
    }

    /**
     * Second step: sweeps the H3 error, masks each frame by the region and records its outer
     * contours. After ten frames updateH3 picks the first frame with no contour, or else the frame
     * whose largest contour is biggest. It then accepts that frame's error, narrows the H3 sweep,
     * or switches to sweeping the shift error with H3 held (stage true) and later back again.
     */
    public class H3Calibration extends CalibrationStep {
        /**
         * Receives the masked half-resolution frame; sized width/2 by height/2.
         */
        public byte[] maskBuffer = null;

        /**
         * False while the H3 error is swept, true while the shift error is swept with H3 held at
         * bestH3[1].
         */
        public boolean stage = false;

        /**
         * Outer contours per frame in frame order, so samples[k] was taken at errors[9 - k].
         */
        public ArrayList<List<MatOfPoint>> samples = new ArrayList<>();

        private int compareByArea(MatOfPoint lhs, MatOfPoint rhs) {
            return Double.compare(Imgproc.contourArea(lhs), Imgproc.contourArea(rhs));
        }

        public Double result = null;
        /**
         * Lower bound, chosen value and upper bound of the last saved H3 bracket, kept so the step
         * can return to H3 after a shift sweep.
         */
        public double [] bestH3 = { 0d, 0d, 0d };
        public int h3Snapshot = 0;
        public H3Calibration(int displayW, int displayH) {
            super(displayW, displayH);
            maskBuffer = new byte[displayH * displayW / 4];
        }

        @Override
        public double getScore() {
            return isComplete() ? result.doubleValue() : 0d;
        }

        /**
         * The same countdown as the other steps, with the value shown going to the shift control
         * during a shift sweep and to the H3 control otherwise; once the index passes zero,
         * updateH3 evaluates the ten frames.
         */
        @Override
        public boolean process(byte[] yuvSource, byte[] frame, byte[] buffer, int rotation) {
            collectContours(buffer, rotation);
            if (MirrorCalibration.getRemaining(MirrorCalibration.this) >= 0 && MirrorCalibration.decrementRemaining(MirrorCalibration.this) >= 0) {
                if (stage) {
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setShiftError(MirrorCalibration.getErrors(MirrorCalibration.this).get(MirrorCalibration.getRemaining(MirrorCalibration.this)).floatValue());
                } else {
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setH3Error(MirrorCalibration.getErrors(MirrorCalibration.this).get(MirrorCalibration.getRemaining(MirrorCalibration.this)).floatValue());
                }
            }
            if (MirrorCalibration.getRemaining(MirrorCalibration.this) < 0) {
                updateH3();
            }
            return isComplete();
        }

        @Override
        public boolean isComplete() {
            return result != null;
        }

        /**
         * Keeps contours whose polygon, simplified at 2% of the perimeter, has more than three
         * corners and an area above 100; a 40 by 40 square has perimeter 160 and epsilon 3.2, and
         * its four corners and area of about 1600 pass.
         */
        public void filterContours(List<MatOfPoint> contours, List<MatOfPoint> output) {
            for (MatOfPoint contour : contours)
            {
                MatOfPoint2f approx = new MatOfPoint2f();
                Imgproc.approxPolyDP(new MatOfPoint2f(contour.toArray()), approx, Imgproc.arcLength(new MatOfPoint2f(contour.toArray()), true) * 0.02, true);
                Point[] pts = approx.toArray();
                // keep polygons with more than three corners and a minimal area
                if (pts.length > 3 && Imgproc.contourArea(approx) > 100) {
                    output.add(contour);
                }
            }
        }

        public void saveDebugContours(Mat maskMat, List<MatOfPoint> contours) {
            Locale locale = Locale.ENGLISH;
            saveDebugImage("h3Masked" + String.format(locale, "%03d", h3Snapshot), maskMat);
            Mat contourMat = Mat.zeros(height / 2, width / 2, CvType.CV_8UC(1));
            Imgproc.drawContours(contourMat, contours, -1, Scalar.all(255.0d));
            saveDebugImage("h3Contour-" + String.format(locale, "%03d", h3Snapshot), contourMat);
            ++h3Snapshot;
        }

        /**
         * Returns the first contour when none has a positive area; an empty list throws
         * IndexOutOfBoundsException.
         */
        public MatOfPoint pickLargestContour(List<MatOfPoint> contours) {
            double maxArea = 0.0d;
            int idx = 0;
            for (MatOfPoint point : contours) {
                double area = Imgproc.contourArea(point);
                if (area > maxArea) {
                    maxArea = area;
                    idx = contours.indexOf(point);
                }
            }
            return contours.get(idx);
        }

        /**
         * Masks the frame with the region filter buffer at half resolution and stores every outer
         * contour found, even none, as this frame's sample.
         */
        public void collectContours(byte[] buffer, int rotation) {
            uv_masking(maskBuffer, buffer, width /2, height /2, rotation, getRoiCalibration(MirrorCalibration.this).filterBuffer);

            int ts = CvType.CV_8UC(1);
            Mat maskMat = new Mat(height/2, width/2, ts);
            maskMat.put(0, 0, maskBuffer);

            List<MatOfPoint> contours = new ArrayList<>();
            Imgproc.findContours(maskMat, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE);
            samples.add(contours);
        }

        /**
         * Chooses the sweep's best frame: the first frame with no contour wins outright, otherwise
         * the frame whose largest contour has the greatest area. The bracket is built as in
         * ShiftCalibration.refineShift, and the next move depends on how many contours the chosen
         * frame had.
         */
        public void updateH3() {
            Iterator<List<MatOfPoint>> itr = samples.iterator();
            List<MatOfPoint> match = null;
            double maxArea = 0d;
            while (itr.hasNext())
            {
                List<MatOfPoint> potential = itr.next();
                if (potential.toArray().length == 0) {
                    match = potential;
                    break;
                }
                // Collections.max with the area comparator finds the frame's largest contour.
                MatOfPoint largestContour = Collections.max(potential, (lhs, rhs) -> compareByArea(lhs, rhs));
                double area = Imgproc.contourArea(largestContour);
                if (area > maxArea){
                    match = potential;
                    maxArea = area;
                }
            }
            int idx = samples.indexOf(match);
            int startSample = 0, endSample = 1;
            // Interior frames use their neighbours; frame 0 and the last two frames use edge
            // brackets that also push the outermost error one step further out.
            if (idx > 0 && idx < samples.toArray().length - 2) {
                startSample = idx - 1;
                endSample = idx + 1;
            } else if (idx == 0) {
                // With errors -0.005 to 0.004, the nudge of 0.001 raises errors[9] to 0.005, so
                // the bracket is reversed[0] = 0.005 and reversed[1] = 0.003.
                final int last = getErrors(MirrorCalibration.this).size() - 1;
                final double nudge = getErrors(MirrorCalibration.this).get(last) - getErrors(MirrorCalibration.this).get(last - 1);
                getErrors(MirrorCalibration.this).set(last, getErrors(MirrorCalibration.this).get(last) +  nudge);
                endSample = 1;
            } else {
                endSample = samples.toArray().length - 1;
                startSample = endSample - 1;
                final double nudge = getErrors(MirrorCalibration.this).get(1) - getErrors(MirrorCalibration.this).get(0);
                getErrors(MirrorCalibration.this).set(0, getErrors(MirrorCalibration.this).get(0) -  nudge);
            }
            ArrayList<Double> reversed = new ArrayList<Double>(MirrorCalibration.getErrors(MirrorCalibration.this));
            Collections.reverse(reversed);
            double s1 = reversed.get(endSample);
            double s0 = reversed.get(startSample);
            double large, small;
            if (s1 > s0) {
                large = s1;
                small = s0;
            } else {
                large = s0;
                small = s1;
            }
            double scale = large - small;
            double sampleDelta = scale / (double) (MirrorCalibration.STEP_COUNT - 1);
            // A collapsed bracket ends the step with the chosen frame's error and resets the sweep
            // state for the next step.
            if (sampleDelta < 0.000001d) {
                this.result = reversed.get(idx);
                MirrorCalibration.getErrors(MirrorCalibration.this).clear();
                samples.clear();
                MirrorCalibration.setRemaining(MirrorCalibration.this, MirrorCalibration.SAMPLE_COUNT);
                return;
            }
            // Any branch below that starts a new sweep starts it at index 9.
            MirrorCalibration.setRemaining(MirrorCalibration.this, MirrorCalibration.SAMPLE_COUNT-1);

            int len = match.toArray().length;
            // The chosen frame had no contour. If every frame was empty the step fails with status
            // -3; otherwise the empty frame's error is taken, or bestH3[1] during a shift sweep.
            if (len == 0) {
                boolean nullMatch = true;
                for(List<MatOfPoint> cs : samples)
                {
                    if (nullMatch && cs.toArray().length == 0)
                    {
                        nullMatch = true;
                    }
                    else
                    {
                        nullMatch = false;
                    }
                    if (!nullMatch)
                    {
                        break;
                    }
                }

                if (nullMatch)
                {
                    MirrorCalibration.this.status = -3;
                }
                else
                {
                    this.result = this.stage ? bestH3[1] : reversed.get(idx);
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setH3Error(this.result.floatValue());
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setShiftError(0.0f);
                    MirrorCalibration.getErrors(MirrorCalibration.this).clear();
                    MirrorCalibration.setRemaining(MirrorCalibration.this, MirrorCalibration.SAMPLE_COUNT);
                }
            } else if (len == 1) {
                // With a single contour, the frame is accepted when the contour simplifies to four
                // corners and its bounding box is within 5 pixels as wide as the region quad's;
                // both are in half-resolution coordinates.
                Rect h3bounding = Imgproc.boundingRect(match.get(0));
                Rect quadBounding = Imgproc.boundingRect(new MatOfPoint(getRoiCalibration(MirrorCalibration.this).roiQuad.toArray()));

                if (approxContour(match).toArray().length == 4 && distance(h3bounding.width, quadBounding.width) < 5.0d) {
                    this.result =  reversed.get(idx);
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setShiftError(0.0f);
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setH3Error(this.result.floatValue());
                    MirrorCalibration.getErrors(MirrorCalibration.this).clear();
                    MirrorCalibration.setRemaining(MirrorCalibration.this, MirrorCalibration.SAMPLE_COUNT);
                } else if (!this.stage) {
                    // Otherwise, on the H3 sweep, the bracket is saved in bestH3, the view keeps
                    // the chosen H3 value, and the next ten frames sweep the shift error over the
                    // same bracket instead.
                    this.bestH3[0] = small;
                    this.bestH3[1] = reversed.get(idx);
                    this.bestH3[2] = large;
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setH3Error((float)bestH3[1]);

                    // populate the shift sample set
                    MirrorCalibration.getErrors(MirrorCalibration.this).clear();
                    for (int i = 0; i <  SAMPLE_COUNT; i++) {
                        MirrorCalibration.getErrors(MirrorCalibration.this).add(small + i * sampleDelta);
                    }
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setShiftError(MirrorCalibration.getErrors(MirrorCalibration.this).get(MirrorCalibration.getRemaining(MirrorCalibration.this)).floatValue());
                    this.stage = true;
                } else {
                    // After a shift sweep, the view gets the value at index 9 of the finished
                    // list, and the H3 error is swept again from bestH3[0] in steps of a tenth of
                    // the current bracket width.
                    this.stage = false;
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setShiftError(MirrorCalibration.getErrors(MirrorCalibration.this).get(MirrorCalibration.getRemaining(MirrorCalibration.this)).floatValue());

                    // sweep the h3 error again from the lower bound
                    MirrorCalibration.getErrors(MirrorCalibration.this).clear();
                    // With bestH3[0] = 0.001 and a bracket 0.002 wide, t is 0.0002 and the new
                    // values run from 0.001 to 0.0028.
                    double t = scale / SAMPLE_COUNT;
                    for (int i = 0; i < SAMPLE_COUNT; i++) {
                        MirrorCalibration.getErrors(MirrorCalibration.this).add(bestH3[0] + i * t);
                    }
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setH3Error(MirrorCalibration.getErrors(MirrorCalibration.this).get(MirrorCalibration.getRemaining(MirrorCalibration.this)).floatValue());
                }
            } else {
                // With several contours, the bracket is saved and the H3 error is swept again over
                // it at sampleDelta spacing, starting from the top value.
                this.bestH3[0] = small;
                this.bestH3[1] = reversed.get(idx);
                this.bestH3[2] = large;

                MirrorCalibration.getErrors(MirrorCalibration.this).clear();
                for (int i = 0; i < SAMPLE_COUNT; i++) {
                    MirrorCalibration.getErrors(MirrorCalibration.this).add(small + i * sampleDelta);
                }
                MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setH3Error(MirrorCalibration.getErrors(MirrorCalibration.this).get(MirrorCalibration.getRemaining(MirrorCalibration.this)).floatValue());
            }

            // Every branch that reaches here is done with the evaluated sweep's samples.
            samples.clear();
        }
    }

    /**
     * First step: sweeps the V3 error and, for each frame, measures the orientation of the largest
     * masked contour with the same angle rule used for roiAngle. After ten frames updateV3 accepts
     * the error whose angle is within 0.1 of roiAngle. Otherwise it narrows the sweep between
     * valid neighbouring angles until the spacing drops below 1e-5.
     */
    public class V3Calibration extends CalibrationStep{
        public V3Calibration(int width, int height) {
            super(width, height);
            maskBuffer = new byte[height*width /4];
        }

        public int v3FrameCount = 0;
        /**
         * One angle per frame in frame order, so angles[k] was taken at errors[9 - k]; -360 stands
         * for a frame without a contour.
         */
        public List<Double> angles = new ArrayList<>();

        public byte[] maskBuffer = null;
        public Double result = null;

        @Override
        public double getScore() {
            return result != null ? result.doubleValue() : 0d;
        }

        /**
         * The third frame argument is the one masked and measured.
         */
        @Override
        public boolean process(byte[] yuv, byte[] buffer, byte[] frame, int rotation) {
            collectAngle(frame, rotation);
            if (MirrorCalibration.getRemaining(MirrorCalibration.this) >= 0 && MirrorCalibration.decrementRemaining(MirrorCalibration.this) >= 0)
            {
                MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setV3Error(MirrorCalibration.getErrors(MirrorCalibration.this).get(MirrorCalibration.getRemaining(MirrorCalibration.this)).floatValue());
            }

            if (MirrorCalibration.getRemaining(MirrorCalibration.this) < 0) {
                updateV3();
            }
            return this.isComplete();
        }

        @Override
        public boolean isComplete() {
            return result != null;
        }

        public void collectAngle(byte[] frame, int rotation) {

            uv_masking(maskBuffer, frame, width/2, height/2, rotation,getRoiCalibration(MirrorCalibration.this).filterBuffer);

            int ts = CvType.CV_8UC(1);
            Mat frameMat = new Mat(height /2, width /2, ts);
            frameMat.put(0, 0, maskBuffer);


            List<MatOfPoint> contours = new ArrayList<>();
            Imgproc.findContours( frameMat, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE );
            // approxContour returns null only when the frame has no contours; otherwise the
            // largest contour simplified at 2% of its perimeter goes to minAreaRect.
            MatOfPoint2f approx = super.approxContour(contours);
            if (null == approx)
            {
                angles.add(Double.valueOf(-360.0d));
            }
            else
            {
                // A box reported at -30 degrees that is wider than tall records 120.
                RotatedRect rotatedRect = Imgproc.minAreaRect(approx);
                double rawAngle = Math.abs(rotatedRect.angle);
                // The angle is made non-negative and raised by 90 when the box is wider than
                // tall. The value -360 marks a frame without a usable contour, and the bracketing
                // skips it.
                angles.add(Double.valueOf(rawAngle + ((rotatedRect.size.width > rotatedRect.size.height) ? 90 : 0)));
            }
            Log.d(TAG, "angle: [" + (angles.size()-1) + "]: " + angles.get(angles.size()-1));
        }

        /**
         * Measures each angle's distance from roiAngle; a -360 entry is at least 360 away, so it
         * is closest only when every frame lacked a contour.
         */
        public void updateV3() {
            ArrayList<Double> proximity = new ArrayList<>();
            Iterator<Double> angleIterator = angles.iterator();
            while (angleIterator.hasNext()) {
                double vx = angleIterator.next();
                proximity.add(Double.valueOf(distance(vx, getRoiCalibration(MirrorCalibration.this).roiAngle)));
            }
            double closest = Collections.min(proximity);
            int closestIndex = proximity.indexOf(closest);
            // Within 0.1 degree, the matching frame's error is the result; SAMPLE_COUNT - 1 -
            // closestIndex turns the frame index back into an errors index, so frame 3 gives
            // errors[6].
            if (closest < 0.1d) {
                this.result = getErrors(MirrorCalibration.this).get(SAMPLE_COUNT-1 - closestIndex);
                MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setV3Error(this.result.floatValue());
                MirrorCalibration.getErrors(MirrorCalibration.this).clear();
                MirrorCalibration.setRemaining(MirrorCalibration.this, MirrorCalibration.SAMPLE_COUNT);
            }
            else {
                int idx0 = 0, idx1 = 1;
                // An interior frame is bracketed by the nearest valid angles below and above it;
                // frame 0 uses frames 0 and 1, and frames 8 and 9 use frames 8 and 9.
                if (closestIndex > 0 && closestIndex < proximity.toArray().length - 2) {
                    idx0 = closestIndex;
                    // The pre-decrement moves idx0 down before each test, so it stops on the first
                    // valid angle below closestIndex or at 0.
                    while (idx0 > 0 && angles.get(--idx0).doubleValue() == -360.0d){
                        // search down for the nearest valid angle
                    }
                    idx1 = closestIndex;
                    // If no valid angle lies below, the bracket starts at closestIndex and the
                    // upward search begins one slot further up.
                    if (idx0 == 0 && angles.get(idx0).doubleValue() == -360.0d) {
                        idx0 = closestIndex;
                        ++idx1;
                    }

                    while (idx1 < proximity.toArray().length-1 && angles.get(++idx1).doubleValue() == -360.0d ) {
                        // search up for the nearest valid angle
                    }
                } else if (closestIndex == 0) {
                    idx0 = 0;
                    idx1 = 1;
                } else {
                    idx0 = SAMPLE_COUNT - 2;
                    idx1 = SAMPLE_COUNT - 1;
                }

                // Reversed errors share indices with angles. With -0.005 to 0.004 and an interior
                // closest frame 4 whose neighbours 3 and 5 are valid, the bounds are 0.001 and
                // -0.001, sampleDelta is 0.002 / 9 ≈ 0.000222, and the next sweep runs from -0.001
                // to 0.001. Each pass shrinks the spacing by 4.5, so a few passes reach the 1e-5
                // test.
                ArrayList<Double> backwardsBaseline = new ArrayList<Double>(getErrors(MirrorCalibration.this));
                Collections.reverse(backwardsBaseline);

                double b1 = backwardsBaseline.get(idx1);
                double b0 = backwardsBaseline.get(idx0);
                double largest, smallest;
                // order the bounds
                if (b1> b0) {
                    smallest = b0;
                    largest = b1;
                } else {
                    smallest = b1;
                    largest = b0;
                }
                double sampleDelta = (largest-smallest) / (double) (MirrorCalibration.STEP_COUNT - 1);

                // A collapsed bracket takes the closest frame's error; the errors list is left for
                // processFrame to clear on success.
                if (sampleDelta < 0.00001d) {
                    this.result = getErrors(MirrorCalibration.this).get(SAMPLE_COUNT-1-closestIndex);
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setV3Error(this.result.floatValue());
                    MirrorCalibration.setRemaining(MirrorCalibration.this, MirrorCalibration.SAMPLE_COUNT);
                } else {
                    MirrorCalibration.getErrors(MirrorCalibration.this).clear();
                    angles.clear();
                    for (int i = 0; i <  SAMPLE_COUNT; i++) {
                        MirrorCalibration.getErrors(MirrorCalibration.this).add(Double.valueOf(smallest + i * sampleDelta));
                    }
                    // The index is set to 9 and errors[9] is shown at once, so the next frame
                    // samples the top of the new sweep.
                    MirrorCalibration.setRemaining(MirrorCalibration.this, MirrorCalibration.SAMPLE_COUNT-1);
                    MirrorCalibration.getAdjustmentView(MirrorCalibration.this).setV3Error(getErrors(MirrorCalibration.this).get(MirrorCalibration.getRemaining(MirrorCalibration.this)).floatValue());
                }
            }
        }
    }

    /**
     * Step 0: filters the chroma planes with the native uv_filtering and looks for a largest outer
     * contour that simplifies to four corners. Once one is found, roiQuad holds the
     * half-resolution corners and roiPoints the full-resolution corners sorted by descending y.
     * roiAngle, an outline image and filterBuffer also stay available, and the later steps use
     * filterBuffer as their mask.
     */
    public static class RoiCalibration extends CalibrationStep {
        public byte[] maskBuffer = null;
        public Mat roiMat = null;
        /**
         * Set only when a four-corner region is found; isComplete tests it.
         */
        public MatOfPoint2f roiQuad = null;
        public ArrayList<Point> roiPoints = null;
        /**
         * -360 until a region is found; afterwards the box angle made non-negative, plus 90 when
         * the box is wider than tall.
         */
        public double roiAngle = -360.0d;
        public byte[] filterBuffer = null;

        public RoiCalibration(int width, int height) {
            super(width, height);
            filterBuffer = new byte[height*width];
        }

        @Override
        public double getScore() {
            return 0.0d;
        }

        private static int compareByYDescending(Point lhs, Point rhs) {
            return Double.compare(rhs.y, lhs.y);
        }

        @Override
        public boolean process(byte[] yuv, byte[] frame, byte[] buffer, int rotation) {
            if (this.isComplete()) {
                return true;
            }
            // The U and V planes are filtered at half the frame size.
            uv_filtering(filterBuffer, frame, buffer, width /2, height /2, rotation, 100, 100);
            return detectRoi();
        }

        @Override
        public boolean isComplete() {
            return this.roiQuad != null;
        }

        /**
         * Returns true only once roiPoints is set, that is, once a frame produced a largest
         * contour with four corners; any other corner count leaves everything unset and the next
         * frame tries again.
         */
        public boolean detectRoi() {
            int ts = CvType.CV_8UC(1);
            Mat maskMat = new Mat(height /2, width /2, ts);
            maskMat.put(0, 0, filterBuffer);
            saveDebugImage("roi", maskMat);

            ArrayList<MatOfPoint> contours = new ArrayList<>();
            Imgproc.findContours( maskMat, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE );

            Iterator<MatOfPoint> cItr = contours.iterator();
            MatOfPoint maxContour = null;
            double maxArea = 0.d;
            while (cItr.hasNext()) {
                MatOfPoint contour = cItr.next();
                double area = Imgproc.contourArea(contour);
                if (area > maxArea) {
                    maxContour = contour;
                    maxArea = area;
                }
            }

            if (null != maxContour) {
                MatOfPoint2f approx = new MatOfPoint2f();
                Imgproc.approxPolyDP(new MatOfPoint2f(maxContour.toArray()), approx, Imgproc.arcLength(new MatOfPoint2f(maxContour.toArray()), true) * 0.02, true);
                if (approx.toArray().length == 4) {
                    this.roiQuad = approx;
                    List<MatOfPoint> con = new ArrayList<>();
                    con.add(maxContour);

                    this.roiMat = Mat.zeros(height/2, width/2, CvType.CV_8UC(1));
                    this.maskBuffer = new byte[height*width/4];
                    Scalar fullColor = new Scalar(255.0d);
                    // drawContours without a thickness argument draws a one-pixel outline, not a
                    // filled shape, and that outline is what ends up in maskBuffer.
                    Imgproc.drawContours(this.roiMat, con, -1, fullColor);
                    this.roiMat.get(0, 0, this.maskBuffer);
                    saveDebugImage("calibRoi", this.roiMat);

                    RotatedRect rotatedRect = Imgproc.minAreaRect(approx);
                    double rawAngle = Math.abs(rotatedRect.angle);
                    this.roiAngle = rawAngle + ((rotatedRect.size.width > rotatedRect.size.height) ? 90 : 0);
                    this.roiPoints = new ArrayList<>();
                    // toArray returns new Point objects, so doubling them leaves roiQuad in
                    // half-resolution coordinates while roiPoints holds frame coordinates.
                    for (Point point : approx.toArray()) {
                        point.x *= 2.0d;
                        point.y *= 2.0d;
                        Log.d(MirrorCalibration.getTag(), "roi: " + point.x + ", "+ point.y);
                        this.roiPoints.add(point);
                    }
                    // Largest y first, so a corner at y 800 comes before one at y 200.
                    Collections.sort(this.roiPoints, (lhs, rhs) -> compareByYDescending(lhs, rhs));
                }
            }
            return (null != this.roiPoints);
        }
    }

    /**
     * Wraps a Camera1 or Camera2 source chosen by API level, copies each image's planes into
     * arrays and hands them to frameProcessor. Results are posted through a Handler built in the
     * constructor, so the constructing thread needs a Looper and receives the listener calls.
     */
    public static class CameraController implements CameraBase.CameraCallback {
        private final Handler handler;
        private final CameraBase cameraSource;
        private int orientation;
        private int level;
        private final Context context;
        public int frameFormat;
        public int width;
        public int height;
        private byte[] yBuffer;
        private byte[] uBuffer;
        private byte[] vBuffer;
        private byte[] yPlane;
        private byte[] uPlane;
        private byte[] vPlane;
        private List<CameraBase.CameraSize> supportedSizes = new ArrayList<>();
        public FrameProcessor frameProcessor = null;
        private String TAG = "qas.mrcm";

        public CameraController(Context context){
            this.context = context;
            this.handler = new Handler();
            // Camera1Controller is used below Lollipop and Camera2Controller otherwise; 1920 by
            // 1080 is the only preferred size offered.
            this.cameraSource = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? new Camera1Controller(context) : new Camera2Controller(context);
            this.cameraSource.setCallback(this);

            supportedSizes.add(new CameraBase.CameraSize(1920,1080));
            this.cameraSource.setPreferredSizes(supportedSizes);
        }

        private static void notifyFinished(CalibrationListener listener, int result) {
            listener.onCalibrateFinished(result);
        }

        /**
         * The camera's rotation becomes the stored level and is also applied through
         * OrientationUtils.
         */
        private void updateRotation(){
            int rotation = cameraSource.getRotation();
            this.setLevel(rotation);
            this.applyRotation(rotation);
        }

        private void applyRotation(int rotation){
            OrientationUtils.apply(rotation);
        }
        public final void setOrientation(int orientation) {
            this.orientation = orientation;
            updateRotation();
        }

        /**
         * Records the preview size that the calibration steps are later built with.
         */
        @Override
        public void onPreviewSize(int width, int height, int format) {
            this.width = width;
            this.height = height;
            this.frameFormat = format;
            applyRotation(cameraSource.getRotation());
        }

        /**
         * The last argument handed to frameProcessor is the chroma pixel stride returned by
         * copyPlanes, and width and height come from the image.
         */
        @Override
        public void onImage(Image image, int format) {
            int pixelStride = copyPlanes(image, format);
            if (null != frameProcessor) {
                frameProcessor.processFrame(yBuffer, uBuffer, vBuffer, image.getWidth(), image.getHeight(), pixelStride);
            }
        }

        public void attachSurface(SurfaceHolder surface) {
            this.cameraSource.setSurface(surface);
            this.updateRotation();
        }

        @Override
        public void onFrame(ByteBuffer buffer, int width, int height, int format) {
        }

        public boolean isCameraReady() {
            if (null != this.cameraSource)
            {
                return this.cameraSource.isOpened();
            }

            return false;
        }

        /**
         * Returns the buffer's backing array when it has one, without copying; otherwise it copies
         * into destination, allocating a new array when destination is null or its length differs
         * from the capacity.
         */
        public byte[] readBuffer(ByteBuffer source, byte[] destination) {
            byte [] result = null;
            if(source.hasArray()) {
                result = source.array();
            } else {
                if(destination == null || destination.length != source.capacity()) {
                    Log.d(TAG, "cap"+source.capacity());
                    destination = new byte[source.capacity()];
                }
                source.get(destination);
                result = destination;
            }
            return result;
        }

        /**
         * Copies the three planes of a YUV image and returns the U plane's pixel stride. With
         * stride 2, the planes are repacked row by row without row padding: Y gets width × height
         * bytes and U and V get width × height / 2 each, so 1920 × 1080 gives 2,073,600 and
         * 1,036,800. Any other stride passes the plane arrays on as they are.
         */
        public int copyPlanes(Image src, int format) {
            Image.Plane[] planes = src.getPlanes();
            Log.v(TAG,">mrc_onf");
            yPlane = readBuffer(planes[0].getBuffer(),yPlane);
            uPlane = readBuffer(planes[1].getBuffer(),uPlane);
            vPlane = readBuffer(planes[2].getBuffer(),vPlane);
            int pixelStride = planes[1].getPixelStride();
            if (pixelStride == 2) {
                int pixels = src.getHeight()*src.getWidth();
                if (null == yBuffer)
                {
                    yBuffer = new byte[pixels];
                }
                // A buffer is replaced only when both it and the source plane differ from the
                // expected size.
                if (yPlane.length != pixels && yBuffer.length != pixels) {
                    yBuffer = null;
                    yBuffer = new byte[pixels];
                }
                copyRows(yPlane, planes[0].getRowStride(), yBuffer, src.getWidth(), src.getHeight());

                pixels /= 2;
                if (null == uBuffer)
                {
                    uBuffer = new byte[pixels];
                }
                if (uPlane.length != pixels && uBuffer.length != pixels) {
                    uBuffer = null;
                    uBuffer = new byte[pixels];
                }
                copyRows(uPlane, planes[1].getRowStride(), uBuffer, src.getWidth(), src.getHeight() / 2);

                if (null == vBuffer)
                {
                    vBuffer = new byte[pixels];
                }
                if (vPlane.length != pixels && vBuffer.length != pixels) {
                    vBuffer = null;
                    vBuffer = new byte[pixels];
                }
                copyRows(vPlane, planes[2].getRowStride(), vBuffer, src.getWidth(), src.getHeight() / 2);
            } else {
                yBuffer = yPlane;
                uBuffer = uPlane;
                vBuffer = vPlane;
            }

            return pixelStride;
        }

        /**
         * Copies rowLength bytes per row, clipped at the end of the plane; if a plane ends one
         * byte short of its last full row, as 1920 × 540 − 1 bytes would, that row copies 1919
         * bytes.
         */
        private static void copyRows(byte[] plane, int rowStride, byte[] out, int rowLength, int rows) {
            for (int row = 0; row < rows; row++) {
                int offset = row * rowStride;
                System.arraycopy(plane, offset, out, row * rowLength, Math.min(rowLength, plane.length - offset));
            }
        }

        /**
         * Detaching the surface also reapplies the camera's rotation.
         */
        public void reset() {
            this.attachSurface(null);
        }

        /**
         * The level is applied to the camera first; updateRotation then replaces the stored level
         * with the camera's rotation.
         */
        public final void changeLevel(int level) {
            Log.d(TAG, "[|/-\\]=" + level);
            this.level = level;
            this.cameraSource.applyLevel(level);
            updateRotation();
        }

        /**
         * The callback is queued on the Handler rather than called from the frame callback.
         */
        public void postResult(CalibrationListener listener, int result)
        {
            Log.d(TAG, "post:" + result);
            this.handler.post(() -> notifyFinished(listener, result));
        }

        public void releaseCamera() {
            this.cameraSource.release();
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * Base of the calibration steps: holds the camera frame size and provides contour helpers, and
     * subclasses report through process, which returns whether they are complete.
     */
    public abstract static class CalibrationStep
    {
        public byte[][] buffers = null;
        public int width, height;
        public CalibrationStep(int displayW, int displayH)
        {
            this.width = displayW;
            this.height = displayH;
        }
        public abstract double getScore();

        /**
         * The first contour is taken as the starting maximum, so a list of zero-area contours
         * returns its first one and an empty list returns null.
         */
        public MatOfPoint largestContour(List<MatOfPoint> contours) {
            MatOfPoint largest = null;
            double largestArea = 0;
            for (MatOfPoint point : contours) {
                if (largest == null) {
                    largest = point;
                    largestArea = Imgproc.contourArea(point);
                } else {
                    double area = Imgproc.contourArea(point);
                    if (area > largestArea) {
                        largestArea = area;
                        largest = point;
                    }
                }
            }
            return largest;
        }

        public void onDebugFrame(byte[] yuv, byte[] buffer, byte[] frame, int rotation, String tag)
        {

        }

        public abstract boolean process(byte[] yuv, byte[] buffer, byte[] frame, int rotation);

        /**
         * Returns null for an empty list, else the largest contour simplified with an epsilon of
         * 2% of its closed perimeter; a 100 by 50 rectangle has perimeter 300 and epsilon 6.
         */
        public MatOfPoint2f approxContour(List<MatOfPoint> contours) {
            if (contours.isEmpty()) {
                return null;
            }
            MatOfPoint contour = largestContour(contours);
            if (contour == null) {
                return null;
            }
            MatOfPoint2f result = new MatOfPoint2f();
            Imgproc.approxPolyDP(new MatOfPoint2f(contour.toArray()), result, Imgproc.arcLength(new MatOfPoint2f(contour.toArray()), true) * 0.02, true);
            return result;
        }

        public boolean isComplete(){
            return false;
        }
    }

    public interface CalibrationListener {
        // called with the final calibration status
        void onCalibrateFinished(int status);
    }

    /**
     * MirrorCalibration and CalibrationSession each install a lambda that forwards to their own
     * processFrame.
     */
    public interface FrameProcessor {
        // the return value is a status code
        int processFrame(byte[] yBuffer, byte[] uBuffer, byte[] vBuffer, int width, int height, int rotation);
    }

    /**
     * A region step that never filters or detects: process returns isComplete without reading the
     * frame, so it reports true only once roiQuad has been assigned directly.
     */
    public static class StubCalibration extends RoiCalibration {
        public StubCalibration(int width, int height) {
            super(width, height);
        }

        @Override
        public boolean process(byte[] yuvSource, byte[] scratchBuffer, byte[] hmdSource, int rotation) {
            if (isComplete())
            {
                return true;
            }
            return isComplete();
        }

        @Override
        public double getScore() {
            return 0.0d;
        }
    }
}
