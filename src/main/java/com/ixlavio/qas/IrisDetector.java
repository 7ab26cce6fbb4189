/*
 * Receives camera frames through processImage, which copies the three YUV planes into shared
 * arrays, and runs iris detection on them in two loops started by setPreviewDisplay. Each loop
 * reposts itself on its own handler thread. It clones the newest planes under the detector's lock,
 * passes them to its own FaceDetectorIrisTrack, and reports eye positions through onEyePoints and
 * setFaceFound. The two loops share the processing flag, the failure counter and the eye offset.
 * Trackers are initialized lazily by the loops and are freed by releaseTracker or by release,
 * which first stops both threads.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class IrisDetector extends FaceDetectorBase {
    public static final String LOG_TAG = "qas.fd.iri";
    private static final boolean LOG = true;

    /**
     * Only 320x240 is offered to the base class, which matches the fixed size passed to each
     * tracker's initialize.
     */
    private List<CameraBase.CameraSize> sizes = new ArrayList<>();

    private int width;

    private int height;
    public int displayRotation;

    /**
     * These hold the handles returned by the trackers' initialize. A null handle means that
     * tracker must be initialized on its loop's next pass.
     */
    private ByteBuffer firstBuffer;
    private ByteBuffer secondBuffer;
    /**
     * These hold the newest frame planes. processImage replaces them under the detector's lock,
     * and the loops clone them under the same lock.
     */
    private byte[] yPlane;

    private byte[] uPlane;
    private byte[] vPlane;

    private int yRowStride;
    private int uvRowStride;
    private int pixelStride;

    private HandlerThread thread1 = null;
    private Handler handler1 = null;
    private HandlerThread thread2 = null;
    private Handler handler2 = null;
	private FaceDetectorIrisTrack tracker1;

    private FaceDetectorIrisTrack tracker2;

    /**
     * A loop sets this when it takes the current frame, and processImage clears it when it stores
     * a new one. So a frame goes to at most one loop, and a loop that finds the flag set keeps
     * reposting until the next frame arrives.
     */
    private boolean processing = false;
    /**
     * The first processImage call sets this, and release clears it. Until it is set, each loop
     * polls every 3000 ms, so detection can start up to three seconds after the first frame.
     */
    private boolean frameReady = false;

    public final AssetManager assets;

    /**
     * Counts consecutive failed passes from either loop and stops at 6. The fifth failure raises
     * it to 5, sends zero eye points and bumps it to 6. After that neither test matches, so the
     * zero report goes out once per streak until a success resets the count.
     */
    public int failCount = 0;
    private long lastCallTime = 0L;
    private long[] timing = { 0 };
    
    private String status = "";
    /**
     * This offset is added to every detected eye position before it is reported, and it is reset
     * to 0,0 after the fifth failure in a row.
     */
    private PointF eyeOffset = new PointF(0, 0);
    /**
     * Fills in base class settings and creates both trackers without initializing them. Each
     * tracker is initialized on the first pass of its detection loop, using assets.
     */
    public IrisDetector(final Context context) {
        super(context);

		if (sizes == null) {
            sizes = new ArrayList<>();
        }

        sizes.add(new CameraBase.CameraSize(320, 240));
        setSupportedSizes(sizes);

        historySize = 5;
        maxDistanceSamples = 8;
        CameraBase.enabled = true;
        distanceMode = 1;

        etLibType = 4;
        assets = context.getAssets();
        tracker1 = new FaceDetectorIrisTrack();
        tracker2 = new FaceDetectorIrisTrack();
    }

    /**
     * Stores the current time in timing[0] and returns the milliseconds since the value it
     * replaced. Calls at 1000 and then 1040 return 0 and then 40.
     */
    public long measureElapsed(long[] timing){

        long prev = timing[0];
        timing[0] = System.currentTimeMillis();
        if(prev==0){
            return 0;
        }
        return (timing[0] - prev);
    }
    @Override
    public void onFrameSize(int width, int height, int format) {
        // super runs before the format check, so the base class has already taken the size by the
        // time an unsupported format throws.
        super.onFrameSize(width, height, format);
        if((format == ImageFormat.NV16) || (format == ImageFormat.NV21) || (format == ImageFormat.YUV_420_888)
                || (format == ImageFormat.YV12) || (format == ImageFormat.YUV_422_888)
                || (format == ImageFormat.YUV_444_888))
		{
        }
        else{
            throw new IllegalStateException("Can only use formats with luma plane");
        }
    }
    private boolean debugFlag = false;
    @Override
    public void processImage (Image image, int format) {
        Image.Plane[] planes = image.getPlanes();

        if (LOG) Log.v(LOG_TAG, ">ais_onf");
        synchronized (this) {
            // copyBuffer may return the previous array filled in place, so the loops work on
            // clones taken under this lock and never on these fields directly.
            yPlane = copyBuffer (planes[0].getBuffer(), yPlane);
            uPlane = copyBuffer (planes[1].getBuffer(), uPlane);
            vPlane = copyBuffer (planes[2].getBuffer(), vPlane);
        }
		yRowStride = planes[0].getRowStride();
		uvRowStride = planes[1].getRowStride();
		pixelStride = planes[1].getPixelStride();
		width = image.getWidth();
		height = image.getHeight();
		frameReady = true;
        synchronized (this) {
            processing = false;
        }
        if (LOG) Log.d(LOG_TAG, "<ais_onf");

    }

    @Override
    public void processBuffer(ByteBuffer buffer, int width, int height, int format) {
    }

    // Returns the buffer's bytes, reusing dst when it has the right size
    public byte[] copyBuffer (ByteBuffer src, byte[] dst) {
        final byte[] bufferBits;

        // For a heap buffer, the whole backing array is returned itself rather than copied,
        // ignoring position and arrayOffset, so later writes into the buffer show through.
        if (src.hasArray()) {
            bufferBits = src.array();
        }
        else if (dst != null && dst.length == src.capacity()) {
            // get(dst) reads from the current position and throws BufferUnderflowException unless
            // remaining() covers dst.length. The buffer must therefore be positioned at 0 with its
            // limit at capacity.
            src.get (dst);
            bufferBits = dst;
        }
        else {
            Log.d (LOG_TAG, "cap" + src.capacity());
            bufferBits = new byte[src.capacity()];
            src.get (bufferBits);
        }
        return bufferBits;
    }

    public long timeSinceLastCall() {
        long now = System.currentTimeMillis();
        if (lastCallTime == 0L) {
            lastCallTime = now;
            return 0;
        }

        long time = now - lastCallTime;
        lastCallTime = now;
        return time;
    }

    // Copies the rows covering location out of a plane with the given row width
    private byte[] extractRegion(byte[]data, int width, int bpp, Rect location){
        // Take bpp 1, row width 10 and a rect of left 2, top 1, right 4, bottom 2. roi holds 6
        // bytes, i0 is 12, i1 is 24 and len is 3, so rows starting at 12 and 22 are copied,
        // covering columns 2 to 4 with right and bottom included.
        byte[] roi = new byte[(location.width()+1)*(location.height()+1)/bpp-(bpp-1)];
        int i0=location.top/bpp*width+location.left/bpp*bpp;
        int i1=location.bottom/bpp*width+location.right/bpp*bpp;
        int s=0;
        int len=location.right/bpp*bpp-location.left/bpp*bpp+1+(bpp-1);
        for(int i=i0;i<=i1;i+=width){
            // Stops the copy at roi's end. With bpp 1 the rows fill roi exactly, so this trims
            // only when bpp is above 1.
            if(s+len>roi.length) len = roi.length - s;
            System.arraycopy(data, i, roi, s, len);
            s+=len;
        }
        return roi;
    }
    @Override
    public void setDisplayRotation(int rotation) {
        if(LOG)Log.d(LOG_TAG, ">rt"+rotation);
        displayRotation = rotation;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void releaseTracker() {
        // Each buffer is freed under its tracker's lock, the same lock the loop holds around
        // initialize and detectIris. Setting the buffer to null makes that loop reinitialize its
        // tracker on the next pass.
        synchronized (tracker1) {
            tracker1.uninitialize(firstBuffer);
            firstBuffer = null;
        }
        synchronized (tracker2) {
            tracker2.uninitialize(secondBuffer);
            secondBuffer = null;
        }
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder sufaceHolder) {
        if(LOG) Log.d(LOG_TAG, "start detection");
        // The null checks stop repeated calls from starting more threads, and the base class
        // receives the holder in every case.
        if(thread1 == null ) {
            thread1 = new HandlerThread("ssv_ft1");
            thread1.start();
            if(handler1 == null){
                handler1 = new Handler(thread1.getLooper());
                handler1.post(new Runnable() {

                    @Override
                    public void run() {
                        if(LOG) Log.d(LOG_TAG, ">ais_onfd");
                        if (!frameReady || tracker1 == null) {
                            if(handler1 != null)
                                handler1.postDelayed(this, 3000);
                            return;
                        }
                        final byte[] yPlan;
                        final byte[] uPlan;
                        final byte[] vPlan;

                        // Cloning under the detector's lock stops processImage from swapping an
                        // array midway, and setting processing here marks this frame as taken.
                        synchronized (IrisDetector.this) {
                            if (processing) {
                                if(handler1 != null)
                                    handler1.post (this);

                                return;
                            }

                            processing = true;

                            yPlan = yPlane.clone();
                            uPlan = uPlane.clone();
                            vPlan = vPlane.clone();
                        }

                        float [] peyeLeft = new float[2];
                        float [] peyeRight = new float[2];

                        if (debugFlag) {
                            Bitmap.createBitmap(null, (int)eyeOffset.x, (int)eyeOffset.y, 160, 120);
                        }

                        int cp = 0;
                        if (!debugFlag) {
                            // The first pass after start or releaseTracker only initializes the
                            // tracker. cp stays 0, so that pass counts as a failure.
                            synchronized (tracker1) {
                                if (firstBuffer == null) {
                                    firstBuffer = tracker1.initialize(320, 240, assets);
                                } else {
                                    // detectIris writes eye coordinates into peyeLeft and
                                    // peyeRight and returns cp. Any cp above 0 counts as a
                                    // detection.
                                    cp = tracker1.detectIris(yPlan, uPlan, vPlan, width, height, pixelStride, peyeLeft, peyeRight, firstBuffer, null);
                                }
                            }
                            if (LOG) Log.d(LOG_TAG, "cp: " + cp);
                        }
                        if(cp <= 0){ // nothing detected
                            if(failCount < 5) failCount++;
                            if(failCount == 5){
                                failCount++;
                                synchronized (IrisDetector.this) {
                                    onEyePoints(new PointF(0, 0), new PointF(0, 0));
                                }
                                debugFlag = false;
                                eyeOffset.set(0,0);
                            }
                            // Face lost is reported on every failed pass, not only on the fifth.
                            setFaceFound(false);
                            if (LOG) Log.d(LOG_TAG, "<onfd0");
                            if (handler1 == null) return;
                            handler1.post(this);
                            return;
                        }
                        failCount = 0;

                        PointF[] eyes = new PointF[2];
                        eyes[0] = new PointF(peyeLeft[0], peyeLeft[1]);
                        eyes[1] = new PointF(peyeRight[0], peyeRight[1]);

                        setFaceFound(true);

                        // The tracker's right eye becomes the first argument. With peyeLeft (100,
                        // 50), peyeRight (60, 52) and a zero offset, onEyePoints gets (60, 52) and
                        // then (100, 50).
                        PointF eyeHL = new PointF(eyeOffset.x + eyes[1].x, eyeOffset.y + eyes[1].y);
                        PointF eyeHR = new PointF(eyeOffset.x + eyes[0].x, eyeOffset.y + eyes[0].y);
                        synchronized (IrisDetector.this) {
                            onEyePoints(eyeHL, eyeHR);
                        }
                        if (LOG) Log.d(LOG_TAG, "<ais_onfd");
                        if (handler1 == null) return;
                        // Reposting at once keeps the loop running until release sets the handler
                        // to null or its looper quits.
                        handler1.post (this);
                    }
                });
            }
        }
        // Runs the same loop on a second thread with tracker2 and secondBuffer. It shares
        // processing, failCount and eyeOffset with the first loop, so each new frame goes to
        // whichever loop claims it first.
        if(thread2 == null ) {
            thread2 = new HandlerThread("ssv_ft2");
            thread2.start();
            if(handler2 == null){
                handler2 = new Handler(thread2.getLooper());
                handler2.post(new Runnable() {

                    @Override
                    public void run() {
                        if(LOG) Log.d(LOG_TAG, ">ais_onfd");
                        if (!frameReady || tracker2 == null) {
                            if(handler2 != null)
                                handler2.postDelayed(this, 3000);
                            return;
                        }
                        final byte[] yPlan;
                        final byte[] uPlan;
                        final byte[] vPlan;

                        synchronized (IrisDetector.this) {
                            if (processing) {
                                if(handler2 != null)
                                    handler2.post (this);

                                return;
                            }

                            processing = true;

                            yPlan = yPlane.clone();
                            uPlan = uPlane.clone();
                            vPlan = vPlane.clone();
                        }

                        float [] peyeLeft = new float[2];
                        float [] peyeRight = new float[2];

                        if (debugFlag) {
                            Bitmap.createBitmap(null, (int)eyeOffset.x, (int)eyeOffset.y, 160, 120);
                        }

                        int cp = 0;
                        if (!debugFlag) {
                            synchronized (tracker2) {
                                if (secondBuffer == null) {
                                    secondBuffer = tracker2.initialize(320, 240, assets);
                                } else {
                                    cp = tracker2.detectIris(yPlan, uPlan, vPlan, width, height, pixelStride, peyeLeft, peyeRight, secondBuffer, null);
                                }
                            }
                            if (LOG) Log.d(LOG_TAG, "cp: " + cp);
                        }
                        if(cp <= 0){ // nothing detected
                            if(failCount < 5) failCount++;
                            if(failCount == 5){
                                failCount++;
                                synchronized (IrisDetector.this) {
                                    onEyePoints(new PointF(0, 0), new PointF(0, 0));
                                }
                                debugFlag = false;
                                eyeOffset.set(0,0);
                            }
                            setFaceFound(false);
                            if (LOG) Log.d(LOG_TAG, "<onfd0");
                            if (handler2 == null) return;
                            handler2.post(this);
                            return;
                        }
                        failCount = 0;

                        PointF[] eyes = new PointF[2];
                        eyes[0] = new PointF(peyeLeft[0], peyeLeft[1]);
                        eyes[1] = new PointF(peyeRight[0], peyeRight[1]);

                        setFaceFound(true);

                        PointF eyeHL = new PointF(eyeOffset.x + eyes[1].x, eyeOffset.y + eyes[1].y);
                        PointF eyeHR = new PointF(eyeOffset.x + eyes[0].x, eyeOffset.y + eyes[0].y);
                        synchronized (IrisDetector.this) {
                            onEyePoints(eyeHL, eyeHR);
                        }
                        if (LOG) Log.d(LOG_TAG, "<ais_onfd");
                        if (handler2 == null) return;
                        handler2.post (this);
                    }
                });
            }
        }
        super.setPreviewDisplay(sufaceHolder);
    }

    @Override
    public void release() {
        // After quitSafely the looper rejects further posts, so the self-reposting loop ends and
        // join returns once the current pass finishes. Only after that are the trackers freed. If
        // join is interrupted, that thread and its handler stay set.
        if (LOG) Log.d (LOG_TAG, "stop detection");
        if (thread1 != null) {
            thread1.quitSafely();
            try {
                thread1.join();
                thread1 = null;
                if(handler1 != null){
                    handler1.removeCallbacksAndMessages(null);
                    handler1 = null;
                }
            }
            catch (InterruptedException e){
                Log.d (LOG_TAG, "stop detection exception");
            }
        }
        if (thread2 != null) {
            thread2.quitSafely();
            try {
                thread2.join();
                thread2 = null;
                if(handler2 != null){
                    handler2.removeCallbacksAndMessages(null);
                    handler2 = null;
                }
            }
            catch (InterruptedException e){
                Log.d (LOG_TAG, "stop detection exception");
            }
        }
        frameReady = false;

        super.release();
        tracker1.uninitialize(firstBuffer);
        tracker2.uninitialize(secondBuffer);
        firstBuffer = null;
        secondBuffer = null;
    }
}
