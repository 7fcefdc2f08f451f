/*
 * Looks up every view the RegMedCardAddForBeiErActivity form needs by resource id, stores each in
 * a field on the activity, and routes the clicks of fifteen views to the activity's single
 * onClick(View) handler. The constructor does all lookups and listener wiring in one pass, and
 * unbind() undoes it by nulling the activity's fields and detaching each listener. The binding and
 * the activity share state: the activity's view fields are valid only between construction and
 * unbind(). A missing id or a view of the wrong class makes construction fail, so the layout must
 * match these ids before binding.
 */
package com.alrevik.chho.ui.patients;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.CustomCardEditTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the bound activity plus a private reference to each clickable view, so unbind() can later
 * reach and detach listeners even for views the activity keeps no field for.
 */
public class RegMedCardAddForBeiErActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as the sign that bindings
   * were already cleared.
   */
  private RegMedCardAddForBeiErActivity target;

  /**
   * Each of the fifteen fields below keeps the exact View a click listener was set on, and is read
   * only by unbind() to remove that listener.
   */
  private View tvMedCardAddChildCardTypeView;
  private View tvMedCardAddHaveChildBirthdayView;
  private View imvMedCardAddHaveView;
  private View tvMedCardAddNotHaveChildNationalityView;
  private View tvMedCardAddNotHaveChildNationView;
  private View tvMedCardAddNotHaveAddressView;
  private View tvMedCardAddNotHaveAreaBeijingView;
  private View tvMedCardAddParentCardTypeView;
  private View tvMedCardAddRelationshipView;
  private View imvMedCardAddNotHaveView;
  private View tvMedCardAddSubmitView;
  private View tvMedCardAddHaveView;
  private View tvMedCardAddHaveAgreementView;
  private View tvMedCardAddNotHaveView;
  private View tvMedCardAddNotHaveAgreementView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window; the
   * activity's layout must already be in place, or the first required lookup fails.
   */
  public RegMedCardAddForBeiErActivity_ViewBinding(RegMedCardAddForBeiErActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view so the same lookups can run against any inflated hierarchy that
   * contains all of these ids; each lookup throws rather than leaving a field null.
   */
  public RegMedCardAddForBeiErActivity_ViewBinding(final RegMedCardAddForBeiErActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once as a plain View, then cast for
    // the activity field, stored for unbind(), and given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text only names the field in
    // the exception message when the id is absent or the view's class differs.
    target.tcvRegMedCardTitle = Utils.findRequiredViewAsType(source, R.id.tcv_reg_medcard_title, "field 'tcvRegMedCardTitle'", CommonTitleView.class);
    target.etMedCardAddChildName = Utils.findRequiredViewAsType(source, R.id.et_med_card_add_child_name, "field 'etMedCardAddChildName'", EditText.class);
    // The message names both the field and the onClick method, since this one view serves both,
    // and either missing would be reported with this text.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_child_card_type, "field 'tvMedCardAddChildCardType' and method 'onClick'");
    // The cast is a separate step from the lookup, so the uncast View stays in hand for the
    // listener; a view of another class fails here with this field's name.
    target.tvMedCardAddChildCardType = Utils.castView(view, R.id.tv_med_card_add_child_card_type, "field 'tvMedCardAddChildCardType'", TextView.class);
    // Saved so unbind() can clear the listener on this exact view, independent of whether the
    // activity later changes its own field.
    tvMedCardAddChildCardTypeView = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable for as
    // long as the view holds the listener; unbind() breaks that link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click in this class goes to the same target.onClick, which must tell the views
        // apart by v, for example by comparing its id.
        target.onClick(v);
      }
    });
    // Bound only for reading and display; this view gets no click listener, so unbind() only nulls
    // the activity's field for it.
    target.edCustomChildIdCardNum = Utils.findRequiredViewAsType(source, R.id.ed_custom_child_idCard_num, "field 'edCustomChildIdCardNum'", CustomCardEditTextView.class);
    target.llMedCardTypeOther = Utils.findRequiredViewAsType(source, R.id.ll_med_card_type_other, "field 'llMedCardTypeOther'", LinearLayout.class);
    // Same find, cast, store and listen sequence as the card-type view above, giving this text
    // view a click route to onClick.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_have_child_birthday, "field 'tvMedCardAddHaveChildBirthday' and method 'onClick'");
    target.tvMedCardAddHaveChildBirthday = Utils.castView(view, R.id.tv_med_card_add_have_child_birthday, "field 'tvMedCardAddHaveChildBirthday'", TextView.class);
    tvMedCardAddHaveChildBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The TagFlowLayout views are only bound here; any tag selection handling has to be set up by
    // the activity itself, as nothing here attaches a listener to them.
    target.tflMedCardHaveChildSex = Utils.findRequiredViewAsType(source, R.id.tfl_med_card_have_child_sex, "field 'tflMedCardHaveChildSex'", TagFlowLayout.class);
    target.tflMedCardAddHaveOrNot = Utils.findRequiredViewAsType(source, R.id.tfl_med_card_add_have_or_not, "field 'tflMedCardAddHaveOrNot'", TagFlowLayout.class);
    target.llMedCardAddHave = Utils.findRequiredViewAsType(source, R.id.ll_med_card_add_have, "field 'llMedCardAddHave'", LinearLayout.class);
    // Bound as a RecyclerView only; adapter and layout manager are not assigned here and must be
    // set by the activity before it shows content.
    target.mRecyclerMedicalInsuranceType = Utils.findRequiredViewAsType(source, R.id.recycler_medical_insurance_type, "field 'mRecyclerMedicalInsuranceType'", RecyclerView.class);
    target.etMedCardAddHaveCardNum = Utils.findRequiredViewAsType(source, R.id.et_med_card_add_have_card_num, "field 'etMedCardAddHaveCardNum'", EditText.class);
    target.etMedCardAddHaveParentIDNum = Utils.findRequiredViewAsType(source, R.id.et_med_card_add_have_parent_ID_num, "field 'etMedCardAddHaveParentIDNum'", EditText.class);
    target.tvMedCardAddHaveParentIDNumTip = Utils.findRequiredViewAsType(source, R.id.tv_med_card_add_have_parent_ID_num_tip, "field 'tvMedCardAddHaveParentIDNumTip'", TextView.class);
    // An ImageView gets the same click wiring as the text views, so image taps also arrive in
    // onClick with this view as v.
    view = Utils.findRequiredView(source, R.id.imv_med_card_add_have, "field 'imvMedCardAddHave' and method 'onClick'");
    target.imvMedCardAddHave = Utils.castView(view, R.id.imv_med_card_add_have, "field 'imvMedCardAddHave'", ImageView.class);
    imvMedCardAddHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two LinearLayout containers bound next are only referenced, so the activity can show or
    // hide them; nothing here changes their visibility.
    target.llMedCardAddChildCreateCard = Utils.findRequiredViewAsType(source, R.id.ll_med_card_add_child_create_card, "field 'llMedCardAddChildCreateCard'", LinearLayout.class);
    target.llMedCardAddNotHave = Utils.findRequiredViewAsType(source, R.id.ll_med_card_add_not_have, "field 'llMedCardAddNotHave'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_not_have_child_nationality, "field 'tvMedCardAddNotHaveChildNationality' and method 'onClick'");
    target.tvMedCardAddNotHaveChildNationality = Utils.castView(view, R.id.tv_med_card_add_not_have_child_nationality, "field 'tvMedCardAddNotHaveChildNationality'", TextView.class);
    tvMedCardAddNotHaveChildNationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_not_have_child_nation, "field 'tvMedCardAddNotHaveChildNation' and method 'onClick'");
    target.tvMedCardAddNotHaveChildNation = Utils.castView(view, R.id.tv_med_card_add_not_have_child_nation, "field 'tvMedCardAddNotHaveChildNation'", TextView.class);
    tvMedCardAddNotHaveChildNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_not_have_address, "field 'tvMedCardAddNotHaveAddress' and method 'onClick'");
    target.tvMedCardAddNotHaveAddress = Utils.castView(view, R.id.tv_med_card_add_not_have_address, "field 'tvMedCardAddNotHaveAddress'", TextView.class);
    tvMedCardAddNotHaveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etMedCardAddNotHaveSchool = Utils.findRequiredViewAsType(source, R.id.et_med_card_add_not_have_school, "field 'etMedCardAddNotHaveSchool'", EditText.class);
    target.etMedCardAddNotHaveAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_med_card_add_not_have_address_info, "field 'etMedCardAddNotHaveAddressInfo'", EditText.class);
    target.tvMedCardAddNotHaveParentPhone = Utils.findRequiredViewAsType(source, R.id.tv_med_card_add_not_have_parent_phone, "field 'tvMedCardAddNotHaveParentPhone'", TextView.class);
    // The debouncing listeners share one enabled flag: after any of them fires, further clicks on
    // any debounced view are dropped until the main thread runs the posted re-enable, so two quick
    // taps trigger onClick once.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_not_have_area_beijing, "field 'tvMedCardAddNotHaveAreaBeijing' and method 'onClick'");
    target.tvMedCardAddNotHaveAreaBeijing = Utils.castView(view, R.id.tv_med_card_add_not_have_area_beijing, "field 'tvMedCardAddNotHaveAreaBeijing'", TextView.class);
    tvMedCardAddNotHaveAreaBeijingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etMedCardAddNotHaveLeaveAddressBeijing = Utils.findRequiredViewAsType(source, R.id.et_med_card_add_not_have_leave_address_beijing, "field 'etMedCardAddNotHaveLeaveAddressBeijing'", EditText.class);
    target.etMedCardAddNotHaveAreaCode = Utils.findRequiredViewAsType(source, R.id.et_med_card_add_not_have_area_code, "field 'etMedCardAddNotHaveAreaCode'", EditText.class);
    target.tflMedCardAddNotHaveComeBeijing = Utils.findRequiredViewAsType(source, R.id.tfl_med_card_add_not_have_come_beijing, "field 'tflMedCardAddNotHaveComeBeijing'", TagFlowLayout.class);
    target.etMedCardAddNotHaveParentName = Utils.findRequiredViewAsType(source, R.id.et_med_card_add_not_have_parent_name, "field 'etMedCardAddNotHaveParentName'", EditText.class);
    target.tvMedCardAddNotHaveParentPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_med_card_add_not_have_parent_phone2, "field 'tvMedCardAddNotHaveParentPhone2'", TextView.class);
    // Another clickable text view, wired in the same order as the others so unbind() finds a
    // listener to remove.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_parent_card_type, "field 'tvMedCardAddParentCardType' and method 'onClick'");
    target.tvMedCardAddParentCardType = Utils.castView(view, R.id.tv_med_card_add_parent_card_type, "field 'tvMedCardAddParentCardType'", TextView.class);
    tvMedCardAddParentCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // CustomCardEditTextView is matched by exact class through the cast; a layout that uses a
    // plain EditText at this id would fail binding here.
    target.edCustomParentIdCardNum = Utils.findRequiredViewAsType(source, R.id.ed_custom_parent_idCard_num, "field 'edCustomParentIdCardNum'", CustomCardEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_relationship, "field 'tvMedCardAddRelationship' and method 'onClick'");
    target.tvMedCardAddRelationship = Utils.castView(view, R.id.tv_med_card_add_relationship, "field 'tvMedCardAddRelationship'", TextView.class);
    tvMedCardAddRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_med_card_add_not_have, "field 'imvMedCardAddNotHave' and method 'onClick'");
    target.imvMedCardAddNotHave = Utils.castView(view, R.id.imv_med_card_add_not_have, "field 'imvMedCardAddNotHave'", ImageView.class);
    imvMedCardAddNotHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit view is clickable like the rest; no validation happens here, the handler in the
    // activity decides what a tap does.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_submit, "field 'tvMedCardAddSubmit' and method 'onClick'");
    target.tvMedCardAddSubmit = Utils.castView(view, R.id.tv_med_card_add_submit, "field 'tvMedCardAddSubmit'", TextView.class);
    tvMedCardAddSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are bound for the activity's use only and receive no listeners.
    target.mTvCardHospName = Utils.findRequiredViewAsType(source, R.id.tv_card_hosp_name, "field 'mTvCardHospName'", TextView.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
    target.mRelativeLayoutIsHaveMedCard = Utils.findRequiredViewAsType(source, R.id.relativeLayout_is_have_med_card, "field 'mRelativeLayoutIsHaveMedCard'", RelativeLayout.class);
    // Bound only for its click: the activity has no field for this view, so the private field
    // below is the sole reference and the message mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_have, "method 'onClick'");
    tvMedCardAddHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Also listener-only; if this id is missing from the layout, construction fails even though
    // the activity never reads the view.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_have_agreement, "method 'onClick'");
    tvMedCardAddHaveAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener-only, like the two before it; unbind() clears its listener through the saved field.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_not_have, "method 'onClick'");
    tvMedCardAddNotHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last listener-only view; after this line all fifteen saved views have listeners and the
    // activity's fields are all set.
    view = Utils.findRequiredView(source, R.id.tv_med_card_add_not_have_agreement, "method 'onClick'");
    tvMedCardAddNotHaveAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; afterwards the activity's bound fields are null and reading them
   * throws NullPointerException.
   */
  @Override
  public void unbind() {
    // Copies the field to a local first so the binding's own reference can be cleared before the
    // activity fields are reset.
    RegMedCardAddForBeiErActivity target = this.target;
    // A second call finds target already null and throws instead of silently running again on
    // detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work so the binding no longer holds the activity even if a
    // later step throws.
    this.target = null;

    // Nulls every activity field assigned in the constructor, including the non-clickable ones, so
    // the activity no longer holds these views.
    target.tcvRegMedCardTitle = null;
    target.etMedCardAddChildName = null;
    target.tvMedCardAddChildCardType = null;
    target.edCustomChildIdCardNum = null;
    target.llMedCardTypeOther = null;
    target.tvMedCardAddHaveChildBirthday = null;
    target.tflMedCardHaveChildSex = null;
    target.tflMedCardAddHaveOrNot = null;
    target.llMedCardAddHave = null;
    target.mRecyclerMedicalInsuranceType = null;
    target.etMedCardAddHaveCardNum = null;
    target.etMedCardAddHaveParentIDNum = null;
    target.tvMedCardAddHaveParentIDNumTip = null;
    target.imvMedCardAddHave = null;
    target.llMedCardAddChildCreateCard = null;
    target.llMedCardAddNotHave = null;
    target.tvMedCardAddNotHaveChildNationality = null;
    target.tvMedCardAddNotHaveChildNation = null;
    target.tvMedCardAddNotHaveAddress = null;
    target.etMedCardAddNotHaveSchool = null;
    target.etMedCardAddNotHaveAddressInfo = null;
    target.tvMedCardAddNotHaveParentPhone = null;
    target.tvMedCardAddNotHaveAreaBeijing = null;
    target.etMedCardAddNotHaveLeaveAddressBeijing = null;
    target.etMedCardAddNotHaveAreaCode = null;
    target.tflMedCardAddNotHaveComeBeijing = null;
    target.etMedCardAddNotHaveParentName = null;
    target.tvMedCardAddNotHaveParentPhone2 = null;
    target.tvMedCardAddParentCardType = null;
    target.edCustomParentIdCardNum = null;
    target.tvMedCardAddRelationship = null;
    target.imvMedCardAddNotHave = null;
    target.tvMedCardAddSubmit = null;
    target.mTvCardHospName = null;
    target.mLlTips = null;
    target.mRelativeLayoutIsHaveMedCard = null;

    // Detaching each listener drops the view's reference to the listener that captured the
    // activity; the saved field is then nulled as well.
    tvMedCardAddChildCardTypeView.setOnClickListener(null);
    tvMedCardAddChildCardTypeView = null;
    tvMedCardAddHaveChildBirthdayView.setOnClickListener(null);
    tvMedCardAddHaveChildBirthdayView = null;
    imvMedCardAddHaveView.setOnClickListener(null);
    imvMedCardAddHaveView = null;
    tvMedCardAddNotHaveChildNationalityView.setOnClickListener(null);
    tvMedCardAddNotHaveChildNationalityView = null;
    tvMedCardAddNotHaveChildNationView.setOnClickListener(null);
    tvMedCardAddNotHaveChildNationView = null;
    tvMedCardAddNotHaveAddressView.setOnClickListener(null);
    tvMedCardAddNotHaveAddressView = null;
    tvMedCardAddNotHaveAreaBeijingView.setOnClickListener(null);
    tvMedCardAddNotHaveAreaBeijingView = null;
    tvMedCardAddParentCardTypeView.setOnClickListener(null);
    tvMedCardAddParentCardTypeView = null;
    tvMedCardAddRelationshipView.setOnClickListener(null);
    tvMedCardAddRelationshipView = null;
    imvMedCardAddNotHaveView.setOnClickListener(null);
    imvMedCardAddNotHaveView = null;
    tvMedCardAddSubmitView.setOnClickListener(null);
    tvMedCardAddSubmitView = null;
    // The four listener-only views are cleared the same way, which is the reason their View fields
    // exist at all.
    tvMedCardAddHaveView.setOnClickListener(null);
    tvMedCardAddHaveView = null;
    tvMedCardAddHaveAgreementView.setOnClickListener(null);
    tvMedCardAddHaveAgreementView = null;
    tvMedCardAddNotHaveView.setOnClickListener(null);
    tvMedCardAddNotHaveView = null;
    // After this last pair every saved view reference in the binding is null, so the binding holds
    // neither views nor activity.
    tvMedCardAddNotHaveAgreementView.setOnClickListener(null);
    tvMedCardAddNotHaveAgreementView = null;
  }
}
