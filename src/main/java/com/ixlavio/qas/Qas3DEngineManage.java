/*
 * Wraps a LicenseManager in static state. init must run first: it creates the manager, attaches
 * the caller's change listener and starts a license check. Until then, updateLicense and
 * getQasSDKStatus throw RuntimeException. getLicensingType maps status strings such as "TRIAL" to
 * LicenseStatus.
 */
package com.ixlavio.qas;

import android.content.Context;

import com.ucircuit.licensemanager.LicenseManager;

import java.util.HashMap;

public class Qas3DEngineManage {

    private static  LicenseManager licenseManager;

    private static Context context ;

    public enum LicenseStatus {
        Activated,
        Trial,
        Expired,
        LimitReached,
        Inactivated
    }


    /**
     * Keys are exact status strings; any other key, including a different case such as "ok", makes
     * get return null.
     */
    private static final HashMap<String, LicenseStatus> licensingTypes = new HashMap<String, LicenseStatus>() {
        {
            put("NOK", LicenseStatus.Inactivated);
            put("TRIAL", LicenseStatus.Trial);
            put("EXPIRED", LicenseStatus.Expired);
            put("LIMITREACHED", LicenseStatus.LimitReached);
            put("OK", LicenseStatus.Activated);
        }
    };


    /**
     * 初始化ＳＤＫ
     * */
    public static void  init(Context context, LicenseManager.OnReceivedLicenseDataChangedListener listener){

        Qas3DEngineManage.context = context;

        licenseManager = new LicenseManager(context);

        licenseManager.setOnReceivedLicenseDataChangedListener(listener);

        licenseManager.checkLicense();
    }

    /**
     * 更新授权
     * */
    public static void updateLicense(){
        if (licenseManager == null) {
            throw new RuntimeException("Please initialize the SDK method---init()");
        }

        licenseManager.checkLicense();
    }

    /**
     * 获取当前授权状态
     * */
    public static String getQasSDKStatus(){
        if (licenseManager == null) {
            throw new RuntimeException("Please initialize the SDK method---init()");
        }

       // Returns the manager's raw status string, which getLicensingType turns into the enum.
       return  licenseManager.getStatus();
    }


    public static LicenseStatus getLicensingType(String key) {
        return licensingTypes.get(key);
    }


}
