/*
 * Shows a patient's hospitalization registration form. The form is filled from the server record
 * and mostly locked, so the user can complete only native place, province/city area and current
 * address when the record leaves them empty, and then submit. On creation a presenter is attached
 * and asked for the patient record by card number, an area tree and lists of constant options; it
 * answers through the view callbacks, which fill the widgets and the local lists. One request bean
 * is the shared state: the record callback copies the server data into it, the area picker and the
 * native-place dialog overwrite their fields, and validateInfo adds the typed current address
 * before handing the bean to the presenter's save.
 */
package com.alrevik.chho.ui.register;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.register.adapter.HospSelectTypeAdapter;
import com.alrevik.chho.ui.register.bean.CreateBeiErHospRegistrationBean;
import com.alrevik.chho.ui.register.bean.HospRegisterPatInfoBean;
import com.alrevik.chho.ui.register.bean.HospSelectTypeInfo;
import com.alrevik.chho.ui.register.bean.RegConstDataBean;
import com.alrevik.chho.ui.register.presenter.ABeiErHospRegisterPresenter;
import com.alrevik.chho.ui.register.presenter.BeiErHospRegisterPresenterImpl;
import com.alrevik.chho.ui.register.view.IBeiErHospRegisterView;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.DbDataTransformer;
import com.alrevik.chho.views.CommonEditTextView;
import com.alrevik.chho.views.MaxHeightRecyclerView;
import com.alrevik.chho.views.chooseArea.AreaPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写住院报到信息
 */
public class HospitalizationRegistrationInfoActivity extends ClientBaseActivity
        implements IBeiErHospRegisterView {

    @BindView(R.id.tv_hosp_register_tips)
    TextView tvHospRegisterTips;
    @BindView(R.id.et_hosp_register_edit_kindergarten)
    CommonEditTextView etHospRegisterEditKindergarten;
    @BindView(R.id.et_hosp_register_edit_account_address)
    CommonEditTextView etHospRegisterEditAccountAddress;
    @BindView(R.id.tv_hosp_register_edit_card_dd)
    TextView tvHospRegisterEditCardDd;
    @BindView(R.id.tv_hosp_register_edit_out_patient_medical_history_id)
    TextView tvHospRegisterEditOutPatientMedicalHistoryId;
    @BindView(R.id.tv_hosp_register_edit_medical_record_id)
    TextView tvHospRegisterEditMedicalRecordId;
    @BindView(R.id.tv_hosp_register_edit_inpatient_ward)
    TextView tvHospRegisterEditInpatientWard;
    @BindView(R.id.tv_hosp_register_edit_price)
    TextView tvHospRegisterEditPrice;
    @BindView(R.id.tv_hosp_register_edit_name)
    TextView tvHospRegisterEditName;
    @BindView(R.id.tv_hosp_register_edit_sex)
    TextView tvHospRegisterEditSex;
    @BindView(R.id.tv_hosp_register_edit_age)
    TextView tvHospRegisterEditAge;
    @BindView(R.id.tv_hosp_register_edit_nationality)
    TextView tvHospRegisterEditNationality;
    @BindView(R.id.tv_hosp_register_edit_nation)
    TextView tvHospRegisterEditNation;
    @BindView(R.id.tv_hosp_register_edit_occupation)
    TextView tvHospRegisterEditOccupation;
    @BindView(R.id.et_hosp_register_edit_birthplace)
    CommonEditTextView etHospRegisterEditBirthplace;
    @BindView(R.id.tv_hosp_register_edit_native_place)
    TextView tvHospRegisterEditNativePlace;
    @BindView(R.id.imageHospRegisterEditNativePlace)
    ImageView imageHospRegisterEditNativePlace;
    @BindView(R.id.tvHospRegisterEditNationPlaceError)
    TextView tvHospRegisterEditNationPlaceError;
    @BindView(R.id.linHospRegisterEditNationPlaceError)
    LinearLayout linHospRegisterEditNationPlaceError;
    @BindView(R.id.tv_hosp_register_edit_city)
    TextView tvHospRegisterEditCity;
    @BindView(R.id.imageHospRegisterEditCity)
    ImageView imageHospRegisterEditCity;
    @BindView(R.id.tvHospRegisterEditCityError)
    TextView tvHospRegisterEditCityError;
    @BindView(R.id.linHospRegisterEditCityError)
    LinearLayout linHospRegisterEditCityError;
    @BindView(R.id.et_hosp_register_edit_current_address)
    CommonEditTextView etHospRegisterEditCurrentAddress;
    @BindView(R.id.et_hosp_register_edit_contacts_name)
    CommonEditTextView etHospRegisterEditContactsName;
    @BindView(R.id.et_hosp_register_edit_contacts_phone)
    CommonEditTextView etHospRegisterEditContactsPhone;
    @BindView(R.id.et_hosp_register_edit_father_name)
    CommonEditTextView etHospRegisterEditFatherName;
    @BindView(R.id.et_hosp_register_edit_father_idCard)
    CommonEditTextView etHospRegisterEditFatherIdCard;
    @BindView(R.id.et_hosp_register_edit_father_phone)
    CommonEditTextView etHospRegisterEditFatherPhone;
    @BindView(R.id.et_hosp_register_edit_mother_name)
    CommonEditTextView etHospRegisterEditMotherName;
    @BindView(R.id.et_hosp_register_edit_mother_idCard)
    CommonEditTextView etHospRegisterEditMotherIdCard;
    @BindView(R.id.et_hosp_register_edit_mother_phone)
    CommonEditTextView etHospRegisterEditMotherPhone;
    @BindView(R.id.et_hosp_register_edit_father_company)
    CommonEditTextView etHospRegisterEditFatherCompany;
    @BindView(R.id.et_hosp_register_edit_mother_company)
    CommonEditTextView etHospRegisterEditMotherCompany;
    @BindView(R.id.tv_hosp_register_edit_contacts_relationship)
    TextView tvHospRegisterEditContactsRelationship;
    @BindView(R.id.lin_contacts)
    LinearLayout linContacts;
    @BindView(R.id.tv_hosp_register_edit_confirm)
    TextView tvHospRegisterEditConfirm;
    /**
     * Card number read from the launching intent's "cardNo" extra; it is passed to the presenter
     * to load the patient record.
     */
    private String cardNo;
    /**
     * Presenter that runs the loads and the save; its results come back through this class's set*
     * and loading callbacks.
     */
    private ABeiErHospRegisterPresenter mABeiErHospRegisterPresenter;
    private List<HospSelectTypeInfo> mEditNations = new ArrayList<>();
    /**
     * Area tree from the server. In this class it is filled only by setBeiErAreas, which then
     * builds areaPickerView, so a non-empty list means the picker exists.
     */
    List<QiluArea> qiluAreaList = new ArrayList<>();
    private AreaPickerView areaPickerView;
    /**
     * Indices from the last area pick (province, city, county), handed back to the picker on
     * reopening so it starts at the previous choice; null until the first pick.
     */
    private int[] selectedAreaIndices;
    /**
     * Request body sent on submit. It starts as a copy of the server record and is then
     * overwritten by the area picker, the native-place dialog and the current-address field.
     */
    private CreateBeiErHospRegistrationBean mCreateBeiErHospRegistrationBean
            = new CreateBeiErHospRegistrationBean();
    /**
     * Created on first use and reused for every later opening.
     */
    private CustomDialog mEditNativeListCustomDialog;
    /**
     * Native-place options from the constant data. The dialog sets their selected flags in place,
     * so a reopened dialog still shows the last choice checked.
     */
    private List<HospSelectTypeInfo> mEditNativeLists = new ArrayList<>();
    private List<HospSelectTypeInfo> mEditNationalitys = new ArrayList<>();
    private List<HospSelectTypeInfo> mEditOccupations = new ArrayList<>();
    private List<HospSelectTypeInfo> mEditContactsRelationships = new ArrayList<>();
    /**
     * Result of the last validation pass; reset to true at the start of each pass and cleared by
     * any failing check.
     */
    boolean canSubmitHosp = true;

    @Override
    protected int initLayout() {
        return R.layout.activity_hospitalization_registration_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity has finished its own setup before the
        // views and presenter are used.
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        cardNo = getIntent().getStringExtra("cardNo");
        // The tip text is fetched by key and set when it arrives; on error the callback does
        // nothing, so the tip view keeps its layout text.
        DefineStringHelper.getInstance().loadDefineString(this, "bch_hosp_registered",
                new DefineStringHelper.OnDefineStringCallback() {
                    @Override
                    public void onSuccess(boolean isSuccess, String text) {
                        tvHospRegisterTips.setText(text);
                    }

                    @Override
                    public void onError(String errMsg) {

                    }
                });
        mABeiErHospRegisterPresenter = new BeiErHospRegisterPresenterImpl();
        // Attaching before the three requests lets their results reach this activity through the
        // view interface.
        mABeiErHospRegisterPresenter.attach(this);
        mABeiErHospRegisterPresenter.onCreate(savedInstanceState);
        // Nothing here orders the three results, so the click handlers check that the data each
        // one needs has arrived before acting.
        mABeiErHospRegisterPresenter.loadPatInfo(cardNo);
        mABeiErHospRegisterPresenter.getBeiErAreas();
        mABeiErHospRegisterPresenter.getRegConstData();

        // Phone keyboards for the three phone fields; their text is shown from the record and
        // locked, not read back into the bean.
        etHospRegisterEditMotherPhone.mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        etHospRegisterEditFatherPhone.mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        etHospRegisterEditContactsPhone.mEditText.setInputType(InputType.TYPE_CLASS_PHONE);

    }

    /**
     * Routes taps on native place, area and the submit button; the first two open pickers and only
     * the last one submits.
     */
    @OnClick({R.id.tv_hosp_register_edit_native_place, R.id.tv_hosp_register_edit_city,
            R.id.tv_hosp_register_edit_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hosp_register_edit_confirm:
                validateInfo();
                break;
            case R.id.tv_hosp_register_edit_city:
                // Until the area list has arrived there is no picker, so the tap is ignored.
                if (qiluAreaList == null || qiluAreaList.size() == 0) {
                    return;
                }
                areaPickerView.setSelect(selectedAreaIndices);
                areaPickerView.show();
                break;
            case R.id.tv_hosp_register_edit_native_place:
                // Native place can be picked only once a nation code is known, and that code comes
                // only from the patient record. If the options have not arrived yet, the tap does
                // nothing and shows no message.
                if (!TextUtils.isEmpty(mCreateBeiErHospRegistrationBean.getNationCode())) {
                    if (mEditNativeLists.size() > 0) {
                        initChooseNativeView(mEditNativeLists);
                    }
                } else {
                    ToastUtils.show("请选择国籍");
                }
                break;
        }
    }

    /**
     * Runs every check before deciding, so all missing fields show their errors together instead
     * of stopping at the first; only a pass with no failure sends the bean to the presenter.
     */
    private void validateInfo() {
        canSubmitHosp = true;
        // Native place is required only when the nation code is one of these three values; with
        // any other code, or none, an empty native place passes.
        if ("156".equals(mCreateBeiErHospRegistrationBean.getNationCode()) ||
                "344".equals(mCreateBeiErHospRegistrationBean.getNationCode()) ||
                "446".equals(mCreateBeiErHospRegistrationBean.getNationCode())) {
            if (TextUtils.isEmpty(tvHospRegisterEditNativePlace.getText().toString().trim())) {
                tvHospRegisterEditNationPlaceError.setVisibility(View.VISIBLE);
                tvHospRegisterEditNationPlaceError.setText("请选择籍贯");
                linHospRegisterEditNationPlaceError.setSelected(true);
                canSubmitHosp = false;
            }
        }
        // Province and city are both required, the county is not. A pick that stops at the
        // province leaves the city name empty and fails here: indexs {4} gives cityName "" and
        // shows the area error.
        String provinceName = mCreateBeiErHospRegistrationBean.getProvinceName();
        String cityName = mCreateBeiErHospRegistrationBean.getCityName();
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            tvHospRegisterEditCityError.setVisibility(View.VISIBLE);
            tvHospRegisterEditCityError.setText("请选择省市");
            linHospRegisterEditCityError.setSelected(true);
            canSubmitHosp = false;
        }
        String nowAddress = etHospRegisterEditCurrentAddress.mEditText.getText().toString().trim();
        // The typed address is written into the bean before the check, so the bean holds it even
        // when this pass fails.
        mCreateBeiErHospRegistrationBean.setNowAddress(nowAddress);
        if (TextUtils.isEmpty(nowAddress)) {
            etHospRegisterEditCurrentAddress.setTextError("请填写现住址");
            canSubmitHosp = false;
        }
        if (canSubmitHosp) {
            mABeiErHospRegisterPresenter.savePatInfo(mCreateBeiErHospRegistrationBean);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Loading hooks called by the presenter; they only forward to the base activity's loading
     * indicator.
     */
    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setHospRegisterPatInfoBean(HospRegisterPatInfoBean bean) {
        // A null record leaves the form and the bean unfilled, so the nation code stays empty and
        // native-place taps only show the nationality prompt.
        if (bean != null) {
            tvHospRegisterEditCardDd.setText(bean.getCardNo());
            tvHospRegisterEditOutPatientMedicalHistoryId.setText(bean.getBlhNo());
            tvHospRegisterEditMedicalRecordId.setText(bean.getBchNo());
            tvHospRegisterEditInpatientWard.setText(bean.getAppointRoom());
            // Deposit is shown with a yuan sign in front.
            tvHospRegisterEditPrice.setText("¥" + bean.getDeposit());
            tvHospRegisterEditName.setText(bean.getPatientName());
            tvHospRegisterEditSex.setText(DbDataTransformer.getGender(bean.getGender()));
            tvHospRegisterEditAge.setText(bean.getBirthday());
            tvHospRegisterEditNationality.setText(bean.getNationName());
            tvHospRegisterEditNation.setText(bean.getNationalityName());
            tvHospRegisterEditOccupation.setText(bean.getProfessionName());
            // Each field set here and then disabled is a read-only copy of the server record.
            etHospRegisterEditKindergarten.mEditText.setText(bean.getPatientWorkAddress());
            etHospRegisterEditKindergarten.mEditText.setEnabled(false);
            etHospRegisterEditBirthplace.mEditText.setText(bean.getBornAddress());
            etHospRegisterEditBirthplace.mEditText.setEnabled(false);
            etHospRegisterEditAccountAddress.mEditText.setText(bean.getRegisAddress());
            etHospRegisterEditAccountAddress.mEditText.setEnabled(false);
            // Native place is editable only when the record has none; the arrow icon marks the
            // field as tappable.
            if (!TextUtils.isEmpty(bean.getNativeName())) {
                tvHospRegisterEditNativePlace.setEnabled(false);
                tvHospRegisterEditNativePlace.setText(bean.getNativeName());
                imageHospRegisterEditNativePlace.setVisibility(View.GONE);
            } else {
                tvHospRegisterEditNativePlace.setEnabled(true);
                imageHospRegisterEditNativePlace.setVisibility(View.VISIBLE);
            }
            StringBuilder builder = new StringBuilder();
            // A missing part counts as empty, so this is empty only when all three parts are.
            builder.append(TextUtils.isEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName())
                    .append(TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName())
                    .append(TextUtils.isEmpty(bean.getCountyName()) ? "" : bean.getCountyName());
            // The area is editable only when all three name parts are empty; a record with only a
            // province name still shows that name locked.
            if (!TextUtils.isEmpty(builder.toString())) {
                tvHospRegisterEditCity.setText(builder.toString());
                imageHospRegisterEditCity.setVisibility(View.GONE);
                tvHospRegisterEditCity.setEnabled(false);
            } else {
                imageHospRegisterEditCity.setVisibility(View.VISIBLE);
                tvHospRegisterEditCity.setEnabled(true);
            }
            // Current address follows the same rule: locked when the record has one, typed by the
            // user otherwise.
            if (!TextUtils.isEmpty(bean.getNowAddress())) {
                etHospRegisterEditCurrentAddress.mEditText.setEnabled(false);
                etHospRegisterEditCurrentAddress.mEditText.setText(bean.getNowAddress());
            } else {
                etHospRegisterEditCurrentAddress.mEditText.setEnabled(true);
            }
            // Submit is offered when at least one of native place, area or current address is
            // missing; a complete record hides the button and leaves the page read-only.
            if (TextUtils.isEmpty(bean.getNativeName()) || TextUtils.isEmpty(builder.toString()) || TextUtils.isEmpty(bean.getNowAddress())) {
                tvHospRegisterEditConfirm.setVisibility(View.VISIBLE);
            } else {
                tvHospRegisterEditConfirm.setVisibility(View.GONE);
            }
            etHospRegisterEditContactsName.mEditText.setText(bean.getLinkPersonName());
            etHospRegisterEditContactsName.mEditText.setEnabled(false);
            etHospRegisterEditContactsPhone.mEditText.setText(bean.getLinkPersonPhone());
            etHospRegisterEditContactsPhone.mEditText.setEnabled(false);
            tvHospRegisterEditContactsRelationship.setText(bean.getLinkPersonRelationName());
            etHospRegisterEditFatherName.mEditText.setText(bean.getFatherName());
            etHospRegisterEditFatherName.mEditText.setEnabled(false);
            etHospRegisterEditFatherIdCard.mEditText.setText(bean.getFatherIdCard());
            etHospRegisterEditFatherIdCard.mEditText.setEnabled(false);
            etHospRegisterEditFatherPhone.mEditText.setText(bean.getFatherPhone());
            etHospRegisterEditFatherPhone.mEditText.setEnabled(false);
            etHospRegisterEditFatherCompany.mEditText.setText(bean.getFatherJobUnit());
            etHospRegisterEditFatherCompany.mEditText.setEnabled(false);
            etHospRegisterEditMotherName.mEditText.setText(bean.getMotherName());
            etHospRegisterEditMotherName.mEditText.setEnabled(false);
            etHospRegisterEditMotherIdCard.mEditText.setText(bean.getMotherIdCard());
            etHospRegisterEditMotherIdCard.mEditText.setEnabled(false);
            etHospRegisterEditMotherPhone.mEditText.setText(bean.getMotherPhone());
            etHospRegisterEditMotherPhone.mEditText.setEnabled(false);
            etHospRegisterEditMotherCompany.mEditText.setText(bean.getMotherJobUnit());
            etHospRegisterEditMotherCompany.mEditText.setEnabled(false);
            // Copies the record into the request bean so unchanged fields are sent back as
            // received; the nation code set here is what validateInfo and the native-place tap
            // test.
            mCreateBeiErHospRegistrationBean.setHospitalizationNum(bean.hospitalizationNum);
            mCreateBeiErHospRegistrationBean.setCardNo(bean.getCardNo());
            mCreateBeiErHospRegistrationBean.setBlhNo(bean.getBlhNo());
            mCreateBeiErHospRegistrationBean.setBchNo(bean.getBchNo());
            mCreateBeiErHospRegistrationBean.setPatientName(bean.getPatientName());
            mCreateBeiErHospRegistrationBean.setGender(bean.getGender());
            mCreateBeiErHospRegistrationBean.setBirthday(bean.getBirthday());
            mCreateBeiErHospRegistrationBean.setNationName(bean.getNationName());
            mCreateBeiErHospRegistrationBean.setNationCode(bean.getNationCode());
            mCreateBeiErHospRegistrationBean.setNationalityCode(bean.getNationalityCode());
            mCreateBeiErHospRegistrationBean.setProfession(bean.getProfession());
            mCreateBeiErHospRegistrationBean.setPatientWorkAddress(bean.getPatientWorkAddress());
            mCreateBeiErHospRegistrationBean.setNativeCode(bean.getNativeCode());
            mCreateBeiErHospRegistrationBean.setNativeName(bean.getNativeName());
            mCreateBeiErHospRegistrationBean.setBornAddress(bean.getBornAddress());
            mCreateBeiErHospRegistrationBean.setProvinceName(bean.getProvinceName());
            mCreateBeiErHospRegistrationBean.setCityName(bean.getCityName());
            mCreateBeiErHospRegistrationBean.setCountyName(bean.getCountyName());
            mCreateBeiErHospRegistrationBean.setNowAddress(bean.getNowAddress());
            mCreateBeiErHospRegistrationBean.setRegisAddress(bean.getRegisAddress());
            mCreateBeiErHospRegistrationBean.setFatherName(bean.getFatherName());
            mCreateBeiErHospRegistrationBean.setFatherIdCard(bean.getFatherIdCard());
            mCreateBeiErHospRegistrationBean.setFatherPhone(bean.getFatherPhone());
            mCreateBeiErHospRegistrationBean.setFatherJobUnit(bean.getFatherJobUnit());
            mCreateBeiErHospRegistrationBean.setMotherName(bean.getMotherName());
            mCreateBeiErHospRegistrationBean.setMotherIdCard(bean.getMotherIdCard());
            mCreateBeiErHospRegistrationBean.setMotherJobUnit(bean.getMotherJobUnit());
            mCreateBeiErHospRegistrationBean.setMotherPhone(bean.getMotherPhone());
            mCreateBeiErHospRegistrationBean.setLinkPersonRelation(bean.getLinkPersonRelation());
            mCreateBeiErHospRegistrationBean.setLinkPersonName(bean.getLinkPersonName());
            mCreateBeiErHospRegistrationBean.setLinkPersonPhone(bean.getLinkPersonPhone());
            // The contacts section is visible only when the contact relation value is 3.
            if (mCreateBeiErHospRegistrationBean.getLinkPersonRelation() == 3) {
                linContacts.setVisibility(View.VISIBLE);
            } else {
                linContacts.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBeiErAreas(BasicResponse<List<QiluArea>> areas) {
        if (areas != null) {
            // Appends the received areas and then builds the picker over this same list.
            qiluAreaList.addAll(areas.getData());
            initChooseAreaView();
        }
    }

    @Override
    public void setRegConstDataBean(RegConstDataBean bean) {
        if (bean != null) {
            // Each list is cleared before refilling, so a repeated response replaces the options
            // instead of adding to them.
            mEditNationalitys.clear();
            mEditNationalitys.addAll(bean.getNationality());
            mEditOccupations.clear();
            mEditOccupations.addAll(bean.getProfessType());
            mEditContactsRelationships.clear();
            mEditContactsRelationships.addAll(bean.getLinkPersonRelation());
            mEditNations.clear();
            mEditNations.addAll(bean.getNation());
            mEditNativeLists.clear();
            mEditNativeLists.addAll(bean.getNativeList());
        }
    }

    /**
     * 选择省市区Dialog
     */
    private void initChooseAreaView() {
        // Without areas no picker is built, and the area tap keeps being ignored.
        if (qiluAreaList == null || qiluAreaList.size() == 0) {
            return;
        }
        // The picker is given qiluAreaList, and the callback resolves names by indexing into it
        // level by level through childArea.
        areaPickerView = new AreaPickerView(this, R.style.Dialog, qiluAreaList);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... indexs) {
                // Kept so the next opening of the picker starts at this choice.
                selectedAreaIndices = indexs;
                // A new pick clears the area error that validateInfo may have shown.
                tvHospRegisterEditCityError.setVisibility(View.GONE);
                linHospRegisterEditCityError.setSelected(false);
                // Names are blanked first so a shallower pick does not keep a deeper level from an
                // earlier one.
                mCreateBeiErHospRegistrationBean.setProvinceName("");
                mCreateBeiErHospRegistrationBean.setCityName("");
                mCreateBeiErHospRegistrationBean.setCountyName("");
                // The index count tells how many levels were chosen. Example: indexs {2,0,5} sets
                // the province to area 2, the city to its child 0 and the county to that child's
                // child 5, and shows the three names joined with no separator.
                if (indexs.length == 3) {
                    mCreateBeiErHospRegistrationBean.setProvinceName(qiluAreaList.get(indexs[0]).name);
                    mCreateBeiErHospRegistrationBean.setCityName(qiluAreaList.get(indexs[0]).childArea.get(indexs[1]).name);
                    mCreateBeiErHospRegistrationBean.setCountyName(qiluAreaList.get(indexs[0]).childArea.get(indexs[1]).childArea.get(indexs[2]).name);
                    tvHospRegisterEditCity.setText(qiluAreaList.get(indexs[0]).name +
                            qiluAreaList.get(indexs[0]).childArea.get(indexs[1]).name +
                            qiluAreaList.get(indexs[0]).childArea.get(indexs[1]).childArea.get(indexs[2]).name);
                } else if (indexs.length == 2) {
                    mCreateBeiErHospRegistrationBean.setProvinceName(qiluAreaList.get(indexs[0]).name);
                    mCreateBeiErHospRegistrationBean.setCityName(qiluAreaList.get(indexs[0]).childArea.get(indexs[1]).name);
                    tvHospRegisterEditCity.setText(qiluAreaList.get(indexs[0]).name +
                            qiluAreaList.get(indexs[0]).childArea.get(indexs[1]).name);
                } else {
                    // Any other count is treated as a province-only pick using indexs[0]; city and
                    // county stay empty.
                    mCreateBeiErHospRegistrationBean.setProvinceName(qiluAreaList.get(indexs[0]).name);
                    tvHospRegisterEditCity.setText(mCreateBeiErHospRegistrationBean.getProvinceName());
                }
            }
        });
    }

    /**
     * 籍贯Dialog
     */
    private void initChooseNativeView(final List<HospSelectTypeInfo> nativeList) {
        // Built once with the list, cancel and title ids, shown from the bottom; later openings
        // reuse it.
        if (mEditNativeListCustomDialog == null) {
            mEditNativeListCustomDialog = new CustomDialog(this,
                    R.layout.view_select_reg_order_person,
                    new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title},
                    0, true, true, Gravity.BOTTOM);
        }
        // Shown only if not already visible, so a repeat tap does not show it twice.
        if (mEditNativeListCustomDialog != null && !mEditNativeListCustomDialog.isShowing()) {
            mEditNativeListCustomDialog.show();
        }
        if (mEditNativeListCustomDialog != null) {
            // The casts take index 0 as the list and index 2 as the title, matching the first and
            // third ids given when the dialog was built.
            MaxHeightRecyclerView middleView = (MaxHeightRecyclerView) mEditNativeListCustomDialog.getViews().get(0);
            TextView titleView = (TextView) mEditNativeListCustomDialog.getViews().get(2);
            titleView.setText("请选择籍贯");
            middleView.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is made on each opening over the same list, so the selection flags
            // carry over while the click listener is replaced.
            final HospSelectTypeAdapter hospSelectTypeAdapter = new HospSelectTypeAdapter(this, nativeList);
            middleView.setAdapter(hospSelectTypeAdapter);
            hospSelectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection: only the tapped item is flagged. Tapping position 1 of
                    // three items leaves the flags false, true, false.
                    for (int i = 0; i < nativeList.size(); i++) {
                        if (i == position) {
                            nativeList.get(i).setSelected(true);
                        } else {
                            nativeList.get(i).setSelected(false);
                        }
                    }
                    hospSelectTypeAdapter.notifyDataSetChanged();
                    // Picking also clears the native-place error shown by validateInfo.
                    tvHospRegisterEditNativePlace.setText(nativeList.get(position).getName());
                    tvHospRegisterEditNationPlaceError.setVisibility(View.GONE);
                    linHospRegisterEditNationPlaceError.setSelected(false);
                    // Both the code and the name go into the bean, replacing what the record
                    // supplied.
                    mCreateBeiErHospRegistrationBean.setNativeCode(nativeList.get(position).getCode());
                    mCreateBeiErHospRegistrationBean.setNativeName(nativeList.get(position).getName());
                    mEditNativeListCustomDialog.dismiss();
                }
            });
            // Only the cancel icon closes the dialog here; taps on the other registered views are
            // ignored by this listener.
            mEditNativeListCustomDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    if (view.getId() == R.id.imv_cancel) {
                        mEditNativeListCustomDialog.dismiss();
                    }
                }
            });
        }
    }
}
