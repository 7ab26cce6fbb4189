/*
 * Stores display calibration parameters in the app's private shared preferences and reads them
 * back, using keys that mostly come from string resources. Values arrive one at a time through the
 * setters, or all together through setDisplayFile. That method parses a qasc byte buffer with
 * OrientationUtils and writes every field through one editor. It also saves a custom
 * pixel-geometry frame to an internal file. It then looks for a 20-byte 3D calibration file named
 * by the device serial, downloading it on a worker thread while the caller polls for up to 30
 * seconds. getCalibrationParams gathers everything back into one DisplayParams, reloading a custom
 * frame from that internal file. Static helpers list qasc files, show an import dialog that ends
 * in setDisplayFile, and check licence expiry.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes display and calibration parameters in the application's shared preferences,
 * either set one by one or imported from a qasc (qCalibration Settings) file.
 */
public final class ASSettings {

    /**
     * Tag for the import dialog's log lines; getTag exposes it to the dialog's anonymous listener.
     */
    final private static String TAG = "ASSettings";

    public static String getTag() {return TAG; }

    /**
     * Separate tag for the "<dsp_" line logged when parameters are read and the ">dsp4pb_" line
     * logged by setDisplayForPlayback.
     */
    private static final String SETTINGS_LOG_TAG = "qas.st";
    /**
     * Internal-storage file holding a pixel-geometry header followed by a serialized Frame.
     * setDisplayFile and setDisplayForPlayback write it; getCalibrationParams reads it back.
     */
    private static final String PIXEL_GEOMETRY_FILE_NAME = "custompg.bin";

    /**
     * Needed on every access, because nearly every preference key is a string resource that must
     * be resolved through the context.
     */
    private final Context context;
    /**
     * Private preferences file named by R.string.appId; the nested LicenseChecker opens the same
     * file, so its keys share this namespace.
     */
    private final SharedPreferences prefs;

    /**
     * Literal key rather than a resource. It defaults to 1 when read, unlike the other
     * coefficients, which default to 0.
     */
    private final String M_COEFF_KEY = "MCoeff";

    /**
     * Holds the context for the object's whole life, because every getter and setter resolves its
     * key through it.
     */
    public ASSettings(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
    }

    /**
     * Turns a null result from parseModel into an empty string, so callers of getDisplayModel
     * never receive null.
     */
    private String decodeDisplayModel(byte[] buf) {
        String model = OrientationUtils.parseModel(context, buf);
        return model == null ? "" : model;
    }

    /**
     * Pairs keys[i] with fs[i] for every key, so fs must be at least as long as keys; for example
     * the 12 pgd keys need at least 12 values, or an ArrayIndexOutOfBoundsException stops
     * setDisplayFile before apply.
     */
    private void putFloatsByResId(SharedPreferences.Editor e, int[] keys, float[] fs) {
        for (int i = 0; i < keys.length; i ++)
            e.putFloat(context.getString(keys[i]), fs[i]);
    }

    /**
     * The shape of keys drives the loops: distcoef_keys is 2x2, so fs[0][0..1] and fs[1][0..1] are
     * written, and each row of fs must be at least as long as its key row.
     */
    private void putFloatMatrix(SharedPreferences.Editor e, int[][] keys, float[][] fs) {
        for (int i = 0; i < keys.length; i ++)
            for (int j = 0; j < keys[i].length; j ++)
                e.putFloat(context.getString(keys[i][j]), fs[i][j]);
    }

    /**
     * Used as a FilenameFilter body. It always returns false, so File.list yields an empty array
     * and the matches come back only through al. The text after the last dot is compared in lower
     * case, so "A.QASC" is accepted; a name with no dot is compared whole, because lastIndexOf
     * gives -1 and substring(0) keeps everything.
     */
    private static boolean acceptQascFile(ArrayList al, File dir, String name) {
        if (name.toLowerCase().substring(name.lastIndexOf('.') + 1).equals("qasc"))
            al.add(name);
        return false;
    }

    private boolean hasPreference(int keyResId) {
        // Tests only that the key exists, whatever value it holds, so a stored 0 still counts as
        // present.
        return prefs.contains(context.getString(keyResId));
    }

    /**
     * 正版验证 License validation
     */
    public static boolean isLicenseExpired(Context context){
        // A true result from telviro.LicenseChecker.isValid short-circuits to not expired;
        // otherwise the answer comes from the nested singleton, which latches expiry in
        // preferences.
        if (telviro.LicenseChecker.isValid())
            return false;
        return LicenseChecker.getInstance(context).isExpired();
    }



    // Getters
    // =========================================================================
    public float getAngleError() {
        // Returns 0 when the key has never been written; setDisplayFile fills it from the file's
        // angleError.
        return prefs.getFloat(context.getString(R.string.pref_angle_error), 0f);
    }
    public float getAngleErrorP() {
        // Reads the same key as getAngleError, so both always return the same value.
        return prefs.getFloat(context.getString(R.string.pref_angle_error), 0f);
    }

    public int getCameraQuality() {
        // Defaults to 50 while setCameraQuality has never been called.
        return prefs.getInt(context.getString(R.string.pref_cam_quality), 50);
    }
    public int getCameraQualityP() {
        // Same key and default as getCameraQuality.
        return prefs.getInt(context.getString(R.string.pref_cam_quality), 50);
    }

    public float[] getDHVOCoefs() {
        // Order a, b, w1, w2, w3 matches the indices used by setDHVOCoefs and dhvo_keys in
        // setDisplayFile.
        return new float[]{
            prefs.getFloat(context.getString(R.string.pref_acoef), 0f),
            prefs.getFloat(context.getString(R.string.pref_bcoef), 0f),
            prefs.getFloat(context.getString(R.string.pref_wcoef1), 0f),
            prefs.getFloat(context.getString(R.string.pref_wcoef2), 0f),
            prefs.getFloat(context.getString(R.string.pref_wcoef3), 0f)
        };
    }

    public String getDHVOList() {
        // The default is six comma-separated numbers; the string is returned as stored and is not
        // parsed here.
        return prefs.getString(context.getString(R.string.pref_dhvoList), "0,0,0,0,0,5");
    }

    public String getDisplayModel(int resId) {
        // Reads the raw resource's bytes and extracts the model name, returning an empty string
        // when none is found.
        return decodeDisplayModel(FileSaver.readRawResource(context, resId));
    }

    public String getDisplayModel(File qascFile) {
        // Same as the resource overload, but the bytes come from a qasc file on disk.
        return decodeDisplayModel(FileSaver.readFile(qascFile));
    }

    public float[] getDistCoefD() {
        // Two elements, d1 then d2, the same order setDistCoefD expects.
        return new float[]{
                prefs.getFloat(context.getString(R.string.pref_cam_coef_d1), 0f),
                prefs.getFloat(context.getString(R.string.pref_cam_coef_d2), 0f)
        };
    }

    public float getDistCoefD1() {

        return prefs.getFloat(context.getString(R.string.pref_cam_coef_d1), 0f);
    }

    public float getDistCoefD2() {
        return prefs.getFloat(context.getString(R.string.pref_cam_coef_d2), 0f);
    }

    public float getDistCoefKP() {
        return prefs.getFloat(context.getString(R.string.pref_cam_coef_k_p), 0f);
    }

    public float getDistCoefNP() {
        return prefs.getFloat(context.getString(R.string.pref_cam_coef_n_p), 0f);
    }

    public float getDistanceCoef() {
        return prefs.getFloat(context.getString(R.string.pref_dist_coef), 0f);
    }

    /**
     * Same key as getDistanceCoef.
     */
    public float getDistanceCoefP() {
        return prefs.getFloat(context.getString(R.string.pref_dist_coef), 0f);
    }

    public float[] getDistanceCoefs() {
        // Six elements: h1, h2, h3, then v1, v2, v3. setDistanceCoefs reads an array with this
        // same layout.
        return new float[] {
            prefs.getFloat(context.getString(R.string.pref_hcoef1), 0f),
            prefs.getFloat(context.getString(R.string.pref_hcoef2), 0f),
            prefs.getFloat(context.getString(R.string.pref_hcoef3), 0f),
            prefs.getFloat(context.getString(R.string.pref_vcoef1), 0f),
            prefs.getFloat(context.getString(R.string.pref_vcoef2), 0f),
            prefs.getFloat(context.getString(R.string.pref_vcoef3), 0f),
        };
    }

    public float[] getDistanceCoefsP() {
        // Same layout as getDistanceCoefs, but backed by the separate _p keys.
        return new float[] {
            prefs.getFloat(context.getString(R.string.pref_hcoef1_p), 0f),
            prefs.getFloat(context.getString(R.string.pref_hcoef2_p), 0f),
            prefs.getFloat(context.getString(R.string.pref_hcoef3_p), 0f),
            prefs.getFloat(context.getString(R.string.pref_vcoef1_p), 0f),
            prefs.getFloat(context.getString(R.string.pref_vcoef2_p), 0f),
            prefs.getFloat(context.getString(R.string.pref_vcoef3_p), 0f),
        };
    }

    public String getEnhanced3DParamsStr() {
        // Empty when unset; setDisplayFile overwrites it with the file's enhanced3DParams on every
        // import.
        return prefs.getString(context.getString(R.string.pref_enhanced3DParamsStr), "");
    }

    public int getFilmType() {
        // setDisplayFile stores the absolute value of the file's film type, so an imported value
        // is never negative.
        return prefs.getInt(context.getString(R.string.pref_film_type), 0);
    }

    public float getGoldenPointX() {
        return prefs.getFloat(context.getString(R.string.pref_golden_x), 0f);
    }

    public float getGoldenPointY() {
        return prefs.getFloat(context.getString(R.string.pref_golden_y), 0f);
    }

    public float getH3Error() {
        // setDisplayFile writes this only when adjusted is true; loadCalibrationFile goes through
        // ASAdjustmentView instead.
        return prefs.getFloat(context.getString(R.string.pref_h3_error), 0f);
    }

    public float getHPitchError() {
        return prefs.getFloat(context.getString(R.string.pref_hpitch_error), 0f);
    }

    /**
     * Defaults to 10 when no import or setter has stored a version.
     */
    public int getMeasuredVersion() { return prefs.getInt(context.getString(R.string.pref_measuredVersion), 10); }

    public float getMirrorCalibDist() {
        return prefs.getFloat(context.getString(R.string.pref_mirrorCalibDist), 0f);
    }
    public float getMirrorCalibPreferBrightness() {
        // Defaults to 1, unlike the other mirror values, which default to 0.
        return prefs.getFloat(context.getString(R.string.pref_mirrorCalibBrightness), 1f);
    }

    public float getMirrorEye(MirrorAxis axis) {
        // Uses literal keys. Z defaults to 35 while X and Y default to 0. A null axis throws
        // NullPointerException from the switch, and the default branch gives the compiler a return
        // on every path.
        switch (axis) {
            case X: return prefs.getFloat("s3EyeX", 0f);
            case Y: return prefs.getFloat("s3EyeY", 0f);
            case Z: return prefs.getFloat("s3EyeZ", 35f);
            default: return 0f;
        }
    }

    public float[] getPGDData() {
        // Twelve values: R, G, B x/y pairs for the first set, then for the second. This order
        // matches setPGDData and pgd_keys.
        return new float[] {
                prefs.getFloat(context.getString(R.string.pref_pgdRx1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdRy1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdGx1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdGy1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdBx1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdBy1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdRx2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdRy2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdGx2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdGy2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdBx2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdBy2), 0f),
        };
    }

    public int getPixelGeometry() {
        // 0 when unset. getCalibrationParams treats -1 as a custom frame and removes the key when
        // the id is unknown to Frame.
        return prefs.getInt(context.getString(R.string.pref_pixel_geom), 0);
    }

    public float getRefLRDistLength() {
        return prefs.getFloat(context.getString(R.string.pref_refLRDistLength), 0f);
    }

    public float[] getRefLensPosition() {
        // Two elements, X then Y, matching setRefLensPosition.
        return new float[] {
                prefs.getFloat(context.getString(R.string.pref_refLensPositionX), 0f),
                prefs.getFloat(context.getString(R.string.pref_refLensPositionY), 0f),
        };
    }

    public int getSelectedRainbowBox() {
        return prefs.getInt(context.getString(R.string.pref_rainbow_box_position), 0);
    }

    public String getServerAddress() {
        // Empty string when no address has been stored.
        return prefs.getString(context.getString(R.string.pref_server_ip_address), "");
    }

    public float[] getShiftCoefs() {
        // Five elements. Index 4 is MCoeff with a default of 1; setShiftCoefs writes index 4 back
        // to MCoeff, so arrays round-tripped through it need five entries.
        return new float[] {
                prefs.getFloat(context.getString(R.string.pref_shift_coef1), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_coef2), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_coef3), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_coef4), 0f),
                prefs.getFloat(M_COEFF_KEY, 1f),
        };
    }

    public float[] getShiftCoefsP() {
        // Four elements only; MCoeff is not part of the _p set.
        return new float[] {
                prefs.getFloat(context.getString(R.string.pref_shift_coef_a_p), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_coef_b_p), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_coef_c_p), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_coef_d_p), 0f),
        };
    }

    public float[] getShiftDistCoefs() {
        // Index 0 is the "35" key and indices 1 to 3 are z1 to z3, the same order as
        // setShiftDistCoefs and dscoef_keys.
        return new float[] {
                prefs.getFloat(context.getString(R.string.pref_shift_dist_35), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_dist_z1), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_dist_z2), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_dist_z3), 0f),
        };
    }

    public float[] getShiftDistCoefsP() {
        // Same order as getShiftDistCoefs, using the _p keys.
        return new float[] {
                prefs.getFloat(context.getString(R.string.pref_shift_dist_35_p), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_dist_z1_p), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_dist_z2_p), 0f),
                prefs.getFloat(context.getString(R.string.pref_shift_dist_z3_p), 0f),
        };
    }

    public float getShiftError() {
        return prefs.getFloat(context.getString(R.string.pref_shift_error), 0f);
    }

    public float getV3Error() {
        return prefs.getFloat(context.getString(R.string.pref_v3_error), 0f);
    }

    public float getVPitchError() {
        return prefs.getFloat(context.getString(R.string.pref_vpitch_error), 0f);
    }

    public float getViewCoef() {
        // Reset to 0 by every setDisplayFile import.
        return prefs.getFloat(context.getString(R.string.pref_view_coef), 0f);
    }

    public float getViewCoefP() {
        // Same key as getViewCoef.
        return prefs.getFloat(context.getString(R.string.pref_view_coef), 0f);
    }

    public float getViewOffset() {
        // setDisplayFile resets this to 0; setDisplayForPlayback stores the value passed to it.
        return prefs.getFloat(context.getString(R.string.pref_view_offset), 0f);
    }

    public float getViewOffsetP() {
        // Same key as getViewOffset.
        return prefs.getFloat(context.getString(R.string.pref_view_offset), 0f);
    }

    public boolean get_Calibrate_flag(){
        // Written only by set_Calibrate_flag; false when unset.
        return prefs.getBoolean(context.getString(R.string.calibrate_flag), false);
    }

    /**
     * 获取当前的qasc标定情况
     * @return 返回qasc标定的值0 没有，1有qasc文件，2 有3d标定
     */
    public int get_qasc_status(){
        // hasDisplay is the gate. Display keys present with the 3D flag true gives 2, display keys
        // alone give 1, and a true 3D flag without the display keys still gives 0.
        boolean bqasc = hasDisplay();
        boolean b3dparam = have_CalibrationParam();
        if(bqasc && b3dparam)
            return 2;
        else if(bqasc)
            return 1;
        else
            return 0;
    }

    public OrientationUtils.DisplayParams getCalibrationParams() {
        // Each stored pitch has its error term added, so callers get the corrected value; for
        // example a hor_pitch of 5.0 with an hpitch_error of 0.02 yields 5.02.
        float horPitch = prefs.getFloat(context.getString(R.string.pref_hor_pitch), 0f)
                + prefs.getFloat(context.getString(R.string.pref_hpitch_error), 0f);
        float verPitch = prefs.getFloat(context.getString(R.string.pref_ver_pitch), 0f)
                + prefs.getFloat(context.getString(R.string.pref_vpitch_error), 0f);
        float viewOffset = prefs.getFloat(context.getString(R.string.pref_view_offset), 0f);
        float distCoef = prefs.getFloat(context.getString(R.string.pref_dist_coef), 0f);
        float viewCoef = prefs.getFloat(context.getString(R.string.pref_view_coef), 0f);

        float camCoefD1 = prefs.getFloat(context.getString(R.string.pref_cam_coef_d1), 0f);
        float camCoefD2 = prefs.getFloat(context.getString(R.string.pref_cam_coef_d2), 0f);

        float dscoef1   = prefs.getFloat(context.getString(R.string.pref_shift_coef1), 0f);
        float dscoef2   = prefs.getFloat(context.getString(R.string.pref_shift_coef2), 0f);
        float dscoef3   = prefs.getFloat(context.getString(R.string.pref_shift_coef3), 0f);
        float dscoef4   = prefs.getFloat(context.getString(R.string.pref_shift_coef4), 0f);
        // Same default of 1 as getShiftCoefs index 4, so a file that never set MCoeff multiplies
        // by one rather than by zero.
        float mCoeff    = prefs.getFloat(M_COEFF_KEY, 1f);
        float sssz1     = prefs.getFloat(context.getString(R.string.pref_shift_dist_z1), 0f);
        float sssz2     = prefs.getFloat(context.getString(R.string.pref_shift_dist_z2), 0f);
        float sssz3     = prefs.getFloat(context.getString(R.string.pref_shift_dist_z3), 0f);
        float sss35     = prefs.getFloat(context.getString(R.string.pref_shift_dist_35), 0f);

        float hcoef1    = prefs.getFloat(context.getString(R.string.pref_hcoef1), 0f);
        float hcoef2    = prefs.getFloat(context.getString(R.string.pref_hcoef2), 0f);
        float hcoef3    = prefs.getFloat(context.getString(R.string.pref_hcoef3), 0f);
        float vcoef1    = prefs.getFloat(context.getString(R.string.pref_vcoef1), 0f);
        float vcoef2    = prefs.getFloat(context.getString(R.string.pref_vcoef2), 0f);
        float vcoef3    = prefs.getFloat(context.getString(R.string.pref_vcoef3), 0f);

        float acoef     = prefs.getFloat(context.getString(R.string.pref_acoef), 0f);
        float bcoef     = prefs.getFloat(context.getString(R.string.pref_bcoef), 0f);
        float wcoef1    = prefs.getFloat(context.getString(R.string.pref_wcoef1), 0f);
        float wcoef2    = prefs.getFloat(context.getString(R.string.pref_wcoef2), 0f);
        float wcoef3    = prefs.getFloat(context.getString(R.string.pref_wcoef3), 0f);

        float pgdDataArr[] = new float[] {
                prefs.getFloat(context.getString(R.string.pref_pgdRx1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdRy1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdGx1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdGy1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdBx1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdBy1), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdRx2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdRy2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdGx2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdGy2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdBx2), 0f),
                prefs.getFloat(context.getString(R.string.pref_pgdBy2), 0f),
        };

        // Same default as getDHVOList, so both paths agree when the key is missing.
        String dhvoList  = prefs.getString(context.getString(R.string.pref_dhvoList), "0,0,0,0,0,5");
        String enh3DPStr = prefs.getString(context.getString(R.string.pref_enhanced3DParamsStr), "");
        float refLRDistLen = prefs.getFloat(context.getString(R.string.pref_refLRDistLength), 0f);
        float mirrorCalibD = prefs.getFloat(context.getString(R.string.pref_mirrorCalibDist), 0f);
        int measuredVersion = prefs.getInt(context.getString(R.string.pref_measuredVersion), 10);

        float refLensPos[] = new float[] {
                prefs.getFloat(context.getString(R.string.pref_refLensPositionX), 0f),
                prefs.getFloat(context.getString(R.string.pref_refLensPositionY), 0f),
        };

        float h3_error = prefs.getFloat(context.getString(R.string.pref_h3_error), 0f);
        float v3_error = prefs.getFloat(context.getString(R.string.pref_v3_error), 0f);
        int filmtype   = prefs.getInt(context.getString(R.string.pref_film_type), 0);
        float shifterror = prefs.getFloat(context.getString(R.string.pref_shift_error), 0f);

        float hcoef1_p   = prefs.getFloat(context.getString(R.string.pref_hcoef1_p), 0f);
        float hcoef2_p   = prefs.getFloat(context.getString(R.string.pref_hcoef2_p), 0f);
        float hcoef3_p   = prefs.getFloat(context.getString(R.string.pref_hcoef3_p), 0f);
        float vcoef1_p   = prefs.getFloat(context.getString(R.string.pref_vcoef1_p), 0f);
        float vcoef2_p   = prefs.getFloat(context.getString(R.string.pref_vcoef2_p), 0f);
        float vcoef3_p   = prefs.getFloat(context.getString(R.string.pref_vcoef3_p), 0f);

        float scoefA_p   = prefs.getFloat(context.getString(R.string.pref_shift_coef_a_p), 0f);
        float scoefB_p   = prefs.getFloat(context.getString(R.string.pref_shift_coef_b_p), 0f);
        float scoefC_p   = prefs.getFloat(context.getString(R.string.pref_shift_coef_c_p), 0f);
        float scoefD_p   = prefs.getFloat(context.getString(R.string.pref_shift_coef_d_p), 0f);

        float camCoefNP  = prefs.getFloat(context.getString(R.string.pref_cam_coef_n_p), 0f);
        float camCoefKP  = prefs.getFloat(context.getString(R.string.pref_cam_coef_k_p), 0f);


        float sssz1_p   = prefs.getFloat(context.getString(R.string.pref_shift_dist_z1_p), 0f);
        float sssz2_p   = prefs.getFloat(context.getString(R.string.pref_shift_dist_z2_p), 0f);
        float sssz3_p   = prefs.getFloat(context.getString(R.string.pref_shift_dist_z3_p), 0f);
        float sss35_p   = prefs.getFloat(context.getString(R.string.pref_shift_dist_35_p), 0f);

        int pixelGeometryId =
                prefs.getInt(context.getString(R.string.pref_pixel_geom), 0);
        Frame frame;
        // -1 marks a custom pixel geometry stored in a private file
        if (-1 == pixelGeometryId) {
            // The file begins with the header written by pixelGeometryHeader; skipHeader must run
            // first so readFrom starts at the frame bytes.
            ByteArrayInputStream stream = new ByteArrayInputStream(FileSaver.readInternalFile(context, PIXEL_GEOMETRY_FILE_NAME));
            FileSaver.skipHeader(stream);
            frame = Frame.readFrom(stream);
        } else {
            try {
                // An id that Frame does not know throws IllegalArgumentException. The key is then
                // removed, so hasDisplay turns false afterwards, and geometry 0 is used for this
                // call.
                frame = Frame.fromId(pixelGeometryId);
            } catch (IllegalArgumentException e) {
                prefs.edit().remove(context.getString(R.string.pref_pixel_geom)).apply();
                frame = Frame.fromId(0);
            }
        }
        // Logs the chosen frame's name, so the log shows which geometry, stored or fallback, was
        // used.
        Log.i(SETTINGS_LOG_TAG, ("<dsp_"+frame.getName()));

        // Arguments are positional and must follow the DisplayParams constructor order exactly;
        // the angle error comes from getAngleError.
        return new OrientationUtils.DisplayParams(horPitch, verPitch, frame, getAngleError(), camCoefD1, camCoefD2,
                dscoef1, dscoef2, dscoef3, dscoef4,
                hcoef1,hcoef2,hcoef3,vcoef1,vcoef2,vcoef3,
                mCoeff,
                sssz1,sssz2,sssz3,sss35,
                h3_error,v3_error, filmtype, shifterror,
                hcoef1_p,hcoef2_p,hcoef3_p,vcoef1_p,vcoef2_p,vcoef3_p,
                scoefA_p,scoefB_p, scoefC_p, scoefD_p, camCoefNP, camCoefKP,
                sssz1_p, sssz2_p, sssz3_p, sss35_p,
                acoef, bcoef, wcoef1, wcoef2, wcoef3, dhvoList,
                enh3DPStr, pgdDataArr, refLRDistLen, refLensPos, mirrorCalibD, measuredVersion);
    }

    // Setters
    // =========================================================================
    public void setAngleError(float angleError) {
        // Like most setters here, it commits through apply, which updates the in-memory map at
        // once and writes to disk in the background.
        prefs.edit().putFloat(context.getString(R.string.pref_angle_error), angleError).apply();
    }
    public void setCamCoefNP(float coef) {
        prefs.edit().putFloat(context.getString(R.string.pref_cam_coef_n_p), coef).apply();
    }

    public void setDHVOCoefs(float[] coefs) {
        // Each value uses its own editor and apply. An array shorter than five throws after the
        // earlier values were already applied, leaving a partial write.
        prefs.edit().putFloat(context.getString(R.string.pref_acoef), coefs[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_bcoef), coefs[1]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_wcoef1), coefs[2]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_wcoef2), coefs[3]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_wcoef3), coefs[4]).apply();
    }

    public void setCamCoefD1(float coef) {
        prefs.edit().putFloat(context.getString(R.string.pref_cam_coef_d1), coef).apply();
    }

    public void setFilmType(int filmType) {
        prefs.edit().putInt(context.getString(R.string.pref_film_type), filmType).apply();
    }

    public void setMeasuredVersion(int measuredVersion) {
        prefs.edit().putInt(context.getString(R.string.pref_measuredVersion), measuredVersion).apply();
    }

    public void setDHVOList(String dhvoList) {
        prefs.edit().putString(context.getString(R.string.pref_dhvoList), dhvoList).apply();
    }

    public void setDistCoefD(float[] coefs) {
        // Needs at least two values; d1 is applied before a short array fails on d2.
        prefs.edit().putFloat(context.getString(R.string.pref_cam_coef_d1), coefs[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_cam_coef_d2), coefs[1]).apply();
    }

    public void setCamCoefD2(float coef) {
        prefs.edit().putFloat(context.getString(R.string.pref_cam_coef_d2), coef).apply();
    }

    public void setCamCoefKP(float coef) {
        prefs.edit().putFloat(context.getString(R.string.pref_cam_coef_k_p), coef).apply();
    }

    public void setPGDData(float[] pgd) {
        // Needs twelve values, in the order returned by getPGDData.
        prefs.edit().putFloat(context.getString(R.string.pref_pgdRx1), pgd[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdRy1), pgd[1]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdGx1), pgd[2]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdGy1), pgd[3]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdBx1), pgd[4]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdBy1), pgd[5]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdRx2), pgd[6]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdRy2), pgd[7]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdGx2), pgd[8]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdGy2), pgd[9]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdBx2), pgd[10]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_pgdBy2), pgd[11]).apply();
    }

    public void setDistanceCoef(float distanceCoef) {
        prefs.edit().putFloat(context.getString(R.string.pref_dist_coef), distanceCoef).apply();
    }

    public void setDistanceCoefs(float[] coefs) {
        // Index layout h1, h2, h3, v1, v2, v3, the same as getDistanceCoefs.
        prefs.edit().putFloat(context.getString(R.string.pref_hcoef1), coefs[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_hcoef2), coefs[1]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_hcoef3), coefs[2]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_vcoef1), coefs[3]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_vcoef2), coefs[4]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_vcoef3), coefs[5]).apply();
    }

    public void setDistanceCoefsP(float[] coefs) {
        // Same layout as setDistanceCoefs, but writes the _p keys.
        prefs.edit().putFloat(context.getString(R.string.pref_hcoef1_p), coefs[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_hcoef2_p), coefs[1]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_hcoef3_p), coefs[2]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_vcoef1_p), coefs[3]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_vcoef2_p), coefs[4]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_vcoef3_p), coefs[5]).apply();
    }

    public void setEnhanced3DParamsStr(String enhanced3DParamsStr) {
        prefs.edit().putString(context.getString(R.string.pref_enhanced3DParamsStr),
                enhanced3DParamsStr).apply();
    }

    public void setGoldenPointX(float x) {
        prefs.edit().putFloat(context.getString(R.string.pref_golden_x), x).apply();
    }

    public void setGoldenPointY(float y) {
        prefs.edit().putFloat(context.getString(R.string.pref_golden_y), y).apply();
    }

    public void setH3Error(float h3Error) {
        prefs.edit().putFloat(context.getString(R.string.pref_h3_error), h3Error).apply();
    }

    public void setHPitchError(float hPitchError) {
        prefs.edit().putFloat(context.getString(R.string.pref_hpitch_error), hPitchError).apply();
    }

    public void setMirrorCalibDist(float mirrorCalibDist){
        prefs.edit().putFloat(context.getString(R.string.pref_mirrorCalibDist), mirrorCalibDist).apply();
    }

    public void setMirrorCalibBrightness(float br){
        prefs.edit().putFloat(context.getString(R.string.pref_mirrorCalibBrightness), br).apply();
    }

    public void setMirrorEye(MirrorAxis axis, float s3Eye) {
        switch (axis) {
            // Literal keys match getMirrorEye. An unknown axis writes nothing, and a null axis
            // throws from the switch.
            case X: prefs.edit().putFloat("s3EyeX", s3Eye).apply(); break;
            case Y: prefs.edit().putFloat("s3EyeY", s3Eye).apply(); break;
            case Z: prefs.edit().putFloat("s3EyeZ", s3Eye).apply(); break;
        }
    }

    public void setMirrorSFeatures(String str) {
        // Only strings starting with "VendorBrand" are stored. substring(11) drops exactly that
        // 11-character prefix, so "VendorBrandXYZ" stores "XYZ"; any other string is ignored.
        if (str.startsWith("VendorBrand")) {
            prefs.edit().putString("kS4FeaturesDescription", str.substring(11)).apply();
        }
    }

    public void setPixelGeometry(int id) {
        // Stores only the id. Setting -1 here does not create the custom geometry file that
        // getCalibrationParams will then try to read.
        prefs.edit().putInt(context.getString(R.string.pref_pixel_geom), id).apply();
    }

    public void setRefLRDistLength(float refDistLength) {
        prefs.edit().putFloat(context.getString(R.string.pref_refLRDistLength), refDistLength).apply();
    }
    public void setRefLensPosition(float[] refLensPos) {
        prefs.edit().putFloat(context.getString(R.string.pref_refLensPositionX), refLensPos[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_refLensPositionY), refLensPos[1]).apply();
    }

    public void setSelectedRainbowBox(int rainbowBoxPosition) {
        prefs.edit().putInt(context.getString(R.string.pref_rainbow_box_position), rainbowBoxPosition).apply();
    }

    public void setServerAddress(String serverAddress) {
        prefs.edit().putString(context.getString(R.string.pref_server_ip_address), serverAddress).apply();
    }
    public void set_Calibrate_flag(boolean flag){
        // Uses one editor and one apply; it is the only writer of the flag read by
        // get_Calibrate_flag.
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(context.getString(R.string.calibrate_flag), flag);
        e.apply();
    }

    public void setShiftCoefs(float[] coefs) {
        // Five values are required, and index 4 goes to the literal MCoeff key.
        prefs.edit().putFloat(context.getString(R.string.pref_shift_coef1), coefs[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_coef2), coefs[1]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_coef3), coefs[2]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_coef4), coefs[3]).apply();
        prefs.edit().putFloat(M_COEFF_KEY, coefs[4]).apply();
    }

    public void setShiftCoefsP(float[] coefs) {
        prefs.edit().putFloat(context.getString(R.string.pref_shift_coef_a_p), coefs[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_coef_b_p), coefs[1]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_coef_c_p), coefs[2]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_coef_d_p), coefs[3]).apply();
    }

    public void setShiftDistCoefs(float[] coefs) {
        // Index 0 is the "35" key, followed by z1, z2, z3.
        prefs.edit().putFloat(context.getString(R.string.pref_shift_dist_35), coefs[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_dist_z1), coefs[1]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_dist_z2), coefs[2]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_dist_z3), coefs[3]).apply();
    }

    public void setShiftDistCoefsP(float[] coefs) {
        prefs.edit().putFloat(context.getString(R.string.pref_shift_dist_35_p), coefs[0]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_dist_z1_p), coefs[1]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_dist_z2_p), coefs[2]).apply();
        prefs.edit().putFloat(context.getString(R.string.pref_shift_dist_z3_p), coefs[3]).apply();
    }

    public void setShiftError(float shiftError) {
        prefs.edit().putFloat(context.getString(R.string.pref_shift_error), shiftError).apply();
    }

    public void setV3Error(float v3Error) {
        prefs.edit().putFloat(context.getString(R.string.pref_v3_error), v3Error).apply();
    }

    public void setVPitchError(float vPitchError) {
        prefs.edit().putFloat(context.getString(R.string.pref_vpitch_error), vPitchError).apply();
    }

    public void setViewCoef(float value) {
        prefs.edit().putFloat(context.getString(R.string.pref_view_coef), value).apply();
    }

    public void setViewOffset(float viewOffset) {
        prefs.edit().putFloat(context.getString(R.string.pref_view_offset), viewOffset).apply();
    }

    // Other Methods
    // =========================================================================
    public boolean hasDisplay() {
        // Only the two pitches and the geometry id are required. setDisplayFile and
        // setDisplayForPlayback write all three, while removal of the geometry key makes this
        // false.
        return hasPreference(R.string.pref_hor_pitch) && hasPreference(R.string.pref_ver_pitch)
                && hasPreference(R.string.pref_pixel_geom);
    }

    public boolean have_CalibrationParam(){
        // Set to true by loadCalibrationFile; nothing in this class clears it.
        return prefs.getBoolean(context.getString(R.string.pref_CalibrationParam), false);
    }

    public boolean isAdjusted() {
        // setDisplayFile writes both keys on every successful parse, so this is true after any
        // import.
        return hasPreference(R.string.pref_angle_error) && hasPreference(R.string.pref_view_offset);
    }

    public List<File> scanDirectory(String ext, File dir) {
        return FileSaver.listFiles(ext, dir);
    }

    public List<File> scanRecursive(final String ext, File rootDir) {
        final List<File> files = new ArrayList<>();
        // Without read-storage permission the list comes back empty instead of failing.
        if (FileSaver.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
            FileSaver.walk(ext, rootDir, new FileSaver.FileVisitor() {
                @Override
                public boolean visit(File file) {
                    files.add(file);
                    return false;
                }
            });
        }
        return files;
    }

    public void setCameraQuality(int quality) {
        prefs.edit().putInt(context.getString(R.string.pref_cam_quality), quality).apply();
    }

    public boolean setDisplayFile(int resId) {
        // Defaults both flags to false, so the error terms are not imported and hcoef2, vcoef2 and
        // shift coefs 1 and 3 keep their stored values.
        return setDisplayFile(FileSaver.readRawResource(context, resId), false, false);
    }

    public boolean setDisplayFile(int resId, boolean adjusted) {
        return setDisplayFile(FileSaver.readRawResource(context, resId), adjusted, false);
    }

    public boolean setDisplayFile(int resId, boolean adjusted, boolean shiftCoefs) {
        return setDisplayFile(FileSaver.readRawResource(context, resId), adjusted, shiftCoefs);
    }

    public boolean setDisplayFile(File qascFile) {
        return setDisplayFile(FileSaver.readFile(qascFile), false, false);
    }

    public boolean setDisplayFile(File qascFile, boolean adjusted) {
        return setDisplayFile(FileSaver.readFile(qascFile), adjusted, false);
    }

    public boolean setDisplayFile(File qascFile, boolean adjusted, boolean shiftCoefs) {
        return setDisplayFile(FileSaver.readFile(qascFile), adjusted, shiftCoefs);
    }

    public boolean setDisplayFile(byte[] buf, boolean adjusted, boolean shiftCoefs) {
        // A null parse result means nothing is written and false is returned.
        OrientationUtils.DisplayParams displayParams = OrientationUtils.parseDisplayParams(context, buf);

        if (displayParams != null) {
            SharedPreferences.Editor e = prefs.edit();
            e.putFloat(context.getString(R.string.pref_hor_pitch), displayParams.horPitch);
            e.putFloat(context.getString(R.string.pref_ver_pitch), displayParams.verPitch);
            e.putFloat(context.getString(R.string.pref_angle_error), displayParams.angleError);
            // View offset, distance coefficient and view coefficient are reset to 0 on every
            // import, discarding earlier manual values.
            e.putFloat(context.getString(R.string.pref_view_offset), 0f);
            e.putFloat(context.getString(R.string.pref_dist_coef), 0f);
            e.putFloat(context.getString(R.string.pref_view_coef), 0f);
            e.putInt(context.getString(R.string.pref_pixel_geom), displayParams.frame.getId());

            // A negative film type is stored as its absolute value; -2 becomes 2.
            e.putInt(context.getString(R.string.pref_film_type), Math.abs(displayParams.filmType));

            // When adjusted is false the previously stored h3, v3 and shift errors stay as they
            // were.
            if (adjusted) {
                e.putFloat(context.getString(R.string.pref_h3_error), displayParams.h3Error);
                e.putFloat(context.getString(R.string.pref_v3_error), displayParams.v3Error);
                e.putFloat(context.getString(R.string.pref_shift_error), displayParams.shiftError);
            }
                e.putString(context.getString(R.string.pref_dhvoList), displayParams.dhvoList);
                e.putString(context.getString(R.string.pref_enhanced3DParamsStr), displayParams.enhanced3DParams);
                e.putFloat(context.getString(R.string.pref_refLRDistLength), displayParams.refLRDistLength);
                e.putFloat(context.getString(R.string.pref_mirrorCalibDist), displayParams.mirrorCalibDist);

                int hcoef_keys[] =
                        {R.string.pref_hcoef1, R.string.pref_hcoef2, R.string.pref_hcoef3,
                                R.string.pref_hcoef1_p,R.string.pref_hcoef2_p,R.string.pref_hcoef3_p};
                int vcoef_keys[] =
                        {R.string.pref_vcoef1, R.string.pref_vcoef2, R.string.pref_vcoef3,
                                R.string.pref_vcoef1_p, R.string.pref_vcoef2_p, R.string.pref_vcoef3_p};
                int shiftcoef_keys[] =
                        {R.string.pref_shift_coef1, R.string.pref_shift_coef2, R.string.pref_shift_coef3, R.string.pref_shift_coef4,
                                R.string.pref_shift_coef_a_p, R.string.pref_shift_coef_b_p,R.string.pref_shift_coef_c_p,R.string.pref_shift_coef_d_p};
                // Row 0 holds the base d1/d2 keys and row 1 the n_p/k_p keys, so camDistCoefs
                // needs two rows of at least two values.
                int distcoef_keys[][] = {
                        {R.string.pref_cam_coef_d1,R.string.pref_cam_coef_d2},
                        {R.string.pref_cam_coef_n_p,R.string.pref_cam_coef_k_p}};
                // Row 0 holds the base 35/z1/z2/z3 keys and row 1 their _p twins, so
                // shiftDistCoefs needs two rows of at least four values.
                int dscoef_keys[][] =  {
                        {R.string.pref_shift_dist_35, R.string.pref_shift_dist_z1,R.string.pref_shift_dist_z2,R.string.pref_shift_dist_z3},
                        {R.string.pref_shift_dist_35_p, R.string.pref_shift_dist_z1_p,R.string.pref_shift_dist_z2_p,R.string.pref_shift_dist_z3_p},
                };
                int dhvo_keys[] = { R.string.pref_acoef, R.string.pref_bcoef,
                        R.string.pref_wcoef1, R.string.pref_wcoef2, R.string.pref_wcoef3 };
                // Order matches getPGDData, so pgdData[i] lands where getPGDData will return it.
                int pgd_keys[] = { R.string.pref_pgdRx1, R.string.pref_pgdRy1, R.string.pref_pgdGx1, R.string.pref_pgdGy1,
                        R.string.pref_pgdBx1, R.string.pref_pgdBy1, R.string.pref_pgdRx2, R.string.pref_pgdRy2,
                        R.string.pref_pgdGx2, R.string.pref_pgdGy2, R.string.pref_pgdBx2, R.string.pref_pgdBy2 };
                int refLensPos_keys[] = { R.string.pref_refLensPositionX, R.string.pref_refLensPositionY };

                // adjusted wins when both flags are true and zeroes these four keys. shiftCoefs
                // copies them from row 0 of the file. With neither flag set, the four keys keep
                // their old values.
                if (adjusted) {
                    e.putFloat(context.getString(R.string.pref_hcoef2), 0 );
                    e.putFloat(context.getString(R.string.pref_vcoef2), 0 );
                    e.putFloat(context.getString(R.string.pref_shift_coef1), 0 );
                    e.putFloat(context.getString(R.string.pref_shift_coef3), 0 );

                } else if(shiftCoefs){
                    e.putFloat(context.getString(R.string.pref_hcoef2), displayParams.hCoefs[0][1] );
                    e.putFloat(context.getString(R.string.pref_vcoef2), displayParams.vCoefs[0][1] );
                    e.putFloat(context.getString(R.string.pref_shift_coef1), displayParams.shiftCoefs[0][0] );
                    e.putFloat(context.getString(R.string.pref_shift_coef3), displayParams.shiftCoefs[0][2] );
                }

                // These five values come from row 0 on every import, whatever the flags.
                e.putFloat(context.getString(R.string.pref_hcoef1), displayParams.hCoefs[0][0] );
                e.putFloat(context.getString(R.string.pref_vcoef1), displayParams.vCoefs[0][0]  );
                e.putFloat(context.getString(R.string.pref_hcoef3), displayParams.hCoefs[0][2] );
                e.putFloat(context.getString(R.string.pref_vcoef3), displayParams.vCoefs[0][2] );
                e.putFloat(context.getString(R.string.pref_shift_coef2), displayParams.shiftCoefs[0][1]);

                // Each array must be at least as long as its key table: 5, 12 and 2 values.
                putFloatsByResId(e, dhvo_keys, displayParams.dhvoCoefs);
                putFloatsByResId(e, pgd_keys, displayParams.pgdData);
                putFloatsByResId(e, refLensPos_keys, displayParams.refLensPosition);

                // Row 0 of each matrix goes to the base keys and row 1 to the _p keys.
                e.putInt(context.getString(R.string.pref_measuredVersion), displayParams.measuredVersion);
                putFloatMatrix(e, dscoef_keys, displayParams.shiftDistCoefs);
                putFloatMatrix(e, distcoef_keys, displayParams.camDistCoefs);


            // The file holds the pixelGeometryHeader bytes for this id, then the frame itself.
            // getCalibrationParams removes that header with skipHeader before Frame.readFrom. A
            // write failure is only printed, and the preferences below are still applied.
            if (displayParams.frame.needsCustomFile()) {
                // An IOException is only printed. The preferences, including the new geometry id,
                // are still applied, and the old file is left in place.
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bos.write(FileSaver.pixelGeometryHeader(displayParams.frame.getId()));
                    displayParams.frame.writeTo(bos);
                    FileSaver.writeInternalFile(context, PIXEL_GEOMETRY_FILE_NAME, bos.toByteArray());
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            // The geometry file is written before apply, so once the new id is visible the file
            // already holds the matching frame. Afterwards fetchCalibrationFile runs on this
            // thread and may block for up to 30 seconds; its result is ignored, so the return
            // value reflects only the parse.
            e.apply();

            //当qasc参数设置完后，把3d标定参数设置一下
            fetchCalibrationFile();//3D标定参数
        }

        // True means the qasc data parsed and its preferences were applied, whether or not the 3D
        // calibration step succeeded.
        return displayParams != null;
    }

    public void setDisplayForPlayback(float horizontalPitch, float verticalPitch, float viewOffset,
                                      Frame frame) {
        // Minus signs become underscores in the log tag text; for example -0.5 shows as
        // "_0.500000".
        Log.i(SETTINGS_LOG_TAG, String.format(">dsp4pb_%f_%f_%f",
                horizontalPitch, verticalPitch, viewOffset).replace('-', '_'));
        // Only the pitches, view offset and geometry id are replaced; the error terms and
        // coefficients from the last import are kept.
        SharedPreferences.Editor e = prefs.edit();
        e.putFloat(context.getString(R.string.pref_hor_pitch), horizontalPitch);
        e.putFloat(context.getString(R.string.pref_ver_pitch), verticalPitch);
        e.putFloat(context.getString(R.string.pref_view_offset), viewOffset);
        e.putInt(context.getString(R.string.pref_pixel_geom), frame.getId());

        // Same header-then-frame layout as setDisplayFile, so getCalibrationParams can read either
        // writer's file.
        if (frame.needsCustomFile()) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bos.write(FileSaver.pixelGeometryHeader(frame.getId()));
                frame.writeTo(bos);
                FileSaver.writeInternalFile(context, PIXEL_GEOMETRY_FILE_NAME, bos.toByteArray());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        e.apply();

    }

    //region 3D calibration download
    private static boolean downloadToFile(String fileUrl) {
        // Success needs a positive content length, a non-null stream and, after writing, a target
        // file of exactly 20 bytes. An unknown length (-1) returns false before anything is
        // written. Any exception is logged and returns false.
        try {
            // 1. 获取下载目录
            String downloadDir = Environment.getExternalStorageDirectory() + "/Documents/SSV3dData";
            URL url = new URL(fileUrl);
            // 2. 建立网络连接
            URLConnection conn = url.openConnection();
            conn.connect();
            try (InputStream is = conn.getInputStream()) {
            int fileLength = conn.getContentLength(); // 获取文件总长度（用于进度）
            if(fileLength <= 0) {return false;}
            if(is == null)     {return false;}
            File targetFile = new File(downloadDir);
            // The directory is created on demand; a failed mkdirs surfaces as an exception from
            // FileOutputStream, which returns false.
            if (!targetFile.exists())
                targetFile.mkdirs();
            // 3. 写入本地文件
            try (FileOutputStream fos = new FileOutputStream(
                    downloadDir + "/3d_calib_param_for_unity.txt")) {
            // FileOutputStream truncates an existing file, so each download replaces the previous
            // contents.
            byte[] buff = new byte[1024];
            int downloaded = 0; // 已下载字节数
            int len;

            // 4. 循环读取数据+更新进度
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len); // 写入本地文件
                downloaded += len;       // 累计已下载字节数

                // 计算真实进度（基于实际文件长度）
                int progress = (int)(((float)downloaded / fileLength) * 100);
                // Progress uses float division so that 10 of 20 bytes gives 50 rather than 0; the
                // value is only logged.
                Log.i("DOWNLOAD", "download 进度:" + progress);
            }
            }
            Log.i("DOWNLOAD", "download success");
            // 5. 关闭流
            }

            File file = new File(downloadDir + "/3d_calib_param_for_unity.txt");
            if (!file.exists()) return false;
            // A download of any other length stays on disk but returns false; fetchCalibrationFile
            // deletes such a file on its next run before downloading again.
            if (file.length() != 20) return false;
        } catch (Exception e) {
            Log.e("DOWNLOAD", "download error: " + e.getMessage(), e);
            return false;
        }
        return true;
    }

    private static String getDeviceSerial() {
        // Build.SERIAL comes first; the system-property fallback below runs only when it is empty
        // or "unknown".
        String serial;

        // 1. 先尝试Build.SERIAL
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            serial = "";
        }
        if (!TextUtils.isEmpty(serial) && !"unknown".equals(serial))
            return serial;

        // 2. 备用方案：反射获取系统属性
        String[] propKeys = {"ro.snnumber", "ro.boot.serialno", "ro.serialno"};
        // Every key is queried. A non-empty lookup replaces the previous one, so the last key
        // that resolves to a value wins. If every lookup throws, the Build.SERIAL value is returned
        // unchanged.
        for (String key : propKeys) {
            try {
                // SystemProperties is not public API, so its static get method is reached through
                // reflection and invoked with a null receiver.
                Class<?> cls = Class.forName("android.os.SystemProperties");
                Method getMethod = cls.getMethod("get", String.class);
                String value = getMethod.invoke(null, key).toString().trim();
                // When serial was "unknown", even an empty value replaces it. An "unknown" serial
                // with all three properties empty therefore ends as "", and fetchCalibrationFile
                // gives up.
                if (!TextUtils.isEmpty(value) || "unknown".equals(serial))
                    serial = value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return serial;
    }

    private boolean fetchCalibrationFile() {
        // An empty serial makes the download URL meaningless, so the method returns false before
        // touching storage or the network.
        String device_id = getDeviceSerial();
        Log.e("TTT", "device id:" + device_id);
        if(device_id.equals("")) return false;

        //注意 unity播放器的文件名为：3d_calib_param_for_unity.txt
        String file_name = Environment.getExternalStorageDirectory() + "/Documents/SSV3dData/3d_calib_param_for_unity.txt";

        //如果存在，就直接使用，不用下载
        File file = new File(file_name);
        // A cached file of exactly 20 bytes is loaded without any network access; a file of any
        // other size is deleted so a fresh copy can be downloaded.
        if(file.exists() && file.length() == 20)
            return loadCalibrationFile(context, file);
        else if (file.exists()) file.delete();
        //下载标定参数
        final String fileUrl = com.ixnerel.videos.params.ParamsManage.url + device_id + "/3d_calib_param_for_unity.txt";

        //先判断网络
        telviro.NetworkChecker c = new telviro.NetworkChecker(context);
        // With no network the method returns false at once, and the previously stored calibration
        // flag is left unchanged.
        if(!c.isNetworkConnected()) return false;//无网络直接返回
        // The worker stores the result before clearing downloading. Both fields are volatile, so
        // once the loop below sees downloading false, it also sees the final downloadSucceeded.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                setDownloadSucceeded(ASSettings.this, download(fileUrl));
                setDownloading(ASSettings.this, false);
            }
        });
        // Set before start, so the wait loop cannot see false from an earlier run and exit before
        // the worker has begun.
        downloading = true;
        thread.start();


        //阻塞等待，直到下载结束；或者超时（30秒）
        float duration = 0f;
        telviro.Stopwatch stopwatch = new telviro.Stopwatch();
        // The loop spins without sleeping, holding this thread until the worker clears downloading
        // or the summed tick() values reach 30000. After a timeout the worker keeps running and
        // may still finish later.
        while(downloading){
            duration += (float) stopwatch.tick();
            if (duration >= 1000 * 30) break;
        }
        // After a timeout this may still hold false or an earlier result; the 20-byte check below
        // decides whether the file is used.
        if(downloadSucceeded){
            //检测文件是否存在，并且是20字节
            File file0 = new File(file_name);
            if(file0.exists() && file0.length() == 20){
                return loadCalibrationFile(context, file0);
            }
        }
        return false;
    }
    /**
     * Written only from the worker thread through the static setter; volatile makes the write
     * visible to the polling thread.
     */
    private volatile boolean downloadSucceeded = false;
    public static boolean setDownloadSucceeded(ASSettings obj, boolean val){return obj.downloadSucceeded = val;}
    private volatile boolean downloading = false;
    /**
     * Returns the value it assigned; the worker calls it last, which ends the wait loop in
     * fetchCalibrationFile.
     */
    public static boolean setDownloading(ASSettings obj, boolean val) {return obj.downloading = val;}
    public static boolean download(String fileUrl){
        // Public wrapper around the private downloadToFile, so the worker's Runnable can call it;
        // the result is the same boolean.
        return downloadToFile(fileUrl);
    }

    private boolean loadCalibrationFile(Context ctx, File file){
        try{
            // The file must hold at least 20 bytes: three big-endian floats h, v and s (12 bytes)
            // followed by an 8-byte long that is read and discarded.
            if(!file.exists() || file.length() < 20) return false;//判断有效性，要求至少20个字节
            FileInputStream stream = new FileInputStream(file);
            long fileLength = file.length();
            // The file's length is at least 20 here, so the cast to int only sizes the buffer for
            // the file's bytes.
            byte[] buff = new byte[(int)fileLength];
            stream.read(buff);
            stream.close();
            //到这里，读取成功，接下来就是写入设置
            ByteBuffer buffer = ByteBuffer.wrap(buff);
            float h = buffer.getFloat();
            float v = buffer.getFloat();
            float s = buffer.getFloat();
            buffer.getLong();

            //写入到ASAdjustmentView，其余对应系数置0
            ASAdjustmentView av = new ASAdjustmentView(ctx);
            // Only indices 1 and 4 of the distance array and 0 of the shift array take new values;
            // 2, 5 and 1 are zeroed, and every other entry is written back as it was returned.
            float[] distcoefsNP = av.getDistanceCoefs();
            float[] shiftcoefsP = av.getShiftCoefs();
            distcoefsNP[1] = h;
            distcoefsNP[2] = 0;

            distcoefsNP[4] = v;
            distcoefsNP[5] = 0;

            shiftcoefsP[0] = s;
            shiftcoefsP[1] = 0;

            av.setDistanceCoefs(distcoefsNP);
            av.setShiftCoefs(shiftcoefsP);
            //斜视标定的参数设置了
            av.setV3Error(v);
            av.setH3Error(h);
            av.setShiftError(s);

            //色彩校正等保留不改变！

            //接着标记一下，标定参数已经设置好了
            SharedPreferences.Editor ed0 = prefs.edit();
            // Marks the 3D parameters as present, so have_CalibrationParam returns true and
            // get_qasc_status reaches 2 once the display keys exist.
            ed0.putBoolean(ctx.getString(R.string.pref_CalibrationParam), true);
            ed0.apply();
            return true;
        }catch (Exception ex){
            // Any read or write failure returns false and leaves the calibration flag as it was.
            ex.printStackTrace();
            return false;
        }
    }

    //endregion

    //region Playback
    // =========================================================================
    public String toV3dString() {
        // Always returns an empty string.
        return "";
    }

    /**
     * Callback that the import dialog invokes after its setDisplayFile call returns.
     */
    public interface ISettingsLoader {

        void onLoadFinished();
    }
    //endregion

    public static ArrayList<String> getQascFileList(String dirName) {
        // Collects bare file names, not paths, matching the extension in any case. A missing
        // directory makes File.list return null, which is ignored, so the list is empty.
        ArrayList<String> qascFileList = new ArrayList<>();
        File dir = new File(dirName);
        dir.list((tempDir, name) -> acceptQascFile(qascFileList, tempDir, name));
        return qascFileList;
    }

    //qCalibration手动导入qasc文件
    public static void showImportFromFileDialog(Context ctx, ASSettings.ISettingsLoader callback) {
        // Uses the "qCalibration" folder under the external storage root.
        showImportFromFileDialog(ctx,"qCalibration", callback);
    }
    public static void showImportFromFileDialog(Context ctx, String  qPath, ASSettings.ISettingsLoader callback) {
        final String path = qPath;
        final Context context = ctx;
        final ASSettings.ISettingsLoader settingsLoader = callback;
        // Show calibration files list
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Choose .qasc file to import:");

        String sStoragePath = Environment.getExternalStorageDirectory().toString();
        final String dirName = sStoragePath + "/" + path;
        Log.i(TAG, "Loading qasc files from " + dirName);

        File f = new File(dirName);
        // listFiles returns null when the directory is missing or unreadable, which leads to the
        // toast; an existing but empty directory shows a dialog with no items.
        File[] files = f.listFiles();
        ArrayList fileList = null;
        if (files != null) {
            fileList = new ArrayList();
            for (File inFile : files) {
                Log.d("Files", "FileName:" + inFile.getName());
                // The match here is case-sensitive, unlike getQascFileList, so "X.QASC" is listed
                // there but not in this dialog.
                if (inFile.isFile() && inFile.getName().endsWith(".qasc")) {
                    fileList.add(inFile.getName());
                }
            }

            CharSequence[] itemsList = (CharSequence[]) fileList.toArray(new CharSequence[fileList.size()]);
            // Preselects item 0. The click listener is empty because the ListView itself tracks
            // the checked position that the Ok handler reads.
            dialogBuilder.setSingleChoiceItems(itemsList, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ListView listView = ((AlertDialog) dialog).getListView();
                    int checkedPosition = listView.getCheckedItemPosition();
                    // No checked item, for example when the list is empty, closes the dialog
                    // without loading anything.
                    if (checkedPosition < 0) return;
                    Object checkedItem = listView.getAdapter().getItem(checkedPosition);
                    File settingsFile = new File(dirName + "/" + checkedItem.toString());

                    Log.i(ASSettings.getTag(), "Loading settings from filename: " + settingsFile.getName() + "putanja" + dirName);

                    final ASSettings settings = new ASSettings(context);
                    // adjusted is true, so the error terms are imported and hcoef2, vcoef2 and
                    // shift coefs 1 and 3 are zeroed. This runs on the UI thread, where
                    // fetchCalibrationFile may block for up to 30 seconds, and the callback fires
                    // whatever setDisplayFile returned.
                    settings.setDisplayFile(settingsFile, true);
                    if (settingsLoader != null) {
                        settingsLoader.onLoadFinished();
                    }
                }
            });

            dialogBuilder.setNegativeButton("Cancel", null);
            dialogBuilder.create().show();
        } else {
            Toast.makeText(context, "No qasc files FOUND!!!", Toast.LENGTH_SHORT).show();
        }
    }

    public enum MirrorAxis {
        X, Y, Z
    }

    /**
     * Singleton that latches an expired flag in the same preferences file as ASSettings, compared
     * against a fixed expiry date.
     */
    public static class LicenseChecker {
        /**
         * Parsed with the yyyy/MM/dd pattern in the constructor.
         */
        private static final String LICENSE_DATE = "2021/05/28";//正版日期
        private static final String LICENSE_DATE_KEY = "ept";
        private static final String LICENSE_EXPIRED_KEY = "lept";

        /**
         * The first caller's context is kept for the life of the process, later contexts are
         * ignored, and creation is not synchronized.
         */
        private static LicenseChecker instance;
        private final SharedPreferences prefs;

        private Context context;

        private Date expiryDate = null;
        private LicenseChecker(Context ctx) {
            context = ctx;

            prefs = context.getSharedPreferences(context.getString(R.string.appId), Context.MODE_PRIVATE);
            try {
                expiryDate = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).parse(LICENSE_DATE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When the stored expiry timestamp differs from the compiled one, the new timestamp is
            // stored and the expired flag is reset to false, so an expiry latched under a
            // different date is cleared.
            if(prefs.getLong(LICENSE_DATE_KEY, 0) != expiryDate.getTime()) {
                prefs.edit().putLong(LICENSE_DATE_KEY, expiryDate.getTime()).apply();
                prefs.edit().putBoolean(LICENSE_EXPIRED_KEY, false).apply();
            }
        }

        public static LicenseChecker getInstance(Context ctx) {
            if(instance == null)
                instance = new LicenseChecker(ctx);
            return instance;
        }

        private boolean isAllowedPackage() {
            String packageName = context.getPackageName();
            return packageName.equals("com.example.qCalibration")
                    || packageName.equals("com.example.sampleplayer");
        }

        public boolean isExpired() {

            // The flag latches: it becomes true once the current time is after expiryDate and then
            // stays true, even if the clock is later set back, until the constructor sees a
            // different expiry timestamp.
            prefs.edit().putBoolean(LICENSE_EXPIRED_KEY,
                    prefs.getBoolean(LICENSE_EXPIRED_KEY, true)
                            || Calendar.getInstance().getTime().after(expiryDate))
                    .apply();
            // apply updates the in-memory preferences at once, so this reads back the value just
            // written.
            boolean expired = prefs.getBoolean(LICENSE_EXPIRED_KEY, true);
            if (expired) {
                Log.i("qasLicensing", "expired");
            }
            return expired;
        }
    }

}
