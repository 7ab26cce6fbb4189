/*
 * Runs landmark-based face detection on camera frames and reports eye positions to the
 * FaceDetectorBase parent. Camera callbacks in processImage convert YUV planes into the shared
 * ARGB frame buffer, while a dedicated HandlerThread started in setPreviewDisplay repeatedly reads
 * that buffer, runs FaceDet on it and derives two eye points. Once a face is tracked, the loop
 * searches only a 160x120 window around the last eye midpoint and falls back to the full frame
 * after repeated misses or when the eyes are far apart. release stops the thread, and
 * releaseTracker frees the native detector, after which the loop polls every three seconds.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.Image;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetectorDlib extends FaceDetectorBase {
    public static final String LOG_TAG = "qas.fd.dlb";
    /**
     * Holds the single 320x240 size this detector advertises through setSupportedSizes.
     */
    private List<CameraBase.CameraSize> buffers = new ArrayList<>();
    private HandlerThread detectThread = null;
    private Handler detectHandler = null;
    /**
     * Static, so once any instance sets it, later instances in the same process skip the model
     * file checks entirely.
     */
    private static boolean modelCopied;
    /**
     * Shared between the camera callback thread and the detection thread; both lock on this
     * object, and getBitmap is synchronized on it as well.
     */
    public ImageBuffer frame = new ImageBuffer(320,240);
    public FaceDet detector;
    /**
     * Counts consecutive frames with no detection, capped so the lost-face reset below runs once
     * per streak.
     */
    public int missCount = 0;
    /* to track the time in between frames */
    private long lastFrameTime = 0;
    /**
     * Single-element array used as a mutable time holder for elapsedSince.
     */
    private long [] timestamps = {0};
    private String statusText = "";
    /**
     * Top-left corner of the 160x120 search window inside the frame; it is reset to (0,0) whenever
     * faceFound2 is cleared.
     */
    private PointF faceCenter = new PointF(0,0);
    /**
     * Selects between a full-frame search and a windowed search on the next detection pass.
     */
    private boolean faceFound2 = false;
    public FaceDetectorDlib(Context context) {
        super(context);
        buffers = buffers == null ? new ArrayList<>() : buffers;
        buffers.add(new CameraBase.CameraSize(320,240));
        // The assignment to buffers just above is a no-op, because the field initializer already
        // created the list.
        setSupportedSizes(buffers);

        samplingInterval =  10;

        maxDistanceSamples = 5;
        // halfHeight is static on CameraBase, so setting it here affects every camera user, not
        // just this detector.
        CameraBase.halfHeight = true;
        distanceMode = 1;

        /* init the detector */
        /* Check if the landmark model exists */
        String faceDatModelPath = context.getFilesDir().getAbsolutePath()+File.separator+ "shape_predictor_68_face_landmarks.dat";
        if (!modelCopied) {
            File faceDatModelFile = new File(faceDatModelPath);
            if (!faceDatModelFile.exists()) {
                Log.d(LOG_TAG, "new run --> copy model");
                createModelFile(context, faceDatModelFile);
            } else {
                if (!isModelValid(context,faceDatModelFile)) {
                    if (faceDatModelFile.delete()) {
                        faceDatModelFile = new File(faceDatModelPath);
                        createModelFile(context, faceDatModelFile);
                    }
                }
            }
            modelCopied = true;
        }
        // The detector is built from the path even when the file checks above were skipped.
        detector = new FaceDet(faceDatModelPath);
        etLibType=3;
    }

    private static void createModelFile(Context context, File modelFile) {
        try {
            new FileOutputStream(modelFile).close();
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "m.f.nf");
            return;
        } catch (IOException e) {
            Log.e(LOG_TAG, "m.io.e");
            return;
        }
        throw new NullPointerException();
    }

    private void drawRotatedFrame(Bitmap in, Bitmap output) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.d(LOG_TAG, String.format("screen size (%d,%d)",width, height));

        int rotation=0;
        if (width<height) rotation=90;
        // Crops the centre square: for a 320x240 input, xcrop = (320 - 240) / 2 = 40 and ycrop =
        // 0.
        float xcrop = Math.max(0, (in.getWidth() - Math.min(in.getWidth(), in.getHeight())) / 2.0f);
        float ycrop = Math.max(0, (in.getHeight() - Math.min(in.getWidth(), in.getHeight())) / 2.0f);

        // Scales that square to the output height, for example 240 -> 480 gives scale 2.
        float scale = ((float) output.getHeight()) / Math.min(in.getWidth(), in.getHeight());
        Matrix matrix = new Matrix();
        matrix.preTranslate(-xcrop, -ycrop);
        matrix.postScale(scale, scale);
        // A portrait screen rotates the image 90 degrees about the output centre, by translating
        // to the origin, rotating, then translating back.
        if (rotation != 0) {
            matrix.postTranslate(-output.getWidth() / 2.0f, -output.getHeight() / 2.0f);//move to center or put in center
            matrix.postRotate(rotation);
            matrix.postTranslate(output.getWidth() / 2.0f, output.getHeight() / 2.0f);//restore
        }

        final Canvas canvas = new Canvas(output);
        canvas.drawBitmap(in, matrix, null);
    }

    public class ImageBuffer {
        public int[] pixels;
        private Bitmap bitmap=null;
        public int width;
        public int height;
        private Bitmap scratchBitmap=Bitmap.createBitmap(224,168, Bitmap.Config.ARGB_8888);

        public ImageBuffer(int width, int height) {
            this.width = width;
            this.height = height;
            pixels = new int[width*height];
        }
        /**
         * Copies the current pixel array into a lazily created bitmap and returns the same bitmap
         * object on every call, so callers see later overwrites.
         */
        public synchronized Bitmap getBitmap() {
            if (null==bitmap) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            bitmap.setPixels(pixels,0,width,0,0,width,height);
            return bitmap;
        }

        /**
         * Reallocates pixels and the bitmap only when the requested size differs, so a steady
         * stream of frames reuses one array; callers must write into the returned array.
         */
        public int[] resizePixels(int width, int height) {
            if (this.width != width || this.height != height) {
                Log.d(LOG_TAG,"NewB");
                pixels = null;
                this.width = width;
                this.height = height;
                pixels = new int[width * height];
                bitmap = null;
                bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            }
            return pixels;
        }
    }

    public static boolean setFaceFound(FaceDetectorDlib obj, boolean newValue) {
        obj.faceFound2 = newValue;
        return obj.faceFound2;
    }
    public static boolean isFaceFound(FaceDetectorDlib obj) { return obj.faceFound2; }
    public static PointF getFaceCenter(FaceDetectorDlib obj) { return obj.faceCenter; }
    public static Handler getDetectHandler(FaceDetectorDlib obj){return obj.detectHandler;}

    /**
     * Returns milliseconds since the previous call and stores the current time in initial[0]; the
     * first call, while the slot is still 0, returns 0.
     */
    public long elapsedSince(long [] initial) {
        long previousTime = initial[0];
        initial[0] = System.currentTimeMillis();
        if (previousTime == 0) {
            return 0;
        }
        return initial[0] - previousTime;
    }

    @Override
    public void onFrameSize(int width, int height, int format) {
        super.onFrameSize(width, height, format);
        // Accepts only YUV formats, because the converter reads a separate luma plane.
        switch (format) {
            case ImageFormat.NV16:
            case ImageFormat.NV21:
            case ImageFormat.YUV_420_888:
            case ImageFormat.YV12:
            case ImageFormat.YUV_422_888:
            case ImageFormat.YUV_444_888:
                break;
            default: throw new IllegalStateException("Can only use formats with luma plane");
        }
    }

    private byte[] yPlane;
    private byte[] uPlane;
    private byte[] vPlane;

    @Override
        public void processImage(Image im, int format) {
        Image.Plane[] planes = im.getPlanes();
        Log.v(LOG_TAG,">ais_onf");
        // Assumes planes 0, 1 and 2 are Y, U and V, as for YUV_420_888 images.
        yPlane = copyPlane(planes[0].getBuffer(), yPlane);
        uPlane = copyPlane(planes[1].getBuffer(), uPlane);
        vPlane = copyPlane(planes[2].getBuffer(), vPlane);

        int yStride = planes[0].getRowStride();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();

        // Locked on frame so the detection thread's getBitmap cannot read a half-converted image.
        synchronized (frame) {
            int [] rgbBytes = frame.resizePixels(im.getWidth(),im.getHeight());
            ImageUtils.convertYUV420ToARGB8888(yPlane, uPlane, vPlane, rgbBytes, im.getWidth(),
                    im.getHeight(), yStride, uvRowStride, uvPixelStride, false);
        }

        Log.d(LOG_TAG,"<ais_onf");
    }


    @Override
    public void processBuffer(ByteBuffer byteBuffer, int width, int height, int format) {

    }


    @Override
        public void setPreviewDisplay(SurfaceHolder display) {

        // The thread and handler must exist before the loop is posted; release later nulls
        // detectHandler, and that null value is what ends the loop.
        Log.d(LOG_TAG,"start detection");
        detectThread = new HandlerThread("ssv_ft");
        detectThread.start();
        detectHandler = new Handler(detectThread.getLooper());
        super.setPreviewDisplay(display);
        if (null ==detectHandler) {
            return;
        }
        detectHandler.post(new Runnable() {
            @Override
            public void run() {
                // After releaseTracker the detector is null, so the loop waits three seconds and
                // checks again instead of exiting.
                if (detector==null)
                {
                    if (null==FaceDetectorDlib.getDetectHandler(FaceDetectorDlib.this)) {
                        return;
                    }
                    FaceDetectorDlib.getDetectHandler(FaceDetectorDlib.this).postDelayed(this, 3000);
                    return;
                }
                Log.d(LOG_TAG, ">ais_onfd");

                final Bitmap image = frame.getBitmap();
                Bitmap cropImage =null;
                if (isFaceFound(FaceDetectorDlib.this))
                {
                    // The window is 160x120 at faceCenter; because faceCenter is clamped to at
                    // most (160,120), it stays inside a 320x240 frame.
                    cropImage = Bitmap.createBitmap(image, (int)(getFaceCenter(FaceDetectorDlib.this).x), (int)(getFaceCenter(FaceDetectorDlib.this).y),160, 120);
                }
                List<VisionDetRet> results;
                if (!isFaceFound(FaceDetectorDlib.this)) {
                    results = detector.detect(image);
                } else {
                    results = detector.detect(cropImage);
                }
                // On a miss, the fifth consecutive empty result bumps missCount to 6, clears the
                // eye points and returns to full-frame search; later misses leave it at 6 until a
                // face is found again.
                if (results== null ||results.size() == 0){
                    if (missCount<5) ++missCount;
                    if (missCount ==5 )
                    {
                        ++missCount;
                        FaceDetectorDlib.this.onEyePoints(new PointF(0,0),new PointF(0,0));
                        FaceDetectorDlib.setFaceFound(FaceDetectorDlib.this,false);
                        getFaceCenter(FaceDetectorDlib.this).x = 0;
                        getFaceCenter(FaceDetectorDlib.this).y = 0;
                    }
                    FaceDetectorDlib.this.setFaceDetected(false);

                    Log.d(LOG_TAG, "<onfd0");
                    if (null == getDetectHandler(FaceDetectorDlib.this)) {
                        return;
                    }
                    // Reposts itself straight away, so detection runs back to back with no frame
                    // pacing.
                    getDetectHandler(FaceDetectorDlib.this).post(this);
                    return;
                }
                missCount = 0;
                List<Point> landmarks = results.get(0).getFaceLandmarks();
                PointF[] eyeCenters = {new PointF(0,0),new PointF(0,0)};

                int i=0;
                /* get the eye centers from the eye landmarks */
                for (i=0;i<6;++i) {
                    Point l = landmarks.get(i+36);
                    Point r = landmarks.get(i+36+6);
                    eyeCenters[0].x += l.x;
                    eyeCenters[0].y += l.y;
                    eyeCenters[1].x += r.x;
                    eyeCenters[1].y += r.y;
                }
                eyeCenters[0].x /= 6;
                eyeCenters[0].y /= 6;
                eyeCenters[1].x /= 6;
                eyeCenters[1].y /= 6;
                FaceDetectorDlib.this.setFaceDetected(true);
                // Adds the window offset back, turning crop-relative landmark coordinates into
                // full-frame coordinates; without a tracked face the offset is (0,0).
                PointF rCorner = new PointF(getFaceCenter(FaceDetectorDlib.this).x + eyeCenters[1].x,getFaceCenter(FaceDetectorDlib.this).y + eyeCenters[1].y);
                PointF lCorner = new PointF(getFaceCenter(FaceDetectorDlib.this).x + eyeCenters[0].x,getFaceCenter(FaceDetectorDlib.this).y +eyeCenters[0].y);;

                FaceDetectorDlib.this.onEyePoints(rCorner,lCorner);
                // Centres the next 160x120 window on the eye midpoint and clamps it; for a
                // midpoint of (200,150), x = clamp(120, 0, 160) = 120 and y = clamp(90, 0, 120) =
                // 90.
                getFaceCenter(FaceDetectorDlib.this).x = Math.min(Math.max(((lCorner.x+rCorner.x)/2-80),0),160);
                getFaceCenter(FaceDetectorDlib.this).y = Math.min(Math.max(((lCorner.y+rCorner.y)/2-60),0),120);

                // Eyes more than 60 px apart turn off windowed search and return to scanning the
                // full frame.
                if (Math.abs(lCorner.x-rCorner.x)>60)
                {
                    FaceDetectorDlib.this.setFaceFound(FaceDetectorDlib.this,false);
                    getFaceCenter(FaceDetectorDlib.this).x = 0;
                    getFaceCenter(FaceDetectorDlib.this).y = 0;
                }
                else {
                    FaceDetectorDlib.setFaceFound(FaceDetectorDlib.this,true);
                }
                Log.d(LOG_TAG,"<ais_onfd");

                if (null==getDetectHandler(FaceDetectorDlib.this)) {
                    return;
                }
                getDetectHandler(FaceDetectorDlib.this).post(this);
            }
        });
    }

    /**
     * Returns the buffer's backing array for heap buffers, without copying; for direct buffers it
     * fills reuseBuffer, allocating a new one only when the capacity changes, and it reads from
     * the buffer's current position.
     */
    public byte[] copyPlane(ByteBuffer input, byte[] reuseBuffer) {
        byte[] array;
        if (input.hasArray()) {
            // If we have a heap buffer, return the backing array
            array = input.array();
        } else {
            // Make a new buffer if reuseBuffer isn't the right size
            if (reuseBuffer == null || reuseBuffer.length != input.capacity()) {
                Log.d(LOG_TAG,"cap"+input.capacity());
                reuseBuffer = new byte[input.capacity()];
            }
            input.get(reuseBuffer);
            array = reuseBuffer;
        }
        return array;
    }

    public boolean isModelValid(Context context, File modelFile) {
        modelFile.length();
        throw new NullPointerException();
    }

    public int displayRotation;

    @Override
    public void setDisplayRotation(int rotation) {
        Log.d(LOG_TAG,">rt" +rotation);
        displayRotation = rotation;
    }

    /**
     * Always reports ready, even after releaseTracker has cleared the detector.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void releaseTracker() {
        // Nulling the detector switches the detection loop into its three-second polling branch.
        if (detector==null) return;
        detector.release();
        detector=null;
    }

    @Override
    public void release() {
        /* Stop the detection thread */
        Log.d(LOG_TAG,"stop detection");
        if (null != detectThread) {
            // Quits the looper, then joins the thread, so no detection pass is running once the
            // handler is cleared; if the join is interrupted, the thread and handler fields are
            // kept.
            detectThread.quitSafely();
            try {
                detectThread.join();
                detectThread = null;
                if (null != detectHandler) {
                    detectHandler.removeCallbacksAndMessages(null);
                    detectHandler = null;
                }
            } catch (InterruptedException e) {
                Log.d(LOG_TAG,"stop detection exception");
            }
        }
        super.release();
    }

    /**
     * Same timing logic as elapsedSince, but stored in the lastFrameTime field.
     */
    public long elapsedSinceLastFrame() {
        long previousTime = lastFrameTime;
        lastFrameTime = System.currentTimeMillis();
        if (previousTime == 0) {
            return 0;
        }
        return lastFrameTime - previousTime;
    }

}
