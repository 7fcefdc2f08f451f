/*
 * Static helpers for files on device storage: creating files and directories, choosing a save
 * directory, writing a Bitmap as JPEG, converting between image paths and MediaStore content Uris,
 * and formatting byte counts. The class holds no state beyond constants. getDir chains
 * isSDCardAvailable, then getExternalStoragePath or getCachePath, then createDirs to pick and
 * create a directory. The two path-lookup methods work in opposite directions, Uri to path and
 * path to Uri.
 */
package com.alrevik.chho.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    private static final String TAG = "Ok";
    public static final String ROOT_DIR = "Android/data/choc";    //根目录
    /*通用文件操作相关的flag*/
    public static final int FLAG_SUCCESS = 1;//操作成功
    public static final int FLAG_EXISTS = 2; //操作文件已经存在
    public static final int FLAG_FAILED = 3; //操作失败

    //创建文件
    public static int CreateFile(String destFileName) {
        // The existence check comes first, so a path that already exists returns FLAG_EXISTS even
        // when it names a directory. Only a new path ending in a separator is rejected as FAILED.
        // Missing parent directories are created before the file itself.
        File file = new File(destFileName);
        if (file.exists()) {
            return FLAG_EXISTS;
        }
        if (destFileName.endsWith(File.separator)) {
            return FLAG_FAILED;
        }
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return FLAG_FAILED;
            }
        }

        //创建文件
        try {
            if (file.createNewFile()) {
                return FLAG_SUCCESS;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return FLAG_FAILED;
        }
        // Reached when createNewFile returns false without throwing, for example if the file
        // appeared between the checks.
        return FLAG_FAILED;
    }

    /**
     * 创建临时文件
     *
     * @param dirDir
     * @param prefix
     * @param suffix
     * @return
     */
    public static File createFile(File dirDir, String prefix, String suffix) {
        // Creates the directory if needed but returns only a File object; nothing is written to
        // disk. The name is prefix + yyyyMMdd_HHmmss + suffix, so two calls within the same second
        // produce the same name.
        if (!dirDir.exists() || !dirDir.isDirectory()) {
            dirDir.mkdirs();
        }
        String filename = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis())) + suffix;
        return new File(dirDir, filename);
    }

    /**
     * 保存的文件地址
     */
    public static String getPath() {

        // The path ends with a slash and is returned whatever mkdirs reports, including when the
        // directory already exists.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    public static String getCropPath() {
        // Follows the same pattern as getPath, using a different subdirectory under external
        // storage.
        String path = Environment.getExternalStorageDirectory() + "/client_my/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 保存Bitmap为文件
     *
     * @param bitmap
     * @return
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        // Writes JPEG at quality 100 and replaces any existing file. On IOException the error is
        // only printed and the File is still returned, so the file may be absent or incomplete.
        // The stream is closed in finally on every path.
        File file = new File(path);//将要保存图片的路径
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }


    /**
     * 获取本地图片的Uri
     *
     * @param fileName
     * @return
     */
    public static Uri getImageStreamFromExternal(String fileName) {
        Uri uri = null;
        // Looks only in the public Pictures directory. Returns null when no file with that name
        // exists there.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = new File(file, fileName);
        if (image.exists()) {
            uri = Uri.fromFile(image);
        }
        return uri;
    }


    /**
     * 根据Uri获取图片的绝对路径
     *
     * @param context
     * @param uri
     * @return
     */
    @SuppressLint("NewApi")
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A Uri with no scheme or a file scheme yields its path. A content Uri yields the DATA
        // column of the first row. Any other scheme, an empty cursor or a missing column yields
        // null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    //通过图片的路径获取到图片的Uri
    public static Uri getUri(Context context, String path) {
        Uri uri = null;
        if (path == null) return uri;
        // Percent-escapes are decoded so the path can match the plain path stored in the DATA
        // column.
        path = Uri.decode(path).toString();
        ContentResolver resolver = context.getContentResolver();
        StringBuffer buff = new StringBuffer();

        String row = MediaStore.Images.ImageColumns.DATA;
        // Builds the selection "(" + DATA + "=?)" and binds the path as its argument rather than
        // putting it inside the SQL text.
        buff.append("(")
                .append(row).append("=?")
                .append(")");

        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                buff.toString(), new String[]{path}, null);
        if (cursor == null) return uri;
        int index = 0;
        int dataIdx = 0;
        // If several rows match, the id from the last row is kept.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            dataIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            index = cursor.getInt(dataIdx);
        }
        cursor.close();

        if (index == 0) {
            uri = null;
        } else {
            Uri uri_temp = Uri
                    .parse("content://media/external/images/media/"
                            + index);
            if (uri_temp != null) {
                uri = uri_temp;
            }
        }
        return uri;
    }


    /*----判断图片大小-----*/

    public static String formateFileSize(double p_size) {
        // Divides by 1024 until the quotient drops below 1024, then picks the unit for that step.
        // Bytes print as the raw double, e.g. 512 gives "512.0 B". Larger sizes round half-up to
        // two places: 1536 divides to 1.5, whose next quotient is below 1, giving "1.50 KB".
        int dividend = 1024;

        double lastUnit = 1;

        if ((p_size / dividend) < lastUnit) {
            return p_size + " B";
        } else {
            p_size = p_size / dividend;
        }
        //KB
        if ((p_size / dividend) < lastUnit) {
            // Going through Double.toString keeps the BigDecimal from carrying the full binary
            // expansion of the double.
            BigDecimal decimal = new BigDecimal(Double.toString(p_size));

            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
        } else {
            p_size = p_size / dividend;
        }

        //MB
        if ((p_size / dividend) < lastUnit) {
            BigDecimal decimal = new BigDecimal(Double.toString(p_size));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        } else {
            p_size = p_size / dividend;
        }
        //GB
        if ((p_size / dividend) < lastUnit) {
            BigDecimal decimal = new BigDecimal(Double.toString(p_size));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
        } else {
            p_size = p_size / dividend;
        }
        //TB
        if ((p_size / dividend) < lastUnit) {
            BigDecimal decimal = new BigDecimal(Double.toString(p_size));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
        } else {
            p_size = p_size / dividend;
        }
        //PB
        if ((p_size / dividend) < lastUnit) {
            BigDecimal decimal = new BigDecimal(Double.toString(p_size));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " PB";
        } else {
            p_size = p_size / dividend;
        }
        //EB
        if ((p_size / dividend) < lastUnit) {
            BigDecimal decimal = new BigDecimal(Double.toString(p_size));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " EB";
        } else {
            p_size = p_size / dividend;
        }
        //ZB
        if ((p_size / dividend) < lastUnit) {
            BigDecimal decimal = new BigDecimal(Double.toString(p_size));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " ZB";
        } else {
            p_size = p_size / dividend;
        }
        //YB
        BigDecimal decimal = new BigDecimal(p_size);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " YB";
    }

    public static String getFileNameFromPath(String filePath) {
        // Returns the text after the last '/'. A null or empty input, a path with no slash, or one
        // ending in a slash comes back unchanged, e.g. "/a/b.jpg" gives "b.jpg" but "/a/" gives
        // "/a/".
        if (filePath != null && filePath.length() > 0) {
            int idx = filePath.lastIndexOf('/');
            if (idx > -1 && idx < (filePath.length() - 1)) {
                return filePath.substring(idx + 1);
            }
        }
        return filePath;
    }

    /**
     * 优先从SD卡中获取目录，如果不存在，则在缓存目录创建相应的目录文件
     *
     * @return 绝对目录
     */
    public static String getDir(Context mContext, String name) {
        StringBuilder sb = new StringBuilder();
        // Uses external storage plus ROOT_DIR when it is mounted, otherwise the app cache
        // directory. The name and a trailing separator are then appended, and null is returned if
        // the directories cannot be created.
        if (isSDCardAvailable()) { // 优先保存到SD卡中
            sb.append(getExternalStoragePath());
        } else // 如果SD卡不存在或无法使用，则无法把文件保存到SD卡中
        {
            sb.append(getCachePath(mContext));
        }
        sb.append(name);
        sb.append(File.separator);
        String path = sb.toString();
        if (createDirs(path)) {
            return path;
        } else {
            return null;
        }
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isSDCardAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is reported as unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 获取外置SD卡路径
     */
    public static String getExternalStoragePath() {
        // Yields the external root, a separator, ROOT_DIR and a trailing separator, ready for a
        // name to be appended.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * 获取缓存目录
     */
    public static String getCachePath(Context mContext) {
        File cacheDir = mContext.getCacheDir();
        if (cacheDir == null) {
            return null;
        } else {
            // The trailing slash lets getDir append the name directly.
            return cacheDir.getAbsolutePath() + "/";
        }
    }

    /**
     * 生成目录
     */
    public static boolean createDirs(String dir) {
        File file = new File(dir);
        // Returns true at once for an existing directory. Otherwise the result of mkdirs is
        // returned, which is false when a plain file already sits at that path.
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }
}
