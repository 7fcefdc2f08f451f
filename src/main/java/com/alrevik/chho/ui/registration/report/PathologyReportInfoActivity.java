/*
 * Shows the details of one pathology report. onCreate reads the report id from the launching
 * Intent, and initView builds a presenter, attaches this activity as its view and asks it to query
 * that id. Results come back through the IPathologyReportView callbacks. onStartLoading and
 * onStopLoading toggle the base class's loading indicator around the request, and
 * setPathologyInfoBean copies the returned bean's fields into the bound text views.
 */
package com.alrevik.chho.ui.registration.report;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.registration.report.bean.PathologyInfoBean;
import com.alrevik.chho.ui.registration.report.bean.PathologyListBean;
import com.alrevik.chho.ui.registration.report.presenter.APathologyReportPresenter;
import com.alrevik.chho.ui.registration.report.presenter.APathologyReportPresenterImpl;
import com.alrevik.chho.ui.registration.report.view.IPathologyReportView;

import java.util.List;

public class PathologyReportInfoActivity extends ClientBaseActivity implements IPathologyReportView {

    /**
     * Each TextView below is looked up by id in the layout returned by initLayout. The fields are
     * package-private because PathologyReportInfoActivity_ViewBinding, in the same package,
     * assigns them directly, so making them private would break that class.
     */
    @BindView(R.id.tv_pathology_info_id)
    TextView tvPathologyInfoId;
    @BindView(R.id.tv_pathology_info_number)
    TextView tvPathologyInfoNumber;
    @BindView(R.id.tv_pathology_info_status)
    TextView tvPathologyInfoStatus;
    @BindView(R.id.tv_pathology_info_patName)
    TextView tvPathologyInfoPatName;
    @BindView(R.id.tv_pathology_info_patSex)
    TextView tvPathologyInfoPatSex;
    @BindView(R.id.tv_pathology_info_patAge)
    TextView tvPathologyInfoPatAge;
    @BindView(R.id.tv_pathology_info_hospName)
    TextView tvPathologyInfoHospName;
    @BindView(R.id.tv_pathology_info_Inpatient_number)
    TextView tvPathologyInfoInpatientNumber;
    @BindView(R.id.tv_pathology_info_Bed_number)
    TextView tvPathologyInfoBedNumber;
    @BindView(R.id.tv_pathology_info_deptName)
    TextView tvPathologyInfoDeptName;
    @BindView(R.id.tv_pathology_info_Outpatient_number)
    TextView tvPathologyInfoOutpatientNumber;
    @BindView(R.id.tv_pathology_info_Send_doctor)
    TextView tvPathologyInfoSendDoctor;
    @BindView(R.id.tv_pathology_info_received_data)
    TextView tvPathologyInfoReceivedData;
    @BindView(R.id.tv_pathology_info_report_data)
    TextView tvPathologyInfoReportData;
    @BindView(R.id.tv_pathology_info_specimen_name)
    TextView tvPathologyInfoSpecimenName;
    @BindView(R.id.tv_pathology_info_clinical_diagnosis)
    TextView tvPathologyInfoClinicalDiagnosis;
    @BindView(R.id.tv_pathology_info_Visible_naked_eye)
    TextView tvPathologyInfoVisibleNakedEye;
    @BindView(R.id.tv_pathology_info_pathologic_diagnosis)
    TextView tvPathologyInfo_pathologicDiagnosis;
    @BindView(R.id.tv_pathology_info_report_doctor)
    TextView tvPathologyInfoReportDoctor;
    @BindView(R.id.tv_pathology_info_examine_doctor)
    TextView tvPathologyInfoExamineDoctor;
    @BindView(R.id.tv_pathology_info_tips)
    TextView tvPathologyInfoTips;

    /**
     * Set from the "reportId" extra in onCreate. It is null when the extra is absent and is passed
     * on unchanged to the presenter's query.
     */
    private String mReportId;
    /**
     * Created in initView and attached to this activity, so it can report loading state and the
     * fetched bean back through the view callbacks.
     */
    private APathologyReportPresenter mAPathologyReportPresenter;

    /**
     * Exposes this activity through the view interface, so the presenter can get an Activity
     * without holding the concrete class.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The layout resource whose view ids the bound fields above refer to.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_pathology_report_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before initView runs, because the query issued there uses mReportId.
        mReportId = getIntent().getStringExtra("reportId");
        initView();
    }


    /**
     * The steps run in a fixed order: attach, then onCreate, then the query. The presenter
     * therefore already holds this view when the query's callbacks fire.
     */
    void initView() {
        mAPathologyReportPresenter = new APathologyReportPresenterImpl();
        mAPathologyReportPresenter.attach(this);
        // Null is passed because no saved state is forwarded to the presenter.
        mAPathologyReportPresenter.onCreate(null);
        mAPathologyReportPresenter.queryPathologyReportInfo(mReportId);
    }

    @Override
    public void getPathologyReportError() {

    }

    @Override
    public void setPathologyReports(List<PathologyListBean> pathologyListBeans){}

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * Receives the query result. A null bean leaves every view as it was. The bean's field names
     * do not match the view names: patNo fills the number view, inspectUnit the hospital-name
     * view, generalShow the naked-eye view, confirmDoctor the examine-doctor view and
     * reportSummary the tips view. Keep this mapping in mind when changing either the layout or
     * the bean.
     */
    @Override
    public void setPathologyInfoBean(PathologyInfoBean pathologyInfoBean) {
        if (pathologyInfoBean != null) {
            tvPathologyInfoId.setText(pathologyInfoBean.reportNumber);
            tvPathologyInfoNumber.setText(pathologyInfoBean.patNo);
            tvPathologyInfoStatus.setText(pathologyInfoBean.reportStatus);
            tvPathologyInfoPatName.setText(pathologyInfoBean.patName);
            tvPathologyInfoPatSex.setText(pathologyInfoBean.patGender);
            tvPathologyInfoPatAge.setText(pathologyInfoBean.patAge);
            tvPathologyInfoHospName.setText(pathologyInfoBean.inspectUnit);
            tvPathologyInfoInpatientNumber.setText(pathologyInfoBean.admissionNumber);
            tvPathologyInfoBedNumber.setText(pathologyInfoBean.bedCode);
            tvPathologyInfoDeptName.setText(pathologyInfoBean.inspectDept);
            tvPathologyInfoOutpatientNumber.setText(pathologyInfoBean.outpatientNumber);
            tvPathologyInfoSendDoctor.setText(pathologyInfoBean.inspectDoctor);
            tvPathologyInfoReceivedData.setText(pathologyInfoBean.receiveDate);
            tvPathologyInfoReportData.setText(pathologyInfoBean.reportDate);
            tvPathologyInfoSpecimenName.setText(pathologyInfoBean.sampleName);
            tvPathologyInfoClinicalDiagnosis.setText(pathologyInfoBean.clinicalDiagnosis);
            tvPathologyInfoVisibleNakedEye.setText(pathologyInfoBean.generalShow);
            tvPathologyInfo_pathologicDiagnosis.setText(pathologyInfoBean.pathologicDiagnosis);
            tvPathologyInfoReportDoctor.setText(pathologyInfoBean.reportDoctor);
            tvPathologyInfoExamineDoctor.setText(pathologyInfoBean.confirmDoctor);
            tvPathologyInfoTips.setText(pathologyInfoBean.reportSummary);
        }

    }
}
