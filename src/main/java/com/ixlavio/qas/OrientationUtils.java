package com.ixlavio.qas;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Orientation helpers for the camera and views, and the reader of display (qasc) files.
 *
 * <p>The per-device display files bundled as raw resources are vendor data that is not decoded
 * here; they hold nothing in this build (but the table PCs' file, which holds a plain text file of
 * the form below), and an empty or unknown file gives the "no data" result (null). The files this
 * app writes itself (ASAdjustmentView.saveExternal, through
 * BaseGLView.buildCalibrationData) are UTF-8 text: the line {@value #TEXT_FORMAT}, then one
 * key=value line per value, arrays as comma-separated numbers with ';' between rows.
 */
public final class OrientationUtils {

    static final String TEXT_FORMAT = "qasc-text 1";

    private static final String TAG = "qas.ou";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Last camera rotation reported by a calibration camera, in quarter turns.
     */
    private static int rotation;

    private OrientationUtils() {
    }

    public static void apply(int rotation) {
        setRotation(rotation);
    }

    public static void setRotation(int rotation) {
        OrientationUtils.rotation = rotation;
    }

    /**
     * For an orientation in quarter turns between the camera image and the display: 0 and 2 keep
     * the image's landscape axes, 1 and 3 turn it to portrait.
     */
    public static boolean isLandscape(int orientation) {
        return (orientation & 1) == 0;
    }

    /**
     * The device model a display file was made for, or null when the file holds none.
     */
    public static String parseModel(Context context, byte[] buf) {
        Map<String, String> values = readText(buf);
        return values == null ? null : values.get("model");
    }

    /**
     * The values of a display file, or null when there is no data or it cannot be read.
     */
    public static DisplayParams parseDisplayParams(Context context, byte[] buf) {
        Map<String, String> values = readText(buf);
        if (values == null) {
            return null;
        }
        try {
            Frame frame = readFrame(values);
            float[][] h = matrix(values.get("hCoefs"), 2, 3);
            float[][] v = matrix(values.get("vCoefs"), 2, 3);
            float[][] shift = matrix(values.get("shiftCoefs"), 2, 4);
            float[][] shiftDist = matrix(values.get("shiftDistCoefs"), 2, 4);
            float[][] camDist = matrix(values.get("camDistCoefs"), 2, 2);
            float[] dhvo = row(values.get("dhvoCoefs"), 5);
            // The h3, v3 and shift errors are the coefficients ASAdjustmentView keeps them in.
            return new DisplayParams(number(values, "horPitch"), number(values, "verPitch"), frame,
                    number(values, "angleError"), camDist[0][0], camDist[0][1],
                    shift[0][0], shift[0][1], shift[0][2], shift[0][3],
                    h[0][0], h[0][1], h[0][2], v[0][0], v[0][1], v[0][2],
                    values.containsKey("mCoeff") ? number(values, "mCoeff") : 1f,
                    shiftDist[0][1], shiftDist[0][2], shiftDist[0][3], shiftDist[0][0],
                    h[0][1], v[0][1], (int) number(values, "filmType"), shift[0][2],
                    h[1][0], h[1][1], h[1][2], v[1][0], v[1][1], v[1][2],
                    shift[1][0], shift[1][1], shift[1][2], shift[1][3], camDist[1][0], camDist[1][1],
                    shiftDist[1][1], shiftDist[1][2], shiftDist[1][3], shiftDist[1][0],
                    dhvo[0], dhvo[1], dhvo[2], dhvo[3], dhvo[4],
                    text(values, "dhvoList", "0,0,0,0,0,5"), text(values, "enhanced3DParams", ""),
                    row(values.get("pgdData"), 12), number(values, "refLRDistLength"),
                    row(values.get("refLensPosition"), 2), number(values, "mirrorCalibDist"),
                    values.containsKey("measuredVersion") ? (int) number(values, "measuredVersion") : 10);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "bad display file: " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the text form that parseModel and parseDisplayParams read.
     */
    static byte[] formatDisplayFile(String model, DisplayParams p, float mCoeff, float slantAngle) {
        StringBuilder sb = new StringBuilder(TEXT_FORMAT).append('\n');
        line(sb, "model", oneLine(model));
        line(sb, "horPitch", format(p.horPitch));
        line(sb, "verPitch", format(p.verPitch));
        line(sb, "angleError", format(p.angleError));
        line(sb, "slantAngle", format(slantAngle));
        line(sb, "frame", String.valueOf(p.frame.getId()));
        if (p.frame.needsCustomFile()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            p.frame.writeTo(bytes);
            line(sb, "frameData", hex(bytes.toByteArray()));
        }
        line(sb, "filmType", String.valueOf(p.filmType));
        line(sb, "hCoefs", format(p.hCoefs));
        line(sb, "vCoefs", format(p.vCoefs));
        line(sb, "shiftCoefs", format(p.shiftCoefs));
        line(sb, "mCoeff", format(mCoeff));
        line(sb, "shiftDistCoefs", format(p.shiftDistCoefs));
        line(sb, "camDistCoefs", format(p.camDistCoefs));
        line(sb, "dhvoCoefs", format(p.dhvoCoefs));
        line(sb, "dhvoList", oneLine(p.dhvoList));
        line(sb, "enhanced3DParams", oneLine(p.enhanced3DParams));
        line(sb, "pgdData", format(p.pgdData));
        line(sb, "refLRDistLength", format(p.refLRDistLength));
        line(sb, "refLensPosition", format(p.refLensPosition));
        line(sb, "mirrorCalibDist", format(p.mirrorCalibDist));
        line(sb, "measuredVersion", String.valueOf(p.measuredVersion));
        return sb.toString().getBytes(UTF_8);
    }

    private static Map<String, String> readText(byte[] buf) {
        if (buf == null || buf.length == 0) {
            return null;
        }
        String[] lines = new String(buf, UTF_8).split("\n");
        if (!TEXT_FORMAT.equals(lines[0].trim())) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            int eq = line.indexOf('=');
            if (eq > 0) {
                values.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        return values;
    }

    private static Frame readFrame(Map<String, String> values) {
        int id = (int) number(values, "frame");
        if (id == Frame.CUSTOM_ID && values.containsKey("frameData")) {
            return Frame.readFrom(new ByteArrayInputStream(unhex(values.get("frameData"))));
        }
        return Frame.fromId(id);
    }

    private static float number(Map<String, String> values, String key) {
        String value = values.get(key);
        return value == null || value.length() == 0 ? 0f : Float.parseFloat(value);
    }

    private static String text(Map<String, String> values, String key, String fallback) {
        String value = values.get(key);
        return value == null ? fallback : value;
    }

    private static float[] row(String value, int size) {
        float[] result = new float[size];
        if (value != null && value.length() > 0) {
            String[] parts = value.split(",");
            for (int i = 0; i < size && i < parts.length; i++) {
                result[i] = Float.parseFloat(parts[i].trim());
            }
        }
        return result;
    }

    private static float[][] matrix(String value, int rows, int columns) {
        float[][] result = new float[rows][];
        String[] parts = value == null ? new String[0] : value.split(";");
        for (int i = 0; i < rows; i++) {
            result[i] = row(i < parts.length ? parts[i] : null, columns);
        }
        return result;
    }

    private static void line(StringBuilder sb, String key, String value) {
        sb.append(key).append('=').append(value).append('\n');
    }

    private static String oneLine(String value) {
        return value == null ? "" : value.replace('\r', ' ').replace('\n', ' ');
    }

    private static String format(float value) {
        return String.valueOf(value);
    }

    private static String format(float[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(format(values[i]));
        }
        return sb.toString();
    }

    private static String format(float[][] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                sb.append(';');
            }
            sb.append(format(values[i]));
        }
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] unhex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * The values of a display file under the names ASSettings stores them. The constructor also
     * fills the view fields inherited from BaseGLView.DisplayParams, so the object can be given to a
     * view's setDisplay as it is.
     */
    public static class DisplayParams extends BaseGLView.DisplayParams {
        public float horPitch;
        public float verPitch;
        public float angleError;
        public int filmType;
        public float h3Error;
        public float v3Error;
        public float shiftError;
        /**
         * Rows are {h1, h2, h3} and {h1_p, h2_p, h3_p}; vCoefs likewise.
         */
        public float[][] hCoefs;
        public float[][] vCoefs;
        /**
         * Rows are {s1, s2, s3, s4} and {a_p, b_p, c_p, d_p}.
         */
        public float[][] shiftCoefs;
        /**
         * Rows are {35, z1, z2, z3} and the same with _p.
         */
        public float[][] shiftDistCoefs;
        /**
         * Rows are {d1, d2} and {n_p, k_p}.
         */
        public float[][] camDistCoefs;
        /**
         * A, B, w1, w2, w3.
         */
        public float[] dhvoCoefs;
        public String dhvoList;
        public String enhanced3DParams;
        public float[] pgdData;
        public float refLRDistLength;
        public float[] refLensPosition;
        public float mirrorCalibDist;
        public int measuredVersion;

        /**
         * Arguments in the order ASSettings.getCalibrationParams passes them. On the view side the
         * pitches become horizontalPitch/verticalPitch (and width/height), angleError the
         * angleOffset, hCoefs/vCoefs the horizontal/verticalCoefficients, shiftCoefs the
         * scaleCoefficients, shiftDistCoefs the blendCoefficients, n_p the rightSlope, and
         * trackingParams is {mirrorCalibDist, d1}. mCoeff stays in the preferences only.
         */
        public DisplayParams(float horPitch, float verPitch, Frame frame, float angleError,
                             float camCoefD1, float camCoefD2,
                             float shiftCoef1, float shiftCoef2, float shiftCoef3, float shiftCoef4,
                             float hCoef1, float hCoef2, float hCoef3, float vCoef1, float vCoef2, float vCoef3,
                             float mCoeff,
                             float shiftDistZ1, float shiftDistZ2, float shiftDistZ3, float shiftDist35,
                             float h3Error, float v3Error, int filmType, float shiftError,
                             float hCoef1P, float hCoef2P, float hCoef3P, float vCoef1P, float vCoef2P, float vCoef3P,
                             float shiftCoefAP, float shiftCoefBP, float shiftCoefCP, float shiftCoefDP,
                             float camCoefNP, float camCoefKP,
                             float shiftDistZ1P, float shiftDistZ2P, float shiftDistZ3P, float shiftDist35P,
                             float aCoef, float bCoef, float wCoef1, float wCoef2, float wCoef3,
                             String dhvoList, String enhanced3DParams, float[] pgdData, float refLRDistLength,
                             float[] refLensPosition, float mirrorCalibDist, int measuredVersion) {
            this.horPitch = horPitch;
            this.verPitch = verPitch;
            this.frame = frame;
            this.angleError = angleError;
            this.filmType = filmType;
            this.h3Error = h3Error;
            this.v3Error = v3Error;
            this.shiftError = shiftError;
            this.hCoefs = new float[][]{{hCoef1, hCoef2, hCoef3}, {hCoef1P, hCoef2P, hCoef3P}};
            this.vCoefs = new float[][]{{vCoef1, vCoef2, vCoef3}, {vCoef1P, vCoef2P, vCoef3P}};
            this.shiftCoefs = new float[][]{{shiftCoef1, shiftCoef2, shiftCoef3, shiftCoef4},
                    {shiftCoefAP, shiftCoefBP, shiftCoefCP, shiftCoefDP}};
            this.shiftDistCoefs = new float[][]{{shiftDist35, shiftDistZ1, shiftDistZ2, shiftDistZ3},
                    {shiftDist35P, shiftDistZ1P, shiftDistZ2P, shiftDistZ3P}};
            this.camDistCoefs = new float[][]{{camCoefD1, camCoefD2}, {camCoefNP, camCoefKP}};
            this.dhvoCoefs = new float[]{aCoef, bCoef, wCoef1, wCoef2, wCoef3};
            this.dhvoList = dhvoList;
            this.enhanced3DParams = enhanced3DParams;
            this.pgdData = pgdData;
            this.refLRDistLength = refLRDistLength;
            this.refLensPosition = refLensPosition;
            this.mirrorCalibDist = mirrorCalibDist;
            this.measuredVersion = measuredVersion;

            this.horizontalPitch = horPitch;
            this.verticalPitch = verPitch;
            this.width = horPitch;
            this.height = verPitch;
            this.angleOffset = angleError;
            this.horizontalCoefficients = hCoefs;
            this.verticalCoefficients = vCoefs;
            this.scaleCoefficients = shiftCoefs;
            this.blendCoefficients = shiftDistCoefs;
            this.rightSlope = camCoefNP;
            this.trackingParams = new float[]{mirrorCalibDist, camCoefD1};
        }
    }
}
