package cn.zq.mobile.common.okhttp;

import android.os.Handler;
import android.os.Looper;

import cn.zq.mobile.common.okhttp.file.listener.ProgressListener;
import cn.zq.mobile.common.retrofit.interceptor.HttpHeaderInterceptor;
import cn.zq.mobile.common.retrofit.interceptor.HttpLogInterceptor;

import com.alrevik.chho.common.config.ClientUrlConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Plain OkHttp calls outside Retrofit: a synchronous form post to the API and a file download
 * with progress.
 * <p>
 * API addresses follow the system property "api.base.url" (default ClientUrlConfig.BASE_URL),
 * like RetrofitHelper: a relative URL ("/ftapi/...") is resolved against it, and when the property
 * is set an absolute API URL (path under /ftapi/ or host of the default base URL) is moved onto it,
 * keeping path and query.
 */
public class OkHttpUtil {

    private static final String BASE_URL_PROPERTY = "api.base.url";
    private static final String API_PATH_PREFIX = "/ftapi/";

    private static OkHttpClient sApiClient;
    private static OkHttpClient sDownloadClient;

    private OkHttpUtil() {
    }

    private static synchronized OkHttpClient apiClient() {
        if (sApiClient == null) {
            sApiClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HttpHeaderInterceptor())
                    .addInterceptor(new HttpLogInterceptor())
                    .build();
        }
        return sApiClient;
    }

    private static synchronized OkHttpClient downloadClient() {
        if (sDownloadClient == null) {
            sDownloadClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sDownloadClient;
    }

    /**
     * Synchronous form POST with the API headers; returns the response text whatever the HTTP
     * status. Must not run on the main thread.
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(apiUrl(url)).post(form.build()).build();
        try (Response response = apiClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }

    /**
     * Asynchronous GET of a file. The callback gets the response on OkHttp's thread; while the
     * callback reads the body, the listener gets the progress on the main thread.
     */
    public static void downloadFile(String url, final ProgressListener listener, Callback callback) {
        OkHttpClient client = downloadClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    Response original = chain.proceed(chain.request());
                    if (original.body() == null) {
                        return original;
                    }
                    return original.newBuilder()
                            .body(new ProgressResponseBody(original.body(), listener))
                            .build();
                })
                .build();
        Request request = new Request.Builder().url(apiUrl(url)).get().build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Applies the api.base.url setting to an API address (see the class comment).
     */
    private static String apiUrl(String url) {
        String setting = System.getProperty(BASE_URL_PROPERTY);
        String base = trimSlash(setting != null ? setting : ClientUrlConfig.BASE_URL);
        if (url.startsWith("/")) {
            return base + url;
        }
        if (setting == null) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl defaultBase = HttpUrl.parse(ClientUrlConfig.BASE_URL);
        if (parsed == null) {
            return url;
        }
        boolean apiHost = defaultBase != null && defaultBase.host().equals(parsed.host());
        if (apiHost || parsed.encodedPath().startsWith(API_PATH_PREFIX)) {
            String query = parsed.encodedQuery();
            return base + parsed.encodedPath() + (query == null ? "" : "?" + query);
        }
        return url;
    }

    private static String trimSlash(String base) {
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * Response body that reports how much of it has been read.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody mBody;
        private final ProgressListener mListener;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(counting(mBody.source()));
            }
            return mSource;
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                long totalRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    final boolean done = read == -1;
                    totalRead += done ? 0 : read;
                    final long soFar = totalRead;
                    final long total = mBody.contentLength();
                    if (mListener != null) {
                        mMainHandler.post(() -> mListener.onProgress(soFar, total, done));
                    }
                    return read;
                }
            };
        }
    }
}
