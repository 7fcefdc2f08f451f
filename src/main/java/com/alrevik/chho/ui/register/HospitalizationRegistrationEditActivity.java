/*
 * Shows an editable inpatient registration form for one patient card: it prefills the form from
 * the loaded record, lets the user pick coded values from bottom dialogs and an area picker, then
 * validates everything and submits it. The card number from the launching intent goes to the
 * presenter. Its results arrive through the view methods that fill the header, the input fields,
 * the option lists and the area tree. One CreateBeiErHospRegistrationBean holds the request state:
 * prefill writes it, each picker writes its code and name into it, and validateInfo copies the
 * typed text into it. Only a validation pass with no failed check hands it to savePatInfo. Picking
 * a nationality clears native place and ethnic group, and the nationality code decides which
 * ethnic group codes are accepted and whether native place is required.
 */
package com.alrevik.chho.ui.register;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.alrevik.chho.utils.VerifyUtils;
import com.alrevik.chho.views.CommonEditTextView;
import com.alrevik.chho.views.MaxHeightRecyclerView;
import com.alrevik.chho.views.chooseArea.AreaPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IBeiErHospRegisterView so the presenter can toggle the loading indicator, deliver the
 * patient record, area tree and option lists, and get this screen back as an Activity through
 * getActivity.
 */
public class HospitalizationRegistrationEditActivity extends ClientBaseActivity implements IBeiErHospRegisterView {

    @Override
    protected int initLayout() {
        return R.layout.activity_hospitalization_registration_edit;
    }

    /**
     * Read-only header values. setHospRegisterPatInfoBean fills them from the loaded record, and
     * validateInfo never reads them back.
     */
    @BindView(R.id.tv_hosp_register_edit_medical_record_id)
    TextView tvHospRegisterEditMedicalRecordId;  /* 病历号 */
    @BindView(R.id.tv_hosp_register_edit_out_patient_medical_history_id)
    TextView tvHospRegisterEditOutPatientMedicalHistoryId;  /* 门诊病历号-病历档案号*/
    @BindView(R.id.tv_hosp_register_edit_card_dd)
    TextView tvHospRegisterEditCardDd;  /* 就诊卡号 */
    @BindView(R.id.tv_hosp_register_edit_inpatient_ward)
    TextView tvHospRegisterEditInpatientWard;  /* 住院病区 */
    @BindView(R.id.tv_hosp_register_edit_price)
    TextView tvHospRegisterEditPrice;  /* 押金总额 */
    /**
     * Filled with the text for the key bch_hosp_unregistered in initView; it keeps its layout text
     * if that lookup fails.
     */
    @BindView(R.id.tv_hosp_register_tips)
    TextView tvHospRegisterTips;  /* 提示 */

    /**
     * Name, sex and birth date are only displayed. The nationality, native place, ethnic group and
     * occupation views below are also rewritten by the pickers, and validateInfo checks their text
     * for emptiness.
     */
    @BindView(R.id.tv_hosp_register_edit_name)
    TextView tvHospRegisterEditName;  /* 姓名 */
    @BindView(R.id.tv_hosp_register_edit_sex)
    TextView tvHospRegisterEditSex;  /* 性别 */
    @BindView(R.id.tv_hosp_register_edit_age)
    TextView tvHospRegisterEditAge;  /* 出生日期 */
    @BindView(R.id.tv_hosp_register_edit_nationality)
    TextView tvHospRegisterEditNationality;  /* 国籍 */
    @BindView(R.id.tv_hosp_register_edit_native_place)
    TextView tvHospRegisterEditNativePlace;  /* 籍贯 */
    @BindView(R.id.tv_hosp_register_edit_nation)
    TextView tvHospRegisterEditNation;  /* 民族 */
    @BindView(R.id.tv_hosp_register_edit_occupation)
    TextView tvHospRegisterEditOccupation;  /* 职业 */
    /**
     * Its trimmed text is stored as patientWorkAddress on every submit attempt. It becomes
     * required only while the bean's profession equals 2.
     */
    @BindView(R.id.et_hosp_register_edit_kindergarten)
    CommonEditTextView etHospRegisterEditKindergarten;  /* 学校名称 */
    @BindView(R.id.et_hosp_register_edit_birthplace)
    CommonEditTextView etHospRegisterEditBirthplace;  /* 出生地 */
    @BindView(R.id.et_hosp_register_edit_account_address)
    CommonEditTextView etHospRegisterEditAccountAddress;  /* 户口地址 */
    /**
     * Set either by the prefill concatenation or by the area picker callback. validateInfo checks
     * the bean's province and city names, not this text.
     */
    @BindView(R.id.tv_hosp_register_edit_city)
    TextView tvHospRegisterEditCity; /* 所在城市：省市区 */
    @BindView(R.id.et_hosp_register_edit_current_address)
    CommonEditTextView etHospRegisterEditCurrentAddress;  /* 现居住地址 */
    /**
     * validateInfo requires this text to be non-empty. Which parent or contact fields are then
     * required depends on the bean's linkPersonRelation value, not on this text.
     */
    @BindView(R.id.tv_hosp_register_edit_contacts_relationship)
    TextView tvHospRegisterEditContactsRelationship;  /* 联系人与患儿关系 */
    /**
     * This field and the phone field below sit inside linContacts. Choosing any relationship other
     * than 3 hides that block and empties both fields.
     */
    @BindView(R.id.et_hosp_register_edit_contacts_name)  /* 联系人姓名 */
    CommonEditTextView etHospRegisterEditContactsName;
    @BindView(R.id.et_hosp_register_edit_contacts_phone)  /* 联系人手机 */
    CommonEditTextView etHospRegisterEditContactsPhone;

    /**
     * The father and mother fields are always copied into the bean on submit. Their required
     * checks apply only when linkPersonRelation is 1 (father fields) or 2 (mother fields).
     */
    @BindView(R.id.et_hosp_register_edit_father_name)
    CommonEditTextView etHospRegisterEditFatherName;  /* 父亲姓名 */
    @BindView(R.id.et_hosp_register_edit_father_id_card)
    CommonEditTextView etHospRegisterEditFatherIdCard;  /* 父亲证件号码 */
    @BindView(R.id.et_hosp_register_edit_father_phone)
    CommonEditTextView etHospRegisterEditFatherPhone;  /* 父亲手机号 */
    @BindView(R.id.et_hosp_register_edit_father_company)
    CommonEditTextView etHospRegisterEditFatherCompany;  /* 父亲工作单位 */
    @BindView(R.id.et_hosp_register_edit_mother_name)
    CommonEditTextView etHospRegisterEditMotherName;  /* 母亲姓名 */
    @BindView(R.id.et_hosp_register_edit_mother_id_card)
    CommonEditTextView etHospRegisterEditMotherIdCard;  /* 母亲证件号码 */
    @BindView(R.id.et_hosp_register_edit_mother_phone)
    CommonEditTextView etHospRegisterEditMotherPhone;  /* 母亲手机号 */
    @BindView(R.id.et_hosp_register_edit_mother_company)
    CommonEditTextView etHospRegisterEditMotherCompany;  /* 母亲工作单位 */

    /**
     * Shown only when the bch_hosp_notice text arrives non-empty; otherwise hidden.
     */
    @BindView(R.id.tv_hosp_register_not)
    TextView tvHospRegisterNot;
    /**
     * Tapping it runs validateInfo, which submits only when every check passes.
     */
    @BindView(R.id.tv_hosp_register_edit_confirm)
    TextView tvHospRegisterEditConfirm; /* 底部提交按钮 */


    /**
     * 国籍
     */
    @BindView(R.id.tv_hosp_register_edit_nationality_error)
    TextView tvHospRegisterEditNationalityError;
    /**
     * Each picker row pairs an error TextView with a clickable LinearLayout. A failed check shows
     * the message and marks the row selected, and a successful pick hides the message and clears
     * the selected state.
     */
    @BindView(R.id.lin_hosp_register_edit_nationality_error)
    LinearLayout linHospRegisterEditNationalityError;
    /**
     * Dialog titled 请选择民族, built on first use by initChooseNationalityView and reused afterwards.
     * setMyNationality dismisses it after a pick is accepted.
     */
    private CustomDialog mEditNationalityCustomDialog;

    /**
     * 籍贯
     */
    @BindView(R.id.tv_hosp_register_edit_native_place_error)
    TextView tvHospRegisterEditNationPlaceError;
    @BindView(R.id.lin_hosp_register_edit_native_place_error)
    LinearLayout linHospRegisterEditNationPlaceError;
    /**
     * Native place dialog, built on first use by initChooseNativeView and reused on later
     * openings.
     */
    private CustomDialog mEditNativeListCustomDialog;


    /**
     * 民族
     */
    @BindView(R.id.tv_hosp_register_edit_nation_error)
    TextView tvHospRegisterEditNationError;
    @BindView(R.id.lin_hosp_register_edit_nation_error)
    LinearLayout linHospRegisterEditNationError;
    /**
     * Dialog titled 请选择国籍, built on first use by initChooseNationView. Its item handler resets
     * native place and ethnic group.
     */
    private CustomDialog mEditNationCustomDialog;

    /**
     * 职业
     */
    @BindView(R.id.tv_hosp_register_edit_occupation_error)
    TextView tvHospRegisterEditOccupationError;
    @BindView(R.id.lin_hosp_register_edit_occupation_error)
    LinearLayout linHospRegisterEditOccupationError;
    /**
     * Occupation dialog, built on first use by initEditOccupationView and reused afterwards.
     */
    private CustomDialog mEditOccupationCustomDialog;

    /**
     * 所在城市
     */
    @BindView(R.id.tv_hosp_register_edit_city_error)
    TextView tvHospRegisterEditCityError;
    /**
     * The city row has no dialog of its own; tapping it shows areaPickerView.
     */
    @BindView(R.id.lin_hosp_register_edit_city_error)
    LinearLayout linHospRegisterEditCityError;

    /**
     * 与孩子关系
     */
    @BindView(R.id.tv_hosp_register_edit_contacts_relationship_error)
    TextView tvHospRegisterEditContactsRelationshipError;
    @BindView(R.id.lin_hosp_register_edit_contacts_relationship_error)
    LinearLayout linHospRegisterEditContactsRelationshipError;
    /**
     * Relationship dialog, built on first use by initEditContactsRelationshipView and reused
     * afterwards.
     */
    private CustomDialog mEditContactsRelationshipDialog;

    /**
     * Visible only while linkPersonRelation equals 3, both after prefill and after a relationship
     * pick.
     */
    @BindView(R.id.lin_contacts)
    LinearLayout linContacts;


    /**
     * Option list for the 国籍 dialog. Its selected flags persist between openings because each new
     * adapter wraps this same list object.
     */
    private List<HospSelectTypeInfo> mEditNations = new ArrayList<>();
    /**
     * Stays null until setBeiErAreas delivers a non-empty tree. That is why every use checks
     * qiluAreaList for emptiness first.
     */
    private AreaPickerView areaPickerView;
    /**
     * Root of the area tree. Picker indices address it as
     * qiluAreaList[i].childArea[j].childArea[k].
     */
    List<QiluArea> qiluAreaList = new ArrayList<>();
    /**
     * Index path of the last area pick, handed back to setSelect so the picker reopens on it. It
     * is null before the first pick.
     */
    private int[] selectedIndexes;

    private ABeiErHospRegisterPresenter mABeiErHospRegisterPresenter;

    /**
     * Request object shared by prefill, the pickers and validateInfo, and finally sent by
     * savePatInfo. It is never replaced, only mutated.
     */
    private CreateBeiErHospRegistrationBean mCreateBeiErHospRegistrationBean = new CreateBeiErHospRegistrationBean();

    /**
     * Option lists for the other dialogs. setRegConstDataBean clears and refills them in place, so
     * adapters built on them always see the current items.
     */
    private List<HospSelectTypeInfo> mEditNativeLists = new ArrayList<>();
    private List<HospSelectTypeInfo> mEditNationalitys = new ArrayList<>();
    private List<HospSelectTypeInfo> mEditOccupations = new ArrayList<>();
    private List<HospSelectTypeInfo> mEditContactsRelationships = new ArrayList<>();

    /**
     * Card number taken from the launching intent and passed unchanged to loadPatInfo; it is null
     * if the extra is absent.
     */
    private String cardNo;
    /**
     * Reset to true at the start of each validateInfo pass and set to false by any failed check,
     * so one pass reports every problem at once.
     */
    boolean canSubmitHosp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // savedInstanceState is passed through so the presenter's onCreate receives it as well.
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        cardNo = this.getIntent().getStringExtra("cardNo");   //  跳转本页时带来的参数
        //初始化提示
        DefineStringHelper.getInstance().loadDefineString(this, "bch_hosp_unregistered", new DefineStringHelper.OnDefineStringCallback() {
            // Only the text is used; syncText is ignored. onError leaves the tips view unchanged.
            @Override
            public void onSuccess(boolean syncText, String text) {
                tvHospRegisterTips.setText(text);
            }

            @Override
            public void onError(String errorText) {
            }
        });
        DefineStringHelper.getInstance().loadDefineString(this, "bch_hosp_notice", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean syncText, String text) {
                // An empty notice hides the view entirely rather than leaving a blank gap.
                if (!TextUtils.isEmpty(text)) {
                    tvHospRegisterNot.setVisibility(View.VISIBLE);
                    tvHospRegisterNot.setText(text);
                } else {
                    tvHospRegisterNot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorText) {
            }
        });

        // The presenter is attached to this view and created before any load is requested, so the
        // load requests below already have a view to report to.
        mABeiErHospRegisterPresenter = new BeiErHospRegisterPresenterImpl();
        mABeiErHospRegisterPresenter.attach(this);
        mABeiErHospRegisterPresenter.onCreate(savedInstanceState);
        // The patient record for cardNo comes back through setHospRegisterPatInfoBean, which
        // prefills both the form and the bean.
        mABeiErHospRegisterPresenter.loadPatInfo(cardNo);
        // The area tree comes back through setBeiErAreas, which builds the picker; the option
        // lists come back through setRegConstDataBean.
        mABeiErHospRegisterPresenter.getBeiErAreas();
        mABeiErHospRegisterPresenter.getRegConstData();

        // The raw value 3 is Android's InputType.TYPE_CLASS_PHONE, so the three phone fields bring
        // up a phone keypad.
        etHospRegisterEditMotherPhone.mEditText.setInputType(3);
        etHospRegisterEditFatherPhone.mEditText.setInputType(3);
        etHospRegisterEditContactsPhone.mEditText.setInputType(3);

    }

    /**
     * The row ids map across: lin_hosp_register_edit_nation_error opens the 民族 dialog
     * (initChooseNationalityView over mEditNationalitys), and
     * lin_hosp_register_edit_nationality_error opens the 国籍 dialog (initChooseNationView over
     * mEditNations).
     */
    @OnClick({R.id.tv_hosp_register_edit_confirm, R.id.lin_hosp_register_edit_nation_error, R.id.lin_hosp_register_edit_occupation_error, R.id.lin_hosp_register_edit_city_error
            , R.id.lin_hosp_register_edit_contacts_relationship_error, R.id.lin_hosp_register_edit_nationality_error, R.id.lin_hosp_register_edit_native_place_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hosp_register_edit_confirm:
                /* 校验参数，参数合规后提交 */
                validateInfo();
                break;
            case R.id.lin_hosp_register_edit_city_error:
                // This guard also ensures that areaPickerView exists, because initChooseAreaView
                // only builds it when the tree is non-empty.
                if (qiluAreaList == null || qiluAreaList.size() == 0) {
                    return;
                }
                // Restores the previous pick. Before any pick, selectedIndexes is still null.
                areaPickerView.setSelect(selectedIndexes);
                areaPickerView.show();
                break;
            case R.id.lin_hosp_register_edit_contacts_relationship_error:
                // Opens even if the relationship list has not loaded yet, in which case the dialog
                // shows no items.
                initEditContactsRelationshipView(mEditContactsRelationships);
                break;
            case R.id.lin_hosp_register_edit_nation_error:
                // The ethnic group codes accepted in that dialog depend on nationCode, so a
                // nationality must be chosen first.
                if (!TextUtils.isEmpty(mCreateBeiErHospRegistrationBean.getNationCode())) {
                    initChooseNationalityView(mEditNationalitys);
                } else {
                    ToastUtils.show("请选择国籍");
                }

                break;
            case R.id.lin_hosp_register_edit_occupation_error:
                initEditOccupationView(mEditOccupations);
                break;
            case R.id.lin_hosp_register_edit_nationality_error:
                // With no 国籍 options loaded yet, the tap does nothing and shows no message.
                if (mEditNations.size() > 0) {
                    initChooseNationView(mEditNations);
                }
                break;
            case R.id.lin_hosp_register_edit_native_place_error:
                // Native place also needs a nationality first, and the dialog opens only once its
                // option list is non-empty.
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
     * 校验输入，按联系人与患儿关系校验父亲、母亲或其他联系人信息，通过后提交
     */
    private void validateInfo() {
        canSubmitHosp = true;

        // Checks the displayed text, which comes from prefill or from the 国籍 dialog.
        if (TextUtils.isEmpty(tvHospRegisterEditNationality.getText().toString().trim())) {
            tvHospRegisterEditNationalityError.setVisibility(View.VISIBLE);
            tvHospRegisterEditNationalityError.setText("请选择国籍");
            linHospRegisterEditNationalityError.setSelected(true);
            canSubmitHosp = false;
        }
        // Native place is required only for these three nationCode values. Any other code,
        // including an empty one, skips the check.
        if ("156".equals(mCreateBeiErHospRegistrationBean.getNationCode())
                || "344".equals(mCreateBeiErHospRegistrationBean.getNationCode())
                || "446".equals(mCreateBeiErHospRegistrationBean.getNationCode())) {

            if (TextUtils.isEmpty(tvHospRegisterEditNativePlace.getText().toString().trim())) {
                tvHospRegisterEditNationPlaceError.setVisibility(View.VISIBLE);
                tvHospRegisterEditNationPlaceError.setText("请选择籍贯");
                linHospRegisterEditNationPlaceError.setSelected(true);
                canSubmitHosp = false;
            }
        }

        // The ethnic group text is emptied whenever the nationality changes, so changing
        // nationality forces a new pick here.
        if (TextUtils.isEmpty(tvHospRegisterEditNation.getText().toString().trim())) {
            tvHospRegisterEditNationError.setVisibility(View.VISIBLE);
            tvHospRegisterEditNationError.setText("请选择民族");
            linHospRegisterEditNationError.setSelected(true);
            canSubmitHosp = false;
        }
        if (TextUtils.isEmpty(tvHospRegisterEditOccupation.getText().toString().trim())) {
            tvHospRegisterEditOccupationError.setVisibility(View.VISIBLE);
            tvHospRegisterEditOccupationError.setText("请选择职业");
            linHospRegisterEditOccupationError.setSelected(true);
            canSubmitHosp = false;
        }

        /* 本人信息 */
        String myKinder = etHospRegisterEditKindergarten.mEditText.getText().toString().trim();
        // Each typed value is written into the bean before it is checked, so the bean holds the
        // latest input even when submission is blocked.
        mCreateBeiErHospRegistrationBean.setPatientWorkAddress(myKinder);
        // For example, profession 2 with an empty school field shows 请填写学校信息. Any other profession
        // clears that error, which covers switching away from 2 after a failed attempt.
        if (mCreateBeiErHospRegistrationBean.getProfession() == 2) {
            if (TextUtils.isEmpty(myKinder)) {
                etHospRegisterEditKindergarten.setTextError("请填写学校信息");
                canSubmitHosp = false;
            }
        } else {
            etHospRegisterEditKindergarten.setTextError("");
        }

        String myBorn = etHospRegisterEditBirthplace.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setBornAddress(myBorn);
        if (TextUtils.isEmpty(myBorn)) {
            etHospRegisterEditBirthplace.setTextError("请填写出生地");
            canSubmitHosp = false;
        }

        String myRegisAddress = etHospRegisterEditAccountAddress.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setRegisAddress(myRegisAddress);
        if (TextUtils.isEmpty(myRegisAddress)) {
            etHospRegisterEditAccountAddress.setTextError("请填写户口地址");
            canSubmitHosp = false;
        }

        // Relies on the names set by prefill or by the area callback. A picker result of length 1
        // sets only the province, so cityName stays "" and 请选择省市 is shown.
        String provinceName = mCreateBeiErHospRegistrationBean.getProvinceName();
        String cityName = mCreateBeiErHospRegistrationBean.getCityName();

        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            tvHospRegisterEditCityError.setVisibility(View.VISIBLE);
            tvHospRegisterEditCityError.setText("请选择省市");
            linHospRegisterEditCityError.setSelected(true);
            canSubmitHosp = false;
        }

        String myNowAddress = etHospRegisterEditCurrentAddress.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setNowAddress(myNowAddress);
        if (TextUtils.isEmpty(myNowAddress)) {
            etHospRegisterEditCurrentAddress.setTextError("请填写现住址");
            canSubmitHosp = false;
        }

        // This checks that some relationship was shown; the numeric linkPersonRelation below picks
        // which fields become mandatory.
        if (TextUtils.isEmpty(tvHospRegisterEditContactsRelationship.getText().toString().trim())) {
            tvHospRegisterEditContactsRelationshipError.setVisibility(View.VISIBLE);
            tvHospRegisterEditContactsRelationshipError.setText("请选择联系人与患儿关系");
            linHospRegisterEditContactsRelationshipError.setSelected(true);
            canSubmitHosp = false;
        }

        /* 父亲信息 */
        String fatherName = etHospRegisterEditFatherName.mEditText.getText().toString().trim();
        // All parent and contact values are copied whatever the relationship is; only their
        // required checks depend on it.
        mCreateBeiErHospRegistrationBean.setFatherName(fatherName);
        String fatherIdCard = etHospRegisterEditFatherIdCard.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setFatherIdCard(fatherIdCard);
        String fatherPhone = etHospRegisterEditFatherPhone.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setFatherPhone(fatherPhone);
        String fatherCompany = etHospRegisterEditFatherCompany.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setFatherJobUnit(fatherCompany);
        /* 母亲信息 */
        String motherName = etHospRegisterEditMotherName.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setMotherName(motherName);
        String motherIdCard = etHospRegisterEditMotherIdCard.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setMotherIdCard(motherIdCard);
        String motherPhone = etHospRegisterEditMotherPhone.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setMotherPhone(motherPhone);
        String motherCompany = etHospRegisterEditMotherCompany.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setMotherJobUnit(motherCompany);
        /* 联系人信息 */
        String linkName = etHospRegisterEditContactsName.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setLinkPersonName(linkName);
        String linkPhone = etHospRegisterEditContactsPhone.mEditText.getText().toString().trim();
        mCreateBeiErHospRegistrationBean.setLinkPersonPhone(linkPhone);

        /* 关系-父 */
        if (mCreateBeiErHospRegistrationBean.getLinkPersonRelation() == 1) {
            // For relation 1, the father's name, ID card and phone are required, while the
            // father's company stays optional.
            if (TextUtils.isEmpty(fatherName)) {
                etHospRegisterEditFatherName.setTextError("请填写父亲姓名");
                canSubmitHosp = false;
            }
            if (TextUtils.isEmpty(fatherIdCard)) {
                etHospRegisterEditFatherIdCard.setTextError("请填写父亲身份证");
                canSubmitHosp = false;
            }
            if (TextUtils.isEmpty(fatherPhone)) {
                etHospRegisterEditFatherPhone.setTextError("请填写父亲手机号");
                canSubmitHosp = false;
            }
            // A non-empty phone must be exactly 11 characters and pass VerifyUtils.isMobileNum;
            // "12345" fails on length alone. An exception from the check is only printed and does
            // not block submission.
            try {
                if (!TextUtils.isEmpty(fatherPhone)) {
                    if (fatherPhone.length() != 11
                            || !VerifyUtils.isMobileNum(fatherPhone)) {
                        etHospRegisterEditFatherPhone.setTextError("请填写正确的联系人电话");
                        canSubmitHosp = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (mCreateBeiErHospRegistrationBean.getLinkPersonRelation() == 2) { /* 关系-母 */
            // Relation 2 applies the same rules to the mother's name, ID card and phone.
            if (TextUtils.isEmpty(motherName)) {
                etHospRegisterEditMotherName.setTextError("请填写母亲姓名");
                canSubmitHosp = false;
            }
            if (TextUtils.isEmpty(motherIdCard)) {
                etHospRegisterEditMotherIdCard.setTextError("请填写母亲身份证");
                canSubmitHosp = false;
            }
            if (TextUtils.isEmpty(motherPhone)) {
                etHospRegisterEditMotherPhone.setTextError("请填写母亲手机号");
                canSubmitHosp = false;
            }
            try {
                if (!TextUtils.isEmpty(motherPhone)) {
                    if (motherPhone.length() != 11
                            || !VerifyUtils.isMobileNum(motherPhone)) {
                        etHospRegisterEditMotherPhone.setTextError("请填写正确的联系人电话");
                        canSubmitHosp = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mCreateBeiErHospRegistrationBean.getLinkPersonRelation() == 3) { /* 关系-其他联系人 */
            // Relation 3 requires the separate contact's name and phone. Any other value, such as
            // 0 before a pick, adds no parent or contact checks.
            if (TextUtils.isEmpty(linkName)) {
                etHospRegisterEditContactsName.setTextError("请填写联系人姓名");
                canSubmitHosp = false;
            }
            if (TextUtils.isEmpty(linkPhone)) {
                etHospRegisterEditContactsPhone.setTextError("请填写联系人手机号");
                canSubmitHosp = false;
            }
            try {
                if (!TextUtils.isEmpty(linkPhone)) {
                    if (linkPhone.length() != 11
                            || !VerifyUtils.isMobileNum(linkPhone)) {
                        etHospRegisterEditContactsPhone.setTextError("请填写正确的联系人电话");
                        canSubmitHosp = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If any check failed, the messages stay on screen and nothing is sent; the next tap
        // re-runs every check from the start.
        if (canSubmitHosp) {
            mABeiErHospRegisterPresenter.savePatInfo(mCreateBeiErHospRegistrationBean);
        }
    }

    @Override
    public void onStartLoading() {
        // Both loading hooks delegate to the base activity's shared indicator.
        showBaseLoading();

    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * 设置患者信息
     */
    @Override
    public void setHospRegisterPatInfoBean(HospRegisterPatInfoBean bean) {
        // A null record is ignored, which leaves the form and the bean at their defaults.
        if (bean != null) {
            // hospitalizationNum is read as a field, not through a getter, and is only copied into
            // the bean, never displayed.
            mCreateBeiErHospRegistrationBean.setHospitalizationNum(bean.hospitalizationNum);

            tvHospRegisterEditCardDd.setText(bean.getCardNo());
            tvHospRegisterEditOutPatientMedicalHistoryId.setText(bean.getBlhNo());
            tvHospRegisterEditMedicalRecordId.setText(bean.getBchNo());
            tvHospRegisterEditInpatientWard.setText(bean.getAppointRoom());
            // The deposit is shown with a ¥ prefix by plain string concatenation, without number
            // formatting.
            tvHospRegisterEditPrice.setText("¥" + bean.getDeposit());
            tvHospRegisterEditName.setText(bean.getPatientName());
            // The stored gender value is turned into display text by DbDataTransformer.getGender.
            tvHospRegisterEditSex.setText(DbDataTransformer.getGender(bean.getGender()));
            tvHospRegisterEditAge.setText(bean.getBirthday());
            // The nationality view shows nationName (matching nationCode), while the ethnic group
            // view shows nationalityName (matching nationalityCode).
            tvHospRegisterEditNationality.setText(bean.getNationName());
            tvHospRegisterEditNativePlace.setText(bean.getNativeName());
            tvHospRegisterEditNation.setText(bean.getNationalityName());
            tvHospRegisterEditOccupation.setText(bean.getProfessionName());
            // The school field is prefilled from patientWorkAddress, the same bean field
            // validateInfo writes it back to.
            etHospRegisterEditKindergarten.mEditText.setText(bean.getPatientWorkAddress());

            etHospRegisterEditBirthplace.mEditText.setText(bean.getBornAddress());
            etHospRegisterEditAccountAddress.mEditText.setText(bean.getRegisAddress());
            // Province, city and county names are joined with no separator; for example, "A省" +
            // "B市" + "C区" shows as "A省B市C区". A missing part shows as empty.
            tvHospRegisterEditCity.setText((TextUtils.isEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName())
                    + (TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName())
                    + (TextUtils.isEmpty(bean.getCountyName()) ? "" : bean.getCountyName()));
            etHospRegisterEditCurrentAddress.mEditText.setText(bean.getNowAddress());

            etHospRegisterEditContactsName.mEditText.setText(bean.getLinkPersonName());
            etHospRegisterEditContactsPhone.mEditText.setText(bean.getLinkPersonPhone());
            tvHospRegisterEditContactsRelationship.setText(bean.getLinkPersonRelationName());

            etHospRegisterEditFatherName.mEditText.setText(bean.getFatherName());
            etHospRegisterEditFatherIdCard.mEditText.setText(bean.getFatherIdCard());
            etHospRegisterEditFatherPhone.mEditText.setText(bean.getFatherPhone());
            etHospRegisterEditFatherCompany.mEditText.setText(bean.getFatherJobUnit());

            etHospRegisterEditMotherName.mEditText.setText(bean.getMotherName());
            etHospRegisterEditMotherIdCard.mEditText.setText(bean.getMotherIdCard());
            etHospRegisterEditMotherPhone.mEditText.setText(bean.getMotherPhone());
            etHospRegisterEditMotherCompany.mEditText.setText(bean.getMotherJobUnit());

            // The bean mirrors the loaded record, so a submit with no edits resends the loaded
            // values. The codes copied here are what the pickers and validateInfo compare against.
            mCreateBeiErHospRegistrationBean.setCardNo(bean.getCardNo());
            mCreateBeiErHospRegistrationBean.setBlhNo(bean.getBlhNo());
            mCreateBeiErHospRegistrationBean.setBchNo(bean.getBchNo());

            mCreateBeiErHospRegistrationBean.setPatientName(bean.getPatientName());
            mCreateBeiErHospRegistrationBean.setGender(bean.getGender());
            mCreateBeiErHospRegistrationBean.setBirthday(bean.getBirthday());
            mCreateBeiErHospRegistrationBean.setNationName(bean.getNationName());
            // The loaded nationCode immediately decides whether native place is required and
            // whether the ethnic group dialog may open.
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
            mCreateBeiErHospRegistrationBean.setFatherJobUnit(bean.getFatherJobUnit());
            mCreateBeiErHospRegistrationBean.setFatherPhone(bean.getFatherPhone());

            mCreateBeiErHospRegistrationBean.setMotherName(bean.getMotherName());
            mCreateBeiErHospRegistrationBean.setMotherIdCard(bean.getMotherIdCard());
            mCreateBeiErHospRegistrationBean.setMotherJobUnit(bean.getMotherJobUnit());
            mCreateBeiErHospRegistrationBean.setMotherPhone(bean.getMotherPhone());

            mCreateBeiErHospRegistrationBean.setLinkPersonRelation(bean.getLinkPersonRelation());
            mCreateBeiErHospRegistrationBean.setLinkPersonName(bean.getLinkPersonName());
            mCreateBeiErHospRegistrationBean.setLinkPersonPhone(bean.getLinkPersonPhone());

            // Relation 3 shows the separate contact block; any other value hides it but keeps the
            // prefilled text in its fields.
            if (mCreateBeiErHospRegistrationBean.getLinkPersonRelation() == 3) {
                linContacts.setVisibility(View.VISIBLE);
            } else {
                linContacts.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBeiErAreas(BasicResponse<List<QiluArea>> BasicResponse) {
        // A null response is ignored. Areas are appended to qiluAreaList rather than replacing it,
        // and then the picker is built over the list.
        if (BasicResponse != null) {
            qiluAreaList.addAll(BasicResponse.getData());
            initChooseAreaView();
        }
    }

    /**
     * 国籍 民族 籍贯 职业 联系人关系 选项数据
     *
     * @param RegConstDataBean
     */
    @Override
    public void setRegConstDataBean(RegConstDataBean RegConstDataBean) {
        // A null bean leaves the existing options untouched. Each list is cleared and refilled in
        // place so adapters that wrap these lists stay valid.
        if (RegConstDataBean != null) {
            mEditNationalitys.clear();
            mEditNationalitys.addAll(RegConstDataBean.getNationality());

            mEditOccupations.clear();
            mEditOccupations.addAll(RegConstDataBean.getProfessType());

            mEditContactsRelationships.clear();
            mEditContactsRelationships.addAll(RegConstDataBean.getLinkPersonRelation());

            mEditNations.clear();
            mEditNations.addAll(RegConstDataBean.getNation()); //国籍

            mEditNativeLists.clear();
            mEditNativeLists.addAll(RegConstDataBean.getNativeList());/* 籍贯 */

        }
    }

    /**
     * Shows the 国籍 dialog. Every opening builds a new adapter over the same list and re-registers
     * both listeners on the reused dialog.
     */
    private void initChooseNationView(List<HospSelectTypeInfo> nationalityList) {
        if (mEditNationCustomDialog == null) {
            mEditNationCustomDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        }
        if (mEditNationCustomDialog != null) {
            // show is skipped when the dialog is already visible, but the list content is still
            // rebound below.
            if (!mEditNationCustomDialog.isShowing()) {
                mEditNationCustomDialog.show();
            }
        }
        if (mEditNationCustomDialog != null) {
            // The casts assume getViews() returns the views in the order of the id array passed at
            // construction: list at index 0, title at index 2.
            MaxHeightRecyclerView rcvRegOrderPerson = (MaxHeightRecyclerView) mEditNationCustomDialog.getViews().get(0);
            TextView tvChooseTitle = (TextView) mEditNationCustomDialog.getViews().get(2);
            tvChooseTitle.setText("请选择国籍");
            rcvRegOrderPerson.setLayoutManager(new LinearLayoutManager(this));
            HospSelectTypeAdapter hospSelectTypeAdapter = new HospSelectTypeAdapter(this, nationalityList);
            rcvRegOrderPerson.setAdapter(hospSelectTypeAdapter);

            hospSelectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Keeps exactly one item selected. For example, picking position 2 of 4 leaves
                    // the flags false, false, true, false.
                    for (int i = 0; i < nationalityList.size(); i++) {
                        if (i == position) {
                            nationalityList.get(i).setSelected(true);
                        } else {
                            nationalityList.get(i).setSelected(false);
                        }
                    }
                    hospSelectTypeAdapter.notifyDataSetChanged();
                    tvHospRegisterEditNationality.setText(nationalityList.get(position).getName());
                    tvHospRegisterEditNationalityError.setVisibility(View.GONE);
                    linHospRegisterEditNationalityError.setSelected(false);

                    // Stores both code and name; the code drives the native place and ethnic group
                    // rules.
                    mCreateBeiErHospRegistrationBean.setNationCode(nationalityList.get(position).getCode());
                    mCreateBeiErHospRegistrationBean.setNationName(nationalityList.get(position).getName());

                    // Disabling the native place row for other codes stops it from responding to
                    // taps.
                    if ("156".equals(mCreateBeiErHospRegistrationBean.getNationCode())
                            || "344".equals(mCreateBeiErHospRegistrationBean.getNationCode())
                            || "446".equals(mCreateBeiErHospRegistrationBean.getNationCode())) {
                        linHospRegisterEditNationPlaceError.setEnabled(true);
                    } else {
                        linHospRegisterEditNationPlaceError.setEnabled(false);
                    }
                    /* 更换国籍清空籍贯民族2个项目的数据，需要重新选 */
                    tvHospRegisterEditNativePlace.setText("");
                    // The native code and name are emptied along with the shown text, so a native
                    // place from the old nationality cannot be submitted.
                    mCreateBeiErHospRegistrationBean.setNativeCode("");
                    mCreateBeiErHospRegistrationBean.setNativeName("");
                    tvHospRegisterEditNationPlaceError.setVisibility(View.GONE);
                    linHospRegisterEditNationPlaceError.setSelected(false);
                    // Clearing these flags makes the ethnic group dialog reopen with no
                    // highlighted item.
                    for (int i = 0; i < mEditNationalitys.size(); i++) {
                        mEditNationalitys.get(i).setSelected(false);
                    }
                    tvHospRegisterEditNation.setText("");
                    tvHospRegisterEditNationError.setVisibility(View.GONE);
                    linHospRegisterEditNationError.setSelected(false);
                    // With the ethnic group text emptied, validateInfo blocks submission until a
                    // new ethnic group is picked under the new nationality.
                    mCreateBeiErHospRegistrationBean.setNationalityCode("");

                    mEditNationCustomDialog.dismiss();
                }
            });
            // Only the imv_cancel view closes the dialog; other registered views are ignored.
            mEditNationCustomDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                    if (v.getId() == R.id.imv_cancel) {
                        mEditNationCustomDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Shows the 民族 dialog. The item handler checks the picked code against the current nationCode
     * before accepting it.
     */
    private void initChooseNationalityView(List<HospSelectTypeInfo> nationalityList) {
        if (mEditNationalityCustomDialog == null) {
            mEditNationalityCustomDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        }
        if (mEditNationalityCustomDialog != null) {
            if (!mEditNationalityCustomDialog.isShowing()) {
                mEditNationalityCustomDialog.show();
            }
        }
        if (mEditNationalityCustomDialog != null) {
            MaxHeightRecyclerView rcvRegOrderPerson = (MaxHeightRecyclerView) mEditNationalityCustomDialog.getViews().get(0);
            TextView tvChooseTitle = (TextView) mEditNationalityCustomDialog.getViews().get(2);
            tvChooseTitle.setText("请选择民族");
            rcvRegOrderPerson.setLayoutManager(new LinearLayoutManager(this));
            HospSelectTypeAdapter hospSelectTypeAdapter = new HospSelectTypeAdapter(this, nationalityList);
            rcvRegOrderPerson.setAdapter(hospSelectTypeAdapter);

            hospSelectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // With nationCode 156, 344 or 446, every item except code 137804 is accepted.
                    // For any other nationCode, only 137804 or 137802 is accepted. A rejected pick
                    // shows a toast and leaves the dialog open and the earlier choice unchanged.
                    if ("156".equals(mCreateBeiErHospRegistrationBean.getNationCode())
                            || "344".equals(mCreateBeiErHospRegistrationBean.getNationCode())
                            || "446".equals(mCreateBeiErHospRegistrationBean.getNationCode())) {
                        if ("137804".equals(nationalityList.get(position).getCode())) {
                            ToastUtils.show("国籍与民族不匹配，请调整后再提交");
                        } else {
                            setMyNationality(position, nationalityList, hospSelectTypeAdapter);

                        }
                    } else { // 外籍
                        if ("137804".equals(nationalityList.get(position).getCode())) {
                            setMyNationality(position, nationalityList, hospSelectTypeAdapter);
                        } else if ("137802".equals(nationalityList.get(position).getCode())) {
                            setMyNationality(position, nationalityList, hospSelectTypeAdapter);
                        } else {
                            ToastUtils.show("国籍与民族不匹配，请调整后再提交");
                        }
                    }

                }
            });
            mEditNationalityCustomDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                    if (v.getId() == R.id.imv_cancel) {
                        mEditNationalityCustomDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 设置民族
     *
     * @param position
     * @param nationalityList
     * @param hospSelectTypeAdapter
     */
    private void setMyNationality(int position, List<HospSelectTypeInfo> nationalityList, HospSelectTypeAdapter hospSelectTypeAdapter) {
        // Called only after the nationality check passes. It sets the single selection flag,
        // stores nationalityCode and shows the name.
        for (int i = 0; i < nationalityList.size(); i++) {
            if (i == position) {
                nationalityList.get(i).setSelected(true);
            } else {
                nationalityList.get(i).setSelected(false);
            }
        }
        hospSelectTypeAdapter.notifyDataSetChanged();
        //民族
        mCreateBeiErHospRegistrationBean.setNationalityCode(nationalityList.get(position).getCode());
        tvHospRegisterEditNation.setText(nationalityList.get(position).getName());
        tvHospRegisterEditNationError.setVisibility(View.GONE);
        linHospRegisterEditNationError.setSelected(false);

        // This dismisses the 民族 dialog specifically, so the method only suits callers from
        // initChooseNationalityView.
        mEditNationalityCustomDialog.dismiss();
    }

    /**
     * Shows the occupation dialog over the shared occupation list, rebinding a new adapter on each
     * opening.
     */
    private void initEditOccupationView(List<HospSelectTypeInfo> editOccupationList) {
        if (mEditOccupationCustomDialog == null) {
            mEditOccupationCustomDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        }
        if (mEditOccupationCustomDialog != null) {
            if (!mEditOccupationCustomDialog.isShowing()) {
                mEditOccupationCustomDialog.show();
            }
        }
        if (mEditOccupationCustomDialog != null) {
            MaxHeightRecyclerView rcvRegOrderPerson = (MaxHeightRecyclerView) mEditOccupationCustomDialog.getViews().get(0);
            TextView tvChooseTitle = (TextView) mEditOccupationCustomDialog.getViews().get(2);
            tvChooseTitle.setText("请选择职业");
            rcvRegOrderPerson.setLayoutManager(new LinearLayoutManager(this));
            HospSelectTypeAdapter hospSelectTypeAdapter = new HospSelectTypeAdapter(this, editOccupationList);
            rcvRegOrderPerson.setAdapter(hospSelectTypeAdapter);

            hospSelectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    for (int j = 0; j < editOccupationList.size(); j++) {
                        if (j == i) {
                            editOccupationList.get(j).setSelected(true);
                        } else {
                            editOccupationList.get(j).setSelected(false);
                        }
                    }
                    hospSelectTypeAdapter.notifyDataSetChanged();

                    tvHospRegisterEditOccupation.setText(editOccupationList.get(i).getName());
                    // Codes must be numeric strings, because Integer.parseInt throws
                    // NumberFormatException otherwise. An empty code updates the shown text but
                    // keeps the previous profession number.
                    if (!TextUtils.isEmpty(editOccupationList.get(i).getCode())) {
                        mCreateBeiErHospRegistrationBean.setProfession(Integer.parseInt(editOccupationList.get(i).getCode()));
                    }

                    // The school requirement depends on profession, so any old school error is
                    // cleared and validateInfo evaluates it again on the next submit.
                    etHospRegisterEditKindergarten.setTextError("");
                    tvHospRegisterEditOccupationError.setVisibility(View.GONE);
                    linHospRegisterEditOccupationError.setSelected(false);

                    mEditOccupationCustomDialog.dismiss();
                }
            });
            mEditOccupationCustomDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                    if (v.getId() == R.id.imv_cancel) {
                        mEditOccupationCustomDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 初始化联系人与患儿关系选择
     *
     * @param editContactsRelationshipList
     */
    private void initEditContactsRelationshipView(List<HospSelectTypeInfo> editContactsRelationshipList) {
        // Shows the relationship dialog. Each pick decides which parent or contact fields
        // validateInfo will require.
        if (mEditContactsRelationshipDialog == null) {
            mEditContactsRelationshipDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        }
        if (mEditContactsRelationshipDialog != null) {
            if (!mEditContactsRelationshipDialog.isShowing()) {
                mEditContactsRelationshipDialog.show();
            }
        }
        if (mEditContactsRelationshipDialog != null) {
            MaxHeightRecyclerView rcvRegOrderPerson = (MaxHeightRecyclerView) mEditContactsRelationshipDialog.getViews().get(0);
            TextView tvChooseTitle = (TextView) mEditContactsRelationshipDialog.getViews().get(2);
            tvChooseTitle.setText("请选择联系人与患儿关系");
            rcvRegOrderPerson.setLayoutManager(new LinearLayoutManager(this));
            HospSelectTypeAdapter hospSelectTypeAdapter = new HospSelectTypeAdapter(this, editContactsRelationshipList);
            rcvRegOrderPerson.setAdapter(hospSelectTypeAdapter);

            hospSelectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    for (int j = 0; j < editContactsRelationshipList.size(); j++) {
                        if (j == i) {
                            editContactsRelationshipList.get(j).setSelected(true);
                        } else {
                            editContactsRelationshipList.get(j).setSelected(false);
                        }

                    }
                    hospSelectTypeAdapter.notifyDataSetChanged();
                    tvHospRegisterEditContactsRelationship.setText(editContactsRelationshipList.get(i).getName());
                    if (!TextUtils.isEmpty(editContactsRelationshipList.get(i).getCode())) {
                        // Same numeric-code rule as occupation: an empty code keeps the previous
                        // relation while the text still changes.
                        mCreateBeiErHospRegistrationBean.setLinkPersonRelation(Integer.parseInt(editContactsRelationshipList.get(i).getCode()));
                    }

                    /* 选择其他联系人时显示联系人输入框，否则隐藏并清空 */
                    if (mCreateBeiErHospRegistrationBean.getLinkPersonRelation() == 3) {
                        linContacts.setVisibility(View.VISIBLE);
                    } else {
                        linContacts.setVisibility(View.GONE);
                        // The emptied contact fields are copied into the bean as empty strings on
                        // the next submit.
                        etHospRegisterEditContactsName.mEditText.setText("");
                        etHospRegisterEditContactsPhone.mEditText.setText("");
                    }
                    tvHospRegisterEditContactsRelationshipError.setVisibility(View.GONE);
                    linHospRegisterEditContactsRelationshipError.setSelected(false);
                    // Old parent errors are cleared because the set of required fields changes
                    // with the relationship.
                    etHospRegisterEditFatherName.setTextError("");
                    etHospRegisterEditFatherIdCard.setTextError("");
                    etHospRegisterEditFatherPhone.setTextError("");
                    etHospRegisterEditMotherName.setTextError("");
                    etHospRegisterEditMotherIdCard.setTextError("");
                    etHospRegisterEditMotherPhone.setTextError("");

                    mEditContactsRelationshipDialog.dismiss();
                }
            });
            mEditContactsRelationshipDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                    if (v.getId() == R.id.imv_cancel) {
                        mEditContactsRelationshipDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * 初始化省市区选择器
     */
    private void initChooseAreaView() {
        // With no areas there is no picker, and the city row's click handler returns early.
        if (qiluAreaList == null || qiluAreaList.size() == 0) {
            return;
        }
        areaPickerView = new AreaPickerView(HospitalizationRegistrationEditActivity.this, R.style.Dialog, qiluAreaList);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... arg) {
                // Stored so the next opening of the picker starts on this path.
                selectedIndexes = arg;
                tvHospRegisterEditCityError.setVisibility(View.GONE);
                linHospRegisterEditCityError.setSelected(false);

                // All three names are reset first so a shorter pick does not keep an older city or
                // county. For example, the path {0, 1} leaves countyName as "".
                mCreateBeiErHospRegistrationBean.setProvinceName("");
                mCreateBeiErHospRegistrationBean.setCityName("");
                mCreateBeiErHospRegistrationBean.setCountyName("");

                // For example, the path {0, 1, 2} sets the province from qiluAreaList[0], the city
                // from its childArea[1] and the county from that city's childArea[2], and shows
                // the three names joined with no separator.
                if (arg.length == 3) {
                    mCreateBeiErHospRegistrationBean.setProvinceName(qiluAreaList.get(arg[0]).name);
                    mCreateBeiErHospRegistrationBean.setCityName(qiluAreaList.get(arg[0]).childArea.get(arg[1]).name);
                    mCreateBeiErHospRegistrationBean.setCountyName(qiluAreaList.get(arg[0]).childArea.get(arg[1]).childArea.get(arg[2]).name);

                    tvHospRegisterEditCity.setText(qiluAreaList.get(arg[0]).name + qiluAreaList.get(arg[0]).childArea.get(arg[1]).name + qiluAreaList.get(arg[0]).childArea.get(arg[1]).childArea.get(arg[2]).name);
                } else if (arg.length == 2) {
                    mCreateBeiErHospRegistrationBean.setProvinceName(qiluAreaList.get(arg[0]).name);
                    mCreateBeiErHospRegistrationBean.setCityName(qiluAreaList.get(arg[0]).childArea.get(arg[1]).name);
                    tvHospRegisterEditCity.setText(qiluAreaList.get(arg[0]).name + qiluAreaList.get(arg[0]).childArea.get(arg[1]).name);
                } else {
                    // Any other length is treated as a province-only pick, which fails the city
                    // check in validateInfo.
                    mCreateBeiErHospRegistrationBean.setProvinceName(qiluAreaList.get(arg[0]).name);
                    tvHospRegisterEditCity.setText(mCreateBeiErHospRegistrationBean.getProvinceName());
                }
            }
        });
    }

    /**
     * Shows the native place dialog over the shared native list; it is reachable only after a
     * nationality is set.
     */
    private void initChooseNativeView(List<HospSelectTypeInfo> nativeList) {
        if (mEditNativeListCustomDialog == null) {
            mEditNativeListCustomDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        }
        if (mEditNativeListCustomDialog != null) {
            if (!mEditNativeListCustomDialog.isShowing()) {
                mEditNativeListCustomDialog.show();
            }
        }
        if (mEditNativeListCustomDialog != null) {
            MaxHeightRecyclerView rcvRegOrderPerson = (MaxHeightRecyclerView) mEditNativeListCustomDialog.getViews().get(0);
            TextView tvChooseTitle = (TextView) mEditNativeListCustomDialog.getViews().get(2);
            tvChooseTitle.setText("请选择籍贯");
            rcvRegOrderPerson.setLayoutManager(new LinearLayoutManager(this));
            HospSelectTypeAdapter hospSelectTypeAdapter = new HospSelectTypeAdapter(this, nativeList);
            rcvRegOrderPerson.setAdapter(hospSelectTypeAdapter);

            hospSelectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < nativeList.size(); i++) {
                        if (i == position) {
                            nativeList.get(i).setSelected(true);
                        } else {
                            nativeList.get(i).setSelected(false);
                        }
                    }
                    hospSelectTypeAdapter.notifyDataSetChanged();
                    tvHospRegisterEditNativePlace.setText(nativeList.get(position).getName());
                    tvHospRegisterEditNationPlaceError.setVisibility(View.GONE);
                    linHospRegisterEditNationPlaceError.setSelected(false);

                    // Both code and name are stored; changing the nationality later empties them
                    // again.
                    mCreateBeiErHospRegistrationBean.setNativeCode(nativeList.get(position).getCode());
                    mCreateBeiErHospRegistrationBean.setNativeName(nativeList.get(position).getName());

                    mEditNativeListCustomDialog.dismiss();
                }
            });
            mEditNativeListCustomDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                    if (v.getId() == R.id.imv_cancel) {
                        mEditNativeListCustomDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Returns this activity to the view interface's callers.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
