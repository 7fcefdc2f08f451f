/*
 * A short transition screen that hides the title bar's back button, waits about 1.5 seconds on a
 * CountDownTimer, then routes by the "type" intent extra. Type 1, which is also the default when
 * the extra is absent, opens InqSeekDoctorActivity and closes. Any other value fetches the
 * "bch_mall_home_url" define string, opens it in a web view and then closes. The timer is
 * cancelled in onDestroy, so leaving early stops the redirect, and the overridden finish plays a
 * bottom slide-out animation on every close.
 */
package com.alrevik.chho.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.safe.MD5Util;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.inq.seek.InqSeekDoctorActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonFuTangTitleView;

import java.util.HashMap;
import java.util.Map;

public class ExcessiveActivity extends ClientBaseActivity {

    CommonFuTangTitleView commonFuTangTitleView;
    private ShowCountDownTimer myCountDownTimer;
    /**
     * Route selector read from the "type" extra: 1 means the doctor-search screen, and any other
     * value means the web page.
     */
    private int mIntentType=1;

    @Override
    protected int initLayout() {
        return R.layout.activity_excessive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntentType = getIntent().getIntExtra("type",1);
        // 1500 ms in total with a 1000 ms tick: onFinish runs once after about 1.5 s, and the
        // ticks do nothing.
        myCountDownTimer = new ShowCountDownTimer(1500,1000);
        myCountDownTimer.start();
        // Relies on commonFuTangTitleView already being bound once super.onCreate has returned.
        commonFuTangTitleView.mBackIv.setVisibility(View.GONE);
    }

    private class ShowCountDownTimer extends CountDownTimer {

        public ShowCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Any exception thrown while navigating is caught and ignored here.
            try {
                if(mIntentType==1){//跳转到在线问诊
                    Intent intent = new Intent(ExcessiveActivity.this, InqSeekDoctorActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Closes once the URL has arrived (see loadWebUrl): the request is bound to
                    // this screen's lifecycle.
                    loadWebUrl();
                }
            } catch (Exception e) {
            }
        }

        /**
         * Empty: only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

    }


    /**
     * Looks up the "bch_mall_home_url" define string through DefineStringHelper. On success with a
     * non-empty value it opens that string with ActivityJumpUtils.OpenUniStoreWebView; on error or
     * an empty value it only finishes. A cached value (isCache) is handled exactly like a fresh
     * one.
     */
    private void loadWebUrl() {
        DefineStringHelper.getInstance().loadDefineString(this, "bch_mall_home_url",
                new DefineStringHelper.OnDefineStringCallback() {

                    @Override
                    public void onError(String ex) {
                        finish();
                    }

                    @Override
                    public void onSuccess(boolean isCache, String content) {

                        if (!TextUtils.isEmpty(content)) {
                            String url = content;
                            // The "--" placeholders stay in place when CommonSharePreference holds
                            // no user.
                            String uid = "--";
                            String sessionid = "--";
                            String signaure = "--";
                            String mobile = "--";

                            if (CommonSharePreference.getUserInfo() != null) {
                                uid = CommonSharePreference.getUserInfo().getUserid();
                                sessionid = CommonSharePreference.getUserInfo().sessionid;
                                // The signature is MD5Util.getMd5 of "uid::sessionid", so uid 42
                                // and session abc are hashed as the text 42::abc.
                                signaure = MD5Util.getMd5(uid + "::" + sessionid);
                                mobile = CommonSharePreference.getUserInfo().getPhone();
                            }

                            Map<String, String> additionalHttpHeaders = new HashMap<>();
                            additionalHttpHeaders.put("x-bchweb-userid", uid);
                            additionalHttpHeaders.put("x-bchweb-sessionid", sessionid);
                            additionalHttpHeaders.put("x-bchweb-signature", signaure);
                            String appVersion = AppInfoUtil.getAppVersion(ExcessiveActivity.this);
                            additionalHttpHeaders.put("x-bchweb-version", appVersion);
                            additionalHttpHeaders.put("x-bchweb-appos", "android");
                            additionalHttpHeaders.put("x-bchweb-mobile", mobile);

                            Log.i("Ok","Url :"+url);
                            ActivityJumpUtils.OpenUniStoreWebView(ExcessiveActivity.this, url);
                        }
                        // Finishes whether or not a URL was opened, so an empty define string just
                        // closes the screen.
                        finish();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from firing after the activity is gone, and nulling the field
        // makes the null check skip this on a later call.
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer=null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_bottom_out);
    }
}
