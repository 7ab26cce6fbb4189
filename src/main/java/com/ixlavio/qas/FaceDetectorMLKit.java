/*
 * Finds the two eye positions in camera frames on a background thread, using ML Kit face landmarks
 * to find the eyes and two TensorFlow Lite models to follow them from frame to frame. Camera
 * callbacks (processImage or processBuffer) store each frame and release a detection Runnable that
 * waits on this object's monitor. The Runnable copies the frame into a Bitmap, locates the eyes
 * and reports them through onEyePoints. While the eyes are tracked, a patch is cut around each
 * predicted eye, an anchor model scores a 4x4 grid of candidate cells in it, and a regression
 * model shifts the best cell; when the scores are too low, ML Kit searches the frame again. The
 * model files are copied from raw resources once per process, and the interpreters are static and
 * created lazily. onFrameSize must run before processImage, since it creates frameBuffer, and
 * setPreviewDisplay starts the loop that release stops.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.Image;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class FaceDetectorMLKit extends FaceDetectorBase {
    public static final String TAG = "qas.fd.mk";
    /**
     * Detection resolution: the frame size capped at 640x480 by onFrameSize, and the bounds the
     * eye patches are clamped to. These fields are static, so all instances share them.
     */
    public static int previewWidth, previewHeight;
    /**
     * Three resolutions offered to the base class in the constructor.
     */
    private List<CameraBase.CameraSize> previewSizes = new ArrayList<>();
    static {
        // Loads the native library and runs its class initialiser once, when the class loads. A
        // missing library is only logged, so the class still loads and the init call is skipped.
        try {
            System.loadLibrary("android_dlib");
            jniNativeClassInit();
            Log.d(TAG,"jniNativeClassInit success");
        }
        catch(UnsatisfiedLinkError e) {
            Log.e(TAG,"library not found");
        }
    }
    /*-----------------------------------*/
    private static final float SCORE_THRESHOLD = 0.8f;
    private int imageWidth,imageHeight;
    /**
     * Plane copies reused from frame to frame by getPlaneBytes, so buffers without a backing array
     * are not reallocated for every frame.
     */
    private byte [ ] yPlane,uPlane,vPlane;
    /**
     * Static, so all instances share them; they are created lazily on the detection thread and
     * closed and cleared by release.
     */
    private static Interpreter anchorInterpreter=null,regInterpreter=null;
    private com.google.mlkit.vision.face.FaceDetector faceDetector=null;
    /**
     * Built once for all instances; faces smaller than 0.4 of the image width are ignored, and
     * tracking is enabled.
     */
    public static final com.google.mlkit.vision.face.FaceDetectorOptions detectorOptions =
            new com.google.mlkit.vision.face.FaceDetectorOptions.Builder().c(2).b(1).
            d(1).a(1).setMinFaceSize(0.4f)
             .enableTracking().build();
    /*-----------------------------------*/
    private File anchorFile=null,regFile;
    /**
     * Static, so only the first instance in a process checks and copies the model files.
     */
    private static boolean modelsReady=false;
    /*-----------------------------------*/
    private static final float [] anchorOffsetsX={
                .2f,.4f,.6f,.8f,
                .2f,.4f,.6f,.8f,
                .2f,.4f,.6f,.8f,
                .2f,.4f,.6f,.8f
    };
    /**
     * Together with anchorOffsetsX, maps an anchor cell index (0..15, row by row over a 4x4 grid)
     * to the cell's fractional position inside an eye patch; cell 6, for example, sits at x .6 and
     * y .4 of the patch.
     */
    private static final float [] anchorOffsetsY={.2f,.2f,.2f,.2f,
                .4f,.4f,.4f,.4f,
                .6f,.6f,.6f,.6f,
                .8f,.8f,.8f,.8f
    };
    /*-----------------------------------*/
    private PointF leftEye=new PointF(0f,0f),rightEye=new PointF(0f,0f),
                    prevLeftEye=new PointF(0f,0f),prevRightEye=new PointF(0f,0f);
    /**
     * True while the last pass found eyes; it makes the next pass follow the stored points instead
     * of running a fresh ML Kit search.
     */
    private boolean eyesTracked=false;
    /*-----------------------------------*/
    private boolean scaled=false;
    // variables for updating rendering
    public int displayRotation;

    // thread for detection processing
    private HandlerThread detectionThread=null;
    private Handler detectionHandler=null;
    /**
     * Set by the detection pass when it takes a frame, and cleared by each new frame or by
     * release; a pass that finds it set waits on this object until notified.
     */
    private boolean processing=false;
    /**
     * Latest frame handed to processBuffer, stored under the object's lock.
     */
    private ByteBuffer pendingBuffer=null;
    // a new frame has been received
    private boolean frameAvailable=false;
    /**
     * Consecutive passes without eyes; it stops at 6, so the zero eye points are sent only once
     * per run of misses.
     */
    public int missCount=0;
    private long lastFrameMillis=0;
    // buffers for image processing
    public FrameBuffer frameBuffer;
    /**
     * Single-slot holder for the last time seen by elapsedSince.
     */
    private long[] timestampHolder={0};

    private String statusText="";
    private LinkedList<Long> timestamps=new LinkedList<Long>();

    /**
     * Offers three preview sizes, sets the base tracking parameters, and makes sure current copies
     * of both models exist in app files before detection can start.
     */
    public FaceDetectorMLKit(Context ctx) {
        super(ctx);
        previewSizes =(previewSizes==null)?new ArrayList<>():previewSizes;
        previewSizes.add(new CameraBase.CameraSize(960,720));
        previewSizes.add(new CameraBase.CameraSize(640,480));
        previewSizes.add(new CameraBase.CameraSize(320,240));
        setSupportedSizes(previewSizes);
        historySize=5;
        maxDistanceSamples=8;
        distanceMode=1;
        String anchorPath = ctx.getFilesDir().getAbsolutePath()+File.separator+"anchor_0924dark_lite.tflite";
        String regPath = ctx.getFilesDir().getAbsolutePath()+File.separator+"reg_0924dark_lite.tflite";
        anchorFile = new File(anchorPath); regFile=new File(regPath);
        // copy the model files
        if(!modelsReady) {
            // see if we need to copy or copy updated model
            if (!anchorFile.exists() || !regFile.exists()) {
                // If either file is missing, both models are copied.
                Log.d(TAG,"new run --> copy model");
                copyAnchorModel(ctx, anchorFile);
                copyRegModel(ctx, regFile);
            } else if(!isAnchorModelCurrent(ctx,anchorFile) || !isRegModelCurrent(ctx,regFile)) {
                // A size mismatch in either model deletes and recopies both; a file that cannot be
                // deleted is kept as it is.
                if (anchorFile.delete()) {
                    anchorFile = new File(anchorPath);
                    copyAnchorModel(ctx, anchorFile);
                }
                if (regFile.delete()) {
                    regFile = new File(regPath);
                    copyRegModel(ctx, regFile);
                }
            }
            // Set whether or not the copies succeeded, so later instances in the same process skip
            // this block.
            modelsReady=true;
        }
        // processor library type used by this detector
        FaceDetectorBase.etLibType=4;
    }

    /**
     * Returns the milliseconds since the previous call that used the same holder, and stores the
     * current time in it. The first call, with the holder at 0, returns 0: calls at 1000 and 1040
     * give 0, then 40.
     */
    public long elapsedSince(long[] holder) {long lst=holder[0]; holder[0]=System.currentTimeMillis(); return lst==0?0:holder[0]-lst;}
    @Override
    public void onFrameSize(int width, int height, int format) {
        super.onFrameSize(width,height,format);
        // Detection works on at most 640x480. A 960x720 frame gives 640x480 and scaled set to
        // true, while 640x480 or 320x240 keeps its size with scaled false.
        previewWidth=Math.min(width,640);
        previewHeight=Math.min(height,480);
        scaled=false;
        if(previewWidth!=width && previewHeight!=height) scaled=true;
        // The pixel buffer keeps the full frame size; processImage resizes it if a frame arrives
        // with another size.
        frameBuffer = new FrameBuffer(width,height);
        // Only YUV formats are accepted, since the conversion reads a luma plane; any other format
        // throws after the buffer has been set up.
        if(!(format==ImageFormat.NV16 || format==ImageFormat.NV21
                || format==ImageFormat.YUV_420_888 || format==ImageFormat.YV12
                || format==ImageFormat.YUV_422_888 || format==ImageFormat.YUV_444_888))
            throw new IllegalStateException("Can only use formats with luma plane");
    }
    /**
     * Converts each camera Image into ARGB pixels in frameBuffer and wakes the detection pass.
     */
    @Override
    public void processImage(Image img,int format) {
        imageWidth=img.getWidth();
        imageHeight=img.getHeight();
        Image.Plane[] planes = img.getPlanes();
        // Planes 0, 1 and 2 are read as Y, U and V; the arrays are reused between frames where
        // possible.
        yPlane=getPlaneBytes(planes[0].getBuffer(),yPlane);
        uPlane=getPlaneBytes(planes[1].getBuffer(),uPlane);
        vPlane=getPlaneBytes(planes[2].getBuffer(),vPlane);
        int yRowStride=planes[0].getRowStride();
        int uvRowStride=planes[1].getRowStride();
        // The chroma strides are read from plane 1 and applied to both chroma planes.
        int uvPixelStride=planes[1].getPixelStride();
        int [] argb8888 = frameBuffer.resizePixels(imageWidth,imageHeight);
        // convert YUV to RGB
        synchronized (this) {
            // The conversion runs under the lock, so the detection pass never copies a
            // half-written frame into its Bitmap; clearing processing and notifying then releases
            // a pass waiting for this frame.
            ImageUtils.convertYUV420ToARGB8888(yPlane,uPlane,vPlane,argb8888, imageWidth, imageHeight, yRowStride, uvRowStride, uvPixelStride, false);
            // cause processing thread to be released
            processing=false;
            notify();
        }
        // video is being captured
        this.frameAvailable=true;
    }
    /**
     * Starts the detection thread and its self-reposting Runnable the first time it is called;
     * later calls only pass the holder on to the base class.
     */
    @Override
    public void setPreviewDisplay(SurfaceHolder holder) {
        CameraBase.halfHeight=true;
        Log.d(TAG,"start detection");
        if(detectionThread==null) {
            // The thread's Looper runs the detection passes one at a time, in order.
            detectionThread = new HandlerThread("ssv_ft1", Process.THREAD_PRIORITY_LOWEST);
            detectionThread.start();
            if(detectionHandler==null) {
                detectionHandler = new Handler(detectionThread.getLooper());
                // The ML Kit client is created here and closed by release.
                faceDetector = com.google.mlkit.vision.face.FaceDetection.getClient(detectorOptions);
                // Each pass schedules the next. The first runs after 1000 ms, a pass that ran
                // reposts itself at once, and a pass that finds no frame or models retries after
                // 3000 ms; a null detectionHandler ends the loop.
                detectionHandler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        // A pass needs a frame received since start-up, the ML Kit client and both
                        // model files.
                        if(frameAvailable && faceDetector!=null && modelsReady && anchorFile!=null && regFile!=null) {
                            Bitmap bmp = null;
                            int facesFound = 0;
                            int imgRotation = 0;
                            // get first interpreter for anchor point regression on 32x32 samples
                            if (anchorInterpreter == null) {
                                // The interpreters are opened on the first ready pass, and again
                                // after release has closed them.
                                anchorInterpreter = new Interpreter(anchorFile);
                                // input is a pair of 32x32 RGB eye samples
                                anchorInterpreter.resizeInput(0, new int[]{2, 32, 32, 3});
                            }
                            // get second interpreter for registration offsets regression on 32x32 samples
                            if (regInterpreter == null) {
                                regInterpreter = new Interpreter(regFile);
                                // inputs are the eye sample pair and a 4x4 anchor grid
                                regInterpreter.resizeInput(0, new int[]{2, 32, 32, 3});
                                regInterpreter.resizeInput(1, new int[]{2, 4, 4, 2});
                            }
                            // create an MLKit Image for face detection (note scaled Bitmap)
                            com.google.mlkit.vision.common.InputImage mkImage=null;
                            // Takes the frame under the lock. If the previous frame is still
                            // marked as taken, it waits for processImage, processBuffer or release
                            // to notify, then marks the new frame as taken.
                            synchronized (FaceDetectorMLKit.this) {
                                // wait for a new frame while the previous one is still being processed
                                if (processing) {if(detectionHandler==null) return; try {FaceDetectorMLKit.this.wait();} catch (InterruptedException ie) {}}
                                processing = true;
                                // copyToBitmap returns the same Bitmap on each call, so the copy
                                // is made under the lock; a scaled frame is shrunk to previewWidth
                                // x previewHeight.
                                bmp = scaled?Bitmap.createScaledBitmap(frameBuffer.copyToBitmap(),previewWidth,previewHeight,true):
                                        frameBuffer.copyToBitmap();
                                // With rotation 0 the Bitmap goes to ML Kit as it is, so the eye
                                // positions come back in bitmap coordinates.
                                mkImage = com.google.mlkit.vision.common.InputImage.fromBitmap(bmp,imgRotation);
                            }
                            com.google.android.gms.tasks.Task<List<com.google.mlkit.vision.face.Face>> results = null;
                            float[] leyePt = new float[2], reyePt = new float[2];
                            Bitmap lBmp = null, rBmp = null;
                            // see if the eyes are already being tracked
                            if(!isEyesTracked(FaceDetectorMLKit.this)) {
                                // use MLKit face detector
                                results = faceDetector.process(mkImage);
                                // Tasks.await blocks this thread until ML Kit finishes; a failure
                                // leaves faces null, and the pass counts as a miss.
                                List<com.google.mlkit.vision.face.Face> faces = null;
                                try {faces = com.google.android.gms.tasks.Tasks.await(results);}
                                catch(Exception e) {}
                                // Only the first face in the list is used. facesFound counts its
                                // eye landmarks, so it is 0, 1 or 2, and one eye alone is enough
                                // for the pass to count as found.
                                if(faces!=null) {
                                    for(com.google.mlkit.vision.face.Face face : faces) {
                                        // get coordinates of left eye
                                        com.google.mlkit.vision.face.FaceLandmark flm = face.getLandmark(4);
                                        if(flm!=null) {
                                            PointF leye = flm.getPosition();
                                            leyePt[0] = leye.x;
                                            leyePt[1] = leye.y;
                                            facesFound++;
                                        }
                                        // get coordinates of right eye
                                        flm = face.getLandmark(10);
                                        if (flm != null) {
                                            PointF reye = flm.getPosition();
                                            reyePt[0] = reye.x;
                                            reyePt[1] = reye.y;
                                            facesFound++;
                                        }
                                        break;
                                    }
                                }
                            }
                            // use prior tracked areas - the landmarks exist in memory (left/right eye positions)
                            else {
                                // Any exception in this block clears tracking and counts the pass
                                // as a miss. That includes the one thrown on purpose for a zero
                                // eye distance and one from a patch that falls outside the bitmap.
                                try {
                                    // The stored points are the positions predicted at the end of
                                    // the previous pass.
                                    leyePt[0]=getLeftEye(FaceDetectorMLKit.this).x; leyePt[1]=getLeftEye(FaceDetectorMLKit.this).y;
                                    reyePt[0]=getRightEye(FaceDetectorMLKit.this).x; reyePt[1]=getRightEye(FaceDetectorMLKit.this).y;
                                    // Eye distance in pixels, truncated; a distance of zero is
                                    // thrown on purpose so that the catch drops tracking.
                                    int aux=(int) Math.sqrt((leyePt[0]-reyePt[0])*(leyePt[0]-reyePt[0]) + (leyePt[1]-reyePt[1])*(leyePt[1]-reyePt[1]));
                                    if(aux<=0) throw(new Exception());
                                    // sample width is 45% of the distance between the eyes
                                    int wSize = (int)(aux*.45f);
                                    // sample height is 35% of the distance between the eyes
                                    int hSize = (int)(aux*.35f);
                                    // adjust areas to get the best portion of the eye
                                    int pxA=(int)(leyePt[0]-wSize*.5);
                                    // Each patch is centred on its predicted eye. With the eyes
                                    // 100 px apart, a patch is 45x35, and a left eye at (200,150)
                                    // gives a corner at (177,132).
                                    int pyA=(int)(leyePt[1]-hSize*.5);
                                    // Clamping to the right or bottom edge comes first and
                                    // clamping to zero second, so a patch larger than the preview
                                    // starts at 0.
                                    pxA=(pxA+wSize>previewWidth)?(previewWidth-wSize):pxA;
                                    pyA=(pyA+hSize>previewHeight)?(previewHeight-hSize):pyA;
                                    pxA=pxA<0?0:pxA;
                                    pyA=pyA<0?0:pyA;
                                    // same for right eye
                                    int pxB=(int)(reyePt[0]-wSize*.5);
                                    int pyB=(int)(reyePt[1]-hSize*.5);
                                    pxB=(pxB+wSize>previewWidth)?(previewWidth-wSize):pxB;
                                    pyB=(pyB+hSize>previewHeight)?(previewHeight-hSize):pyB;
                                    pxB=pxB<0?0:pxB;
                                    pyB=pyB<0?0:pyB;
                                    // the sub-samples from the eyes
                                    lBmp=Bitmap.createBitmap(bmp, pxA, pyA, wSize, hSize);
                                    rBmp=Bitmap.createBitmap(bmp, pxB, pyB, wSize, hSize);
                                    // resize the anchor collection image to 32x32
                                    ImageProcessor imageProcessor =
                                            new ImageProcessor.Builder()
                                                    .add(new ResizeOp(
                                                            32, 32,
                                                            ResizeOp.ResizeMethod.BILINEAR))
                                                    .add(new NormalizeOp(0f, 255f))
                                                    .build();
                                    // prepare the input tensors from the eyes
                                    // - put pixels (with normalization) into these tensors
                                    TensorImage leftETenImage = new TensorImage(DataType.FLOAT32);
                                    TensorImage rightETenImage = new TensorImage(DataType.FLOAT32);
                                    // - load the pixels - scaling is done separately on each Bitmap
                                    leftETenImage.load(lBmp);
                                    // Each patch is resized to 32x32 and divided by 255, which
                                    // brings every channel into the range 0..1.
                                    leftETenImage = imageProcessor.process(leftETenImage);
                                    rightETenImage.load(rBmp);
                                    rightETenImage = imageProcessor.process(rightETenImage);
                                    // - concatenate both eye tensors into one batch
                                    TensorBuffer inputFeature0 = TensorBuffer.createFixedSize(new int[]{2,32,32,3}, DataType.FLOAT32);
                                    // The left patch comes first: 2 x 32x32x3 = 6144 floats, the
                                    // batch shape the anchor model's input was resized to.
                                    float[] arraize = concatArrays(leftETenImage.getTensorBuffer().getFloatArray(),rightETenImage.getTensorBuffer().getFloatArray());
                                    inputFeature0.loadArray(arraize);
                                    // establish output vector
                                    TensorBuffer outputFeature0 = TensorBuffer.createFixedSize(new int[]{2,4,4,1}, DataType.FLOAT32);
                                    // run the anchor interpreter
                                    anchorInterpreter.run(inputFeature0.getBuffer(), outputFeature0.getBuffer());
                                    // read the results - find the strongest left and right signal - return these anchors
                                    float[] data = outputFeature0.getFloatArray();
                                    // The output holds 32 scores: indices 0..15 are the left eye's
                                    // grid cells and 16..31 the right eye's, and ofst turns a
                                    // right index back into the range 0..15.
                                    int leftA=0, rightA=0, count=0, ofst=16;
                                    float leftV=0, rightV=0;
                                    for (float p : data) {
                                        // Each eye keeps its highest score and cell. Because of
                                        // >=, a later cell wins a tie, and since scores are
                                        // compared from 0, an all-negative output leaves cell 0.
                                        if(count<16) {if(p>=leftV) {leftV=p; leftA=count;}} else {if(p>=rightV) {rightV=p; rightA=count-ofst;}}
                                        count++;
                                    }
                                    // Tracking continues only if both best scores reach 0.8;
                                    // otherwise the else branch falls back to ML Kit.
                                    setEyesTracked(FaceDetectorMLKit.this, leftV>=SCORE_THRESHOLD && rightV>=SCORE_THRESHOLD);
                                    facesFound=isEyesTracked(FaceDetectorMLKit.this)?2:0;
                                    // if both eye detector values are above the threshold - refine the anchors with the offset regressor
                                    if (isEyesTracked(FaceDetectorMLKit.this)) {
                                        // get offsets for both eyes
                                        TensorBuffer inputFeature0f = TensorBuffer.createFixedSize(new int[]{2,4,4,2}, DataType.FLOAT32);
                                        // The second input is a 2x4x4x2 tensor of ones (64
                                        // values), passed together with the same eye batch.
                                        float [] ones=new float[64];
                                        Arrays.fill(ones,1f);
                                        inputFeature0f.loadArray(ones);
                                        TensorBuffer outputFeature1 = TensorBuffer.createFixedSize(new int[]{2,4,4,2}, DataType.FLOAT32);
                                        ByteBuffer[] buffer = { inputFeature0.getBuffer(), inputFeature0f.getBuffer()};
                                        HashMap<Integer, Object> outputs = new HashMap<Integer, Object>();
                                        outputs.put(0, outputFeature1.getBuffer());
                                        regInterpreter.runForMultipleInputsOutputs(buffer, outputs);
                                        data = outputFeature1.getFloatArray();
                                        // The regressor's output is two 4x4 grids of (x, y) pairs.
                                        // The left eye's pair for cell leftA starts at leftA*2,
                                        // and each offset is scaled by 0.2, which is one grid
                                        // step.
                                        float xOffset=data[leftA*2]*.2f, yOffset=data[leftA*2+1]*.2f;
                                        // Position = patch corner + patch size x (cell position +
                                        // offset). For example, pxA 177, wSize 45, cell 5 (x .4)
                                        // and a raw offset of 0.5 give 177 + 45 x .5 = 199.5.
                                        leyePt[0]=pxA+wSize*(anchorOffsetsX[leftA]+xOffset);
                                        leyePt[1]=pyA+hSize*(anchorOffsetsY[leftA]+yOffset);
                                        //  positions of the second eye (second half of the output batch)
                                        xOffset=data[32+rightA*2]*.2f;
                                        yOffset=data[32+rightA*2+1]*.2f;
                                        // The right eye's pairs begin at index 32, after the left
                                        // eye's 16 cells x 2 values, and are placed relative to
                                        // the right patch.
                                        reyePt[0]=pxB+wSize*(anchorOffsetsX[rightA]+xOffset);
                                        reyePt[1]=pyB+hSize*(anchorOffsetsY[rightA]+yOffset);
                                    } else {
                                        // With low scores, the whole frame is searched again with
                                        // ML Kit, and only the first face is used, as in the first
                                        // branch.
                                        results = faceDetector.process(mkImage);
                                        List<com.google.mlkit.vision.face.Face> faces = null;
                                        try {faces = com.google.android.gms.tasks.Tasks.await(results);}
                                        catch(Exception e) {}
                                        if(faces!=null) {
                                            for(com.google.mlkit.vision.face.Face face : faces) {
                                                // get coordinates of left eye
                                                com.google.mlkit.vision.face.FaceLandmark flm = face.getLandmark(4);
                                                if(flm!=null) {
                                                    PointF leye = flm.getPosition();
                                                    leyePt[0] = leye.x;
                                                    leyePt[1] = leye.y;
                                                    facesFound++;
                                                }
                                                // get coordinates of right eye
                                                flm = face.getLandmark(10);
                                                if (flm != null) {
                                                    PointF reye = flm.getPosition();
                                                    reyePt[0] = reye.x;
                                                    reyePt[1] = reye.y;
                                                    facesFound++;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch(Exception e) {setEyesTracked(FaceDetectorMLKit.this, false); facesFound=0;}
                            }
                            // A pass that finds eyes resets the miss count and turns tracking on,
                            // so the next pass follows these points instead of running ML Kit.
                            if(facesFound>0) {
                                setEyesTracked(FaceDetectorMLKit.this, true);
                                missCount=0;
                                setFaceFound(true);
                                // The measured points are reported and kept as the previous
                                // positions. The stored eyes become a linear prediction, the
                                // current point plus the last movement, so a left eye that moved
                                // from x 100 to 110 is searched at 120 next time.
                                PointF reye = new PointF(reyePt[0],reyePt[1]);
                                PointF leye = new PointF(leyePt[0],leyePt[1]);
                                // predict the next eye positions from the last movement
                                getLeftEye(FaceDetectorMLKit.this).set(leyePt[0]+(leyePt[0]-getPrevLeftEye(FaceDetectorMLKit.this).x),
                                        leyePt[1]+(leyePt[1]-getPrevLeftEye(FaceDetectorMLKit.this).y));
                                getRightEye(FaceDetectorMLKit.this).set(reyePt[0]+(reyePt[0]-getPrevRightEye(FaceDetectorMLKit.this).x),
                                        reyePt[1]+(reyePt[1]-getPrevRightEye(FaceDetectorMLKit.this).y));
                                getPrevLeftEye(FaceDetectorMLKit.this).set(leye);
                                getPrevRightEye(FaceDetectorMLKit.this).set(reye);
                                // Reported under the lock, so onEyePoints never runs at the same
                                // time as a frame conversion.
                                synchronized (FaceDetectorMLKit.this) {
                                    onEyePoints(reye,leye);
                                }
                            }
                            else {
                                // The miss count climbs to 5. At 5 it is pushed to 6 and zero
                                // points are reported once; it then stays at 6, with no further
                                // reports, until a pass that finds eyes resets it.
                                missCount=missCount<5?missCount+1:missCount;
                                if(missCount==5) {
                                    missCount++;
                                    synchronized (FaceDetectorMLKit.this) {
                                        onEyePoints(new PointF(0,0),new PointF(0,0));
                                    }
                                }
                                setFaceFound(false);
                            }
                            // Reposts at once unless release has cleared the handler.
                            if(detectionHandler==null) return;
                            detectionHandler.post(this);
                        }
                        else {
                            if(detectionHandler==null) return;
                            detectionHandler.postDelayed(this,3000);
                        }
                    }
                },1000);
            }
        }
        super.setPreviewDisplay(holder);
    }
    /**
     * Takes a raw frame buffer instead of an Image. It stores the buffer as pendingBuffer, records
     * its size and releases a waiting detection pass; frameBuffer is not filled here.
     */
    @Override
    public void processBuffer(ByteBuffer byteBuffer, int width, int height, int format) {
        synchronized (this) {
            pendingBuffer = byteBuffer;
        }
        imageWidth=width;
        imageHeight=height;
        // video is being captured
        this.frameAvailable=true;
        synchronized (this) {
            // cause processing thread to be released
            processing=false;
            notify();
        }
    }
    /**
     * Returns the buffer's backing array when it has one. Otherwise it copies the buffer into
     * holder, replacing holder when its length differs from the buffer's capacity, so callers must
     * keep the returned array to reuse it.
     */
    public byte[] getPlaneBytes(ByteBuffer buffer, byte[] holder) {
        byte [] rval = null;
        if (buffer.hasArray()) {
            rval = buffer.array();
        } else {
            if (holder==null || holder.length != buffer.capacity()) {
                Log.d(TAG,"cap"+buffer.capacity());
                holder = new byte[buffer.capacity()];
            }
            buffer.get(holder);
            rval = holder;
        }
        return rval;
    }

    /**
     * Compares the extracted file's length with the count that available() reports on the raw
     * resource stream; if available() fails, that count stays 0.
     */
    public boolean isAnchorModelCurrent(Context ctx, File extractedFile) {
        long anchorModelSize = extractedFile.length();
        InputStream is_anchor = ctx.getResources().openRawResource(R.raw.anchor_0924dark_lite);
        int assetAnchorSize=0;
        try {
            assetAnchorSize = is_anchor.available();
        } catch (IOException e) {}
        return anchorModelSize==assetAnchorSize;
    }

    @Override
    public void setDisplayRotation(int rotation) {
        Log.d(TAG,">rt"+rotation);
        displayRotation=rotation;
    }

    /**
     * Same size check as isAnchorModelCurrent, for the regression model.
     */
    public boolean isRegModelCurrent(Context ctx, File extractedFile) {
        long regModelSize = extractedFile.length();
        InputStream is_reg = ctx.getResources().openRawResource(R.raw.reg_0924dark_lite);
        int assetRegSize=0;
        try {
            assetRegSize = is_reg.available();
        } catch (IOException e) {}
        return regModelSize==assetRegSize;
    }
    private static native void jniNativeClassInit();

    /**
     * Always reports ready; frame and model state are checked in the detection pass instead.
     */
    @Override
    public boolean isReady() {return true;}
    @Override
    public void releaseTracker() { }

    @Override
    public void release() {
        Log.d(TAG,"stop detection");
        // quitSafely and join come before the handler is cleared. A null handler stops the
        // detection Runnable from reposting itself. A detection pass that waits for a frame which
        // no longer comes is released as a new frame would release it, so the join can return.
        if (detectionThread!=null) {
            detectionThread.quitSafely();
            synchronized (this) {
                processing=false;
                notify();
            }
            try {
                detectionThread.join();
                detectionThread=null;
                if(detectionHandler!=null) {
                    detectionHandler.removeCallbacksAndMessages(null);
                    detectionHandler=null;
                }
            } catch (InterruptedException e) {
                Log.d(TAG,"stop detection exception");
            }
        }
        // The static interpreters are closed and cleared, so a later detection pass opens them
        // again.
        if(faceDetector!=null) faceDetector.close();
        if(anchorInterpreter!=null) {anchorInterpreter.close(); anchorInterpreter=null;}
        if(regInterpreter!=null) {regInterpreter.close(); regInterpreter=null;}
        // Cleared so that a restarted loop waits for a new frame before it runs a pass.
        frameAvailable=false;
        super.release();
    }
    /**
     * Same measure as elapsedSince, kept in lastFrameMillis: 0 on the first call, then the
     * milliseconds since the previous call.
     */
    public long frameIntervalMillis() {long lst=lastFrameMillis; lastFrameMillis=System.currentTimeMillis(); return lst==0?0:lastFrameMillis-lst;}
    /**
     * Holds the latest frame as ARGB ints and copies it into a Bitmap of the same size on demand.
     */
    public class FrameBuffer {
        public int width, height;
        private int[] pixels;
        private Bitmap bitmap=null, scratchBitmap=Bitmap.createBitmap(224,168,Bitmap.Config.ARGB_8888);

        public FrameBuffer(int width, int height) {
            this.width = width;
            this.height = height;
            this.pixels = new int[width * height];
        }

        /**
         * Creates the Bitmap on first use and overwrites it on every call, so the returned object
         * changes when the next frame is copied.
         */
        public Bitmap copyToBitmap() {
            if(bitmap==null)
                bitmap=Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
            return bitmap;
        }

        /**
         * Reallocates pixels and bitmap only when the size changes; the returned array is what the
         * YUV converter writes into.
         */
        public int[] resizePixels(int width, int height) {
            if (this.width != width || this.height != height) {
                Log.d(TAG,"NewB");
                this.pixels = null;
                this.width = width;
                this.height = height;
                this.pixels = new int[width * height];
                this.bitmap = null;
                this.bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            }
            return this.pixels;
        }
    }
    /**
     * Returns first followed by second in a new array; two eye tensors of 3072 floats give 6144
     * floats.
     */
    public static float[] concatArrays(float[] first, float[] second) {
        float[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * These static accessors let the detection Runnable read and write the detector's fields
     * through an explicit instance.
     */
    public static File getRegFile(FaceDetectorMLKit detector) {
        return detector.regFile;
    }

    public static boolean isEyesTracked(FaceDetectorMLKit detector) {
        return detector.eyesTracked;
    }

    public static boolean isFrameAvailable(FaceDetectorMLKit detector) {
        return detector.frameAvailable;
    }

    public static PointF getLeftEye(FaceDetectorMLKit detector) {
        return detector.leftEye;
    }

    public static boolean isProcessing(FaceDetectorMLKit detector) {
        return detector.processing;
    }

    public static com.google.mlkit.vision.face.FaceDetector getFaceDetector(FaceDetectorMLKit detector) {
        return detector.faceDetector;
    }

    public static PointF getRightEye(FaceDetectorMLKit detector) {
        return detector.rightEye;
    }

    public static File getAnchorFile(FaceDetectorMLKit detector) {
        return detector.anchorFile;
    }

    public static Handler getDetectionHandler(FaceDetectorMLKit detector) {
        return detector.detectionHandler;
    }

    public static boolean isScaled(FaceDetectorMLKit detector) {
        return detector.scaled;
    }

    public static PointF getPrevLeftEye(FaceDetectorMLKit detector) {
        return detector.prevLeftEye;
    }

    public static PointF getPrevRightEye(FaceDetectorMLKit detector) {
        return detector.prevRightEye;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setEyesTracked(FaceDetectorMLKit detector, boolean tracked) {
        detector.eyesTracked = tracked;
        return tracked;
    }

    /**
     * The interpreter accessors act on the static fields that all instances share.
     */
    public static Interpreter getAnchorInterpreter() {
        return anchorInterpreter;
    }

    public static Interpreter setAnchorInterpreter(Interpreter interpreter) {
        anchorInterpreter = interpreter;
        return interpreter;
    }

    public static Interpreter setRegInterpreter(Interpreter interpreter) {
        regInterpreter = interpreter;
        return interpreter;
    }

    public static Interpreter getRegInterpreter() {
        return regInterpreter;
    }

    public static boolean setProcessing(FaceDetectorMLKit detector, boolean busy) {
        detector.processing = busy;
        return busy;
    }

    /**
     * Returns the arrays themselves, so a caller that changes them also changes where the anchors
     * are placed.
     */
    public static float[] getAnchorOffsetsX() {
        return anchorOffsetsX;
    }

    public static float[] getAnchorOffsetsY() {
        return anchorOffsetsY;
    }

    public static boolean isModelsReady() {
        return modelsReady;
    }

    /**
     * Streams the raw anchor model into extractedFile in 1 KB chunks. status keeps its first value
     * on an IOException, takes the second when the file cannot be opened, and is cleared only
     * after a full copy; a non-null status is logged as an error.
     */
    private static void copyAnchorModel(Context ctx, File extractedFile) {
        InputStream ris = ctx.getResources().openRawResource(R.raw.anchor_0924dark_lite);
        String status="m.io.e";
        try {
            FileOutputStream fos = new FileOutputStream(extractedFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = ris.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fos.close();
            Log.d(TAG, "m-copied");
            status=null;
        } catch (FileNotFoundException ipo) {status = "m.f.nf";
        } catch (IOException ioo) {}
        if(status!=null) Log.e(TAG,status);
    }
    /**
     * Same copy as copyAnchorModel, for the regression model resource.
     */
    private static void copyRegModel(Context ctx, File extractedFile) {
        InputStream ris = ctx.getResources().openRawResource(R.raw.reg_0924dark_lite);
        String status="m.io.e";
        try {
            FileOutputStream fos = new FileOutputStream(extractedFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = ris.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fos.close();
            Log.d(TAG, "m-copied");
            status=null;
        } catch (FileNotFoundException ipo) {status = "m.f.nf";
        } catch (IOException ioo) {}
        if(status!=null) Log.e(TAG,status);
    }
}
