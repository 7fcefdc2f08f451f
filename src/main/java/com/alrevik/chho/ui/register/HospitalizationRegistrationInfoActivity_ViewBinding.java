/*
 * Connects the views of the hospitalization registration info screen to fields of
 * HospitalizationRegistrationInfoActivity and routes three of their clicks back to it. The
 * constructor looks up each required view by id under a root view, casts it to the field's type
 * and stores it on the activity. The native-place, city and confirm views also get a debouncing
 * listener that calls the activity's onClick. unbind reverses this: it nulls every field and
 * detaches the three listeners, and it may run only once per binding.
 */
package com.alrevik.chho.ui.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonEditTextView;

/**
 * Implements ButterKnife's Unbinder so the activity can release every bound view through one
 * unbind call.
 */
public class HospitalizationRegistrationInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HospitalizationRegistrationInfoActivity target;

  /**
   * Native-place view, kept only so unbind can remove its click listener.
   */
  private View view2131297974;

  /**
   * City view, kept only so unbind can remove its click listener.
   */
  private View view2131297962;

  /**
   * Confirm view, kept only so unbind can remove its click listener.
   */
  private View view2131297964;

  public HospitalizationRegistrationInfoActivity_ViewBinding(
      HospitalizationRegistrationInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity's content must already be inflated or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException naming the field from its quoted
   * description if the id is absent, and castView fails if the view is of another class. A layout
   * that drops or retypes one of these ids therefore breaks the screen at bind time.
   */
  public HospitalizationRegistrationInfoActivity_ViewBinding(
      final HospitalizationRegistrationInfoActivity target, View source) {
    this.target = target;

    // Scratch holder reused for the three views that need both a field and a click listener.
    View view;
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
    // Fetched as a plain View first because the same instance is cast into the field, kept in
    // view2131297974 and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_hosp_register_edit_native_place, "field 'tvHospRegisterEditNativePlace' and method 'onClick'");
    target.tvHospRegisterEditNativePlace = Utils.castView(view, R.id.tv_hosp_register_edit_native_place, "field 'tvHospRegisterEditNativePlace'", TextView.class);
    view2131297974 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset has run on the
    // main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners share the activity's single onClick and pass it the clicked view, so
        // that method is what tells native place, city and confirm apart.
        target.onClick(clickedView);
      }
    });
    target.imageHospRegisterEditNativePlace = Utils.findRequiredViewAsType(source, R.id.image_hosp_register_edit_native_place, "field 'imageHospRegisterEditNativePlace'", ImageView.class);
    target.tvHospRegisterEditNationPlaceError = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_native_place_error, "field 'tvHospRegisterEditNationPlaceError'", TextView.class);
    target.linHospRegisterEditNationPlaceError = Utils.findRequiredViewAsType(source, R.id.lin_hosp_register_edit_native_place_error, "field 'linHospRegisterEditNationPlaceError'", LinearLayout.class);
    target.tvHospRegisterEditNation = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_nation, "field 'tvHospRegisterEditNation'", TextView.class);
    target.tvHospRegisterEditOccupation = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_occupation, "field 'tvHospRegisterEditOccupation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hosp_register_edit_city, "field 'tvHospRegisterEditCity' and method 'onClick'");
    target.tvHospRegisterEditCity = Utils.castView(view, R.id.tv_hosp_register_edit_city, "field 'tvHospRegisterEditCity'", TextView.class);
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imageHospRegisterEditCity = Utils.findRequiredViewAsType(source, R.id.image_hosp_register_edit_city, "field 'imageHospRegisterEditCity'", ImageView.class);
    target.tvHospRegisterEditCityError = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_city_error, "field 'tvHospRegisterEditCityError'", TextView.class);
    target.linHospRegisterEditCityError = Utils.findRequiredViewAsType(source, R.id.lin_hosp_register_edit_city_error, "field 'linHospRegisterEditCityError'", LinearLayout.class);
    target.tvHospRegisterEditContactsRelationship = Utils.findRequiredViewAsType(source, R.id.tv_hosp_register_edit_contacts_relationship, "field 'tvHospRegisterEditContactsRelationship'", TextView.class);
    // From here the fields are typed as CommonEditTextView, so the layout must declare these ids
    // with that class or the cast fails.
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
    target.linContacts = Utils.findRequiredViewAsType(source, R.id.lin_contacts, "field 'linContacts'", LinearLayout.class);
    target.etHospRegisterEditContactsName = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_contacts_name, "field 'etHospRegisterEditContactsName'", CommonEditTextView.class);
    target.etHospRegisterEditContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_hosp_register_edit_contacts_phone, "field 'etHospRegisterEditContactsPhone'", CommonEditTextView.class);
    // Confirm view: the third and last one bound with both a field and an onClick listener.
    view = Utils.findRequiredView(source, R.id.tv_hosp_register_edit_confirm, "field 'tvHospRegisterEditConfirm' and method 'onClick'");
    target.tvHospRegisterEditConfirm = Utils.castView(view, R.id.tv_hosp_register_edit_confirm, "field 'tvHospRegisterEditConfirm'", TextView.class);
    view2131297964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the binding can clear its own reference before touching the activity's
    // fields.
    HospitalizationRegistrationInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view hierarchy be released while the activity object lives on,
    // and makes later use of these fields fail with a NullPointerException.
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
    target.tvHospRegisterEditNativePlace = null;
    target.imageHospRegisterEditNativePlace = null;
    target.tvHospRegisterEditNationPlaceError = null;
    target.linHospRegisterEditNationPlaceError = null;
    target.tvHospRegisterEditNation = null;
    target.tvHospRegisterEditOccupation = null;
    target.tvHospRegisterEditCity = null;
    target.imageHospRegisterEditCity = null;
    target.tvHospRegisterEditCityError = null;
    target.linHospRegisterEditCityError = null;
    target.tvHospRegisterEditContactsRelationship = null;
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
    target.tvHospRegisterEditConfirm = null;

    // Each anonymous listener holds the activity, so without removing them the views would keep it
    // reachable.
    view2131297974.setOnClickListener(null);
    view2131297974 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
  }
}
