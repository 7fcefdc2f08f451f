/*
 * Connects each view field of the adapter's ViewHolder to a child of one inflated item layout, and
 * later releases those fields. The constructor looks up each view by its id with Butter Knife's
 * findRequiredViewAsType, which fails at bind time if a view is missing or has another type.
 * unbind clears the same thirteen fields and drops the target, so the binding can be released once
 * only.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

/**
 * Binding object returned by ButterKnife.bind for one ViewHolder; it stays valid until unbind is
 * called.
 */
public class RegistrationOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null means unbind has already run.
   */
  private RegistrationOrderListAdapter.ViewHolder target;

  public RegistrationOrderListAdapter$ViewHolder_ViewBinding(RegistrationOrderListAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can later reach the same holder whose fields were set
    // below.
    this.target = target;

    // The quoted field description goes into the error that Butter Knife raises when the id is
    // absent from the item layout or the view is not of the requested class.
    target.imvDoctorImg = Utils.findRequiredViewAsType(source, R.id.img_doctor_img, "field 'imvDoctorImg'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorProfTitle = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_doctor_title, "field 'tvDoctorProfTitle'", TextView.class);
    target.tvRegOrderDoctorDeptHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_doctor_dept_hospital_name, "field 'tvRegOrderDoctorDeptHospitalName'", TextView.class);
    target.tvRegOrderChildNameAndVisitData = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_child_name_and_visit_data, "field 'tvRegOrderChildNameAndVisitData'", TextView.class);
    target.rlRegOrderCoast = Utils.findRequiredViewAsType(source, R.id.rl_reg_order_coast, "field 'rlRegOrderCoast'", RelativeLayout.class);
    target.tvRegOrderCoast = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_coast, "field 'tvRegOrderCoast'", TextView.class);
    target.llRegOrderOperation = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_operation, "field 'llRegOrderOperation'", LinearLayout.class);
    target.tvRegOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_status_title, "field 'tvRegOrderStatus'", TextView.class);
    target.btnRegisterOrderCancel = Utils.findRequiredViewAsType(source, R.id.btn_register_order_cancel, "field 'btnRegisterOrderCancel'", Button.class);
    target.btnRegisterOrderWithdrawalNumber = Utils.findRequiredViewAsType(source, R.id.btn_register_order_withdrawal_number, "field 'btnRegisterOrderWithdrawalNumber'", Button.class);
    target.btnRegisterOrderUnlock = Utils.findRequiredViewAsType(source, R.id.btn_register_order_unlock, "field 'btnRegisterOrderUnlock'", Button.class);
    target.btnRegisterPay = Utils.findRequiredViewAsType(source, R.id.btn_register_pay, "field 'btnRegisterPay'", Button.class);
  }

  @Override
  public void unbind() {
    RegistrationOrderListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the guard above trips on any
    // later call.
    this.target = null;

    // Nulling every field lets the holder stop referencing the item's views; the list must stay in
    // step with the constructor.
    target.imvDoctorImg = null;
    target.tvDoctorName = null;
    target.tvDoctorProfTitle = null;
    target.tvRegOrderDoctorDeptHospitalName = null;
    target.tvRegOrderChildNameAndVisitData = null;
    target.rlRegOrderCoast = null;
    target.tvRegOrderCoast = null;
    target.llRegOrderOperation = null;
    target.tvRegOrderStatus = null;
    target.btnRegisterOrderCancel = null;
    target.btnRegisterOrderWithdrawalNumber = null;
    target.btnRegisterOrderUnlock = null;
    target.btnRegisterPay = null;
  }
}
