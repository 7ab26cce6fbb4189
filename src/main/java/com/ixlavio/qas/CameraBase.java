package com.ixlavio.qas;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Image;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Front camera shared by the face detectors and the mirror calibration. Subclasses open the device
 * (Camera1Controller, Camera2Controller) and report sizes and frames to cameraCallback.
 *
 * <p>Rotations are in quarter turns: the display rotation comes from the view (setSpinnerStep,
 * setDisplayOrientation or applyLevel), the sensor orientation from the camera, and
 * getDisplayOrientation combines them into the turn between the camera image and the screen.
 */
public abstract class CameraBase {

    /** Set while a mirror calibration (MirrorCalibrationS0) owns a camera. */
    public static boolean calibrating;
    /** Set while a MirrorCalibration runs. */
    public static boolean calibrationActive;
    /** Set by detectors that need the camera running. */
    public static boolean enabled;
    /** Set by detectors that use half-height frames. */
    public static boolean halfHeight;
    public static boolean logEnabled;
    /**
     * Camera2Controller hands whole YUV images to onImage when set, and only the Y plane to onFrame
     * otherwise.
     */
    public static boolean useImage = true;

    private static final int WORKING_WIDTH = 640;
    private static final int WORKING_HEIGHT = 480;

    protected final Context context;
    protected CameraCallback cameraCallback;
    public boolean frameCallbackEnabled;
    public boolean frameGrabEnabled = true;
    /** Camera2Controller uses a 25 ms exposure instead of 5 ms when set. */
    public boolean longExposure;

    private final List<CameraSize> supportedSizes = new ArrayList<>();
    private final List<CameraSize> preferredSizes = new ArrayList<>();
    private int sensorOrientation;
    private int displayRotation;
    private int sensitivity = 100;
    private double scale;

    public CameraBase(Context context) {
        this.context = context;
    }

    public abstract void startPreview(SurfaceHolder holder);

    public abstract void stopPreview();

    public abstract boolean hasCamera();

    public abstract boolean isRunning();

    /**
     * Applies the current display orientation to an open camera.
     */
    public abstract void updateOrientation();

    public void setCallback(CameraCallback callback) {
        this.cameraCallback = callback;
    }

    /**
     * True when the app holds the camera permission.
     */
    public boolean isReady() {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isOpened() {
        return isRunning();
    }

    /**
     * Restarts the preview on the given holder; null keeps frames flowing without a visible preview.
     */
    public void setPreviewDisplay(SurfaceHolder holder) {
        if (isRunning()) {
            stopPreview();
        }
        startPreview(holder);
    }

    public void setSurface(SurfaceHolder holder) {
        setPreviewDisplay(holder);
    }

    public void release() {
        stopPreview();
    }

    /**
     * The sizes the camera offers (the controllers report them) or, from a detector, the sizes it
     * works with; the last list given wins.
     */
    public void setSupportedSizes(List<CameraSize> sizes) {
        supportedSizes.clear();
        if (sizes != null) {
            supportedSizes.addAll(sizes);
        }
    }

    /**
     * Sizes to use when the camera offers them, best first.
     */
    public void setPreferredSizes(List<CameraSize> sizes) {
        preferredSizes.clear();
        if (sizes != null) {
            preferredSizes.addAll(sizes);
        }
    }

    public void setPreviewSizes(List<CameraSize> sizes) {
        setPreferredSizes(sizes);
    }

    /**
     * The first preferred size the camera offers; otherwise the offered size nearest in area to the
     * first preferred size, or to 640x480 when none is preferred; 640x480 when nothing is known.
     */
    public CameraSize getPreviewSize() {
        for (CameraSize wanted : preferredSizes) {
            for (CameraSize offered : supportedSizes) {
                if (offered.equals(wanted)) {
                    return offered;
                }
            }
        }
        int target = preferredSizes.isEmpty() ? WORKING_WIDTH * WORKING_HEIGHT : preferredSizes.get(0).getArea();
        CameraSize best = null;
        for (CameraSize offered : supportedSizes) {
            if (best == null || Math.abs(offered.getArea() - target) < Math.abs(best.getArea() - target)) {
                best = offered;
            }
        }
        if (best != null) {
            return best;
        }
        return preferredSizes.isEmpty() ? new CameraSize(WORKING_WIDTH, WORKING_HEIGHT) : preferredSizes.get(0);
    }

    /**
     * Focal length in preview pixels, 0 when unknown.
     */
    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getScale() {
        return scale;
    }

    /**
     * ISO sensitivity; Camera2Controller also applies it to a running session.
     */
    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * Sensor gain relative to ISO 100.
     */
    public float getGain() {
        return sensitivity / 100f;
    }

    public void setSensorOrientation(int quarterTurns) {
        this.sensorOrientation = quarterTurns & 3;
    }

    public void setSpinnerStep(int rotation) {
        this.displayRotation = rotation & 3;
        updateOrientation();
    }

    public void setDisplayOrientation(int rotation) {
        setSpinnerStep(rotation);
    }

    public void applyLevel(int level) {
        setSpinnerStep(level);
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    /**
     * Turn between the front camera image and the screen: sensor orientation plus display rotation,
     * counted the other way round because the front image is mirrored.
     */
    public int getDisplayOrientation() {
        return (4 - ((sensorOrientation + displayRotation) & 3)) & 3;
    }

    public int getRotation() {
        return getDisplayOrientation();
    }

    /**
     * Receives what the camera reports. Cameras call onFrameSize, onFrame and onImage; each passes on
     * to the other names the receivers use (onPreviewSize; processBuffer; onImageAvailable, then
     * processImage), so a receiver overrides whichever it names.
     */
    public interface CameraCallback {

        default void onFrameSize(int width, int height, int format) {
            onPreviewSize(width, height, format);
        }

        default void onPreviewSize(int width, int height, int format) {
        }

        default void onFrame(ByteBuffer buffer, int width, int height, int format) {
            processBuffer(buffer, width, height, format);
        }

        default void processBuffer(ByteBuffer buffer, int width, int height, int format) {
        }

        default void onPreviewFrame(ByteBuffer buffer, int rowStride, int width, int height) {
        }

        default void onImage(Image image, int format) {
            onImageAvailable(image, format);
        }

        default void onImageAvailable(Image image, int format) {
            processImage(image, format);
        }

        default void processImage(Image image, int format) {
        }

        /**
         * Told by a detector whether its last frame held a face; ignored unless overridden.
         */
        default void setFaceDetected(boolean detected) {
        }

        /**
         * Starts the receiver's own processing, if it has any.
         */
        default void start() {
        }
    }

    /**
     * A preview size in pixels.
     */
    public static class CameraSize {
        private final int width;
        private final int height;

        public CameraSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getArea() {
            return width * height;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CameraSize)) {
                return false;
            }
            CameraSize other = (CameraSize) o;
            return width == other.width && height == other.height;
        }

        @Override
        public int hashCode() {
            return 31 * width + height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }
}
