/*
 * Shows one doctor's profile in the registration flow. onCreate reads the doctor id from the
 * launching intent, creates and attaches an ARegDoctorInfoPresenter, and asks it for that doctor.
 * The presenter reports back through the IRegDoctorInfoView callbacks. setRegDoctorInfo stores the
 * returned InqDoctorBean and fills the avatar and text views from it, and onClicked uses the same
 * stored bean to open the photo viewer or the hospital home page.
 * RegDoctorInfoActivity_ViewBinding fills the bound fields and routes the three clickable views to
 * onClicked.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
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

public class RegDoctorInfoActivity extends ClientBaseActivity implements IRegDoctorInfoView {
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
     * Null until setRegDoctorInfo runs. Every use in initView and onClicked checks for null, so
     * taps on the avatar or hospital row before the data arrives do nothing.
     */
    InqDoctorBean doctorBean;
    int doctorId;

    ARegDoctorInfoPresenter mARegDoctorInfoPresenterImpl;

    int type = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_reg_doctor_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "DoctorId" extra yields 0, and that 0 is still passed to getDoctorInfo.
        doctorId = getIntent().getIntExtra("DoctorId", 0);
        type = getIntent().getIntExtra("act_type", 1);
        // The presenter must exist and be attached to this view before getDoctorInfo is called on
        // it, because its results come back through this view's callbacks.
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
            // Joins the professional title and the department with two spaces; for example
            // "Professor" and "Cardiology" become "Professor  Cardiology".
            tvRegDoctorInfoTitle.setText(doctorBean.getHospProfTitle() + "  " + doctorBean.getHospDeptName());
            tvRegDoctorInfoHospital.setText(RedUtil.getHospitalInfo(doctorBean.getHospId(), 1));
            tvRegDoctorInfoGoodAt.setText(doctorBean.getGoodat());
            tvRegDoctorInfoIntroduce.setText(doctorBean.getIntro());
        }
    }

    @OnClick({R.id.img_reg_doctor_info_img,
            R.id.ll_reg_doctor_info_hospital, R.id.image_go_to_inq})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_reg_doctor_info_img:
                // The photo viewer opens only when a bean is loaded and its avatar URL is
                // non-empty.
                if (doctorBean != null && !TextUtils.isEmpty(doctorBean.getDoctorAvatarUrl())) {
                    ActivityJumpUtils.openPhotoViewActivity(RegDoctorInfoActivity.this, doctorBean.getDoctorAvatarUrl());
                }
                break;
            case R.id.ll_reg_doctor_info_hospital:
                //医院详情界面
                if (doctorBean != null) {
                    ActivityJumpUtils.openHospitalHome(RegDoctorInfoActivity.this, doctorBean.getHospId());
                }
                break;
            case R.id.image_go_to_inq:
                // The target URL is looked up by the key "let_user_to_futang_weburl" through a
                // callback, so the page opens later and only when the lookup returns a non-empty
                // string. onError does nothing, so a failed lookup leaves the screen unchanged.
                DefineStringHelper.getInstance().loadDefineString(RegDoctorInfoActivity.this, "let_user_to_futang_weburl", new DefineStringHelper.OnDefineStringCallback() {
                    @Override
                    public void onSuccess(boolean success, String desp) {
                        if (!TextUtils.isEmpty(desp)) {
                            ActivityJumpUtils.openDownloadAppWebActivity(getActivity(), desp);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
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
