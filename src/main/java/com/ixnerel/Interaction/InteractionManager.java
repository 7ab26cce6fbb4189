/*
 * Runs a device activation flow and reports each outcome through a status-code callback. The
 * device model string is mapped to a phone-type label, which is sent with an optional code to a
 * server by an HttpPostUtil on a background thread. The handler reads the JSON reply's flag. For
 * flag 0 it hands the result string to ActivationRun, which calls the native decrypt with the
 * screen size and posts the returned seed bytes back. The handler then writes those bytes to a
 * file and sets preference flags. getInstance must first be given a non-null callback, because the
 * parameter setup and the handler call it without a null check.
 */
package com.ixnerel.Interaction;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.ixnerel.Holography.Holography;
import com.ixnerel.NativeUtility.Decrypt;
import com.ixnerel.angle.GlobalVariable;
import com.ixnerel.util.ActionCallback;
import com.ixnerel.util.Constants;
import com.ixnerel.util.HttpPostUtil;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton: the instance, application context and callback are static, so every
 * caller of getInstance shares one set of request lists, the one phone-type label and the one
 * handler.
 */
public class InteractionManager {

    /**
     * Set when no phone-type label could be resolved; interAction and Action check it and then
     * skip the request.
     */
    private boolean isNotSupport;
    private String phoneType,phoneTypeStr;
    private static InteractionManager instance;
    /**
     * keyList and valueList are parallel request parameters: the key at index i pairs with the
     * value at index i. They are cleared and refilled on each request and then handed to the
     * HttpPostUtil that runs on another thread.
     */
    List<String> keyList = new ArrayList<>();
    List<String> valueList = new ArrayList<>();
    /**
     * These values serve two roles: they are the codes passed to ActionCallback.onRequset, and the
     * handler also matches the server's "flag" numbers against them (server flag 10 gives
     * ENCRYPTION_FAIL). ACTION_SUCCESS, INTERNET_TIMEOUT, JSON_EXCEPTION and
     * NOT_SUPPORT_PHOTO_TYPE come only from local handling, so a server flag of 1 falls to the
     * default branch and reports nothing.
     */
    public static final int ACTION_SUCCESS= 1;
    public static final int DECODE_FAIL = 2;
    public static final int INTERNET_TIMEOUT = 3;
    public static final int PARM_NULL = 4;
    public static final int NULL_STRING = 5;
    public static final int SPLIT_FAIL = 6;
    public static final int NOT_GET_MODEL = 7;
    public static final int MODEL_NOT_MATCH = 8;
    public static final int NOT_CHECK_PARM = 9;
    public static final int ENCRYPTION_FAIL = 10;
    public static final int SERIAL_NUMBER = 11;
    public static final int JSON_EXCEPTION = 12;
    public static final int NOT_SUPPORT_PHOTO_TYPE = 13;

    private static final String TAG = InteractionManager.class.getSimpleName();
    /**
     * Holds the application context rather than the caller's context, so the static singleton does
     * not keep a caller's context alive.
     */
    private static Context mContext;

    Decrypt decrypt;

    private InteractionManager(Context context){
        mContext = context.getApplicationContext();
        // folderPath is the directory where the handler later writes the activation seed file
        // "msd.txt".
        folderPath = Utils.getPath(context);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // The display size is stored in the shared Constants fields. ActivationRun later passes
        // these same values to the native activation call.
        Constants.screenWidth = wm.getDefaultDisplay().getWidth();
        Constants.screenHeight = wm.getDefaultDisplay().getHeight();

        String phoneModel = Build.MODEL;

        Log.i(TAG, "phoneModel " + phoneModel);

        // For the listed model strings, the measured height is replaced by a fixed value (1920 or
        // 2160) while the measured width is kept.
        if ("MHA-AL00".equals(phoneModel)){
            Constants.screenHeight = 1920;
        }
        if ("GM2017M27A".equals(phoneModel) || phoneModel.equals("GOME 2017M27A") || phoneModel.equals("XT1925-10")){
            Constants.screenHeight = 2160;
        }

        Log.i(TAG, "screenWidth " + Constants.screenWidth);
        Log.i(TAG, "screenHeight " + Constants.screenHeight);
    }

    /**
     * The context is used only when the first instance is created; later calls ignore it. A
     * non-null callback replaces the stored one on every call, even when the instance already
     * exists, and a null callback leaves the previous one in place.
     */
    public static InteractionManager getInstance(Context context , ActionCallback actionCallback){
        if (actionCallback != null){
            mActionCallback = actionCallback;
        }
        if (instance == null){
            instance = new InteractionManager(context);
        }
        return instance;
    }

    /**
     * Static and shared by all callers. The last non-null callback passed to getInstance receives
     * every status code.
     */
    static ActionCallback mActionCallback ;

    /**
     * Recomputes the screen size with the same model overrides as the constructor, plus a fixed
     * height for models containing "LLD-". It then runs the Holography setup on a new thread, in
     * this order: init with the size, sendDelt(0), store the width from GlobalVariable, init the
     * raser data, and update the texture.
     */
    private void UpdateData(){
        Log.i(TAG, "UpdateData: ");
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        Constants.screenWidth = wm.getDefaultDisplay().getWidth();
        Constants.screenHeight = wm.getDefaultDisplay().getHeight();

        String phoneModel = Build.MODEL;

        Log.i(TAG, "phoneModel " + phoneModel);

        if ("MHA-AL00".equals(phoneModel) || phoneModel.contains("LLD-")){
            Constants.screenHeight = 1920;
        }
        if ("GM2017M27A".equals(phoneModel) || phoneModel.equals("GOME 2017M27A") || phoneModel.equals("XT1925-10")){
            Constants.screenHeight = 2160;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Holography.HolographyInit(Constants.screenWidth, Constants.screenHeight);
                Holography.sendDelt(0);
                GlobalVariable.dw= GlobalVariable.getangleGWidth(mContext);
                Log.i(TAG, "Interaction dw : "+ GlobalVariable.dw);
                Holography.initRaserData(Constants.screenWidth, Constants.screenHeight);
                Holography.updateRaserTexture();
            }
        }).start();

    }

    /**
     * Sends jmCode together with the phone-type label. The order matters: initphoneType must fill
     * phoneType before initParam reads it, and the post runs off the calling thread, with its
     * reply delivered to the handler as message 1111.
     */
    public void interAction(String jmCode){
        initphoneType();
        initParam(jmCode);
        if(isNotSupport==true)
            return;

        HttpPostUtil httpPostUtil=new HttpPostUtil(handler, Constants.Scan_url, keyList, valueList,1111);
        new Thread(httpPostUtil).start();
    }


    /**
     * Same flow as interAction, but sends only the phone-type label and posts to
     * Constants.XIN_Scan_url.
     */
    public void Action(){
        initphoneType();
        initParam2();
        if(isNotSupport==true)
            return;
        HttpPostUtil httpPostUtil=new HttpPostUtil(handler, Constants.XIN_Scan_url, keyList, valueList,1111);
        Log.i(TAG, "Action: ");
        new Thread(httpPostUtil).start();
    }


    /**
     * The label is resolved only while phoneType is empty. Once it is set, the model chain is not
     * run again for this instance. Both callers ignore the return value and read the field
     * instead.
     */
    private String initphoneType() {
        Log.i(TAG, "phoneType "+ phoneType);
        if (TextUtils.isEmpty(phoneType)){
            String phoneModel = Build.MODEL;
            Log.i(TAG, "phoneModel "+ phoneModel);
            // The first matching test wins, so the order matters. For example, a model string
            // "ARE-XYZ" reaches the contains("ARE-") test and yields "ARE-AL00". If nothing
            // matches, phoneType stays empty and the caller later reports NOT_SUPPORT_PHOTO_TYPE.
            if (phoneModel.contains("VTR-"))
                phoneType = "P10";
            else if ("MI 6".equals(phoneModel))
                phoneType = "MI 6";
            else if ("VKY-AL00".equals(phoneModel))
                phoneType = "P10Plus";
            else if ("Le X620".equals(phoneModel))
                phoneType = "P10Plus";
            else if ("T10 PLUS".equals(phoneModel))
                phoneType = "P10";
            else if (phoneModel.equals("T10 PLUS"))
                phoneType = "P10";
            else if (phoneModel.equals("MHA-AL00"))//mate 9
                phoneType = "mate 9";
            else if (phoneModel.equals("HTC D10w"))
                phoneType = "P10";
            else if (phoneModel.equals("GM2017M27A"))
                phoneType = "GOME U2";
            else if (phoneModel.equals("ALP-AL00"))
            {
                // Branches like this one return right away. They set the field but skip the
                // SharedPrefsUtil write below, so only the branches without a return save the
                // label under "phoneType".
                phoneType = "huawei mate 10";
                return "huawei mate 10";
            }
            else if (phoneModel.contains("EVA-"))//huawei p9
            {
                phoneType = "huawei p9";
                return "huawei p9";
            }
            else if (phoneModel.equals("XT1925-10"))
                phoneType = "XT";
            else if ("MI 8".equals(phoneModel))
                phoneType = "MI 8";
            else if ("Xsou-X3".equals(phoneModel))
                phoneType = "Xsou-X3";
            else if ("Redmi Note 7".equals(phoneModel))
                phoneType = "Redmi Note 7";
            else if (phoneModel.equals("Redmi Note 7 Pro"))
                phoneType = "Redmi Note 7 Pro";
            else if ("OPPO R9s".equals(phoneModel))
                phoneType = "OPPO R9s";
            else if ("MI 6X".equals(phoneModel))
                phoneType = "MI 6X";
            else if ("Redmi Note 5".equals(phoneModel))
                phoneType = "Redmi Note 5";
            else if ("ANE-AL00".equals(phoneModel))
                phoneType = "ANE-AL00";
            else if ("XT1943-1".equals(phoneModel))
                phoneType = "XT1943-1";
            else if (phoneModel.contains("ARE-"))
                phoneType = "ARE-AL00";
            else if (phoneModel.contains("JSN"))
                phoneType = "HuaWei 8X";
            else if (phoneModel.contains("LLD-"))
                phoneType = "HuaWei9i";
            else if ("M18A-A500F".equals(phoneModel))
                phoneType = "Guomi M18A-A500F";
            else if (phoneModel.equals("vivo Z1"))//vivo Z1
                phoneType = "vivo Z1";
            else if (phoneModel.equals("MIX 2S"))
                phoneType = "MIX 2S";
            else if (phoneModel.equals("MIX 2"))
                phoneType = "MIX 2";
            else if (phoneModel.equals("MI 6X"))
                phoneType = "MI 6X";
            else if (phoneModel.equals("PADM00"))
                phoneType = "oppo A3";
            else if (phoneModel.contains("INE-"))
            {
                phoneType = "HuaWei Nova3i";
                return "HuaWei Nova3i";
            }
            else if (phoneModel.contains("PAR-"))
            {
                phoneType = "HuaWei Nova3";
                return "HuaWei Nova3";
            }
            else if (phoneModel.equals("NX616J"))
            {
                phoneType = "NubiaX";
                return "NubiaX";
            }
            else if (phoneModel.equals("EZpad M4"))
            {
                phoneType = "zhongbai pad";
                return "zhongbai pad";
            }
            else if (phoneModel.contains("EML-"))
            {
                phoneType = "huawei p20";
                return "huawei p20";
            }
            else if (phoneModel.equals("HUAWEI NXT-AL10"))
            {
                phoneType = "HUAWEI NXT-AL10";
                return "HUAWEI NXT-AL10";
            }
            else if (phoneModel.contains("HMA-"))
            {
                phoneType = "huawei mate20";
                return "huawei mate20";
            }
            else if (phoneModel.equals("P8"))
            {
                phoneType = "p8 pad";
                return "p8 pad";
            }
            else if (phoneModel.equals("INE-LX2"))
            {
                phoneType = "gangban nova3i";
                return "gangban nova3i";
            }
            else if (phoneModel.contains("V1813B"))
            {
                phoneType = "vivo z3";
                return "vivo z3";
            }
            else if (phoneModel.equals("PBBM00"))
            {
                phoneType = "oppo a7";
                return "oppo a7";
            }
            else if (phoneModel.contains("COL-"))
            {
                phoneType = "huawei rongyao 10";
                return "huawei rongyao 10";
            }
            else if (phoneModel.contains("BKL-"))
            {
                phoneType = "huawei rongyao v10";
                return "huawei rongyao v10";
            }
            else if (phoneModel.contains("PCT-"))
            {
                phoneType = "huawei rongyao v20";
                return "huawei rongyao v20";
            }
            else if (phoneModel.equals("Redmi Note 4"))
            {
                phoneType = "redmi note4";
                return "redmi note4";
            }
            else if (phoneModel.equals("Redmi Note 3"))
            {
                phoneType = "redmi note3";
                return "redmi note3";
            }
            else if (phoneModel.equals("GOME 2017M27A"))
            {
                phoneType = "GOME U7";
                return "GOME U7";
            }
            else if (phoneModel.contains("BND-"))
            {
                phoneType = "huawei rongyao7x";
                return "huawei rongyao7x";
            }
            else if (phoneModel.contains("Hi9Pro"))
            {
                phoneType = "Hi9Pro";
                return "Hi9Pro";
            }
            else if (phoneModel.contains("Hi9Air"))
            {
                phoneType = "Hi9Air";
                return "Hi9Air";
            }
            else if (phoneModel.contains("MAR-"))
            {
                phoneType = "huawei Nova4e";
                return "huawei Nova4e";
            }
            else if (phoneModel.contains("VCE-"))
            {
                phoneType = "huawei Nova4";
                return "huawei Nova4";
            }
            else if (phoneModel.contains("ETST-VR1.0.5"))
            {
                phoneType = "tianze test01";
                return "tianze test01";
            }
            else if (phoneModel.contains("YAL-"))
            {
                phoneType = "rongyao 20";
                return "rongyao 20";
            }
            else if (phoneModel.contains("SM-G8870"))
            {
                phoneType = "sanxing a8s";
                return "sanxing a8s";
            }
            // This point is reached by the branches that assign without returning and by the case
            // where nothing matched.
            Log.i(TAG, "phoneModel put "+ phoneType);
            SharedPrefsUtil.putValue(mContext,"phoneType",phoneType );
        }
        return phoneType;

    }

    /**
     * Clears both lists and then adds "jmCode" before "phoneType". If no label exists, only jmCode
     * is added, the callback receives NOT_SUPPORT_PHOTO_TYPE and isNotSupport is set.
     */
    private void initParam(String jmCode) {
        if ((keyList == null) && (valueList == null)) {
            return;
        }else {
            keyList.clear();
            valueList.clear();
        }

        keyList.add("jmCode");
        valueList.add(jmCode);
        Log.i(TAG, "initParam "+ phoneType);

        if (!TextUtils.isEmpty(phoneType)) {
            keyList.add("phoneType");
            valueList.add(phoneType);
        } else {
            mActionCallback.onRequset(NOT_SUPPORT_PHOTO_TYPE);
            isNotSupport = true;
        }

    }

    /**
     * Same as initParam but without a code, so a successful call leaves a single pair: "phoneType"
     * and its label.
     */
    private void initParam2() {
        if ((keyList == null) && (valueList == null)) {
            return;
        }else {
            keyList.clear();
            valueList.clear();
        }
        Log.i(TAG, "phoneType "+ phoneType);
        Log.i(TAG, "initParam2 "+ phoneType);

        if (!TextUtils.isEmpty(phoneType)) {
            keyList.add("phoneType");
            valueList.add(phoneType);
        } else {
            mActionCallback.onRequset(NOT_SUPPORT_PHOTO_TYPE);
            isNotSupport = true;
        }

    }



    /**
     * Receives the server reply (1111), a timeout (111112), and ActivationRun's success (111113)
     * or failure (111114). Each case ends in at most a few callback codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1111:
                    // If the reply text is empty, nothing is reported. JSON that cannot be parsed,
                    // or that lacks "flag", goes to the JSONException branch and reports
                    // JSON_EXCEPTION.
                    String response = msg.obj.toString();
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The flag is read as a string and converted to an int. For example,
                            // {"flag":"8"} gives 8 and reports MODEL_NOT_MATCH.
                            int flagi = Integer.parseInt(jsonObject.getString("flag"));

                            Log.i(TAG, "flagi "+ flagi);
                            switch (flagi) {
                                case 0://对应0，激活数据在 result 中
                                    // A missing "result" key throws JSONException and reports
                                    // JSON_EXCEPTION. An empty result returns without any
                                    // callback, so the caller hears nothing.
                                    String result = jsonObject.getString("result");
                                    Log.i(TAG, "result "+ result);
                                    if (!TextUtils.isEmpty(result)) {
                                        // The native activation runs on its own thread, and its
                                        // outcome comes back to this handler as 111113 or 111114.
                                        ActivationRun mActivationRun = new ActivationRun(result);
                                        new Thread(mActivationRun).start();
                                    }
                                    return;
                                case ENCRYPTION_FAIL://对应10
                                    mActionCallback.onRequset(ENCRYPTION_FAIL);
                                    return;
                                case DECODE_FAIL://对应2，继续执行下一个分支
                                    // With no return here, flag 2 reports DECODE_FAIL and then
                                    // PARM_NULL, two callbacks in that order.
                                    mActionCallback.onRequset(DECODE_FAIL);
                                case PARM_NULL://对应4
                                    mActionCallback.onRequset(PARM_NULL);
                                    return;
                                case NULL_STRING://对应5
                                    mActionCallback.onRequset(NULL_STRING);
                                    return;
                                case SPLIT_FAIL://对应6
                                    mActionCallback.onRequset(SPLIT_FAIL);
                                    return;
                                case NOT_GET_MODEL://对应7
                                    mActionCallback.onRequset(NOT_GET_MODEL);
                                    return;
                                case MODEL_NOT_MATCH://对应8
                                    mActionCallback.onRequset(MODEL_NOT_MATCH);
                                    return;
                                case NOT_CHECK_PARM://对应9
                                    mActionCallback.onRequset(NOT_CHECK_PARM);
                                    return;
                                case SERIAL_NUMBER://对应11
                                    mActionCallback.onRequset(SERIAL_NUMBER);
                                    return;
                                // Flags not listed here, including 1, 3 and 12, are ignored
                                // without a callback.
                                default:
                                    return;
                            }
                        } catch (JSONException e) {
                            mActionCallback.onRequset(JSON_EXCEPTION);
                            return;
                        }

                    }
                    return;
                case 111112:
                    // Reported as INTERNET_TIMEOUT, with no reply to parse.
                    mActionCallback.onRequset(INTERNET_TIMEOUT);
                    return;
                case 111113:
                    Bundle bundle = msg.getData();
                    // These are the bytes that ActivationRun put into the bundle under the "mseed"
                    // key.
                    byte[] mseed = bundle.getByteArray("mseed");
                    Log.i(TAG, "folderPath : " + folderPath);
                    // Stores the seed as folderPath/msd.txt. The preference writes and the
                    // ACTION_SUCCESS callback below follow only after this call returns.
                    Utils.getFile(mseed, folderPath, "msd.txt", mContext);
                    Log.i(TAG, "getFile : " + mseed.length);
                    // Success sets "play_3d" to true and "int_angle_gwith" to false. The two log
                    // lines below read these same values back.
                    SharedPrefsUtil.putValue(mContext, "play_3d", true);
                    SharedPrefsUtil.putValue(mContext, "int_angle_gwith", false);
                    Log.i("wyp","jihuo is_play_3d: "+SharedPrefsUtil.getValue(mContext, "play_3d", false));
                    Log.i("wyp","jihuo Angle_gwith: "+SharedPrefsUtil.getValue(mContext, "int_angle_gwith", false));

                    mActionCallback.onRequset(ACTION_SUCCESS);

                    Log.i(TAG, "success : ");

                    return;
                case 111114:
                    // A null result from the native activation reaches the caller as DECODE_FAIL,
                    // the same code that server flag 2 produces.
                    mActionCallback.onRequset(DECODE_FAIL);
                    return;
            }
        }
    };

    /**
     * Worker that turns the server's result string into seed bytes through Decrypt. It reports
     * back only by sending messages to the handler, never by calling the callback directly.
     */
    class ActivationRun implements Runnable {
        String result;
        public ActivationRun(String result) {
            this.result = result;
        }

        @Override
        public void run() {
            Log.i(TAG, "run ");
            // The Decrypt object is fetched on this worker thread and kept in the shared decrypt
            // field.
            decrypt = Decrypt.getDecrypt(mContext);
            Log.i(TAG, "result "+ result);
            // Passes the result, its length, and the stored screen size, with height before width.
            // The size comes from the Constants fields set in the constructor or in UpdateData.
            byte[] mseed = decrypt.activation(result, result.length(), Constants.screenHeight,Constants.screenWidth);
                Log.i(TAG, "result length "+ result.length());
                Log.i(TAG, "mseed " + (mseed == null ? 0 : mseed.length));
            // A null return means activation failed and becomes message 111114. Otherwise the
            // bytes travel to the handler in a Bundle under "mseed".
            if (mseed == null) {
                Log.i(TAG,"activation error");
                Message message = new Message();
                message.what = 111114;//解码失败
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 111113;//成功
                Bundle bundle = new Bundle();
                bundle.putByteArray("mseed", mseed);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }


    /**
     * Set once in the constructor from Utils.getPath and read by the handler when it writes
     * "msd.txt".
     */
    public String folderPath;
}
