package cn.telnono.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image compression: Luban.with(ctx).load(file).ignoreBy(kb).setTargetDir(dir)
 * .setCompressListener(l).launch().
 * <p>
 * On a worker thread each image is decoded with a power-of-two sample size so that its longer side
 * is at most MAX_SIDE pixels, turned upright from its EXIF orientation and written as a JPEG of
 * quality JPEG_QUALITY into the target folder. Files no bigger than ignoreBy KB are copied there
 * unchanged. onStart, onSuccess and onError are delivered on the main thread, once per image.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context mContext;
    private final List<InputStreamProvider> mSources;
    private final int mIgnoreByKb;
    private final String mTargetDir;
    private final OnCompressListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        mContext = builder.context;
        mSources = new ArrayList<>(builder.sources);
        mIgnoreByKb = builder.ignoreByKb;
        mTargetDir = builder.targetDir;
        mListener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        for (final InputStreamProvider source : mSources) {
            post(() -> mListener.onStart());
            EXECUTOR.execute(() -> {
                try {
                    final File result = compress(source);
                    post(() -> mListener.onSuccess(result));
                } catch (final Throwable e) {
                    post(() -> mListener.onError(e));
                }
            });
        }
    }

    private void post(Runnable r) {
        if (mListener != null) {
            mMainHandler.post(r);
        }
    }

    private File targetFile(String extension) throws IOException {
        File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("luban_", extension.isEmpty() ? null : extension, dir);
    }

    private File compress(InputStreamProvider source) throws IOException {
        File sourceFile = new File(source.getPath());
        if (sourceFile.length() <= mIgnoreByKb * 1024L) {
            String name = sourceFile.getName();
            int dot = name.lastIndexOf('.');
            File copy = targetFile(dot >= 0 ? name.substring(dot) : "");
            try (InputStream in = source.open(); OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return copy;
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source.getPath());
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source.getPath());
        }
        int degrees = rotationOf(source.getPath());
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File out = targetFile(".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                throw new IOException("cannot write " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Collects the images and options, then launches the compression.
     */
    public static class Builder {

        private final Context context;
        private final List<InputStreamProvider> sources = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(final File file) {
            sources.add(new InputStreamProvider() {
                @Override
                public String getPath() {
                    return file.getAbsolutePath();
                }

                @Override
                public InputStream open() throws IOException {
                    return new FileInputStream(file);
                }
            });
            return this;
        }

        /** Files up to this many KB are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            ignoreByKb = sizeKb;
            return this;
        }

        /** Folder for the results; the app's cache folder when not set. */
        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener l) {
            listener = l;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
