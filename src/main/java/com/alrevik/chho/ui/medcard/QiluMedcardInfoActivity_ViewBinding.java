/*
 * Connects QiluMedcardInfoActivity's view fields to views found by id and sends clicks on the
 * change-number and delete buttons to its onClick. The one-argument constructor searches the
 * activity's decor view; the two-argument one looks up each view in the given root. unbind clears
 * every field and both listeners, and works only once per binding.
 */
package com.alrevik.chho.ui.medcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class QiluMedcardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private QiluMedcardInfoActivity target;

  /**
   * Kept only so unbind can detach the two click listeners.
   */
  private View view2131296424;
  private View view2131296425;

  @UiThread
  public QiluMedcardInfoActivity_ViewBinding(QiluMedcardInfoActivity target) {
    // The decor view spans the whole window, so the ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiluMedcardInfoActivity_ViewBinding(final QiluMedcardInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not of the requested class, so the layout must contain every id used here.
    target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
    target.mCardPatNameTv = Utils.findRequiredViewAsType(source, R.id.card_pat_name_tv, "field 'mCardPatNameTv'", TextView.class);
    target.mCardPatGenderTv = Utils.findRequiredViewAsType(source, R.id.card_pat_gender_tv, "field 'mCardPatGenderTv'", TextView.class);
    target.mCardPatBirthTv = Utils.findRequiredViewAsType(source, R.id.card_pat_birth_tv, "field 'mCardPatBirthTv'", TextView.class);
    target.mCardPatPhoneTv = Utils.findRequiredViewAsType(source, R.id.card_pat_phone_tv, "field 'mCardPatPhoneTv'", TextView.class);
    target.mCardPatIdcardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_pat_idcard_type_tv, "field 'mCardPatIdcardTypeTv'", TextView.class);
    target.mCardIdcardidTv = Utils.findRequiredViewAsType(source, R.id.card_idcardid_tv, "field 'mCardIdcardidTv'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mCardNo'", TextView.class);
    target.mCardBalanceTv = Utils.findRequiredViewAsType(source, R.id.card_balance_tv, "field 'mCardBalanceTv'", TextView.class);
    target.mCardHospName = Utils.findRequiredViewAsType(source, R.id.card_hosp_name, "field 'mCardHospName'", TextView.class);
    target.mCardRechargeBtn = Utils.findRequiredViewAsType(source, R.id.card_recharge_btn, "field 'mCardRechargeBtn'", TextView.class);
    // Each of these two buttons is both assigned to a field and given a click listener, hence the
    // separate find, cast and listener steps.
    view = Utils.findRequiredView(source, R.id.card_charge_no_btn, "field 'mCardChargeNoBtn' and method 'onClick'");
    target.mCardChargeNoBtn = Utils.castView(view, R.id.card_charge_no_btn, "field 'mCardChargeNoBtn'", TextView.class);
    view2131296424 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap normally calls onClick
    // once and cannot start two deletions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_delete_btn, "field 'mCardDeleteBtn' and method 'onClick'");
    target.mCardDeleteBtn = Utils.castView(view, R.id.card_delete_btn, "field 'mCardDeleteBtn'", TextView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tip container and WebView come last; initViews uses both as soon as the tip protocol
    // loads.
    target.cardViewTip = Utils.findRequiredViewAsType(source, R.id.cv_card_tip, "field 'cardViewTip'", CardView.class);
    target.wvCardTip = Utils.findRequiredViewAsType(source, R.id.wv_card_tip, "field 'wvCardTip'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiluMedcardInfoActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so code that touches them must run between
    // bind and unbind.
    target.mCommTitleView = null;
    target.mCardPatNameTv = null;
    target.mCardPatGenderTv = null;
    target.mCardPatBirthTv = null;
    target.mCardPatPhoneTv = null;
    target.mCardPatIdcardTypeTv = null;
    target.mCardIdcardidTv = null;
    target.mCardNo = null;
    target.mCardBalanceTv = null;
    target.mCardHospName = null;
    target.mCardRechargeBtn = null;
    target.mCardChargeNoBtn = null;
    target.mCardDeleteBtn = null;
    target.cardViewTip = null;
    target.wvCardTip = null;

    // Detaching the listeners drops the references from the buttons back to the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
