/*
 * Shows a web page whose address arrives in the "url" intent extra inside a configured WebView. A
 * progress bar tracks loading and disappears once loading completes. onCreate reads the extra,
 * applies all WebView settings and clients, and loads the page only when the address is non-empty.
 * MyWebChromeClient feeds load progress to the bar. The title bar's more button opens a popup with
 * one placeholder entry.
 */
package com.alrevik.chho.ui.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonFuTangTitleView;

import java.util.ArrayList;
import java.util.List;

public class HuaRunWebViewActivity extends ClientBaseActivity {
    @BindView(R.id.web_loading_pb)
    ProgressBar mLoadingPb;
    @BindView(R.id.huarun_webview)
    WebView mContentWv;
    @BindView(R.id.comm_title_view)
    CommonFuTangTitleView commTitleView;

    private String url;

    @Override
    protected int initLayout() {
        return R.layout.activity_huarun_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, and the check before loadUrl then leaves the WebView blank.
        url = getIntent().getStringExtra("url");
        // A maximum of 100 matches the 0 to 100 progress range that WebChromeClient reports.
        mLoadingPb.setMax(100);
        // LOAD_NO_CACHE fetches each resource from the network instead of from the HTTP cache.
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mContentWv.getSettings().setDomStorageEnabled(true);
        mContentWv.getSettings().setJavaScriptEnabled(true);
        mContentWv.getSettings().setSupportZoom(true);
        mContentWv.getSettings().setAllowContentAccess(true);
        mContentWv.getSettings().setAllowFileAccess(true);
        mContentWv.getSettings().setAppCacheEnabled(true);
        mContentWv.getSettings().setBlockNetworkImage(false);
        mContentWv.getSettings().setSupportMultipleWindows(false);
        // Fixes page text at 100 percent, regardless of the default text zoom.
        mContentWv.getSettings().setTextZoom(100);
        // A wide viewport combined with overview mode fits the page's full width to the screen.
        mContentWv.getSettings().setUseWideViewPort(true);
        mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mContentWv.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient makes link navigation load inside this WebView instead of handing
        // it to an external browser.
        mContentWv.setWebViewClient(new WebViewClient());
        mContentWv.setWebChromeClient(new MyWebChromeClient());


        // setMixedContentMode exists from API 21. Compatibility mode lets an HTTPS page load some
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            mContentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if(!TextUtils.isEmpty(url)){
            mContentWv.loadUrl(url);
        }

        commTitleView.mActionbarRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InqCollectKeyValueBean> keyValueBeanList = new ArrayList<>();
                keyValueBeanList.add(new InqCollectKeyValueBean(1, "暂无更多信息"));
                RedUtil.initPopMoreWindow(HuaRunWebViewActivity.this, commTitleView.mActionbarRightMore, keyValueBeanList);
            }
        });
    }

    class MyWebChromeClient extends WebChromeClient {
        //获取网站标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // 获取加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar may already be null after unbinding, so progress is applied only while both
            // views exist.
            if (view != null && mLoadingPb != null) {
                mLoadingPb.setProgress(newProgress);
                // Hides the bar once loading reports 100.
                if (newProgress == 100) {
                    mLoadingPb.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }
}
