/*
 * Looks up the order details activity's status icon, text fields, tips layout, notice text and
 * cancel button in a root view, and stores them in the activity's fields. No listeners are set
 * here; the activity wires the cancel button itself in onCreate. unbind nulls every bound field
 * and can run once only.
 */
package com.alrevik.chho.ui.pacs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class PacsSourceOrderInfoActivity_ViewBinding implements Unbinder {
  private PacsSourceOrderInfoActivity target;

  @UiThread
  public PacsSourceOrderInfoActivity_ViewBinding(PacsSourceOrderInfoActivity target) {
    // Uses the window's decor view as the root, so all eleven ids must be found in the inflated
    // layout, or Butter Knife throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacsSourceOrderInfoActivity_ViewBinding(PacsSourceOrderInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is of another
    // type.
    target.imagePacsStatus = Utils.findRequiredViewAsType(source, R.id.image_pacs_status, "field 'imagePacsStatus'", ImageView.class);
    target.tvPacsStatus = Utils.findRequiredViewAsType(source, R.id.tv_pacs_status, "field 'tvPacsStatus'", TextView.class);
    target.tvPacsHospName = Utils.findRequiredViewAsType(source, R.id.tv_pacs_hosp_name, "field 'tvPacsHospName'", TextView.class);
    target.tvPacsOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_pacs_order_title, "field 'tvPacsOrderTitle'", TextView.class);
    target.tvPacsOrderCheckItemName = Utils.findRequiredViewAsType(source, R.id.tv_pacs_order_checkItemName, "field 'tvPacsOrderCheckItemName'", TextView.class);
    target.tvPacsOrderPrescNo = Utils.findRequiredViewAsType(source, R.id.tv_pacs_order_prescNo, "field 'tvPacsOrderPrescNo'", TextView.class);
    target.tvPacsOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_pacs_order_time, "field 'tvPacsOrderTime'", TextView.class);
    target.tvPacsOrderPatName = Utils.findRequiredViewAsType(source, R.id.tv_pacs_order_patName, "field 'tvPacsOrderPatName'", TextView.class);
    target.linPacsTips = Utils.findRequiredViewAsType(source, R.id.lin_pacs_tips, "field 'linPacsTips'", LinearLayout.class);
    target.tvPacsNotice = Utils.findRequiredViewAsType(source, R.id.tv_pacs_notice, "field 'tvPacsNotice'", TextView.class);
    target.tvPacsOrderCancel = Utils.findRequiredViewAsType(source, R.id.tv_pacs_order_cancel, "field 'tvPacsOrderCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacsSourceOrderInfoActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means any later presenter callback that touches the views would hit a
    // null reference.
    target.imagePacsStatus = null;
    target.tvPacsStatus = null;
    target.tvPacsHospName = null;
    target.tvPacsOrderTitle = null;
    target.tvPacsOrderCheckItemName = null;
    target.tvPacsOrderPrescNo = null;
    target.tvPacsOrderTime = null;
    target.tvPacsOrderPatName = null;
    target.linPacsTips = null;
    target.tvPacsNotice = null;
    target.tvPacsOrderCancel = null;
  }
}
