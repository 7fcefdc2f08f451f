/*
 * Shows one registration order, identified by the order id and hospital id from the launching
 * intent, and lets the user pay for it or cancel it. onCreate builds the presenter and asks it for
 * the order. The presenter answers through setRegQiluOrderInfo, which stores the order, fills the
 * views in initView, then loads a protocol article into a collapsible text block. Action buttons
 * open confirmation dialogs that call the presenter, and a successful cancellation reloads the
 * order so initView runs again with the new flags. One CountDownTimer field is shared by initView
 * and onDestroy, which cancel it before replacing it or leaving.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.registration.bean.RegistrationBchOrder;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.ui.registration.present.ARegOrderPresenter;
import com.alrevik.chho.ui.registration.present.ARegOrderPresenterImpl;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.view.IRegistrationOrderView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.TextViewUtlis;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.List;

/**
 * View fields are filled by the companion binding class. The click handlers and dialogs read
 * orderInfo, so they assume an order has already been loaded.
 */
public class RegistrationQiLuOrderInfoActivity extends ClientBaseActivity implements IRegistrationOrderView {

    @BindView(R.id.ctv_registration_order_info_title)
    CommonTitleView ctvRegistrationOrderInfoTitle;
    @BindView(R.id.tv_reg_order_info_order_status)
    TextView tvRegOrderInfoOrderStatus;
    @BindView(R.id.tv_reg_order_info_pay_notice)
    TextView tvRegOrderInfoPayNotice;
    @BindView(R.id.tv_reg_order_doctor_title_left)
    TextView tvRegOrderDoctorTitleLeft;
    @BindView(R.id.tv_reg_order_info_spec)
    TextView tvRegOrderInfoSpec;
    @BindView(R.id.tv_reg_order_info_hospital)
    TextView tvRegOrderInfoHospital;
    @BindView(R.id.tv_reg_order_info_dept)
    TextView tvRegOrderInfoDept;
    @BindView(R.id.tv_reg_order_info_date)
    TextView tvRegOrderInfoDate;
    @BindView(R.id.ll_reg_order_info_sequence)
    LinearLayout llRegOrderInfoSequence;
    @BindView(R.id.tv_reg_order_info_sequence)
    TextView tvRegOrderInfoSequence;
    @BindView(R.id.ll_reg_order_info_position)
    LinearLayout llRegOrderInfoPosition;
    @BindView(R.id.tv_reg_order_info_position)
    TextView tvRegOrderInfoPosition;
    @BindView(R.id.tv_reg_order_info_ptname)
    TextView tvRegOrderInfoPtname;
    @BindView(R.id.tv_reg_order_info_card_id)
    TextView tvRegOrderInfoCardId;
    @BindView(R.id.ll_reg_order_info_agreement)
    LinearLayout llRegOrderInfoAgreement;
    @BindView(R.id.tv_reg_order_info_agreement_more)
    TextView tvRegOrderInfoAgreementMore;
    @BindView(R.id.tv_reg_order_info_agreement)
    TextView tvRegOrderInfoAgreement;
    @BindView(R.id.tv_reg_order_info_id)
    TextView tvRegOrderInfoId;
    @BindView(R.id.tv_reg_order_info_create_time)
    TextView tvRegOrderInfoCreateTime;
    @BindView(R.id.ll_reg_order_info_failed_reason)
    LinearLayout llRegOrderInfoFailedReason;
    @BindView(R.id.tv_reg_order_info_failed_reason)
    TextView tvRegOrderInfoFailedReason;
    @BindView(R.id.ll_reg_order_info_operation)
    LinearLayout llRegOrderInfoOperation;
    @BindView(R.id.btn_reg_order_info_operation_cancel)
    Button btnRegOrderInfoOperationCancel;
    @BindView(R.id.btn_reg_order_info_operation_cancel_order)
    Button btnRegOrderInfoOperationCancelOrder;
    @BindView(R.id.btn_reg_order_info_operation_pay)
    Button btnRegOrderInfoOperationPay;


    /**
     * Read once from the intent extra "order_id" and reused for every reload, including the reload
     * after a cancellation.
     */
    String orderId;
    private ARegOrderPresenter mARegOrderPresenter;
    /**
     * Defaults to 0 when the intent carries no "hosp_id". It is sent with orderId on every order
     * request.
     */
    private int mHospId = 0;
    /**
     * Latest order from the presenter, replaced on each load and read by initView, the click
     * handlers and both dialogs.
     */
    RegistrationOrder orderInfo;

    /**
     * Tracks whether the agreement text is expanded. The toggle branch in onClick flips it, and
     * each article load resets it to false.
     */
    boolean isOpenAgreementMore = false;
    /**
     * Line count the agreement text is clipped to when collapsed. The same value goes to the
     * helper that decides whether a toggle is needed.
     */
    private final static int MAX_LINE = 3;
    /**
     * Only one countdown is kept. initView and onDestroy cancel it and set it to null before it is
     * replaced or the screen goes away.
     */
    private CountDownTimer timer;
    private int registrationFrom = 0; // 为1时返回会先打开预约订单列表

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_registration_qilu_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra leaves orderId null, and that null is still passed to the presenter
        // below.
        orderId = getIntent().getStringExtra("order_id");
        mHospId = getIntent().getIntExtra("hosp_id", 0);

        registrationFrom = getIntent().getIntExtra("RegistrationFrom", 0);

        // The title view must already be bound when super.onCreate returns, because only the
        // binding sets this field. The back arrow goes through close(), like the hardware back
        // key.
        ctvRegistrationOrderInfoTitle.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // The presenter must be attached before getRegOrderInfo, because the result comes back to
        // this view through setRegQiluOrderInfo.
        initPresenter();
        mARegOrderPresenter.getRegOrderInfo(orderId, mHospId);
    }

    /**
     * Creates a new presenter, attaches this activity as its view, then runs its onCreate with no
     * saved state, in that order.
     */
    private void initPresenter() {
        mARegOrderPresenter = new ARegOrderPresenterImpl();
        mARegOrderPresenter.attach(this);
        mARegOrderPresenter.onCreate(null);
    }

    /**
     * Copies orderInfo into the views and decides which actions are shown. It runs after every
     * load, so each branch sets visibility both ways instead of relying on the previous state.
     */
    private void initView() {
        tvRegOrderInfoOrderStatus.setText(orderInfo.regStatusTitle);
        tvRegOrderInfoHospital.setText(RedUtil.getHospitalInfo(orderInfo.hospId, 1));
        tvRegOrderInfoDept.setText(orderInfo.hospDeptName);
        tvRegOrderInfoDate.setText(orderInfo.visitDate + "  " + orderInfo.visitTime);
        tvRegOrderInfoPosition.setText(orderInfo.hospAddress);
        tvRegOrderInfoPtname.setText(orderInfo.patName);
        // An empty or null card id shows a fixed label in its place.
        if (!TextUtils.isEmpty(orderInfo.hospMedCardId)) {
            tvRegOrderInfoCardId.setText(orderInfo.hospMedCardId);
        } else {
            tvRegOrderInfoCardId.setText("预约建卡");
        }
        tvRegOrderInfoSequence.setText(orderInfo.regId);
        tvRegOrderInfoId.setText(orderInfo.orderId);
        tvRegOrderInfoCreateTime.setText(orderInfo.orderTime);
        // The failure-reason row is hidden unless the order carries a non-empty reason.
        if (!TextUtils.isEmpty(orderInfo.regFailedReason)) {
            llRegOrderInfoFailedReason.setVisibility(View.VISIBLE);
            tvRegOrderInfoFailedReason.setText(orderInfo.regFailedReason);
        } else {
            llRegOrderInfoFailedReason.setVisibility(View.GONE);
        }
        tvRegOrderInfoSpec.setText(orderInfo.doctorName + "  " + orderInfo.doctorProfTitle);
        tvRegOrderDoctorTitleLeft.setText("预约医生");

        // The action row shows when any of the three flags equals 1, and any other value counts as
        // off. For example, payEnable 0, cancelEnable 1 and unlockEnable 0 show the row with only
        // the cancel-order button.
        if (orderInfo.payEnable == 1 || orderInfo.cancelEnable == 1 || orderInfo.unlockEnable == 1) {
            llRegOrderInfoOperation.setVisibility(View.VISIBLE);
        } else {
            llRegOrderInfoOperation.setVisibility(View.GONE);
        }

        // initView runs again after each reload, so the old timer is stopped first. Otherwise two
        // timers would write into the same notice text.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // payCountdown is treated as seconds. The pay notice becomes visible on the timer's first
        // tick, and it is hidden here when paying is not allowed.
        if (orderInfo.payEnable == 1) { // 待支付
            btnRegOrderInfoOperationPay.setVisibility(View.VISIBLE);
            startNormalCountDownTime(orderInfo.payCountdown);
        } else {
            btnRegOrderInfoOperationPay.setVisibility(View.GONE);
            tvRegOrderInfoPayNotice.setVisibility(View.GONE);
        }
        if (orderInfo.unlockEnable == 1) {
            btnRegOrderInfoOperationCancel.setVisibility(View.VISIBLE);
        } else {
            btnRegOrderInfoOperationCancel.setVisibility(View.GONE);
        }
        if (orderInfo.cancelEnable == 1) {
            btnRegOrderInfoOperationCancelOrder.setVisibility(View.VISIBLE);
        } else {
            btnRegOrderInfoOperationCancelOrder.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all four clickable views, told apart by view id. The binding class routes
     * each click here.
     */
    @OnClick({R.id.tv_reg_order_info_agreement_more, R.id.btn_reg_order_info_operation_cancel
            , R.id.btn_reg_order_info_operation_cancel_order, R.id.btn_reg_order_info_operation_pay
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_order_info_agreement_more: { //  展开、收起
                // Expanding removes the line limit. Collapsing restores MAX_LINE with an end
                // ellipsis, the same state a new article load sets up.
                if (!isOpenAgreementMore) {
                    isOpenAgreementMore = true;
                    tvRegOrderInfoAgreementMore.setText("收起");
                    tvRegOrderInfoAgreement.setMaxLines(Integer.MAX_VALUE);
                } else {
                    isOpenAgreementMore = false;
                    tvRegOrderInfoAgreementMore.setVisibility(View.VISIBLE);
                    tvRegOrderInfoAgreementMore.setText("展开");
                    tvRegOrderInfoAgreement.setMaxLines(MAX_LINE);
                    tvRegOrderInfoAgreement.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            break;
            // The cancel button, shown by unlockEnable, leads to showCancelOrder. The cancel-order
            // button, shown by cancelEnable, leads to showMakeAnAppointment.
            case R.id.btn_reg_order_info_operation_cancel: {
                String orderInfoDes = "您正在取消" + orderInfo.hospDeptName + " " + orderInfo.doctorName + "的预约挂号单";
                showCancelOrder(orderInfoDes, orderInfo);
            }
            break;
            case R.id.btn_reg_order_info_operation_cancel_order: {
                String orderInfoDes = "您正在取消" + orderInfo.hospDeptName + " " + orderInfo.doctorName + "的预约";
                showMakeAnAppointment(orderInfoDes, orderInfo);
            }
            break;
            case R.id.btn_reg_order_info_operation_pay: { //  待支付
                // Passes the order id and hospital id to the payment screen. This activity is not
                // finished, so it stays underneath.
                ActivityJumpUtils.openSelectPay(this, orderInfo.orderId, 4, orderInfo.hospId);
            }
            break;
        }
    }

    /**
     * On confirm, hospId 2 selects cancelQiLuRegOrder and any other value selects
     * cancelBchAptOrder. The dialog closes right after the request is sent, and the outcome
     * arrives through cancelOrder or cancelOrderError.
     */
    private void showMakeAnAppointment(String orderInfoDes, RegistrationOrder orderInfo) {
        BchMaterialDialog.getInstance().create(this)
                .title("确认要取消预约？")
                .content(orderInfoDes)
                .positiveText("取消预约")
                .negativeText("不取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        if (orderInfo.hospId == 2) {
                            mARegOrderPresenter.cancelQiLuRegOrder(orderInfo.orderId);
                        } else {
                            mARegOrderPresenter.cancelBchAptOrder(orderInfo.orderId);
                        }
                        dialog.dismiss();
                    }
                })
                .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * On confirm, regType 1 selects cancelBchPendingSpotOrder and any other value selects
     * unlockBchAptOrder. Both report back through the same cancelOrder and cancelOrderError
     * callbacks.
     */
    private void showCancelOrder(String orderInfoDes, RegistrationOrder orderInfo) {
        BchMaterialDialog.getInstance().create(this)
                .title("确认要取消订单？")
                .content(orderInfoDes)
                .positiveText("确认取消")
                .negativeText("我再想想")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        if (orderInfo.regType == 1) {
                            mARegOrderPresenter.cancelBchPendingSpotOrder(orderInfo.orderId);
                        } else {
                            mARegOrderPresenter.unlockBchAptOrder(orderInfo.orderId);
                        }
                        dialog.dismiss();
                    }
                })
                .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 返回时关闭页面
     */
    private void close() {
        // Both branches finish this screen. With registrationFrom 1 the order list is opened
        // first, so the user lands on it.
        if(registrationFrom == 1){
            ActivityJumpUtils.openRegOrderList(RegistrationQiLuOrderInfoActivity.this, registrationFrom);
            finish();
        }else{
            finish();
        }
    }

    /**
     * 手机返回键，注意不是点击title的返回键
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not run and close() alone
        // decides what happens.
        close();
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void onDataLoaded(List<RegMedCard> dataList) {

    }

    @Override
    public void setRegOrder(BasicResponse<List<RegistrationOrder>> response) {

    }

    @Override
    public void setRegQiluOrderInfo(BasicResponse<RegistrationOrder> response) {
        // A null response or null data leaves orderInfo and the views as they were.
        if (response == null || response.getData() == null)
            return;
        orderInfo = response.getData();
        // The views are filled before the article request, so the order details appear even if
        // that request fails.
        initView();

        // The article is requested again on every order load, including the reload after a
        // cancellation.
        ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.QILU_REG_TIP
                , new ProtocolHelper.OnProtocolCallback() {
                    @Override
                    public void onSuccess(boolean isFromCache, final Article article) {
                        if (article != null) {
                            // If the helper returns true for the article at MAX_LINE lines, the
                            // text starts collapsed with the toggle shown and the expanded flag
                            // reset. Otherwise the toggle is hidden and the text is set without a
                            // line limit being applied here.
                            if (TextViewUtlis.getLastIndexForLimit(RegistrationQiLuOrderInfoActivity.this, tvRegOrderInfoAgreement, MAX_LINE, article.content)) {
                                isOpenAgreementMore = false;
                                tvRegOrderInfoAgreementMore.setVisibility(View.VISIBLE);
                                tvRegOrderInfoAgreementMore.setText("展开");
                                tvRegOrderInfoAgreement.setMaxLines(MAX_LINE);
                                tvRegOrderInfoAgreement.setEllipsize(TextUtils.TruncateAt.END);
                                tvRegOrderInfoAgreement.setText(article.content);
                            } else {
                                tvRegOrderInfoAgreementMore.setVisibility(View.GONE);
                                tvRegOrderInfoAgreement.setText(article.content);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed article load only shows a toast, and the order details stay on
                        // screen.
                        ToastUtils.show(message);
                    }
                });
    }

    @Override
    public void setRegBchOrderInfo(BasicResponse<RegistrationBchOrder> response) {

    }

    @Override
    public void cancelOrder(BasicResponse response) {
        // Reloads the same order so that initView applies the status and flags the server now
        // reports. The response itself is not read.
        mARegOrderPresenter.getRegOrderInfo(orderId, mHospId);
    }

    @Override
    public void cancelOrderError(String errorDes) {
        showCancelErrorDialog(errorDes);
    }

    /**
     * Shows the error text as the dialog title, with a single button that only dismisses the
     * dialog.
     */
    private void showCancelErrorDialog(String errorDes) {
        BchMaterialDialog.getInstance().create(this)
                .title(errorDes)
                .positiveText("确定")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void checkInSuccess() {

    }

    private void startNormalCountDownTime(long time) {
        // time is in seconds while the timer works in milliseconds, ticking once per second. For
        // example, 900 gives a 900000 ms timer, and a tick with 899980 ms left shows
        // formatDateTime(899) after integer division.
        timer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long l) {
                if (tvRegOrderInfoPayNotice != null) {
                    tvRegOrderInfoPayNotice.setVisibility(View.VISIBLE);
                }

                tvRegOrderInfoPayNotice.setText("剩余:" + DateUtils.formatDateTime(l / 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out, the notice switches to a fixed timeout text and stays
                // visible, while the pay button keeps its current state.
                if (tvRegOrderInfoPayNotice != null) {
                    tvRegOrderInfoPayNotice.setText("超时未支付");
                }

                if (tvRegOrderInfoPayNotice != null) {
                    tvRegOrderInfoPayNotice.setVisibility(View.VISIBLE);
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer touch the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
