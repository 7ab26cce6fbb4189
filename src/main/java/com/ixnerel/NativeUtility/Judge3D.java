/*
 * Builds a mini-kind thumbnail of a video file with ThumbnailUtils and passes the bitmap to the
 * native Judge3D library, returning its integer result unchanged.
 */
package com.ixnerel.NativeUtility;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class Judge3D {

	static {
		System.loadLibrary("Judge3D");
	}
	
	public static int judgeVideo3D(String path){
		return nativeJudge3D(getVideoThumbnail(path,MediaStore.Images.Thumbnails.MINI_KIND));	
	}
	
	/**
	 * 获取指定视频类型(type)的缩略图.
	 */
	private static Bitmap getVideoThumbnail(String path, int type){
	        return ThumbnailUtils.createVideoThumbnail(path, type);
	}
	
	public static native int nativeJudge3D(Bitmap bmp);
	
	
}
