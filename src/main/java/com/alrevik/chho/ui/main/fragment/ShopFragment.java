/*
 * Shows a web shop page in a WebView inside a retained fragment. Each time loadUrl runs, the page
 * address is fetched by key through DefineStringHelper. The page is then loaded with request
 * headers carrying the stored user's id, session id, an MD5 signature of the two, the app version,
 * the OS and the phone number. Links other than the home page leave this WebView and open through
 * ActivityJumpUtils, and the page can ask for the login screen through the JavaScript object named
 * cwv. A progress bar follows loading, and a no-network layout appears when the address cannot be
 * fetched.
 */
package com.alrevik.chho.ui.main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.safe.MD5Util;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.HashMap;
import java.util.Map;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.web_content_wv)
    WebView mContentWv;
    @BindView(R.id.web_loading_pb)
    ProgressBar mLoadingPb;
    //无网络时显示
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    private View mFragmentView;

    /**
     * Updated from the WebView's back history after each finished page.
     */
    private boolean mCanGoBack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes; onCreateView still runs again
        // and rebinds the views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootViewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mFragmentView = inflater.inflate(R.layout.fragment_shop, rootViewGroup, false);
        ButterKnife.bind(this, mFragmentView);
        initViews();
        return mFragmentView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initViews() {
        // Both views must be bound; without them no settings are applied and no first load
        // happens.
        if (null != mContentWv && null != mLoadingPb) {
            if (null != mLoadingPb) {
                mLoadingPb.setMax(100);
            }
            // Pages always come from the network rather than the HTTP cache.
            mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            mContentWv.getSettings().setDomStorageEnabled(true);
            mContentWv.getSettings().setJavaScriptEnabled(true);
            mContentWv.getSettings().setSupportZoom(true);
            mContentWv.getSettings().setAllowContentAccess(true);
            mContentWv.getSettings().setAllowFileAccess(true);
            mContentWv.getSettings().setAppCacheEnabled(true);
            mContentWv.getSettings().setBlockNetworkImage(false);
            // Exposes UniRedJavascriptInterface to page scripts under the name cwv, so the page
            // can call cwv.login().
            mContentWv.addJavascriptInterface(new UniRedJavascriptInterface(), "cwv");
            mContentWv.getSettings().setSupportMultipleWindows(false);
            mContentWv.getSettings().setTextZoom(100);
            mContentWv.getSettings().setUseWideViewPort(true);
            mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mContentWv.getSettings().setLoadWithOverviewMode(true);
            mContentWv.setWebViewClient(new MyWebViewClient());
            mContentWv.setWebChromeClient(new MyWebChromeClient());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                /**
                 *  https下加载http，不设置以下属性，不显示图片，或者混合显示
                 *
                 *  MIXED_CONTENT_ALWAYS_ALLOW【重点说明】
                 *  MIXED_CONTENT_COMPATIBILITY_MODE【建议】：尽可能的多加载资源
                 *  MIXED_CONTENT_NEVER_ALLOW：关闭Https加载Http资源
                 */
                mContentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            loadUrl();
        }
    }

    /**
     * Looks up the URL under the key bch_mall_home_url asynchronously. On an empty value nothing
     * changes: the page stays as it is and the no-network layout keeps its visibility.
     */
    private void loadUrl() {
        DefineStringHelper.getInstance().loadDefineString(mActivity, "bch_mall_home_url", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean requestResult, String defineValue) {

                if (!TextUtils.isEmpty(defineValue)) {
                    if (null != ll_no_network) {
                        ll_no_network.setVisibility(View.GONE);
                    }

                    // Placeholders sent when no user info is stored, so every header is present
                    // even for a guest; the signature then stays "--" rather than a hash.
                    String mUserId = "--";
                    String mSessionId = "--";
                    String mSignature = "--";
                    String mobile = "--";

                    UserInfo userInfo = CommonSharePreference.getUserInfo();

                    if (userInfo != null) {
                        mUserId = CommonSharePreference.getUserInfo().getUserid();
                        mSessionId = CommonSharePreference.getUserInfo().sessionid;
                        // The signature is the MD5 of the user id and session id joined by two
                        // colons; for example, user 42 with session abc hashes the string
                        // "42::abc".
                        mSignature = MD5Util.getMd5(mUserId + "::" + mSessionId);
                        mobile = CommonSharePreference.getUserInfo().getPhone();
                    }

                    Map<String, String> params = new HashMap<>();
                    params.put("x-bchweb-userid", mUserId);
                    params.put("x-bchweb-sessionid", mSessionId);
                    params.put("x-bchweb-signature", mSignature);
                    params.put("x-bchweb-version", AppInfoUtil.getAppVersion(mActivity));
                    params.put("x-bchweb-appos", "android");
                    params.put("x-bchweb-mobile", mobile);

                    Log.i("Ok", "Url :" + defineValue);
                    // The map is added as HTTP headers to this top-level request.
                    mContentWv.loadUrl(defineValue, params);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("Ok", "loadDefineString error:" + errorMsg);
                if (null != ll_no_network) {
                    ll_no_network.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContentWv != null) {
            // Reloads on every resume, so changes to the stored user info since the last display
            // reach the page headers. On first display this runs after initViews has already
            // started a load.
            loadUrl();
        }
    }

    //供网页调用的方法
    public final class UniRedJavascriptInterface {

        /**
         * Called from page script as cwv.login(); opens the login screen from the hosting
         * activity.
         */
        @JavascriptInterface
        public void login() {
            ActivityJumpUtils.OpenLogin(mActivity, true);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        // 监控加载的进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (null != view && null != mLoadingPb) {
                mLoadingPb.setProgress(newProgress);
                // Hidden once loading reaches 100; shouldOverrideUrlLoading shows it again for the
                // next navigation.
                if (newProgress == 100) {
                    mLoadingPb.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        // 获取到title
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // 当 alert 弹窗时
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    class MyWebViewClient extends WebViewClient {

        // 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网络加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("Ok", "shouldOverrideUrlLoading:::" + url);
            if (null != view && null != mLoadingPb) {
                mLoadingPb.setVisibility(View.VISIBLE);
            }
            //非首页链接在新页面中打开
            if (!url.contains("/Mobile/Index/index")) {
                ActivityJumpUtils.OpenUniStoreWebView(mContext, url);

                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        // 在网页开始加载的时候回调
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("Ok", "onPageStarted:::" + url);
        }

        //当网页加载完成时回调
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Ok", "onPageFinished:::" + url);
            if (null != view && null != mContentWv) {
                // Records whether this WebView has history to go back to.
                boolean canGoBack = (mContentWv.canGoBack());
                mCanGoBack = canGoBack;
            }
        }
    }
}
