/*
 * Shows a web page passed in the "web_url" extra and offers a button that opens a target app, or
 * sends the user to an app market or a browser download page when the app is not installed.
 * onCreate runs the base setup and then initViews, which reads the extra, configures the WebView
 * and loads either a URL or raw HTML. A click on the download button reaches onViewClicked, which
 * calls launchFutApp. That method checks installation with isAppInstalled, then falls back to
 * UpdateUtils.gotoAppointMarket and finally to goToBrowser. onDestroy destroys the WebView and
 * clears its field.
 */
package com.alrevik.chho.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.zq.mobile.common.log.CommonLog;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.utils.UpdateUtils;

/**
 * 下载APP的网页页面
 *
 */
public class DownloadAppWebActivity extends ClientBaseActivity {
    private static final String TAG = "DownloadAppWebActivity";

    /**
     * Must be non-null by the time initViews runs, because initViews calls getSettings on it
     * straight away.
     */
    WebView mContentWv;             //webview

    Button btnDownloadApp;          //立即下载APP按钮

    /**
     * Holds either a URL or an HTML string; it stays null when the intent has no "web_url" extra.
     */
    private String mUrl;            //h5页面

    @Override
    protected int initLayout() {
        return R.layout.activity_webview_download_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per creation, after the base class onCreate has finished its own setup.
        initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {

        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("web_url");
        }
        CommonLog.e(TAG,"+++++++++++++++++++加载的Url+"+mUrl);

        WebSettings webSetting = mContentWv.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 支持缩放
        webSetting.setSupportZoom(true);
        //设置webview推荐使用的窗口。使用wideViewport
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSetting.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        webSetting.setAppCacheEnabled(true);
        webSetting.setBlockNetworkImage(false); // 是否阻止网络图像
        webSetting.setSupportMultipleWindows(false);
        //使得强制开启webview调式成为了可能。
        WebView.setWebContentsDebuggingEnabled(true);
        // HTTP和Https的混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDatabaseEnabled(true);

        //设置定位的数据库路径
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        webSetting.setGeolocationEnabled(true);//启用地理定位
        webSetting.setGeolocationDatabasePath(dir);

        webSetting.setDomStorageEnabled(true);

        mContentWv.setWebViewClient(new WebViewClient());
        mContentWv.setWebChromeClient(new WebChromeClient());
        // Every load made by this WebView bypasses the cache.
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 非http地址按html内容加载
        if(!TextUtils.isEmpty(mUrl)&&!mUrl.contains("http")){
            mContentWv.loadDataWithBaseURL(null, mUrl, "text/html", "UTF-8", null);
        }else{
            mContentWv.loadUrl(mUrl);
        }
    }

    public void finishWeb() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field cleared before super.onDestroy runs.
        mContentWv.destroy();
        mContentWv = null;
        finishWeb();
        super.onDestroy();
    }

    /**
     * Click target of the download button, wired by DownloadAppWebActivity_ViewBinding through a
     * debounced listener.
     */
    public void onViewClicked() {
        launchFutApp(this);
    }
    /**
     * 打开目标APP
     * @param context
     */
    public void launchFutApp(Context context) {

        // 已安装则直接打开，否则跳转应用市场，跳转失败时打开网页下载页
        if (isAppInstalled(context, "com.eldaza.futang.client")) {
                // Installed case: start the package through its launch intent and skip both
                // fallbacks.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.eldaza.futang.client");
                context.startActivity(intent);
                return;
        }
        // The browser page opens only when gotoAppointMarket returns false. The market call
        // receives this activity rather than the context argument.
        if(!UpdateUtils.gotoAppointMarket(this, "com.eldaza.futang.client")){
            goToBrowser(context, "https://app-download.example/download");
        }
    }

    /**
     * 判断应用是否已安装
     * @param context
     * @param packagename
     * @return
     */
    private static boolean isAppInstalled(Context context, String packagename) {
        // Returns true exactly when getPackageInfo finds the package. NameNotFoundException leaves
        // packageInfo null, so the result is false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens url with ACTION_VIEW. Any exception from startActivity, such as no app handling the
     * intent, is swallowed, so the caller gets no signal of failure.
     */
    public static void goToBrowser(Context context, String url) {
        Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
