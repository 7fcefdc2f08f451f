package cn.telnono.zibin.luban;

/**
 * 判断数据源是否需要压缩
 */
public interface CompressionPredicate {
    /**
     * 确定是否压缩源。
     */
    boolean apply(String path);
}
