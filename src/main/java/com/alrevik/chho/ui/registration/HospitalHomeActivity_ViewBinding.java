/*
 * Binds the activity's annotated fields and click handlers to its layout. The constructor finds
 * each view in the source tree, casts it and assigns it to the target's field. The four views
 * named in @OnClick also get debouncing listeners that forward to target.onClick. Lookups use
 * findRequiredView, so a layout missing any of these ids fails when the binding is constructed
 * rather than later. unbind reverses all of this and may run only once per binding.
 */
package com.alrevik.chho.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CustomViewPager;
import com.alrevik.chho.views.roll_notice.RedNoticeView;

public class HospitalHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private HospitalHomeActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View imvHosHomeImgView;

  private View rlHosDeptDoctorsView;

  private View rlHospitalNewsMoreView;

  private View tvHosHomeInfoView;

  @UiThread
  public HospitalHomeActivity_ViewBinding(HospitalHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalHomeActivity_ViewBinding(final HospitalHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_hos_home_img, "field 'imvHosHomeImg' and method 'onClick'");
    target.imvHosHomeImg = Utils.castView(view, R.id.imv_hos_home_img, "field 'imvHosHomeImg'", ImageView.class);
    imvHosHomeImgView = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHosHomeName = Utils.findRequiredViewAsType(source, R.id.tv_hos_home_name, "field 'tvHosHomeName'", TextView.class);
    target.tvHosHomeLevel = Utils.findRequiredViewAsType(source, R.id.tv_hos_home_level, "field 'tvHosHomeLevel'", TextView.class);
    target.tvHosHomeLabel = Utils.findRequiredViewAsType(source, R.id.tv_hos_home_label, "field 'tvHosHomeLabel'", TextView.class);
    target.tvHosHomeType = Utils.findRequiredViewAsType(source, R.id.tv_hos_home_type, "field 'tvHosHomeType'", TextView.class);
    target.tvHosHomeInquiryCount = Utils.findRequiredViewAsType(source, R.id.tv_hos_home_inquiry_count, "field 'tvHosHomeInquiryCount'", TextView.class);
    target.llHosHomeNotification = Utils.findRequiredViewAsType(source, R.id.ll_hos_home_notification, "field 'llHosHomeNotification'", LinearLayout.class);
    target.bulletinView = Utils.findRequiredViewAsType(source, R.id.bulletin_view_sale, "field 'bulletinView'", RedNoticeView.class);
    target.tvHosHomeNotification = Utils.findRequiredViewAsType(source, R.id.tv_hos_home_notification, "field 'tvHosHomeNotification'", TextView.class);
    target.rcvHosServices = Utils.findRequiredViewAsType(source, R.id.rcv_hos_home_services, "field 'rcvHosServices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_hos_dept_doctors, "field 'rlHosDeptDoctors' and method 'onClick'");
    target.rlHosDeptDoctors = Utils.castView(view, R.id.rl_hos_dept_doctors, "field 'rlHosDeptDoctors'", RelativeLayout.class);
    rlHosDeptDoctorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvHosDept = Utils.findRequiredViewAsType(source, R.id.rcv_hos_dept, "field 'rcvHosDept'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital_news_more, "field 'rlHospitalNewsMore' and method 'onClick'");
    target.rlHospitalNewsMore = Utils.castView(view, R.id.rl_hospital_news_more, "field 'rlHospitalNewsMore'", RelativeLayout.class);
    rlHospitalNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flHospitalAd = Utils.findRequiredViewAsType(source, R.id.fl_hospital_ad, "field 'flHospitalAd'", FrameLayout.class);
    target.bannerHospitalAd = Utils.findRequiredViewAsType(source, R.id.banner_hospital_ad, "field 'bannerHospitalAd'", BGABanner.class);
    target.llHosNews = Utils.findRequiredViewAsType(source, R.id.ll_hos_news, "field 'llHosNews'", LinearLayout.class);
    target.tabHosNews = Utils.findRequiredViewAsType(source, R.id.tab_hos_news, "field 'tabHosNews'", TabLayout.class);
    target.vpHosNews = Utils.findRequiredViewAsType(source, R.id.vp_hos_news, "field 'vpHosNews'", CustomViewPager.class);
    // This view has no field on the activity; it is looked up only to attach its click handler and
    // is kept solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.tv_hos_home_info, "method 'onClick'");
    tvHosHomeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalHomeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields lets any later call detect the cleared state.
    this.target = null;

    target.imvHosHomeImg = null;
    target.tvHosHomeName = null;
    target.tvHosHomeLevel = null;
    target.tvHosHomeLabel = null;
    target.tvHosHomeType = null;
    target.tvHosHomeInquiryCount = null;
    target.llHosHomeNotification = null;
    target.bulletinView = null;
    target.tvHosHomeNotification = null;
    target.rcvHosServices = null;
    target.rlHosDeptDoctors = null;
    target.rcvHosDept = null;
    target.rlHospitalNewsMore = null;
    target.flHospitalAd = null;
    target.bannerHospitalAd = null;
    target.llHosNews = null;
    target.tabHosNews = null;
    target.vpHosNews = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    imvHosHomeImgView.setOnClickListener(null);
    imvHosHomeImgView = null;
    rlHosDeptDoctorsView.setOnClickListener(null);
    rlHosDeptDoctorsView = null;
    rlHospitalNewsMoreView.setOnClickListener(null);
    rlHospitalNewsMoreView = null;
    tvHosHomeInfoView.setOnClickListener(null);
    tvHosHomeInfoView = null;
  }
}
