/*
 * Turns eye positions from a camera stream into a smoothed viewer distance and normalized eye
 * coordinates, and reports them to listeners. The constructor picks a camera controller by API
 * level, registers itself as its callback, and looks up a per-device slope and intercept pair by
 * matching the device model string. onFrameSize and refreshOrientation keep frameWidth,
 * frameHeight and the pixel-to-unit transform in step with the camera and display. Subclasses feed
 * detected eyes into onEyePoints, which divides by both frame dimensions, so a frame size must be
 * known first. Listener callbacks are posted through a Handler bound to the constructing thread's
 * looper rather than called inline.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.graphics.PointF;
import android.media.Image;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses supply readiness, tracker release, display rotation and the frame handlers
 * (ByteBuffer or Image) required by the camera callback.
 */
public abstract class FaceDetectorBase implements CameraBase.CameraCallback {

    // device keys of the first parameter table
    public static final String MODEL_IQOO = "iqoo";
    public static final String MODEL_OPPO_RENO = "oppo_reno";
    public static final String MODEL_VIVO_Z5X = "vivo_z5x";
    public static final String MODEL_REDMI_NOTE_7 = "redmi_note_7";
    public static final String MODEL_HUAWEI_MATE_10_PRO = "huawei_mate_10_pro";
    public static final String MODEL_HUAWEI_MATE_10 = "huawei_mate_10";
    public static final String MODEL_HUAWEI_MATE_20_PRO = "huawei_mate_20_pro";
    public static final String MODEL_HUAWEI_NOVA_3 = "huawei_nova_3";
    public static final String MODEL_HUAWEI_P10_PLUS = "huawei_p10_plus";
    public static final String MODEL_HUAWEI_P10 = "huawei_p10";
    public static final String MODEL_HUAWEI_P20_PRO = "huawei_p20_pro";
    public static final String MODEL_HUAWEI_P20 = "huawei_p20";
    public static final String MODEL_MAIMUN_8 = "MaiMun_8";
    public static final String MODEL_GROCERY_9I = "Grocery_9i";
    public static final String MODEL_GROCERY_9X = "Grocery_9x";
    public static final String MODEL_GROCERY_20 = "Grocery_20";
    public static final String MODEL_GROCERY_V20 = "Grocery_v20";
    public static final String MODEL_XIAOMI_9 = "Xiaomi9";
    public static final String MODEL_XIAOMI_MIX_2S = "Xiaomi_mix_2s";

    // shared-pref key for the eye-tracking library type
    public static final String ETLIB_TYPE_KEY = "etlibtype";

    // device keys of the second parameter table
    public static final String MODEL_IQOO_U1 = "iqoo_u1";
    public static final String MODEL_OPPO_A9 = "oppo_a9";
    public static final String MODEL_REALME_X50 = "realme_x50";
    public static final String MODEL_VIVO_Y50 = "vivo_y50";
    public static final String MODEL_REDMI_NOTE_8 = "redmi_note_8";
    public static final String MODEL_GROCERY_X10 = "Grocery_x10";
    public static final String MODEL_SAMSUNG_A60 = "Samsung_A60";

    // constants
    private static final float EYE_DISTANCE_SCALE = 65f;
    /**
     * Keys are fragments of Build.MODEL, and the constructor matches them with contains, so a
     * short prefix key matches every model string that includes it. A value of "" is in neither
     * parameter table, so a model that maps to it gets no device parameters.
     */
    public static final HashMap<String, String> MODEL_TO_DEVICE = new HashMap<String, String>() {{
        put("V1824", MODEL_IQOO);
        put("PCAM00", MODEL_OPPO_RENO);
        put("PCAT00", MODEL_OPPO_RENO);
        put("V1911", MODEL_VIVO_Z5X);
        put("V1919", MODEL_VIVO_Z5X);
        put("Redmi Note 7", MODEL_REDMI_NOTE_7);
        put("Redmi Note7 Pro", MODEL_REDMI_NOTE_7);
        put("BLA-", MODEL_HUAWEI_MATE_10_PRO); // mate 10 pro
        put("ALP-", MODEL_HUAWEI_MATE_10); // mate 10
        put("LYA-", MODEL_HUAWEI_MATE_20_PRO); // mate 20 pro
        put("PAR-", MODEL_HUAWEI_NOVA_3); // nova 3
        put("SNE-", MODEL_HUAWEI_NOVA_3); // nova 3
        put("INE-", MODEL_HUAWEI_NOVA_3); // nova 3
        put("VKY-", MODEL_HUAWEI_P10_PLUS); // p10 plus
        put("VTR-", MODEL_HUAWEI_P10); // p10
        put("CLT-", MODEL_HUAWEI_P20_PRO); // p20 pro
        put("EML-", MODEL_HUAWEI_P20); // p20
        put("MLA-", MODEL_MAIMUN_8); // maimun 8
        put("POT-", MODEL_MAIMUN_8); // maimun 8
        put("HRY-", MODEL_MAIMUN_8); // maimun 8
        put("LLD-", MODEL_GROCERY_9I); // grocery 9i
        put("HLK-", MODEL_GROCERY_9X); // grocery 9x
        put("STK-", MODEL_GROCERY_9X); // grocery 9x
        put("YAL-", MODEL_GROCERY_20); // grocery 20
        put("PCT-", MODEL_GROCERY_V20); // grocery v20
        put("MI 9 SE", ""); // no parameters
        // This key is also a substring of "MI 9 SE", which the constructor checks for explicitly.
        put("MI 9", MODEL_XIAOMI_9); // xiaomi 9, x9
        put("MI CC 9", MODEL_XIAOMI_9); // xiaomi 9, x9
        put("Mi9 Pro", MODEL_XIAOMI_9); // xiaomi 9, x9
        put("MIX 2", MODEL_XIAOMI_MIX_2S); // mi mix 2s
        put("V2023", MODEL_IQOO_U1); // iqoo u1
        put("PCEM00", MODEL_OPPO_A9); // oppo a9
        put("PCET00", MODEL_OPPO_A9); // oppo a9
        put("PCAM10", MODEL_OPPO_A9); // oppo a9
        put("PCAT10", MODEL_OPPO_A9); // oppo a9
        put("RMX2025", MODEL_REALME_X50); // realme x50
        put("RMX2142", MODEL_REALME_X50); // realme x50
        put("V1965", MODEL_VIVO_Y50); // vivo y50
        put("Redmi Note 8", MODEL_REDMI_NOTE_8); // redmi note 8
        put("TEL", MODEL_GROCERY_X10); // grocery x10
        put("A6060", MODEL_SAMSUNG_A60); // samsung a60
    }};

    // calibration values
    // key: model
    // value: calibration slope/intercept
    public static final List<HashMap<String, float[]>> DEVICE_EYE_PARAMS = Arrays.asList(
            new HashMap<String, float[]>() {{
                // Each array is a slope followed by an intercept; in distanceMode 1 the distance
                // is params[0] * od + params[1], where od is the inverse normalized eye distance.
                put(MODEL_IQOO, new float[]{4.522370f, 2.621681f});
                put(MODEL_OPPO_RENO, new float[]{4.613946f, 3.077897f});
                put(MODEL_VIVO_Z5X, new float[]{4.590439f, 2.062466f});
                put(MODEL_REDMI_NOTE_7, new float[]{4.588525f, 2.550963f});
                put(MODEL_HUAWEI_MATE_10_PRO, new float[]{4.473873f, 2.712195f});
                put(MODEL_HUAWEI_MATE_10, new float[]{4.472439f, 2.646947f});
                put(MODEL_HUAWEI_MATE_20_PRO, new float[]{5.032940f, 2.647822f});
                put(MODEL_HUAWEI_NOVA_3, new float[]{5.736560f, 1.740618f});
                put(MODEL_HUAWEI_P10_PLUS, new float[]{4.624868f, 2.551515f});
                put(MODEL_HUAWEI_P10, new float[]{4.664494f, 1.719228f});
                put(MODEL_HUAWEI_P20_PRO, new float[]{5.018382f, 2.277764f});
                put(MODEL_HUAWEI_P20, new float[]{4.953871f, 3.276749f});
                put(MODEL_MAIMUN_8, new float[]{4.555595f, 2.009906f});
                put(MODEL_GROCERY_9I, new float[]{4.509023f, 2.660010f});
                put(MODEL_GROCERY_9X, new float[]{3.962415f, 0.295934f});
                put(MODEL_GROCERY_20, new float[]{5.786876f, 2.023976f});
                put(MODEL_GROCERY_V20, new float[]{5.360442f, -0.461010f});
                put(MODEL_XIAOMI_9, new float[]{4.400059f, 2.882815f});
                put(MODEL_XIAOMI_MIX_2S, new float[]{3.071584f, 2.828175f});
            }},
            new HashMap<String, float[]>() {{
                // This table is searched only when the first table lacks the device key.
                put(MODEL_IQOO_U1, new float[]{4.591603f, 1.370382f});
                put(MODEL_OPPO_A9, new float[]{5.047198f, 0.705186f});
                put(MODEL_REALME_X50, new float[]{4.633925f, 0.122027f});
                put(MODEL_VIVO_Y50, new float[]{4.770395f, -0.287339f});
                put(MODEL_REDMI_NOTE_8, new float[]{4.654801f, 1.186266f});
                put(MODEL_GROCERY_X10, new float[]{4.633832f, 0.842389f});
                put(MODEL_SAMSUNG_A60, new float[]{4.657387f, 0.723849f});
            }}
    );

    /**
     * Both are read from shared preferences at construction; a non-zero etLibTypeOverride makes
     * onEyePoints use the calibration array instead of deviceParams.
     */
    public static int etLibType = 0;
    public static int etLibTypeOverride = 0;

    static {
        // Runs once at class initialization, before any instance exists.
        System.loadLibrary("qas-native");
    }

    private static final String LOG_TAG = "qas.fd.b";
    private static final boolean LOG_V_ENABLED = false;
    private final CameraBase cameraController;
    private final Handler handler;
    public final Context context;
    public boolean eyeTracking, debugLogging;
    public float scaleFactor, xOffset, yOffset, zoomX, zoomY, eyeDistanceThreshold;
    /**
     * lastViewOffset is the last distance sent to the view offset listener; 0 means none has been
     * sent, so the next sample is always reported. offsetThreshold is the change needed before
     * another report.
     */
    public float lastViewOffset, offsetThreshold;
    public int frameCount = 0;
    public int droppedFrames = 0;
    private int rotation;
    /**
     * onEyePoints normalizes and mirrors eye coordinates only when this is below 10, so with this
     * initial value that step is skipped until setSensorOrientation lowers it.
     */
    private int sensorOrientation = 10;
    private int spinnerStep;
    private int historyIndex;
    /**
     * Divisor for smoothEyePoint and window length for averagePoint; eyeHistory is sized from it
     * at construction, so historyCursor stays in bounds only while it is not raised above that
     * length.
     */
    public int historySize;
    /**
     * A row-major 2x3 affine matrix applied by transformPoint; updateTransform sets only the two
     * scale entries, so points are scaled and never shifted.
     */
    private float[] transform;
    /**
     * Per-side ring buffers, row 0 and row 1, used by smoothEyePoint; historyCursor holds the next
     * write slot for each row.
     */
    public final PointF[][] eyeHistory;
    public final int[] historyCursor;
    private LinkedList<PointF> leftEyeHistory;
    private LinkedList<PointF> rightEyeHistory;
    /**
     * Row 0 is the slope and intercept used for distance; row 1 is a second pair reached only
     * through its getters and setters.
     */
    private final float[][] calibration;
    private boolean faceFound;
    private float lastDistance;
    private ASDetectionListener detectionListener;
    private EyePositionListener eyePositionListener;
    private ViewOffsetListener viewOffsetListener;
    public int frameWidth;
    public int frameHeight;
    public int frameFormat;
    private float halfWidth;
    private float halfHeight;
    private PointF lastLeftEye, lastRightEye;
    public final List<PointF> leftEyeList, rightEyeList, distanceList, offsetList;
    // distance averaging
    public int maxDistanceSamples = 300;
    public int samplingInterval;
    public final List<Float> distanceHistory;
    // state
    public boolean calibrated = false;
    /**
     * Chooses how onEyePoints derives distance; any other value leaves lastDistance unchanged.
     */
    public int distanceMode = 0; // 0: scaled by the camera; 1: inverse eye distance
    public boolean hasDeviceParams = false;
    /**
     * Set together by the constructor when the model lookup finds an entry; deviceParams stays
     * null otherwise.
     */
    public float[] deviceParams = null;

    public FaceDetectorBase(Context context) {
        Log.v(LOG_TAG, "()");

        // constants
        this.scaleFactor = 1.4f;
        this.xOffset = 0.0f;
        this.yOffset = 0.0f;
        this.zoomX = 0.0f;
        this.zoomY = 0.0f;

        this.historyIndex = 0;
        // Must be set before eyeHistory is allocated below, since that array takes its length from
        // this value.
        this.historySize = 50;
        this.leftEyeHistory = new LinkedList<PointF>();
        this.rightEyeHistory = new LinkedList<PointF>();
        this.lastLeftEye = new PointF();
        this.lastRightEye = new PointF();
        this.eyeHistory = new PointF[2][historySize];
        this.historyCursor = new int[]{0, 0};
        this.transform = new float[6];
        this.calibrated = false;
        this.calibration = new float[][]{new float[2], new float[2]};


        this.eyeDistanceThreshold = 20f;
        this.lastViewOffset = 0f;
        this.offsetThreshold = 0.5f;

        leftEyeList = new ArrayList<>();
        rightEyeList = new ArrayList<>();
        distanceList = new ArrayList<>();
        distanceHistory = new ArrayList<>();
        offsetList = new ArrayList<>();

        this.context = context;
        // Handler binds to the calling thread's looper, so listeners run on the thread that built
        // this object.
        handler = new Handler();
        Log.d(LOG_TAG, "model: " + Build.BRAND + "[" + Build.MODEL + "]");

        // create camera
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cameraController = new Camera1Controller(context);
        } else {
            cameraController = new Camera2Controller(context);
        }
        cameraController.setCallback(this);
        // Frame grabbing starts disabled; this class never turns it on.
        cameraController.frameGrabEnabled = false;
        CameraBase.logEnabled = false;

        this.eyeTracking = false;
        this.debugLogging = false;

        // load eye tracking calibration model
        FaceDetectorBase.etLibTypeOverride = FaceDetectorBase.etLibType = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE).getInt(ETLIB_TYPE_KEY, 0);
        // Keys are tried in HashMap iteration order; for each key contained in Build.MODEL, the
        // parameter tables are searched in list order and the first table holding the device key
        // supplies deviceParams. When key "MI 9" matches the model "MI 9 SE", the table search is
        // skipped for that key.
        for (String mk : MODEL_TO_DEVICE.keySet()) {
            if (Build.MODEL.contains(mk)) {
                String device = MODEL_TO_DEVICE.get(mk);
                Iterator<HashMap<String, float[]>> it = DEVICE_EYE_PARAMS.iterator();
                while (it.hasNext()) {
                    HashMap<String, float[]> record = it.next();
                    // "MI 9" is also contained in "MI 9 SE", which has no parameters
                    if (mk.equals("MI 9") && Build.MODEL.equals("MI 9 SE")) break;
                    // temp calib params existing, use them
                    if (record.containsKey(device)) {
                        deviceParams = record.get(device);
                        hasDeviceParams = true;
                        Log.d(LOG_TAG, "Leverage temp Ds: " + mk + "/" + device);
                        break;
                    }
                }
            }
            // Stops at the first key that produced parameters; keys that matched but found none
            // let the search continue.
            if (hasDeviceParams) break;
        }
    }

    /**
     * Unboxes a Float for mapToDouble in smoothDistance.
     */
    private static double floatToDouble(Float v) {
        return v;
    }

    /**
     * Example with res 240 and rot 320: pos 0 gives 0.125, pos 0.5 gives 0.5 and pos 1 gives
     * 0.875, squeezing the unit range toward the center by the factor 240/320.
     */
    public static float normalizeCoordinate(float pos, float res, float rot) {
        return normalizeYOffset(pos, res, rot);
    }

    /**
     * Returns null for null input; otherwise returns a new point, leaving the input unchanged.
     */
    private PointF transformPoint(PointF p) {
        return (p == null) ? null : new PointF(
                transform[0] * p.x + transform[1] * p.y + transform[2],
                transform[3] * p.x + transform[4] * p.y + transform[5]
        );
    }

    private static double pointX(PointF p) {
        return p.x;
    }

    /**
     * Computes 0.5 * (pos * res - res / 2) / (rot / 2) + 0.5, which maps pos 0.5 to 0.5 whatever
     * res and rot are.
     */
    private static float normalizeYOffset(float pos, float res, float rot) {
        return (0.5f * (pos * res - res * 0.5f)) / (rot * 0.5f) + 0.5f;
    }

    private static double pointY(PointF p) {
        return p.y;
    }

    /**
     * In portrait the frame's width and height are swapped, so with a 640x480 frame the width
     * becomes 480 and pixel x 240 maps to 0.5. A zero dimension leaves its scale at 0 instead of
     * dividing by zero.
     */
    private void updateTransform(int type) {
        final int width, height;
        if (OrientationUtils.isLandscape(type)) {
            width = this.frameWidth;
            height = this.frameHeight;
        } else {
            width = this.frameHeight;
            height = this.frameWidth;
        }

        this.halfWidth = 0.5f * width;
        this.halfHeight = 0.5f * height;

        float sx = 0f;
        if (width > 0) sx = 1f / width;
        float sy = 0f;
        if (height > 0) sy = 1f / height;
        Arrays.fill(this.transform, 0f);
        this.transform[0] = sx;
        this.transform[4] = sy;
    }

    /**
     * Order matters: the subclass gets the new rotation, then the transform is rebuilt for it,
     * then faceFound is cleared so a listener that saw a face gets onFaceLost.
     */
    private void refreshOrientation() {
        int orientationType = cameraController.getDisplayOrientation();
        setDisplayRotation(orientationType);
        updateTransform(orientationType);
        setFaceFound(false);
    }

    abstract public boolean isReady();
    abstract public void releaseTracker();

    public final void setRotation(int rotation) {
        this.rotation = rotation;
        refreshOrientation();
    }

    /**
     * Orientation is refreshed after the camera takes the surface, since the display orientation
     * can change with it.
     */
    public void setPreviewDisplay(SurfaceHolder holder) {
        cameraController.setPreviewDisplay(holder);
        refreshOrientation();
    }

    /**
     * Passes null, which also triggers the orientation refresh.
     */
    public void clearPreview() {
        this.setPreviewDisplay(null);
    }

    public final void setDetectionListener(ASDetectionListener listener) {
        this.detectionListener = listener;
    }

    public final void setEyePositionListener(EyePositionListener listener) {
        this.eyePositionListener = listener;
    }

    public final void setViewOffsetListener(ViewOffsetListener listener) {
        this.viewOffsetListener = listener;
    }

    public void setSupportedSizes(List<CameraBase.CameraSize> sh) {
        cameraController.setSupportedSizes(sh);
    }

    /**
     * Notifies only on a change of state, so repeated calls with the same value post nothing.
     */
    public void setFaceFound(boolean value) {
        if (this.faceFound != value) {
            this.faceFound = value;
            if (this.detectionListener != null) {
                if (value) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read again when the runnable runs, so one cleared
                            // after posting is skipped.
                            ASDetectionListener listener = detectionListener;
                            if (listener != null) listener.onFaceFound();
                        }
                    });
                } else {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ASDetectionListener listener = detectionListener;
                            if (listener != null) listener.onFaceLost();
                        }
                    });
                }
            }
        }
    }

    /**
     * Copies into the existing row, so any array already returned by getLeftCalibration sees the
     * new values; a length other than 2 throws AssertionError.
     */
    public void setLeftCalibration(float[] value) {
        if (value.length != calibration[0].length) throw new AssertionError();
        System.arraycopy(value, 0, calibration[0], 0, value.length);
    }

    public void onEyePoints(final PointF leftEyePoint, final PointF rightEyePoint) {
        // A left eye at exactly (0, 0) is taken as no detection and the whole frame is skipped.
        if ((leftEyePoint.x == 0.0f) && (leftEyePoint.y == 0.0f)) {
            return;
        }

        // Nothing happens, not even the eye position callback, unless a view offset listener is
        // set and a right eye is present.
        if ((viewOffsetListener != null) && (rightEyePoint != null)) {
            if (eyePositionListener != null) {
                final PointF leftEyeRaw = leftEyePoint, rightEyeRaw = rightEyePoint;
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The transform is applied on the handler thread, so it uses whatever
                        // transform is current when the runnable runs, not when it was posted.
                        PointF rleft = transformPoint(leftEyeRaw);
                        PointF rright = transformPoint(rightEyeRaw);
                        // Below 10, y is squeezed through normalizeCoordinate and x is mirrored,
                        // so a transformed x of 0.2 is delivered as 0.8.
                        if (getOrientation() < 10) {
                            rleft.y = normalizeCoordinate(rleft.y, 240, 320);
                            rright.y = normalizeCoordinate(rright.y, 240, 320);
                            rleft.x = 1.0f - rleft.x;
                            rright.x = 1.0f - rright.x;
                        }
                        eyePositionListener.onEyePosition(rleft, rright);
                    }
                });
            }

            if ((viewOffsetListener == null) || (rightEyePoint == null)) {
                return;
            }

            //
            // distance processing
            float dx = (leftEyePoint.x - rightEyePoint.x) / frameWidth;
            // Eye separation is normalized by frame size; a horizontal gap of 64 px in a 640-wide
            // frame gives dx 0.1.
            float dy = (leftEyePoint.y - rightEyePoint.y) / frameHeight;
            float d = (float) Math.hypot(dx, dy);
            // Coincident eyes would make the inverse distances infinite, so such a frame is
            // dropped.
            if (d == 0f) return;
            // Example: d 0.1 gives scale 65 / 0.1 = 650, which mode 0 multiplies by the camera
            // scale.
            float scale = EYE_DISTANCE_SCALE / d;
            // In mode 1, od is 1 / d; with d 0.1 it is 10, and with slope 4.5 and intercept 2.6
            // the distance is 47.6.
            if (calibrated) {
                if (distanceMode == 0) {
                    lastDistance = (float) (scale * getCameraScale()) * calibration[0][0] + calibration[0][1];
                } else if (distanceMode == 1) {
                    float od = (float) (1.0 / Math.hypot((double) (leftEyePoint.x - rightEyePoint.x) / frameWidth, (double) (leftEyePoint.y - rightEyePoint.y) / frameHeight));
                    // Device parameters are used only when there is no override and the model
                    // lookup found some; otherwise the calibration row is used.
                    if (etLibTypeOverride != 0 || !hasDeviceParams) {
                        lastDistance = calibration[0][0] * od + calibration[0][1];
                    } else {
                        lastDistance = deviceParams[0] * od + deviceParams[1];
                    }
                }
            } else if (this.distanceMode == 0) {
                // Uncalibrated values are raw: scale times camera scale in mode 0, and the bare
                // inverse distance in mode 1.
                lastDistance = (float) (scale * getCameraScale());
            } else if (this.distanceMode == 1) {
                lastDistance = (float) (1.0 / Math.hypot((double) (leftEyePoint.x - rightEyePoint.x) / frameWidth, (double) (leftEyePoint.y - rightEyePoint.y) / frameHeight));
            }
            // Even an unchanged lastDistance, as with an unknown mode, is added to the history and
            // averaged.
            final float smoothedDistance = smoothDistance(lastDistance);
            //
            // check distance
            if ((lastViewOffset == 0) || Math.abs(smoothedDistance - lastViewOffset) > offsetThreshold) {
                // Only a report updates lastViewOffset, so small drifts add up until they pass
                // offsetThreshold from the last reported value.
                lastViewOffset = smoothedDistance;
                // The y offset is always 0; only the z offset carries the distance.
                final float tyo = 0f, tzo = smoothedDistance;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        viewOffsetListener.onViewOffset(tyo, tzo);
                    }
                });
            }
        }
    }

    /**
     * Returns the mean of up to the last maxDistanceSamples values, including this one; both
     * branches compute the same average, with streams used from API 24.
     */
    public float smoothDistance(float fd) {
        distanceHistory.add(fd);
        if (distanceHistory.size() > maxDistanceSamples) {
            distanceHistory.remove(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fd = (float) distanceHistory.stream()
                    .mapToDouble(f -> FaceDetectorBase.floatToDouble(f))
                    .average()
                    .getAsDouble();
        } else {
            float tmp = 0;
            for (Float f : distanceHistory)
                tmp += f;
            fd = tmp / distanceHistory.size();
        }
        return fd;
    }

    /**
     * The sum covers every filled slot but is always divided by historySize, so with 10 of 50
     * slots filled with x 0.5 the result x is 0.1. A null eye returns a new (0, 0) point and does
     * not touch the history.
     */
    public PointF smoothEyePoint(PointF eye, int side) {
        if (eye != null) {
            if (eyeHistory[side][historyCursor[side]] == null) {
                eyeHistory[side][historyCursor[side]] = new PointF();
            }
            eyeHistory[side][historyCursor[side]].x = eye.x;
            eyeHistory[side][historyCursor[side]].y = eye.y;

            PointF sample = new PointF(0.0f, 0.0f);
            for (PointF p : eyeHistory[side]) {
                if (p != null) {
                    sample.x += p.x;
                    sample.y += p.y;
                }
            }
            // The cursor wraps to 0 after historySize writes, overwriting the oldest sample.
            historyCursor[side] = ++historyCursor[side] % historySize;

            sample.x /= historySize;
            sample.y /= historySize;
            eye = sample;
        } else {
            eye = new PointF();
        }
        return eye;
    }

    /**
     * The camera controller receives the step before the orientation refresh so the refresh reads
     * the updated display orientation.
     */
    public final void setSpinnerStep(final int step) {
        Log.d(LOG_TAG, "[|/-\\]=" + step);

        this.spinnerStep = step;
        cameraController.setSpinnerStep(step);
        refreshOrientation();
    }

    // simple moving average over the last historySize points
    public PointF averagePoint(List<PointF> eyes, PointF eye) {
        float fx, fy;

        // The caller owns the list, which is changed in place, and the averaged point is returned
        // as a new object. With historySize 50, the 51st point evicts the first.
        eyes.add(eye);
        if (eyes.size() > historySize) eyes.remove(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fx = (float) eyes.stream()
                    .mapToDouble(p -> FaceDetectorBase.pointX(p))
                    .average()
                    .getAsDouble();
            fy = (float) eyes.stream()
                    .mapToDouble(p -> FaceDetectorBase.pointY(p))
                    .average()
                    .getAsDouble();
        } else {
            float tx = 0, ty = 0;
            for (PointF p : eyes) {
                tx += p.x;
                ty += p.y;
            }
            fx = tx / eyes.size();
            fy = ty / eyes.size();
        }
        return new PointF(fx, fy);
    }

    public void setLeftSlope(float value) {
        this.calibration[0][0] = value;
    }

    public void setLeftIntercept(float value) {
        this.calibration[0][1] = value;
    }

    public float getRightSlope() {
        return calibration[1][0];
    }

    public void setRightSlope(float value) {
        this.calibration[1][0] = value;
    }

    public float getRightIntercept() {
        return calibration[1][1];
    }

    public void setRightIntercept(float value) {
        this.calibration[1][1] = value;
    }

    /**
     * Returns the live row, not a copy, so writes to it change the calibration used in
     * onEyePoints.
     */
    public float[] getLeftCalibration() {
        return calibration[0];
    }

    public void setRightCalibration(float[] value) {
        if (value.length != calibration[1].length) throw new AssertionError();
        System.arraycopy(value, 0, calibration[1], 0, value.length);
    }

    public float[] getRightCalibration() {
        return calibration[1];
    }

    /**
     * The camera controller's scale multiplies the distance in distanceMode 0.
     */
    public double getCameraScale() {
        return cameraController.getScale();
    }

    /**
     * Despite the name, this returns sensorOrientation, not rotation.
     */
    public int getOrientation() {
        return this.sensorOrientation;
    }

    /**
     * Makes the next distance sample be reported whatever its size.
     */
    public final void resetOffset() {
        this.lastViewOffset = 0.0f;
    }

    public float getCameraGain() {
        return cameraController.getGain();
    }

    public CameraBase.CameraSize getPreviewSize() {
        return cameraController.getPreviewSize();
    }

    public void setSensorOrientation(int orientation) {
        this.sensorOrientation = orientation;
    }

    abstract public void setDisplayRotation(int value);
    @Override
    abstract public void processBuffer(ByteBuffer buffer, int width, int height, int format);
    @Override
    abstract public void processImage(Image image, int format);
    /**
     * Only logs; neither argument is used.
     */
    public void onSmcCallback(int faceCount, String unusedScratch) {
        Log.d(LOG_TAG, "cb.smc");
    }
    @Override
    public void onFrameSize(final int frameWidth, final int frameHeight, int frameFormat) {
        // Dimensions are kept only when width is below 640 and height below 480; otherwise both
        // become 640x480, so an 800x400 frame is stored as 640x480.
        if ((frameWidth < 640) && (frameHeight < 480)) {
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
        } else {
            this.frameWidth = 640;
            this.frameHeight = 480;
        }

        this.frameFormat = frameFormat;
        // Logs the incoming parameters, which shadow the fields, so it shows the camera's size
        // rather than the stored one.
        Log.i(LOG_TAG, "/(O.O)\\" + frameWidth + "@" + frameHeight + "@" + Integer.toHexString(frameFormat));
        // The transform is rebuilt from the stored, possibly clamped, dimensions.
        updateTransform(cameraController.getDisplayOrientation());
    }

    /**
     * Releases only the camera controller; tracker cleanup is left to releaseTracker.
     */
    public void release() {
        cameraController.release();
    }

    /**
     * Called on the handler thread with coordinates already scaled by the transform.
     */
    public interface EyePositionListener {
        void onEyePosition(PointF leftEye, PointF rightEye);
    }

    /**
     * Called on the handler thread; xOffset is always 0 and zOffset is the smoothed distance.
     */
    public interface ViewOffsetListener {
        void onViewOffset(float xOffset, float zOffset);
    }
}
