package cn.telnono.zibin.luban;

import java.io.File;

/**
 * 压缩过程侦听器
 */
public interface OnCompressListener {
    /**
     * 当压缩过程出现问题时调用
     */
    void onError(Throwable e);

    /**
     * 压缩开始前调用该方法
     */
    void onStart();

    /**
     * 压缩成功后调用该方法
     */
    void onSuccess(File file);
}
