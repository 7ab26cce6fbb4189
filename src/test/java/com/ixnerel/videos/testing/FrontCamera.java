package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's front camera, which Robolectric's phone lacks: a camera2 device facing the user that
 * offers 640x480 YUV frames, and what stands before it, a picture the test makes (ARGB, 640x480).
 * While the app's capture session repeats its request, each frame hands that picture, as YUV 4:2:0
 * planes, to the app's image reader on the camera's thread. A test that uses it names
 * {@link Session} and {@link Picture} in its @Config shadows.
 */
public final class FrontCamera {

    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;

    private static volatile Supplier<int[]> scene = () -> new int[WIDTH * HEIGHT];
    /** The streaming capture sessions (the calibration's, a face detector's): their targets and thread. */
    private static final Map<Session, Stream> STREAMS = new ConcurrentHashMap<>();

    private FrontCamera() {
    }

    /** The phone gets its front camera (Driver.host gives it storage the same way). */
    public static void install() {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics values = Shadow.extract(camera);
        values.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        values.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        values.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(WIDTH, HEIGHT)).build());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("1", camera);
        STREAMS.clear();
    }

    /** What the camera sees from now on, read at each frame. */
    public static void sees(Supplier<int[]> picture) {
        scene = picture;
    }

    /** Whether the app's capture session is streaming. */
    public static boolean streaming() {
        return !STREAMS.isEmpty();
    }

    /**
     * This interval passes (the phone's clock and the real one, which the app's frame stages time
     * by) and the streaming camera takes its next frame, which the app has processed when this
     * returns; false when nothing is streaming.
     */
    public static boolean frame(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (STREAMS.isEmpty()) {
            return false;
        }
        for (Stream stream : STREAMS.values()) {
            for (Surface target : stream.targets) {
                Canvas canvas = target.lockCanvas(null);
                target.unlockCanvasAndPost(canvas);
            }
            if (stream.thread.getLooper().getThread().isAlive()) {
                shadowOf(stream.thread.getLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The capture session: its repeating request streams frames to the request's targets. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    public static class Session extends ShadowCameraCaptureSessionImpl {

        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                                          Handler handler) throws CameraAccessException {
            STREAMS.put(this, new Stream(new ArrayList<>(request.getTargets()), handler));
            return super.setRepeatingRequest(request, callback, handler);
        }

        @Override
        @Implementation
        protected void close() {
            STREAMS.remove(this);
            super.close();
        }
    }

    private static final class Stream {
        final List<Surface> targets;
        final Handler thread;

        Stream(List<Surface> targets, Handler thread) {
            this.targets = targets;
            this.thread = thread;
        }
    }

    /** A frame in the app's image reader: its planes hold the picture before the camera. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Picture extends ShadowImageReader.ShadowSurfaceImage {

        @RealObject
        private Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long readerUsage) throws ReflectiveOperationException {
            ImageReader reader = ReflectionHelpers.getField(image, "this$0");
            int w = reader.getWidth();
            int h = reader.getHeight();
            int[] argb = scene.get();
            byte[] y = new byte[w * h];
            byte[] u = new byte[w / 2 * (h / 2)];
            byte[] v = new byte[u.length];
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    int p = argb[j * WIDTH + i];
                    int r = (p >> 16) & 0xff;
                    int g = (p >> 8) & 0xff;
                    int b = p & 0xff;
                    // BT.601, video range
                    y[j * w + i] = (byte) Math.round(16 + 0.257 * r + 0.504 * g + 0.098 * b);
                    if (j % 2 == 0 && i % 2 == 0) {
                        int k = j / 2 * (w / 2) + i / 2;
                        u[k] = (byte) Math.round(128 - 0.148 * r - 0.291 * g + 0.439 * b);
                        v[k] = (byte) Math.round(128 + 0.439 * r - 0.368 * g - 0.071 * b);
                    }
                }
            }
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> make = plane.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            make.setAccessible(true);
            Object planes = Array.newInstance(plane, 3);
            Array.set(planes, 0, make.newInstance(image, w, 1, ByteBuffer.wrap(y)));
            Array.set(planes, 1, make.newInstance(image, w / 2, 1, ByteBuffer.wrap(u)));
            Array.set(planes, 2, make.newInstance(image, w / 2, 1, ByteBuffer.wrap(v)));
            return planes;
        }
    }
}
