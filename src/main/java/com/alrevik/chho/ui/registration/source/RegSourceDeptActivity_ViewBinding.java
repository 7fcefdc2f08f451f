/*
 * Binds the views of the department registration-source screen into the RegSourceDeptActivity
 * fields and clears them again on request. Either constructor looks up each view by resource id in
 * the given root, and every lookup is required, so a layout without one of these ids fails as soon
 * as the binding is built. The unbind method nulls the same twelve fields and turns the binding
 * into a one-shot object. The activity must call it at most once, after it no longer touches the
 * views.
 */
package com.alrevik.chho.ui.registration.source;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RegSourceDeptActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views; it is set to null by unbind, and that null marks the
     * binding as already cleared.
     */
    private RegSourceDeptActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs or the lookups cannot find the ids.
     */
    public RegSourceDeptActivity_ViewBinding(RegSourceDeptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root that is searched; the quoted field names are used only in the
     * exception message when an id is missing or its view has another type.
     */
    public RegSourceDeptActivity_ViewBinding(RegSourceDeptActivity target, View source) {
        this.target = target;

        target.ctvRegistrationTitle = Utils.findRequiredViewAsType(source, R.id.ctv_registration_title, "field 'ctvRegistrationTitle'", CommonTitleView.class);
        target.rcvRegistrationData = Utils.findRequiredViewAsType(source, R.id.rcv_registration_data, "field 'rcvRegistrationData'", RecyclerView.class);
        target.llRegSourceNone = Utils.findRequiredViewAsType(source, R.id.ll_reg_source_none, "field 'llRegSourceNone'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The generic recyclerview id is bound to rcvRegistrationSource, separate from
        // rcvRegistrationData above.
        target.rcvRegistrationSource = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rcvRegistrationSource'", RecyclerView.class);
        target.recommendDoctorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_doctors_RecyclerView, "field 'recommendDoctorsRecyclerView'", RecyclerView.class);
        target.recommendDoctorsLinearLayout = Utils.findRequiredViewAsType(source, R.id.recommend_doctors_LinearLayout, "field 'recommendDoctorsLinearLayout'", LinearLayout.class);
        target.recommendDoctorsTextView = Utils.findRequiredViewAsType(source, R.id.recommend_doctors_TextView, "field 'recommendDoctorsTextView'", TextView.class);
        target.regSourceNestedScrollView = Utils.findRequiredViewAsType(source, R.id.reg_source_NestedScrollView, "field 'regSourceNestedScrollView'", NestedScrollView.class);
        target.mImageBackToTheTop = Utils.findRequiredViewAsType(source, R.id.image_back_to_the_top, "field 'mImageBackToTheTop'", ImageView.class);
        target.htmlTextDepRemark = Utils.findRequiredViewAsType(source, R.id.html_text_dept_Remark, "field 'htmlTextDepRemark'", TextView.class);
        target.htmlLineDeptRemark = Utils.findRequiredViewAsType(source, R.id.html_line_dept_Remark, "field 'htmlLineDeptRemark'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a second unbind sees null and throws instead of clearing twice.
        RegSourceDeptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be released with the window even if the activity
        // object lives on.
        target.ctvRegistrationTitle = null;
        target.rcvRegistrationData = null;
        target.llRegSourceNone = null;
        target.mRefreshLayout = null;
        target.rcvRegistrationSource = null;
        target.recommendDoctorsRecyclerView = null;
        target.recommendDoctorsLinearLayout = null;
        target.recommendDoctorsTextView = null;
        target.regSourceNestedScrollView = null;
        target.mImageBackToTheTop = null;
        target.htmlTextDepRemark = null;
        target.htmlLineDeptRemark = null;
    }
}
