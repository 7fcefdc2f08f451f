/*
 * Binds the four views of InqSelectDoctorGoodsDiseaseActivity from its layout by resource id and
 * clears them again on unbind.
 */
package com.alrevik.chho.ui.inq.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class InqSelectDoctorGoodsDiseaseActivity_ViewBinding implements Unbinder {
  private InqSelectDoctorGoodsDiseaseActivity target;

  public InqSelectDoctorGoodsDiseaseActivity_ViewBinding(InqSelectDoctorGoodsDiseaseActivity target) {
    // Searches for the views under the window's decor view, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public InqSelectDoctorGoodsDiseaseActivity_ViewBinding(InqSelectDoctorGoodsDiseaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field description appears in that error.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mDiseaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.disease_recyclerView, "field 'mDiseaseRecyclerView'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    InqSelectDoctorGoodsDiseaseActivity target = this.target;
    // Unbinding works only once: target is nulled first, so a second call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mDiseaseRecyclerView = null;
    target.mEditSearch = null;
    target.imageClear = null;
  }
}
