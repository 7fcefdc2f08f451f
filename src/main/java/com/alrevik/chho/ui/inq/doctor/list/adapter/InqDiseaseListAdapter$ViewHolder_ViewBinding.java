/*
 * Looks up the title, arrow and nested list views of an InqDiseaseListAdapter.ViewHolder by id and
 * assigns them to its fields, then nulls them in unbind. ButterKnife.bind in the holder's
 * constructor creates this binding, and findRequiredViewAsType throws if an id is missing from the
 * inflated layout.
 */
package com.alrevik.chho.ui.inq.doctor.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyRecyclerView;

public class InqDiseaseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InqDiseaseListAdapter.ViewHolder target;

  public InqDiseaseListAdapter$ViewHolder_ViewBinding(InqDiseaseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageMore = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'imageMore'", ImageView.class);
    target.childRecyclerView = Utils.findRequiredViewAsType(source, R.id.child_recyclerView, "field 'childRecyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    InqDiseaseListAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageMore = null;
    target.childRecyclerView = null;
  }
}
