/*
 * Connects RegistrationQiLuOrderInfoActivity to its layout in two steps that must each run once
 * and in this order. The constructor fills the target's view fields and installs click listeners,
 * and unbind undoes both. The four clickable views are also stored in this object's own fields, so
 * unbind can remove their listeners after clearing the target's fields. A second unbind throws,
 * because the first one clears the target reference.
 */
package com.alrevik.chho.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

/**
 * Assigns each annotated field of the activity its view from the layout and routes four clickable
 * views to target.onClick. Every lookup is required, so a missing id or wrong view type throws
 * while binding.
 */
public class RegistrationQiLuOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private RegistrationQiLuOrderInfoActivity target;

  /**
   * Kept so unbind can detach this view's listener without going through the target. The three
   * fields below work the same way.
   */
  private View viewAgreementMore;

  private View viewOperationCancel;

  private View viewOperationCancelOrder;

  private View viewOperationPay;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity window.
   * The content view must already be set before this runs.
   */
  public RegistrationQiLuOrderInfoActivity_ViewBinding(RegistrationQiLuOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationQiLuOrderInfoActivity_ViewBinding(final RegistrationQiLuOrderInfoActivity target,
      View source) {
    this.target = target;

    // Reused for each of the four clickable views, so the same object can be cast into the target
    // field and also given a listener.
    View view;
    target.ctvRegistrationOrderInfoTitle = Utils.findRequiredViewAsType(source, R.id.ctv_registration_order_info_title, "field 'ctvRegistrationOrderInfoTitle'", CommonTitleView.class);
    target.tvRegOrderInfoOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_order_status, "field 'tvRegOrderInfoOrderStatus'", TextView.class);
    target.tvRegOrderInfoPayNotice = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_pay_notice, "field 'tvRegOrderInfoPayNotice'", TextView.class);
    target.tvRegOrderDoctorTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_doctor_title_left, "field 'tvRegOrderDoctorTitleLeft'", TextView.class);
    target.tvRegOrderInfoSpec = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_spec, "field 'tvRegOrderInfoSpec'", TextView.class);
    target.tvRegOrderInfoHospital = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_hospital, "field 'tvRegOrderInfoHospital'", TextView.class);
    target.tvRegOrderInfoDept = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_dept, "field 'tvRegOrderInfoDept'", TextView.class);
    target.tvRegOrderInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_date, "field 'tvRegOrderInfoDate'", TextView.class);
    target.llRegOrderInfoSequence = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_sequence, "field 'llRegOrderInfoSequence'", LinearLayout.class);
    target.tvRegOrderInfoSequence = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_sequence, "field 'tvRegOrderInfoSequence'", TextView.class);
    target.llRegOrderInfoPosition = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_position, "field 'llRegOrderInfoPosition'", LinearLayout.class);
    target.tvRegOrderInfoPosition = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_position, "field 'tvRegOrderInfoPosition'", TextView.class);
    target.tvRegOrderInfoPtname = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_ptname, "field 'tvRegOrderInfoPtname'", TextView.class);
    target.tvRegOrderInfoCardId = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_card_id, "field 'tvRegOrderInfoCardId'", TextView.class);
    target.llRegOrderInfoAgreement = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_agreement, "field 'llRegOrderInfoAgreement'", LinearLayout.class);
    // Unlike the plain fields, lookup and cast are split here because the uncast view is needed
    // again for the listener. The description names both the field and the method, for the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_reg_order_info_agreement_more, "field 'tvRegOrderInfoAgreementMore' and method 'onClick'");
    target.tvRegOrderInfoAgreementMore = Utils.castView(view, R.id.tv_reg_order_info_agreement_more, "field 'tvRegOrderInfoAgreementMore'", TextView.class);
    viewAgreementMore = view;
    // ButterKnife's debouncing listener ignores clicks until it is re-enabled on the main thread
    // after the previous click, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so the activity's onClick picks the action by the
        // view's id.
        target.onClick(v);
      }
    });
    target.tvRegOrderInfoAgreement = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_agreement, "field 'tvRegOrderInfoAgreement'", TextView.class);
    target.tvRegOrderInfoId = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_id, "field 'tvRegOrderInfoId'", TextView.class);
    target.tvRegOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_create_time, "field 'tvRegOrderInfoCreateTime'", TextView.class);
    target.llRegOrderInfoFailedReason = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_failed_reason, "field 'llRegOrderInfoFailedReason'", LinearLayout.class);
    target.tvRegOrderInfoFailedReason = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_info_failed_reason, "field 'tvRegOrderInfoFailedReason'", TextView.class);
    target.llRegOrderInfoOperation = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_info_operation, "field 'llRegOrderInfoOperation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reg_order_info_operation_cancel, "field 'btnRegOrderInfoOperationCancel' and method 'onClick'");
    target.btnRegOrderInfoOperationCancel = Utils.castView(view, R.id.btn_reg_order_info_operation_cancel, "field 'btnRegOrderInfoOperationCancel'", Button.class);
    viewOperationCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg_order_info_operation_cancel_order, "field 'btnRegOrderInfoOperationCancelOrder' and method 'onClick'");
    target.btnRegOrderInfoOperationCancelOrder = Utils.castView(view, R.id.btn_reg_order_info_operation_cancel_order, "field 'btnRegOrderInfoOperationCancelOrder'", Button.class);
    viewOperationCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg_order_info_operation_pay, "field 'btnRegOrderInfoOperationPay' and method 'onClick'");
    target.btnRegOrderInfoOperationPay = Utils.castView(view, R.id.btn_reg_order_info_operation_pay, "field 'btnRegOrderInfoOperationPay'", Button.class);
    viewOperationPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationQiLuOrderInfoActivity target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings count as released from this point on.
    this.target = null;

    // After these lines the activity's view fields are null. Activity code that runs later, such
    // as the countdown callbacks, has to check a view for null before using it.
    target.ctvRegistrationOrderInfoTitle = null;
    target.tvRegOrderInfoOrderStatus = null;
    target.tvRegOrderInfoPayNotice = null;
    target.tvRegOrderDoctorTitleLeft = null;
    target.tvRegOrderInfoSpec = null;
    target.tvRegOrderInfoHospital = null;
    target.tvRegOrderInfoDept = null;
    target.tvRegOrderInfoDate = null;
    target.llRegOrderInfoSequence = null;
    target.tvRegOrderInfoSequence = null;
    target.llRegOrderInfoPosition = null;
    target.tvRegOrderInfoPosition = null;
    target.tvRegOrderInfoPtname = null;
    target.tvRegOrderInfoCardId = null;
    target.llRegOrderInfoAgreement = null;
    target.tvRegOrderInfoAgreementMore = null;
    target.tvRegOrderInfoAgreement = null;
    target.tvRegOrderInfoId = null;
    target.tvRegOrderInfoCreateTime = null;
    target.llRegOrderInfoFailedReason = null;
    target.tvRegOrderInfoFailedReason = null;
    target.llRegOrderInfoOperation = null;
    target.btnRegOrderInfoOperationCancel = null;
    target.btnRegOrderInfoOperationCancelOrder = null;
    target.btnRegOrderInfoOperationPay = null;

    // Listeners are removed through the stored views, because the target fields holding the same
    // views were set to null above.
    viewAgreementMore.setOnClickListener(null);
    viewAgreementMore = null;
    viewOperationCancel.setOnClickListener(null);
    viewOperationCancel = null;
    viewOperationCancelOrder.setOnClickListener(null);
    viewOperationCancelOrder = null;
    viewOperationPay.setOnClickListener(null);
    viewOperationPay = null;
  }
}
