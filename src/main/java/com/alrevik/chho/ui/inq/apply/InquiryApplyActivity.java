/*
 * Collects what an inquiry order needs before the next step: a service package, a patient, health
 * tags, illness duration, hospital-visit and diagnosis answers, an optional disease, and consent
 * to the inquiry protocol. Packages come from the service in the launching intent, while a
 * presenter pushes patients, duration options and refreshed package data back through the view
 * callbacks, which rewrite the shared lists and adapter flags. Choices are kept as int fields
 * where -100, or 0 for ids, means nothing chosen, and each change ends in IsBtnNextOnClick so the
 * next button follows checkBtnNext. Picking another patient wipes the answers, and child screens
 * report back through onActivityResult by request code.
 */
package com.alrevik.chho.ui.inq.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.apply.adapter.InqPatientAdapter;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectPackageAdapter;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectTimeAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqCreateInquiryOrder;
import com.alrevik.chho.ui.inq.apply.bean.InqHealthTags;
import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.inq.apply.presenter.InpApplyPresenter;
import com.alrevik.chho.ui.inq.apply.presenter.InpApplyPresenterImpl;
import com.alrevik.chho.ui.inq.apply.view.IInqApplyView;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqPackagesBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.inq.patient.InqAddPatientActivity;
import com.alrevik.chho.ui.inq.patient.InqEditPatientActivity;
import com.alrevik.chho.ui.patientreport.bean.ChangePriceBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.NoUnderlineSpan;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.MyRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IInqApplyView so the presenter can push loading state, the patient list, duration
 * options and package data back into this screen.
 */
public class InquiryApplyActivity extends ClientBaseActivity implements IInqApplyView {

    @BindView(R.id.btn_common)
    TextView mBtnNext;
    @BindView(R.id.lin_health_info)
    LinearLayout mLinHealthInfo;
    @BindView(R.id.tv_health_info)
    TextView mTvHealthInfo;
    @BindView(R.id.package_recycler_view)
    RecyclerView mPackageRecyclerView;
    @BindView(R.id.patient_recycler_view)
    MyRecyclerView mPatientRecyclerView;
    @BindView(R.id.tag_is_go_to_hospital)
    TagFlowLayout mTagIsGoToHospital;
    @BindView(R.id.tag_diagnosis)
    TagFlowLayout mTagDiagnosis;
    @BindView(R.id.lin_go_hospital)
    LinearLayout mLinGoHospital;
    @BindView(R.id.lin_diagnosis)
    LinearLayout mLinDiagnosis;
    @BindView(R.id.tv_disease_name)
    TextView mTvDiseaseName;
    @BindView(R.id.lin_disease_name)
    LinearLayout mLinDiseaseName;
    @BindView(R.id.radio_inquiry_agreement)
    RadioButton mRadioInquiryAgreement;
    @BindView(R.id.lin_disease_time)
    LinearLayout mLinDiseaseTime;
    @BindView(R.id.tv_disease_time)
    TextView tvDiseaseTime;

    /**
     * Always holds exactly two options rebuilt by initGoHospitalTagFlow; the option id, 1 for yes
     * and 0 for no, becomes isGoHospital.
     */
    private List<InqCollectKeyValueBean> mGoHospitals = new ArrayList<>();
    private List<InqCollectKeyValueBean> mDiagnosis = new ArrayList<>();
    /**
     * Any negative value counts as unanswered in the checks, because 0 is a real "no" answer and
     * cannot mark the unset state.
     */
    private int isGoHospital = -100;   //是否去过医院:1是，0否
    private int isDiagnosis = -100;    //是否被确诊过:1是，0否
    /**
     * Holds the id of the chosen InqTimeBean; back to -100 whenever clearPatientInfoSelect runs.
     */
    private int isSickDuration = -100;//病程

    /**
     * Set and cleared together with mPackagePosition, so whenever the id is not -100 the position
     * is a valid index into mPackagesBean, which setPatientInfo relies on.
     */
    private int mPackageId = -100;      //套餐id
    private int mPackagePosition = -100;//套餐的position
    private int mPatientPosition = -100;//患者position
    private int mPatientId = 0;         //患者id
    private int mdiseaseId = 0;         //疾病id
    private boolean isAgreement = false;//默认不同意

    private int mDoctorId = 0;          //医生id
    private int mhospId = 0;          //医院id

    /**
     * Same list object as the service's packages; setDoctorServicePackageInfo refills it in place
     * instead of replacing the reference.
     */
    private List<InqPackagesBean> mPackagesBean;
    private InqSelectPackageAdapter mSelectPackageAdapter;
    private InqPatientAdapter mPatientAdapter;
    private InqSelectTimeAdapter mSelectTimeAdapter;
    private InqServicesBean mServicesBean;
    /**
     * Handed to InqPatientAdapter, so every change here is followed by notifyDataSetChanged; it
     * may end with a placeholder entry whose patId is -1000.
     */
    private List<InqPatientInfoBean.PatientsBean> mPatientsList = new ArrayList<>();
    /**
     * Filled by setTimeBeans and reused by each duration dialog; the selected flags live on these
     * beans.
     */
    private List<InqTimeBean> mTimeBeans = new ArrayList<>();//病程
    /**
     * Stays null until health info returns; null or empty keeps the next button disabled.
     */
    private List<InqHealthTags> chooseHealthTags;//健康信息标签
    private InpApplyPresenter mAInpApplyPresenter;
    /**
     * One instance reused for every attempt: health fields are written when health info returns,
     * and Next fills the rest just before launching.
     */
    private InqCreateInquiryOrder mCreateInquiryOrder = new InqCreateInquiryOrder();//创建订单信息
    /**
     * Created lazily on the first duration tap and reused afterwards.
     */
    private CustomDialog mTimeDialog;
    private boolean isReload = false;
    private String mDiseaseName;
    /**
     * Exclusive id of the selected package; when above 0 the next button first asks the presenter
     * to verify the exclusive price.
     */
    private int mSpecialId = 0;

    @Override
    protected int initLayout() {
        return R.layout.inq_activity_inquiry_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the "service" extra, or with a service lacking packages, the screen closes
        // before any view work, since later code reads mServicesBean without null checks.
        if (getIntent().getSerializableExtra("service") == null) {
            finish();
            return;
        }
        mServicesBean = (InqServicesBean) getIntent().getSerializableExtra("service");
        // "act_id" carries the doctor id here; both ids default to 0 when absent.
        mDoctorId = getIntent().getIntExtra("act_id", 0);
        mhospId = getIntent().getIntExtra("hosp_id", 0);

        if (mServicesBean.getPackages() == null) {
            finish();
            return;
        }
        mPackagesBean = mServicesBean.getPackages();
        initView();
    }

    private void initView() {
        // Starts disabled; only IsBtnNextOnClick turns it back on.
        mBtnNext.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mPackagesBean = mServicesBean.getPackages();
        // A lone package is preselected so the user need not tap it, and its exclusive id is
        // copied so a single exclusive package still triggers the price check.
        if (mPackagesBean.size() == 1) {
            mPackagesBean.get(0).setSelect(true);
            mPackageId = mPackagesBean.get(0).getId();
            mPackagePosition = 0;
            mSpecialId = mPackagesBean.get(0).getSpecialId();
        }

        mSelectPackageAdapter = new InqSelectPackageAdapter(this, mPackagesBean);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPackageRecyclerView.setLayoutManager(linearLayoutManager);
        mPackageRecyclerView.setItemViewCacheSize(10);
        mPackageRecyclerView.setNestedScrollingEnabled(false);
        mPackageRecyclerView.setAdapter(mSelectPackageAdapter);

        // Tapping the selected package deselects it and sets the id to -100; tapping another one
        // clears every flag first, giving single selection.
        mSelectPackageAdapter.setOnItemClickListener(position -> {
            InqPackagesBean packagesBean = mPackagesBean.get(position);
            if (mPackagePosition == position) {
                packagesBean.setSelect(false);
                mPackageId = -100;
                mPackagePosition = -100;
            } else {
                for (int packagesBeanPosition = 0; packagesBeanPosition < mPackagesBean.size(); packagesBeanPosition++) {
                    mPackagesBean.get(packagesBeanPosition).setSelect(false);
                }
                packagesBean.setSelect(true);
                mPackagePosition = position;
                mPackageId = packagesBean.getId();
                mSpecialId = packagesBean.getSpecialId();
            }
            mSelectPackageAdapter.notifyDataSetChanged();

            // mPatientId is rebuilt from the patients' selected flags, so the old value is kept to
            // detect whether the package rule moved the selection.
            int previousPatientId = mPatientId;
            mPatientId = 0;
            for (int patientPosition = 0; patientPosition < mPatientsList.size(); patientPosition++) {
                InqPatientInfoBean.PatientsBean patientBean = mPatientsList.get(patientPosition);
                // With no package chosen the patient flags are left as they were, so a previous
                // selection still counts.
                if (mPackageId >= 0) {
                    patientBean.setEnable(true);
                    // Other patients keep their selection.
                    applyPackageRule(packagesBean, patientBean, patientBean.isSelect());
                }
                if (patientBean.isSelect()) {
                    mPatientId = patientBean.getPatId();
                }
            }
            if (mPatientAdapter != null) {
                mPatientAdapter.notifyDataSetChanged();
            }
            // Example: choosing an exclusive package for patient 7 while patient 3 is selected
            // deselects 3 and selects 7, so the id goes from 3 to 7 and the answers, which
            // belonged to patient 3, are cleared.
            if (mPatientId != previousPatientId) {
                clearPatientInfoSelect();
            }
            IsBtnNextOnClick();
        });

        //创建Presenter
        mAInpApplyPresenter = new InpApplyPresenterImpl();
        //Activity绑定view
        mAInpApplyPresenter.attach(this);
        //Presenter绑定生命周期
        mAInpApplyPresenter.onCreate(null);
        if (mAInpApplyPresenter != null) {
            // The presenter is attached before any load, and duration options are requested first;
            // they reach setTimeBeans.
            mAInpApplyPresenter.loadSickDurations();
        }
        mPatientRecyclerView.setHasFixedSize(true);
        mPatientRecyclerView.setNestedScrollingEnabled(false);
        // Patients are shown as a two-column grid.
        mPatientRecyclerView.setLayoutManager(new GridLayoutManager(InquiryApplyActivity.this, 2));
        mPatientAdapter = new InqPatientAdapter(InquiryApplyActivity.this, mPatientsList);
        mPatientRecyclerView.setAdapter(mPatientAdapter);

        mPatientAdapter.setOnItemClickListener((position, i) -> {
            // A second argument of 2 marks a tap on the add tile, which opens the add screen under
            // request 100; other values select or deselect a patient.
            if (2 == i) {
                //添加患者
                startActivityForResult(new Intent(this, InqAddPatientActivity.class), 100);
            } else {
                //选择或者取消选则患者信息
                InqPatientInfoBean.PatientsBean patientBean = mPatientsList.get(position);
                // A patient without an ID card cannot be selected; the dialog leads to the edit
                // screen, whose result on request 100 reloads the list.
                if (!TextUtils.isEmpty(patientBean.getIDCard())) {
                    // Only status 1 is selectable; any other status shows the patient's own alert
                    // text and leaves the selection unchanged.
                    if (1 == patientBean.getStatus()) {
                        // Tapping the selected patient deselects it and sets the id to 0,
                        // otherwise selection is exclusive; either way the answers are cleared
                        // because they describe the previous patient.
                        if (mPatientPosition == position) {
                            patientBean.setSelect(false);
                            mPatientPosition = -100;
                            mPatientId = 0;
                        } else {
                            for (int patientPosition = 0; patientPosition < mPatientsList.size(); patientPosition++) {
                                mPatientsList.get(patientPosition).setSelect(false);
                            }
                            patientBean.setSelect(true);
                            mPatientAdapter.notifyDataSetChanged();
                            mPatientId = patientBean.getPatId();
                            mPatientPosition = position;
                        }
                        mPatientAdapter.notifyDataSetChanged();
                        clearPatientInfoSelect();
                    } else {
                        showCancelErrorDialog(patientBean.getAlertMsg());
                    }
                } else {
                    showPerfectIDCardDialog(patientBean.getPatId(), patientBean.getPtName());
                }
                // The button state is refreshed on every non-add path, including those that only
                // showed a dialog.
                IsBtnNextOnClick();
            }
        });
        //加载第一次数据
        if (mAInpApplyPresenter != null) {
            // The result arrives through setPatientInfo, which also applies the current package
            // rule to each patient.
            mAInpApplyPresenter.loadPatientData(CommonSharePreference.getUserId(), mDoctorId);
        }
        //初始化是否去过医院标签
        initGoHospitalTagFlow();
        //初始化是否被确诊疾病标签
        initDiagnosiTagFlow();

        //同意协议点击事件
        mRadioInquiryAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAgreement = isChecked;
            IsBtnNextOnClick();
        });

        // The flag key is the user id followed by "1", so consent is remembered per user and the
        // dialog appears on each visit until it is accepted.
        if (!ClientOtherSharePreference.get(CommonSharePreference.getUserId() + "1", false)) {
            showProtocollDialog();
        }
    }

    //患者状态不可用提示框
    private void showCancelErrorDialog(String msg) {
        // Acknowledge-only dialog; the patient's selection is not touched.
        BchMaterialDialog.getInstance().create(this)
                .title(msg)
                .positiveText("我知道了")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    //初始化是否去过医院标签
    void initGoHospitalTagFlow() {
        // Rebuilding the options unselects both tags, which is why clearPatientInfoSelect calls
        // this to reset the question.
        mGoHospitals.clear();
        mGoHospitals.add(new InqCollectKeyValueBean(1, "是", false));
        mGoHospitals.add(new InqCollectKeyValueBean(0, "否", false));

        // Selected tags get the filled background and white text, others the outline style;
        // notifyDataChanged redraws through this getView.
        mTagIsGoToHospital.setAdapter(new TagAdapter<InqCollectKeyValueBean>(mGoHospitals) {
            @Override
            public View getView(FlowLayout parent, int position, InqCollectKeyValueBean keyValueBean) {
                TextView tagGoHospital = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.inquiry_flow_layout, parent, false);
                if (keyValueBean.isSelected()) {
                    tagGoHospital.setBackgroundResource(R.drawable.shape_tag_bg_true);
                    tagGoHospital.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    tagGoHospital.setBackgroundResource(R.drawable.shape_tag_bg_false);
                    tagGoHospital.setTextColor(getResources().getColor(R.color.color_default_title_sub_text));
                }
                tagGoHospital.setText(keyValueBean.content);
                return tagGoHospital;
            }
        });

        mTagIsGoToHospital.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clears every option first so exactly one answer is selected.
                for (int positions = 0; positions < mGoHospitals.size(); positions++) {
                    mGoHospitals.get(positions).setSelected(false);
                }
                mGoHospitals.get(position).setSelected(true);
                mTagIsGoToHospital.getAdapter().notifyDataChanged();

                isGoHospital = mGoHospitals.get(position).id;
                // "Yes" shows the diagnosis question and resets it to -100 so it must be answered
                // again; "no" hides it, resets its tags, stores 0 as an explicit answer and clears
                // any chosen disease.
                if (1 == mGoHospitals.get(position).id) {
                    mLinDiagnosis.setVisibility(View.VISIBLE);
                    isDiagnosis = -100;
                } else {
                    mLinDiagnosis.setVisibility(View.GONE);
                    initDiagnosiTagFlow();
                    isDiagnosis = 0;
                    mLinDiseaseName.setVisibility(View.GONE);
                    mdiseaseId = 0;
                    mDiseaseName = "";
                    mTvDiseaseName.setTextColor(getResources().getColor(R.color.color_default_content_text));
                    mTvDiseaseName.setText("选填");
                }
                IsBtnNextOnClick();
                return false;
            }
        });
    }

    //初始化是否被确诊疾病标签
    void initDiagnosiTagFlow() {
        // Same rebuild-and-unselect pattern as the hospital question, also used to reset the
        // answer.
        mDiagnosis.clear();
        mDiagnosis.add(new InqCollectKeyValueBean(1, "是", false));
        mDiagnosis.add(new InqCollectKeyValueBean(0, "否", false));

        mTagDiagnosis.setAdapter(new TagAdapter<InqCollectKeyValueBean>(mDiagnosis) {
            @Override
            public View getView(FlowLayout parent, int position, InqCollectKeyValueBean keyValueBean) {
                TextView tagDiagnosis = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.inquiry_flow_layout, parent, false);
                if (keyValueBean.isSelected()) {
                    tagDiagnosis.setBackgroundResource(R.drawable.shape_tag_bg_true);
                    tagDiagnosis.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    tagDiagnosis.setBackgroundResource(R.drawable.shape_tag_bg_false);
                    tagDiagnosis.setTextColor(getResources().getColor(R.color.color_default_title_sub_text));
                }
                tagDiagnosis.setText(keyValueBean.content);
                return tagDiagnosis;
            }
        });

        mTagDiagnosis.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int positions = 0; positions < mDiagnosis.size(); positions++) {
                    mDiagnosis.get(positions).setSelected(false);
                }
                mDiagnosis.get(position).setSelected(true);
                mTagDiagnosis.getAdapter().notifyDataChanged();
                isDiagnosis = mDiagnosis.get(position).id;
                // "Yes" only reveals the optional disease row; "no" also drops any disease picked
                // earlier so the order cannot carry a stale one.
                if (1 == mDiagnosis.get(position).id) {
                    mLinDiseaseName.setVisibility(View.VISIBLE);
                } else {
                    mdiseaseId = 0;
                    mDiseaseName = "";
                    mTvDiseaseName.setTextColor(getResources().getColor(R.color.color_default_content_text));
                    mTvDiseaseName.setText("选填");
                    mLinDiseaseName.setVisibility(View.GONE);
                }
                IsBtnNextOnClick();
                return false;
            }
        });
    }

    /**
     * An exclusive package belongs to one patient: every tile is disabled, and only the patient
     * whose id matches the package and who holds an exclusive id stays selected. For a regular
     * package, patients holding an exclusive id cannot be chosen and lose their selection; any
     * other patient is selected when selected is true.
     */
    private static void applyPackageRule(InqPackagesBean packagesBean, InqPatientInfoBean.PatientsBean patientBean, boolean selected) {
        if (packagesBean.getSpecialId() > 0) {
            patientBean.setEnable(false);
            // Example: for a package with exclusive id 5 and patId 7, patient 7 with an exclusive
            // id of 3 ends selected and patient 4 ends unselected, both disabled.
            patientBean.setSelect(packagesBean.getPatId() == patientBean.getPatId() && patientBean.getSpecialId() > 0);
        } else {
            patientBean.setEnable(!(patientBean.getSpecialId() > 0));
            // Example: for a regular package, a patient with exclusive id 2 ends disabled and
            // unselected, while a patient with exclusive id 0 takes the passed selected value.
            patientBean.setSelect(!(patientBean.getSpecialId() > 0) && selected);
        }
    }

    //当选择患者的时候，清空选择的数据
    private void clearPatientInfoSelect() {
        // Resets every answer that describes a patient; package, patient and agreement are left
        // alone, and nulling the health tags keeps the button disabled until health info is filled
        // again.
        chooseHealthTags = null;
        mTvHealthInfo.setText("请填写");
        mTvHealthInfo.getPaint().setFakeBoldText(false);
        mTvHealthInfo.setTextColor(getResources().getColor(R.color.color_default_content_text));
        isSickDuration = -100;
        tvDiseaseTime.setText("请选择");
        tvDiseaseTime.getPaint().setFakeBoldText(false);
        tvDiseaseTime.setTextColor(getResources().getColor(R.color.color_default_content_text));
        isGoHospital = -100;
        mLinDiagnosis.setVisibility(View.GONE);
        initDiagnosiTagFlow();
        isDiagnosis = -100;
        mLinDiseaseName.setVisibility(View.GONE);
        mdiseaseId = 0;
        mDiseaseName = "";
        mTvDiseaseName.setTextColor(getResources().getColor(R.color.color_default_content_text));
        mTvDiseaseName.setText("选填");
        mTvDiseaseName.getPaint().setFakeBoldText(false);
        initGoHospitalTagFlow();
        initDiagnosiTagFlow();
        // Duration beans are unselected so the next dialog opens with no highlighted row.
        for (int timePosition = 0; timePosition < mTimeBeans.size(); timePosition++) {
            mTimeBeans.get(timePosition).setSelected(false);
        }
        IsBtnNextOnClick();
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
    public void setPatientInfo(InqPatientInfoBean bean) {
        // A null result is ignored and the current list stays on screen.
        if (bean != null) {
            mPatientsList.clear();
            if (bean.getPatients() != null && bean.getPatients().size() > 0) {
                mPatientsList.addAll(bean.getPatients());
                // The add placeholder, with patId -1000, is appended only while there are fewer
                // than 10 real patients; with none at all the list holds just the placeholder.
                if (bean.getPatients().size() < 10) {
                    //填充添加虚拟患者
                    InqPatientInfoBean.PatientsBean virtualPatientsBean = new InqPatientInfoBean.PatientsBean();
                    virtualPatientsBean.setPtName("添加");
                    virtualPatientsBean.setPatId(-1000);
                    mPatientsList.add(virtualPatientsBean);
                }

                for (int patientPosition = 0; patientPosition < mPatientsList.size(); patientPosition++) {
                    InqPatientInfoBean.PatientsBean patientBean = mPatientsList.get(patientPosition);
                    // Patients stay disabled until a package is chosen. After that, the same rules
                    // as a package tap apply, and for a regular package the stored patient id is
                    // restored as the selection, so the choice survives a reload of the list.
                    if (-100 == mPackageId) {
                        //还没有选择套餐信息，选择状态不可选中
                        patientBean.setEnable(false);
                        patientBean.setSelect(false);
                    } else {
                        // Passing mPatientId == patId restores the stored patient for a regular
                        // package; the placeholder goes through the same rule as real patients.
                        applyPackageRule(mPackagesBean.get(mPackagePosition), patientBean, mPatientId == patientBean.getPatId());
                    }
                }
                if (mPatientAdapter != null) {
                    mPatientAdapter.notifyDataSetChanged();
                }
            } else {//填充添加虚拟患者
                InqPatientInfoBean.PatientsBean virtualPatientsBean = new InqPatientInfoBean.PatientsBean();
                virtualPatientsBean.setPtName("添加");
                virtualPatientsBean.setPatId(-1000);
                mPatientsList.add(virtualPatientsBean);
                if (mPatientAdapter != null) {
                    mPatientAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setTimeBeans(List<InqTimeBean> list) {
        // A null list keeps the previously loaded duration options.
        if (list != null) {
            mTimeBeans.clear();
            mTimeBeans.addAll(list);
        }
    }

    @Override
    public void setDoctorServicePackageInfo(InqDoctorServicePackageBean infoBean) {
        // Takes the packages of the service whose id is 1, selects the first one as a regular
        // package and clears the current patient's exclusive id, so that patient is the only one
        // enabled and selected and the filled answers are kept.
        if (infoBean == null || infoBean.getServices() == null) {
            return;
        }
        for (InqServicesBean servicesBean : infoBean.getServices()) {
            if (servicesBean.getId() == 1) {
                List<InqPackagesBean> packagesBeanList = servicesBean.getPackages();
                mPackagesBean.clear();
                mPackagesBean.addAll(packagesBeanList);
                break;
            }
        }

        // If no service has id 1 the existing list is kept and index 0 is still selected, so the
        // list must not be empty here.
        mPackagesBean.get(0).setSelect(true);
        mPackageId = mPackagesBean.get(0).getId();
        mPackagePosition = 0;
        mSpecialId = 0;

        for (InqPatientInfoBean.PatientsBean patientBean : mPatientsList) {
            if (patientBean.getPatId() == mPatientId) {
                patientBean.setSpecialId(0);
            }
            patientBean.setEnable(patientBean.getPatId() == mPatientId);
            patientBean.setSelect(patientBean.getPatId() == mPatientId);
        }

        // Adapters are refreshed only when both exist.
        if (mSelectPackageAdapter != null && mPatientAdapter != null) {
            mSelectPackageAdapter.notifyDataSetChanged();
            mPatientAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSpecialPackageInfo(ChangePriceBean bean) {
        // Proceeds only when the exclusive price still belongs to the selected patient and has
        // time left; for example a timeLeft of 0 or another patId shows the expiry notice, whose
        // confirm asks the presenter for the service packages again.
        if (bean.getPatId() == mPatientId && bean.getTimeLeft() > 0) {
            Next();
        } else {
            //显示专属价格失效提醒弹窗
            ClientDialogUtils.showOkCancelDialog(this.getActivity(), null, "我知道了", "专属价格已失效，请您重新选择", dialog -> {
                mAInpApplyPresenter.getServicePackage(mDoctorId, CommonSharePreference.getUserId());
            });
        }
    }

    @OnClick({R.id.btn_common, R.id.lin_health_info, R.id.tv_inquiry_agreement, R.id.lin_disease_name, R.id.lin_disease_time, R.id.ll_inquiry_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击下一步
            case R.id.btn_common:
                // Exclusive packages are verified first and setSpecialPackageInfo calls Next on
                // success; regular packages go straight to Next.
                if (mSpecialId > 0) {
                    mAInpApplyPresenter.specialPackageInfo(CommonSharePreference.getUserId(), String.valueOf(mSpecialId));
                } else {
                    Next();
                }
                break;
            //选择病程
            case R.id.lin_disease_time:
                initTimesDialog(mTimeBeans);
                break;
            //填写健康信息
            case R.id.lin_health_info:
                // Health info needs a real patient id; at 0 only a toast is shown.
                if (mPatientId > 0) {
                    ActivityJumpUtils.openHealthInfo(this, mPatientId);
                } else {
                    ToastUtils.show("请先选择患儿");
                }
                break;
            //填写疾病名
            case R.id.lin_disease_name:
                // The disease picker gets the doctor id and answers on request 1001.
                Intent diseaseName = new Intent(this, InqSelectDoctorGoodsDiseaseActivity.class);
                diseaseName.putExtra("act_id", mDoctorId);
                startActivityForResult(diseaseName, 1001);
                break;
            //已阅读知情同意书
            case R.id.ll_inquiry_agreement:
                // Toggles the flag and pushes it to the radio button, whose listener stores the
                // same value again.
                if (isAgreement) {
                    isAgreement = false;
                } else {
                    isAgreement = true;
                }
                mRadioInquiryAgreement.setChecked(isAgreement);
                IsBtnNextOnClick();
                break;
            //知情同意书
            case R.id.tv_inquiry_agreement:
                // Loads the inquiry protocol article and opens it in the protocol viewer; load
                // errors only show a toast.
                ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.P_INQUIRY_ROLE, new ProtocolHelper.OnProtocolCallback() {
                    @Override
                    public void onSuccess(boolean isSuccess, Article article) {
                        if (!isSuccess) {
                            ToastUtils.show("未获取到协议");
                        }
                        ActivityJumpUtils.openProtocol(InquiryApplyActivity.this, article.title, article.contentUrl, "", false);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void Next() {
        // The first failing check shows its own toast; on success every chosen value is copied
        // into the reused order object, whose health fields were already set when health info
        // returned.
        if (checkIfConditionsOfSatisfaction()) {
            mCreateInquiryOrder.hosId = mhospId;
            mCreateInquiryOrder.doctorId = mDoctorId;
            mCreateInquiryOrder.patId = mPatientId; //患者
            mCreateInquiryOrder.packageId = mPackageId;//套餐
            mCreateInquiryOrder.sickDuration = isSickDuration; //病程
            mCreateInquiryOrder.visited = isGoHospital; //是否去过医院
            mCreateInquiryOrder.diagnosed = isDiagnosis; //是否被确诊疾病
            mCreateInquiryOrder.diseaseId = mdiseaseId;//疾病编号
            mCreateInquiryOrder.diseaseName = mDiseaseName;//疾病名称
            mCreateInquiryOrder.specialId = mSpecialId;

            // The order travels under "data" to the next step.
            Intent inpApplyNextActivity = new Intent(this, InqApplyNextActivity.class);
            inpApplyNextActivity.putExtra("data", mCreateInquiryOrder);
            startActivity(inpApplyNextActivity);
        }
    }

    private void initTimesDialog(List<InqTimeBean> timeBeans) {
        if (mTimeDialog == null) {
            // The id array fixes the order of getViews: index 0 is the list, 1 the title and 2 the
            // cancel button.
            mTimeDialog = new CustomDialog(getActivity(), R.layout.view_select_service_layout, new int[]{R.id.recyclerView, R.id.tv_title, R.id.cancel}, 0, true, true, Gravity.BOTTOM);
        }

        // Only shown when not already visible, so a repeated tap does not show it twice.
        if (!mTimeDialog.isShowing()) {
            mTimeDialog.show();
        }

        TextView tvTitle = (TextView) mTimeDialog.getViews().get(1);
        tvTitle.setText("请选择患病时长");

        RecyclerView recyclerView = (RecyclerView) mTimeDialog.getViews().get(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is made on each opening over the same beans, so the earlier selection
        // stays highlighted.
        mSelectTimeAdapter = new InqSelectTimeAdapter(this, timeBeans);

        mSelectTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (timeBeans.get(position) != null) {
                for (int i = 0; i < timeBeans.size(); i++) {
                    timeBeans.get(i).setSelected(false);
                }
                timeBeans.get(position).setSelected(true);
                mSelectTimeAdapter.notifyDataSetChanged();

                tvDiseaseTime.setText(timeBeans.get(position).getName());
                tvDiseaseTime.setTextColor(getResources().getColor(R.color.colorMain));
                tvDiseaseTime.getPaint().setFakeBoldText(true);
                mTimeDialog.dismiss();
                // Storing the duration id clears its part of the button check; the label switches
                // to the main color and bold text.
                isSickDuration = timeBeans.get(position).getId();
                IsBtnNextOnClick();
            }
        });
        recyclerView.setAdapter(mSelectTimeAdapter);
        mTimeDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                if (view.getId() == R.id.cancel) {
                    mTimeDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent drops every result, so the patient list reloads only when the add or edit
        // screen returns data.
        if (intent != null) {
            switch (requestCode) {
                //从添加患者返回
                case 100:
                    // Result code 10009 from the add or edit screen triggers the reload, using the
                    // stored user's id or an empty string when no user info is stored.
                    if (resultCode == 10009) {
                        if (mAInpApplyPresenter != null) {
                            mAInpApplyPresenter.loadPatientData(CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid(), mDoctorId);
                        }
                    }
                    break;
                case 1000:      //跳转到健康信息列表
                    // A missing "result" leaves the previous health state; otherwise the tags and
                    // their descriptions are derived for the order right away.
                    if (intent.getExtras().getSerializable("result") != null) {
                        chooseHealthTags = (List<InqHealthTags>) intent.getExtras().getSerializable("result");
                        if (null != mCreateInquiryOrder) {
                            mCreateInquiryOrder.healthTags = RedUtil.inquiryHealthTag(chooseHealthTags);
                            mCreateInquiryOrder.healthInfos = RedUtil.inquiryHealthTagDescribe(chooseHealthTags);
                        }
                        if (chooseHealthTags != null) {
                            mTvHealthInfo.setText("已填写");
                            mTvHealthInfo.setTextColor(getResources().getColor(R.color.colorMain));
                            mTvHealthInfo.getPaint().setFakeBoldText(true);
                        } else {
                            mTvHealthInfo.setText("请填写");
                            mTvHealthInfo.setTextColor(getResources().getColor(R.color.c808080));
                            mTvHealthInfo.getPaint().setFakeBoldText(false);
                        }
                        IsBtnNextOnClick();
                    }
                    break;
                case 10009: //同意或者不同意协议返回
                    // Only "1" marks agreement; any other value leaves the current state as it is.
                    String resultStr = intent.getStringExtra("resultStr");
                    if (!TextUtils.isEmpty(resultStr)) {
                        if ("1".equals(resultStr)) {
                            isAgreement = true;
                            mRadioInquiryAgreement.setChecked(true);
                        }
                    }
                    break;
                case 1001:
                    //选择诊断
                    mdiseaseId = intent.getIntExtra("result_id", 0);
                    mDiseaseName = intent.getStringExtra("result");
                    if (!TextUtils.isEmpty(mDiseaseName)) {
                        mTvDiseaseName.setTextColor(getResources().getColor(R.color.color_default_title_text));
                        mTvDiseaseName.setText(mDiseaseName);
                        mTvDiseaseName.getPaint().setFakeBoldText(true);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void showProtocollDialog() {
        // Builds the notice text with the protocol title made clickable, without underline and in
        // a blue color.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String str = "感谢您信任并使用晴川健康在线问诊服务。在您使用前，请务必仔细阅读《线上问诊协议》以了解详细内容。如您已阅读并同意，请点击“同意”并开始使用我们的服务。";
        String target = "《线上问诊协议》";

        if (!TextUtils.isEmpty(str)) {
            ssb.append(str);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(Color.WHITE);
                    }
                    ProtocolHelper.getInstance().load(InquiryApplyActivity.this, ProtocolHelper.ProtocoConstEnum.P_INQUIRY_ROLE, new ProtocolHelper.OnProtocolCallback() {
                        @Override
                        public void onSuccess(boolean isSuccess, Article article) {
                            if (!isSuccess) {
                                ToastUtils.show("未获取到协议");
                            }
                            ActivityJumpUtils.openProtocol(InquiryApplyActivity.this, article.title, article.contentUrl, "", false);
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
            }, str.indexOf(target), str.indexOf(target) + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //去除下划线
            ssb.setSpan(new NoUnderlineSpan(), str.indexOf(target), str.indexOf(target) + target.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#34ABE8")), str.indexOf(target), str.indexOf(target) + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The dialog cannot be dismissed by back or outside taps, so the user has to choose either
        // button.
        BchMaterialDialog.getInstance().create(this).setContentMovementMethod(LinkMovementMethod.getInstance()).contentSpannable(ssb)
                .positiveText("同意并继续").negativeText("不同意").setCancelable(false).setCanceledOnTouchOutside(false)
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        // Stores the per-user consent flag so the dialog is not shown again, then
                        // checks the radio button, whose listener refreshes the next button.
                        ClientOtherSharePreference.set(CommonSharePreference.getUserId() + "1", true);
                        isAgreement = true;
                        mRadioInquiryAgreement.setChecked(true);
                    }
                })
                .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        showNotAgreementDialog();
                    }
                })
                .show();
    }

    ///不同意dialog
    private void showNotAgreementDialog() {
        // Confirming closes the screen; cancelling reopens the protocol dialog, so the loop ends
        // only on consent or exit.
        BchMaterialDialog.getInstance().create(this).content("若不同意则会退出当前问诊，无法继续进行。")
                .positiveText("确定退出").negativeText("取消").setCanceledOnTouchOutside(false)
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        finish();
                    }
                })
                .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        dialog.dismiss();
                        showProtocollDialog();
                    }
                })
                .show();
    }

    //完善身份证信息
    private void showPerfectIDCardDialog(int patId, String ptName) {
        BchMaterialDialog.getInstance().create(this)
                .content("根据相关法规，需提交身份证信息后才可继续问诊")
                .positiveText("去完善")
                .negativeText("取消")
                .onPositive((dialog) -> {
                    // "data" carries the patient name and "act_id" the patient id; request 100 is
                    // shared with the add screen so both results reload the list.
                    Intent intent = new Intent(this, InqEditPatientActivity.class);
                    intent.putExtra("data", ptName);
                    intent.putExtra("act_id", patId);
                    startActivityForResult(intent, 100);
                })
                .onNegative((dialog) -> {
                    dialog.dismiss();
                }).show();
    }

    /**
     * Selected and enabled always move together, so the button style matches whether it can be
     * tapped.
     */
    private void IsBtnNextOnClick() {
        if (checkBtnNext()) {
            mBtnNext.setSelected(true);
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setSelected(false);
            mBtnNext.setEnabled(false);
        }
    }

    //检查是否激活下一步按钮
    private boolean checkBtnNext() {
        // Runs the same checks in the same order as checkIfConditionsOfSatisfaction but without
        // toasts, so both must change together; the disease is optional in both.
        if (mPackageId < 0) {
            return false;
        }

        if (mPatientId == 0) {
            return false;
        }

        if (chooseHealthTags == null) {
            return false;
        }

        if (chooseHealthTags.size() == 0) {
            return false;
        }

        if (isSickDuration < 0) {
            return false;
        }

        if (isGoHospital < 0) {
            return false;
        }

        // Example: isGoHospital 0 skips the diagnosis check, while isGoHospital 1 with isDiagnosis
        // -100 returns false.
        if (isGoHospital > 0) {
            if (isDiagnosis < 0) {
                return false;
            }
        }

        if (!isAgreement) {
            return false;
        }
        return true;
    }

    //检查是否满足条件 下一步
    private boolean checkIfConditionsOfSatisfaction() {
        // Each check shows a toast naming the missing input and stops at the first failure.
        if (mPackageId < 0) {
            ToastUtils.show("请选择套餐");
            return false;
        }

        if (mPatientId == 0) {
            ToastUtils.show("请选择患儿");
            return false;
        }

        if (chooseHealthTags == null) {
            ToastUtils.show("健康信息不能为空");
            return false;
        }

        if (chooseHealthTags.size() == 0) {
            ToastUtils.show("健康信息不能为空");
            return false;
        }

        if (isSickDuration < 0) {
            ToastUtils.show("患病时长不能为空");
            return false;
        }

        if (isGoHospital < 0) {
            ToastUtils.show("请选择是否去过医院");
            return false;
        }

        if (isGoHospital > 0) {
            if (isDiagnosis < 0) {
                ToastUtils.show("请选择是否确诊疾病");
                return false;
            }
        }

        if (!isAgreement) {
            ToastUtils.show("请同意协议");
            return false;
        }
        return true;
    }

    /**
     * Gives the presenter and dialog helpers this screen as the Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
