/*
 * Binds inquiry orders to list rows and runs per-row countdowns for accept, reply and payment
 * time. onBindViewHolder fills a row, cancels the holder's previous timer, then starts at most one
 * new timer. That is an accept or reply countdown for service 3 in status 5 or 6, or a pay
 * countdown for status 2 with the pay button shown. A pay timer records its order id in
 * payTimeFinished when it ends. isPayTimeFinish and payLeftMillis read that set, so the list
 * screen and later binds agree that the order expired. Row, pay and rate taps go to the single
 * OnItemClickListener as types 1, 2 and 6, and cancelAllTimers stops the stored timers when the
 * screen is destroyed.
 */
package com.alrevik.chho.ui.inq.order.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.otherutil.TimeFormatUtil;

import com.bumptech.glide.Glide;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.order.bean.InquiryOrderBean;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CircleImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InquiryOrderListAdapter extends RecyclerView.Adapter<InquiryOrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself, not a copy; rows are read from it by position, so the caller must
     * notify the adapter after changing it.
     */
    private List<InquiryOrderBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Timers keyed by the hash code of each holder's status view, so a holder's newer timer takes
     * its older one's slot; cancelAllTimers walks this map.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * The orders whose pay countdown has run out here.
     */
    private final Set<String> payTimeFinished = new HashSet<>();
    /**
     * When each order's pay time runs out, on the elapsedRealtime clock.
     */
    private final Map<String, Long> payDeadlines = new HashMap<>();

    public InquiryOrderListAdapter(Context context, List<InquiryOrderBean> list) {
        this.context = context;
        this.list = list;
        countDownMap = new SparseArray<>();
    }

    @Override
    public InquiryOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inq_item_inquiry_order_list, parent, false);
        return new InquiryOrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InquiryOrderListAdapter.ViewHolder holder, final int position) {
        // Null rows are skipped entirely, so a recycled holder keeps its earlier content and
        // listeners.
        final InquiryOrderBean inquiryOrderBean = list.get(position);
        if (inquiryOrderBean != null) {
            holder.tvDoctorName.setText(inquiryOrderBean.getDoctorName());
            Glide.with(context).load(inquiryOrderBean.getDoctorAvatarUrl()).into(holder.imvDoctorImg);
            holder.tvDoctorDept.setText(inquiryOrderBean.getDeptName());
            holder.tvOrderPatient.setText(inquiryOrderBean.getPatName());
            holder.tvDiseaseDescri.setText(inquiryOrderBean.getDiseaseDescri());
            holder.tvInquiryOrderCreateDate.setText(inquiryOrderBean.getSubmitTime());
            holder.tvInquiryType.setText(inquiryOrderBean.getServiceName());
            holder.tvOrderStatus.setText(inquiryOrderBean.getInqStatusLabel());
            // Complain status 0 hides the label; any other value is turned into text by RedUtil.
            if (inquiryOrderBean.getComplainStatus() == 0) {
                holder.tvComplainStatus.setVisibility(View.GONE);
            } else {
                holder.tvComplainStatus.setVisibility(View.VISIBLE);
                holder.tvComplainStatus.setText(RedUtil.changeInquiryComplainStatusToStr(inquiryOrderBean.getComplainStatus()));
            }
            // 复用的条目先停掉旧的倒计时
            if (holder.countDownTimer != null) {
                // Without this, a recycled holder's old timer would keep writing another order's
                // remaining time into this row.
                holder.countDownTimer.cancel();
            }

            // Service 3 counts down accept time in status 5 and reply time in status 6; a value of
            // 0 or less starts no timer. The null order id keeps these timers from marking any
            // order as expired.
            if (inquiryOrderBean.getServiceId() == 3) {
                switch (inquiryOrderBean.getInqStatus()) {
                    case 5:
                        if (inquiryOrderBean.getAcceptTimeLeft() > 0) {
                            startCountTimer(holder, inquiryOrderBean.getAcceptTimeLeft(), null);
                        }
                        break;
                    case 6:
                        if (inquiryOrderBean.getReplyTimeLeft() > 0) {
                            startCountTimer(holder, inquiryOrderBean.getReplyTimeLeft(), null);
                        }
                        break;
                }
            }
            // Status 2 never overlaps status 5 or 6, so this branch and the service 3 branch never
            // both start a timer in one bind.
            if (1 == inquiryOrderBean.getPayBtnShow()&&inquiryOrderBean.getInqStatus()==2) {
                holder.btnInquiryToAppraise.setVisibility(View.GONE);
                holder.btnInquiryToPay.setVisibility(View.VISIBLE);
                // For example, 90000 ms left starts a countdown that ticks each second; 0, or an
                // order already marked expired, hides the status and time views instead.
                long payLeft = payLeftMillis(inquiryOrderBean);
                if (payLeft > 0) {
                    startCountTimer(holder, payLeft, inquiryOrderBean.getOrderId());
                } else {
                    holder.tvOrderStatus.setVisibility(View.GONE);
                    holder.tvOrderTime.setVisibility(View.GONE);
                }
                // The pay tap reports type 2; the list screen then checks isPayTimeFinish before
                // opening payment.
                holder.btnInquiryToPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position, 2);
                        }
                    }
                });
            } else {
                // The other states show the plain status label and reset its color, which a
                // recycled row may still carry from an earlier countdown's ticks.
                holder.tvOrderTime.setVisibility(View.GONE);
                holder.tvOrderStatus.setText(inquiryOrderBean.getInqStatusLabel());
                holder.tvOrderStatus.setVisibility(View.VISIBLE);
                holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.color_default_title_text));
                holder.btnInquiryToPay.setVisibility(View.GONE);
                // The rate button shows only when commentFlag is 0 and serviceId is 1.
                if (inquiryOrderBean.getCommentFlag()==0) {
                    if (1 == inquiryOrderBean.getServiceId()) {
                        holder.btnInquiryToAppraise.setVisibility(View.VISIBLE);
                    } else {
                        holder.btnInquiryToAppraise.setVisibility(View.GONE);
                    }
                } else {
                    holder.btnInquiryToAppraise.setVisibility(View.GONE);
                }
                // The listener is set even when the button is hidden; it reports type 6.
                holder.btnInquiryToAppraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position, 6);
                        }
                    }
                });
            }

            // A tap on any non-null row reports type 1 with the position from this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position, 1);
                    }
                }
            });
        }
    }

    /** Whether this order's time to pay is over: the server says so, or its countdown here ran out. */
    public boolean isPayTimeFinish(InquiryOrderBean order) {
        // Only a value below zero counts as expired here, while payLeftMillis treats zero as no
        // time left; a pay time left of exactly 0 hides the row's countdown but does not by itself
        // stop the pay tap.
        return order.getPayTimeLeft() < 0 || payTimeFinished.contains(order.getOrderId());
    }

    /** Time left to pay, counted from when this order's pay time was first seen here. */
    private long payLeftMillis(InquiryOrderBean order) {
        // Expired orders return 0 before the deadline map is touched, so no countdown restarts for
        // them.
        if (order.getPayTimeLeft() <= 0 || payTimeFinished.contains(order.getOrderId())) {
            return 0;
        }
        return DateUtils.millisToDeadline(payDeadlines, order.getOrderId(), order.getPayTimeLeft());
    }

    /** payOrderId is the order whose pay time this counts down, or null for the other countdowns. */
    private void startCountTimer(final ViewHolder viewHolder, long millisInFuture, final String payOrderId) {
        // The status view is shown at once; the time view appears only when onTick runs.
        viewHolder.tvOrderStatus.setVisibility(View.VISIBLE);
        // Ticks once a second. Each tick shows the time view again, which the non-pay branch of
        // onBindViewHolder hides after an accept or reply timer has started.
        viewHolder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                viewHolder.tvOrderTime.setVisibility(View.VISIBLE);
                viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.cFF7300));
                viewHolder.tvOrderTime.setText("剩余：" + TimeFormatUtil.formatDateTimeLeft(millisUntilFinished, TimeFormatUtil.TimeLeft.ALL));
            }

            @Override
            public void onFinish() {
                // Only pay timers mark their order; accept and reply timers end with the last
                // tick's text still shown.
                if (payOrderId != null) {
                    payTimeFinished.add(payOrderId);
                }
            }
        }.start();
        // Keying by the status view's hash code keeps one entry per holder, holding its most
        // recent timer.
        countDownMap.put(viewHolder.tvOrderStatus.hashCode(), viewHolder.countDownTimer);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_inquiry_order_doctor_img)
        CircleImageView imvDoctorImg;
        @BindView(R.id.tv_inquiry_order_doctor_name)
        TextView tvDoctorName;
        @BindView(R.id.tv_inquiry_order_doctor_dept)
        TextView tvDoctorDept;
        @BindView(R.id.tv_inquiry_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_inquiry_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_inquiry_order_complain_status)
        TextView tvComplainStatus;
        @BindView(R.id.tv_inquiry_order_patient)
        TextView tvOrderPatient;
        @BindView(R.id.tv_inquiry_order_disease_descri)
        TextView tvDiseaseDescri;
        @BindView(R.id.tv_inquiry_order_create_date)
        TextView tvInquiryOrderCreateDate;
        @BindView(R.id.tv_inquiry_type)
        TextView tvInquiryType;
        @BindView(R.id.btn_inquiry_to_appraise)
        Button btnInquiryToAppraise;
        @BindView(R.id.btn_cancel_inquiry)
        Button btnCancelInquiry;
        @BindView(R.id.btn_cancel_order)
        Button btnCancelOrder;
        @BindView(R.id.btn_inquiry_to_pay)
        Button btnInquiryToPay;
        /**
         * The timer last started for this row; the next bind cancels it before it may start a new
         * one.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 取消所有倒计时
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        CommonLog.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        // Calling cancel on a timer that has already finished or been cancelled has no effect, so
        // older entries need no special handling.
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only one listener is held, and a later call replaces it.
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * flag is 1 for a row tap, 2 for pay and 6 for rate, as reported by onBindViewHolder.
         */
        void onClick(int position, int flag);
    }

}
