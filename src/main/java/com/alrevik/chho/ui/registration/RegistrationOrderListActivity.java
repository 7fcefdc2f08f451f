/*
 * Lists registration orders fetched through an ARegOrderPresenter and lets the user open, pay for,
 * cancel or return each one. Every onResume asks the presenter for orders, and the answer arrives
 * in setRegOrder, which either fills the list (building the adapter the first time) or shows the
 * empty-state panel. Item buttons are routed by a type code either to other screens or to
 * confirmation dialogs. Confirming a dialog calls a presenter cancel or return method, and a
 * successful cancel comes back to cancelOrder, which reloads the list. The order tapped last is
 * kept in a field so the asynchronous protocol callback for returns can still reach it.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.order.adapter.InquiryOrderListAdapter;
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.ui.registration.adapter.RegistrationOrderListAdapter;
import com.alrevik.chho.ui.registration.bean.RegistrationBchOrder;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.ui.registration.present.ARegOrderPresenter;
import com.alrevik.chho.ui.registration.present.ARegOrderPresenterImpl;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.view.IRegistrationOrderView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegistrationOrderListActivity extends ClientBaseActivity implements IRegistrationOrderView {

    @BindView(R.id.ctv_registration_title)
    CommonTitleView ctvRegistrationTitle;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Empty-state panel, shown in place of the list when a response carries no orders.
     */
    @BindView(R.id.lin_null_my_doctor_result)
    LinearLayout llRegSourceNone;

    /**
     * Text inside the empty-state panel; it is set in onCreate and again on each empty response.
     */
    @BindView(R.id.tv_no_result)
    TextView tvRegSourceNoTip;


    private RegistrationOrderListAdapter orderListAdapter;

    private ARegOrderPresenter mARegOrderPresenter;

    private int currentPage = 1;

    /**
     * Orders currently on screen; setRegOrder clears and refills this same list object rather than
     * replacing it.
     */
    List<RegistrationOrder> orderInfoList = new ArrayList<>();

    /**
     * Order whose button was tapped last, set on every item click and read later by
     * returnBchRegCallback, which runs only after the protocol text has loaded.
     */
    private RegistrationOrder mRegistrationOrder;

    /**
     * Where the screen was opened from, read from the RegistrationFrom intent extra; it is 0 when
     * the extra is absent, and only 1 makes close() open the home screen.
     */
    private int registrationFrom = 0;


    @Override
    protected int initLayout() {
        return R.layout.activity_registration_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registrationFrom = getIntent().getIntExtra("RegistrationFrom", 0);
        //初始化数据
        initPresenter();
        // The title bar's back arrow and the system back key both go through close(), so both
        // leave the screen the same way.
        ctvRegistrationTitle.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        // Set up front so the empty panel already has its tip before the first response arrives.
        tvRegSourceNoTip.setText("暂无挂号订单");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made on the detail or payment
        // screens opened from this list show up. The presenter is already attached here because
        // onCreate always runs before onResume.
        mARegOrderPresenter.queryRegOrders("", "0", 0);
    }


    @Override
    public void onDataLoaded(List<RegMedCard> regMedCards) {

    }


    /**
     * 加载P层
     */
    private void initPresenter() {
        // The presenter is created, attached to this view and started before anything queries it;
        // the first query in onResume relies on this order.
        mARegOrderPresenter = new ARegOrderPresenterImpl();
        mARegOrderPresenter.attach(this);
        mARegOrderPresenter.onCreate(null);
        chooseRegOrderPerson();
    }

    /**
     * Shows a one-button notice with the text configured under bch_ldt_alert_title. Nothing
     * appears when that text is empty or missing, and dismissing the notice triggers no action.
     */
    void chooseRegOrderPerson() {
        String dialogTip = DefineStringHelper.getInstance().getDefineString("bch_ldt_alert_title");
        if (!TextUtils.isEmpty(dialogTip)) {
            ClientDialogUtils.showKnowDialog(RegistrationOrderListActivity.this, dialogTip,
                    new BchMaterialDialog.BchSingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog) {
                        }
                    });
        }

    }

    /**
     * 初始化列表
     * 1，设置适配器
     * 2，设置点击事件
     */
    private void initRecycleView() {
        // The adapter is built only once there is data and the view is bound. With an empty list
        // nothing is set up, orderListAdapter stays null, and a later non-empty response comes
        // back here to build it.
        if (recyclerview != null && orderInfoList != null && orderInfoList.size() > 0) {

            orderListAdapter = new RegistrationOrderListAdapter(this, orderInfoList);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(orderListAdapter);
            orderListAdapter.setOnItemClickListener(new InquiryOrderListAdapter.OnItemClickListener() {
                /**
                 *  设置Item上的点击事件
                 * 详情/支付/取消预约/取消订单/退号
                 * @param position
                 * @param btntype
                 */
                @Override
                public void onClick(int position, int btntype) {
                    // Stored before the switch because the return branch finishes later in
                    // returnBchRegCallback, which reads this field rather than the position.
                    mRegistrationOrder = orderInfoList.get(position);
                    switch (btntype) {
                        case 1://整个item
                            ActivityJumpUtils.openRegistrationOrderInfo(RegistrationOrderListActivity.this, orderInfoList.get(position).orderId, 0, orderInfoList.get(position).hospId);
                            break;
                        case 2: // 支付
                            ActivityJumpUtils.openSelectPay(RegistrationOrderListActivity.this,
                                    mRegistrationOrder.orderId,
                                    4,
                                    mRegistrationOrder.hospId);
                            break;
                        case 6: // 退号
                            // Same-day registrations (regType 1) load the same-day return
                            // protocol, and any other regType loads the non-same-day one; for
                            // example, regType 2 loads BEIER_REG_TYPE_NO_SAME_DAY_RETURN. Either
                            // way the text is shown in a confirm dialog by returnBchRegCallback.
                            if (1 == mRegistrationOrder.regType) {
                                ProtocolHelper.getInstance().load(RegistrationOrderListActivity.this, ProtocolHelper.ProtocoConstEnum.BEIER_REG_TYPE_SAME_DAY_RETURN, returnBchRegCallback);
                            } else {
                                ProtocolHelper.getInstance().load(RegistrationOrderListActivity.this, ProtocolHelper.ProtocoConstEnum.BEIER_REG_TYPE_NO_SAME_DAY_RETURN, returnBchRegCallback);
                            }
                            break;
                        case 4: // 取消订单
                            // The dialog message names the order's department and doctor so the
                            // user can see which order is affected.
                            String cancelOrderMsg = "您正在取消" + mRegistrationOrder.hospDeptName + " " + mRegistrationOrder.doctorName + "的预约挂号单";
                            showCancelOrder(cancelOrderMsg, mRegistrationOrder);
                            break;
                        case 3: // 取消预约
                            String makeanappointMent = "您正在取消" + mRegistrationOrder.hospDeptName + " " + mRegistrationOrder.doctorName + "的预约,取消后，一小时之内不能再次预约本专业号源，请知悉";
                            showMakeAnAppointment(makeanappointMent, mRegistrationOrder);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }


    /**
     * 加载挂号列表完成后刷新界面
     *
     * @param basicResponse 刷新挂号列表，加载挂号列表
     */
    @Override
    public void setRegOrder(BasicResponse<List<RegistrationOrder>> basicResponse) {
        // A null response, null data and an empty list all fall to the empty-state branch. For
        // example, a response with 3 orders shows the list, while one with 0 shows the panel and
        // leaves the adapter as it was.
        if (basicResponse != null && basicResponse.getData() != null
                && basicResponse.getData().size() != 0) {
            llRegSourceNone.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);

            if (orderInfoList != null) {
                // The list is refilled in place, so an existing adapter only needs to be told to
                // redraw instead of being rebuilt.
                orderInfoList.clear();
            }
            orderInfoList.addAll(basicResponse.getData());


            if (orderListAdapter != null) {
                orderListAdapter.notifyDataSetChanged();
            } else {
                // This is the first non-empty response: there is no adapter yet, so it is built,
                // given a layout manager and given its click listener.
                initRecycleView();
            }

        } else {//显示缺省页面
            llRegSourceNone.setVisibility(View.VISIBLE);
            tvRegSourceNoTip.setText("暂无挂号订单");
            recyclerview.setVisibility(View.GONE);
        }

    }

    @Override
    public void setRegBchOrderInfo(BasicResponse<RegistrationBchOrder> basicResponse) {

    }

    @Override
    public void setRegQiluOrderInfo(BasicResponse<RegistrationOrder> basicResponse) {

    }

    @Override
    public void checkInSuccess() {

    }

    @Override
    public void cancelOrder(BasicResponse basicResponse) {
        // A successful cancel reloads with the same query as onResume so the changed order's
        // status appears.
        mARegOrderPresenter.queryRegOrders("", "0", 0);
    }

    @Override
    public void cancelOrderError(String error) {
        // The presenter's error text is shown as-is in an error dialog, and the list is left
        // unchanged.
        showCancelErrorDialog(error);
    }


    @Override
    public Activity getActivity() {
        // Hands the presenter this activity through the view interface.
        return this;
    }

    private void close() {
        // When opened with RegistrationFrom 1, this starts the home screen and posts
        // MainEventBus(3) on the default EventBus before finishing. Any other value just finishes
        // the activity.
        if (registrationFrom == 1) {
            ActivityJumpUtils.openHome(this);
            EventBus.getDefault().post(new MainEventBus(3));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Receives the return protocol loaded in the case 6 branch. On success the article content
     * becomes the confirm dialog's message for the order in mRegistrationOrder, a null article
     * shows nothing, and a failure shows its message as a toast.
     */
    ProtocolHelper.OnProtocolCallback returnBchRegCallback = new ProtocolHelper.OnProtocolCallback() {
        @Override
        public void onSuccess(boolean isBch, Article article) {
            if (article != null) {
                showWithdrawalNumberOrder(article.content, mRegistrationOrder);
            }
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.show(errorMsg);
        }
    };

    @Override
    public void onBackPressed() {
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
    protected void onDestroy() {
        super.onDestroy();

        // The adapter exists only if some data has arrived; when it does, its timers are cancelled
        // as the activity is destroyed.
        if (orderListAdapter != null) {
            orderListAdapter.cancelAllTimers();
        }
    }

    /**
     * 取消专家预约单
     *
     * @param orderInfo
     * @param mRegistrationOrder
     */
    private void showMakeAnAppointment(String orderInfo, RegistrationOrder mRegistrationOrder) {

        // Confirming cancels the appointment through cancelBchAptOrder only for hospId 1; for any
        // other hospital the confirm button makes no call. The callback uses the order passed in
        // here, not the field.
        ClientDialogUtils.showOkTitleDialog(this,
                "确认要取消预约？", orderInfo, "不取消", "取消预约",
                new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        switch (mRegistrationOrder.hospId) {
                            case 1:
                                mARegOrderPresenter.cancelBchAptOrder(mRegistrationOrder.orderId);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 单号的取消订单
     *
     * @param orderInfo
     * @param mRegistrationOrder
     */
    private void showCancelOrder(String orderInfo, RegistrationOrder mRegistrationOrder) {

        ClientDialogUtils.showOkTitleDialog(this,
                "确认要取消订单？", orderInfo, "我再想想", "确认取消",
                new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        // For hospId 1, regType 1 orders go to cancelBchPendingSpotOrder and all
                        // other regTypes go to unlockBchAptOrder; other hospitals get no call.
                        switch (mRegistrationOrder.hospId) {
                            case 1:
                                if (mRegistrationOrder.regType == 1) {
                                    mARegOrderPresenter.cancelBchPendingSpotOrder(mRegistrationOrder.orderId);
                                } else {
                                    mARegOrderPresenter.unlockBchAptOrder(mRegistrationOrder.orderId);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 退号单
     *
     * @param orderInfo
     * @param mRegistrationOrder
     */
    private void showWithdrawalNumberOrder(String orderInfo, RegistrationOrder mRegistrationOrder) {

        ClientDialogUtils.showOkTitleDialog(this,
                "确定要退号？", orderInfo, "取消", "确认",
                new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        // Only hospId 1 orders are sent to returnBchRegOrder on confirm; the order
                        // used is the one passed in.
                        switch (mRegistrationOrder.hospId) {
                            case 1:
                                mARegOrderPresenter.returnBchRegOrder(mRegistrationOrder.orderId);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 取消失败提示框
     */
    private void showCancelErrorDialog(String ErrorInfo) {
        ClientDialogUtils.showErrorDialog(RegistrationOrderListActivity.this, ErrorInfo);

    }
}
