/*
 * Shows registration orders with doctor, patient and visit details, plus a sign-in button for
 * orders whose regStatus is 0. Payable orders also get a live payment countdown in the status
 * text. The timer is kept in the status view's tag, so rebinding a recycled row cancels the
 * previous row's timer before a new one starts. Taps on the sign-in button are reported through
 * the base adapter's child click listener.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegSignInOrderListAdapter extends BaseQuickAdapter<RegistrationOrder, BaseViewHolder> {
    private Context mContext;
    /**
     * Keyed by the order objects themselves and handed to DateUtils.millisToDeadline on each bind
     * of a payable order.
     */
    private final Map<RegistrationOrder, Long> mPayDeadlines = new HashMap<>();

    public RegSignInOrderListAdapter(Context context, List<RegistrationOrder> data) {
        super(R.layout.item_reg_sign_in_order, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, RegistrationOrder item) {
        final ImageView imageView = viewHolder.getView(R.id.img_doctor_img);
        GlideUtils.loadCircleImage(mContext, item.avatar_url, imageView);

        viewHolder.setText(R.id.tv_reg_order_doctor_name, item.doctorName)
                .setText(R.id.tv_reg_order_doctor_title, item.doctorProfTitle)
                .setText(R.id.tv_reg_order_status, item.regStatusTitle)
                .setText(R.id.tv_reg_order_doctor_dept_hospital_name, item.hospDeptName + "  "
                        + RedUtil.getHospitalInfo(item.hospId, 1))
                .setText(R.id.tv_reg_order_child_name, item.patName + "(卡号：" + item.hospMedCardId + ")")
                .setText(R.id.tv_reg_order_visit_data, item.visitDate + "  " + item.visitTime);


        // Both views are set on every bind, in both branches, because a recycled row may carry the
        // other state.
        if (item.regStatus == 0) {
            viewHolder.getView(R.id.ll_register_sign_in).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.btn_register_sign_in).setVisibility(View.VISIBLE);
            //按钮可用
            viewHolder.getView(R.id.btn_register_sign_in).setSelected(true);
        } else {
            viewHolder.getView(R.id.ll_register_sign_in).setVisibility(View.GONE);
            viewHolder.getView(R.id.btn_register_sign_in).setVisibility(View.GONE);
        }

        // 复用的条目先停止之前的倒计时
        Object oldTimer = viewHolder.getView(R.id.tv_reg_order_status).getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        // Resets the colour a countdown may have left on a recycled view; rows without a countdown
        // keep regStatusTitle in this colour.
        viewHolder.setTextColor(R.id.tv_reg_order_status, mContext.getResources().getColor(R.color.cFF7300));

        if (item.payEnable == 1 && item.payCountdown > 0) {
            // payCountdown is in seconds, and multiplying by 1000L does the work in long
            // arithmetic, so 900 becomes 900000 ms. Ticks come every 1000 ms and replace the
            // status text; millisUntilFinished / 1000 passes whole seconds to formatDateTime.
            CountDownTimer timer = new CountDownTimer(DateUtils.millisToDeadline(mPayDeadlines, item, item.payCountdown * 1000L), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //倒计时中
                    viewHolder.setTextColor(R.id.tv_reg_order_status, mContext.getResources().getColor(R.color.cE07250));
                    viewHolder.setText(R.id.tv_reg_order_status,
                            "剩余:" + DateUtils.formatDateTime(millisUntilFinished / 1000) + "，请尽快付款");
                }

                @Override
                public void onFinish() {
                    //倒计时结束
                    viewHolder.setTextColor(R.id.tv_reg_order_status, mContext.getResources().getColor(R.color.cE07250));
                    viewHolder.setText(R.id.tv_reg_order_status, "超时未支付");
                }
            };
            // Stored before the timer starts, so the next bind of this view can find and cancel
            // it.
            viewHolder.getView(R.id.tv_reg_order_status).setTag(timer);
            timer.start();
        }

        //设置点击事件
        viewHolder.addOnClickListener(R.id.btn_register_sign_in);
    }
}
