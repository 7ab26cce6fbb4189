/*
 * Wraps the native Decrypt library, which the static block loads, and hands out one shared
 * instance from getDecrypt, which also records the context and a fixed storage folder. activation
 * runs three native steps in a fixed order: nativeLoadFromRemote produces a seed,
 * nativeLoadFromLocal receives that seed with the device id and folder, and nativeActivateOp
 * applies the renewal and expiry arguments. When all three succeed, the seed is kept in mseed, a
 * preference flag is written and the seed is returned; setSeed can later overwrite it in place.
 * Static helpers send strings to nativeDecrypt with serverKey and expose native render-program
 * getters.
 */
package com.ixnerel.NativeUtility;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ixnerel.util.SharedPrefsUtil;

import java.io.File;

public class Decrypt {

	public static String TAG = "Decrypt";
	
	protected String mdefaultDeviceId = " 1234567812345678123456781234567812345678123456781234567812345678";
	/**
	 * Static and null until getDecrypt assigns it, so activation must follow getDecrypt or the
	 * native calls receive null.
	 */
	protected static String mdefaultFoldername;
	
	protected byte[] mseed;

	public static final int keyLen = 2;

	public static final int qrLen = 20;
	public static String serverKey = "hx";

	static {
		// Runs once, when the class is first used. Every native method here depends on this
		// library, and if it cannot be found, class initialization fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("Decrypt");
	}

	static Context mContext;
	private static Decrypt decrypt;

	private Decrypt() {

	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. Every call still
	 * overwrites the shared context and folder, even when the instance already exists.
	 */
	public static synchronized Decrypt getDecrypt(Context context) {
		mContext = context;
		
		mdefaultFoldername = "/sdcard/Android";
		Log.i(TAG,"mdefaultFoldername "+mdefaultFoldername);
		if(decrypt==null){
			decrypt = new Decrypt();
		}
		return decrypt;
	}

	/**
	 * 获取外部存储路径, 不可用时返回null
	 * 
	 * @return
	 */
	public static String getSDPath() {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdManager = null;
			sdManager =Environment.getExternalStorageDirectory();
			Log.e("qq", "外部存储可用..."+sdManager.toString());
			return sdManager.toString();
		} else {
			return null;
		}
	}

	public byte[] activation(String password_hex, int passwordLen, int auto_renewal_interval, int fixed_expiry_date) {

		this.mseed = nativeLoadFromRemote(password_hex,passwordLen, mdefaultDeviceId, mdefaultFoldername);
		
		for(int i = 0; i<mseed.length; i++){
			Log.i(TAG,"activation mseed "+i+","+mseed[i]);
		}

		int re = this.nativeLoadFromLocal(mseed, mdefaultDeviceId, mdefaultFoldername);
		Log.i(TAG,"nativeLoadFromLocal re "+re);

		// A negative code from either native step means failure: null is returned and the
		// jiemi_seed flag is left untouched.
		if (re < 0) {
			return null;
		}
		
		re = this.nativeActivateOp(auto_renewal_interval, fixed_expiry_date);
		Log.e(TAG,"nativeActivateOp "+re);
		if (re < 0) {
			Log.e(TAG, "activation error");
			return null;
		}
		SharedPrefsUtil.putValue(mContext, "jiemi_seed", true);
		return mseed;
	}

	/**
	 * Copies into the array that activation produced, so activation must have run first and seed
	 * must be no longer than mseed, otherwise an index goes out of bounds.
	 */
	public void setSeed(byte[] seed){
		for(int i = 0; i<seed.length; i++){
			mseed[i] = seed[i];
		}
	}

	public int onEGLCreate() {
		Log.i(TAG, "onEGLCreate");
		nativeOnEGLCreate();
		return 0;
	}

	public void onEGLDestroy() {
		nativeOnEGLDestroy();
	}

	public static native byte[] nativeLoadFromRemote(String password_hex,
			int passwordLen, String mdefaultDeviceId, String mdefaultFoldername);

	public static native int nativeLoadFromLocal(byte[] seed,
			String deviceId, String storePath);

	public static native int nativeActivateOp(int auto_renewal_interval,
			int fixed_expiry_date);

	public static native int nativeGetProgram(int objShader);

	public int loadFromLocal(byte[] seed) {
		return 0;
	}


	public static native void nativeOnEGLCreate();

	public static native void nativeOnEGLDestroy();


	/**
	 * 使用serverKey解密字符串
	 * 
	 * @param encryptedStr
	 *            解密前的数据
	 * @return
	 */
	
	public static String Decrypt(String encryptedStr) {
		return nativeDecrypt( encryptedStr, qrLen, 18,serverKey);
	}
	
	public static native String nativeDecrypt( String encryptedStr,int i1, int i2, String serverKey);

	public static native int NativeRenderCameraPorgram();
	public static native int NativeRenderPicPorgram();
	public static native int NativeRenderVideoPorgram();
	public static native int NativeRenderVideo2DPorgram();
	public static native int NativeRender3DsxPorgram();
	public static native int NativeRender3DPorgram();
	public static native int NativeRender2DPorgram();
	public static native int NativeRender2DTo3DPorgram();
	public static native int NativeRender2DTo3DPorgramPic();
	public static native int NativeRender2DHalfPorgram();
}
