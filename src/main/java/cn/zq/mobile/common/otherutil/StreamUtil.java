package cn.zq.mobile.common.otherutil;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
    /**
     * Reads until end of stream, decoding each chunk with the platform default charset. The stream
     * is left open.
     */
    public static String inputStream2String(final InputStream in) throws IOException {
        StringBuffer out = new StringBuffer();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.append(new String(b, 0, n));
        }
        return out.toString();
    }
}
