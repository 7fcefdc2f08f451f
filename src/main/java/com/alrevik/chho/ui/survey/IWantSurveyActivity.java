package com.alrevik.chho.ui.survey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.survey.bean.SurveyBean;
import com.alrevik.chho.ui.survey.bean.SurveyCreateOrderBean;
import com.alrevik.chho.ui.survey.presenter.SurveyPresenterImpl;
import com.alrevik.chho.ui.survey.view.IReportInterpretView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.List;

public class IWantSurveyActivity extends ClientBaseActivity implements IReportInterpretView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    /*Presenter*/
    private SurveyPresenterImpl mAReportPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_survey_i_want;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mAReportPresenter = new SurveyPresenterImpl();
        mAReportPresenter.attach(this);
        mAReportPresenter.onCreate(null);
        if (mAReportPresenter != null) {
            mAReportPresenter.loadServiceInfo();
        }
    }

    @OnClick(R.id.tv_i_want_survey)
    public void onViewClicked() {
        // A stored user opens SurveyInterpretActivity and no stored user opens the login screen,
        // so this button never reaches the survey form without user info.
        if (CommonSharePreference.getUserInfo() != null) {
            Intent mIntent = new Intent(IWantSurveyActivity.this, SurveyInterpretActivity.class);
            startActivity(mIntent);
        } else {
            ActivityJumpUtils.openLogin(this);
        }
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    /**
     * The presenter casts this to ClientBaseActivity in its onCreate and uses its thread and
     * lifecycle transformers for every request.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setReportBean(SurveyBean mBean) {
        // The pattern removes each shortest run from '<' to the next '>', so "<p>Fee
        // <b>30</b></p>" becomes "Fee 30". Because '.' does not match a line break, a tag split
        // across lines is left in the text.
        if (mBean != null) {
            //去掉富文本中的 HTML 标签
            tvContent.setText(mBean.getNote().replaceAll("\\<.*?>", ""));
        }
    }

    @Override
    public void setQiNiuSuccess(List<InqQiniuTokenBean> data) {

    }

    @Override
    public void setPatientInfo(InqPatientInfoBean bean) {

    }

    @Override
    public void setCreateOrderBeanSuccess(SurveyCreateOrderBean bean) {

    }

    @Override
    public void setCancelOrderSucc() {

    }
}
