/*
 * Connects RegSpecialtyInfoActivity to its layout. The constructor stores the avatar and five text
 * views in the activity's fields and attaches a debounced listener to the hospital row that
 * forwards to target.onClicked. The avatar is bound as a field only and gets no listener. unbind
 * clears the fields and the listener, and it may run only once.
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

public class RegSpecialtyInfoActivity_ViewBinding implements Unbinder {
  private RegSpecialtyInfoActivity target;

  private View llRegDoctorInfoHospitalView;

  @UiThread
  public RegSpecialtyInfoActivity_ViewBinding(RegSpecialtyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegSpecialtyInfoActivity_ViewBinding(final RegSpecialtyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, so any layout change must keep each of these ids and types.
    target.imgRegDoctorInfoImg = Utils.findRequiredViewAsType(source, R.id.img_reg_doctor_info_img, "field 'imgRegDoctorInfoImg'", ImageView.class);
    target.tvRegDoctorInfoName = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_name, "field 'tvRegDoctorInfoName'", TextView.class);
    target.tvRegDoctorInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_title, "field 'tvRegDoctorInfoTitle'", TextView.class);
    target.tvRegDoctorInfoHospital = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_hospital, "field 'tvRegDoctorInfoHospital'", TextView.class);
    target.tvRegDoctorInfoGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_good_at, "field 'tvRegDoctorInfoGoodAt'", TextView.class);
    target.tvRegDoctorInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_introduce, "field 'tvRegDoctorInfoIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reg_doctor_info_hospital, "method 'onClicked'");
    // The row view is kept only so unbind can remove its listener; the activity has no field for
    // it.
    llRegDoctorInfoHospitalView = view;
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
    RegSpecialtyInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRegDoctorInfoImg = null;
    target.tvRegDoctorInfoName = null;
    target.tvRegDoctorInfoTitle = null;
    target.tvRegDoctorInfoHospital = null;
    target.tvRegDoctorInfoGoodAt = null;
    target.tvRegDoctorInfoIntroduce = null;

    llRegDoctorInfoHospitalView.setOnClickListener(null);
    llRegDoctorInfoHospitalView = null;
  }
}
