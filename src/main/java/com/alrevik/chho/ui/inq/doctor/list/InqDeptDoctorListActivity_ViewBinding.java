/*
 * Connects the doctor-list screen's views to fields on InqDeptDoctorListActivity and sends taps on
 * four filter rows to its onViewClicked method. The constructor looks up each view by id under a
 * root view, stores it on the activity and attaches click listeners. The rows that get listeners
 * are also kept here so that unbind can remove the listeners later. Call unbind once, after which
 * the activity's view fields are null again.
 */
package com.alrevik.chho.ui.inq.doctor.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonFuTangTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InqDeptDoctorListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private InqDeptDoctorListActivity target;

  /**
   * Holds the lin_address row so unbind can detach its listener; the three fields below do the
   * same for lin_dept, lin_soft and lin_condition.
   */
  private View view7f080224;

  private View view7f080219;

  private View view7f0801e7;

  private View view7f0801a7;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required lookups below fail.
   */
  public InqDeptDoctorListActivity_ViewBinding(InqDeptDoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InqDeptDoctorListActivity_ViewBinding(final InqDeptDoctorListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type; the quoted
    // text only names the field in that error.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonFuTangTitleView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.linScreen = Utils.findRequiredViewAsType(source, R.id.lin_screen, "field 'linScreen'", LinearLayout.class);
    // This row is both a stored field and a click target, so it is found once, then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.lin_address, "field 'mLinAddress' and method 'onViewClicked'");
    target.mLinAddress = Utils.castView(view, R.id.lin_address, "field 'mLinAddress'", LinearLayout.class);
    view7f080224 = view;
    // Debouncing drops rapid repeat taps so one quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four rows share this handler, so onViewClicked must tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mImageAddress = Utils.findRequiredViewAsType(source, R.id.image_address, "field 'mImageAddress'", ImageView.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'mTvDept'", TextView.class);
    target.mImageDept = Utils.findRequiredViewAsType(source, R.id.image_dept, "field 'mImageDept'", ImageView.class);
    target.mTvSoft = Utils.findRequiredViewAsType(source, R.id.tv_soft, "field 'mTvSoft'", TextView.class);
    target.mImageSoft = Utils.findRequiredViewAsType(source, R.id.image_soft, "field 'mImageSoft'", ImageView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mImageCondition = Utils.findRequiredViewAsType(source, R.id.image_condition, "field 'mImageCondition'", ImageView.class);
    target.linHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'linHaveResult'", LinearLayout.class);
    target.linNullSearchResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'linNullSearchResult'", LinearLayout.class);
    // Only a listener is bound for lin_dept; the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.lin_dept, "method 'onViewClicked'");
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_soft, "method 'onViewClicked'");
    view7f0801e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_condition, "method 'onViewClicked'");
    view7f0801a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InqDeptDoctorListActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.linScreen = null;
    target.mLinAddress = null;
    target.mTvAddress = null;
    target.mImageAddress = null;
    target.mTvDept = null;
    target.mImageDept = null;
    target.mTvSoft = null;
    target.mImageSoft = null;
    target.mTvCondition = null;
    target.mImageCondition = null;
    target.linHaveResult = null;
    target.linNullSearchResult = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it in memory.
    view7f080224.setOnClickListener(null);
    view7f080224 = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
    view7f0801e7.setOnClickListener(null);
    view7f0801e7 = null;
    view7f0801a7.setOnClickListener(null);
    view7f0801a7 = null;
  }
}
