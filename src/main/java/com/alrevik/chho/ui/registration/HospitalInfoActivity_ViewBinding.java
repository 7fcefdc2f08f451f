/*
 * Connects HospitalInfoActivity to its layout. It looks up the image, the seven text views and the
 * navigation container by id and stores the image and text views in the activity's fields. Clicks
 * on the image and the container are routed to the activity's onClick through debouncing
 * listeners. unbind reverses this by nulling the activity's fields and removing both listeners,
 * and it can succeed only once.
 */
package com.alrevik.chho.ui.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class HospitalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private HospitalInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View imvHosInfoImgView;

  private View llHosInfoNavigationView;

  public HospitalInfoActivity_ViewBinding(HospitalInfoActivity target) {
    // Binding from the activity alone searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalInfoActivity_ViewBinding(final HospitalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, if the id is missing
    // from the layout, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.imv_hos_info_img, "field 'imvHosInfoImg' and method 'onClick'");
    // castView checks that the found view really is an ImageView before it is assigned.
    target.imvHosInfoImg = Utils.castView(view, R.id.imv_hos_info_img, "field 'imvHosInfoImg'", ImageView.class);
    imvHosInfoImgView = view;
    // A debouncing listener ignores a click that comes right after another one, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHosInfoName = Utils.findRequiredViewAsType(source, R.id.tv_hos_info_name, "field 'tvHosInfoName'", TextView.class);
    target.tvHosInfoLevel = Utils.findRequiredViewAsType(source, R.id.tv_hos_info_level, "field 'tvHosInfoLevel'", TextView.class);
    target.tvHosInfoLabel = Utils.findRequiredViewAsType(source, R.id.tv_hos_info_label, "field 'tvHosInfoLabel'", TextView.class);
    target.tvHosInfoType = Utils.findRequiredViewAsType(source, R.id.tv_hos_info_type, "field 'tvHosInfoType'", TextView.class);
    target.tvHosInfoLocation = Utils.findRequiredViewAsType(source, R.id.tv_hos_info_location, "field 'tvHosInfoLocation'", TextView.class);
    target.tvHosInfoBusRoute = Utils.findRequiredViewAsType(source, R.id.tv_hos_info_bus_route, "field 'tvHosInfoBusRoute'", TextView.class);
    target.tvHosInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_hos_info_content, "field 'tvHosInfoContent'", TextView.class);
    // This container is bound only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ll_hos_info_navigation, "method 'onClick'");
    llHosInfoNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalInfoActivity target = this.target;
    // A second unbind fails here rather than touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHosInfoImg = null;
    target.tvHosInfoName = null;
    target.tvHosInfoLevel = null;
    target.tvHosInfoLabel = null;
    target.tvHosInfoType = null;
    target.tvHosInfoLocation = null;
    target.tvHosInfoBusRoute = null;
    target.tvHosInfoContent = null;

    // Removing the listeners drops their references to the target activity.
    imvHosInfoImgView.setOnClickListener(null);
    imvHosInfoImgView = null;
    llHosInfoNavigationView.setOnClickListener(null);
    llHosInfoNavigationView = null;
  }
}
