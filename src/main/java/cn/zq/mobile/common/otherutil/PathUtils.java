/*
 * Builds and creates the app's storage directories for voice, image, compressed image, video,
 * file, apk and chat data, and hands them out through one lazily created shared instance. initDirs
 * must run first. It sets the static pathPrefix and dbPreifx that the private generate methods
 * read, then resolves each directory and creates any that are missing. Until then every getter
 * returns null. The chat directory sits beside the app's database directory, not under the storage
 * root used by the others.
 */
package cn.zq.mobile.common.otherutil;

import android.content.Context;
import android.os.Environment;

import cn.zq.mobile.common.log.CommonLog;

import java.io.File;

public class PathUtils {
    private static PathUtils instance;

    /** 应用程序的图片等内部存储路径 */
    public static String pathPrefix;
    /** 应用程序数据库的路径 */
    public static String dbPreifx;

    public static final String voicePathName = "/voice/";
    public static final String netdiskDownloadPathName = "/netdisk/";
    public static final String imagePathName = "/image/";
    public static final String videoPathName = "/video/";
    public static final String filePathName = "/file/";
    public static final String meetingPathName = "/meeting/";
    private File voicePath = null;
    private File imagePath = null;

    private File apkPath;

    private File videoPath = null;
    private File filePath;
    private File dbFilePath;

    private File compressImagePath = null;

    private PathUtils() {
    }

    /**
     * Created on the first call and reused afterwards; nothing resets it, so the File fields set
     * by initDirs last for the process.
     */
    public static PathUtils getInstance() {
        if (instance == null) {
            instance = new PathUtils();
        }
        return instance;
    }

    public void initDirs(Context context) {
        // A relative prefix that is joined to the storage root, with the per-kind folder appended
        // after it.
        pathPrefix = "/Android/data/" + context.getPackageName() + "/";
        // getDatabasePath for any name gives a file inside the databases directory, so its parent
        // is that directory; the named file itself is not created.
        dbPreifx = context.getDatabasePath("ignored").getParentFile().getPath();
        CommonLog.d("PathUtils", pathPrefix);
        // 语音
        voicePath = generateVoicePath(context);
        if (!voicePath.exists()) {
            voicePath.mkdirs();
        }
        apkPath = generateApkPath(context);
        if (!apkPath.exists()) {
            // Only this directory's mkdirs result is logged; the other creations ignore theirs.
            boolean mkdirs = apkPath.mkdirs();
            CommonLog.i("mkdirs", mkdirs + "");
        }
        // 图片
        imagePath = generateImagePath(context);
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        // 图片压缩
        compressImagePath = new File(imagePath + "/compress/");
        if(!compressImagePath.exists()){
            compressImagePath.mkdirs();
        }
        // 视频
        videoPath = generateVideoPath(context);
        if (!videoPath.exists()) {
            videoPath.mkdirs();
        }
        // 文件
        filePath = generateFiePath(context);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // 数据库文件
        dbFilePath = generateMessagePath(context);
        if (!dbFilePath.exists()) {
            dbFilePath.mkdirs();
        }

    }

    public File getImagePath() {
        return imagePath;
    }

    public File getVoicePath() {
        return voicePath;
    }

    public File getFilePath() {
        return filePath;
    }

    public File getApkPath() {
        return apkPath;
    }

    public File getVideoPath() {
        return videoPath;
    }

    public File getMessagePath() {
        return dbFilePath;
    }

    public File getCompressImagePath(){
        return compressImagePath;
    }

    private static File storageDir;

    /**
     * Returns the external storage root whenever it exists and checks again on every call, because
     * that result is not stored. Only the internal files-dir fallback is cached in storageDir, and
     * after that external storage is no longer checked.
     */
    private static File getStorageDir(Context context) {
        if (storageDir == null) {
            File extStorageDirectory = Environment.getExternalStorageDirectory();
            if (extStorageDirectory.exists()) {
                return extStorageDirectory;
            }
            // fall back to the internal files dir when external storage is missing
            storageDir = context.getFilesDir();
        }
        return storageDir;
    }

    private static File generateImagePath(Context context) {
        String subPath = pathPrefix + "/image/";
        return new File(getStorageDir(context), subPath);
    }

    private static File generateApkPath(Context context) {
        String subPath = pathPrefix + "/apk/";
        return new File(getStorageDir(context), subPath);
    }

    private static File generateVoicePath(Context context) {
        String subPath = pathPrefix + "/voice/";
        return new File(getStorageDir(context), subPath);
    }

    private static File generateFiePath(Context context) {
        String subPath = pathPrefix + "/file/";
        return new File(getStorageDir(context), subPath);
    }

    private static File generateVideoPath(Context context) {
        String subPath = pathPrefix + "/video/";
        return new File(getStorageDir(context), subPath);
    }

    /**
     * Ignores context and uses dbPreifx, so it depends on initDirs having set that prefix earlier.
     */
    private static File generateMessagePath(Context context) {
        return new File(dbPreifx + "/chat/");
    }

    /**
     * Appends .tmp to the absolute path, e.g. /a/b.txt gives /a/b.txt.tmp; only a File object is
     * built and nothing is created on disk.
     */
    public static File getTempPath(File file) {
        return new File(file.getAbsoluteFile() + ".tmp");
    }
}
