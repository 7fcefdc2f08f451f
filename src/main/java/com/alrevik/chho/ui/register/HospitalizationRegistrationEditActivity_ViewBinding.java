/*
 * Binds the activity's view fields by resource id from a root view, and sends clicks on six error
 * rows and the confirm view to the activity's one onClick method through debounced listeners. The
 * constructor fills every field at once, so the layout must already be inflated; a missing id or a
 * wrong view type fails there. The seven clickable views are also kept in private fields so that
 * unbind can detach their listeners. unbind clears the activity's fields and refuses a second
 * call.
 */
package com.alrevik.chho.ui.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonEditTextView;

public class HospitalizationRegistrationEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and cleared in unbind, where null
   * means the bindings were already released.
   */
  private HospitalizationRegistrationEditActivity target;

  /**
   * Each of these seven holds a view that got a click listener, kept only so unbind can remove
   * that listener; the activity's own fields are nulled separately.
   */
  private View linNationalityErrorView;
  private View linNativePlaceErrorView;
  private View linNationErrorView;
  private View linOccupationErrorView;
  private View linCityErrorView;
  private View linContactsRelationshipErrorView;
  private View confirmView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole content hierarchy;
   * it has to run after the activity's content view is set, otherwise the required lookups find
   * nothing and throw.
   */
  public HospitalizationRegistrationEditActivity_ViewBinding(HospitalizationRegistrationEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup eagerly in the order written; the first id that is absent or of the
   * wrong class aborts construction with an exception naming the field given in the quoted
   * description.
   */
  public HospitalizationRegistrationEditActivity_ViewBinding(final HospitalizationRegistrationEditActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, because listener wiring needs the plain
    // View both before and after the typed cast.
    View view;
    // findRequiredViewAsType looks the id up under source and casts it, throwing instead of
    // returning null, so every target field is non-null once construction succeeds.
    target.tvHospRegisterTips = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_tips, "field 'tvHospRegisterTips'", TextView.class);
    target.tvHospRegisterEditCardDd = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_card_id, "field 'tvHospRegisterEditCardDd'", TextView.class);
    target.tvHospRegisterEditOutPatientMedicalHistoryId = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_outpatient_medical_history_id, "field 'tvHospRegisterEditOutPatientMedicalHistoryId'", TextView.class);
    target.tvHospRegisterEditMedicalRecordId = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_medical_record_id, "field 'tvHospRegisterEditMedicalRecordId'", TextView.class);
    target.tvHospRegisterEditInpatientWard = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_inpatient_ward, "field 'tvHospRegisterEditInpatientWard'", TextView.class);
    target.tvHospRegisterEditPrice = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_price, "field 'tvHospRegisterEditPrice'", TextView.class);
    target.tvHospRegisterEditName = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_name, "field 'tvHospRegisterEditName'", TextView.class);
    target.tvHospRegisterEditSex = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_sex, "field 'tvHospRegisterEditSex'", TextView.class);
    target.tvHospRegisterEditAge = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_age, "field 'tvHospRegisterEditAge'", TextView.class);
    target.tvHospRegisterEditNationality = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_nationality, "field 'tvHospRegisterEditNationality'", TextView.class);
    target.tvHospRegisterEditNationalityError = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_nationality_error, "field 'tvHospRegisterEditNationalityError'", TextView.class);
    // Clickable views are found untyped first so the same View can be cast into the activity field
    // and also kept for listener removal; the description names onClick so a failure reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.lin_hosp_register_edit_nationality_error, "field 'linHospRegisterEditNationalityError' and method 'onClick'");
    target.linHospRegisterEditNationalityError = Utils.castView(view, R.id.lin_hosp_register_edit_nationality_error, "field 'linHospRegisterEditNationalityError'", LinearLayout.class);
    // unbind nulls the activity's fields before it detaches listeners, so this private copy is
    // what keeps the view reachable for that later step.
    linNationalityErrorView = view;
    // The debouncing listener suppresses a rapid repeat click, so a fast double tap on the row
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click lands in the same target.onClick; the passed view v is the only thing
        // telling which of the seven views was tapped.
        target.onClick(v);
      }
    });
    target.tvHospRegisterEditNativePlace = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_native_place, "field 'tvHospRegisterEditNativePlace'", TextView.class);
    target.tvHospRegisterEditNationPlaceError = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_native_place_error, "field 'tvHospRegisterEditNationPlaceError'", TextView.class);
    // castView checks the already found view against LinearLayout and throws with the field
    // description if it is some other class.
    view = Utils.findRequiredView(source, R.id.lin_hosp_register_edit_native_place_error, "field 'linHospRegisterEditNationPlaceError' and method 'onClick'");
    target.linHospRegisterEditNationPlaceError = Utils.castView(view, R.id.lin_hosp_register_edit_native_place_error, "field 'linHospRegisterEditNationPlaceError'", LinearLayout.class);
    linNativePlaceErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Nation, occupation, city and contacts relationship below repeat the same triple of value
    // text, error text and clickable error row, each row wired to the shared onClick.
    target.tvHospRegisterEditNation = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_nation, "field 'tvHospRegisterEditNation'", TextView.class);
    target.tvHospRegisterEditNationError = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_nation_error, "field 'tvHospRegisterEditNationError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_hosp_register_edit_nation_error, "field 'linHospRegisterEditNationError' and method 'onClick'");
    target.linHospRegisterEditNationError = Utils.castView(view, R.id.lin_hosp_register_edit_nation_error, "field 'linHospRegisterEditNationError'", LinearLayout.class);
    linNationErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHospRegisterEditOccupation = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_occupation, "field 'tvHospRegisterEditOccupation'", TextView.class);
    target.tvHospRegisterEditOccupationError = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_occupation_error, "field 'tvHospRegisterEditOccupationError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_hosp_register_edit_occupation_error, "field 'linHospRegisterEditOccupationError' and method 'onClick'");
    target.linHospRegisterEditOccupationError = Utils.castView(view, R.id.lin_hosp_register_edit_occupation_error, "field 'linHospRegisterEditOccupationError'", LinearLayout.class);
    linOccupationErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHospRegisterEditCity = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_city, "field 'tvHospRegisterEditCity'", TextView.class);
    target.tvHospRegisterEditCityError = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_city_error, "field 'tvHospRegisterEditCityError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_hosp_register_edit_city_error, "field 'linHospRegisterEditCityError' and method 'onClick'");
    target.linHospRegisterEditCityError = Utils.castView(view, R.id.lin_hosp_register_edit_city_error, "field 'linHospRegisterEditCityError'", LinearLayout.class);
    linCityErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHospRegisterEditContactsRelationship = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_contacts_relationship, "field 'tvHospRegisterEditContactsRelationship'", TextView.class);
    target.tvHospRegisterEditContactsRelationshipError = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_contacts_relationship_error, "field 'tvHospRegisterEditContactsRelationshipError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_hosp_register_edit_contacts_relationship_error, "field 'linHospRegisterEditContactsRelationshipError' and method 'onClick'");
    target.linHospRegisterEditContactsRelationshipError = Utils.castView(view, R.id.lin_hosp_register_edit_contacts_relationship_error, "field 'linHospRegisterEditContactsRelationshipError'", LinearLayout.class);
    linContactsRelationshipErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are cast to CommonEditTextView, so any other view class at these ids fails the type
    // check here instead of at first use.
    target.etHospRegisterEditKindergarten = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_kindergarten, "field 'etHospRegisterEditKindergarten'", CommonEditTextView.class);
    target.etHospRegisterEditBirthplace = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_birthplace, "field 'etHospRegisterEditBirthplace'", CommonEditTextView.class);
    target.etHospRegisterEditAccountAddress = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_account_address, "field 'etHospRegisterEditAccountAddress'", CommonEditTextView.class);
    target.etHospRegisterEditCurrentAddress = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_current_address, "field 'etHospRegisterEditCurrentAddress'", CommonEditTextView.class);
    target.etHospRegisterEditFatherName = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_father_name, "field 'etHospRegisterEditFatherName'", CommonEditTextView.class);
    target.etHospRegisterEditFatherIdCard = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_father_id_card, "field 'etHospRegisterEditFatherIdCard'", CommonEditTextView.class);
    target.etHospRegisterEditFatherPhone = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_father_phone, "field 'etHospRegisterEditFatherPhone'", CommonEditTextView.class);
    target.etHospRegisterEditFatherCompany = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_father_company, "field 'etHospRegisterEditFatherCompany'", CommonEditTextView.class);
    target.etHospRegisterEditMotherName = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_mother_name, "field 'etHospRegisterEditMotherName'", CommonEditTextView.class);
    target.etHospRegisterEditMotherIdCard = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_mother_id_card, "field 'etHospRegisterEditMotherIdCard'", CommonEditTextView.class);
    target.etHospRegisterEditMotherPhone = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_mother_phone, "field 'etHospRegisterEditMotherPhone'", CommonEditTextView.class);
    target.etHospRegisterEditMotherCompany = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_mother_company, "field 'etHospRegisterEditMotherCompany'", CommonEditTextView.class);
    // linContacts is bound as a plain field with no listener, so it is not among the views unbind
    // detaches.
    target.linContacts = Utils.findRequiredViewAsType(source, R.id.lin_contacts, "field 'linContacts'", LinearLayout.class);
    target.etHospRegisterEditContactsName = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_contacts_name, "field 'etHospRegisterEditContactsName'", CommonEditTextView.class);
    target.etHospRegisterEditContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_contacts_phone, "field 'etHospRegisterEditContactsPhone'", CommonEditTextView.class);
    // tvHospRegisterNot is likewise bound without a click listener.
    target.tvHospRegisterNot = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_not, "field 'tvHospRegisterNot'", TextView.class);
    // The confirm view follows the clickable pattern but is checked as a TextView rather than a
    // LinearLayout; its clicks also go to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_hosp_register_edit_confirm, "field 'tvHospRegisterEditConfirm' and method 'onClick'");
    target.tvHospRegisterEditConfirm = Utils.castView(view, R.id.tv_hosp_register_edit_confirm, "field 'tvHospRegisterEditConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called once per binding; it clears the activity's view fields and then detaches the
   * seven listeners, after which this binding holds no views.
   */
  @Override
  public void unbind() {
    HospitalizationRegistrationEditActivity target = this.target;
    // A second call throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy serves the rest of this method; clearing the field first makes any later call
    // fail the check above.
    this.target = null;

    // After this nulling, code in the activity that touches these fields gets a
    // NullPointerException, so the activity must not use its views past unbind.
    target.tvHospRegisterTips = null;
    target.tvHospRegisterEditCardDd = null;
    target.tvHospRegisterEditOutPatientMedicalHistoryId = null;
    target.tvHospRegisterEditMedicalRecordId = null;
    target.tvHospRegisterEditInpatientWard = null;
    target.tvHospRegisterEditPrice = null;
    target.tvHospRegisterEditName = null;
    target.tvHospRegisterEditSex = null;
    target.tvHospRegisterEditAge = null;
    target.tvHospRegisterEditNationality = null;
    target.tvHospRegisterEditNationalityError = null;
    target.linHospRegisterEditNationalityError = null;
    target.tvHospRegisterEditNativePlace = null;
    target.tvHospRegisterEditNationPlaceError = null;
    target.linHospRegisterEditNationPlaceError = null;
    target.tvHospRegisterEditNation = null;
    target.tvHospRegisterEditNationError = null;
    target.linHospRegisterEditNationError = null;
    target.tvHospRegisterEditOccupation = null;
    target.tvHospRegisterEditOccupationError = null;
    target.linHospRegisterEditOccupationError = null;
    target.tvHospRegisterEditCity = null;
    target.tvHospRegisterEditCityError = null;
    target.linHospRegisterEditCityError = null;
    target.tvHospRegisterEditContactsRelationship = null;
    target.tvHospRegisterEditContactsRelationshipError = null;
    target.linHospRegisterEditContactsRelationshipError = null;
    target.etHospRegisterEditKindergarten = null;
    target.etHospRegisterEditBirthplace = null;
    target.etHospRegisterEditAccountAddress = null;
    target.etHospRegisterEditCurrentAddress = null;
    target.etHospRegisterEditFatherName = null;
    target.etHospRegisterEditFatherIdCard = null;
    target.etHospRegisterEditFatherPhone = null;
    target.etHospRegisterEditFatherCompany = null;
    target.etHospRegisterEditMotherName = null;
    target.etHospRegisterEditMotherIdCard = null;
    target.etHospRegisterEditMotherPhone = null;
    target.etHospRegisterEditMotherCompany = null;
    target.linContacts = null;
    target.etHospRegisterEditContactsName = null;
    target.etHospRegisterEditContactsPhone = null;
    target.tvHospRegisterNot = null;
    target.tvHospRegisterEditConfirm = null;

    // The anonymous listeners capture the final target, so leaving them attached would keep the
    // activity reachable from these views; each is detached before its stored reference is
    // dropped.
    linNationalityErrorView.setOnClickListener(null);
    linNationalityErrorView = null;
    linNativePlaceErrorView.setOnClickListener(null);
    linNativePlaceErrorView = null;
    linNationErrorView.setOnClickListener(null);
    linNationErrorView = null;
    linOccupationErrorView.setOnClickListener(null);
    linOccupationErrorView = null;
    linCityErrorView.setOnClickListener(null);
    linCityErrorView = null;
    linContactsRelationshipErrorView.setOnClickListener(null);
    linContactsRelationshipErrorView = null;
    // Confirm is detached last in the same way, leaving every stored clickable view released and
    // the binding empty.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
