/*
 * Shows an exclusive-price package offer and lets the patient apply for a consultation at that
 * price. The package id arrives as the "spId" intent extra and is sent to the presenter, which
 * answers through setSpecialPackageInfo to fill the screen and keep the bean. Submitting starts a
 * chain: the presenter checks service availability and calls setServiceEnable. That requests the
 * doctor's service package, which then arrives in setDoctorServicePackageInfo and opens the
 * inquiry form.
 */
package com.alrevik.chho.ui.patientreport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.patientreport.bean.ChangePriceBean;
import com.alrevik.chho.ui.patientreport.presenter.ChangePricePresenterImpl;
import com.alrevik.chho.ui.patientreport.view.ChangePriceView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.views.CircleImageView;
import com.zzhoujay.richtext.RichText;

public class ChangePriceActivity extends ClientBaseActivity implements ChangePriceView {
    @BindView(R.id.tv_change_title)
    TextView tvChangeTitle;// 顶部说明

    @BindView(R.id.civ_change_avatar)
    CircleImageView civChangeAvatar;// 医生头像

    @BindView(R.id.tv_change_doctor)
    TextView tvChangeDoctor;// 医生姓名

    @BindView(R.id.tv_change_hosp_dept)
    TextView tvChangeHospDept;// 职称 科室

    @BindView(R.id.tv_change_pac_name)
    TextView tvChangePacName;// 套餐名

    @BindView(R.id.tv_change_pac_price)
    TextView tvChangePacPrice;// 原价

    @BindView(R.id.tv_change_exclu_price)
    TextView tvChangeExcluPrice;// 新价格

    @BindView(R.id.tv_change_explain)
    TextView tvChangeExplain;// 底部说明

    @BindView(R.id.btn_change_submit)
    Button btnChangeSubmit;

    /**
     * Created and attached in initData before any request, so it exists for every later callback.
     */
    private ChangePricePresenterImpl mChangePricePresenter;
    /**
     * Null until the presenter delivers the package info. Clicks and the later steps of the submit
     * chain all read it.
     */
    private ChangePriceBean mChangePriceBean;


    @Override
    protected int initLayout() {
        return R.layout.activity_change_price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because the presenter's reply writes straight into
        // them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The package id used for the info request; if the extra is absent, null is passed along.
        String spId = getIntent().getStringExtra("spId");// spId 专属套餐ID
        mChangePricePresenter = new ChangePricePresenterImpl();
        // Attaching first gives the presenter this view to call back before the request below is
        // issued.
        mChangePricePresenter.attach(this);
        mChangePricePresenter.onCreate(null);

        // 获取套餐的相关数据
        mChangePricePresenter.specialPackageInfo(CommonSharePreference.getUserId(), spId);
    }

    @OnClick({R.id.btn_change_submit, R.id.rl_change_doctor, R.id.ll_change_pac_name,
            R.id.ll_change_pac_price, R.id.ll_change_exclu_price})
    public void onViewClicked(View view) {
        // Clicks arriving before the package info has loaded do nothing.
        if (mChangePriceBean == null) return;
        switch (view.getId()) {
            case R.id.rl_change_doctor:// 跳转医生主页
                ActivityJumpUtils.openDoctorHomePage(getActivity(), mChangePriceBean.getDoctorId());
                break;
            case R.id.btn_change_submit:// 提交申请
                // A server status of 0 stops the apply chain here with a toast and sends no
                // request.
                if (mChangePriceBean.getServerStatus() == 0) {
                    ToastUtils.show("医生暂不接受问诊");
                    return;
                }

                // Starts the chain; a successful check comes back through setServiceEnable.
                if (mChangePricePresenter != null) {
                    mChangePricePresenter.getServiceEnable(CommonSharePreference.getUserId(), mChangePriceBean.getDoctorId(), 1);
                }
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public void setDoctorServicePackageInfo(InqDoctorServicePackageBean packageBean) {
        // Only the first service whose id is 1 opens the form; if none matches or the list is
        // null, nothing happens.
        if (packageBean != null && packageBean.getServices() != null) {
            for (InqServicesBean servicesBean : packageBean.getServices()) {
                if (servicesBean.getId() == 1) {
                    Intent intent = new Intent(getActivity(), InquiryApplyActivity.class);
                    intent.putExtra("service", servicesBean);
                    // The doctor id comes from the package bean, which must already be loaded; the
                    // submit guard in onViewClicked ensures that.
                    intent.putExtra("act_id", mChangePriceBean.getDoctorId());
                    intent.putExtra("hosp_id", 0);
                    startActivity(intent);
                    break;
                }
            }
        }
    }

    @Override
    public void setServiceEnable() {
        if (mChangePricePresenter != null) {
            // Second step of the chain, reached only after the availability check passes; its
            // answer arrives in setDoctorServicePackageInfo.
            mChangePricePresenter.getServicePackage(mChangePriceBean.getDoctorId(), CommonSharePreference.getUserId());
        }
    }

    @Override
    public void setSpecialPackageInfo(ChangePriceBean bean) {
        // Stored before the null check, so a null reply clears any earlier bean and disables
        // clicks again.
        mChangePriceBean = bean;
        if (mChangePriceBean == null) return;
        // The top note is rendered as HTML, while the bottom note is set as plain text.
        RichText.fromHtml(mChangePriceBean.getTopNote()).into(tvChangeTitle);
        GlideUtils.loadDoctorImage(getActivity(), mChangePriceBean.getDoctorAvatar(), civChangeAvatar);
        tvChangeDoctor.setText(mChangePriceBean.getDoctorName());
        tvChangeHospDept.setText(mChangePriceBean.getDeptName());
        tvChangeDoctor.setText(mChangePriceBean.getDoctorName());
        // Overwrites the department-only text set just above with title plus department, separated
        // by a space.
        tvChangeHospDept.setText(mChangePriceBean.getProfessionalTitle() + " " + mChangePriceBean.getDeptName());
        tvChangePacName.setText(mChangePriceBean.getPackageName());
        // Both prices get a yuan suffix; for example, an old price of 50 shows as "50元".
        tvChangePacPrice.setText(mChangePriceBean.getOldPrice() + "元");
        tvChangeExcluPrice.setText(mChangePriceBean.getNewPrice() + "元");
        tvChangeExplain.setText(mChangePriceBean.getBottomNote());

        // With priceRestored equal to 1, no exclusive price applies: the note is hidden and the
        // new price shows "未设置" in grey. Otherwise the old price is struck through.
        if (mChangePriceBean.getPriceRestored() == 1) {
            tvChangeExplain.setVisibility(View.GONE);
            tvChangeExcluPrice.setText("未设置");
            tvChangeExcluPrice.setTextColor(getResources().getColor(R.color.c808080));
        } else {
            // 原价划线
            tvChangePacPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // 按钮是否可用
        btnChangeSubmit.setEnabled(mChangePriceBean.getStatus() == 1 && mChangePriceBean.getTimeLeft() != 0);
    }
}
