/*
 * Drives account deletion: it shows the page from the web_url extra, asks for confirmation when
 * the delete button is tapped, and hands the request to a presenter. The presenter answers through
 * the view callbacks. Loading start and stop map to the base activity's indicator, and failure
 * shows the server message in a dialog. Success clears stored user data, closes the settings
 * screen and opens the success screen. Back returns "0" under resultStr with RESULT_CANCELED.
 */
package com.alrevik.chho.ui.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.protocol.present.AUnSubscribePresenter;
import com.alrevik.chho.ui.protocol.present.AUnSubscribePresenterImpl;
import com.alrevik.chho.ui.protocol.view.IUnsubscribeView;
import com.alrevik.chho.ui.setting.SettingActivity;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

public class UnSubscribeActivity extends ClientBaseActivity implements IUnsubscribeView {
    @BindView(R.id.ctv_protocol_title)
    CommonTitleView ctvProtocolTitle;
    @BindView(R.id.wv_unsubscribe_protocol)
    WebView wvUnsubscribeProtocol;
    String url;
    AUnSubscribePresenter mAUnSubscribePresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_unsubscribe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("web_url");
        WebSettings webSettings = wvUnsubscribeProtocol.getSettings();
        webSettings.setTextZoom(100);
        wvUnsubscribeProtocol.loadUrl(url);
        // The presenter is built in onCreate, so it exists before any click can reach onClick.
        initPresenter();
    }

    /**
     * Attaches this activity as the presenter's view before calling its onCreate, so its callbacks
     * have a target; null stands for no saved state.
     */
    void initPresenter() {
        mAUnSubscribePresenter = new AUnSubscribePresenterImpl();
        mAUnSubscribePresenter.attach(this);
        mAUnSubscribePresenter.onCreate(null);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_unsubscribe) {
            //注销
            BchMaterialDialog.getInstance().create(this).title("确认注销此账号？").content("注销账号后无法恢复，请谨慎操作").positiveText("注销")
                    .negativeText("取消").onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog) {
                            mAUnSubscribePresenter.logoff();
                        }
                    }).show();
        }
    }

    private void backProtocol() {
        Intent intent = getIntent();
        intent.putExtra("resultStr", "0");
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backProtocol();
    }

    @Override
    public Activity getActivity() {
        return this;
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
    public void logoffFail(BasicResponse responce) {
        // TextUtils.isEmpty covers both null and "", so a failure without a message shows no
        // dialog.
        if (TextUtils.isEmpty(responce.getMsg())) {
            return;
        }
        BchMaterialDialog.getInstance().create(this).title(responce.getMsg())
                .positiveText("我知道了").onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void logoffSuccess() {
        // User data is cleared first, then the settings screen is closed so it is not left behind;
        // finally this screen closes as the success screen opens.
        RedUtil.cleanUserInfo(this);
        ActivityControllerManager.getManager().finishActivity(SettingActivity.class);
        Intent intent = new Intent(this, UnSubscribeSuccessActivity.class);
        startActivity(intent);
        finish();
    }
}
