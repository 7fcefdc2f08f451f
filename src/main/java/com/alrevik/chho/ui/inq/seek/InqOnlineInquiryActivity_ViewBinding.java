/*
 * Binds InqOnlineInquiryActivity's view fields by resource id from a root view, and routes clicks
 * on lin_search and tv_my_doctor to onViewClicked. unbind undoes both. The one-argument
 * constructor uses the activity window's decor view as the root, and unbind may be called at most
 * once per binding.
 */
package com.alrevik.chho.ui.inq.seek;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InqOnlineInquiryActivity_ViewBinding implements Unbinder {
  private InqOnlineInquiryActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297008;

  private View view2131298102;

  @UiThread
  public InqOnlineInquiryActivity_ViewBinding(InqOnlineInquiryActivity target) {
    // Delegates with the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InqOnlineInquiryActivity_ViewBinding(final InqOnlineInquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup must find a view of the given type under source; the quoted text names the field
    // in the failure message when it does not.
    target.mOnlineDeptRv = Utils.findRequiredViewAsType(source, R.id.myDeptRecyclerView, "field 'mOnlineDeptRv'", RecyclerView.class);
    target.mDoctorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.myDoctorsRecyclerView, "field 'mDoctorsRecyclerView'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mImageAddress = Utils.findRequiredViewAsType(source, R.id.image_address, "field 'mImageAddress'", ImageView.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'mTvDept'", TextView.class);
    target.mImageDept = Utils.findRequiredViewAsType(source, R.id.image_dept, "field 'mImageDept'", ImageView.class);
    target.mTvSoft = Utils.findRequiredViewAsType(source, R.id.tv_soft, "field 'mTvSoft'", TextView.class);
    target.mImageSoft = Utils.findRequiredViewAsType(source, R.id.image_soft, "field 'mImageSoft'", ImageView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mImageCondition = Utils.findRequiredViewAsType(source, R.id.image_condition, "field 'mImageCondition'", ImageView.class);
    target.mLinMyDoctor = Utils.findRequiredViewAsType(source, R.id.lin_my_doctor, "field 'mLinMyDoctor'", LinearLayout.class);
    target.mLinAddress = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'mLinAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'onViewClicked'");
    view2131297008 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so one burst of clicks does not call
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_doctor, "method 'onViewClicked'");
    view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running twice. The views are
    // then released so the activity stops holding them.
    InqOnlineInquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineDeptRv = null;
    target.mDoctorsRecyclerView = null;
    target.recyclerview = null;
    target.mTvAddress = null;
    target.mImageAddress = null;
    target.mTvDept = null;
    target.mImageDept = null;
    target.mTvSoft = null;
    target.mImageSoft = null;
    target.mTvCondition = null;
    target.mImageCondition = null;
    target.mLinMyDoctor = null;
    target.mLinAddress = null;

    // The anonymous listeners capture target, so removing them drops those references too.
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131298102.setOnClickListener(null);
    view2131298102 = null;
  }
}
