/*
 * OkHttp interceptor that replaces each request's headers with the set HeaderUtil.getDefaultHeader
 * builds from the full URL and the form fields. It logs the URL and those fields before passing
 * the request on.
 */
package cn.zq.mobile.common.retrofit.interceptor;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.okhttp.HeaderUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *
 * 自定义拦截器
 *
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        StringBuilder sb = new StringBuilder();

        //请求路径
        Request request = chain.request();
        String url = request.url().url().toString();

        sb.append("请求地址\n");
        sb.append(url);
        Map<String,String> params = new HashMap<>();
        RequestBody requestBody = request.body();
        // Only a form body yields fields; for any other body, or no body, the header builder gets
        // an empty map.
        if (requestBody instanceof FormBody) {
            FormBody body = (FormBody) requestBody;
            if(body!=null && body.size()>0){
                sb.append("请求头");
                sb.append("\n");
                for (int i = 0; i < body.size(); i++) {
                    String key = body.name(i);
                    String value = body.value(i);
                    // Fields whose name or value is null are neither logged nor passed to the
                    // header builder.
                    if(key!=null && value!=null){
                        params.put(key,value);
                        sb.append(key);
                        sb.append("--->");
                        sb.append(value);
                        sb.append("\n");
                    }
                }
            }
        }

        //重新构造请求（添加header）
        Headers headers =  HeaderUtil.getDefaultHeader(url,params);
        // headers() replaces the whole header set, so headers already on the request are dropped
        // unless the builder adds them again.
        Request newRequest = request.newBuilder()
                .headers(headers)
                .build();
        CommonLog.i("HEADER", sb.toString());
        return chain.proceed(newRequest);

    }
}
