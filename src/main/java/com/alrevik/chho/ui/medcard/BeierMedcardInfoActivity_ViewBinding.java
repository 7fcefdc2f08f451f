/*
 * Wires BeierMedcardInfoActivity's view fields and click handlers to the inflated layout, and
 * undoes the wiring in unbind. The constructor looks up each required view by id and casts it to
 * the field's type. For the get-card link, the password button and the delete button, it installs
 * a debouncing listener that forwards to onViewClicked. References to those three clickable views
 * are kept so unbind can detach their listeners after it nulls the activity's fields.
 */
package com.alrevik.chho.ui.medcard;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class BeierMedcardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private BeierMedcardInfoActivity target;

  private View clickGetCardTvView;
  private View btnChangeMedCardPwdOkView;
  private View cardDeleteBtnView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs, or the lookups fail.
   */
  public BeierMedcardInfoActivity_ViewBinding(BeierMedcardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeierMedcardInfoActivity_ViewBinding(final BeierMedcardInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
    target.mCardPatNameTv = Utils.findRequiredViewAsType(source, R.id.card_pat_name_tv, "field 'mCardPatNameTv'", TextView.class);
    target.mCardPatGenderTv = Utils.findRequiredViewAsType(source, R.id.card_pat_gender_tv, "field 'mCardPatGenderTv'", TextView.class);
    target.mCardPatBirthTv = Utils.findRequiredViewAsType(source, R.id.card_pat_birth_tv, "field 'mCardPatBirthTv'", TextView.class);
    target.mCardPatIdcardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_pat_idcard_type_tv, "field 'mCardPatIdcardTypeTv'", TextView.class);
    target.mCardIdcardTv = Utils.findRequiredViewAsType(source, R.id.card_idcard_tv, "field 'mCardIdcardTv'", TextView.class);
    target.mCardNumTv = Utils.findRequiredViewAsType(source, R.id.card_num_tv, "field 'mCardNumTv'", TextView.class);
    // Clickable views are found as plain Views first, so the same reference can be cast to the
    // field type and also receive the listener.
    view = Utils.findRequiredView(source, R.id.click_get_card_tv, "field 'mClickGetCardTv' and method 'onViewClicked'");
    target.mClickGetCardTv = Utils.castView(view, R.id.click_get_card_tv, "field 'mClickGetCardTv'", TextView.class);
    clickGetCardTvView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCardIdentifyTv = Utils.findRequiredViewAsType(source, R.id.card_identify_tv, "field 'mCardIdentifyTv'", TextView.class);
    target.mCardHospName = Utils.findRequiredViewAsType(source, R.id.card_hosp_name, "field 'mCardHospName'", TextView.class);
    target.mCardProvinceCityTv = Utils.findRequiredViewAsType(source, R.id.card_province_city_tv, "field 'mCardProvinceCityTv'", TextView.class);
    target.mCardAddressTv = Utils.findRequiredViewAsType(source, R.id.card_address_tv, "field 'mCardAddressTv'", TextView.class);
    target.mCardParentNameTv = Utils.findRequiredViewAsType(source, R.id.card_parent_name_tv, "field 'mCardParentNameTv'", TextView.class);
    target.mCardParentPhoneTv = Utils.findRequiredViewAsType(source, R.id.card_parent_phone_tv, "field 'mCardParentPhoneTv'", TextView.class);
    target.mCardParentIdcardTv = Utils.findRequiredViewAsType(source, R.id.card_parent_idcard_tv, "field 'mCardParentIdcardTv'", TextView.class);
    // This field receives the parent's id label view, which the activity fills with the parent id
    // card type label.
    target.mCardPatIdcardTypeLabel = Utils.findRequiredViewAsType(source, R.id.card_parent_idcard_label, "field 'mCardPatIdcardTypeLabel'", TextView.class);
    target.rlCardParentPatRelation = Utils.findRequiredViewAsType(source, R.id.rl_card_parent_patRelation, "field 'rlCardParentPatRelation'", RelativeLayout.class);
    target.tvCardParentPatRelation = Utils.findRequiredViewAsType(source, R.id.tv_card_parent_patRelation, "field 'tvCardParentPatRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_medcard_pwd_ok, "field 'btnChangeMedCardPwdOk' and method 'onViewClicked'");
    target.btnChangeMedCardPwdOk = Utils.castView(view, R.id.btn_change_medcard_pwd_ok, "field 'btnChangeMedCardPwdOk'", Button.class);
    btnChangeMedCardPwdOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The delete button has no field and only its listener is bound; the view is kept so unbind
    // can remove that listener.
    view = Utils.findRequiredView(source, R.id.card_delete_btn, "method 'onViewClicked'");
    cardDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BeierMedcardInfoActivity target = this.target;
    // A second unbind call fails here instead of touching nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.mCommTitleView = null;
    target.mCardPatNameTv = null;
    target.mCardPatGenderTv = null;
    target.mCardPatBirthTv = null;
    target.mCardPatIdcardTypeTv = null;
    target.mCardIdcardTv = null;
    target.mCardNumTv = null;
    target.mClickGetCardTv = null;
    target.mCardIdentifyTv = null;
    target.mCardHospName = null;
    target.mCardProvinceCityTv = null;
    target.mCardAddressTv = null;
    target.mCardParentNameTv = null;
    target.mCardParentPhoneTv = null;
    target.mCardParentIdcardTv = null;
    target.mCardPatIdcardTypeLabel = null;
    target.rlCardParentPatRelation = null;
    target.tvCardParentPatRelation = null;
    target.btnChangeMedCardPwdOk = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    clickGetCardTvView.setOnClickListener(null);
    clickGetCardTvView = null;
    btnChangeMedCardPwdOkView.setOnClickListener(null);
    btnChangeMedCardPwdOkView = null;
    cardDeleteBtnView.setOnClickListener(null);
    cardDeleteBtnView = null;
  }
}
