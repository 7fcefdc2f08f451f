/*
 * Shows the details of one hospital. onCreate reads the hospital number from the launching intent,
 * builds and attaches a presenter, and asks it for that hospital's info. When setHospitalInfoView
 * gets a response with non-null data, the data is kept in hospitalInfo and initView copies its
 * fields into the image and text views. A tap on the image opens a photo viewer whose only entry
 * is the icon URL. The view fields are filled in by HospitalInfoActivity_ViewBinding, and the
 * loading callbacks hand off to the base activity's loading indicator.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.registration.bean.ArticleType;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.ui.registration.present.AHospitalHomePresenter;
import com.alrevik.chho.ui.registration.present.AHospitalHomePresenterImpl;
import com.alrevik.chho.ui.registration.view.IHospitalHomeView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院信息
 */
public class HospitalInfoActivity extends ClientBaseActivity implements IHospitalHomeView {

    /**
     * Assigned by HospitalInfoActivity_ViewBinding and set back to null by its unbind.
     */
    ImageView imvHosInfoImg;
    TextView tvHosInfoName;
    TextView tvHosInfoLevel;
    TextView tvHosInfoLabel;
    TextView tvHosInfoType;
    TextView tvHosInfoLocation;
    TextView tvHosInfoBusRoute;
    TextView tvHosInfoContent;

    AHospitalHomePresenter mAHospitalHomePresenterImpl;

    int hospitalId;//当前查看的医院编号

    /**
     * Stays null until a response with data arrives; initView and onClick both check it before
     * use.
     */
    RegHospitalInfo hospitalInfo;//医院信息

    @Override
    protected int initLayout() {
        return R.layout.activity_hospital_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntExtra falls back to 0 when the "HospitalId" extra is absent, and that 0 is passed
        // to the presenter unchanged.
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        // The presenter must exist and be attached before the request on the next line is made.
        initPresenter();
        mAHospitalHomePresenterImpl.getHospitalInfo(hospitalId);
    }

    private void initPresenter() {
        mAHospitalHomePresenterImpl = new AHospitalHomePresenterImpl();
        // The presenter gets this activity as its view before its own onCreate runs with no saved
        // state.
        mAHospitalHomePresenterImpl.attach(this);
        mAHospitalHomePresenterImpl.onCreate(null);
    }

    /**
     * Copies each field of hospitalInfo into its view; with no info yet it does nothing and the
     * layout keeps its defaults.
     */
    private void initView() {
        if (hospitalInfo != null) {
            GlideUtils.loadImage(this, 2, hospitalInfo.iconUrl, imvHosInfoImg);
            // The name text comes from RedUtil.getHospitalInfo keyed by hospId, not from a field
            // of the response.
            tvHosInfoName.setText(RedUtil.getHospitalInfo(hospitalInfo.hospId, 0));
            tvHosInfoLevel.setText(hospitalInfo.medLevelName);
            tvHosInfoLabel.setText(hospitalInfo.medTypeName);
            tvHosInfoType.setText(hospitalInfo.economicTypeName);
            tvHosInfoLocation.setText(hospitalInfo.address);
            tvHosInfoBusRoute.setText(hospitalInfo.busRoute);
            tvHosInfoContent.setText(hospitalInfo.descr);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_hos_info_img:
                // Opens the viewer only when info has arrived and its icon URL is non-empty; the
                // list then holds just that one URL.
                if (hospitalInfo != null && !TextUtils.isEmpty(hospitalInfo.iconUrl)) {
                    ArrayList<String> picUrls = new ArrayList<>();
                    picUrls.add(hospitalInfo.iconUrl);
                    ActivityJumpUtils.openPhotoViewActivity(this, picUrls);
                }
                break;
            case R.id.ll_hos_info_navigation: //导航
                break;
        }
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
    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> response) {
        // A null response, or one without data, is ignored, so any earlier info and the views stay
        // as they were.
        if (response != null && response.getData() != null) {
            hospitalInfo = response.getData();
            initView();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void setHospitalArticleType(List<ArticleType> data) {

    }

    @Override
    public void setHospitalBanner(List<Article> data) {

    }

    @Override
    public void setHospitalDepts(List<HospDepts> data) {

    }

    @Override
    public void setHospitalNotification(List<Articles> data) {

    }
}
