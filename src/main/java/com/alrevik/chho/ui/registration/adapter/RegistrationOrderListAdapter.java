/*
 * Fills one item view per registration order: doctor avatar, name and title, department and
 * hospital, patient and visit time, fee, status, and the action buttons the order allows. Clicks
 * are forwarded to a listener as the bound position plus an action code: 1 for the whole item, 2
 * pay, 3 cancel, 4 unlock and 6 withdraw. An order that can be paid and has a positive
 * payCountdown gets a CountDownTimer on its holder, which rewrites the status text every second.
 * Each timer is also stored in countDownMap so that cancelAllTimers can stop all of them, for
 * example when the list screen goes away.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zq.mobile.common.log.CommonLog;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.order.adapter.InquiryOrderListAdapter;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class RegistrationOrderListAdapter extends RecyclerView.Adapter<RegistrationOrderListAdapter.ViewHolder> {
    private Context mContext;
    private List<RegistrationOrder> list;
    /**
     * Uses InquiryOrderListAdapter's listener type, which is the type setOnItemClickListener
     * accepts; while it is null, every click is ignored.
     */
    private InquiryOrderListAdapter.OnItemClickListener onItemClickListener;
    /**
     * Keyed by the hash code of a holder's status TextView, so rebinding the same holder
     * overwrites its own entry instead of adding another.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Compares orders by reference, not by equals, so each order object gets its own entry; the
     * map is passed along with the order to DateUtils.millisToDeadline.
     */
    private Map<RegistrationOrder, Long> payDeadlineMap = new IdentityHashMap<>();

    public interface OnItemClickListener {
        /**
         * 用户点击的position
         * 用户点击的位置 1 整体位置 2支付
         *
         * @param postion  对应的position
         * @param position 对应的位置
         */
        void onClick(int postion, int position);
    }

    /**
     * The list is kept by reference, and getItemCount and onBindViewHolder read it directly; it
     * must not be null.
     */
    public RegistrationOrderListAdapter(Context mContext, List<RegistrationOrder> list) {

        this.mContext = mContext;
        this.list = list;
        this.countDownMap = new SparseArray<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing parent with false takes layout params from the RecyclerView but leaves it to the
        // RecyclerView to attach the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_registration_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A null entry binds nothing, so the holder keeps whatever views it already showed.
        final RegistrationOrder order = list.get(position);

        if (order != null) {
            GlideUtils.loadCircleImage(mContext, order.avatar_url, viewHolder.imvDoctorImg);

            // With a title, the name goes through RedUtil.limitText with limit 6. Without one, the
            // full name is shown and the title is cleared, so a recycled holder does not show the
            // previous order's title.
            if (!TextUtils.isEmpty(order.doctorProfTitle)) {
                viewHolder.tvDoctorName.setText(RedUtil.limitText(order.doctorName, 6));
                viewHolder.tvDoctorProfTitle.setText(order.doctorProfTitle);
            } else {
                viewHolder.tvDoctorName.setText(order.doctorName);
                viewHolder.tvDoctorProfTitle.setText("");
            }

            viewHolder.tvRegOrderStatus.setText(order.regStatusTitle);
            viewHolder.tvRegOrderDoctorDeptHospitalName.setText(order.hospDeptName + "  " + RedUtil.getHospitalInfo(order.hospId, 1));

            // For hospId 2 the stored visitTime is shown as it is; for any other hospital,
            // schedulingCode is turned into text by DateUtils.SchedulingCodeToStr.
            if (2 == order.hospId) {
                viewHolder.tvRegOrderChildNameAndVisitData.setText(order.patName + " " + order.visitDate + "  " + order.visitTime);
            } else {
                viewHolder.tvRegOrderChildNameAndVisitData.setText(order.patName + " " + order.visitDate + "  " + DateUtils.SchedulingCodeToStr(order.schedulingCode));
            }

            // The fee row appears only for hospId 1; an empty amount shows "¥0", and an amount of
            // "25" shows "¥25".
            if (1 == order.hospId) {
                viewHolder.rlRegOrderCoast.setVisibility(View.VISIBLE);
                viewHolder.tvRegOrderCoast.setText(TextUtils.isEmpty(order.amount) ? "¥0" : "¥" + order.amount);
            } else {
                viewHolder.rlRegOrderCoast.setVisibility(View.GONE);
            }

            // The button bar is shown if any of the four flags equals 1. Each button is then set
            // to VISIBLE or GONE one by one, so a recycled holder never keeps a button from an
            // earlier order. Listeners capture the position passed to this bind.
            if (order.payEnable == 1 || order.cancelEnable == 1 || order.unlockEnable == 1 || order.returnEnable == 1) {
                viewHolder.llRegOrderOperation.setVisibility(View.VISIBLE);
                if (order.unlockEnable == 1) {
                    viewHolder.btnRegisterOrderUnlock.setVisibility(View.VISIBLE);
                    viewHolder.btnRegisterOrderUnlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 4);
                            }
                        }
                    });
                } else {
                    viewHolder.btnRegisterOrderUnlock.setVisibility(View.GONE);
                }
                if (order.cancelEnable == 1) {
                    viewHolder.btnRegisterOrderCancel.setVisibility(View.VISIBLE);
                    viewHolder.btnRegisterOrderCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 3);
                            }
                        }
                    });
                } else {
                    viewHolder.btnRegisterOrderCancel.setVisibility(View.GONE);
                }
                if (order.returnEnable == 1) {
                    viewHolder.btnRegisterOrderWithdrawalNumber.setVisibility(View.VISIBLE);
                    viewHolder.btnRegisterOrderWithdrawalNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 6);
                            }
                        }
                    });
                } else {
                    viewHolder.btnRegisterOrderWithdrawalNumber.setVisibility(View.GONE);
                }
                if (order.payEnable == 1) {
                    viewHolder.btnRegisterPay.setVisibility(View.VISIBLE);
                    viewHolder.btnRegisterPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 2);
                            }
                        }
                    });
                } else {
                    viewHolder.btnRegisterPay.setVisibility(View.GONE);
                }
            } else {
                viewHolder.llRegOrderOperation.setVisibility(View.GONE);
            }

            // 倒计时的时间片段
            if (viewHolder.countDownTimer != null) {     //删除旧定时器
                viewHolder.countDownTimer.cancel();
            }
            // Only a payable order with seconds left gets a timer; every other order keeps the
            // regStatusTitle set above and has its text colour reset below.
            if (order.payEnable == 1 && order.payCountdown > 0) {
                if (order.payCountdown > 0) {
                    // payCountdown is in seconds. For example, 125 on the first bind gives a
                    // 125000 ms timer that ticks every 1000 ms, and the first tick passes about
                    // 125 to formatRegDateTime. Later binds count down to the same deadline.
                    viewHolder.countDownTimer = new CountDownTimer(DateUtils.millisToDeadline(payDeadlineMap, order, order.payCountdown * 1000L), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick turns the status orange and shows the whole seconds left,
                            // e.g. 64500 ms left passes 64 to formatRegDateTime.
                            viewHolder.tvRegOrderStatus.setTextColor(mContext.getResources().getColor(R.color.cFF7300));
                            viewHolder.tvRegOrderStatus.setText("待支付（剩余" + DateUtils.formatRegDateTime(millisUntilFinished / 1000) + ")");
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out, the status goes back to the default colour and
                            // shows the timeout text.
                            viewHolder.tvRegOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_default_title_sub_text));
                            viewHolder.tvRegOrderStatus.setText("超时未支付");
                        }
                    }.start();

                    // Records the running timer under this holder's status view, so
                    // cancelAllTimers can reach it later.
                    countDownMap.put(viewHolder.tvRegOrderStatus.hashCode(), viewHolder.countDownTimer);
                }
            } else {
                // Resets the colour, because a recycled holder may still show the orange text set
                // by an earlier countdown.
                viewHolder.tvRegOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_default_title_sub_text));
            }

            // A tap anywhere on the item reports action code 1 for this position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position, 1);
                    }
                }
            });
        }
    }

    /**
     * Its view fields are filled by the generated binding class through ButterKnife.bind in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imvDoctorImg;// 头像
        TextView tvDoctorName;
        TextView tvDoctorProfTitle;
        TextView tvRegOrderDoctorDeptHospitalName;   //*科*科    医院
        TextView tvRegOrderChildNameAndVisitData;    //患者姓名  时间
        RelativeLayout rlRegOrderCoast;
        TextView tvRegOrderCoast;   //¥金额
        LinearLayout llRegOrderOperation;  //按钮view
        TextView tvRegOrderStatus;   //状态
        Button btnRegisterOrderCancel;
        Button btnRegisterOrderWithdrawalNumber;
        Button btnRegisterOrderUnlock;
        Button btnRegisterPay;

        /**
         * Timer for whichever order was bound last; onBindViewHolder cancels it before it starts a
         * new one.
         */
        public CountDownTimer countDownTimer;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Counts null entries as items too; they bind as blank rows.
        return list.size();
    }

    /**
     * 取消所有的定时器
     */
    public void cancelAllTimers() {
        // countDownMap is set in the constructor, so this early return is only a guard.
        if (countDownMap == null) {
            return;
        }
        CommonLog.e("TAG","size :  "+countDownMap.size());
        int size = countDownMap.size();
        // Walks the entries by index through keyAt. Cancelled timers stay in the map, so a later
        // call cancels them again.
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Passing null stops clicks from being forwarded; holders that are already bound read the
     * field at click time, so a new listener takes effect at once.
     */
    public void setOnItemClickListener(InquiryOrderListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
