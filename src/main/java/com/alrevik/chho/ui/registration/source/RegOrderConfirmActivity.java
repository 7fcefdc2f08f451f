/*
 * Shows a confirmation screen for a registration order passed in through the intent, lets the user
 * pick a patient card and, when offered, a pay identity, and submits the order through the
 * presenter. onCreate reads the RegOrderSubmit, builds the presenter, fills the header views and
 * starts loading the card list, the rule text and an optional alert, and the presenter then
 * answers through the IRegSourceConfirmView methods. The orderSubmit object, the medCards list and
 * chooseMedCardPosition are shared by the pickers, the reload callback and the submit click.
 * submitBtnStatus must run again after any change to the chosen person or pay identity, because
 * canSubmit gates the submit click.
 */
package com.alrevik.chho.ui.registration.source;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.registration.source.adapter.RegChoosePersonAdapter;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.source.bean.RegOrderSubmit;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;
import com.alrevik.chho.ui.registration.source.bean.UserPayTypeOption;
import com.alrevik.chho.ui.registration.source.present.ARegSourceComfirmPresenter;
import com.alrevik.chho.ui.registration.source.present.RegSourceComfirmPresenterImpl;
import com.alrevik.chho.ui.registration.source.view.IRegSourceConfirmView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约号源订单确认页
 */

public class RegOrderConfirmActivity extends ClientBaseActivity implements IRegSourceConfirmView {

    /**
     * Order draft read from the intent. onCreate finishes the screen when it is missing, so later
     * code reads it without null checks; the pickers write the card id and pay type into it before
     * submit.
     */
    RegOrderSubmit orderSubmit;
    @BindView(R.id.ll_reg_order_doc)
    LinearLayout llRegOrderDoc;
    @BindView(R.id.ll_reg_order_doc_big)
    LinearLayout llRegOrderDocBig;
    @BindView(R.id.tv_reg_order_doc_name)
    TextView tvRegOrderDocName;
    @BindView(R.id.tv_reg_order_doc_title)
    TextView tvRegOrderDocTitle;
    @BindView(R.id.tv_reg_order_doc_name_big)
    TextView tvRegOrderDocNameBig;
    @BindView(R.id.tv_reg_order_doc_title_big)
    TextView tvRegOrderDocTitleBig;

    @BindView(R.id.tv_reg_order_hos_name)
    TextView tvRegOrderHosName;
    @BindView(R.id.tv_reg_order_dept_name)
    TextView tvRegOrderDeptName;

    @BindView(R.id.tv_reg_order_visit_date)
    TextView tvRegOrderVisitDate;
    @BindView(R.id.tv_reg_order_person)
    TextView tvRegOrderPerson;
    @BindView(R.id.tv_reg_order_rule)
    TextView tvRegOrderRule;
    @BindView(R.id.imv_reg_order_doc_header)
    ImageView imvRegOrderDocHeader;

    @BindView(R.id.ll_reg_order_visit_time)
    LinearLayout llRegOrderVisitTime;
    @BindView(R.id.tv_reg_order_visit_time)
    TextView tvRegOrderVisitTime;
    @BindView(R.id.ll_reg_order_visit_date)
    LinearLayout llRegOrderVisitDate;

    @BindView(R.id.tv_reg_order)
    TextView tvRegOrder;
    /**
     * Both picker dialogs are built on first open and reused afterwards; their listeners are set
     * again on each open.
     */
    private CustomDialog mChoosePersonDialog;
    private CustomDialog mChoosePersonIdentityDialog;
    private ARegSourceComfirmPresenter mARegSourceComfirmPresenter;
    /**
     * Cards loaded by the presenter; on each reload the contents are cleared and refilled in
     * place, so the object itself is never swapped.
     */
    List<RegMedCard> medCards = new ArrayList<>();
    /**
     * Index of the chosen card in medCards; -1 means nothing is chosen, and the submit click then
     * sends no request.
     */
    int chooseMedCardPosition = -1;
    /**
     * Written only by submitBtnStatus; while it is false the submit click does nothing.
     */
    boolean canSubmit = false;
    @BindView(R.id.tv_reg_order_person_identity)
    TextView tvRegOrderPersonIdentity;
    @BindView(R.id.ll_reg_order_visit_spec_fee)
    LinearLayout llRegOrderVisitSpecFee;
    @BindView(R.id.tv_reg_order_visit_spec_fee)
    TextView tvRegOrderVisitSpecFee;
    @BindView(R.id.rl_reg_order_person_identity)
    RelativeLayout rlRegOrderPersonIdentity;
    /**
     * Last pay-type option from the presenter; while it is null submitBtnStatus checks only the
     * person name.
     */
    UserPayTypeOption userPayTypeOption;

    @Override
    protected int initLayout() {
        return R.layout.activity_reg_order_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The draft must come in under the key "RegSubmitOrderInfo"; without it the screen closes
        // before any view or presenter is set up.
        orderSubmit = (RegOrderSubmit) getIntent().getSerializableExtra("RegSubmitOrderInfo");


        if (orderSubmit == null) {
            finish();
            return;
        }

        // The presenter has to exist before queryMedCards below and before onResume issues its own
        // query.
        initPresenter();

        // An empty or null specCode fills the header from the doctor fields; any other value shows
        // the spec name instead.
        if (TextUtils.isEmpty(orderSubmit.specCode)) {
            initView();
        } else {
            initSpecView();
        }


        // Starts the card load; the answer arrives in setChoosePersonView, which restores the
        // selection by matching the shown name.
        mARegSourceComfirmPresenter.queryMedCards(orderSubmit.hosId);


        // The rule text is chosen by hosId first, then by dataTag: hosId 2 uses QILU_REG_TIP,
        // other hospitals use BEIER_REG_TIP when dataTag is 0 and BEIER_MAKE_REG_TIP otherwise.
        // All three fill the same rule view through tipCallback.
        if (orderSubmit.hosId == 2) {
            ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.QILU_REG_TIP, tipCallback);
        } else {
            if (orderSubmit.dataTag == 0) {
                ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_REG_TIP, tipCallback);
            } else {
                ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_MAKE_REG_TIP, tipCallback);
            }
        }

        // For regLevel 1 a configured title is loaded and shown in a one-button dialog; an empty
        // value or a load error shows nothing.
        if (orderSubmit.regLevel == 1) {
            //显示专家号弹窗显示内容
            DefineStringHelper.getInstance().loadDefineString(this, "bch_txtab_alert_title", new DefineStringHelper.OnDefineStringCallback() {
                @Override
                public void onSuccess(boolean success, String value) {
                    if (!TextUtils.isEmpty(value)) {

                        BchMaterialDialog.getInstance().create(RegOrderConfirmActivity.this)
                                .title(value)
                                .positiveText("知道了")
                                .onPositive((MaterialDialog dialog) -> {
                                    dialog.dismiss();
                                }).show();

                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * Writes the loaded article body into the rule view as plain text; a null article leaves the
     * view as it is, and a failure shows only a toast.
     */
    ProtocolHelper.OnProtocolCallback tipCallback = new ProtocolHelper.OnProtocolCallback() {
        @Override
        public void onSuccess(boolean success, Article content) {

            if (content != null) {
                tvRegOrderRule.setText(content.content);
            }
        }

        @Override
        public void onError(String msg) {
            ToastUtils.show(msg);
        }
    };

    /**
     * Opens the agreement dialog for a loaded article; a null article opens nothing.
     */
    ProtocolHelper.OnProtocolCallback protocolCallback = new ProtocolHelper.OnProtocolCallback() {
        @Override
        public void onSuccess(boolean success, Article content) {

            if (content != null) {
                showRegistrationProDialog(content);
            }
        }

        @Override
        public void onError(String msg) {
            ToastUtils.show(msg);
        }
    };


    /**
     * Builds a centered agreement dialog each time it is called and renders the article body as
     * HTML in its WebView, with a title and a close button.
     */
    void showRegistrationProDialog(Article content) {
        CustomDialog dialog = new CustomDialog(this,
                R.layout.dialog_registration_agreement,
                new int[]{R.id.title,
                        R.id.content,
                        R.id.confirm,
                },
                R.style.AnimAdver,
                false, false, false, Gravity.CENTER
        );
        dialog.show();

        // Views are read by position, and the casts assume they come back in the order of the id
        // array above: title, content, confirm.
        TextView title = (TextView) dialog.getViews().get(0);
        WebView webView = (WebView) dialog.getViews().get(1);
        WebSettings settings = webView.getSettings();
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        // A text zoom of 100 keeps the HTML at its own size, whatever font scale the device uses.
        settings.setTextZoom(100);
        // Mixed-content mode only exists from Lollipop on, so older devices skip this setting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//允许加载混合内容
        }
        title.setText(content.title);
        // The article body is loaded as inline HTML with a UTF-8 charset, so any Chinese text in
        // it renders correctly.
        webView.loadData(content.content, "text/html; charset=UTF-8", null);

        TextView confiremTv = (TextView) dialog.getViews().get(2);
        confiremTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * attach must come before onCreate so the presenter has a view to report to before any query
     * starts.
     */
    private void initPresenter() {
        mARegSourceComfirmPresenter = new RegSourceComfirmPresenterImpl();
        mARegSourceComfirmPresenter.attach(this);
        mARegSourceComfirmPresenter.onCreate(null);
    }


    /**
     * Fills the header for a doctor schedule. Names of at most 6 characters use the compact row
     * and longer names the big row, so "张三" gets the compact row and a 7-character name the big
     * one; an empty or null name also falls to the big row.
     */
    void initView() {
        GlideUtils.loadCircleImage(this, orderSubmit.doctorAvatarUrl, imvRegOrderDocHeader);

        if (!TextUtils.isEmpty(orderSubmit.doctorName) && orderSubmit.doctorName.length() <= 6) {
            llRegOrderDoc.setVisibility(View.VISIBLE);
            llRegOrderDocBig.setVisibility(View.GONE);
            tvRegOrderDocName.setText(orderSubmit.doctorName);
            tvRegOrderDocTitle.setText(orderSubmit.doctorTitle);
        } else {
            llRegOrderDoc.setVisibility(View.GONE);
            llRegOrderDocBig.setVisibility(View.VISIBLE);
            tvRegOrderDocNameBig.setText(orderSubmit.doctorName);
            tvRegOrderDocTitleBig.setText(orderSubmit.doctorTitle);
        }


        tvRegOrderHosName.setText(orderSubmit.hosName);
        tvRegOrderDeptName.setText(orderSubmit.hospDeptName);
        // The date line joins the formatted visit date with the schedule name, separated by one
        // space.
        tvRegOrderVisitDate.setText(DateUtils.getRegConfirmDate(orderSubmit.visitDate) + " " + orderSubmit.scheduleName);

        // hosId 1 shows a fee row and hides the visit time; for example, feeValueTitle "50" is
        // shown as "¥50". Every other hosId shows visitTimeShow instead.
        if (1 == orderSubmit.hosId) {
            llRegOrderVisitSpecFee.setVisibility(View.VISIBLE);
            tvRegOrderVisitSpecFee.setText("¥" + orderSubmit.feeValueTitle);
            llRegOrderVisitTime.setVisibility(View.GONE);
        } else {
            llRegOrderVisitSpecFee.setVisibility(View.GONE);
            llRegOrderVisitTime.setVisibility(View.VISIBLE);
            tvRegOrderVisitTime.setText(orderSubmit.visitTimeShow);
        }
    }

    /**
     * Same layout as initView for a spec schedule: specName takes the place of the doctor name,
     * and both title views are hidden because there is no doctor title.
     */
    void initSpecView() {
        GlideUtils.loadCircleImage(this, orderSubmit.doctorAvatarUrl, imvRegOrderDocHeader);

        if (!TextUtils.isEmpty(orderSubmit.specName) && orderSubmit.specName.length() <= 6) {
            llRegOrderDoc.setVisibility(View.VISIBLE);
            llRegOrderDocBig.setVisibility(View.GONE);
            tvRegOrderDocName.setText(orderSubmit.specName);
            tvRegOrderDocTitle.setVisibility(View.GONE);
        } else {
            llRegOrderDoc.setVisibility(View.GONE);
            llRegOrderDocBig.setVisibility(View.VISIBLE);
            tvRegOrderDocNameBig.setText(orderSubmit.specName);
            tvRegOrderDocTitleBig.setVisibility(View.GONE);
        }


        tvRegOrderHosName.setText(orderSubmit.hosName);
        tvRegOrderDeptName.setText(orderSubmit.hospDeptName);
        // A spec schedule may come without a visit date, and in that case the date line keeps its
        // layout text.
        if (!TextUtils.isEmpty(orderSubmit.visitDate)) {
            tvRegOrderVisitDate.setText(DateUtils.getRegConfirmDate(orderSubmit.visitDate) + " " + orderSubmit.scheduleName);
        }

        if (1 == orderSubmit.hosId) {
            llRegOrderVisitSpecFee.setVisibility(View.VISIBLE);
            tvRegOrderVisitSpecFee.setText("¥" + orderSubmit.feeValueTitle);
            llRegOrderVisitTime.setVisibility(View.GONE);
        } else {
            llRegOrderVisitSpecFee.setVisibility(View.GONE);
            llRegOrderVisitTime.setVisibility(View.VISIBLE);
            tvRegOrderVisitTime.setText(orderSubmit.visitTimeShow);
        }
    }

    /**
     * Enables or disables the submit button and canSubmit together. When the pay-type option asks
     * for a choice (showOptions 1), only a non-empty identity text counts; otherwise only a
     * non-empty person name counts. Since choosing a person is what sets the identity row up, an
     * identity normally implies a person.
     */
    private void submitBtnStatus() {
        String personName = tvRegOrderPerson.getText().toString().trim();
        if (userPayTypeOption != null && userPayTypeOption.getShowOptions() == 1) {
            String medicareType = tvRegOrderPersonIdentity.getText().toString().trim();
            if (TextUtils.isEmpty(medicareType)) {
                //按钮不可点击
                canSubmit = false;
                tvRegOrder.setSelected(false);
                tvRegOrder.setClickable(false);
            } else {
                //按钮可以点击
                canSubmit = true;
                tvRegOrder.setSelected(true);
                tvRegOrder.setClickable(true);
            }
        } else {
            if (!TextUtils.isEmpty(personName)) {
                //按钮可以点击
                canSubmit = true;
                tvRegOrder.setSelected(true);
                tvRegOrder.setClickable(true);
            } else {
                //按钮不可点击
                canSubmit = false;
                tvRegOrder.setSelected(false);
                tvRegOrder.setClickable(false);
            }
        }
    }

    /**
     * One handler for the three clickable rows, bound by Butter Knife and routed by view id.
     */
    @OnClick({R.id.tv_reg_order, R.id.rl_reg_order_person, R.id.rl_reg_order_person_identity})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_reg_order_person:
                chooseRegOrderPerson();
                break;
            case R.id.rl_reg_order_person_identity:
                //选择人员身份
                chooseRegOrderPersonIdentity();
                break;
            // The card id is copied into orderSubmit, and the request is sent, only while the index
            // is still inside the current list, because the list is
            // replaced on each reload. dataTag 0 is the on-site schedule and uses putSpotReg; any
            // other value locks the appointment and also sends the chosen pay type.
            case R.id.tv_reg_order:
                if (canSubmit) {
                    if (chooseMedCardPosition >= 0 && medCards.size() > chooseMedCardPosition) {
                        orderSubmit.setMedCardId(medCards.get(chooseMedCardPosition).medCardId);
                    }
                    if (chooseMedCardPosition >= 0 && medCards.size() > chooseMedCardPosition) {
                        if (orderSubmit.dataTag == 0) {
                            //现场排班
                            mARegSourceComfirmPresenter.putSpotReg(orderSubmit.regToken, medCards.get(chooseMedCardPosition).medCardId, 0);
                        } else {
                            mARegSourceComfirmPresenter.lockAptReg(orderSubmit.regToken, medCards.get(chooseMedCardPosition).medCardId, 0, orderSubmit.getUserPayType());
                        }
                    }
                }

                break;
        }
    }


    /**
     * 选择 医疗卡身份类型
     */
    void chooseRegOrderPersonIdentity() {
        // The identity dialog is created only once; the same instance is shown again on later
        // opens.
        if (mChoosePersonIdentityDialog == null) {
            mChoosePersonIdentityDialog = new CustomDialog(this,
                    R.layout.view_select_reg_order_person_identity,
                    new int[]{
                            R.id.imv_cancel,
                            R.id.tv_choose_person_identity_medicare,
                            R.id.tv_choose_person_identity_medicare_yd,
                            R.id.tv_choose_person_identity_medicare_none
                    },
                    0,
                    true, true, Gravity.BOTTOM
            );
        }
        if (mChoosePersonIdentityDialog != null && !mChoosePersonIdentityDialog.isShowing()) {
            mChoosePersonIdentityDialog.show();
        }

        //选择医保身份
        if (mChoosePersonIdentityDialog != null) {

            // Each option writes its label into the identity row, stores pay type 1, 2 or 3 in the
            // draft, closes the dialog and re-checks the submit button, so picking any option
            // enables submit when the identity row is required.
            mChoosePersonIdentityDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.imv_cancel:
                            mChoosePersonIdentityDialog.dismiss();
                            break;
                        case R.id.tv_choose_person_identity_medicare:
                            //北京市医保
                            tvRegOrderPersonIdentity.setText("北京市医保用户");
                            orderSubmit.setUserPayType(1);
                            mChoosePersonIdentityDialog.dismiss();
                            submitBtnStatus();
                            break;
                        case R.id.tv_choose_person_identity_medicare_yd:
                            //异地医保
                            tvRegOrderPersonIdentity.setText("异地医保用户");
                            orderSubmit.setUserPayType(2);
                            mChoosePersonIdentityDialog.dismiss();
                            submitBtnStatus();
                            break;
                        case R.id.tv_choose_person_identity_medicare_none:
                            //非医保
                            tvRegOrderPersonIdentity.setText("非医保用户");
                            orderSubmit.setUserPayType(3);
                            mChoosePersonIdentityDialog.dismiss();
                            submitBtnStatus();
                            break;
                    }

                }
            });
        }
    }

    /**
     * 选择 预约人
     */
    void chooseRegOrderPerson() {
        // Opens the bottom sheet listing the loaded cards. A fresh adapter over medCards is built
        // on each open, so the list always reflects the last reload.
        if (mChoosePersonDialog == null) {
            mChoosePersonDialog = new CustomDialog(this,
                    R.layout.view_select_reg_order_person,
                    new int[]{
                            R.id.rcv_reg_order_person,
                            R.id.imv_cancel,
                            R.id.imv_add_person0
                    },
                    0,
                    true, true, Gravity.BOTTOM
            );
        }
        if (mChoosePersonDialog != null && !mChoosePersonDialog.isShowing()) {
            mChoosePersonDialog.show();
        }

        //选择用户或者就医人
        if (mChoosePersonDialog != null) {

            // Passed to the adapter as its add-person flag: true while the number of cards is
            // below the per-hospital limit from RedUtil. For example, 2 cards and a limit of 5
            // give true.
            boolean isAddPerson = medCards.size() < RedUtil.getHospCardLimit(orderSubmit.hosId);
            ImageView imv_add_person = (ImageView) mChoosePersonDialog.getViews().get(2);
            // The dialog's own add button shows only when no card exists at all; once at least one
            // card is loaded it is hidden.
            if (medCards != null && medCards.size() == 0) {
                imv_add_person.setVisibility(View.VISIBLE);
            } else {
                imv_add_person.setVisibility(View.GONE);
            }

            MaxHeightRecyclerView rcv_reg_order_person =
                    (MaxHeightRecyclerView) mChoosePersonDialog.getViews().get(0);
            rcv_reg_order_person.setLayoutManager(new LinearLayoutManager(this));
            RegChoosePersonAdapter regChoosePersonAdapter =
                    new RegChoosePersonAdapter(this, medCards, isAddPerson);
            rcv_reg_order_person.setAdapter(regChoosePersonAdapter);
            // Picking a row marks only that card as selected. With 3 cards, tapping position 1
            // leaves cards 0 and 2 unselected. The name is then shown, the pay identity is reset
            // and queried again, and the sheet closes; taps on an empty list are ignored.
            regChoosePersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (medCards == null || medCards.size() == 0) {
                        return;
                    }
                    chooseMedCardPosition = position;
                    for (int i = 0; i < medCards.size(); i++) {
                        if (i == position) {
                            medCards.get(i).setSelected(true);
                        } else {
                            medCards.get(i).setSelected(false);
                        }
                    }
                    regChoosePersonAdapter.notifyDataSetChanged();
                    tvRegOrderPerson.setText(medCards.get(chooseMedCardPosition).patName);
                    afterChoosePersonToChooseMedicare();
                    mChoosePersonDialog.dismiss();
                }
            });


            // The add button inside an adapter row and the dialog's own add button both open the
            // card screen for this hospital and close the sheet.
            regChoosePersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.imv_add_person:
                            ActivityJumpUtils.openRegMedCard(RegOrderConfirmActivity.this, orderSubmit.hosId, 0);
                            mChoosePersonDialog.dismiss();
                            break;
                    }
                }
            });

            mChoosePersonDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.imv_cancel:
                            mChoosePersonDialog.dismiss();
                            break;
                        case R.id.imv_add_person0:
                            ActivityJumpUtils.openRegMedCard(RegOrderConfirmActivity.this, orderSubmit.hosId, 0);
                            mChoosePersonDialog.dismiss();
                            break;
                    }

                }
            });
        }
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * Called after a successful submit. For hosId 2 a result is always built, taken from the
     * response data or created fresh, and filled with the response code and message plus the
     * order's ids before the result page opens. For hosId 1 the next page depends on the returned
     * order status.
     */
    @Override
    public void setRegOrderSuccessResult(BasicResponse<SubmitRegOrderResult> response) {

        // Any non-null response closes this screen, even for a hosId that opens no next page, or
        // for hosId 1 when the response has no data.
        if (response != null) {
            if (orderSubmit.hosId == 2) {
                SubmitRegOrderResult submitRegOrderResult = null;
                if (response.getData() == null) {
                    submitRegOrderResult = new SubmitRegOrderResult();
                } else {
                    submitRegOrderResult = response.getData();
                }
                submitRegOrderResult.setResultCode(response.getCode());
                submitRegOrderResult.setHospitalId(orderSubmit.hosId);
                submitRegOrderResult.setDeptId(orderSubmit.hospDeptCode);
                submitRegOrderResult.setDoctorId(orderSubmit.doctorId);
                submitRegOrderResult.setResultMsg(response.getMsg());
                ActivityJumpUtils.openRegOrderResult(this, submitRegOrderResult);
            } else if (orderSubmit.hosId == 1) {
                if (response.getData() != null) {
                    SubmitRegOrderResult submitRegOrderResult =
                            response.getData();
                    // Order status 2 goes to payment selection with the order id, type 4 and the
                    // hospital id. Any other status opens the result page with result code 0 and
                    // only the order id and hospital set.
                    if (submitRegOrderResult.getOrderStatus() == 2) {
                        ActivityJumpUtils.openSelectPay(this, response.getData().getOrderId(),
                                4, orderSubmit.hosId);
                    } else {
                        SubmitRegOrderResult responseTemp = new SubmitRegOrderResult();
                        responseTemp.setResultCode(0);
                        responseTemp.setOrderId(submitRegOrderResult.getOrderId());
                        responseTemp.setHospitalId(orderSubmit.hosId);
                        ActivityJumpUtils.openRegOrderResult(this, responseTemp);
                    }
                }
            }
            //关闭界面
            finish();
        }

    }

    /**
     * Called when a submit fails. hosId 2 treats the failure like a result, building it from the
     * response data or a fresh object, and opens the result page with the spec fields included,
     * then closes. Every other hospital stays on this screen and shows the message in a dialog, so
     * the user can retry.
     */
    @Override
    public void setRegOrderErrorResult(BasicResponse<SubmitRegOrderResult> response) {

        if (response != null) {
            if (orderSubmit.hosId == 2) {
                SubmitRegOrderResult submitRegOrderResult = null;
                if (response.getData() == null) {
                    submitRegOrderResult = new SubmitRegOrderResult();
                } else {
                    submitRegOrderResult = response.getData();
                }
                submitRegOrderResult.setResultCode(response.getCode());
                submitRegOrderResult.setHospitalId(orderSubmit.hosId);
                submitRegOrderResult.setDeptId(orderSubmit.hospDeptCode);
                submitRegOrderResult.setSpecCode(orderSubmit.specCode);
                submitRegOrderResult.setSpecName(orderSubmit.specName);
                submitRegOrderResult.setDoctorId(orderSubmit.doctorId);



                submitRegOrderResult.setResultMsg(response.getMsg());
                ActivityJumpUtils.openRegOrderResult(this, submitRegOrderResult);
                //关闭界面
                finish();
            } else {
                showCancelErrorDialog(response.getMsg());
            }
        }

    }

    /**
     * Stores the option and shows the identity row only when showOptions is 1, then re-checks the
     * button. With showOptions 1 the button stays off until an identity is picked, because the
     * identity text was cleared just before the query. A null option changes nothing.
     */
    @Override
    public void setUserPayTypeOptionResult(UserPayTypeOption userPayTypeOption) {
        if (userPayTypeOption != null) {
            this.userPayTypeOption = userPayTypeOption;
            if (userPayTypeOption.getShowOptions() == 1) {
                rlRegOrderPersonIdentity.setVisibility(View.VISIBLE);
            } else {
                rlRegOrderPersonIdentity.setVisibility(View.GONE);
            }
            submitBtnStatus();
        }
    }

    /**
     * A one-button dialog whose title is the error message; pressing the button only closes it.
     */
    private void showCancelErrorDialog(String content) {
        BchMaterialDialog.getInstance().create(this)
                .title(content)
                .positiveText("确定")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Replaces the card list with the loaded data and restores the selection by matching each
     * card's patName against the shown person name. A card added elsewhere becomes selected once
     * its name has been written into the person row.
     */
    @Override
    public void setChoosePersonView(BasicResponse<List<RegMedCard>> response) {
        if (response != null) {
            if (medCards != null) {
                medCards.clear();
            }
            medCards.addAll(response.getData());
            //设置默认配置
            for (int i = 0; i < medCards.size(); i++) {
                RegMedCard regMedCard = medCards.get(i);
                // A match also resets and queries the pay identity, so each reload that finds the
                // shown name clears any identity picked before.
                if (tvRegOrderPerson.getText().toString().equals(regMedCard.patName)) {
                    chooseMedCardPosition = i;
                    regMedCard.setSelected(true);
                    afterChoosePersonToChooseMedicare();
                } else {
                    regMedCard.setSelected(false);
                }
            }
        }
    }

    /**
     * Only request code 20 with RESULT_OK and extras is handled: the returned card id goes into
     * the draft, the returned name into the person row, and the reload then selects that card
     * through the name match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            orderSubmit.setMedCardId(data.getIntExtra("medCardId", 0));
            tvRegOrderPerson.setText(data.getStringExtra("patName"));
            mARegSourceComfirmPresenter.queryMedCards(orderSubmit.hosId);
        }
    }

    /**
     * Reloads the cards each time the screen comes back, for example after a card was added on
     * another screen. The null check skips the query when the presenter was never built.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mARegSourceComfirmPresenter != null) {
            mARegSourceComfirmPresenter.queryMedCards(orderSubmit.hosId);
        }
    }

    //选择用户后，选择保险类型
    private void afterChoosePersonToChooseMedicare() {
        // Clears any earlier pay identity, so switching person forces a new choice: the row is
        // hidden, its text emptied and pay type 0 stored.
        rlRegOrderPersonIdentity.setVisibility(View.GONE);
        tvRegOrderPersonIdentity.setText("");
        orderSubmit.setUserPayType(0);

        //hosId 为 1 时查询支付身份选项
        if (orderSubmit.hosId == 1) {
            // Only hosId 1 asks the presenter for pay-type options, using the chosen card, and the
            // button is re-checked when the answer arrives in setUserPayTypeOptionResult. Other
            // hospitals re-check it at once, where a non-empty person name is enough.
            mARegSourceComfirmPresenter.getUserPayTypeOption(orderSubmit.regToken,
                    orderSubmit.dataTag,
                    medCards.get(chooseMedCardPosition).medCardId);
        } else {
            submitBtnStatus();
        }
    }

    /**
     * Lets the presenter reach this activity through the view interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
