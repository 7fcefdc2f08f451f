/*
 * Connects the RecyclerView and SmartRefreshLayout of TotalSearchDiseaseListActivity to its fields
 * by id, and nulls those fields again on unbind.
 */
package com.alrevik.chho.ui.main.total;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TotalSearchDiseaseListActivity_ViewBinding implements Unbinder {
  private TotalSearchDiseaseListActivity target;

  public TotalSearchDiseaseListActivity_ViewBinding(TotalSearchDiseaseListActivity target) {
    // Looks the views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TotalSearchDiseaseListActivity_ViewBinding(TotalSearchDiseaseListActivity target,
      View source) {
    this.target = target;

    // Throws if either id is missing or has another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TotalSearchDiseaseListActivity target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
