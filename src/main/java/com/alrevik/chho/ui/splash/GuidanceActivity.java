/*
 * Shows a two-page swipeable intro and then gates entry to the app on accepting a privacy
 * agreement. Tapping the banner's enter view runs a chain of callbacks: showDialog loads an
 * agreement version string, getProtocolData then loads the privacy-policy article, and
 * showAgreementDialog displays it in a WebView inside a dialog. The version is carried through the
 * callbacks and saved only on acceptance. Accepting also clears the "first_open_guidance" flag,
 * allows the privacy policy, opens MainActivity and finishes. Declining exits the app.
 */
package com.alrevik.chho.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.zq.mobile.common.otherutil.PrivacyPolicyHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuidanceActivity extends ClientBaseActivity {
    /**
     * Holds the guide pages; its enter view starts the agreement flow.
     */
    private BGABanner mForegroundBanner;
    /**
     * Created lazily on the first showAgreementDialog call and reused after that; reset to null on
     * acceptance so any later call builds a new dialog.
     */
    private CustomDialog mCustomLabelDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because setListener and processLogic both dereference
        // mForegroundBanner.
        initView();
        setListener();
        processLogic();

    }


    private void initView() {
        mForegroundBanner = (BGABanner) findViewById(R.id.banner_guide_foreground);
    }

    private void setListener() {
        // Tapping the enter view does not leave the screen directly; it starts the version,
        // protocol and dialog chain.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                showDialog();
            }
        });
        mForegroundBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int v1) {
                // i is the page on the left of the swipe. With the two pages added below,
                // getItemCount() - 2 is 0, so while dragging from the first page toward the last
                // the indicator hides past the halfway point (offset 0.6) and reappears when
                // dragged back (offset 0.4).
                if (i == mForegroundBanner.getItemCount() - 2) {
                    if (positionOffset > 0.5f) {
                        mForegroundBanner.setIndicatorVisibility(false);
                    } else {
                        mForegroundBanner.setIndicatorVisibility(true);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void processLogic() {
        // Pages appear in the order they are added here; the count also drives the indicator check
        // above.
        List<View> views = new ArrayList<>();
        views.add(LayoutInflater.from(this).inflate(R.layout.view_guidance_01, null));
        views.add(LayoutInflater.from(this).inflate(R.layout.view_guidance_04, null));
        mForegroundBanner.setData(views);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_guidance;
    }

    private void showDialog() {
        // onError is empty, so if the version fails to load no dialog appears and the user stays
        // on the guide; tapping enter again retries.
        DefineStringHelper.getInstance().loadDefineString(GuidanceActivity.this, "client_agreement_version",
                new DefineStringHelper.OnDefineStringCallback() {
                    @Override
                    public void onSuccess(boolean hasLoadedFromCache, String serverData) {
                       // The server string is passed on as the agreement version; the protocol
                       // request starts only after this one succeeds.
                       getProtocolData(serverData);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }


    private void getProtocolData(String Version) {
        // Version is captured by this callback and reaches showAgreementDialog unchanged.
        ProtocolHelper.getInstance().load(GuidanceActivity.this, ProtocolHelper.ProtocoConstEnum.BEIER_HOME_PRIVACY_POLICY_PROTOCOL,
                new ProtocolHelper.OnProtocolCallback() {
                    @Override
                    public void onSuccess(boolean hasLoadedFromCache, Article data) {
                       showAgreementDialog(data,Version);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure only a toast is shown and the user remains on the guide.
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    private void showAgreementDialog(Article data,String Version){
        if (mCustomLabelDialog == null) {
            // Code below reads getViews() by index 0, 1 and 2 for the WebView, the decline view
            // and the accept view, matching the order of this id array. Reordering the array
            // requires matching changes there.
            mCustomLabelDialog = new CustomDialog(GuidanceActivity.this, R.layout.layout_agreement_dialog_view, new int[]{R.id.web_agreement,R.id.tv_not_accept,
                    R.id.tv_sure
            }, 0, false, false, Gravity.CENTER);
        }
        // Skips show() when the dialog is already visible or the activity is finishing.
        if (!mCustomLabelDialog.isShowing() && !isFinishing()) {
            mCustomLabelDialog.show();
        }
        // The size check makes sure indices 0 to 2 exist. Listeners and WebView settings are
        // applied again on every call, including when an existing dialog is reused.
        if (mCustomLabelDialog != null && mCustomLabelDialog.getViews().size() > 2) {
            //不同意
            TextView tvCancel = (TextView) mCustomLabelDialog.getViews().get(1).findViewById(R.id.tv_not_accept);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the whole app through the activity manager rather than only
                    // this screen.
                    ActivityControllerManager.getManager().exitApp();
                }
            });
            //同意
            TextView tvSure = (TextView) mCustomLabelDialog.getViews().get(2).findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //存到本地
                    ClientOtherSharePreference.setClientAgreementVersion(Version);
                    // Dismiss first, then drop the reference so the next call creates a fresh
                    // dialog.
                    if (mCustomLabelDialog != null) {
                        mCustomLabelDialog.dismiss();
                    }
                    if (mCustomLabelDialog != null) {
                        mCustomLabelDialog = null;
                    }
                    // SplashActivity.startApp reads this flag with a default of true, so writing
                    // false sends later launches straight to MainActivity.
                    ClientOtherSharePreference.set("first_open_guidance", false);
                    PrivacyPolicyHelper.allow();
                    startActivity(new Intent(GuidanceActivity.this,MainActivity.class));
                    // Finishing removes the guide from the back stack behind MainActivity.
                    finish();
                }
            });
            WebView webView = (WebView) mCustomLabelDialog.getViews().get(0).findViewById(R.id.web_agreement);

            WebSettings mWebSettings = webView.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebSettings.setLoadWithOverviewMode(true);
            // 是否允许访问文件
            mWebSettings.setAllowContentAccess(true);
            mWebSettings.setAllowFileAccess(true);
            // 缓存模式
            mWebSettings.setAppCacheEnabled(true);
            // 不阻止加载网络图片
            mWebSettings.setBlockNetworkImage(false);
            // 不支持多窗口，新窗口链接在当前页面打开
            mWebSettings.setSupportMultipleWindows(false);
            // 是否允许http和https混合加载
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setDatabaseEnabled(true);
            // Private app directory, passed below as the geolocation database path.
            String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                    .getPath();
            mWebSettings.setGeolocationEnabled(true);
            mWebSettings.setGeolocationDatabasePath(dir);
            mWebSettings.setDomStorageEnabled(true);
            // The client below keeps in-page navigation out of this WebView.
            webView.setWebViewClient(new HomeWebViewClient());

            // Full progress ends the loading indicator, alongside onPageFinished; either one may
            // fire first.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        // 页面加载完毕
                        stopWebViewBaseLoading();
                    }
                }
            });
            // contentUrl comes from the article delivered by the ProtocolHelper callback.
            webView.loadUrl(data.contentUrl);

        }
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Back finishes without accepting, so the flag stays true and the guide appears again on
        // the next launch.
        finish();
    }

    class HomeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps the dialog on the agreement page. Non-empty links
            // open in a separate web activity, and empty ones are dropped.
            if (!TextUtils.isEmpty(url)) {
                ActivityJumpUtils.openUniWebViewActivity(GuidanceActivity.this, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Pairs with stopWebViewBaseLoading in onPageFinished and in the progress callback.
            showWebViewBaseLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            stopWebViewBaseLoading();
        }

    }
}
