/*
 * Collects a child patient's details and either binds an existing medical card or sends the data
 * to create a new card, depending on the "有/无" choice. The presenter loads the nationality,
 * ethnic, area-tree and Beijing-district lists asynchronously through the IMedCardBeiErView
 * callbacks, and the picker dialogs read from those list fields. Every text edit, tag tap and
 * picker choice ends in submitBtnStatus, which recomputes canSubmitBind or canSubmitCreate and the
 * submit button's look. Picker choices write codes into the shared cardBean at once, while text
 * fields are copied in only on submit. A successful bind or create returns medCardId and patName
 * as the activity result.
 */
package com.alrevik.chho.ui.patients;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.patients.adapter.MedicalInsuranceTypeAdapter;
import com.alrevik.chho.ui.patients.adapter.RegChooseIDCardTypeAdapter;
import com.alrevik.chho.ui.patients.bean.CheckCardBean;
import com.alrevik.chho.ui.patients.bean.CreateCardBeiErBean;
import com.alrevik.chho.ui.patients.bean.DictionaryInfo;
import com.alrevik.chho.ui.patients.bean.MedicalInsuranceTypeBean;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.patients.present.AMedCardBeiErPresenter;
import com.alrevik.chho.ui.patients.present.MedCardBeiErPresenterImpl;
import com.alrevik.chho.ui.patients.view.IMedCardBeiErView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.IdCardUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.CustomCardEditTextView;
import com.alrevik.chho.views.MaxHeightRecyclerView;
import com.alrevik.chho.views.chooseArea.AreaPickerView;
import com.alrevik.chho.views.timePicker.CustomDatePicker;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 添加就诊人-绑定卡/创建二维码
 */
public class RegMedCardAddForBeiErActivity extends ClientBaseActivity implements IMedCardBeiErView {

    /**
     * View references. onCreate dereferences them right after super.onCreate, so they must already
     * be non-null by the time super.onCreate returns.
     */
    CommonTitleView tcvRegMedCardTitle;
    /**
     * Radio icon for the bind-card agreement; its image always mirrors
     * isAgreementBindCardProtocol, toggled in onClick.
     */
    ImageView imvMedCardAddHave;
    LinearLayout llMedCardAddHave;
    /**
     * Shows the name of the child ID type picked in the tag-1 dialog; in create mode an empty
     * label keeps the submit button disabled.
     */
    TextView tvMedCardAddChildCardType;
    /**
     * Child ID number. Its max length is 18 when the chosen type code is "1" and 100 otherwise,
     * and it is cleared whenever the type changes. The text goes into cardBean only on submit.
     */
    CustomCardEditTextView edCustomChildIdCardNum;
    EditText etMedCardAddChildName;
    /**
     * Holds only the date part returned by the date picker; it is required in create mode only
     * when the child ID type is not "1".
     */
    TextView tvMedCardAddHaveChildBirthday;
    /**
     * Card number for bind mode; setCheckCardData may fill it from the returned mcid.
     */
    EditText etMedCardAddHaveCardNum;
    /**
     * Shows the name of the parent ID type picked in the tag-2 dialog; it is a required
     * create-mode field.
     */
    TextView tvMedCardAddParentCardType;
    /**
     * Parent ID in create mode; the mode switch copies its text to and from
     * etMedCardAddHaveParentIDNum, so a number typed in one mode carries over.
     */
    CustomCardEditTextView edCustomParentIdCardNum;
    /**
     * Parent ID in bind mode; validateBind checks it with IdCardUtil before binding.
     */
    EditText etMedCardAddHaveParentIDNum;
    /**
     * Shows the relationship chosen in the tag-3 dialog, whose code is stored in cardBean.
     */
    TextView tvMedCardAddRelationship;

    /**
     * Error line shown by validateBind and hidden again as soon as the bind-mode parent ID is
     * edited.
     */
    TextView tvMedCardAddHaveParentIDNumTip;

    /**
     * Create-only child section, shown together with llMedCardAddNotHave when "无" is chosen.
     */
    LinearLayout llMedCardAddChildCreateCard;
    //证件类型
    LinearLayout llMedCardTypeOther;

    /**
     * Nationality label. Choosing a nationality also clears the ethnic label, because the allowed
     * ethnic codes depend on it.
     */
    TextView tvMedCardAddNotHaveChildNationality;
    TextView tvMedCardAddNotHaveChildNation;
    /**
     * Address label written by the area picker callback as the joined names of the chosen levels.
     */
    TextView tvMedCardAddNotHaveAddress;
    /**
     * Yes/no tags whose chosen id (1 or 2) is stored in createCardComeBeijing; 0 means nothing
     * chosen yet.
     */
    TagFlowLayout tflMedCardAddNotHaveComeBeijing;
    EditText etMedCardAddNotHaveSchool;
    EditText etMedCardAddNotHaveAddressInfo;
    TextView tvMedCardAddNotHaveAreaBeijing;
    EditText etMedCardAddNotHaveLeaveAddressBeijing;
    EditText etMedCardAddNotHaveAreaCode;
    /**
     * Contact phone, prefilled with the logged-in user's phone; it is copied into cardBean as the
     * contact phone on submit.
     */
    TextView tvMedCardAddNotHaveParentPhone;
    EditText etMedCardAddNotHaveParentName;
    /**
     * Parent phone, prefilled with the same user phone and sent as the parent phone.
     */
    TextView tvMedCardAddNotHaveParentPhone2;
    /**
     * Sex tags; the chosen id (1 male, 2 female) goes to createCardChildSex.
     */
    TagFlowLayout tflMedCardHaveChildSex;


    /**
     * Radio icon for the create-card agreement, mirroring isAgreementCreateCardProtocol.
     */
    ImageView imvMedCardAddNotHave;
    LinearLayout llMedCardAddNotHave;
    /**
     * Submit button; submitBtnStatus sets its selected and clickable state, and onClick still
     * checks the cached flags.
     */
    TextView tvMedCardAddSubmit;

    //是否有就诊卡
    TagFlowLayout tflMedCardAddHaveOrNot;

    /**
     * Container of the card yes/no switch; it is hidden in report mode so only binding is
     * possible.
     */
    RelativeLayout mRelativeLayoutIsHaveMedCard;

    /**
     * List of the three insurance categories; a tap sets bindCardType.
     */
    RecyclerView mRecyclerMedicalInsuranceType;
    private MedicalInsuranceTypeAdapter mMedicalInsuranceTypeAdapter;
    /**
     * 提示信息
     */
    LinearLayout mLlTips;
    /**
     * 选择的是哪个医院的就诊人
     */
    TextView mTvCardHospName;

    /**
     * 就诊人医保类别选择
     */
    private List<MedicalInsuranceTypeBean> medicalInsuranceTypeBeanList = new ArrayList<>();


    /**
     * Created and attached in initPresenter, which must run before any of its load calls.
     */
    AMedCardBeiErPresenter mAMedCardPresenter;
    /**
     * The three list dialogs below are created once on first use and reused; their adapters are
     * rebuilt on every open.
     */
    CustomDialog mChooseBeiJingDialog;
    CustomDialog mChooseNationalDialog;
    CustomDialog mChooseNationalityDialog;
    int hospitalId;
    int from = 0; //来自哪里 0 是添加就诊人  1是注册二维码
    int isReport = 0;//是否是报告进来的

    /**
     * Mode flag: true shows and checks the bind form, false the create form. It starts true to
     * match "有", which is preselected in cardTypeList.
     */
    boolean bindCard = true;
    List<InqCollectKeyValueBean> cardTypeList = new ArrayList<>();
    /**
     * Cached result of the bind-mode check in submitBtnStatus; onClick binds only when this and
     * bindCard are both true.
     */
    boolean canSubmitBind = false;
    boolean isAgreementBindCardProtocol = false;
    /**
     * -1 means no category chosen and blocks submission; the other values come from the list built
     * in initView (1, 2 or 0).
     */
    int bindCardType = -1;//绑卡时的医保类型

    List<InqCollectKeyValueBean> childSexList = new ArrayList<>();
    /**
     * 0 means not chosen; otherwise the id of the tapped sex tag.
     */
    int createCardChildSex = 0;

    List<InqCollectKeyValueBean> comBeijingList = new ArrayList<>();
    /**
     * 0 means not chosen; otherwise the id of the tapped yes/no tag.
     */
    int createCardComeBeijing = 0;

    /**
     * Filled by setNation and read by the nationality dialog; empty until loaded, so taps before
     * that do nothing.
     */
    List<DictionaryInfo> mNationalityList = new ArrayList<>();
    /**
     * Filled by setNationality and read by the ethnic dialog; its selection flags are reset
     * whenever the nationality changes.
     */
    List<DictionaryInfo> mNationalList = new ArrayList<>();
    /**
     * Tree of areas; each item's childArea holds the next level. It is appended to by
     * setBeiErAreas and read by the area picker callback.
     */
    List<QiluArea> qiluAreaList = new ArrayList<>();
    /**
     * Indexes of the last area choice, passed back to the picker so it reopens on that choice;
     * null before the first pick.
     */
    private int[] selectedAreaIndexes;
    /**
     * Filled by setBeijingArea and read by the district dialog.
     */
    List<DictionaryInfo> mBeijingAreas = new ArrayList<>();//北京市的区县信息

    /**
     * Request object kept for the whole screen. Pickers write codes into it immediately, and
     * onClick fills the text fields just before checkCard.
     */
    CreateCardBeiErBean cardBean = new CreateCardBeiErBean();
    /**
     * Cached result of the create-mode check in submitBtnStatus.
     */
    boolean canSubmitCreate = false;
    boolean isAgreementCreateCardProtocol = false;
    boolean isRefresh = false;


    /**
     * Layout resource used by the base activity to build this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_reg_medcard_add_beier;
    }

    /**
     * The order matters: the presenter must exist before the four load calls, and the text
     * watchers and date picker must be set up before report mode calls submitBtnStatus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Missing extras default to 0, which means the add-patient title and no report mode.
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        from = getIntent().getIntExtra("ComeFrom", 0);
        isReport = getIntent().getIntExtra("isReport", 0);
        if (from == 0) {
            tcvRegMedCardTitle.mMiddleTextTv.setText("添加就诊人");
        } else {
            tcvRegMedCardTitle.mMiddleTextTv.setText("注册二维码");
        }

        initPresenter();
        initView();
        // Builds the three tag groups and their listeners, with "有" preselected.
        initChooseBindOrCreate();
        // These four loads are asynchronous; their results arrive later through setNation,
        // setNationality, setBeiErAreas and setBeijingArea.
        mAMedCardPresenter.getNation();
        mAMedCardPresenter.getNationality();
        mAMedCardPresenter.getBeiErAreas();
        mAMedCardPresenter.getBeijingAreas();
        initTextWatch();
        initTimePicker();

        // Report mode overrides the title set above and forces bind mode with the switch hidden.
        if (isReport == 1) {
            tcvRegMedCardTitle.mMiddleTextTv.setText("绑定二维码");
            mRelativeLayoutIsHaveMedCard.setVisibility(View.GONE);
            bindCard = true;
            llMedCardAddHave.setVisibility(View.VISIBLE);
            llMedCardAddChildCreateCard.setVisibility(View.GONE);
            llMedCardAddNotHave.setVisibility(View.GONE);
            // Copies a parent ID already present in the create-mode field into the bind field; it
            // is skipped when that field is empty.
            if (edCustomParentIdCardNum != null && !TextUtils.isEmpty(edCustomParentIdCardNum.mEditText.getText().toString().trim())) {
                etMedCardAddHaveParentIDNum.setText(edCustomParentIdCardNum.mEditText.getText().toString().trim());
            }
            // Recomputes the button state for the forced bind mode.
            submitBtnStatus();
        } else {
            mRelativeLayoutIsHaveMedCard.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Attaches this view before calling the presenter's onCreate.
     */
    private void initPresenter() {
        mAMedCardPresenter = new MedCardBeiErPresenterImpl();
        mAMedCardPresenter.attach(this);
        mAMedCardPresenter.onCreate(null);
    }

    /**
     * Single click dispatcher. ID-type taps ask the presenter for type lists, using tag 1 for the
     * child and tag 2 for the parent; the results return through setIDCardType.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_med_card_add_child_card_type:
                mAMedCardPresenter.getIDCardType(1);
                break;
            case R.id.tv_med_card_add_have_child_birthday:
                // Opens the birthday picker positioned at the current time captured in
                // initTimePicker.
                customDatePicker.show(nowDate);
                break;

            case R.id.imv_med_card_add_have:
            case R.id.tv_med_card_add_have:
                // Flips the bind agreement and the icon, then re-checks the button, because the
                // agreement is one of the bind requirements.
                if (isAgreementBindCardProtocol) {
                    isAgreementBindCardProtocol = false;
                    imvMedCardAddHave.setImageResource(R.mipmap.ic_radio_button_normal);
                } else {
                    isAgreementBindCardProtocol = true;
                    imvMedCardAddHave.setImageResource(R.mipmap.ic_radio_button_checked);
                }
                submitBtnStatus();
                break;
            case R.id.tv_med_card_add_have_agreement:
                // Loads the bind protocol article and opens it only when an article comes back;
                // load errors are shown as a toast.
                ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_BIND_CARD_PROTOCOL, new ProtocolHelper.OnProtocolCallback() {
                    @Override
                    public void onSuccess(boolean isPartnerApi, Article article) {
                        if (article != null) {
                            ActivityJumpUtils.openProtocol(RegMedCardAddForBeiErActivity.this, article.title, article.contentUrl, "", false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
                break;


            //创建卡
            case R.id.tv_med_card_add_parent_card_type:
                mAMedCardPresenter.getIDCardType(2);
                break;
            case R.id.tv_med_card_add_relationship:
                // The relationship list comes back through setIDCardType, where tag 3 sets the
                // relationship label.
                mAMedCardPresenter.getPatRelation();
                break;


            case R.id.imv_med_card_add_not_have:
            case R.id.tv_med_card_add_not_have:
                // Flips the create agreement, which is required for create-mode submission.
                if (isAgreementCreateCardProtocol) {
                    isAgreementCreateCardProtocol = false;
                    imvMedCardAddNotHave.setImageResource(R.mipmap.ic_radio_button_normal);
                } else {
                    isAgreementCreateCardProtocol = true;
                    imvMedCardAddNotHave.setImageResource(R.mipmap.ic_radio_button_checked);
                }
                submitBtnStatus();
                break;
            case R.id.tv_med_card_add_not_have_agreement:
                ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_CREATE_CARD_PROTOCOL, new ProtocolHelper.OnProtocolCallback() {
                    @Override
                    public void onSuccess(boolean isPartnerApi, Article article) {
                        if (article != null) {
                            ActivityJumpUtils.openProtocol(RegMedCardAddForBeiErActivity.this, article.title, article.contentUrl, "", false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
                break;
            case R.id.tv_med_card_add_not_have_child_nationality:
                // The nationality dialog opens only after setNation has filled the list.
                if (mNationalityList != null && mNationalityList.size() != 0) {
                    initChooseNationalityView();
                }
                break;
            case R.id.tv_med_card_add_not_have_child_nation:
                // Ethnicity can be chosen only after a nationality code exists in cardBean,
                // because the allowed ethnic codes depend on it.
                if (!TextUtils.isEmpty(cardBean.getNation())) {
                    if (mNationalList != null && mNationalList.size() != 0) {
                        initChooseNationView();
                    }
                } else {
                    ToastUtils.show("请选择国籍");
                }
                break;
            case R.id.tv_med_card_add_not_have_area_beijing:
                if (mBeijingAreas != null && mBeijingAreas.size() != 0) {
                    initChooseBeijingAreaView();
                }
                break;
            case R.id.tv_med_card_add_not_have_address:
                // The area picker is built only once the area list is non-empty; setSelect
                // restores the previous choice, or passes null before the first pick.
                if (qiluAreaList != null && qiluAreaList.size() != 0) {
                    areaPickerView.setSelect(selectedAreaIndexes);
                    areaPickerView.show();
                }
                break;
            case R.id.tv_med_card_add_submit:
                // Bind path: the cached flag must be true and validateBind must pass; the raw,
                // untrimmed texts and bindCardType go to the presenter.
                if (bindCard && canSubmitBind) {
                    if (validateBind()) {
                        mAMedCardPresenter.bindChildCardBeijing(etMedCardAddChildName.getText().toString(), etMedCardAddHaveCardNum.getText().toString(), etMedCardAddHaveParentIDNum.getText().toString(), bindCardType);
                    }
                } else if (!bindCard && canSubmitCreate && validateCreate()) {
                    cardBean.setPtName(etMedCardAddChildName.getText().toString().trim());

                    String childIdCardNum = edCustomChildIdCardNum.mEditText.getText().toString().trim();
                    cardBean.setIdCardId(childIdCardNum);
                    // For type "1", birthday and sex are derived from the ID number by IdCardUtil
                    // and the picker values are ignored. For other types they come from the
                    // birthday label and createCardChildSex, for example 2 becomes "2".
                    if ("1".equals(cardBean.getIdCardType())) {
                        IdCardUtil iDCardUtil = new IdCardUtil(childIdCardNum);
                        // An empty derived birthday is stored as "" instead of being formatted.
                        cardBean.setBirthDate(TextUtils.isEmpty(iDCardUtil.getBirthday()) ? "" : DateUtils.formatDate(iDCardUtil.getBirthday()));
                        cardBean.setGender(iDCardUtil.getSexValue());
                    } else {
                        cardBean.setBirthDate(tvMedCardAddHaveChildBirthday.getText().toString().toString());
                        cardBean.setGender(createCardChildSex + "");
                    }

                    cardBean.setParentName(etMedCardAddNotHaveParentName.getText().toString().trim());
                    // Phone2 is sent as the parent phone and the other phone label as the contact
                    // phone.
                    cardBean.setParentPhone(tvMedCardAddNotHaveParentPhone2.getText().toString().trim());
                    cardBean.setParentIdCardId(edCustomParentIdCardNum.mEditText.getText().toString().trim());
                    cardBean.setSchoolName(etMedCardAddNotHaveSchool.getText().toString().trim());
                    cardBean.setHomeAddress(etMedCardAddNotHaveAddressInfo.getText().toString().trim());
                    cardBean.setContactPhone(tvMedCardAddNotHaveParentPhone.getText().toString().trim());
                    cardBean.setBjAddress(etMedCardAddNotHaveLeaveAddressBeijing.getText().toString().trim());
                    cardBean.setPostcode(etMedCardAddNotHaveAreaCode.getText().toString().trim());
                    // The yes/no choice is sent as its id in text form: "1" or "2".
                    cardBean.setZclj(createCardComeBeijing + "");
                    // Sends the completed cardBean; the answer is handled in setCheckCardData or
                    // the create callbacks.
                    mAMedCardPresenter.checkCard(cardBean);
                }
                break;
        }
    }

    /**
     * Recomputes whether submission is allowed for the current mode and updates the button. Only
     * the flag of the active mode changes. Bind needs a name, a card number, a parent ID, a chosen
     * insurance category and the agreement. Create needs fifteen filled fields, a come-Beijing
     * choice and the agreement, plus a birthday and a sex when the child ID type is not "1".
     */
    private void submitBtnStatus() {
        String patName = etMedCardAddChildName.getText().toString().trim();
        if (bindCard) {//是否绑卡
            String cardNum = etMedCardAddHaveCardNum.getText().toString().trim();
            String parentIdCardNum = etMedCardAddHaveParentIDNum.getText().toString().trim();
            // For example, with all texts filled but bindCardType still -1 after an insurance item
            // was deselected, the button stays disabled.
            if (TextUtils.isEmpty(patName) || TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(parentIdCardNum) || bindCardType == -1 || isAgreementBindCardProtocol == false) {
                canSubmitBind = false;
                tvMedCardAddSubmit.setSelected(false);
                tvMedCardAddSubmit.setClickable(false);
            } else {
                canSubmitBind = true;
                tvMedCardAddSubmit.setSelected(true);
                tvMedCardAddSubmit.setClickable(true);
            }
        } else {
            String ptIdCardNum = edCustomChildIdCardNum.mEditText.getText().toString().trim();
            String ptNationality = tvMedCardAddNotHaveChildNationality.getText().toString().trim();
            String ptIdCardType = tvMedCardAddChildCardType.getText().toString().trim();
            String ptNation = tvMedCardAddNotHaveChildNation.getText().toString().trim();
            String ptAddress = tvMedCardAddNotHaveAddress.getText().toString().trim();
            String ptSchool = etMedCardAddNotHaveSchool.getText().toString().trim();
            String ptAddressInfo = etMedCardAddNotHaveAddressInfo.getText().toString().trim();
            String bjDistrict = tvMedCardAddNotHaveAreaBeijing.getText().toString().trim();
            String bjAddsress = etMedCardAddNotHaveLeaveAddressBeijing.getText().toString().trim();
            String zipCode = etMedCardAddNotHaveAreaCode.getText().toString().trim();
            String parentName = etMedCardAddNotHaveParentName.getText().toString().trim();
            String parentIdCardType = tvMedCardAddParentCardType.getText().toString().trim();
            String parentIdCardNum = edCustomParentIdCardNum.mEditText.getText().toString().trim();
            String parentRelationship = tvMedCardAddRelationship.getText().toString().trim();
            // Before any type is picked, getIdCardType gives no "1", so birthday and sex count as
            // required until type "1" is chosen.
            if (!"1".equals(cardBean.getIdCardType())) {
                //性别和年龄就需要判断
                if(TextUtils.isEmpty(tvMedCardAddHaveChildBirthday.getText().toString().trim())||createCardChildSex==0){
                    canSubmitCreate = false;
                    tvMedCardAddSubmit.setSelected(false);
                    tvMedCardAddSubmit.setClickable(false);
                    return;
                }

            }
            if (TextUtils.isEmpty(patName) || TextUtils.isEmpty(ptIdCardNum) || TextUtils.isEmpty(ptNationality) || TextUtils.isEmpty(ptIdCardType)
                    || TextUtils.isEmpty(ptNation) || TextUtils.isEmpty(ptAddress) || TextUtils.isEmpty(ptSchool)
                    || TextUtils.isEmpty(ptAddressInfo) || TextUtils.isEmpty(bjDistrict) || TextUtils.isEmpty(bjAddsress)
                    || TextUtils.isEmpty(zipCode) || TextUtils.isEmpty(parentName) || TextUtils.isEmpty(parentIdCardType)
                    || TextUtils.isEmpty(parentIdCardNum) || TextUtils.isEmpty(parentRelationship)
                    ||createCardComeBeijing==0|| !isAgreementCreateCardProtocol) {
                canSubmitCreate = false;
                tvMedCardAddSubmit.setSelected(false);
                tvMedCardAddSubmit.setClickable(false);
            } else {
                canSubmitCreate = true;
                tvMedCardAddSubmit.setSelected(true);
                tvMedCardAddSubmit.setClickable(true);
            }
        }
    }


    /**
     * IdCardUtil.IDCardValidate returns an error text, and an empty result means the number is
     * valid. A ParseException leaves the number treated as invalid, so the tip is shown and false
     * is returned.
     */
    private boolean validateBind() {
        boolean result = false;
        boolean parentIdCardNumCorrect = false;
        try {
            String s = IdCardUtil.IDCardValidate(etMedCardAddHaveParentIDNum.getText().toString());
            parentIdCardNumCorrect = TextUtils.isEmpty(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!parentIdCardNumCorrect) {
            tvMedCardAddHaveParentIDNumTip.setText("请输入正确的身份证号码！");
            tvMedCardAddHaveParentIDNumTip.setVisibility(View.VISIBLE);
        } else {
            result = true;
            tvMedCardAddHaveParentIDNumTip.setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * Checks each ID number only when its type is "1"; other types pass without checks. Both
     * checks always run, so child and parent errors can appear at the same time. True is returned
     * only if both pass.
     */
    private boolean validateCreate() {
        boolean result = false;
        boolean childIdCarNumCorrect = true;
        if ("1".equals(cardBean.getIdCardType())) {
            try {
                String s = IdCardUtil.IDCardValidate(edCustomChildIdCardNum.mEditText.getText().toString());
                childIdCarNumCorrect = TextUtils.isEmpty(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!childIdCarNumCorrect) {
                edCustomChildIdCardNum.setTextError("请输入正确的儿童身份证号");
            }
        }

        boolean cardIdCardNumCorrect = true;
        if ("1".equals(cardBean.getParentIdCardType())) {
            try {
                String s = IdCardUtil.IDCardValidate(edCustomParentIdCardNum.mEditText.getText().toString());
                cardIdCardNumCorrect = TextUtils.isEmpty(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!cardIdCardNumCorrect) {
                edCustomParentIdCardNum.setTextError("请输入正确的家长身份证号");
            }
        }

        if (childIdCarNumCorrect && cardIdCardNumCorrect) {
            result = true;
        }
        return result;
    }

    /**
     * Binds a key-value list to a tag group, drawing selected items white on the selected
     * background. Listeners change the isSelected flags and call notifyDataChanged to redraw.
     */
    private void initTagFlowView(TagFlowLayout flowLayout, List<InqCollectKeyValueBean> list) {
        flowLayout.setAdapter(new TagAdapter<InqCollectKeyValueBean>(list) {

            @Override
            public View getView(FlowLayout parent, int position, InqCollectKeyValueBean s) {
                TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.inquiry_flow_layout, parent, false);
                if (s.isSelected()) {
                    tv.setBackgroundResource(R.drawable.shape_tag_bg_true);
                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_tag_bg_false);
                    tv.setTextColor(getResources().getColor(R.color.color_default_title_sub_text));
                }
                tv.setText(s.content);
                return tv;
            }
        });
    }

    /**
     * The three insurance items are added in a fixed order, because the tip loaders below write to
     * indexes 0, 1 and 2. Their bindCardType values are 1, 2 and 0.
     */
    private void initView() {
        //默认填上当前用户的手机号
        tvMedCardAddNotHaveParentPhone.setText(CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getPhone());
        tvMedCardAddNotHaveParentPhone2.setText(CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getPhone());
        medicalInsuranceTypeBeanList.clear();
        medicalInsuranceTypeBeanList.add(new MedicalInsuranceTypeBean("北京市医保用户", 1, ""));
        medicalInsuranceTypeBeanList.add(new MedicalInsuranceTypeBean("异地医保用户", 2, ""));
        medicalInsuranceTypeBeanList.add(new MedicalInsuranceTypeBean("非医保用户", 0, ""));
        mMedicalInsuranceTypeAdapter = new MedicalInsuranceTypeAdapter(this, medicalInsuranceTypeBeanList);
        mRecyclerMedicalInsuranceType.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMedicalInsuranceType.setAdapter(mMedicalInsuranceTypeAdapter);


        // Each remote tip string fills one list position; empty answers and errors leave that tip
        // empty.
        DefineStringHelper.getInstance().loadDefineString(this, "bch_health_care_type_y_beijing", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isPartnerApi, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    medicalInsuranceTypeBeanList.get(0).setTips(msg);
                    mMedicalInsuranceTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
        DefineStringHelper.getInstance().loadDefineString(this, "bch_health_care_type_y_other", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isPartnerApi, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    medicalInsuranceTypeBeanList.get(1).setTips(msg);
                    mMedicalInsuranceTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
        DefineStringHelper.getInstance().loadDefineString(this, "bch_health_care_type_n", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isPartnerApi, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    medicalInsuranceTypeBeanList.get(2).setTips(msg);
                    mMedicalInsuranceTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });


        mMedicalInsuranceTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected item deselects it and resets bindCardType to -1. Any other
                // tap clears all items and selects only the tapped one.
                MedicalInsuranceTypeBean medicalInsuranceTypeBean = medicalInsuranceTypeBeanList.get(position);
                if (medicalInsuranceTypeBean.isSelected()) {
                    medicalInsuranceTypeBean.setSelected(false);
                    bindCardType = -1;
                    mLlTips.setVisibility(View.GONE);
                } else {
                    for (int j = 0; j < medicalInsuranceTypeBeanList.size(); j++) {
                        medicalInsuranceTypeBeanList.get(j).setSelected(false);
                    }
                    medicalInsuranceTypeBean.setSelected(true);

                    bindCardType = medicalInsuranceTypeBean.getBindCardType();
                    if (bindCardType == 1 || bindCardType == 2) {//医保用户显示提示
                        mLlTips.setVisibility(View.VISIBLE);
                    } else {
                        mLlTips.setVisibility(View.GONE);
                    }
                }
                mMedicalInsuranceTypeAdapter.notifyDataSetChanged();
                submitBtnStatus();
            }
        });
    }

    /**
     * Builds the come-Beijing, sex and card yes/no tag lists. Each click handler keeps exactly one
     * item selected and stores its id.
     */
    private void initChooseBindOrCreate() {
        comBeijingList.clear();
        comBeijingList.add(new InqCollectKeyValueBean(1, "是", false));
        comBeijingList.add(new InqCollectKeyValueBean(2, "否", false));
        initTagFlowView(tflMedCardAddNotHaveComeBeijing, comBeijingList);

        childSexList.clear();
        childSexList.add(new InqCollectKeyValueBean(1, "男", false));
        childSexList.add(new InqCollectKeyValueBean(2, "女", false));
        initTagFlowView(tflMedCardHaveChildSex, childSexList);
        cardTypeList.clear();
        // "有" starts selected to match the initial bindCard value of true.
        cardTypeList.add(new InqCollectKeyValueBean(1, "有", true));
        cardTypeList.add(new InqCollectKeyValueBean(2, "无", false));
        initTagFlowView(tflMedCardAddHaveOrNot, cardTypeList);

        tflMedCardAddNotHaveComeBeijing.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0; i < comBeijingList.size(); i++) {
                    if (i == position) {
                        comBeijingList.get(i).setSelected(true);
                        createCardComeBeijing = comBeijingList.get(i).id;
                    } else {
                        comBeijingList.get(i).setSelected(false);
                    }
                }
                tflMedCardAddNotHaveComeBeijing.getAdapter().notifyDataChanged();
                submitBtnStatus();
                return false;
            }
        });


        tflMedCardHaveChildSex.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0; i < childSexList.size(); i++) {
                    if (i == position) {
                        childSexList.get(i).setSelected(true);
                        createCardChildSex = childSexList.get(i).id;
                    } else {
                        childSexList.get(i).setSelected(false);
                    }
                }
                tflMedCardHaveChildSex.getAdapter().notifyDataChanged();
                submitBtnStatus();
                return false;
            }
        });

        tflMedCardAddHaveOrNot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0; i < cardTypeList.size(); i++) {
                    if (i == position) {
                        cardTypeList.get(i).setSelected(true);
                    } else {
                        cardTypeList.get(i).setSelected(false);
                    }
                }
                tflMedCardAddHaveOrNot.getAdapter().notifyDataChanged();
                // Switching to bind mode copies the create-mode parent ID into the bind field;
                // switching to create mode copies it the other way.
                if (position == 0) {//有就诊卡
                    setSelectBindCard();
                    if (edCustomParentIdCardNum != null && !TextUtils.isEmpty(edCustomParentIdCardNum.mEditText.getText().toString().trim())) {
                        etMedCardAddHaveParentIDNum.setText(edCustomParentIdCardNum.mEditText.getText().toString().trim());
                    }
                } else {
                    // Create mode shows both create sections and hides the bind section.
                    bindCard = false;
                    llMedCardAddHave.setVisibility(View.GONE);
                    llMedCardAddChildCreateCard.setVisibility(View.VISIBLE);
                    llMedCardAddNotHave.setVisibility(View.VISIBLE);
                    if (etMedCardAddHaveParentIDNum != null && !TextUtils.isEmpty(etMedCardAddHaveParentIDNum.getText().toString().trim())) {
                        edCustomParentIdCardNum.mEditText.setText(etMedCardAddHaveParentIDNum.getText().toString().trim());
                    }
                    submitBtnStatus();
                }
                return false;
            }
        });
    }

    /**
     * Shows a new bottom dialog listing the given dictionary entries. Tag 1 sets the child ID
     * type, tag 2 the parent ID type, and tag 3 the relationship. getViews indexes 0 and 2 follow
     * the order of the id array: the list, then the title.
     */
    private void initChooseIDCardTypeView(List<DictionaryInfo> idCardTypes, int idCardType) {
        CustomDialog mIDCardTypeDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        mIDCardTypeDialog.show();
        MaxHeightRecyclerView rcvReg = (MaxHeightRecyclerView) mIDCardTypeDialog.getViews().get(0);
        TextView tvTitle = (TextView) mIDCardTypeDialog.getViews().get(2);
        if (idCardType == 3) {
            tvTitle.setText("请选择与患儿的关系");
        } else {
            tvTitle.setText("请选择证件类型");
        }
        rcvReg.setLayoutManager(new LinearLayoutManager(this));
        RegChooseIDCardTypeAdapter adapter = new RegChooseIDCardTypeAdapter(this, idCardTypes);
        rcvReg.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                for (int i = 0; i < idCardTypes.size(); i++) {
                    if (i == position) {
                        idCardTypes.get(i).setSelected(true);
                    } else {
                        idCardTypes.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // A child type change clears the entered number and its error, so a number typed
                // for the old type is not kept. Type "1" also hides llMedCardTypeOther.
                if (idCardType == 1) {
                    tvMedCardAddChildCardType.setText(idCardTypes.get(position).name);
                    cardBean.setIdCardType(idCardTypes.get(position).code);
                    if ("1".equals(cardBean.getIdCardType())) {
                        llMedCardTypeOther.setVisibility(View.GONE);
                        edCustomChildIdCardNum.setMaxLength(18);
                    } else {
                        llMedCardTypeOther.setVisibility(View.VISIBLE);
                        edCustomChildIdCardNum.setMaxLength(100);
                    }
                    edCustomChildIdCardNum.mEditText.setText("");
                    edCustomChildIdCardNum.setTextError("");
                } else if (idCardType == 2) {
                    tvMedCardAddParentCardType.setText(idCardTypes.get(position).name);
                    cardBean.setParentIdCardType(idCardTypes.get(position).code);
                    if ("1".equals(cardBean.getParentIdCardType())) {
                        edCustomParentIdCardNum.setMaxLength(18);
                    } else {
                        edCustomParentIdCardNum.setMaxLength(100);
                    }
                    edCustomParentIdCardNum.mEditText.setText("");
                    edCustomParentIdCardNum.setTextError("");
                } else if (idCardType == 3) {
                    tvMedCardAddRelationship.setText(idCardTypes.get(position).name);
                    cardBean.setPatRelation(idCardTypes.get(position).code);
                }
                mIDCardTypeDialog.dismiss();
                // Both a selection and the cancel icon dismiss the dialog and re-check the button.
                submitBtnStatus();
            }
        });
        mIDCardTypeDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.imv_cancel:
                        mIDCardTypeDialog.dismiss();
                        submitBtnStatus();
                        break;
                }
            }
        });
    }

    /**
     * Reuses one dialog but attaches a new adapter and listeners on each open. The chosen entry's
     * code is stored with setNation.
     */
    private void initChooseNationalityView() {
        if (mChooseNationalityDialog == null) {
            mChooseNationalityDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        }
        if (mChooseNationalityDialog != null && !mChooseNationalityDialog.isShowing()) {
            mChooseNationalityDialog.show();
        }

        if (mChooseNationalityDialog != null) {
            MaxHeightRecyclerView rcvReg = (MaxHeightRecyclerView) mChooseNationalityDialog.getViews().get(0);
            TextView tvTitle = (TextView) mChooseNationalityDialog.getViews().get(2);
            tvTitle.setText("请选择儿童国籍");
            rcvReg.setLayoutManager(new LinearLayoutManager(this));
            RegChooseIDCardTypeAdapter adapter = new RegChooseIDCardTypeAdapter(this, mNationalityList);
            rcvReg.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    for (int i = 0; i < mNationalityList.size(); i++) {
                        if (i == position) {
                            mNationalityList.get(i).setSelected(true);
                        } else {
                            mNationalityList.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvMedCardAddNotHaveChildNationality.setText(mNationalityList.get(position).name);
                    // The nationality code goes into cardBean through setNation. The ethnic label,
                    // the cardBean value and the ethnic selection flags are then cleared, so a
                    // choice made for the old nationality is discarded.
                    cardBean.setNation(mNationalityList.get(position).code);
                    mChooseNationalityDialog.dismiss();
                    tvMedCardAddNotHaveChildNation.setText("");
                    cardBean.setNationality("");
                    for (int j = 0; j < mNationalList.size(); j++) {
                        mNationalList.get(j).setSelected(false);
                    }
                    submitBtnStatus();
                }
            });
            mChooseNationalityDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.imv_cancel:
                            mChooseNationalityDialog.dismiss();
                            submitBtnStatus();
                            break;
                    }
                }
            });
        }
    }

    /**
     * 选择民族
     */
    private void initChooseNationView() {
        if (mChooseNationalDialog == null) {
            mChooseNationalDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        }
        if (mChooseNationalDialog != null && !mChooseNationalDialog.isShowing()) {
            mChooseNationalDialog.show();
        }

        if (mChooseNationalDialog != null) {
            MaxHeightRecyclerView rcvReg = (MaxHeightRecyclerView) mChooseNationalDialog.getViews().get(0);
            TextView tvTitle = (TextView) mChooseNationalDialog.getViews().get(2);
            tvTitle.setText("请选择儿童民族");
            rcvReg.setLayoutManager(new LinearLayoutManager(this));
            RegChooseIDCardTypeAdapter adapter = new RegChooseIDCardTypeAdapter(this, mNationalList);
            rcvReg.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // For the three listed nationality codes any ethnic code except "98" is accepted;
                // for any other nationality only "97" or "98" is. A rejected pick only shows a
                // toast and leaves the dialog open.
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    //国籍为中国、香港、澳门时需要校验民族
                    if ("156".equals(cardBean.getNation()) || "344".equals(cardBean.getNation()) || "446".equals(cardBean.getNation())) {
                        if (!"98".equals(mNationalList.get(position).code)) {
                            setMyNationality(position, adapter);
                        } else {
                            ToastUtils.show("国籍与民族不匹配，请调整后再提交");
                        }
                    } else {
                        if ("97".equals(mNationalList.get(position).code) || "98".equals(mNationalList.get(position).code)) {
                            setMyNationality(position, adapter);
                        } else {
                            ToastUtils.show("国籍与民族不匹配，请调整后再提交");
                        }
                    }
                }
            });
            mChooseNationalDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.imv_cancel:
                            mChooseNationalDialog.dismiss();
                            submitBtnStatus();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Marks the accepted ethnic entry as the only selected one, writes its name and code (through
     * setNationality), then closes the dialog.
     */
    private void setMyNationality(int position, RegChooseIDCardTypeAdapter adapter) {
        for (int i = 0; i < mNationalList.size(); i++) {
            if (i == position) {
                mNationalList.get(i).setSelected(true);
            } else {
                mNationalList.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        tvMedCardAddNotHaveChildNation.setText(mNationalList.get(position).name);
        cardBean.setNationality(mNationalList.get(position).code);
        if (mChooseNationalDialog != null) {
            mChooseNationalDialog.dismiss();
        }
        submitBtnStatus();
    }

    /**
     * 选择北京的区
     */
    private void initChooseBeijingAreaView() {
        if (mChooseBeiJingDialog == null) {
            mChooseBeiJingDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.tv_choose_title}, 0, true, true, Gravity.BOTTOM);
        }
        if (mChooseBeiJingDialog != null && !mChooseBeiJingDialog.isShowing()) {
            mChooseBeiJingDialog.show();
        }
        if (mChooseBeiJingDialog != null) {
            MaxHeightRecyclerView rcvReg = (MaxHeightRecyclerView) mChooseBeiJingDialog.getViews().get(0);
            TextView tvTitle = (TextView) mChooseBeiJingDialog.getViews().get(2);
            tvTitle.setText("请选择在京区县");
            rcvReg.setLayoutManager(new LinearLayoutManager(this));
            RegChooseIDCardTypeAdapter adapter = new RegChooseIDCardTypeAdapter(this, mBeijingAreas);
            rcvReg.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    for (int i = 0; i < mBeijingAreas.size(); i++) {
                        if (i == position) {
                            mBeijingAreas.get(i).setSelected(true);
                        } else {
                            mBeijingAreas.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvMedCardAddNotHaveAreaBeijing.setText(mBeijingAreas.get(position).name);
                    cardBean.setBjDistrict(mBeijingAreas.get(position).code);
                    mChooseBeiJingDialog.dismiss();
                    submitBtnStatus();
                }
            });
            mChooseBeiJingDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.imv_cancel:
                            mChooseBeiJingDialog.dismiss();
                            submitBtnStatus();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Created in initTimePicker; it must exist before the birthday label is tapped.
     */
    CustomDatePicker customDatePicker;
    String nowDate;

    /**
     * Allows dates from the fixed lower bound up to now with the time hidden. The handler keeps
     * only the part before the space, so a "yyyy-MM-dd HH:mm" result becomes "yyyy-MM-dd".
     */
    private void initTimePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        nowDate = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvMedCardAddHaveChildBirthday.setText(time.split(" ")[0]);
                submitBtnStatus();
            }
        }, "2000-01-01 00:00", nowDate);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    private AreaPickerView areaPickerView;

    /**
     * Builds the picker only when the area tree is non-empty. The callback first clears province,
     * city and address, then fills as many levels as indexes were returned. For example, {2, 0}
     * sets the province from item 2 and the city from its child 0, leaves the address "", and
     * joins the two names in the label.
     */
    private void initChooseAreaView() {
        if (qiluAreaList == null || qiluAreaList.size() == 0) {
            return;
        }

        areaPickerView = new AreaPickerView(this, R.style.Dialog, qiluAreaList);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... selectIndexes) {
                cardBean.setProvince("");
                cardBean.setCity("");
                cardBean.setAddress("");
                selectedAreaIndexes = selectIndexes;
                if (selectIndexes.length == 3) {
                    cardBean.setProvince(qiluAreaList.get(selectIndexes[0]).code);
                    cardBean.setCity(qiluAreaList.get(selectIndexes[0]).childArea.get(selectIndexes[1]).code);
                    cardBean.setAddress(qiluAreaList.get(selectIndexes[0]).childArea.get(selectIndexes[1]).childArea.get(selectIndexes[2]).code);
                    tvMedCardAddNotHaveAddress.setText(qiluAreaList.get(selectIndexes[0]).name +
                            qiluAreaList.get(selectIndexes[0]).childArea.get(selectIndexes[1]).name +
                            qiluAreaList.get(selectIndexes[0]).childArea.get(selectIndexes[1]).childArea.get(selectIndexes[2]).name);
                } else if (selectIndexes.length == 2) {
                    cardBean.setProvince(qiluAreaList.get(selectIndexes[0]).code);
                    cardBean.setCity(qiluAreaList.get(selectIndexes[0]).childArea.get(selectIndexes[1]).code);
                    tvMedCardAddNotHaveAddress.setText(qiluAreaList.get(selectIndexes[0]).name +
                            qiluAreaList.get(selectIndexes[0]).childArea.get(selectIndexes[1]).name);
                } else {
                    cardBean.setProvince(qiluAreaList.get(selectIndexes[0]).code);
                    tvMedCardAddNotHaveAddress.setText(qiluAreaList.get(selectIndexes[0]).name);
                }
                submitBtnStatus();
            }
        });
    }

    /**
     * A null card is ignored and the screen stays open; otherwise the launching intent is reused
     * to return medCardId and patName with RESULT_OK.
     */
    void submitSuccess(RegMedCard newMedCard) {
        if (newMedCard == null) {
            return;
        }
        Intent intent = getIntent();
        intent.putExtra("medCardId", newMedCard.medCardId);
        intent.putExtra("patName", newMedCard.patName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onStartLoading() {
        super.showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        super.stopBaseLoading();
    }

    /**
     * Ignores a null list; otherwise it opens the chooser dialog for the given tag.
     */
    @Override
    public void setIDCardType(List<DictionaryInfo> idCardTypes, int tag) {
        if (idCardTypes != null) {
            initChooseIDCardTypeView(idCardTypes, tag);
        }
    }

    @Override
    public void setNation(BasicResponse<List<DictionaryInfo>> response) {
        if (response != null) {
            mNationalityList.clear();
            mNationalityList.addAll(response.getData());
        }
    }

    @Override
    public void setNationality(BasicResponse<List<DictionaryInfo>> response) {
        if (response != null) {
            mNationalList.clear();
            mNationalList.addAll(response.getData());
        }
    }

    /**
     * 设置地址列表
     */
    @Override
    public void setBeiErAreas(BasicResponse<List<QiluArea>> response) {
        if (response != null) {
            qiluAreaList.addAll(response.getData());
            initChooseAreaView();
        }
    }

    @Override
    public void setBeijingArea(BasicResponse<List<DictionaryInfo>> response) {
        if (response != null) {
            mBeijingAreas.clear();
            mBeijingAreas.addAll(response.getData());
        }
    }

    @Override
    public void setCheckCardData(BasicResponse<CheckCardBean> response) {
        if (response.getCode() == 1302) {//返回已有的卡信息时切换到有就诊卡
            ClientDialogUtils.showOkCancelDialog(this, "知道了", "去绑定二维码", response.getMsg(), new BchMaterialDialog.BchSingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog) {
                    dialog.dismiss();
                    if (response.getData() != null && cardTypeList.size() > 0) {
                        for (int i = 0; i < cardTypeList.size(); i++) {
                            cardTypeList.get(i).setSelected(false);
                        }
                        cardTypeList.get(0).setSelected(true);
                        tflMedCardAddHaveOrNot.getAdapter().notifyDataChanged();
                        CheckCardBean bean = response.getData();
                        setSelectBindCard();
                        if (etMedCardAddHaveCardNum != null && !TextUtils.isEmpty(bean.getMcid())) {
                            etMedCardAddHaveCardNum.setText(bean.getMcid());
                        }
                    }
                }
            });
        } else {//正常提示一下信息即可
            ClientDialogUtils.showOkDialog(this, response.getMsg(), new BchMaterialDialog.BchSingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shared by the yes/no switch and setCheckCardData: it enters bind mode, shows only the bind
     * section and re-checks the button.
     */
    private void setSelectBindCard() {
        bindCard = true;
        llMedCardAddHave.setVisibility(View.VISIBLE);
        llMedCardAddChildCreateCard.setVisibility(View.GONE);
        llMedCardAddNotHave.setVisibility(View.GONE);
        submitBtnStatus();
    }

    @Override
    public void setBindCardBeier(RegMedCard response) {
        ClientDialogUtils.showOkDialog(getActivity(), "绑卡成功！", new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                if (response != null) {
                    submitSuccess(response);
                }
            }
        });
    }

    @Override
    public void setCreateCard(BasicResponse<RegMedCard> response1) {
        if (response1 == null) {
            return;
        }
        ClientDialogUtils.showOkDialog(getActivity(), response1.getMsg(), dialog -> submitSuccess(response1.getData()));
    }



    @Override
    public void setCreateCardFail(BasicResponse<RegMedCard> response) {
        BchMaterialDialog.getInstance().create(this)
                .title(response.getMsg())
                .positiveText("确定")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Every watched field re-runs submitBtnStatus after each edit. The two custom ID fields and
     * the bind parent ID also hide their error text as soon as the user starts typing. Labels set
     * by pickers are not watched, because each picker calls submitBtnStatus itself.
     */
    private void initTextWatch() {
        etMedCardAddChildName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });


        edCustomChildIdCardNum.mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edCustomChildIdCardNum.mTextError.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });

        etMedCardAddHaveCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });

        etMedCardAddHaveParentIDNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvMedCardAddHaveParentIDNumTip.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });

        //填写自己孩子的创建卡信息
        etMedCardAddNotHaveSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });
        etMedCardAddNotHaveAddressInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });
        etMedCardAddNotHaveLeaveAddressBeijing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });
        etMedCardAddNotHaveAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });
        etMedCardAddNotHaveParentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });

        edCustomParentIdCardNum.mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edCustomParentIdCardNum.mTextError.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnStatus();
            }
        });
    }

}
