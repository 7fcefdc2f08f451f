/*
 * Binds DeptHomeActivity's @BindView fields by id from a source view and wires three click targets
 * to its onViewClicked. Each listener is a DebouncingOnClickListener, which ignores repeat clicks
 * that come too close together, and it passes the clicked view on. The clickable views are kept in
 * fields so that unbind can remove their listeners. unbind also nulls every bound field on the
 * activity and drops the target, so a second call throws.
 */
package com.alrevik.chho.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeptHomeActivity_ViewBinding implements Unbinder {
  private DeptHomeActivity target;

  private View viewRlDeptDescMore;
  private View viewLinSoft;
  private View viewLinCondition;

  @UiThread
  public DeptHomeActivity_ViewBinding(DeptHomeActivity target) {
    // Uses the window's decor view as the source, so each id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptHomeActivity_ViewBinding(final DeptHomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has a
    // different type.
    target.imvDeptImage = Utils.findRequiredViewAsType(source, R.id.imv_dept_image, "field 'imvDeptImage'", ImageView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    target.tvDeptDesc = Utils.findRequiredViewAsType(source, R.id.tv_dept_desc, "field 'tvDeptDesc'", TextView.class);
    // The intro more row is both a field and a click target. It is found once, cast to its field
    // type, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_dept_desc_more, "field 'rlDeptDescMore' and method 'onViewClicked'");
    target.rlDeptDescMore = Utils.castView(view, R.id.rl_dept_desc_more, "field 'rlDeptDescMore'", RelativeLayout.class);
    viewRlDeptDescMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRegSourceNone = Utils.findRequiredViewAsType(source, R.id.ll_reg_source_none, "field 'llRegSourceNone'", LinearLayout.class);
    target.tvRegSourceNoTip = Utils.findRequiredViewAsType(source, R.id.tv_reg_source_no_tip, "field 'tvRegSourceNoTip'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_soft, "field 'llSoft' and method 'onViewClicked'");
    target.llSoft = Utils.castView(view, R.id.lin_soft, "field 'llSoft'", LinearLayout.class);
    viewLinSoft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSoft = Utils.findRequiredViewAsType(source, R.id.tv_soft, "field 'mTvSoft'", TextView.class);
    target.mImageSoft = Utils.findRequiredViewAsType(source, R.id.image_soft, "field 'mImageSoft'", ImageView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mImageCondition = Utils.findRequiredViewAsType(source, R.id.image_condition, "field 'mImageCondition'", ImageView.class);
    // lin_condition has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.lin_condition, "method 'onViewClicked'");
    viewLinCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptHomeActivity target = this.target;
    // target also serves as the bound flag. It is cleared first, so any later unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvDeptImage = null;
    target.tvDeptName = null;
    target.tvDeptDesc = null;
    target.rlDeptDescMore = null;
    target.llRegSourceNone = null;
    target.tvRegSourceNoTip = null;
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.llSoft = null;
    target.mTvSoft = null;
    target.mImageSoft = null;
    target.mTvCondition = null;
    target.mImageCondition = null;

    // The listeners are removed through the views stored here, because the activity's fields are
    // already null at this point.
    viewRlDeptDescMore.setOnClickListener(null);
    viewRlDeptDescMore = null;
    viewLinSoft.setOnClickListener(null);
    viewLinSoft = null;
    viewLinCondition.setOnClickListener(null);
    viewLinCondition = null;
  }
}
