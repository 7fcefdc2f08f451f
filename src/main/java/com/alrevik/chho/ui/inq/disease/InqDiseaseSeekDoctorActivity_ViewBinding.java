/*
 * Wires InqDiseaseSeekDoctorActivity to its layout. The constructor looks up the two recycler
 * views by id into the activity's fields and routes clicks on the search bar to onViewClicked
 * through a debouncing listener. unbind reverses this once, clearing the fields and the listener,
 * and throws if called again.
 */
package com.alrevik.chho.ui.inq.disease;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InqDiseaseSeekDoctorActivity_ViewBinding implements Unbinder {
  private InqDiseaseSeekDoctorActivity target;

  private View linSearchView;

  public InqDiseaseSeekDoctorActivity_ViewBinding(InqDiseaseSeekDoctorActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InqDiseaseSeekDoctorActivity_ViewBinding(final InqDiseaseSeekDoctorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a RecyclerView.
    target.mDeptRecyclerView = Utils.findRequiredViewAsType(source, R.id.dept_recyclerView, "field 'mDeptRecyclerView'", RecyclerView.class);
    target.mDiseaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.disease_recyclerView, "field 'mDiseaseRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'onViewClicked'");
    linSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InqDiseaseSeekDoctorActivity target = this.target;
    // A second call finds target already null and fails here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeptRecyclerView = null;
    target.mDiseaseRecyclerView = null;

    linSearchView.setOnClickListener(null);
    linSearchView = null;
  }
}
