/*
 * Binds the views of InquiryApplyActivity's application form by resource id and routes taps on six
 * of them to the activity's single onViewClicked method. Views that have click listeners are also
 * kept in private fields so that unbind can remove those listeners. unbind then nulls every bound
 * field on the target. The one-argument constructor searches under the window's decor view.
 */
package com.alrevik.chho.ui.inq.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InquiryApplyActivity_ViewBinding implements Unbinder {
  private InquiryApplyActivity target;

  /**
   * Each of these six fields holds one view that got a click listener here, so that unbind can
   * detach that listener later.
   */
  private View view2131296945;

  private View view2131296931;

  private View view2131296930;

  private View view2131296372;

  private View view2131297050;

  private View view2131297991;

  public InquiryApplyActivity_ViewBinding(InquiryApplyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public InquiryApplyActivity_ViewBinding(final InquiryApplyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View for the listener and
    // then cast for the typed field.
    View view;
    target.mPackageRecyclerView = Utils.findRequiredViewAsType(source, R.id.package_recyclerView, "field 'mPackageRecyclerView'", RecyclerView.class);
    target.mPatientRecyclerView = Utils.findRequiredViewAsType(source, R.id.patient_recyclerView, "field 'mPatientRecyclerView'", MyRecyclerView.class);
    target.mTvHealthInfo = Utils.findRequiredViewAsType(source, R.id.tv_health_info, "field 'mTvHealthInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_health_info, "field 'mLinHealthInfo' and method 'onViewClicked'");
    // castView throws if the view is not a LinearLayout, naming the field in its message.
    target.mLinHealthInfo = Utils.castView(view, R.id.lin_health_info, "field 'mLinHealthInfo'", LinearLayout.class);
    view2131296945 = view;
    // ButterKnife's debouncing listener drops a click that follows another before the next
    // main-thread frame, so rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked; the view passed as p0 is the only
        // thing that tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvDiseaseTime = Utils.findRequiredViewAsType(source, R.id.tv_disease_time, "field 'tvDiseaseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_disease_time, "field 'mLinDiseaseTime' and method 'onViewClicked'");
    target.mLinDiseaseTime = Utils.castView(view, R.id.lin_disease_time, "field 'mLinDiseaseTime'", LinearLayout.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only, with no click handling attached.
    target.mTagIsGoToHospital = Utils.findRequiredViewAsType(source, R.id.fl_inquiry_is_go_to_hospital, "field 'mTagIsGoToHospital'", TagFlowLayout.class);
    target.mLinGoHospital = Utils.findRequiredViewAsType(source, R.id.lin_go_Hospital, "field 'mLinGoHospital'", LinearLayout.class);
    target.mLinDiagnosis = Utils.findRequiredViewAsType(source, R.id.lin_diagnosis, "field 'mLinDiagnosis'", LinearLayout.class);
    target.mTagDiagnosis = Utils.findRequiredViewAsType(source, R.id.tag_diagnosis, "field 'mTagDiagnosis'", TagFlowLayout.class);
    target.mTvDiseaseName = Utils.findRequiredViewAsType(source, R.id.tv_disease_name, "field 'mTvDiseaseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_disease_name, "field 'mLinDiseaseName' and method 'onViewClicked'");
    target.mLinDiseaseName = Utils.castView(view, R.id.lin_disease_name, "field 'mLinDiseaseName'", LinearLayout.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement radio button is bound without a listener; taps on the agreement row and text
    // go through the two method-only bindings below.
    target.mRadioInquiryAgreement = Utils.findRequiredViewAsType(source, R.id.radio_inquiry_agreement, "field 'mRadioInquiryAgreement'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_common, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_common, "field 'mBtnNext'", TextView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click and kept in no target field, so the description names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.ll_inquiry_agreement, "method 'onViewClicked'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry_agreement, "method 'onViewClicked'");
    view2131297991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InquiryApplyActivity target = this.target;
    // Unbinding works only once, because target is nulled before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields so the activity no longer holds references to them after
    // unbinding.
    target.mPackageRecyclerView = null;
    target.mPatientRecyclerView = null;
    target.mTvHealthInfo = null;
    target.mLinHealthInfo = null;
    target.tvDiseaseTime = null;
    target.mLinDiseaseTime = null;
    target.mTagIsGoToHospital = null;
    target.mLinGoHospital = null;
    target.mLinDiagnosis = null;
    target.mTagDiagnosis = null;
    target.mTvDiseaseName = null;
    target.mLinDiseaseName = null;
    target.mRadioInquiryAgreement = null;
    target.mBtnNext = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the unbound activity.
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297991.setOnClickListener(null);
    view2131297991 = null;
  }
}
