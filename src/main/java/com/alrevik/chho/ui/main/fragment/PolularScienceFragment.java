/*
 * Shows a web page inside a tab fragment. After the layout is inflated and the views are bound,
 * initViews configures the WebView, and loadUrl fetches the page address from a named string
 * through DefineStringHelper and loads it with an origin=tab query. Pages call back into the app
 * through the JavaScript object registered as "cwv" to read the app version, open login, open
 * another web screen or reach a doctor. A chrome client drives the progress bar from load
 * progress, a view client shows the bar again on in-page navigation, and ll_no_network is shown
 * when the address cannot be fetched.
 */
package com.alrevik.chho.ui.main.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.ButterKnife;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.log.CommonLog;

import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 功能描述：科普页
 */
public class PolularScienceFragment extends BaseFragment {
    private View mFragmentView;
    /**
     * Set by the ButterKnife binding in onCreateView; null before binding and after unbind.
     */
    WebView mContentWv;
    ProgressBar mLoadingPb;

    LinearLayout ll_no_network;

    public PolularScienceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, but onCreateView still runs for each
        // new view, so the WebView is set up and the URL loaded again each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.fragment_polular_science, container, false);
        // Binding must come before initViews, which returns early while mContentWv or mLoadingPb
        // is still null.
        ButterKnife.bind(this, mFragmentView);
        initViews();
        return mFragmentView;
    }

    private void initViews() {
        if (mContentWv == null || mLoadingPb == null) {
            return;
        }
        if (mLoadingPb != null) {
            // The range matches the 0 to 100 values onProgressChanged delivers, so setProgress
            // needs no scaling.
            mLoadingPb.setMax(100);
        }
        // Every load goes to the network rather than the HTTP cache.
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否支持本地存储
        mContentWv.getSettings().setDomStorageEnabled(true);
        //设置是否支持javascript
        mContentWv.getSettings().setJavaScriptEnabled(true);
        //设置是否支持页面放大缩小
        mContentWv.getSettings().setSupportZoom(true);
        mContentWv.getSettings().setAllowContentAccess(true);
        mContentWv.getSettings().setAllowFileAccess(true);
        mContentWv.getSettings().setAppCacheEnabled(true);
        mContentWv.getSettings().setBlockNetworkImage(false);

        // Page scripts reach the annotated methods of UniRedJavascriptInterface as window.cwv, for
        // example cwv.getVersion().
        mContentWv.addJavascriptInterface(new UniRedJavascriptInterface(), "cwv");
        mContentWv.getSettings().setSupportMultipleWindows(false);
        mContentWv.getSettings().setTextZoom(100);

        mContentWv.getSettings().setUseWideViewPort(true);
        // With wide viewport and overview mode, the page is fitted to the screen width and text
        // laid out in one column, while text zoom stays at 100 percent.
        mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mContentWv.getSettings().setLoadWithOverviewMode(true);

        mContentWv.setWebViewClient(new MyWebViewClient());
        mContentWv.setWebChromeClient(new MyWebChromeClient());

        // Mixed content mode exists only from Lollipop; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mContentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        loadUrl();
    }

    private void loadUrl() {
        // A cached and a fresh result are handled the same way, since isCache is not read.
        DefineStringHelper.getInstance().loadDefineString(mActivity, "app_home_popforum_url", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isCache, String result) {
                // An empty result leaves the WebView and the no-network panel as they were.
                if (!TextUtils.isEmpty(result)) {
                        if (null != ll_no_network) {
                            ll_no_network.setVisibility(View.GONE);
                        }
                        // A result of X loads X?origin=tab.
                        mContentWv.loadUrl(result + "?origin=tab");
                }
                // Logged on every success, including an empty result.
                CommonLog.e("TAG", "+++++++++++++++++++++++"+result + "?origin=tab");
            }

            @Override
            public void onError(String errorMsg) {
                // Once shown, the panel is hidden again only by a later non-empty success.
                if (null != ll_no_network) {
                    ll_no_network.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final class UniRedJavascriptInterface {
        UniRedJavascriptInterface() {
        }

        /**
         * 获取版本号
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getVersion() {
            // Once the fragment is detached the page gets an empty string, since the version
            // lookup needs the activity.
            if (getActivity() != null) {
                Map<String, String> versionHashMap = new HashMap<String, String>();
                versionHashMap.put("x-ftweb-version", AppInfoUtil.getAppVersion(getActivity()));
                versionHashMap.put("x-ftweb-appos", "android");
                // The page receives HashMap.toString text shaped like {x-ftweb-appos=android,
                // x-ftweb-version=...}, whose key order HashMap does not fix.
                return versionHashMap.toString();
            } else {
                return "";
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void login() {
            ActivityJumpUtils.OpenLogin(mActivity, true);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void openUniWebView(String url) {
            ActivityJumpUtils.openUniWebViewActivity(getActivity(), url);
        }

        @JavascriptInterface
        public void connectDoctor(String doctor_id, int status) {
            // Status 1 opens the doctor's info page, status 2 sends the user to a web page read
            // from another named string, and any other status does nothing.
            switch (status) {
                case 1:
                    if (!TextUtils.isEmpty(doctor_id)) {
                        // doctor_id must be a decimal integer string: "42" passes 42, while a
                        // non-numeric id makes parseInt throw NumberFormatException.
                        ActivityJumpUtils.openRegDoctorInfo(getActivity(), Integer.parseInt(doctor_id), 2);
                    }
                    break;
                case 2:
                    if (getActivity() != null) {
                        // The host activity is cast to ClientBaseActivity; an error from this
                        // lookup is ignored, so nothing opens.
                        DefineStringHelper.getInstance().loadDefineString((ClientBaseActivity) getActivity(), "let_user_to_futang_weburl", new DefineStringHelper.OnDefineStringCallback() {
                            @Override
                            public void onSuccess(boolean isCache, String result) {
                                if (!TextUtils.isEmpty(result)) {
                                    ActivityJumpUtils.openDownloadAppWebActivity(getActivity(), result);
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                    }
                    break;
            }
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (view != null && mLoadingPb != null) {
                mLoadingPb.setProgress(newProgress);

                // Reaching 100 hides the bar; MyWebViewClient shows it again when a link is
                // followed.
                if (newProgress == 100) {
                    mLoadingPb.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonLog.e("Ok", "shouldOverrideUrlLoading:::" + url);
            if (view != null && mLoadingPb != null) {
                mLoadingPb.setVisibility(View.VISIBLE);
            }
            // Returning false lets the WebView load the link itself, so navigation stays inside
            // this view.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("Ok", "onPageStarted:::" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Ok", "onPageFinished:::" + url);
        }
    }
}
