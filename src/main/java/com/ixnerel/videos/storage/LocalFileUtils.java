/*
 * Finds local image and video files in two ways: MediaStore queries limited to paths containing
 * Constant.BASE_PATH, or walks of directories on disk that classify files by extension. The
 * Observable methods run these scans on the RxJava IO scheduler and deliver one list on the
 * Android main thread, while the folder methods return lists directly on the calling thread. The
 * static extension and skipped-folder sets are shared by the directory scans. getAllFile combines
 * the MediaStore results with a walk of the first removable volume from getExternalSDPath.
 */
package com.ixnerel.videos.storage;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.ixnerel.videos.constant.Constant;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalFileUtils {

    /**
     * Extensions are stored lower-case and looked up case-sensitively, so a suffix only matches
     * once it has been lower-cased, as getStorageFileList and getFileType do.
     */
    private static Set<String> imageType=new HashSet<>();
    private static Set<String> videoType=new HashSet<>();
    /**
     * Directory names skipped by the scans, compared against the lower-cased name, so "Android"
     * and "ANDROID" both match.
     */
    private static Set<String> unNeedFolder=new HashSet<>();
   static{
       //图片
       imageType.add("png");
       imageType.add("jpg");
       imageType.add("jpeg");
       imageType.add("bmp");
      //视频
       videoType.add("mp4");
       videoType.add("avi");
       videoType.add("mkv");
       videoType.add("mts");
       videoType.add("webm");
       videoType.add("3gp");
       videoType.add("m4v");
       videoType.add("mov");
       videoType.add("vmve");
       videoType.add("flv");
       videoType.add("wmv");
       //不需要的文件夹
       unNeedFolder.add("android");
   }
    /**
     * Each subscription walks folderPath again through getFileByFolderPath on the IO scheduler and
     * emits one list on the main thread. An exception thrown while scanning reaches the subscriber
     * as an error through Observable.create.
     */
    public static Observable<List<VideoFile>> getLocalFileByComm(String folderPath, int fileType) {
        return Observable.create(new ObservableOnSubscribe<List<VideoFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFile>> emitter) throws Exception {
                emitter.onNext(getFileByFolderPath(folderPath,fileType));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<List<VideoFile>> getAllFile(Context context, int fileType) {
        return Observable.create(new ObservableOnSubscribe<List<VideoFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFile>> emitter) throws Exception {

               List<VideoFile> fileList=new ArrayList<>();
                // Other fileType values skip the MediaStore step but still pass fileType to the
                // volume walk below.
                if(fileType==Constant.FILE_IMG){//图片
                    getUnThreadLocalImageFile(context,fileList);
                }else if(fileType==Constant.FILE_VIDEO){//视频
                    getUnThreadLocalVideoFile(context,fileList);
                }
                //可移动磁盘
                List<StorageBean> smList = getExternalSDPath(context);
                // getExternalSDPath returns an empty list below Android 7.0, or when its
                // reflection fails at once; then only MediaStore results are emitted.
                if(smList!=null&&smList.size()>0){
                    for(StorageBean storageBean:smList){
                        List<VideoFile> fileByFolderPath = getFileByFolderPath(storageBean.rootPath,fileType);
                        if(fileByFolderPath!=null){
                            fileList.addAll(fileByFolderPath);
                        }
                        // The break ends the loop after the first volume, so with two removable
                        // volumes only the first one listed is walked.
                        break;
                    }
                }
                emitter.onNext(fileList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取本地的所有视频和图片
     * @param context
     * @return
     */
    public static Observable<List<VideoFile>> getLocalAllFile(Context context) {

      return Observable.create(new ObservableOnSubscribe<List<VideoFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFile>> emitter) throws Exception {
                ArrayList<VideoFile> fileList = new ArrayList<>();
                // Videos are added before images, so the emitted list holds all matching videos
                // first.
                getUnThreadLocalVideoFile(context,fileList);
                getUnThreadLocalImageFile(context,fileList);
                emitter.onNext(fileList);


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * 获取本地照片文件
     * @param context
     * @return
     */
    public static Observable<List<VideoFile>> getLocalImageFile(Context context) {

        return Observable.create(new ObservableOnSubscribe<List<VideoFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFile>> emitter) throws Exception {
                ArrayList<VideoFile> fileList = new ArrayList<>();
                getUnThreadLocalImageFile(context,fileList);
                emitter.onNext(fileList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * 获取本地视频文件
     * @param context
     * @return
     */
    public static Observable<List<VideoFile>> getLocalVideoFile(Context context) {

        return Observable.create(new ObservableOnSubscribe<List<VideoFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoFile>> emitter) throws Exception {
                ArrayList<VideoFile> fileList = new ArrayList<>();
                getUnThreadLocalVideoFile(context,fileList);
                emitter.onNext(fileList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Appends one VideoFile per MediaStore video row whose path contains Constant.BASE_PATH. It
     * does no threading of its own and runs on the IO thread of the Observable that calls it,
     * writing into the caller's list.
     */
    private static void getUnThreadLocalVideoFile(Context context,List<VideoFile> fileList) {
        Cursor cursor = null;
        try {
            Uri uri = null;
            // Android 10 (Q) and later take the external volume URI from getContentUri; older
            // versions use the EXTERNAL_CONTENT_URI constant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            } else {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            // Images.Media.DATA and Video.Media.DATA both name the shared data column, so this
            // also filters videos. Constant.BASE_PATH goes straight into a LIKE pattern, so any %
            // or _ inside it acts as a wildcard.
            String selection = MediaStore.Images.Media.DATA + " like " + " '%" + Constant.BASE_PATH + "%'";
            cursor = context.getContentResolver().query(uri, null, selection, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    // 专辑名
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
                    // 时长
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    // 文件名
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    // 文件类型
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    // 视频的文件路径
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                    // Rows whose data column is null are skipped and never reach fileList.
                    if (filePath == null) {
                        continue;
                    }
                    // The record gets 0L as its first argument rather than the row id, plus
                    // MediaStore's duration and byte size. getColumnIndexOrThrow throws if the
                    // provider lacks a column, which ends the scan, and finally still closes the
                    // cursor.
                    VideoFile videoInfo = new VideoFile(0L, title, displayName, Constant.FILE_VIDEO, filePath, duration, fileSize);
                    fileList.add(videoInfo);

                }

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * Image counterpart of getUnThreadLocalVideoFile, with the same BASE_PATH filter,
     * version-dependent URI and null-path skip.
     */
    private static void getUnThreadLocalImageFile(Context context,List<VideoFile> fileList) {
        Cursor cursor = null;
        try {
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            } else {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            String selection = MediaStore.Images.Media.DATA + " like " + " '%" + Constant.BASE_PATH + "%'";
            cursor = context.getContentResolver().query(uri, null, selection, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    // 图片name
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
                    // 文件名
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    // 文件类型
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                    // 照片的文件路径
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));

                    if (filePath == null) {
                        continue;
                    }
                    // Images carry 0L as duration, since no duration column is read for them.
                    VideoFile imageInfo = new VideoFile(0L, title, displayName,Constant.FILE_IMG, filePath, 0L, fileSize);
                    fileList.add(imageInfo);
                }

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     *读去文件夹下的所有图片和视频
     * @param folderPath 文件路径
     * @return
     */
    public static List<StorageFolderFileBean> getFolderList(String folderPath) {
        // Both getFolderList overloads delegate to getStorageFileList; this one passes false for
        // needQueryExists.
        return getStorageFileList(folderPath, false);


    }

    /**
     *
     * @param folderPath 文件路径
     * @param needQueryExists
     * @return
     */
    public static List<StorageFolderFileBean> getFolderList(String folderPath, boolean needQueryExists) {
        return getStorageFileList(folderPath, needQueryExists);

    }
    /**
     * Lists one directory level without recursion. Subfolders other than skipped names become
     * folder entries, and files become entries only when their extension is a known image or video
     * type. A missing path, a path that is a regular file, or a directory whose listFiles returns
     * null all yield an empty list.
     */
    public static List<StorageFolderFileBean> getStorageFileList(String folderPath, boolean needQueryExists) {
        List<StorageFolderFileBean> localFileFolderBeans = new ArrayList<>();
        File file = new File(folderPath);
        if (!file.exists())return localFileFolderBeans;
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (files != null && files.length > 0) {
                for (File file1 : files) {
                    boolean fileDirectory = file1.isDirectory();
                    if (fileDirectory && !unNeedFolder.contains(file1.getName().toLowerCase())) {
                        //文件夹
                        String name = file1.getName();
                        String path = file1.getAbsolutePath();
                        // Folder entries carry the name in both name fields, an empty extension,
                        // size 0 and the type value 3.
                        localFileFolderBeans.add(new StorageFolderFileBean(path, name, name, "", 0L, 3,
                                fileDirectory, false, false));
                    } else if (!fileDirectory) {
                        // Reached only for files. A skipped folder such as "Android" fails the
                        // first test and is dropped, because this branch excludes directories.
                        long length = file1.length();
                        String name = file1.getName();
                        String path = file1.getAbsolutePath();
                        String subName = file1.getName();
                        // Example: "Clip.Final.MP4" gives the suffix "MP4", lower-cased to "mp4",
                        // a video, and the title below is "Clip.Final". A name with no dot keeps
                        // the whole name as its suffix, so "README" becomes "readme", matches
                        // neither set and is left out.
                        if (name.contains(".")) {
                            subName = name.substring(name.lastIndexOf(".") + 1);
                        }
                        if (!TextUtils.isEmpty(subName)) {
                            subName = subName.toLowerCase();
                        }
                        int fileType;
                        if (imageType.contains(subName)) {//图片
                            fileType = Constant.FILE_IMG;
                        } else if (videoType.contains(subName)) {//视频
                            fileType = Constant.FILE_VIDEO;
                        } else {
                            fileType = -1;
                        }
                        if (fileType != -1) {
                            StorageFolderFileBean bean = new StorageFolderFileBean(path, name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name, name, subName, length, fileType,
                                    fileDirectory, false, false);
                            bean.setAdd(false);
                            localFileFolderBeans.add(bean);
                        }
                    }
                }

            }
        }
        return localFileFolderBeans;
    }
    /**
     * 读取所有的文件的和图片
     * @param folderPath
     * @return
     */
    public static List<StorageFolderFileBean> getFolderAllFile(String folderPath) {
        // Unlike getStorageFileList, this recurses into every subdirectory, including ones named
        // android, and returns only image and video files. Subfolder contents are inserted
        // depth-first, in listFiles order.
        List<StorageFolderFileBean> localFileFolderBeans = new ArrayList<>();
        File file = new File(folderPath);
        if (!file.exists())return localFileFolderBeans;
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (files != null && files.length > 0) {
                for (File file1 : files) {
                    boolean fileDirectory = file1.isDirectory();
                    if (fileDirectory) {
                        //获取子文件夹的文件
                        localFileFolderBeans.addAll(getFolderAllFile(file1.getPath()));
                    } else {
                        long length = file1.length();
                        String name = file1.getName();
                        String path = file1.getAbsolutePath();
                        // The suffix is not lower-cased here, so "photo.JPG" gives "JPG", which is
                        // absent from imageType, and the file is left out. A name without a dot
                        // uses the whole name as its suffix.
                        String subName = name.substring(name.lastIndexOf(".") + 1);
                        int fileType = -1;
                        if (imageType.contains(subName)) {//图片
                            fileType = Constant.FILE_IMG;

                        } else if (videoType.contains(subName)) {//视频
                            fileType = Constant.FILE_VIDEO;
                        }
                        if (fileType != -1) {
                            localFileFolderBeans.add(new StorageFolderFileBean(path, name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name, name, subName, length, fileType,
                                    fileDirectory, false, false));

                        }
                    }
                }

            }
        }
        return localFileFolderBeans;
    }

    /**
     * 通过文件夹查询文件信息
     * @param folderPath 文件夹路径
     * @return
     */
    public static List<VideoFile> getFileByFolderPath(String folderPath,int type) {

        // Recursive walk returning VideoFile records, filtered by type. A type of 0 keeps images
        // and videos, Constant.FILE_IMG keeps images, and Constant.FILE_VIDEO keeps videos and
        // reads each one's duration. Any other value collects nothing, though the walk still
        // visits every folder.
        List<VideoFile> localFileFolderBeans = new ArrayList<>();
        File file = new File(folderPath);
        if(!file.exists())return localFileFolderBeans;
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (files != null && files.length > 0) {
                for (File file1 : files) {

                    //是否是文件夹
                    boolean fileDirectory = file1.isDirectory();
                    String name = file1.getName();
                    // The skip list is checked against files as well as folders, at every depth,
                    // so both an "Android" folder and a file named "android" are ignored.
                    if(unNeedFolder.contains(name.toLowerCase()))continue;
                    if (fileDirectory) {
                        //获取子文件夹的文件
                        localFileFolderBeans.addAll(getFileByFolderPath(file1.getPath(),type));
                    } else {
                        long length = file1.length();
                        String path = file1.getPath();
                        String filename = file1.getName();
                       int fileType= getFileType(filename);
                        if(fileType==Constant.FILE_VIDEO||fileType==Constant.FILE_IMG){
                            String fileName_NoSuffix = filename.contains(".") ? filename.substring(0, filename.lastIndexOf(".")) : filename;
                            if(type==0){
                                VideoFile videoInfo = new VideoFile(0L, fileName_NoSuffix, filename, fileType, path, 0L, length);
                                localFileFolderBeans.add(videoInfo);
                            }else if(type==Constant.FILE_IMG){
                                if(fileType==Constant.FILE_IMG){
                                    VideoFile videoInfo = new VideoFile(0L, fileName_NoSuffix, filename, fileType, path, 0L, length);
                                    localFileFolderBeans.add(videoInfo);
                                }

                            }else if(type==Constant.FILE_VIDEO){
                                if(fileType==Constant.FILE_VIDEO){
                                    // A failed duration read leaves duration at 0.
                                    // getLocalVideoDuration already catches its own errors and
                                    // returns 0, so this catch is a second guard.
                                    int duration=0;
                                    try{
                                         duration = getLocalVideoDuration(path);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    VideoFile videoInfo = new VideoFile(0L, fileName_NoSuffix, filename, fileType, path, duration,length);
                                    localFileFolderBeans.add(videoInfo);
                                }

                            }

                        }

                    }
                }

            }
        }
        return localFileFolderBeans;

    }

    /**
     * 获取可读模式的外存SD卡根目录
     * 不一定是真的SD卡。 大多数模式只有内存卡
     *
     * @return sd卡目录
     */
    public static List<StorageBean> getExternalSDPath(final Context context) {
        // Returns removable storage roots, chosen by Android version. Android 8.1 (O_MR1) and
        // later go through VolumeInfo methods by reflection; 7.0 to 8.0 use the public
        // getStorageVolumes list with reflected getPath and isRemovable; earlier versions get an
        // empty list. An exception in either branch is logged, and the list keeps whatever volumes
        // were added before it.
        List<StorageBean> arr = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //8.1
            try {
                StorageManager sm = context.getSystemService(StorageManager.class);
                Class<?> volumeClass = Class.forName("android.os.storage.VolumeInfo");
                Method getVolumes = sm.getClass().getMethod("getVolumes");
                Method getType = volumeClass.getMethod("getType");
                Method isMountedReadable = volumeClass.getMethod("isMountedReadable");
                Method getPathMethod = volumeClass.getMethod("getPath");
                List<Object> objects = (List<Object>) getVolumes.invoke(sm);
                Log.e("----SD--USB-8.1-", "volumes:" + objects.size());


                for (int i = 0; i < objects.size(); i++) {


                    // Only volumes whose reflected getType returns 0 go on to the mount check; all
                    // others are skipped.
                    int volumeType = (int) getType.invoke(objects.get(i));
                    Log.e("----SD--USB-8.1-mType", "mType=" + volumeType);
                    if (volumeType != 0) {
                        continue;
                    }
                    boolean isMounted = (boolean) isMountedReadable.invoke(objects.get(i));
                    if (isMounted) {//存储卡是否可读 OtgVolume


                        // In this branch getPath returns a File, while the 7.0 branch casts its
                        // getPath result to String.
                        File volumeDir = (File) getPathMethod.invoke(objects.get(i));

                        if (volumeDir != null) {
                            String path = volumeDir.getAbsolutePath();
                            // Paths that do not exist on disk are skipped. Every kept volume is
                            // titled "SD卡", with the removable flag set to true.
                            if (!new File(path).exists()) {
                                continue;
                            }
                            Log.e("----SD--USB-8.1-", " i=" + i + " ,storagePath=" + path + " ,description=" + "SD卡");
                            String  title = "SD卡";
                            if (android.text.TextUtils.isEmpty(title)) {

                            }
                            arr.add(new StorageBean(path, title, true));
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("----SD--USB-8.1-", " e:" + e);
                e.printStackTrace();
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0
            try {

                StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

                List<StorageVolume> volumes = mStorageManager.getStorageVolumes();
                Log.e("----SD--USB-24-", "volumes:" + volumes.size());
                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                Method getPath = storageVolumeClazz.getMethod("getPath");
                Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
                for (int i = 0; i < volumes.size(); i++) {
                    StorageVolume volume = volumes.get(i);
                    String path = (String) getPath.invoke(volume);
                    boolean removable = (Boolean) isRemovable.invoke(volume);
                    String description = volume.getDescription(context);
                    Log.e("----SD--USB-24-", " i=" + i + " ,storagePath=" + path + " ,description=" + description);
                    // Only removable volumes are kept. An empty description, or one containing
                    // "???", is replaced by the title "U盘".
                    if (removable) {
                        String title = description;
                        if (android.text.TextUtils.isEmpty(title) || title.contains("???")) {
                            title = "U盘";
                        }
                        arr.add(new StorageBean(path, title, removable));
                    }
                }

            } catch (Exception e) {
                Log.e("----SD--USB-24-", " e:" + e);
                e.printStackTrace();
            }
        }

        return arr;
    }
    /**
     * Classifies a file name by the text after its last dot. Empty names and names ending in a dot
     * return 0. Known image and video suffixes, compared lower-cased, return Constant.FILE_IMG or
     * Constant.FILE_VIDEO, and anything else returns 3. A name without a dot counts as all suffix,
     * so "MP4" alone is a video.
     */
    public static int getFileType(String name){

        if(TextUtils.isEmpty(name))return 0;
        String subName = name.substring(name.lastIndexOf(".") + 1);
        if(TextUtils.isEmpty(subName))return 0;
        subName=subName.toLowerCase();
        if (imageType.contains(subName)) {//图片
           return Constant.FILE_IMG;

        } else if (videoType.contains(subName)) {//视频
           return Constant.FILE_VIDEO;
        }else{
            return 3;
        }

    }
    /**
     * 获取视频的时长
     * @param videoPath
     * @return
     */
    public static int getLocalVideoDuration(String videoPath) {
        // Opens the file with MediaMetadataRetriever and parses its duration metadata, which
        // Android reports in milliseconds. Any failure is logged and yields 0, including a missing
        // key, where parseInt of null throws NumberFormatException. The retriever is still
        // released in finally, and errors from release are logged too.
        int duration = 0;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();  //解析视频
            retriever.setDataSource(videoPath); //设置视频路径
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));   //获取视频时长
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(retriever!=null){
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
       return duration;
    }


}
