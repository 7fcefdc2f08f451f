package cn.telnono.zibin.luban;

/**
 * 文件重命名侦听器
 */
public interface OnRenameListener {

    /**
     * 压缩前调用该方法重命名文件
     */
    String rename(String filePath);
}
