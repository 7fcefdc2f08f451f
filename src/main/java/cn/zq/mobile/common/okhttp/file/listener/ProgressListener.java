package cn.zq.mobile.common.okhttp.file.listener;

/**
 * Download progress: bytes read so far, total size (-1 when unknown) and whether the body is done.
 */
public interface ProgressListener {

    void onProgress(long totalRead, long totalSize, boolean done);
}
