/*
 * Connects the fourteen view fields of an order list row holder to the views in that row, and
 * clears them again. The constructor looks up each id under the given row view and stores the
 * result in the holder. unbind nulls the same fields and drops its reference to the holder, so a
 * binding can be unbound only once.
 */
package com.alrevik.chho.ui.inq.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;

public class InquiryOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InquiryOrderListAdapter.ViewHolder target;

  @UiThread
  public InquiryOrderListAdapter$ViewHolder_ViewBinding(InquiryOrderListAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can later clear its fields.
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the row or the view
    // has another type, so a row layout missing any of these ids fails as soon as the holder is
    // created.
    target.imvDoctorImg = Utils.findRequiredViewAsType(source, R.id.imv_inquiry_order_doctor_img, "field 'imvDoctorImg'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorDept = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_doctor_dept, "field 'tvDoctorDept'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvComplainStatus = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_complain_status, "field 'tvComplainStatus'", TextView.class);
    target.tvOrderPatient = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_patient, "field 'tvOrderPatient'", TextView.class);
    target.tvDiseaseDescri = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_disease_descri, "field 'tvDiseaseDescri'", TextView.class);
    target.tvInquiryOrderCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_create_date, "field 'tvInquiryOrderCreateDate'", TextView.class);
    target.tvInquiryType = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_type, "field 'tvInquiryType'", TextView.class);
    // The last four lookups bind the row's buttons; the ten before them are the doctor image and
    // nine text views.
    target.btnInquiryToAppraise = Utils.findRequiredViewAsType(source, R.id.btn_inquiry_to_appraise, "field 'btnInquiryToAppraise'", Button.class);
    target.btnCancelInquiry = Utils.findRequiredViewAsType(source, R.id.btn_cancel_inquiry, "field 'btnCancelInquiry'", Button.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    target.btnInquiryToPay = Utils.findRequiredViewAsType(source, R.id.btn_inquiry_to_pay, "field 'btnInquiryToPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryOrderListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.imvDoctorImg = null;
    target.tvDoctorName = null;
    target.tvDoctorDept = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.tvComplainStatus = null;
    target.tvOrderPatient = null;
    target.tvDiseaseDescri = null;
    target.tvInquiryOrderCreateDate = null;
    target.tvInquiryType = null;
    target.btnInquiryToAppraise = null;
    target.btnCancelInquiry = null;
    target.btnCancelOrder = null;
    target.btnInquiryToPay = null;
  }
}
