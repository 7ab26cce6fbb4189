/*
 * Writes bytes, or a Bitmap encoded as JPEG, to a named file and returns that file's path, or an
 * empty string on any failure. The Bitmap overloads feed the byte-array saveFile, and
 * saveFileVersion repeats the same steps.
 */
package com.ixnerel.videos.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

	public static String saveFile(Context context, String strFileName, Bitmap bitmap) {
		// The empty filePath makes the target overload fall back to its default directory.
		return saveFile(context,"",strFileName,bitmap);
	}


	public static String saveFile(Context context,String filePath, String strFileName, Bitmap bitmap) {
		return saveFile(context, filePath, strFileName, bitmapToBytes(bitmap));
	}


	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting; JPEG keeps no transparency, so any alpha in the
		// bitmap is lost.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	// 保存到 filePath/strFileName,成功返回文件路径,失败返回空字符串
	public static String saveFile(Context context, String filePath, String strFileName, byte[] fileData){
		String fullPath = "";
		FileOutputStream fileOutputStream = null;
		String strServicesFileDir = ""; // 存放文件目录
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
				Locale.CHINA);
		dateFormat.format(new Date());
		try {

			// 检测文件目录是否存在,如果不存在创建目录
			if(filePath == null || filePath.trim().length() == 0){
				// Null, empty or blank paths fall back here; mkdirs below also creates any missing
				// parent folders.
				filePath = Environment.getExternalStorageDirectory()+"/moyan/temporary/";
			}
			strServicesFileDir = filePath;
			File fileServicesDir = new File(strServicesFileDir);
			if (!fileServicesDir.exists()) {
				fileServicesDir.mkdirs();
			}
			// 用指定的文件名保存文件数据
			File file = new File(strServicesFileDir, "" + strFileName);
			String path = file.getPath();
			fileOutputStream = new FileOutputStream(new File(
					strServicesFileDir, "" + strFileName));
			// FileOutputStream opens without append, so an existing file of that name is replaced.
			fileOutputStream.write(fileData);
			fileOutputStream.close();
			// Nulling the stream after a clean close stops the finally block from closing it
			// again.
			fileOutputStream = null;
			// Set only after write and close succeed, so any exception, such as a directory that
			// could not be made, leaves the empty-string result.
			fullPath = path;

		} catch (Exception e) {
			// 保存失败,返回空路径
		} finally {
			try {
				// The stream is still open here only when write or close threw; errors from this
				// second close are ignored.
				if (fileOutputStream != null)
					fileOutputStream.close();
			} catch (IOException ex) {
			}
		}

		return fullPath;
	}
	
public static String saveFileVersion(Context context,String filePath, String strFileName, byte[] fileData){
		String fullPath = "";
		FileOutputStream fileOutputStream = null;
		String strServicesFileDir = ""; // 存放文件目录
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
				Locale.CHINA);
		dateFormat.format(new Date());
		try {

			// 检测文件目录是否存在,如果不存在创建目录
			if(filePath == null || filePath.trim().length() == 0){
				filePath = Environment.getExternalStorageDirectory()+"/moyan/temporary/";
			}
			strServicesFileDir = filePath;
			File fileServicesDir = new File(strServicesFileDir);
			if (!fileServicesDir.exists()) {
				fileServicesDir.mkdirs();
			}
			// 用指定的文件名保存文件数据
			File file = new File(strServicesFileDir, "" + strFileName);
			String path = file.getPath();
			fileOutputStream = new FileOutputStream(new File(
					strServicesFileDir, "" + strFileName));
			fileOutputStream.write(fileData);
			fileOutputStream.close();
			fileOutputStream = null;
			fullPath = path;

		} catch (Exception e) {
			// 保存失败,返回空路径
		} finally {
			try {
				if (fileOutputStream != null)
					fileOutputStream.close();
			} catch (IOException ex) {
			}
		}

		return fullPath;
	}


}
