/*
 * Connects RegDoctorInfoActivity to its layout. The constructor finds the avatar image and five
 * text views by id and stores them in the activity's fields. It also attaches debounced click
 * listeners to the avatar, the hospital row and the go-to-inquiry view, and each listener forwards
 * to target.onClicked. unbind reverses all of this by clearing the fields and removing the
 * listeners, and it may be called only once per binding.
 */
package com.alrevik.chho.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RegDoctorInfoActivity_ViewBinding implements Unbinder {
  private RegDoctorInfoActivity target;

  private View imgRegDoctorInfoImgView;

  private View llRegDoctorInfoHospitalView;

  private View imageGoToInqView;

  @UiThread
  public RegDoctorInfoActivity_ViewBinding(RegDoctorInfoActivity target) {
    // The single-argument form uses the activity window's decor view as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegDoctorInfoActivity_ViewBinding(final RegDoctorInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message. The avatar is both a bound field and a click source, so the same View is cast
    // into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_reg_doctor_info_img, "field 'imgRegDoctorInfoImg' and method 'onClicked'");
    target.imgRegDoctorInfoImg = Utils.castView(view, R.id.img_reg_doctor_info_img, "field 'imgRegDoctorInfoImg'", ImageView.class);
    imgRegDoctorInfoImgView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap starts one navigation rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvRegDoctorInfoName = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_name, "field 'tvRegDoctorInfoName'", TextView.class);
    target.tvRegDoctorInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_title, "field 'tvRegDoctorInfoTitle'", TextView.class);
    target.tvRegDoctorInfoHospital = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_hospital, "field 'tvRegDoctorInfoHospital'", TextView.class);
    target.tvRegDoctorInfoGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_good_at, "field 'tvRegDoctorInfoGoodAt'", TextView.class);
    target.tvRegDoctorInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_introduce, "field 'tvRegDoctorInfoIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reg_doctor_info_hospital, "method 'onClicked'");
    llRegDoctorInfoHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_go_to_inq, "method 'onClicked'");
    imageGoToInqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegDoctorInfoActivity target = this.target;
    // A null target means this binding was already unbound, so a second call fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRegDoctorInfoImg = null;
    target.tvRegDoctorInfoName = null;
    target.tvRegDoctorInfoTitle = null;
    target.tvRegDoctorInfoHospital = null;
    target.tvRegDoctorInfoGoodAt = null;
    target.tvRegDoctorInfoIntroduce = null;

    // Listeners are removed through the saved View references because the hospital row and the
    // inquiry view have no field on the activity.
    imgRegDoctorInfoImgView.setOnClickListener(null);
    imgRegDoctorInfoImgView = null;
    llRegDoctorInfoHospitalView.setOnClickListener(null);
    llRegDoctorInfoHospitalView = null;
    imageGoToInqView.setOnClickListener(null);
    imageGoToInqView = null;
  }
}
