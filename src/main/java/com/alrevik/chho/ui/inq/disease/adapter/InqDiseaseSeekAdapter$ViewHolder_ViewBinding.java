/*
 * Connects the three view fields of InqDiseaseSeekAdapter.ViewHolder to their views in an inflated
 * row, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's name.
 */
package com.alrevik.chho.ui.inq.disease.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyRecyclerView;

public class InqDiseaseSeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InqDiseaseSeekAdapter.ViewHolder target;

  @UiThread
  public InqDiseaseSeekAdapter$ViewHolder_ViewBinding(InqDiseaseSeekAdapter.ViewHolder target,
      View source) {
    // Each lookup is required: if the id is missing from the layout or the view has another type,
    // the call throws instead of leaving a null field.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageMore = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'imageMore'", ImageView.class);
    target.childRecyclerView = Utils.findRequiredViewAsType(source, R.id.child_recyclerView, "field 'childRecyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InqDiseaseSeekAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageMore = null;
    target.childRecyclerView = null;
  }
}
