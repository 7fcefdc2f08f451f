/*
 * Looks up the views of RegOrderConfirmActivity's layout by resource id, stores them in the
 * activity's fields, and sends taps on three of them to the activity's onClick(View). The
 * constructor does every lookup and listener attach in one pass, so the layout must already be on
 * the window before it runs. unbind() undoes all of it and may be called only once. The three
 * ...ClickView fields exist so unbind() can detach the listeners it attached.
 */
package com.alrevik.chho.ui.registration.source;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RegOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind() sets this to null, and that is how a second
   * unbind() call is detected.
   */
  private RegOrderConfirmActivity target;

  /**
   * Kept references to the clickable views, held apart from the activity's fields so their
   * listeners can still be removed in unbind() after those fields are nulled. rlRegOrderPerson has
   * no activity field at all, so this is its only reference.
   */
  private View rlRegOrderPersonIdentityClickView;

  private View tvRegOrderClickView;

  private View rlRegOrderPersonClickView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's content
   * hierarchy can be found.
   */
  public RegOrderConfirmActivity_ViewBinding(RegOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegOrderConfirmActivity_ViewBinding(final RegOrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the description string, if the id is
    // missing or the view is not the requested class. A layout change that drops or retypes a view
    // therefore fails at bind time instead of later with a null field.
    target.imvRegOrderDocHeader = Utils.findRequiredViewAsType(source, R.id.imv_reg_order_doc_header, "field 'imvRegOrderDocHeader'", ImageView.class);
    target.llRegOrderDoc = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_doc, "field 'llRegOrderDoc'", LinearLayout.class);
    target.tvRegOrderDocName = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_doc_name, "field 'tvRegOrderDocName'", TextView.class);
    target.tvRegOrderDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_doc_title, "field 'tvRegOrderDocTitle'", TextView.class);
    target.llRegOrderDocBig = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_doc_big, "field 'llRegOrderDocBig'", LinearLayout.class);
    target.tvRegOrderDocNameBig = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_doc_name_big, "field 'tvRegOrderDocNameBig'", TextView.class);
    target.tvRegOrderDocTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_doc_title_big, "field 'tvRegOrderDocTitleBig'", TextView.class);
    target.tvRegOrderHosName = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_hos_name, "field 'tvRegOrderHosName'", TextView.class);
    target.tvRegOrderDeptName = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_dept_name, "field 'tvRegOrderDeptName'", TextView.class);
    target.llRegOrderVisitDate = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_visit_date, "field 'llRegOrderVisitDate'", LinearLayout.class);
    target.tvRegOrderVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_visit_date, "field 'tvRegOrderVisitDate'", TextView.class);
    target.llRegOrderVisitTime = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_visit_time, "field 'llRegOrderVisitTime'", LinearLayout.class);
    target.tvRegOrderVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_visit_time, "field 'tvRegOrderVisitTime'", TextView.class);
    target.llRegOrderVisitSpecFee = Utils.findRequiredViewAsType(source, R.id.ll_reg_order_visit_spec_fee, "field 'llRegOrderVisitSpecFee'", LinearLayout.class);
    target.tvRegOrderVisitSpecFee = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_visit_spec_fee, "field 'tvRegOrderVisitSpecFee'", TextView.class);
    target.tvRegOrderPerson = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_person, "field 'tvRegOrderPerson'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View. It is then
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_reg_order_person_identity, "field 'rlRegOrderPersonIdentity' and method 'onClick'");
    target.rlRegOrderPersonIdentity = Utils.castView(view, R.id.rl_reg_order_person_identity, "field 'rlRegOrderPersonIdentity'", RelativeLayout.class);
    rlRegOrderPersonIdentityClickView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once. Every listener here forwards to the same onClick,
    // which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegOrderPersonIdentity = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_person_identity, "field 'tvRegOrderPersonIdentity'", TextView.class);
    target.tvRegOrderRule = Utils.findRequiredViewAsType(source, R.id.tv_reg_order_rule, "field 'tvRegOrderRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reg_order, "field 'tvRegOrder' and method 'onClick'");
    target.tvRegOrder = Utils.castView(view, R.id.tv_reg_order, "field 'tvRegOrder'", TextView.class);
    tvRegOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_reg_order_person, "method 'onClick'");
    rlRegOrderPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegOrderConfirmActivity target = this.target;
    // Guards against a second call, since after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on. Any later
    // use of these fields throws NullPointerException.
    target.imvRegOrderDocHeader = null;
    target.llRegOrderDoc = null;
    target.tvRegOrderDocName = null;
    target.tvRegOrderDocTitle = null;
    target.llRegOrderDocBig = null;
    target.tvRegOrderDocNameBig = null;
    target.tvRegOrderDocTitleBig = null;
    target.tvRegOrderHosName = null;
    target.tvRegOrderDeptName = null;
    target.llRegOrderVisitDate = null;
    target.tvRegOrderVisitDate = null;
    target.llRegOrderVisitTime = null;
    target.tvRegOrderVisitTime = null;
    target.llRegOrderVisitSpecFee = null;
    target.tvRegOrderVisitSpecFee = null;
    target.tvRegOrderPerson = null;
    target.rlRegOrderPersonIdentity = null;
    target.tvRegOrderPersonIdentity = null;
    target.tvRegOrderRule = null;
    target.tvRegOrder = null;

    // Clearing the listeners stops each view from holding the anonymous listener, which captures
    // the activity.
    rlRegOrderPersonIdentityClickView.setOnClickListener(null);
    rlRegOrderPersonIdentityClickView = null;
    tvRegOrderClickView.setOnClickListener(null);
    tvRegOrderClickView = null;
    rlRegOrderPersonClickView.setOnClickListener(null);
    rlRegOrderPersonClickView = null;
  }
}
