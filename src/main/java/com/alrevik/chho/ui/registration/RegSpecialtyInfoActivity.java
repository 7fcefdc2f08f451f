/*
 * Shows a specialist's profile in the registration flow, following the same data path as
 * RegDoctorInfoActivity. onCreate reads the "DoctorId" extra, attaches an ARegDoctorInfoPresenter
 * and requests that doctor. setRegDoctorInfo stores the returned InqDoctorBean and fills the
 * avatar and text views. This screen differs in its layout, in showing only the professional title
 * on the title line, and in having a single click target: the hospital row, which opens the
 * hospital home for the stored bean.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.present.ARegDoctorInfoPresenter;
import com.alrevik.chho.ui.registration.present.ARegDoctorInfoPresenterImpl;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.view.IRegDoctorInfoView;
import com.alrevik.chho.ui.seekdoctor.bean.DoctorOutCallBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.List;

public class RegSpecialtyInfoActivity extends ClientBaseActivity implements IRegDoctorInfoView {
    @BindView(R.id.img_reg_doctor_info_img)
    ImageView imgRegDoctorInfoImg;
    @BindView(R.id.tv_reg_doctor_info_name)
    TextView tvRegDoctorInfoName;
    @BindView(R.id.tv_reg_doctor_info_title)
    TextView tvRegDoctorInfoTitle;
    @BindView(R.id.tv_reg_doctor_info_hospital)
    TextView tvRegDoctorInfoHospital;
    @BindView(R.id.tv_reg_doctor_info_good_at)
    TextView tvRegDoctorInfoGoodAt;
    @BindView(R.id.tv_reg_doctor_info_introduce)
    TextView tvRegDoctorInfoIntroduce;

    /**
     * Stays null until the presenter delivers a doctor, so tapping the hospital row does nothing
     * before that.
     */
    InqDoctorBean doctorBean;
    int doctorId;

    ARegDoctorInfoPresenter mARegDoctorInfoPresenterImpl;

    @Override
    protected int initLayout() {
        return R.layout.activty_reg_specialty_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, and that 0 is still sent to getDoctorInfo.
        doctorId = getIntent().getIntExtra("DoctorId", 0);
        // The presenter is created and attached before getDoctorInfo is called, because the
        // request reports its results to the attached view.
        initPresenter();
        mARegDoctorInfoPresenterImpl.getDoctorInfo(doctorId);
    }

    private void initPresenter() {
        mARegDoctorInfoPresenterImpl = new ARegDoctorInfoPresenterImpl();
        mARegDoctorInfoPresenterImpl.attach(this);
        mARegDoctorInfoPresenterImpl.onCreate(null);
    }

    private void initView() {
        if (doctorBean != null) {
            GlideUtils.loadCircleImage(this, doctorBean.getDoctorAvatarUrl(), imgRegDoctorInfoImg);
            tvRegDoctorInfoName.setText(doctorBean.getDoctorName());
            // Only the professional title is shown here, without the department.
            tvRegDoctorInfoTitle.setText(doctorBean.getHospProfTitle());
            tvRegDoctorInfoHospital.setText(RedUtil.getHospitalInfo(doctorBean.getHospId(), 1));
            tvRegDoctorInfoGoodAt.setText(doctorBean.getGoodat());
            tvRegDoctorInfoIntroduce.setText(doctorBean.getIntro());
        }
    }

    @OnClick(R.id.ll_reg_doctor_info_hospital)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reg_doctor_info_hospital:
                //医院详情界面
                if (doctorBean != null) {
                    ActivityJumpUtils.openHospitalHome(RegSpecialtyInfoActivity.this, doctorBean.getHospId());
                }
                break;
            default:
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
    public void setRegDoctorInfo(InqDoctorBean bean) {
        doctorBean = bean;
        initView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getRegDeptTokenSuccess(List<RegSource> data) {

    }

    @Override
    public void setDoctorViewInfo(List<DoctorOutCallBean> content) {

    }

    @Override
    public void setDoctorCollectionSuccess(int code) {

    }

    @Override
    public void setDoctorExpertBean(DoctorExpertBean doctorExpertBean) {

    }
}
