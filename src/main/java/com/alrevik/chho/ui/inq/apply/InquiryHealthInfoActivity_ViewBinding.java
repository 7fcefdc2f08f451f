/*
 * Binds the title bar, the tag list and the confirm text of InquiryHealthInfoActivity by resource
 * id, and nulls them again on unbind.
 */
package com.alrevik.chho.ui.inq.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class InquiryHealthInfoActivity_ViewBinding implements Unbinder {
  private InquiryHealthInfoActivity target;

  public InquiryHealthInfoActivity_ViewBinding(InquiryHealthInfoActivity target) {
    // Searches for the views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InquiryHealthInfoActivity_ViewBinding(InquiryHealthInfoActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view is of another type; the quoted field description
    // appears in that error.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonFuTangTitleView.class);
    target.rvInquiryHealthTags = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_health_tags, "field 'rvInquiryHealthTags'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryHealthInfoActivity target = this.target;
    // Unbinding is one-shot: target is nulled first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.rvInquiryHealthTags = null;
    target.tvConfirm = null;
  }
}
