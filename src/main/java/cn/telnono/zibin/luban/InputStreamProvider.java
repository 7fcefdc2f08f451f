/*
 * Abstracts a compression data source as a path plus an openable input stream.
 */
package cn.telnono.zibin.luban;

import java.io.IOException;
import java.io.InputStream;

/**
 * 压缩数据源抽象
 */
public interface InputStreamProvider {

  String getPath();

  InputStream open() throws IOException;
}
