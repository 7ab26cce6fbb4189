/*
 * Runs a camera-driven, multi-stage mirror calibration and reports its end to a listener. The
 * nested camera controller converts each YUV image into a 640x480 bitmap and hands it to
 * processFrame, which routes it by CalibrationState: Init sets up edge finding, then FindEdge
 * feeds a red-region detector until it yields a rectangle. After that, vertical pitch, horizontal
 * pitch and shift trackers run in turn, each started from its predecessor's completion callback.
 * Trackers and a static remote-link listener write error values into the adjustment view and raise
 * eye-position flags that processFrame applies after each frame. On caliFinish the preview stops
 * and the finish listener is posted status 1 through the controller's handler.
 */
package com.ixlavio.qas;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.Image;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.OpenCVLoader;

public final class MirrorCalibrationS0 {
    private static String logTag = "qas.mrc";
    private com.ixlavio.mirror_test.ThresholdSearcher hPitchAdjuster;
    private final ASAdjustmentView adjustView;
    private final Activity activity;
    private com.ixlavio.mirror_test.HueSweepTracker vPitchAdjuster;
    private CalibrationState state;
    private Bitmap frameBitmap;
    private com.ixlavio.mirror_test.RedRegionDetector edgeDetector;
    /**
     * The same two PointF instances are mutated in place by setEyePositions rather than replaced,
     * so any holder of them sees the new coordinates.
     */
    private PointF nearEyePos;
    private PointF farEyePos;
    /**
     * The three error values mirror what adjustView shows. They are loaded from the view in
     * startFindEdge, zeroed when the edge is found, then changed by tracker callbacks and remote
     * deltas, and each change is pushed back to the view.
     */
    private float v3Error;
    private float h3Error;
    private float shiftError;
    /**
     * Set only by the edge detector callback. Its left, top, width and height, truncated to int,
     * give the region every tracker is built for, and the start methods dereference it, so no
     * tracker may start before the edge is found.
     */
    private RectF previewRect;
    /**
     * Returned by processFrame until the finish state is reached; the value -5 makes processFrame
     * post it to the finish listener and stop the preview.
     */
    private int lastStatus;
    private com.ixlavio.mirror_test.ScanTracker shiftAdjuster;
    /**
     * Default distance, also used as a fallback when the view reports 0.
     */
    private float verticalDist = 31.0F;
    private MirrorCalibrationS0.IFinishMirrorCalibrationListener finishListener = null;
    private boolean autoStart = false;
    private MirrorCalibrationS0.CalibrationCameraController cameraController;
    public Context context = null;
    /**
     * Replaced in onPreviewSize with a buffer of the reported size and read by convertFrame, so a
     * preview size must be reported before the first image arrives.
     */
    public static MirrorCalibrationS0.CalibrationBuffer calibrationBuffer;

    /**
     * Set by the remote onReset and consumed by the next processed frame, so one request sends
     * exactly one frame.
     */
    private boolean frameRequested = false;

    private telviro.DeviceLink.Listener remoteListener;

    /**
     * Raised from tracker callbacks and cleared by the apply methods. processFrame checks the far
     * flag before the near one, so if both are raised in one frame the near position is what the
     * view keeps.
     */
    private boolean pendingFarEye = false;
    private boolean pendingNearEye = false;

    /**
     * Also called directly by the remote eye selection, outside the per-frame flag path.
     */
    private final void applyNearEye() {
        this.adjustView.set_eye_position(this.nearEyePos);
        this.pendingNearEye = false;
    }

    private final void applyFarEye() {
        this.adjustView.set_eye_position(this.farEyePos);
        this.pendingFarEye = false;
    }

    /**
     * Builds the final-stage tracker over previewRect, seeded with the current shiftError. Its
     * onComplete only sets caliFinish; stopping the preview and posting the result happen on the
     * next frame in processFrame.
     */
    private final void startShiftAdjuster() {
        RectF rect = this.previewRect;
        this.shiftAdjuster = new com.ixlavio.mirror_test.ScanTracker((int) rect.left, (int) rect.top, (int) rect.width(),
                (int) this.previewRect.height(), this.shiftError);
        this.shiftAdjuster.listener = new com.ixlavio.mirror_test.ScanTracker.ScanListener() {
            @Override
            public void onComplete() {
                MirrorCalibrationS0.this.state = CalibrationState.caliFinish;
            }

            @Override
            public void onThresholdChanged(float value) {
                MirrorCalibrationS0.this.shiftError = value;
                MirrorCalibrationS0.this.adjustView.setShiftError(MirrorCalibrationS0.this.shiftError);
            }

            // A phase change switches the view to the far eye and a reset switches it back to the
            // near eye; both take effect after the current frame has been handled.
            @Override
            public void onPhaseChanged() {
                MirrorCalibrationS0.this.pendingFarEye = true;
            }

            @Override
            public void onReset() {
                MirrorCalibrationS0.this.pendingNearEye = true;
            }
        };
    }

    /**
     * Seeded with h3Error as left by the vertical stage. onDone recycles this tracker, builds the
     * shift tracker and only then switches state, so the next frame reaches a tracker that already
     * exists.
     */
    private final void startHPitchAdjuster() {
        RectF rect = this.previewRect;
        this.hPitchAdjuster = new com.ixlavio.mirror_test.ThresholdSearcher((int) rect.left, (int) rect.top, (int) rect.width(),
                (int) this.previewRect.height(), this.h3Error);
        this.hPitchAdjuster.listener = new com.ixlavio.mirror_test.ThresholdSearcher.ThresholdListener() {
            @Override
            public void onDone() {
                MirrorCalibrationS0.this.hPitchAdjuster.recycle();
                MirrorCalibrationS0.this.startShiftAdjuster();
                MirrorCalibrationS0.this.state = CalibrationState.SHIFT_ADJUST;
            }

            @Override
            public void onThreshold(float threshold) {
                MirrorCalibrationS0.this.h3Error = threshold;
                MirrorCalibrationS0.this.adjustView.setH3Error(MirrorCalibrationS0.this.h3Error);
            }

            @Override
            public void onStart() {
                MirrorCalibrationS0.this.pendingFarEye = true;
            }

            @Override
            public void onReset() {
                MirrorCalibrationS0.this.pendingNearEye = true;
            }
        };
    }

    /**
     * Receives both v3Error and h3Error; its hue callback updates h3Error, which the horizontal
     * stage then starts from.
     */
    private final void startVPitchAdjuster() {
        RectF rect = this.previewRect;
        this.vPitchAdjuster = new com.ixlavio.mirror_test.HueSweepTracker((int) rect.left, (int) rect.top, (int) rect.width(),
                (int) this.previewRect.height(), this.v3Error, this.h3Error);
        this.vPitchAdjuster.listener = new com.ixlavio.mirror_test.HueSweepTracker.SweepListener() {
            @Override
            public void onFinished() {
                MirrorCalibrationS0.this.vPitchAdjuster.recycle();
                MirrorCalibrationS0.this.startHPitchAdjuster();
                MirrorCalibrationS0.this.state = CalibrationState.H_PITCH_ADJUST;
            }

            @Override
            public void onHueChanged(float hue) {
                MirrorCalibrationS0.this.h3Error = hue;
                MirrorCalibrationS0.this.adjustView.setH3Error(MirrorCalibrationS0.this.h3Error);
            }

            @Override
            public void onValueChanged(float value) {
                MirrorCalibrationS0.this.v3Error = value;
                MirrorCalibrationS0.this.adjustView.setV3Error(MirrorCalibrationS0.this.v3Error);
            }
        };
    }

    /**
     * Called from processFrame on the first frame, while the state is still Init. A stored
     * distance of 0 is replaced by 31 and written back to the view. The three errors are loaded
     * from the view, both eye points are centred at (0.5, 0.5), and the near eye is shown. The
     * detector is sized to FRAME_WIDTH x FRAME_HEIGHT to match the scaled frames, and sensitivity
     * is raised to 200 for the search.
     */
    private final void startFindEdge() {
        this.verticalDist = this.adjustView.getMirrorCalibDist();
        if (this.verticalDist == 0.0F) {
            this.verticalDist = (float)31;
            this.adjustView.setMirrorCalibDist(31.0F);
        }

        this.v3Error = this.adjustView.getV3Error();
        this.h3Error = this.adjustView.getH3Error();
        this.shiftError = this.adjustView.getShiftError();
        this.setEyePositions(0.5F, 0.5F);
        this.adjustView.onViewOffset(0.0F, this.verticalDist);
        this.applyNearEye();
        this.state = CalibrationState.FindEdge;
        this.adjustView.setMode(ASAdjustmentView.AdjustMode.EDGE);
        this.edgeDetector = new com.ixlavio.mirror_test.RedRegionDetector(
                CalibrationCameraController.FRAME_WIDTH, CalibrationCameraController.FRAME_HEIGHT);
        this.edgeDetector.listener = new com.ixlavio.mirror_test.RedRegionDetector.RegionListener() {
            @Override
            public void onRegionFound(RectF rect) {
                MirrorCalibrationS0.this.previewRect = rect;
                MirrorCalibrationS0.this.adjustView.setMode(ASAdjustmentView.AdjustMode.Picture);
                MirrorCalibrationS0.this.shiftError = 0.0F;
                MirrorCalibrationS0.this.h3Error = 0.0F;
                MirrorCalibrationS0.this.v3Error = 0.0F;
                MirrorCalibrationS0.this.adjustView.setShiftError(MirrorCalibrationS0.this.shiftError);
                MirrorCalibrationS0.this.adjustView.setH3Error(MirrorCalibrationS0.this.h3Error);
                MirrorCalibrationS0.this.adjustView.setV3Error(MirrorCalibrationS0.this.v3Error);
                // Must follow the previewRect assignment above, because the tracker is built from
                // that rectangle.
                MirrorCalibrationS0.this.startVPitchAdjuster();
                MirrorCalibrationS0.this.state = CalibrationState.V_PITCH_ADJUST;
                MirrorCalibrationS0.this.edgeDetector.recycle();
                MirrorCalibrationS0.this.cameraController.setSensitivity(100);
            }
        };
        this.cameraController.setSensitivity(200);
    }

    /**
     * Called once per converted frame through FrameProcessor, with the source image's width and
     * height. It dispatches the bitmap to the current stage's object, applies any pending eye
     * change, optionally sends a frame over the remote link, and returns 1 once finished,
     * otherwise lastStatus.
     */
    private int processFrame(Bitmap bitmap, int width, int height, int status) {
        int previousStatus = this.lastStatus;
        // With -5, the listener is posted that status and the preview is stopped, yet this frame
        // is still dispatched below.
        if (previousStatus == -5) {
            MirrorCalibrationS0.IFinishMirrorCalibrationListener listener = this.finishListener;
            if (listener != null) {
                this.cameraController.postResult(listener, previousStatus);
            }
            this.cameraController.stopPreview();
        }
        this.frameBitmap = bitmap;
        CalibrationState current = this.state;
        // The Init frame only starts edge finding; it is not passed to the detector.
        if (current == CalibrationState.Init) {
            this.startFindEdge();
        } else if (current == CalibrationState.FindEdge) {
            this.edgeDetector.process(bitmap);
        } else if (current == CalibrationState.V_PITCH_ADJUST) {
            this.vPitchAdjuster.processFrame(bitmap);
        } else if (current == CalibrationState.H_PITCH_ADJUST) {
            this.hPitchAdjuster.process(bitmap);
        } else if (current == CalibrationState.SHIFT_ADJUST) {
            this.shiftAdjuster.processFrame(bitmap);
        } else if (current == CalibrationState.caliFinish) {
            this.cameraController.stopPreview();
            this.state = CalibrationState.caliFinishCallback;
            MirrorCalibrationS0.IFinishMirrorCalibrationListener listener = this.finishListener;
            if (listener != null) {
                this.cameraController.postResult(listener,
                        this.state == CalibrationState.caliFinishCallback ? 1 : this.lastStatus);
            }
        }
        if (this.pendingFarEye) {
            this.applyFarEye();
        }
        if (this.pendingNearEye) {
            this.applyNearEye();
        }
        // A requested frame is handed over once: the current stage's output, or the raw frame
        if (this.frameRequested) {
            this.frameRequested = false;
            // The stage is read after this frame's handling, so if a callback has already moved
            // the state, the new stage's object supplies the image. In Init or after finishing,
            // the raw scaled frame is sent instead.
            CalibrationState stage = this.state;
            telviro.DeviceLink.sendFrame(stage == CalibrationState.FindEdge ? this.edgeDetector.getBitmap()
                    : stage == CalibrationState.V_PITCH_ADJUST ? this.vPitchAdjuster.renderToBitmap()
                    : stage == CalibrationState.H_PITCH_ADJUST ? this.hPitchAdjuster.getBitmap()
                    : stage == CalibrationState.SHIFT_ADJUST ? this.shiftAdjuster.renderToBitmap()
                    : this.frameBitmap);
        }
        return this.state != CalibrationState.caliFinishCallback ? this.lastStatus : 1;
    }

    /**
     * Places both points at (xPixel, yPixel), then spreads them horizontally by half the view's
     * reference distance. For example, a distance of 0.2 at (0.5, 0.5) gives near (0.4, 0.5) and
     * far (0.6, 0.5).
     */
    private final void setEyePositions(float xPixel, float yPixel) {
        float halfDist = this.adjustView.getRefLRDistLength() * 0.5F;
        this.nearEyePos.x = xPixel;
        this.nearEyePos.y = yPixel;
        this.farEyePos.x = xPixel;
        this.farEyePos.y = yPixel;
        this.nearEyePos.x -= halfDist;
        this.farEyePos.x += halfDist;
    }

    public void setOnFinishedListener(MirrorCalibrationS0.IFinishMirrorCalibrationListener listener) {
        this.finishListener = listener;
    }

    /**
     * Returns false only when there is no view. Each call reclaims the static remote listener for
     * this instance, and the camera is started only if it is not already running.
     */
    public boolean start() {
        if (this.adjustView == null) {
            return false;
        } else {
            telviro.DeviceLink.listener = this.remoteListener;
            if (this.cameraController.isRunning()) {
                return true;
            } else {
                this.cameraController.start();
                return true;
            }
        }
    }

    /**
     * Clears the static listener only while it is still this instance's, so a listener installed
     * by a newer instance stays in place.
     */
    public void stop() {
        MirrorCalibrationS0.CalibrationCameraController controller = this.cameraController;
        if (controller != null) {
            controller.stopPreview();
        }
        if (telviro.DeviceLink.listener == this.remoteListener) {
            telviro.DeviceLink.listener = null;
        }
    }

    /**
     * Chooses Camera1Controller below Lollipop and Camera2Controller otherwise, then receives
     * frames through CameraCallback. onPreviewSize allocates the shared pixel buffer, and
     * onImageAvailable converts each image and forwards it to frameProcessor.
     */
    public static class CalibrationCameraController implements CameraBase.CameraCallback {
        private final Handler handler;
        private String tag;
        public int frameWidth;

        private final Context context;
        private final CameraBase camera;
        private int displayRotation;
        private int previewRotation;

        private List<CameraBase.CameraSize> sizes;
        private byte[] yBuffer;
        private byte[] uBuffer;
        private byte[] vBuffer;

        private Bitmap scaledBitmap;
        public int frameHeight;

        /**
         * Stores the step as displayRotation and applies it as the display orientation, but
         * updateRotation then overwrites displayRotation with camera.getRotation().
         */
        public final void setSpinnerStep(int step) {
            Log.d(this.tag, "[|/-\\]=" + step);
            this.displayRotation = step;
            this.camera.setDisplayOrientation(step);
            this.updateRotation();
        }

        private final void updateRotation() {
            int rotation = this.camera.getRotation();
            this.setDisplayRotation(rotation);
            this.applyOrientation(rotation);
        }

        private final void applyOrientation(int rotation) {
            OrientationUtils.setRotation(rotation);
        }

        private static void notifyFinished(final MirrorCalibrationS0.IFinishMirrorCalibrationListener listener, int status) {
            listener.onCalibrateFinished(status);
        }

        /**
         * Posts to the Handler created in the constructor. A no-argument Handler binds to the
         * constructing thread's Looper, so the listener runs on that thread rather than on the
         * camera callback thread.
         */
        public void postResult(final MirrorCalibrationS0.IFinishMirrorCalibrationListener listener, final int status) {
            Log.d(this.tag, "post:" + status);

            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyFinished(listener, status);
                }
            });
        }

        public void setDisplayRotation(int rotation) {
            this.displayRotation = rotation;
        }

        @Override
        public void onPreviewFrame(ByteBuffer ib, int rowStride, int width, int height) {
        }

        public final void setPreviewRotation(int rotation) {
            this.previewRotation = rotation;
            this.updateRotation();
        }

        /**
         * Each report replaces the static buffer, so every instance shares the most recently
         * reported size.
         */
        @Override
        public void onPreviewSize(int width, int height, int format) {
            this.frameWidth = width;
            this.frameHeight = height;
            MirrorCalibrationS0.calibrationBuffer = new MirrorCalibrationS0.CalibrationBuffer(width, height);
            this.frameFormat = format;
            this.applyOrientation(this.camera.getRotation());
        }

        /**
         * For a heap buffer, the backing array is returned directly, with no copy. Otherwise the
         * bytes go into buf, which is reused when its length equals the capacity and reallocated
         * when it does not. get(buf) reads buf.length bytes from the current position, so capacity
         * bytes must remain, or it throws BufferUnderflowException.
         */
        public byte[] copyBuffer(ByteBuffer b, byte[] buf) {
            byte[] buf2;
            if (b.hasArray()) {
                buf2 = b.array();
            } else {
                if (buf == null || buf.length != b.capacity()) {
                    Log.d(this.tag, "cap" + b.capacity());
                    buf = new byte[b.capacity()];
                }
                b.get(buf);
                buf2 = buf;
            }

            return buf2;
        }

        /**
         * Copies the Y, U and V planes into reused arrays. It uses plane 0's row stride and plane
         * 1's row and pixel strides for both chroma planes, then converts into calibrationBuffer's
         * int array sized to the image. The result is scaled with filtering to 640x480; a 960x720
         * image, for instance, is scaled by 2/3. Always returns 0.
         */
        public int convertFrame(Image image, int format) {
            Image.Plane[] planes = image.getPlanes();
            Log.v(this.tag, ">mrc_onf");
            new ByteArrayOutputStream();
            yBuffer = copyBuffer(planes[0].getBuffer(), yBuffer);
            uBuffer = copyBuffer(planes[1].getBuffer(), uBuffer);
            vBuffer = copyBuffer(planes[2].getBuffer(), vBuffer);
            int yRowStride = planes[0].getRowStride();
            int uvRowStride = planes[1].getRowStride();
            int uvPixelStride = planes[1].getPixelStride();
            int[] rgbBytes = calibrationBuffer.ensureBuffer(image.getWidth(), image.getHeight());

            ImageUtils.convertYUV420ToARGB8888(
                    yBuffer,
                    uBuffer,
                    vBuffer,
                    rgbBytes,
                    image.getWidth(),
                    image.getHeight(),
                    yRowStride,
                    uvRowStride,
                    uvPixelStride,
                    false);

            this.scaledBitmap = Bitmap.createScaledBitmap(calibrationBuffer.toBitmap(), FRAME_WIDTH,
                    FRAME_HEIGHT, true);

            return 0;
        }

        @Override
        public void onImageAvailable(Image image, int format) {
            // The conversion status and the source dimensions are passed on, while the bitmap
            // handed over is always the scaled 640x480 one.
            int status = this.convertFrame(image, format);
            MirrorCalibrationS0.FrameProcessor processor = this.frameProcessor;
            if (processor != null) {
                processor.process(this.scaledBitmap, image.getWidth(), image.getHeight(), status);
            }
        }

        public void setSensitivity(int sensitivity) {
            this.camera.setSensitivity(sensitivity);
        }

        public void startPreview(SurfaceHolder holder) {
            this.camera.startPreview(holder);
            this.updateRotation();
        }

        /**
         * Starts the preview without a SurfaceHolder, passing null.
         */
        public void start() {
            this.startPreview(null);
        }

        public void stopPreview() {
            this.camera.stopPreview();
        }

        /**
         * Reports false when no camera object exists.
         */
        public boolean isRunning() {
            CameraBase camera = this.camera;
            return camera != null ? camera.isRunning() : false;
        }

        /**
         * Must be constructed on a thread with a Looper for postResult's Handler. The candidate
         * preview sizes are all 4:3, matching the 640x480 target, and are listed largest first.
         */
        public CalibrationCameraController(Context context) {
            this.tag = "qas.mrcm";
            this.sizes = new ArrayList<>();
            this.context = context;
            this.handler = new Handler();
            this.camera = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? new Camera1Controller(context) : new Camera2Controller(context);

            this.camera.setCallback(this);

            this.camera.frameCallbackEnabled = true;
            this.sizes.add(new CameraBase.CameraSize(960, 720));
            this.sizes.add(new CameraBase.CameraSize(640, 480));
            this.sizes.add(new CameraBase.CameraSize(320, 240));
            this.camera.setPreviewSizes(this.sizes);
        }

        public MirrorCalibrationS0.FrameProcessor frameProcessor = null;

        /**
         * Every bitmap delivered to processFrame, and the edge detector's frame size, use these
         * dimensions.
         */
        public static final int FRAME_WIDTH = 640;

        public static final int FRAME_HEIGHT = 480;

        public int frameFormat;

    }

    /**
     * Holds the latest frame as ARGB ints, plus a Bitmap view of them, reallocated whenever the
     * image size changes.
     */
    public static class CalibrationBuffer {

        private int[] rgbBytes;

        private Bitmap rgbFrameBitmap = null;

        private Bitmap prepareForDlib = Bitmap.createBitmap(224, 168, Bitmap.Config.ARGB_8888);

        /**
         * Creates the bitmap lazily, because the constructor does not. Each call copies the whole
         * int array into it and returns the same Bitmap instance, which the next frame overwrites.
         */
        public Bitmap toBitmap() {
            if (this.rgbFrameBitmap == null) {
                this.rgbFrameBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            }

            this.rgbFrameBitmap.setPixels(this.rgbBytes, 0, this.width, 0, 0, this.width, this.height);

            return this.rgbFrameBitmap;
        }

        /**
         * Reallocates only on a size change. A 640x480 buffer meeting a 960x720 image becomes new
         * int[691200] with a new 960x720 bitmap, while equal sizes return the existing array.
         */
        public int[] ensureBuffer(int w, int h) {
            if (this.width != w || this.height != h) {
                Log.d(MirrorCalibrationS0.logTag, "NewB");
                this.rgbBytes = null;
                this.width = w;
                this.height = h;
                this.rgbBytes = new int[w * h];
                this.rgbFrameBitmap = null;
                this.rgbFrameBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }

            return this.rgbBytes;
        }

        public CalibrationBuffer(int width, int height) {
            int siz = width*height;
            this.width = width;
            this.height = height;
            this.rgbBytes = new int[siz];
        }

        public int width;
        public int height;
    }

    /**
     * processFrame compares states by identity. The stage sequence is Init, FindEdge,
     * V_PITCH_ADJUST, H_PITCH_ADJUST, SHIFT_ADJUST, caliFinish, caliFinishCallback, which differs
     * from the declaration order, so ordinals do not reflect progress.
     */
    public static enum CalibrationState {
        Init,
        V_PITCH_ADJUST,
        H_PITCH_ADJUST,
        FindEdge,
        caliFinishCallback,
        caliFinish,
        SHIFT_ADJUST,
        Test;

        private CalibrationState() {
        }
    }

    /**
     * Receives 1 on normal completion, or -5 when lastStatus holds that value; calls arrive
     * through the controller's Handler.
     */
    public interface IFinishMirrorCalibrationListener {
        void onCalibrateFinished(int status);
    }

    public interface FrameProcessor {
        int process(Bitmap bmp, int width, int height, int status);

    }

    /**
     * Sets the static CameraBase.calibrating flag, builds the camera controller, installs the
     * remote listener statically and starts in Init. Frames flow only once start() starts the
     * camera.
     */
    public MirrorCalibrationS0(Context context, ASAdjustmentView adjustView, boolean autoStart) {
        this.context = context;
        CameraBase.calibrating = true;

        this.cameraController = new MirrorCalibrationS0.CalibrationCameraController(context);
        this.adjustView = adjustView;
        this.activity = telviro.ViewHelper.getActivity(adjustView);
        this.autoStart = autoStart;
        this.nearEyePos = new PointF(0.5F, 0.5F);
        this.farEyePos = new PointF(0.5F, 0.5F);
        // Static listener: the most recently constructed or started instance receives remote
        // commands until it is stopped.
        this.remoteListener = new telviro.DeviceLink.Listener() {
            @Override
            public void onFinish() {
                (new ASSettings(context)).set_Calibrate_flag(true);
                MirrorCalibrationS0.this.state = CalibrationState.caliFinish;
            }

            @Override
            public void onShift(float delta) {
                // Remote deltas accumulate: shiftError 0.3 with a delta of -0.1 becomes 0.2 and is
                // shown. A tracker callback may later overwrite the value with its own.
                MirrorCalibrationS0.this.shiftError += delta;
                MirrorCalibrationS0.this.adjustView.setShiftError(MirrorCalibrationS0.this.shiftError);
            }

            @Override
            public void onEyeSelected(telviro.DeviceLink.Eye eye) {
                // Applies the chosen eye immediately, bypassing the pending flags; any other Eye
                // value is ignored.
                switch (eye) {
                    case LEFT:
                        applyNearEye();
                        break;
                    case RIGHT:
                        applyFarEye();
                        break;
                }
            }

            @Override
            public void onReset() {
                // Requests that the next processed frame be sent back over the link.
                MirrorCalibrationS0.this.frameRequested = true;
            }

            @Override
            public void onVerticalPitch(float delta) {
                MirrorCalibrationS0.this.v3Error += delta;
                MirrorCalibrationS0.this.adjustView.setV3Error(MirrorCalibrationS0.this.v3Error);
            }

            @Override
            public void onHorizontalPitch(float delta) {
                MirrorCalibrationS0.this.h3Error += delta;
                MirrorCalibrationS0.this.adjustView.setH3Error(MirrorCalibrationS0.this.h3Error);
            }
        };
        telviro.DeviceLink.listener = this.remoteListener;
        state = CalibrationState.Init;
        this.cameraController.frameProcessor = new MirrorCalibrationS0.FrameProcessor() {
            @Override
            public int process(Bitmap bmp, int w, int h, int status) {
                return MirrorCalibrationS0.this.processFrame(bmp, w, h, status);
            }
        };
    }

    public native static void uv_masking(
            byte[] y,
            byte[] u,
            byte[] v,
            int width,
            int height,
            int uRowStride,
            byte[] outBit
    );

    private native static void jniNativeClassInit();

    static {
        try {
            System.loadLibrary("android_dlib");
            jniNativeClassInit();
            Log.d(logTag, "jniNativeClassInit success");
        } catch (UnsatisfiedLinkError e) {
            Log.e(logTag, "library not found");
        }

        OpenCVLoader.initDebug();

        System.loadLibrary("qas-mrc");
    }
}
