/*
 * Hosts one web page in a WebView, opened through startSmellyShoePadWeb with the URL passed as an
 * intent extra. initViews configures the view, loads that URL and intercepts navigation:
 * payment-scheme links go to an external app, and two test-mall prefixes are swapped for a stored
 * result page. That result URL is kept in urlPayResult, which only the page itself sets through
 * the "cwv" JavaScript bridge, so the redirects do nothing until the page has sent it. Back
 * presses are passed to the page's jump() function, and the page can close the activity through
 * the bridge.
 */
package com.alrevik.chho.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * @类名: SmellyShoePadWebActivity
 * @功能：Application 智能鞋垫web页面
 */
public class SmellyShoePadWebActivity extends ClientBaseActivity {

    /**
     * Intent extra key for the page URL; its value happens to equal TAG.
     */
    public static final String UNI_WEB_LOAD_URL = "SmellyShoePadWebActivity";
    private static final String TAG = "SmellyShoePadWebActivity";

    /**
     * Set only by payResultFailUrl, and only to an http or https URL; while it is null the payment
     * redirects below load nothing.
     */
    private String urlPayResult;
    private Context mContext;

    @BindView(R.id.web_content_wv)
    WebView mContentWv;
    @BindView(R.id.web_loading_pb)
    ProgressBar mLoadingPb;
    private String url;

    /**
     * Null or empty URLs start nothing, so the activity is never opened without a page to show.
     */
    public static void startSmellyShoePadWeb(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, SmellyShoePadWebActivity.class);
            intent.putExtra(UNI_WEB_LOAD_URL, url);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initViews();
    }


    private void initViews() {
        // Without the bound WebView nothing is configured or loaded, and the activity stays open
        // and blank.
        if (mContentWv == null) return;
        if (mLoadingPb != null) {
            // Matches the 0–100 range that onProgressChanged reports.
            mLoadingPb.setMax(100);
        }
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mContentWv.getSettings().setDomStorageEnabled(true); // 支持DOM存储
        mContentWv.getSettings().setJavaScriptEnabled(true);  // 设置支持js
        mContentWv.getSettings().setSupportZoom(true);
        mContentWv.getSettings().setAllowContentAccess(true); //内容url访问
        mContentWv.getSettings().setAllowFileAccess(false); //文件访问设置关闭
        mContentWv.getSettings().setAppCacheEnabled(true); // 应用缓存api可用
        mContentWv.getSettings().setBlockNetworkImage(false); // 是否阻塞加载网络图片  协议http or https
        // Page script reaches the annotated methods of the inner class as window.cwv, e.g.
        // cwv.close().
        mContentWv.addJavascriptInterface(new UniRedJavascriptInterface(), "cwv");  // 支持自定义方法供web调用本地
        /**
         * 设置是否支持多窗口。
         如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)，
         默认false
         */
        mContentWv.getSettings().setSupportMultipleWindows(false);// 不支持多窗口，新窗口链接在当前页面打开
        mContentWv.getSettings().setTextZoom(100);   // 页面内容文字大小
        mContentWv.getSettings().setUseWideViewPort(true);
        mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mContentWv.getSettings().setLoadWithOverviewMode(true);
        //处理JS弹窗输入框等
        mContentWv.setWebChromeClient(new MyWebChromeClient());

/**
 * 当一个安全的源试图从一个不安全的源加载资源，或者当过时的版本的WebView从一个安全的原始加载资源，
 * 这视为混合内容。允许危险的混合内容可能会使一个安全的原始访问未经身份验证的网络资源，并导致用户信息和隐私泄露
 */
        if (Build.VERSION.SDK_INT >= 21) {
            mContentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //初始化
        url = getIntent().getStringExtra(UNI_WEB_LOAD_URL);
        // A missing extra finishes at once, and the return skips the client setup below.
        if(TextUtils.isEmpty(url)){
            finishWeb();
            return;
        }
        mContentWv.loadUrl(url);
        mContentWv.setWebViewClient(new WebViewClient(){

            // Returning true stops the WebView from loading the link itself; returning false lets
            // it load normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 支付跳转交给外部应用处理，稍后加载支付结果页
                if (url.startsWith("weixin://")|| url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // With no app for the scheme, the link is swallowed and no result page is
                        // scheduled.
                        return true;
                    }
                    // After 1000 ms the result page replaces the current one, if it was set by
                    // then; the null check also covers the activity having been destroyed, because
                    // onDestroy clears mContentWv.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mContentWv != null && !TextUtils.isEmpty(urlPayResult)) {
                                mContentWv.loadUrl(urlPayResult);
                            }
                        }
                    }, 1000);
                    return true;
                }else if (url.startsWith("https://malltest.carebrand.example")
                        || url.startsWith("https://malltest.shopsite.example")){
                    // With no result URL stored, the link is still blocked and the current page
                    // stays.
                    if (!TextUtils.isEmpty(urlPayResult)) {
                        mContentWv.loadUrl(urlPayResult);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load rather than continuing.
                handler.cancel();

            }
        });

    }

    /**
     * Adds a fixed Referer header to the request and skips empty URLs and a cleared view.
     */
    private void loadUrl(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "shopsite.example");
        Log.i("Ok", "Url :" + url);
        if (mContentWv != null) {
            if (!TextUtils.isEmpty(url))
                mContentWv.loadUrl(url, extraHeaders);
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the activity stays open unless the page's jump() ends it, for
        // example through cwv.close().
        mContentWv.loadUrl("javascript:jump()");
    }


    /**
     * @描述: 结束web
     */
    public void finishWeb() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mContentWv != null) {
            mContentWv.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContentWv != null) {
            mContentWv.onPause();
            // Stopping here as well as in onStop halts a page that is still loading when the
            // activity leaves the foreground.
            mContentWv.stopLoading();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mContentWv != null) {
            mContentWv.stopLoading();
        }
    }


    @Override
    protected void onDestroy() {
        if (mContentWv != null) {
            // Destroying and clearing the fields makes the delayed payment runnable and the
            // progress callback see null and do nothing.
            mContentWv.destroy();
        }
        mContentWv = null;
        mLoadingPb = null;
        finishWeb();
        super.onDestroy();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shoe_pad_web;
    }

    private static boolean isWebUrl(String value) {
        String scheme = Uri.parse(value.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

     /**
     * @功能简述: 自定义JS方法供网页端调用
     */
    public final class UniRedJavascriptInterface {
        @JavascriptInterface
        public void payResultFailUrl(String x) {
            // Empty or non-web values are ignored and keep the previous result URL.
            if (!TextUtils.isEmpty(x) && isWebUrl(x)){
              urlPayResult = x;
            }
        }

        @JavascriptInterface
        public void close() {
            // Lets the page end the activity, which is its usual exit because back presses are
            // routed to the page.
            finishWeb();
        }
    }

    class MyWebChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (view != null) {
                if (mLoadingPb != null) {
                    mLoadingPb.setProgress(newProgress);
                    // The bar is hidden at 100 and never made visible again for later loads in
                    // this activity.
                    if (newProgress == 100) {
                        mLoadingPb.setVisibility(View.INVISIBLE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Leaves alerts to WebChromeClient's default handling.
            return super.onJsAlert(view, url, message, result);
        }
    }


}
