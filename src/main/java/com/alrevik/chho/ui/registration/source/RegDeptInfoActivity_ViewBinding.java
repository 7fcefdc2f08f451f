/*
 * Binds the activity's annotated view fields by id and clears them again. Each lookup is required,
 * so a missing view or wrong type fails at bind time and names the field in the message. unbind
 * nulls every field and drops the target, so a second unbind throws.
 */
package com.alrevik.chho.ui.registration.source;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RegDeptInfoActivity_ViewBinding implements Unbinder {
  private RegDeptInfoActivity target;

  public RegDeptInfoActivity_ViewBinding(RegDeptInfoActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegDeptInfoActivity_ViewBinding(RegDeptInfoActivity target, View source) {
    this.target = target;

    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.tvTitleDeptName = Utils.findRequiredViewAsType(source, R.id.tv_title_deptName, "field 'tvTitleDeptName'", TextView.class);
    target.imageDeptIcon = Utils.findRequiredViewAsType(source, R.id.image_dept_icon, "field 'imageDeptIcon'", ImageView.class);
    target.tvDeptWebView = Utils.findRequiredViewAsType(source, R.id.tv_dept_WebView, "field 'tvDeptWebView'", WebView.class);
    target.tvDeptNotInfo = Utils.findRequiredViewAsType(source, R.id.tv_dept_not_info, "field 'tvDeptNotInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    RegDeptInfoActivity target = this.target;
    // A null target means unbind already ran; the check turns a repeat call into an explicit
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.tvTitleDeptName = null;
    target.imageDeptIcon = null;
    target.tvDeptWebView = null;
    target.tvDeptNotInfo = null;
  }
}
