/*
 * Shows a web page in a WebView, either a URL or a raw HTML string taken from the launching
 * intent. It then hooks up a WebViewClient, a WebChromeClient and a JavaScript bridge. The
 * WebViewClient records each page that starts loading in mPageUrl, sends tel: links out as
 * intents, and swaps in a bundled error page when the main frame fails. The chrome client drives
 * the progress bar and title, and handles file choosing and camera or microphone prompts. Bridge
 * methods called from page script hand out user data only while onOpenedHost holds, and they open
 * other screens or start sharing through the presenter. File chooser results travel from
 * onActivityResult back to the chrome client, which answers the callback it saved in
 * onShowFileChooser.
 */
package com.alrevik.chho.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.safe.MD5Util;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.ShareInfoBean;
import com.alrevik.chho.ui.web.presenter.AWebViewPresenter;
import com.alrevik.chho.ui.web.presenter.WebViewPresenterImpl;
import com.alrevik.chho.ui.web.view.IWebVIewView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.views.CommonTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Map;

public class UniWebActivity extends ClientBaseActivity implements IWebVIewView {

    private static final String TAG = "UniWebActivity";
    @BindView(R.id.ctv_uni_title)
    CommonTitleView ctvUniTitle;
    @BindView(R.id.web_loading_pb)
    ProgressBar mLoadingPb;
    @BindView(R.id.web_content_wv)
    WebView mContentWv;
    /**
     * Holds either a URL or raw HTML from the "web_url" extra, and also serves as the reference
     * host for onOpenedHost.
     */
    private String mUrl;
    /** The page that last started loading; null until then, while the opened page loads. */
    private volatile String mPageUrl;

    private MyWebChromeClient webChromeClient;
    private AWebViewPresenter mAWebViewPresenter;
    private CustomDialog mShareDialog;

    /**
     * All four callbacks are empty, so share outcomes are ignored; the listener exists only to
     * satisfy ShareAction.setCallback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews dereferences ctvUniTitle, mLoadingPb and mContentWv, so they must already be
        // bound when super.onCreate returns.
        initViews();
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        Intent intent = getIntent();
        // With no intent, mUrl stays null, the title buttons get no listeners, and loadUrl is
        // later called with null.
        if (intent != null) {
            mUrl = intent.getStringExtra("web_url");
            ctvUniTitle.mWebCloseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The back icon walks the WebView history first and closes the screen only when there
            // is no history left, matching onKeyDown.
            ctvUniTitle.mBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContentWv.canGoBack())
                        mContentWv.goBack();
                    else
                        finish();
                }
            });
        }
        CommonLog.e("Tag", "+++++++++++++++++++加载的Url+" + mUrl);
        // onProgressChanged reports values from 0 to 100, so the bar's maximum matches that range.
        mLoadingPb.setMax(100);
        WebSettings webSettings = mContentWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);//适应内容大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setSupportMultipleWindows(false);
        //开启web调试
        WebView.setWebContentsDebuggingEnabled(true);

        // 解决https和http共存问题
        if (Build.VERSION.SDK_INT >= 21)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);

        // The geolocation database lives in the app-private "database" directory.
        String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dbPath);
        webSettings.setDomStorageEnabled(true);
        //注册 js 接口
        mContentWv.addJavascriptInterface(new UniRedJavascriptInterface(), "cwv");
        mContentWv.setWebViewClient(new MyWebViewClient());
        webChromeClient = new MyWebChromeClient();
        mContentWv.setWebChromeClient(webChromeClient);
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (!TextUtils.isEmpty(mUrl) && !mUrl.contains("http")) {
            mContentWv.loadDataWithBaseURL(null, mUrl, "text/html", "UTF-8", null);
        } else {
            mContentWv.loadUrl(mUrl);
        }
        // The presenter is created only after loading starts, so shareArticleURL relies on
        // initViews having finished.
        mAWebViewPresenter = new WebViewPresenterImpl();
        mAWebViewPresenter.attach(this);
        mAWebViewPresenter.onCreate(null);

    }


    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void preProcessShareInfo(final ShareInfoBean shareInfoBean) {

        sharePerson(shareInfoBean);

    }

    /**
     * 分享维医主页或者文章，会直接调用其他回调，不需要考虑是谁
     */
    void sharePerson(final ShareInfoBean shareInfoBean) {
        // The dialog is built once and reused. Its click listener is replaced on every call, so a
        // click always shares the most recent shareInfoBean.
        if (null == mShareDialog) {
            mShareDialog = new CustomDialog(this, R.layout.view_select_share,
                    new int[]{R.id.image_umeng_wechat, R.id.image_umeng_wxcircle, R.id.tv_cancel},
                    0, true, true, Gravity.BOTTOM);
        }
        mShareDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                // The two share icons dismiss the dialog and then share to their own platform,
                // cancel only dismisses, and any other id is ignored.
                switch (view.getId()) {
                    case R.id.image_umeng_wechat:
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                            shareUrl(SHARE_MEDIA.WEIXIN, shareInfoBean);
                        }
                        break;
                    case R.id.image_umeng_wxcircle:
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                            shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfoBean);
                        }
                        break;
                    case R.id.tv_cancel:
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                        }
                        break;
                }
            }
        });
        // A call made while the dialog is already open only swaps the bean the listener will
        // share.
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();

        }
    }

    /**
     * 分享链接
     *
     * @param platform
     */
    public void shareUrl(SHARE_MEDIA platform, ShareInfoBean bean) {
        UMWeb web = new UMWeb(bean.getShareUrl());
        web.setTitle(bean.getTitle());//标题
        // With no thumbnail URL, the launcher icon is used as the thumbnail.
        if (TextUtils.isEmpty(bean.getThumbImageUrl())) {
            UMImage thumb = new UMImage(this, R.mipmap.ic_launcher);
            web.setThumb(thumb);  //缩略图
        } else {
            web.setThumb(new UMImage(this, bean.getThumbImageUrl()));
        }
        web.setDescription(bean.getDescription());//描述
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 加载本地页面
     *
     * @param webView
     */
    private void setErrorPage(WebView webView) {
        webView.loadUrl("file:///android_asset/error.html");
    }

    //控制web页面后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When history exists, back is consumed here. Otherwise finish() runs and the event
            // still goes on to super.
            if (mContentWv.canGoBack()) {
                mContentWv.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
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
        // Pausing also halts any load in progress; onStop stops it again in case loading resumed.
        if (mContentWv != null) {
            mContentWv.onPause();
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

    public void finishWeb() {
        this.finish();
    }

    @Override
    protected void onDestroy() {

        // The fields are nulled after destroy so the null checks in onResume, onPause and
        // onProgressChanged skip the destroyed views.
        if (mContentWv != null) {
            mContentWv.destroy();
        }
        mContentWv = null;
        mLoadingPb = null;
        finishWeb();
        super.onDestroy();
    }

    //文件选择结果交给 WebChromeClient 处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, and the chrome client acts only on its own REQ_CODE.
        webChromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //添加自己的，可以设置自己的图片
    class MyWebViewClient extends WebViewClient {

        private MyWebViewClient() {
        }


        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links go to the system through ACTION_VIEW and are not loaded. Below Android O
            // the WebView loads other URLs by hand and returns true; from O on it returns false.
            // Either way navigation stays in this WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Written on the UI thread and read by bridge methods on another thread, which is why
            // the field is volatile.
            mPageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (ctvUniTitle != null) {
                // The close icon shows only when there is history, because the back icon then
                // navigates instead of closing the screen.
                if (view.canGoBack())
                    ctvUniTitle.mWebCloseIv.setVisibility(View.VISIBLE);
                else
                    ctvUniTitle.mWebCloseIv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {

            // On API 21 and up, subframe requests whose path ends in /favicon.ico get the asset
            // empty_favicon.ico. Everything else returns null and loads normally, and if the asset
            // fails to open, null again falls back to the network.
            if (Build.VERSION.SDK_INT >= 21 &&
                    !request.isForMainFrame()
                    &&
                    request.getUrl().getPath().endsWith("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // This older overload matches "/favicon.ico" anywhere in the lower-cased URL, for any
            // frame.
            if (url.toLowerCase().contains("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("uniweb-ft-err", error.toString());
            // Only main-frame failures replace the page with error.html; subresource failures are
            // only logged.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                if (request.isForMainFrame()) {// 这里是对 H5的页面处理
                    view.loadUrl("about:black");
                    setErrorPage(view);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e("Ok", "onReceivedHttpError");

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // A certificate error cancels the request, so the page fails rather than loading.
            handler.cancel(); // 证书校验失败时不继续加载

        }
    }

    class MyWebChromeClient extends WebChromeClient {

        /**
         * The request code tags the chooser launch so onActivityResult can recognise its result.
         */
        private final int REQ_CODE = 123;
        /**
         * Holds the WebView callback from onShowFileChooser until onActivityResult answers it.
         */
        private ValueCallback<Uri[]> filePathCallback;

        private MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mLoadingPb != null) {
                mLoadingPb.setProgress(newProgress);
                // Once progress reaches 100 the bar is hidden, and this code never shows it again.
                if (newProgress == 100) {
                    mLoadingPb.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (ctvUniTitle != null) {
                ctvUniTitle.mMiddleTextTv.setText(title);
            }
            // Below API 23 the title is the failure signal. For example, a title of "Error 404"
            // triggers the error page; on newer versions only the title text is updated here.
            if (Build.VERSION.SDK_INT < 23 && (title.contains("404") || title.contains
                    ("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开"))) {

                view.loadUrl("about:black");
                setErrorPage(view);
            }
            super.onReceivedTitle(view, title);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            this.filePathCallback = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            String _type = "*/*";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StringBuilder sb = new StringBuilder();
                if (fileChooserParams.getAcceptTypes().length != 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
                    for (String type : fileChooserParams.getAcceptTypes()) {
                        sb.append(type).append("|");
                    }
                    // Drops the trailing "|" left by the loop.
                    _type = sb.substring(0, sb.length() - 1);
                    i.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
                } else {
                    i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{_type});
                }
            }
            i.setType(_type);
            getActivity().startActivityForResult(Intent.createChooser(i, "Chooser"), REQ_CODE);
            // Returning true tells the WebView the callback will be answered later, from
            // onActivityResult.
            return true;
        }

        @SuppressLint("NewApi")
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= 21) {
                // OK grants every requested resource, while Cancel or dismissing the dialog denies
                // the request.
                new AlertDialog.Builder(UniWebActivity.this)
                        .setMessage(request.getOrigin() + " 请求使用相机/麦克风")
                        .setPositiveButton(android.R.string.ok, (d, w) -> request.grant(request.getResources()))
                        .setNegativeButton(android.R.string.cancel, (d, w) -> request.deny())
                        .setOnCancelListener(d -> request.deny())
                        .show();
            }
        }


        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            switch (requestCode) {
                case REQ_CODE:
                    // On OK, the callback gets a one-element array, whose element is null if no
                    // intent came back. On any other result it gets null, which the WebView treats
                    // as a cancelled selection.
                    if (resultCode == RESULT_OK) {
                        Uri result = null;
                        if (intent != null) result = intent.getData();
                        if (null != filePathCallback) {
                            filePathCallback.onReceiveValue(new Uri[]{result});
                        }
                    } else {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                    // Clearing the callback keeps a later result from answering it a second time.
                    filePathCallback = null;
                    break;
            }
        }

    }

    /** The user's data goes only to pages on the host of the page the screen opened. */
    private boolean onOpenedHost() {
        return mPageUrl == null || TextUtils.equals(Uri.parse(mPageUrl).getHost(), Uri.parse(mUrl).getHost());
    }

    public final class UniRedJavascriptInterface {

        @JavascriptInterface
        public String getUinfo() {
            String uinfo = "";
            // With no stored user, this opens the login screen and returns an empty string.
            if (CommonSharePreference.getUserInfo() == null) {
                ActivityJumpUtils.OpenLogin(UniWebActivity.this, true);
                return uinfo;
            } else {
                String uuserid = "--";
                String sessionid = "--";
                String signature = "--";
                String mobile = "--";
                UserInfo userInfo = CommonSharePreference.getUserInfo();
                // Pages on another host still get the version and OS, but the user fields stay
                // "--".
                if (userInfo != null && onOpenedHost()) {
                    uuserid = CommonSharePreference.getUserInfo().getUserid();
                    sessionid = CommonSharePreference.getUserInfo().sessionid;
                    String sign = uuserid + "::" + sessionid;
                    // The signature is the MD5 of userid, "::" and sessionid; for example, user 42
                    // with session abc hashes "42::abc".
                    signature = MD5Util.getMd5(sign);
                    mobile = CommonSharePreference.getUserInfo().getPhone();
                }
                Map<String, String> mapInfo = new HashMap<>();
                mapInfo.put("x-ftweb-userid", uuserid);
                mapInfo.put("x-ftweb-sessionid", sessionid);
                mapInfo.put("x-ftweb-signature", signature);
                mapInfo.put("x-ftweb-version", AppInfoUtil.getAppVersion(UniWebActivity.this));
                mapInfo.put("x-ftweb-appos", "android");
                mapInfo.put("x-ftweb-mobile", mobile);
                // Map.toString yields "{key=value, ...}" in HashMap order, not JSON, so page
                // script must parse that format.
                uinfo = mapInfo.toString();
                return uinfo;
            }
        }

        @JavascriptInterface
        public String getVersion() {
            // Returns only the version and OS, with no login or host check.
            Map<String, String> mapInfo = new HashMap<>();
            mapInfo.put("x-ftweb-version", AppInfoUtil.getAppVersion(UniWebActivity.this));
            mapInfo.put("x-ftweb-appos", "android");
            return mapInfo.toString();
        }


        /**
         * @Description : 显示 navigationBar
         */
        @JavascriptInterface
        public void showNavigationBar() {
            // Pages call in on the JS bridge thread; views change on the UI thread.
            runOnUiThread(() -> ctvUniTitle.setVisibility(View.VISIBLE));
        }

        /**
         * @Description : 隐藏 navigationBar
         */
        @JavascriptInterface
        public void hideNavigationBar() {
            // Pages call in on the JS bridge thread; views change on the UI thread.
            runOnUiThread(() -> ctvUniTitle.setVisibility(View.GONE));
        }

        /**
         * @param doctorId 接口返回 doctorId 的 int 值
         * @Description : 打开 生活号医生信息
         */
        @JavascriptInterface
        public void openDoctorHome(int doctorId) {
            //打开医生详情页
            ActivityJumpUtils.openDoctorHomePage(UniWebActivity.this, doctorId);
        }

        /**
         * @param doctorId 接口返回 doctorId 的 int 值
         * @Description : 打开 问诊医生信息 (现在只是 医生详情)
         */
        @JavascriptInterface
        public void openInqDoctorHome(int doctorId) {
            //打开医生详情页
            ActivityJumpUtils.openDoctorHomePage(UniWebActivity.this, doctorId);
        }

        /**
         * @param doctorId 发起问诊医生的id
         * @param type     问诊的类型
         * @Description : 发起问诊
         */
        @JavascriptInterface
        public void connectDoctor(String doctorId, int type) {
            //如果问诊类型为1，则进入问诊流程；如果为2，则跳转到下载页面
            switch (type) {
                case 1:
                    // Type 1 parses doctorId as an int, and a non-numeric id throws
                    // NumberFormatException. Type 2 looks up a configured URL and opens it only if
                    // it is non-empty. Other types do nothing.
                    if (!TextUtils.isEmpty(doctorId)) {
                        //进入问诊流程
                        ActivityJumpUtils.openRegDoctorInfo(UniWebActivity.this, Integer.parseInt(doctorId), 2);
                    }
                    break;
                case 2:
                    DefineStringHelper.getInstance().loadDefineString(UniWebActivity.this, "let_user_to_futang_weburl", new DefineStringHelper.OnDefineStringCallback() {
                        @Override
                        public void onSuccess(boolean tag, String url) {
                            if (!TextUtils.isEmpty(url)) {
                                //跳转到下载页面
                                ActivityJumpUtils.openDownloadAppWebActivity(UniWebActivity.this, url);
                            }
                        }

                        @Override
                        public void onError(String info) {

                        }
                    });
                    break;
            }
        }

        /**
         * 获取用户id
         */
        @JavascriptInterface
        public String getUserid() {
            CommonLog.i(TAG, "from web ---->>> getUserid");
            // Pages on another host get an empty string instead of the id.
            return onOpenedHost() ? CommonSharePreference.getUserId() : "";
        }

        /**
         * 打开具体的app地址
         */
        @JavascriptInterface
        public void openAppUrl(String appurl) {
            CommonLog.i(TAG, "from web ---->>> openAppUrl:" + appurl);
            // Unlike the user-data methods, this one has no onOpenedHost check, so any loaded page
            // can pass an app URL to AppUrlParser.
            AppUrlParser.doAction(UniWebActivity.this, appurl);
        }

        /**
         * 分享指定的URL地址
         * @param Url
         */
        @JavascriptInterface
        public void shareArticleURL(String Url) {
            // Empty URLs are ignored, and others go to the presenter with type 2.
            if (!TextUtils.isEmpty(Url))
                mAWebViewPresenter.preProcessShareInfo(2, Url);
        }
    }


    @Override
    public Activity getActivity() {
        // The chrome client uses this to launch the file chooser for a result.
        return UniWebActivity.this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview_uni;
    }

}
