/*
 * Connects PathologyReportInfoActivity's TextView fields to views found under a root view, and
 * later releases them. The one-argument constructor uses the activity window's decor view as the
 * root. The two-argument constructor looks up each id under the given root and assigns the typed
 * view straight into the activity's matching field. unbind drops the stored activity and nulls
 * every field, and it works only once per instance.
 */
package com.alrevik.chho.ui.registration.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class PathologyReportInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. It stays set until unbind, and null afterwards marks
     * the bindings as cleared.
     */
    private PathologyReportInfoActivity target;

    /**
     * Searches the whole window, so the activity's content view must already be set. Otherwise the
     * required lookups below fail because their ids are not found.
     */
    public PathologyReportInfoActivity_ViewBinding(PathologyReportInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. Utils.findRequiredViewAsType throws if the id is missing under
     * source or if the view found is not of the requested class. The quoted field name in each
     * call is the name that appears in that error message.
     */
    public PathologyReportInfoActivity_ViewBinding(PathologyReportInfoActivity target, View source) {
        this.target = target;

        // The assignments go directly into the activity's package-private fields. Renaming a field
        // or changing its view id means changing both the activity and the matching line here.
        target.tvPathologyInfoId = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_id, "field 'tvPathologyInfoId'", TextView.class);
        target.tvPathologyInfoNumber = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_number, "field 'tvPathologyInfoNumber'", TextView.class);
        target.tvPathologyInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_status, "field 'tvPathologyInfoStatus'", TextView.class);
        target.tvPathologyInfoPatName = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_patName, "field 'tvPathologyInfoPatName'", TextView.class);
        target.tvPathologyInfoPatSex = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_patSex, "field 'tvPathologyInfoPatSex'", TextView.class);
        target.tvPathologyInfoPatAge = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_patAge, "field 'tvPathologyInfoPatAge'", TextView.class);
        target.tvPathologyInfoHospName = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_hospName, "field 'tvPathologyInfoHospName'", TextView.class);
        target.tvPathologyInfoInpatientNumber = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_Inpatient_number, "field 'tvPathologyInfoInpatientNumber'", TextView.class);
        target.tvPathologyInfoBedNumber = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_Bed_number, "field 'tvPathologyInfoBedNumber'", TextView.class);
        target.tvPathologyInfoDeptName = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_deptName, "field 'tvPathologyInfoDeptName'", TextView.class);
        target.tvPathologyInfoOutpatientNumber = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_Outpatient_number, "field 'tvPathologyInfoOutpatientNumber'", TextView.class);
        target.tvPathologyInfoSendDoctor = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_Send_doctor, "field 'tvPathologyInfoSendDoctor'", TextView.class);
        target.tvPathologyInfoReceivedData = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_received_data, "field 'tvPathologyInfoReceivedData'", TextView.class);
        target.tvPathologyInfoReportData = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_report_data, "field 'tvPathologyInfoReportData'", TextView.class);
        target.tvPathologyInfoSpecimenName = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_specimen_name, "field 'tvPathologyInfoSpecimenName'", TextView.class);
        target.tvPathologyInfoClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_clinical_diagnosis, "field 'tvPathologyInfoClinicalDiagnosis'", TextView.class);
        target.tvPathologyInfoVisibleNakedEye = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_Visible_naked_eye, "field 'tvPathologyInfoVisibleNakedEye'", TextView.class);
        // The underscore in this field name matches the activity's declaration exactly. Both must
        // change together.
        target.tvPathologyInfo_pathologicDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_pathologic_diagnosis, "field 'tvPathologyInfo_pathologicDiagnosis'", TextView.class);
        target.tvPathologyInfoReportDoctor = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_report_doctor, "field 'tvPathologyInfoReportDoctor'", TextView.class);
        target.tvPathologyInfoExamineDoctor = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_examine_doctor, "field 'tvPathologyInfoExamineDoctor'", TextView.class);
        target.tvPathologyInfoTips = Utils.findRequiredViewAsType(source, R.id.tv_pathology_info_tips, "field 'tvPathologyInfoTips'", TextView.class);
    }

    /**
     * Releases the view references so the activity no longer points at views after its layout is
     * gone.
     */
    @Override
    public void unbind() {
        PathologyReportInfoActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind at most once
        // per binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields are nulled. The cleared state is
        // therefore in place before any field is touched.
        this.target = null;

        // After these lines every bound field is null. Any later call that touches them, such as
        // setPathologyInfoBean arriving after unbind, would fail with a NullPointerException.
        target.tvPathologyInfoId =  null;
        target.tvPathologyInfoNumber =  null;
        target.tvPathologyInfoStatus =  null;
        target.tvPathologyInfoPatName =  null;
        target.tvPathologyInfoPatSex =  null;
        target.tvPathologyInfoPatAge =  null;
        target.tvPathologyInfoHospName =  null;
        target.tvPathologyInfoInpatientNumber =  null;
        target.tvPathologyInfoBedNumber =  null;
        target.tvPathologyInfoDeptName =  null;
        target.tvPathologyInfoOutpatientNumber =  null;
        target.tvPathologyInfoSendDoctor =  null;
        target.tvPathologyInfoReceivedData =  null;
        target.tvPathologyInfoReportData =  null;
        target.tvPathologyInfoSpecimenName =  null;
        target.tvPathologyInfoClinicalDiagnosis =  null;
        target.tvPathologyInfoVisibleNakedEye =  null;
        target.tvPathologyInfo_pathologicDiagnosis =  null;
        target.tvPathologyInfoReportDoctor =  null;
        target.tvPathologyInfoExamineDoctor =  null;
        target.tvPathologyInfoTips =  null;
    }
}
