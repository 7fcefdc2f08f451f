/*
 * Shows one registration order's details, fetched by the order id and hospital id taken from the
 * launching intent, and offers pay, cancel, unlock and return actions. onResume asks the presenter
 * for the order. The presenter answers through setRegBchOrderInfo, which stores orderInfo, redraws
 * every section in initView and loads a notice text that may be folded to three lines. When the
 * order has a card number, initView asks for medical cards, and onDataLoaded then draws the
 * matching patient's QR code. Each action shows a confirm dialog and calls the presenter; a
 * success reaches cancelOrder, which fetches the order again so the screen follows the new state.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.google.zxing.encoding.EncodingHandler;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.registration.bean.RegistrationBchOrder;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.ui.registration.present.ARegOrderPresenter;
import com.alrevik.chho.ui.registration.present.ARegOrderPresenterImpl;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.view.IRegistrationOrderView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.TextViewUtlis;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.List;

/**
 * 医院
 * 挂号订单（贝尔专用接口）
 */

public class RegistrationBchOrderInfoActivity extends ClientBaseActivity implements IRegistrationOrderView {

    /**
     * The views below are used in onCreate right after super.onCreate, so they must already be
     * bound by then. Each ll/lin layout wraps a label and its value and is hidden as a whole when
     * the matching order field is empty.
     */
    @BindView(R.id.ctv_registration_order_info_title)
    CommonTitleView ctvRegistrationOrderInfoTitle;

    @BindView(R.id.tv_reg_order_info_spec)
    TextView tvRegOrderInfoSpec;
    @BindView(R.id.tv_reg_order_info_hospital)
    TextView tvRegOrderInfoHospital;
    @BindView(R.id.tv_reg_order_info_dept)
    TextView tvRegOrderInfoDept;
    @BindView(R.id.tv_reg_order_info_date)
    TextView tvRegOrderInfoDate;
    @BindView(R.id.ll_reg_order_info_sequence)
    LinearLayout llRegOrderInfoSequence;//预约单号Layout
    @BindView(R.id.tv_reg_order_info_sequence)
    TextView tvRegOrderInfoSequence;//预约单号

    @BindView(R.id.ll_reg_order_info_position)
    LinearLayout llRegOrderInfoPosition;//就诊地点Layout
    @BindView(R.id.tv_reg_order_info_position)
    TextView tvRegOrderInfoPosition;//就诊地点
    @BindView(R.id.tv_reg_order_info_service_name)
    TextView tvRegOrderInfoServiceName;//贝尔挂号费用
    @BindView(R.id.ll_reg_order_info_serviceName)
    LinearLayout llRegOrderInfoServiceName;//贝尔挂号费用Layout
    @BindView(R.id.tv_pat_med_card_pat_name)
    TextView tvPatMedCardPatName;//就诊人姓名
    @BindView(R.id.lin_pat_med_card_code)
    LinearLayout linPatMedCardCode;//就诊卡编码
    @BindView(R.id.image_pat_med_card_code)
    ImageView imagePatMedCardCode;//二维码
    @BindView(R.id.tv_reg_order_info_card_id)//就诊卡号or新注册二维码
            TextView tvRegOrderInfoCardId;
    @BindView(R.id.lin_reg_order_info_ptname)//就诊人Layout
            LinearLayout linRegOrderInfoPtName;
    @BindView(R.id.tv_reg_order_info_noTakeCard)
    TextView tvRegOrderInfoNoTakeCard;

    @BindView(R.id.tv_reg_order_info_ptname)//就诊人
            TextView tvRegOrderInfoPtname;
    @BindView(R.id.lin_reg_cancel_time_range)
    LinearLayout linRegCancelTimeRange;//取消时间范围Layout
    @BindView(R.id.tv_reg_order_info_cancel_time_range)
    TextView tvRegOrderInfoCancelTimeRange;//取消时间范围
    @BindView(R.id.lin_reg_return_time_range)
    LinearLayout linRegReturnTimeRange;//退号时间范围Layout
    @BindView(R.id.tv_reg_order_info_return_time_range)
    TextView tvRegOrderInfoReturnTimeRange;//退号时间范围

    @BindView(R.id.tv_reg_order_info_id)
    TextView tvRegOrderInfoId;//订单编号
    @BindView(R.id.tv_reg_order_info_order_status)
    TextView tvRegOrderInfoOrderStatus;//订单状态
    @BindView(R.id.tv_reg_order_info_create_time)
    TextView tvRegOrderInfoCreateTime;//创建时间
    @BindView(R.id.ll_reg_order_info_failed_reason)
    LinearLayout llRegOrderInfoFailedReason;//失败原因Layout
    @BindView(R.id.tv_reg_order_info_failed_reason)
    TextView tvRegOrderInfoFailedReason;//失败原因

    @BindView(R.id.ll_reg_order_info_pay_status)
    LinearLayout llRegOrderInfoPayStatus;//支付状态Layout
    @BindView(R.id.tv_reg_order_info_pay_status)
    TextView tvRegOrderInfoPayStatus;//支付状态
    @BindView(R.id.ll_reg_order_info_serial_number)
    LinearLayout llRegOrderInfoSerialNumber;//流水号Layout
    @BindView(R.id.tv_reg_order_info_serial_number)
    TextView tvRegOrderInfoSerialNumber;//流水号
    @BindView(R.id.ll_reg_order_info_pay_time)
    LinearLayout llRegOrderInfoPayTime;//交易时间Layout
    @BindView(R.id.tv_reg_order_info_pay_time)
    TextView tvRegOrderInfoPayTime;//交易时间

    @BindView(R.id.ll_reg_order_info_amount)
    LinearLayout llRegOrderInfoAmount;//实付款/需付款Layout
    @BindView(R.id.tv_reg_order_info_amount_title)
    TextView tvRegOrderInfoAmountTitle;//实付款/需付款
    @BindView(R.id.tv_reg_order_info_coast)
    TextView tvRegOrderInfoCoast;//挂号费
    @BindView(R.id.tv_reg_order_info_amount)
    TextView tvRegOrderInfoAmount;//挂号费/实付款
    @BindView(R.id.ll_reg_order_info_operation)//支付,取消订单,取消预约,退号
            LinearLayout llRegOrderInfoOperation;
    @BindView(R.id.tv_reg_order_info_pay_notice)
    TextView tvRegOrderInfoPayNotice;
    @BindView(R.id.btn_reg_order_info_operation_pay)
    Button btnRegOrderInfoOperationPay;//支付
    @BindView(R.id.btn_reg_order_info_operation_cancel)
    Button btnRegOrderInfoOperationCancel;//取消订单
    @BindView(R.id.btn_reg_order_info_operation_cancel_order)//取消预约
            Button btnRegOrderInfoOperationCancelOrder;
    @BindView(R.id.btn_register_order_withdrawal_number)//退号
            Button btnRegisterOrderWithdrawalNumber;
    @BindView(R.id.image_futang_url)
    ImageView imageFutangUrl;

    @BindView(R.id.ll_reg_order_info_agreement)
    LinearLayout llRegOrderInfoAgreement;
    @BindView(R.id.tv_reg_order_info_agreement)
    TextView tvRegOrderInfoAgreement;
    @BindView(R.id.tv_reg_order_info_agreement_more)
    TextView tvRegOrderInfoAgreementMore;

    /**
     * Created in initPresenter during onCreate with this activity attached as its view. Every data
     * request and order action goes through it, and its results come back on the
     * IRegistrationOrderView callbacks below.
     */
    private ARegOrderPresenter mARegOrderPresenter;
    /**
     * Hospital id from the "hosp_id" extra, 0 when absent. It is sent with every order fetch and
     * is used to look up the hospital name shown in initView.
     */
    private int mHospId = 0;
    String orderId;//订单编号
    /**
     * Latest order returned by the presenter, null until the first successful fetch. initView, the
     * click handlers, the return callback and onDataLoaded all read it, and each later fetch
     * replaces it.
     */
    RegistrationBchOrder orderInfo;//订单详情

    /**
     * Only one timer is kept. initView cancels and clears it before it may start a new one, and
     * onDestroy cancels it so ticks stop once the screen is gone.
     */
    private CountDownTimer timer;//更新剩余支付时间

    private static final int MAX_LINE = 3;//可显示的行数
    /**
     * True while the notice text is expanded to all its lines. It decides whether a tap on the
     * toggle expands or collapses, and a notice load that folds the text resets it to false.
     */
    boolean isOpenAgreementMore = false;

    /**
     * Read from the "RegistrationFrom" extra, default 0. close() opens the order list before
     * finishing only when it is 1.
     */
    private int registrationFrom = 0;//挂号来源

    @Override
    protected int initLayout() {
        return R.layout.activity_registration_bch_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read before the presenter exists. orderId stays null if the caller
        // passed no "order_id", and it is sent unchanged on each fetch.
        orderId = getIntent().getStringExtra("order_id");
        mHospId = getIntent().getIntExtra("hosp_id", 0);
        registrationFrom = getIntent().getIntExtra("RegistrationFrom", 0);
        // The title bar's back arrow goes through close(), like the system back key, so both ways
        // out take the same route.
        ctvRegistrationOrderInfoTitle.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        initPresenter();
        // Asks for a configurable image address. A non-empty answer shows the banner image and
        // loads it through GlideUtils, an empty one hides it, and an error leaves the banner as
        // the layout set it.
        DefineStringHelper.getInstance().loadDefineString(this, "let_user_to_futang_imgurl", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isSuccess, String content) {
                if (!TextUtils.isEmpty(content)) {
                    imageFutangUrl.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(RegistrationBchOrderInfoActivity.this, 1, content, imageFutangUrl);
                } else {
                    imageFutangUrl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not only once, so returning to this screen, for example
        // from the pay screen opened by the pay button, refreshes status, buttons and countdown.
        if (null != mARegOrderPresenter) {
            mARegOrderPresenter.getRegOrderInfo(orderId, mHospId);
        }

    }

    private void initPresenter() {
        // Runs from onCreate, so the presenter exists before onResume makes the first fetch.
        mARegOrderPresenter = new ARegOrderPresenterImpl();
        mARegOrderPresenter.attach(this);// 挂载 view
        mARegOrderPresenter.onCreate(null);// Presenter 生命周期
    }

    /**
     * Redraws every section from orderInfo, which must be non-null; it is called only from
     * setRegBchOrderInfo after a non-null order is stored. Every optional row is shown or hidden
     * again on each call, so a refreshed order never keeps a stale row from the previous one.
     */
    private void initView() {
        tvRegOrderInfoSpec.setText(orderInfo.specName);
        tvRegOrderInfoHospital.setText(RedUtil.getHospitalInfo(mHospId, 1));
        tvRegOrderInfoDept.setText(orderInfo.deptName);
        // Visiting date and schedule are joined with two spaces.
        tvRegOrderInfoDate.setText(orderInfo.visitingDate + "  " + orderInfo.visitingSchedule);

        if (TextUtils.isEmpty(orderInfo.spotOrderid)) {
            llRegOrderInfoSequence.setVisibility(View.GONE);
        } else {
            llRegOrderInfoSequence.setVisibility(View.VISIBLE);
            tvRegOrderInfoSequence.setText(orderInfo.spotOrderid);
        }
        if (TextUtils.isEmpty(orderInfo.visitingLocation)) {
            llRegOrderInfoPosition.setVisibility(View.GONE);
        } else {
            llRegOrderInfoPosition.setVisibility(View.VISIBLE);
            tvRegOrderInfoPosition.setText(orderInfo.visitingLocation);
        }

        // amount falls back to "0" when the order has none, so the fee line, the amount row and
        // the amount-to-pay line show "¥0" instead of "¥" or "¥null". An amount of "25" shows as
        // "¥25" in all three places.
        String amount;
        llRegOrderInfoServiceName.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(orderInfo.amount)) {
            amount = "0";
        } else {
            amount = orderInfo.amount;
        }
        tvRegOrderInfoServiceName.setText("¥" + amount);
        // Without a card number, the plain patient row and the no-card notice are shown and the
        // card label reads a fixed new-registration text. With one, the card block shows the name
        // and number, and loadData(1) asks for the medical cards so that onDataLoaded can draw the
        // QR code.
        if (TextUtils.isEmpty(orderInfo.mcid)) {
            linPatMedCardCode.setVisibility(View.GONE);
            linRegOrderInfoPtName.setVisibility(View.VISIBLE);
            tvRegOrderInfoNoTakeCard.setVisibility(View.VISIBLE);
            tvRegOrderInfoPtname.setText(orderInfo.patName);
            tvRegOrderInfoCardId.setText("新注册二维码");

        } else {
            linPatMedCardCode.setVisibility(View.VISIBLE);
            linRegOrderInfoPtName.setVisibility(View.GONE);
            tvRegOrderInfoNoTakeCard.setVisibility(View.GONE);
            tvPatMedCardPatName.setText("姓名：" + orderInfo.patName);
            tvRegOrderInfoCardId.setText(orderInfo.mcid);
            mARegOrderPresenter.loadData(1);
        }

        if (!TextUtils.isEmpty(orderInfo.cancelTimeRange)) {
            linRegCancelTimeRange.setVisibility(View.VISIBLE);
            tvRegOrderInfoCancelTimeRange.setText(orderInfo.cancelTimeRange);
        } else {
            linRegCancelTimeRange.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderInfo.returnTimeRange)) {
            linRegReturnTimeRange.setVisibility(View.VISIBLE);
            tvRegOrderInfoReturnTimeRange.setText(orderInfo.returnTimeRange);
        } else {
            linRegReturnTimeRange.setVisibility(View.GONE);
        }

        tvRegOrderInfoId.setText(orderInfo.orderId);
        tvRegOrderInfoOrderStatus.setText(orderInfo.regStatusTitle);
        tvRegOrderInfoCreateTime.setText(orderInfo.orderTime);
        if (!TextUtils.isEmpty(orderInfo.regFailedReason)) {
            llRegOrderInfoFailedReason.setVisibility(View.VISIBLE);
            tvRegOrderInfoFailedReason.setText(orderInfo.regFailedReason);
        } else {
            llRegOrderInfoFailedReason.setVisibility(View.GONE);
        }


        // Pay status, transaction id and pay time are each hidden on their own when their field is
        // empty.
        if (TextUtils.isEmpty(orderInfo.payStatusTitle)) {
            llRegOrderInfoPayStatus.setVisibility(View.GONE);
        } else {
            llRegOrderInfoPayStatus.setVisibility(View.VISIBLE);
            tvRegOrderInfoPayStatus.setText(orderInfo.payStatusTitle);
        }

        if (TextUtils.isEmpty(orderInfo.payTransId)) {
            llRegOrderInfoSerialNumber.setVisibility(View.GONE);
        } else {
            llRegOrderInfoSerialNumber.setVisibility(View.VISIBLE);
            tvRegOrderInfoSerialNumber.setText(orderInfo.payTransId);
        }

        if (TextUtils.isEmpty(orderInfo.payTime)) {
            llRegOrderInfoPayTime.setVisibility(View.GONE);
        } else {
            llRegOrderInfoPayTime.setVisibility(View.VISIBLE);
            tvRegOrderInfoPayTime.setText(orderInfo.payTime);
        }
        // The amount row depends on payStatus. A value of 1 shows the need-to-pay title plus the
        // fee line, 2 shows the paid title with the fee line hidden, and any other value hides the
        // whole row. For payStatus 1 and amount "30", both lines read "¥30".
        tvRegOrderInfoAmount.setText("¥" + amount);
        if (orderInfo.payStatus == 1 || orderInfo.payStatus == 2) {
            llRegOrderInfoAmount.setVisibility(View.VISIBLE);
            if (orderInfo.payStatus == 2) {
                tvRegOrderInfoAmountTitle.setText("实付款：");
                tvRegOrderInfoCoast.setVisibility(View.GONE);
            } else {
                tvRegOrderInfoAmountTitle.setText("需付款：");
                tvRegOrderInfoCoast.setVisibility(View.VISIBLE);
                tvRegOrderInfoCoast.setText("¥" + amount);
            }
        } else {
            llRegOrderInfoAmount.setVisibility(View.GONE);
        }
        // The button bar is shown when at least one of the four enable flags equals 1, so it never
        // appears with no buttons in it. Each flag is then checked again for its own button.
        if (orderInfo.payEnable == 1 || orderInfo.cancelEnable == 1 || orderInfo.unlockEnable == 1 || orderInfo.returnEnable == 1) {
            llRegOrderInfoOperation.setVisibility(View.VISIBLE);
        } else {
            llRegOrderInfoOperation.setVisibility(View.GONE);
        }
        // Cancelling the old timer before a new one starts keeps two countdowns from writing to
        // the same notice after a refresh.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // payCountdown is taken in seconds. When paying is not allowed, the notice is hidden too,
        // so an old countdown text does not stay on screen.
        if (orderInfo.payEnable == 1) {
            btnRegOrderInfoOperationPay.setVisibility(View.VISIBLE);
            startNormalCountDownTime(orderInfo.payCountdown);
        } else {
            btnRegOrderInfoOperationPay.setVisibility(View.GONE);
            tvRegOrderInfoPayNotice.setVisibility(View.GONE);
        }
        // unlockEnable drives the cancel-order button, whose click goes to showCancelOrder.
        // cancelEnable drives the cancel-appointment button, whose click goes to
        // showMakeAnAppointment.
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

        if (orderInfo.returnEnable == 1) {
            btnRegisterOrderWithdrawalNumber.setVisibility(View.VISIBLE);
        } else {
            btnRegisterOrderWithdrawalNumber.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves the action buttons, the banner image and the expand toggle. The dialog
     * messages are built from orderInfo's department and spec names at the moment of the click.
     */
    @OnClick({R.id.btn_reg_order_info_operation_cancel, R.id.btn_reg_order_info_operation_cancel_order,
            R.id.btn_reg_order_info_operation_pay, R.id.btn_register_order_withdrawal_number, R.id.image_futang_url,
            R.id.tv_reg_order_info_agreement_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reg_order_info_operation_cancel://取消订单
                showCancelOrder("您正在取消" + orderInfo.deptName + " " + orderInfo.specName + "的预约挂号单", orderInfo);
                break;
            case R.id.btn_reg_order_info_operation_cancel_order://取消预约
                showMakeAnAppointment("您正在取消" + orderInfo.deptName + " " + orderInfo.specName + "的预约,取消后，一小时之内不能再次预约本专业号源，请知悉", orderInfo);
                break;
            case R.id.btn_reg_order_info_operation_pay://支付
                // Opens the payment chooser for this order. The fetch in onResume redraws the
                // screen when the user comes back.
                ActivityJumpUtils.openSelectPay(this, orderInfo.orderId, 4, 1);
                break;
            case R.id.btn_register_order_withdrawal_number://退号
                // Returning first loads a notice article, chosen by regType (1 for same-day, any
                // other value for the other kind). returnBchRegCallback then shows its text in the
                // confirm dialog, and the presenter is called only when the user confirms there.
                if (null != orderInfo) {
                    if (1 == orderInfo.regType) {//当日退号
                        ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_REG_TYPE_SAME_DAY_RETURN, returnBchRegCallback);
                    } else {
                        ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_REG_TYPE_NO_SAME_DAY_RETURN, returnBchRegCallback);
                    }
                }
                break;
            case R.id.image_futang_url:
                // The target web address is loaded on each tap rather than kept. An empty answer
                // or an error does nothing.
                DefineStringHelper.getInstance().loadDefineString(this, "let_user_to_futang_weburl", new DefineStringHelper.OnDefineStringCallback() {
                    @Override
                    public void onSuccess(boolean isSuccess, String content) {
                        if (!TextUtils.isEmpty(content)) {
                            ActivityJumpUtils.openDownloadAppWebActivity(RegistrationBchOrderInfoActivity.this, content);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
                break;
            case R.id.tv_reg_order_info_agreement_more:
                // Expanding lifts the line limit. Collapsing restores MAX_LINE with an end
                // ellipsis, the same state that setRegBchOrderInfo gives a freshly loaded long
                // notice.
                if (isOpenAgreementMore == false) {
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
                break;
        }

    }

    /**
     * 确定取消预约
     */
    private void showMakeAnAppointment(String title, final RegistrationBchOrder registrationOrder) {
        // Confirming calls cancelBchAptOrder with the order id; the outcome arrives in cancelOrder
        // or cancelOrderError.
        ClientDialogUtils.showOkTitleDialog(this, "确认要取消预约？", title, "不取消", "取消预约", new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                mARegOrderPresenter.cancelBchAptOrder(registrationOrder.orderId);
            }
        });
    }

    /**
     * 退号提示
     */
    private void showWithdrawalNumberOrder(String title, final RegistrationBchOrder registrationOrder) {
        // The title argument is the text of the loaded return notice. Confirming calls
        // returnBchRegOrder with the id of the order passed in when the dialog was built.
        ClientDialogUtils.showOkTitleDialog(this, "确定要退号？", title, "取消", "确认", new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                mARegOrderPresenter.returnBchRegOrder(registrationOrder.orderId);
            }
        });
    }

    /**
     * 取消订单提示
     */
    private void showCancelOrder(String title, final RegistrationBchOrder registrationOrder) {
        // regType 1 marks a same-day pending order, which is cancelled with
        // cancelBchPendingSpotOrder; any other value goes through unlockBchAptOrder. The order
        // object is captured when the dialog opens, so a refresh while the dialog is shown does
        // not change which id is sent.
        ClientDialogUtils.showOkTitleDialog(this, "确认要取消订单？", title, "我再想想", "确认取消", new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                if (registrationOrder.regType == 1) {//取消当日(分时)待处理挂号
                    mARegOrderPresenter.cancelBchPendingSpotOrder(registrationOrder.orderId);
                } else {
                    mARegOrderPresenter.unlockBchAptOrder(registrationOrder.orderId);
                }
            }
        });
    }

    private void close() {
        // A value of 1 means the screen was opened from the order query, so the order list is
        // opened again before this screen finishes. Any other value just finishes.
        if (registrationFrom == 1) {//1：挂号订单查询
            ActivityJumpUtils.openRegOrderList(this, registrationFrom);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onStartLoading() {
        // Loading callbacks from the presenter are mapped onto the base activity's loading
        // indicator.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setRegOrder(BasicResponse<List<RegistrationOrder>> response) {

    }

    @Override
    public void setRegQiluOrderInfo(BasicResponse<RegistrationOrder> response) {

    }

    @Override
    public void setRegBchOrderInfo(BasicResponse<RegistrationBchOrder> response) {
        // A null response or missing data leaves orderInfo and the screen as they were, so a
        // failed refresh keeps the last order on show.
        if (response == null || response.getData() == null) {
            return;
        }
        orderInfo = response.getData();
        initView();
        // Same-day orders (regType 1) load a different notice article than appointments do. Both
        // branches handle the loaded text the same way.
        if (1 == orderInfo.regType) {//当日挂号
            ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_REG_TIP, new ProtocolHelper.OnProtocolCallback() {
                @Override
                public void onSuccess(boolean isSuccess, Article result) {
                    if (null != result) {
                        // When getLastIndexForLimit returns true for MAX_LINE lines, the text
                        // starts folded, the expand toggle is shown and the flag is reset.
                        // Otherwise the toggle is hidden and the full text is set. A null article
                        // changes nothing, and a failed load shows its message as a toast.
                        if (TextViewUtlis.getLastIndexForLimit(RegistrationBchOrderInfoActivity.this, tvRegOrderInfoAgreement, MAX_LINE, result.content)) {
                            isOpenAgreementMore = false;
                            tvRegOrderInfoAgreementMore.setVisibility(View.VISIBLE);
                            tvRegOrderInfoAgreementMore.setText("展开");
                            tvRegOrderInfoAgreement.setMaxLines(MAX_LINE);
                            tvRegOrderInfoAgreement.setEllipsize(TextUtils.TruncateAt.END);
                            tvRegOrderInfoAgreement.setText(result.content);
                        } else {
                            tvRegOrderInfoAgreementMore.setVisibility(View.GONE);
                            tvRegOrderInfoAgreement.setText(result.content);
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });

        } else {//预约
            ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_MAKE_REG_TIP, new ProtocolHelper.OnProtocolCallback() {
                @Override
                public void onSuccess(boolean isSuccess, Article result) {
                    if (null != result) {
                        if (TextViewUtlis.getLastIndexForLimit(RegistrationBchOrderInfoActivity.this, tvRegOrderInfoAgreement, MAX_LINE, result.content)) {
                            isOpenAgreementMore = false;
                            tvRegOrderInfoAgreementMore.setVisibility(View.VISIBLE);
                            tvRegOrderInfoAgreementMore.setText("展开");
                            tvRegOrderInfoAgreement.setMaxLines(MAX_LINE);
                            tvRegOrderInfoAgreement.setEllipsize(TextUtils.TruncateAt.END);
                            tvRegOrderInfoAgreement.setText(result.content);
                        } else {
                            tvRegOrderInfoAgreementMore.setVisibility(View.GONE);
                            tvRegOrderInfoAgreement.setText(result.content);
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });
        }
    }

    @Override
    public void cancelOrder(BasicResponse response) {
        // Success callback for an order action. The order is fetched again so that status and
        // buttons follow the server's answer rather than a local guess.
        mARegOrderPresenter.getRegOrderInfo(orderId, mHospId);
    }

    @Override
    public void cancelOrderError(String message) {
        // A failure only shows its message in a dialog with one confirm button; the order is not
        // fetched again.
        showCancelErrorDialog(message);
    }

    private void showCancelErrorDialog(String message) {
        BchMaterialDialog.getInstance().create(this).title(message).positiveText("确定").onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void checkInSuccess() {

    }

    @Override
    public void onDataLoaded(List<RegMedCard> regMedCaras) {
        // Needs both the card list and orderInfo. The list is requested by loadData(1) in initView
        // after orderInfo is set, and a null in either one returns without touching the image.
        if (null == regMedCaras || null == orderInfo) {
            return;
        }
        String qrcode = "";
        // The first card whose patId equals the order's patid is used. If none matches, qrcode
        // stays empty and the image is hidden; a list that holds only other patients' cards, for
        // example, hides it.
        for (RegMedCard regMedCard : regMedCaras) {
            if (regMedCard.patId == orderInfo.patid) {
                qrcode = regMedCard.qrCode;
                break;
            }
        }
        if (!TextUtils.isEmpty(qrcode)) {
            imagePatMedCardCode.setVisibility(View.VISIBLE);
            try {
                // The QR code is drawn at size 180. If encoding throws, the image stays visible
                // and the exception message is shown as a toast.
                Bitmap bitmap = EncodingHandler.createQRCode(qrcode, 180);
                imagePatMedCardCode.setImageBitmap(bitmap);
            } catch (Exception e) {
                ToastUtils.show(e.getMessage());
            }
        } else {
            imagePatMedCardCode.setVisibility(View.GONE);
        }
    }

    /**
     * Counts down in one-second steps and shows the time left to pay. When time runs out, the
     * notice shows 超时未支付.
     */
    private void startNormalCountDownTime(long countDown) {
        // countDown is in seconds and is turned into milliseconds, so 900 becomes 900000 ms, with
        // one tick every 1000 ms. A value of 0 or less gives no real countdown, and onFinish then
        // shows the timeout text almost at once.
        long futureTime = countDown * 1000;
        timer = new CountDownTimer(futureTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (null != tvRegOrderInfoPayNotice) {
                    tvRegOrderInfoPayNotice.setVisibility(View.VISIBLE);
                }
                // Each tick writes the whole seconds left through DateUtils.formatDateTime; 899500
                // ms left becomes 899.
                tvRegOrderInfoPayNotice.setText("剩余:" + DateUtils.formatDateTime(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (null != tvRegOrderInfoPayNotice) {
                    tvRegOrderInfoPayNotice.setText("超时未支付");
                }
                if (null != tvRegOrderInfoPayNotice) {
                    tvRegOrderInfoPayNotice.setVisibility(View.VISIBLE);
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here because it would otherwise keep calling back into this
        // activity's views after destroy.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shared by both return-notice loads in onClick. It reads orderInfo when the article arrives,
     * not when the button was tapped. A null article shows no dialog, and an error is shown as a
     * toast.
     */
    ProtocolHelper.OnProtocolCallback returnBchRegCallback = new ProtocolHelper.OnProtocolCallback() {
        @Override
        public void onSuccess(boolean isSuccess, Article result) {
            if (null != result) {
                showWithdrawalNumberOrder(result.content, orderInfo);
            }
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.show(errorMsg);
        }
    };
}
