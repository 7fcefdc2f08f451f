package cn.zq.mobile.common.retrofit.net;

import cn.zq.mobile.common.retrofit.interceptor.HttpCacheInterceptor;
import cn.zq.mobile.common.retrofit.interceptor.HttpHeaderInterceptor;
import cn.zq.mobile.common.retrofit.interceptor.HttpLogInterceptor;

import com.alrevik.chho.common.config.ClientUrlConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the API.
 * <p>
 * The base URL is the system property "api.base.url", default ClientUrlConfig.BASE_URL. It is read
 * on each getService call, and Retrofit is built again when it has changed.
 * Interceptor order: headers first, then logging, then the cache, so cache hits (which never reach
 * the network) are not logged and every network request carries the headers.
 */
public class RetrofitHelper {

    private static final String BASE_URL_PROPERTY = "api.base.url";

    private static volatile RetrofitHelper sInstance;

    private final OkHttpClient mClient;
    private Retrofit mRetrofit;
    private String mBaseUrl;

    private RetrofitHelper() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpHeaderInterceptor())
                .addInterceptor(new HttpLogInterceptor())
                .addInterceptor(new HttpCacheInterceptor())
                .build();
    }

    public static RetrofitHelper getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper();
                }
            }
        }
        return sInstance;
    }

    public synchronized <T> T getService(Class<T> service) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, ClientUrlConfig.BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (mRetrofit == null || !baseUrl.equals(mBaseUrl)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mBaseUrl = baseUrl;
        }
        return mRetrofit.create(service);
    }
}
