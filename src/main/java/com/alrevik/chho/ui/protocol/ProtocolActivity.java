/*
 * Shows an agreement page in a WebView, taken from the web_url extra or else from HTML in the
 * web_content extra, and reports to the caller whether the user agreed. Agreeing puts "1" under
 * resultStr with RESULT_OK. The back key puts "0" with RESULT_CANCELED. Both return the launching
 * intent as the result data, and the agree bar appears only when the show_agree extra is true.
 */
package com.alrevik.chho.ui.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.views.CommonTitleView;

public class ProtocolActivity extends ClientBaseActivity {
    @BindView(R.id.ctv_protocol_title)
    CommonTitleView ctvProtocolTitle;
    @BindView(R.id.wv_protocol)
    WebView wvProtocol;
    @BindView(R.id.ll_agreement_ok)
    LinearLayout llAgreementOk;
    String url;
    String content;

    @Override
    protected int initLayout() {
        return R.layout.activity_protocol;
    }

    boolean isShowAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String act_title = getIntent().getStringExtra("act_title");
        ctvProtocolTitle.mMiddleTextTv.setText(act_title);
        url = getIntent().getStringExtra("web_url");
        content = getIntent().getStringExtra("web_content");
        // Defaults to false, so a caller that omits the extra gets a read-only page with no agree
        // bar.
        isShowAgreement = getIntent().getBooleanExtra("show_agree", false);
        if (isShowAgreement) {
            llAgreementOk.setVisibility(View.VISIBLE);
        } else {
            llAgreementOk.setVisibility(View.GONE);
        }

        WebSettings webSettings = wvProtocol.getSettings();
        // Pins text zoom at 100 percent so the system font-size setting does not rescale the page.
        webSettings.setTextZoom(100);
        // The URL wins when both extras are set; with neither, the screen finishes at once without
        // setting a result.
        if (!TextUtils.isEmpty(url)) {
            wvProtocol.loadUrl(url);
        } else if (!TextUtils.isEmpty(content)) {
            wvProtocol.loadData(content, "text/html ; charset=UTF-8", null);
        } else {
            finish();
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_agreement_ok) {
            //立即同意
            Intent intent = getIntent();
            intent.putExtra("resultStr", "1");
            setResult(Activity.RESULT_OK, intent);
            finish();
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
}
