/*
 * Looks up the views of the disease doctor list screen in a root view, stores them in the
 * activity's fields and routes taps on four filter rows to the activity's onViewClicked. The
 * constructor must run before unbind. unbind clears every field it set and removes the four click
 * listeners. It may run only once, since a second call finds target null and throws.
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

public class InqDiseaseDoctorListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private InqDiseaseDoctorListActivity target;

  /**
   * The four row views are kept so unbind can detach their click listeners; only the address row
   * is also stored in the activity, the other three are held just here.
   */
  private View linAddressView;

  private View linDiseaseView;

  private View linSoftView;

  private View linConditionView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public InqDiseaseDoctorListActivity_ViewBinding(InqDiseaseDoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InqDiseaseDoctorListActivity_ViewBinding(final InqDiseaseDoctorListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonFuTangTitleView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The address row is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and the same view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.lin_address, "field 'mLinAddress' and method 'onViewClicked'");
    target.mLinAddress = Utils.castView(view, R.id.lin_address, "field 'mLinAddress'", LinearLayout.class);
    linAddressView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap triggers one action; all four rows share the activity's
    // single onViewClicked, which can tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mImageAddress = Utils.findRequiredViewAsType(source, R.id.image_address, "field 'mImageAddress'", ImageView.class);
    target.mTvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'mTvDisease'", TextView.class);
    target.mImageDisease = Utils.findRequiredViewAsType(source, R.id.image_disease, "field 'mImageDisease'", ImageView.class);
    target.mTvSoft = Utils.findRequiredViewAsType(source, R.id.tv_soft, "field 'mTvSoft'", TextView.class);
    target.mImageSoft = Utils.findRequiredViewAsType(source, R.id.image_soft, "field 'mImageSoft'", ImageView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mImageCondition = Utils.findRequiredViewAsType(source, R.id.image_condition, "field 'mImageCondition'", ImageView.class);
    target.linHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'linHaveResult'", LinearLayout.class);
    target.linNullSearchResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'linNullSearchResult'", LinearLayout.class);
    // The remaining three rows are needed only for clicks, so no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.lin_disease, "method 'onViewClicked'");
    linDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_soft, "method 'onViewClicked'");
    linSoftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_condition, "method 'onViewClicked'");
    linConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InqDiseaseDoctorListActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.mLinAddress = null;
    target.mTvAddress = null;
    target.mImageAddress = null;
    target.mTvDisease = null;
    target.mImageDisease = null;
    target.mTvSoft = null;
    target.mImageSoft = null;
    target.mTvCondition = null;
    target.mImageCondition = null;
    target.linHaveResult = null;
    target.linNullSearchResult = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, not just
    // the stored view references.
    linAddressView.setOnClickListener(null);
    linAddressView = null;
    linDiseaseView.setOnClickListener(null);
    linDiseaseView = null;
    linSoftView.setOnClickListener(null);
    linSoftView = null;
    linConditionView.setOnClickListener(null);
    linConditionView = null;
  }
}
