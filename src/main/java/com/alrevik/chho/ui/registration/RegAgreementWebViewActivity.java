/*
 * Shows the registration notice in a web view and, when the user taps the agree button, opens
 * either the special-clinic or the ordinary registration home. onCreate reads the type extra,
 * configures the WebView and asks ProtocolHelper for the notice article, whose contentUrl is then
 * loaded. chooseRegOrderPerson runs right after that request, and shows an acknowledgement dialog
 * whenever a text is defined for its key.
 */
package com.alrevik.chho.ui.registration;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.views.BchMaterialDialog;

public class RegAgreementWebViewActivity extends ClientBaseActivity {

    //视图
    WebView mContentWv;
    TextView tvIAgree;

    @Override
    protected int initLayout() {
        return R.layout.activity_reg_agreement_webview;
    }

    /**
     * Compared with 1 only in onViewClicked; any other value opens ordinary registration.
     */
    private int type=2;//1表示专科，2表示普通

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra keeps the default 2, meaning ordinary registration.
        type = getIntent().getIntExtra("act_type", 2);
        mContentWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mContentWv.getSettings().setDomStorageEnabled(true);
        mContentWv.getSettings().setJavaScriptEnabled(true);
        mContentWv.getSettings().setSupportZoom(true);
        mContentWv.getSettings().setAllowContentAccess(true);
        mContentWv.getSettings().setAllowFileAccess(true);
        mContentWv.getSettings().setAppCacheEnabled(true);
        mContentWv.getSettings().setBlockNetworkImage(false);
        mContentWv.getSettings().setSupportMultipleWindows(false);
        mContentWv.getSettings().setTextZoom(100);
        mContentWv.getSettings().setUseWideViewPort(true);
        mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mContentWv.getSettings().setLoadWithOverviewMode(true);

        // Plain clients make links open inside this WebView and let it handle JavaScript dialogs
        // and progress.
        mContentWv.setWebViewClient(new WebViewClient());
        mContentWv.setWebChromeClient(new WebChromeClient());

        // setMixedContentMode exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mContentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  //注意安卓5.0以上的权限
        }

        //此处增加提示内容
        ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_REG_NOTICE,
                new ProtocolHelper.OnProtocolCallback() {
                    @Override
                    public void onSuccess(boolean isSucceed, Article article) {
                        //存在，展示即可
                        if (null != article) {
                            // A null article leaves the web view blank, and no error is shown.
                            mContentWv.loadUrl(article.contentUrl);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Failures are reported only as a toast; the page stays usable and the
                        // agree button still works.
                        ToastUtils.show(errMsg);
                    }
                });

        // Runs right after the notice request starts, without waiting for its result, so the
        // dialog can appear before the page loads.
        chooseRegOrderPerson();
    }

    //选择挂号人信息
    void chooseRegOrderPerson() {
        //此处增加提示内容
        String ldtTip = DefineStringHelper.getInstance().getDefineString("bch_ldt_alert_title");
        // The dialog only appears when a text is defined for the key; its button callback does
        // nothing beyond dismissal.
        if (!TextUtils.isEmpty(ldtTip)) {
            ClientDialogUtils.showKnowDialog(this,ldtTip,new BchMaterialDialog.BchSingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog) {

                        }
            });
        }
    }


    /**
     * 已阅读协议，开始挂号
     */
    public void onViewClicked() {
        // Type 1 goes to the special-clinic home; every other type goes to the registration home.
        if (type == 1) {
            ActivityJumpUtils.openSpecialClinicHome(this);
        } else {
            ActivityJumpUtils.openRegistrationHome(this);
        }
    }
}
