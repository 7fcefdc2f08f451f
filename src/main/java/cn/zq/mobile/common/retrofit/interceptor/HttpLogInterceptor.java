/*
 * OkHttp interceptor that logs each exchange that reached the network as a boxed block: URL,
 * method, headers, a form-style POST body, the response pretty-printed as JSON, and the elapsed
 * time. The request is sent first, and logging uses the request recorded on the network response,
 * so headers added further down the chain are shown. Replies with no network response or no body
 * are returned without logging. Reading the response body consumes it, so its bytes are kept and a
 * new body is attached to the returned response.
 */
package cn.zq.mobile.common.retrofit.interceptor;

import android.text.TextUtils;

import cn.zq.mobile.common.log.CommonLog;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpLogInterceptor implements Interceptor {

    /**
     * Both the request body and the response bytes are decoded with this charset, whatever content
     * type they declare.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = "HTTP_LOG";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Times are milliseconds from System.currentTimeMillis; the interval ends when proceed
        // returns, before the response body is read below.
        long startNs = System.currentTimeMillis();
        Response response = chain.proceed(builder.build());
        long endNs = System.currentTimeMillis();
        if (response.networkResponse() == null) {
            return response;
        }
        Request request = response.networkResponse().request();
        Headers headers = request.headers();
        if (response.body() == null) {
            return response;
        }
        CommonLog.d(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
        CommonLog.d(TAG, "┃  URL -> " + URLDecoder.decode(request.url().toString(),"utf-8"));//请求地址
        CommonLog.d(TAG, "\u2520\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574\u2574");
        CommonLog.d(TAG, "┃  METHOD -> " + request.method());
        CommonLog.d(TAG, "┃  ");
        CommonLog.d(TAG, "┃  HEADERS:");
        for (int i = 0; i < headers.size(); i++) {
            // headers.get returns the last value for a name, so a name sent several times is
            // printed that many times with that same value.
            CommonLog.d(TAG, "┃  " + headers.name(i) + ": " + headers.get(headers.name(i)));
        }
        CommonLog.d(TAG, "┃  ");
        if ("POST".equalsIgnoreCase(request.method())) {
            if (request.body() != null) {
                Buffer requestbuffer = new Buffer();
                request.body().writeTo(requestbuffer);
                if (isPlaintext(requestbuffer)) {
                    CommonLog.d(TAG, "┃  BODY:");
                    String body = requestbuffer.readString(UTF8);
                    // The body is read as form data: "a=1&b=" logs "a = 1" and "b = [Empty
                    // String]", because split drops trailing empty parts. A pair with two or more
                    // '=' splits into three or more parts and is skipped; values are printed still
                    // URL-encoded.
                    if(body.contains("&")){
                        String[] qs = body.split("&");
                        for(String str : qs){
                            String[] params = str.split("=");
                            if (params.length == 2){
                                CommonLog.d(TAG,"┃  " + params[0] + " = " + params[1]);
                            }else if(params.length == 1){
                                CommonLog.d(TAG,"┃  " + params[0] + " = " + "[Empty String]");
                            }
                        }
                    }else{
                        String[] params = body.split("=");
                        if (params.length == 2){
                            CommonLog.d(TAG,"┃  " + params[0] + " = " + params[1]);
                        }else if(params.length == 1){
                            CommonLog.d(TAG,"┃  " + params[0] + " = " + "[Empty String]");
                        }
                    }
                }
            }
        }
        CommonLog.d(TAG, "┃  ");
        // bytes() reads the whole body into memory and closes it, so the original body cannot be
        // read again.
        byte[] bodyBytes = response.body().bytes();
        String bodyString = new String(bodyBytes, UTF8);
        CommonLog.d(TAG, "┃  RESPONSE:");
        String formatted = formatJsonString(bodyString);
        String[] bodyArrays;
        // Each line of the formatted text gets its own log entry with the box prefix; the fixed
        // non-JSON message has no newline and becomes one entry.
        if (formatted.contains("\n")) {
            bodyArrays = formatted.split("\n");
        } else{
            bodyArrays = new String[1];
            bodyArrays[0] = formatted;
        }
        for (String anArray : bodyArrays) {
            CommonLog.d(TAG, "┃  " + anArray);
        }
        CommonLog.d(TAG, "┃  ");
        CommonLog.d(TAG, "┃  DURATION: " +(endNs - startNs) + "ms");
        CommonLog.d(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
        MediaType contentType = response.body().contentType();
        // the body was consumed above, so hand on a fresh copy of the original content
        return response.newBuilder()
                .body(ResponseBody.create(contentType, bodyBytes))
                .build();
    }

    /**
     * Only a JSON object is pretty-printed, with a two-space indent. A top-level array, plain text
     * or an empty body fails JSONObject parsing, leaves json empty and yields the fixed non-JSON
     * message.
     */
    private static String formatJsonString(String message) {
        String json = "";
        try {
            json = new JSONObject(message).toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(json) ? "<<< 响应数据不是JSON格式 >>>" : json;
    }

    /**
     * Checks up to 16 code points in the first 64 bytes, and any control character other than
     * whitespace marks the body as binary: a tab or newline passes, a NUL does not. An empty
     * buffer counts as plain text. A multi-byte UTF-8 sequence cut off at the 64-byte limit throws
     * EOFException, which counts as not plain text.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted())
                    break;

                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

}
