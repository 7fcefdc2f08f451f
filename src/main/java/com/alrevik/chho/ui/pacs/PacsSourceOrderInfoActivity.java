/*
 * Shows one examination booking, chosen by the "orderId" intent extra, and lets the user cancel
 * it. onCreate attaches a PacsOrderPresenterImpl, asks it for the order details and for a notice
 * keyed by user id and order id, and wires the cancel button. The presenter answers through the
 * IPacsOrderView callbacks, which fill the views. The cancel button's confirmation text uses the
 * bean kept from the last onSetPacsOrderInfoBean. After a successful cancel, the details are
 * fetched again so the status, icon and button show the new state.
 */
package com.alrevik.chho.ui.pacs;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.pacs.bean.PacsNoticeBean;
import com.alrevik.chho.ui.pacs.bean.PacsOrderInfoBean;
import com.alrevik.chho.ui.pacs.persenter.PacsOrderPresenter;
import com.alrevik.chho.ui.pacs.persenter.PacsOrderPresenterImpl;
import com.alrevik.chho.ui.pacs.view.IPacsOrderView;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.views.BchMaterialDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PacsSourceOrderInfoActivity extends ClientBaseActivity implements IPacsOrderView {

    @BindView(R.id.image_pacs_status)
    ImageView imagePacsStatus;
    @BindView(R.id.tv_pacs_status)
    TextView tvPacsStatus;
    @BindView(R.id.tv_pacs_hosp_name)
    TextView tvPacsHospName;
    @BindView(R.id.tv_pacs_order_title)
    TextView tvPacsOrderTitle;
    @BindView(R.id.tv_pacs_order_checkItemName)
    TextView tvPacsOrderCheckItemName;
    @BindView(R.id.tv_pacs_order_prescNo)
    TextView tvPacsOrderPrescNo;
    @BindView(R.id.tv_pacs_order_time)
    TextView tvPacsOrderTime;
    @BindView(R.id.tv_pacs_order_patName)
    TextView tvPacsOrderPatName;
    @BindView(R.id.lin_pacs_tips)
    LinearLayout linPacsTips;
    @BindView(R.id.tv_pacs_notice)
    TextView tvPacsNotice;
    @BindView(R.id.tv_pacs_order_cancel)
    TextView tvPacsOrderCancel;

    private PacsOrderPresenter mPacsOrderPresenter;
    /**
     * Read once in onCreate and reused for the details request, the notice request, the cancel
     * request and the refetch after a cancel.
     */
    private String orderId;
    /**
     * Stays null until the first details arrive; until then the cancel button's click does
     * nothing.
     */
    private PacsOrderInfoBean mPacsOrderInfoBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_pacs_source_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        mPacsOrderPresenter = new PacsOrderPresenterImpl();
        mPacsOrderPresenter.attach(this);
        mPacsOrderPresenter.onCreate(null);
        mPacsOrderPresenter.getPacsOrderInfo(orderId);
        // The notice request takes a map of the stored user id and this order id, unlike the
        // details request, which takes only the id.
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        map.put("orderId", orderId);
        mPacsOrderPresenter.getPacsNotice(map);
        tvPacsOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that come before the details have loaded are ignored, because the message
                // needs the visit date, time and source type.
                if (mPacsOrderInfoBean != null) {
                    String msg = "确定要取消" + DateUtils.getRegConfirmDate(mPacsOrderInfoBean.visitDate) + mPacsOrderInfoBean.visitTime + "预约的"+mPacsOrderInfoBean.sourceType+"的检查吗？";
                    // The dialog labels are "cancel" and "OK"; the callback given here sends the
                    // cancel request for this activity's orderId.
                    ClientDialogUtils.showOkAndCancelDialog(PacsSourceOrderInfoActivity.this, "取消", "确定", msg, new BchMaterialDialog.BchSingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog) {
                            mPacsOrderPresenter.cancelPacsOrder(orderId);
                        }
                    });
                }

            }
        });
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
    public void onSetPacsOrderList(List<PacsOrderInfoBean> receiveOrderBillList) {

    }

    @Override
    public void onSetPacsOrderInfoBean(PacsOrderInfoBean orderInfoBean) {
        // A null bean leaves the screen and the stored bean as they were.
        if (orderInfoBean != null) {
            this.mPacsOrderInfoBean = orderInfoBean;
            // Only orderStatus 1 shows the tips block and the success icon. Any other value, for
            // example 2, hides the tips and shows the cancelled icon.
            if (orderInfoBean.orderStatus == 1) {
                linPacsTips.setVisibility(View.VISIBLE);
                imagePacsStatus.setBackgroundResource(R.mipmap.ic_pacs_reg_success);
            } else {
                linPacsTips.setVisibility(View.GONE);
                imagePacsStatus.setBackgroundResource(R.mipmap.ic_pacs_reg_cancel);
            }
            tvPacsStatus.setText(orderInfoBean.orderStatusText);
            tvPacsHospName.setText(orderInfoBean.hospName);
            tvPacsOrderTitle.setText(orderInfoBean.sourceType);
            tvPacsOrderCheckItemName.setText(orderInfoBean.checkItemName);
            tvPacsOrderPrescNo.setText(orderInfoBean.prescNo);
            tvPacsOrderTime.setText(DateUtils.getRegConfirmDate(orderInfoBean.visitDate) + " " + orderInfoBean.visitTime);
            tvPacsOrderPatName.setText(orderInfoBean.patientName);
            // The cancel button is shown only when showCancelBtn is exactly 1; 0 or any other
            // value hides it.
            if (orderInfoBean.showCancelBtn == 1) {
                tvPacsOrderCancel.setVisibility(View.VISIBLE);
            } else {
                tvPacsOrderCancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCancelPacsOrderSuccess() {
        //获取取消后的信息
        mPacsOrderPresenter.getPacsOrderInfo(orderId);
    }

    @Override
    public void onCancelPacsOrderError(String errorMsg){
        ClientDialogUtils.showErrorDialog(this,errorMsg);
    }


    @Override
    public void onPacsNoticeSuccess(PacsNoticeBean mPacsNoticeBean) {
        // A null notice leaves whatever text the layout already holds.
        if (mPacsNoticeBean != null) {
            tvPacsNotice.setText(mPacsNoticeBean.notice);
        }
    }
    @Override
    public void setOnStopRefresh() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
