/*
 * Connects the views of InqSeekDoctorHomePageActivity's layout to that activity's fields, sends
 * taps on five of those views to its onViewClicked method, and undoes both links on unbind. The
 * two-argument constructor finds each view by resource id under the given root and casts it to the
 * field's type. It throws if a required view is absent or has the wrong type. Views that get a
 * click listener are also kept in private fields so unbind can detach them later. The target field
 * is non-null from construction until unbind, and a second unbind throws.
 */
package com.alrevik.chho.ui.inq.doctor.homepage;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonDoctorHomeTitleView;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.alrevik.chho.views.MyRecyclerView;

public class InqSeekDoctorHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null and checks it to refuse a second
   * call.
   */
  private InqSeekDoctorHomePageActivity target;

  /**
   * One holder per view that gets a click listener, so unbind can remove that listener. For
   * lin_go_Hospital the holder is the only reference kept, since the activity has no field for it.
   */
  private View imageDoctorAvatarView;
  private View tvSeeInfoView;
  private View tvDoctorPraiseView;
  private View tvDoctorDynamicView;
  private View linGoHospitalView;

  public InqSeekDoctorHomePageActivity_ViewBinding(InqSeekDoctorHomePageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public InqSeekDoctorHomePageActivity_ViewBinding(final InqSeekDoctorHomePageActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing under source; the quoted text only
    // names the field or method in that error message.
    target.mHomePageScrollView = Utils.findRequiredViewAsType(source, R.id.home_page_ScrollView, "field 'mHomePageScrollView'", NestedScrollView.class);
    // Clickable views are fetched untyped first so the same View can go both into the cast
    // activity field and into the private holder that unbind needs.
    view = Utils.findRequiredView(source, R.id.image_doctor_avatar, "field 'mImageDoctorAvatar' and method 'onViewClicked'");
    target.mImageDoctorAvatar = Utils.castView(view, R.id.image_doctor_avatar, "field 'mImageDoctorAvatar'", CircleImageView.class);
    imageDoctorAvatarView = view;
    // All five listeners forward the tapped view to the single onViewClicked, so the activity
    // tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvDoctorName'", TextView.class);
    target.mTvDoctorProfTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_ProfTitle, "field 'mTvDoctorProfTitle'", TextView.class);
    target.mTvDoctorDept = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dept, "field 'mTvDoctorDept'", TextView.class);
    target.mTvDoctorHospName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospName, "field 'mTvDoctorHospName'", TextView.class);
    target.mTvServiceDoctorScore = Utils.findRequiredViewAsType(source, R.id.tv_service_doctor_score, "field 'mTvServiceDoctorScore'", TextView.class);
    target.mTvRecentDoctorAmount = Utils.findRequiredViewAsType(source, R.id.tv_recent_doctor_amount, "field 'mTvRecentDoctorAmount'", TextView.class);
    target.mTvServiceDoctorEfficiency = Utils.findRequiredViewAsType(source, R.id.tv_service_doctor_efficiency, "field 'mTvServiceDoctorEfficiency'", TextView.class);
    target.mTvServiceDoctorWait = Utils.findRequiredViewAsType(source, R.id.tv_service_doctor_wait, "field 'mTvServiceDoctorWait'", TextView.class);
    target.mDoctorTagFl = Utils.findRequiredViewAsType(source, R.id.doctor_tag_fl, "field 'mDoctorTagFl'", MyCollectDetailFlowLayout.class);
    target.llServiceDoctorScore = Utils.findRequiredViewAsType(source, R.id.ll_service_doctor_score, "field 'llServiceDoctorScore'", LinearLayout.class);
    target.mTvServiceDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_doctor_desc, "field 'mTvServiceDoctorDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_info, "field 'mTvSeeInfo' and method 'onViewClicked'");
    target.mTvSeeInfo = Utils.castView(view, R.id.tv_see_info, "field 'mTvSeeInfo'", TextView.class);
    tvSeeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcvDoctorService = Utils.findRequiredViewAsType(source, R.id.rcv_doctor_service, "field 'mRcvDoctorService'", RecyclerView.class);
    target.mLinDoctorNoti = Utils.findRequiredViewAsType(source, R.id.lin_doctor_noti, "field 'mLinDoctorNoti'", LinearLayout.class);
    target.mTvNotiTitle = Utils.findRequiredViewAsType(source, R.id.tv_noti_title, "field 'mTvNotiTitle'", TextView.class);
    target.mCommonFuTangWhiteTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'mCommonFuTangWhiteTitleView'", CommonDoctorHomeTitleView.class);
    target.mLinDoctorPraise = Utils.findRequiredViewAsType(source, R.id.lin_doctor_praise, "field 'mLinDoctorPraise'", LinearLayout.class);
    target.mDoctorPraiseRecycler = Utils.findRequiredViewAsType(source, R.id.doctor_praise_recycler, "field 'mDoctorPraiseRecycler'", RecyclerView.class);
    target.mLinNoDoctorPraise = Utils.findRequiredViewAsType(source, R.id.lin_no_doctor_praise, "field 'mLinNoDoctorPraise'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_doctor_praise, "field 'mTvDoctorPraise' and method 'onViewClicked'");
    target.mTvDoctorPraise = Utils.castView(view, R.id.tv_doctor_praise, "field 'mTvDoctorPraise'", TextView.class);
    tvDoctorPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinDoctorSay = Utils.findRequiredViewAsType(source, R.id.lin_doctor_say, "field 'mLinDoctorSay'", LinearLayout.class);
    target.mDoctorSayRecycler = Utils.findRequiredViewAsType(source, R.id.doctor_say_recycler, "field 'mDoctorSayRecycler'", MyRecyclerView.class);
    target.mLinNoDoctorSay = Utils.findRequiredViewAsType(source, R.id.lin_no_doctor_say, "field 'mLinNoDoctorSay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_doctor_dynamic, "field 'mTvDoctorDynamic' and method 'onViewClicked'");
    target.mTvDoctorDynamic = Utils.castView(view, R.id.tv_doctor_dynamic, "field 'mTvDoctorDynamic'", TextView.class);
    tvDoctorDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click listener is wired here; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.lin_go_Hospital, "method 'onViewClicked'");
    linGoHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InqSeekDoctorHomePageActivity target = this.target;
    // Because this.target is cleared before any field work, calling unbind twice fails here rather
    // than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the layout after unbind; any code
    // that reads them afterwards must handle null.
    target.mHomePageScrollView = null;
    target.mImageDoctorAvatar = null;
    target.mTvDoctorName = null;
    target.mTvDoctorProfTitle = null;
    target.mTvDoctorDept = null;
    target.mTvDoctorHospName = null;
    target.mTvServiceDoctorScore = null;
    target.mTvRecentDoctorAmount = null;
    target.mTvServiceDoctorEfficiency = null;
    target.mTvServiceDoctorWait = null;
    target.mDoctorTagFl = null;
    target.llServiceDoctorScore = null;
    target.mTvServiceDoctorDesc = null;
    target.mTvSeeInfo = null;
    target.mRcvDoctorService = null;
    target.mLinDoctorNoti = null;
    target.mTvNotiTitle = null;
    target.mCommonFuTangWhiteTitleView = null;
    target.mLinDoctorPraise = null;
    target.mDoctorPraiseRecycler = null;
    target.mLinNoDoctorPraise = null;
    target.mTvDoctorPraise = null;
    target.mLinDoctorSay = null;
    target.mDoctorSayRecycler = null;
    target.mLinNoDoctorSay = null;
    target.mTvDoctorDynamic = null;

    // Each listener captures the activity through target, so removing it breaks the reference from
    // the view back to the activity.
    imageDoctorAvatarView.setOnClickListener(null);
    imageDoctorAvatarView = null;
    tvSeeInfoView.setOnClickListener(null);
    tvSeeInfoView = null;
    tvDoctorPraiseView.setOnClickListener(null);
    tvDoctorPraiseView = null;
    tvDoctorDynamicView.setOnClickListener(null);
    tvDoctorDynamicView = null;
    linGoHospitalView.setOnClickListener(null);
    linGoHospitalView = null;
  }
}
