/*
 * Counts down a consultation session and shows the remaining time in a TextView after a Chinese
 * label. While ticking, the view is kept unclickable. At the end its text is cleared, it becomes
 * clickable again, and the screen held as context is asked to refresh.
 */
package com.alrevik.chho.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.zq.mobile.common.log.CommonLog;

import com.alrevik.chho.ui.inq.chat.SessionConversationActivity;

/**
 * 问诊会话倒计时盒子
 */
public class InquiryCountDownTimer extends CountDownTimer {
    private TextView countDownTimerTexview;
    private Context mContext;
    private Drawable bgBefore = null;
    private Drawable bgAfter = null;

    /**
     * tv may be null, in which case every tick and the finish callback are skipped. context is the
     * object that receives the refresh call in onFinish.
     */
    public InquiryCountDownTimer(long millisInFuture, long countDownInterval, TextView tv, Context context) {
        super(millisInFuture, countDownInterval);
        this.countDownTimerTexview = tv;
        this.mContext = context;
    }

    public Drawable getBgBefore() {
        return bgBefore;
    }

    public void setBgBefore(Drawable bgBefore) {
        this.bgBefore = bgBefore;
    }

    public Drawable getBgAfter() {
        return bgAfter;
    }

    public void setBgAfter(Drawable bgAfter) {
        this.bgAfter = bgAfter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // setClickable(false) is repeated on every tick, so the view stays unclickable for the
        // whole countdown even if something else enables it in between.
        if (this.countDownTimerTexview != null) {
            this.countDownTimerTexview.setClickable(false);
            // The remaining milliseconds are formatted by DateUtils.formatDateTimeToInquiry twice:
            // once for the log and once for the displayed text.
            CommonLog.i("问诊倒计时：--->>>>", DateUtils.formatDateTimeToInquiry(millisUntilFinished));
            this.countDownTimerTexview.setText("剩余：" + DateUtils.formatDateTimeToInquiry(millisUntilFinished));
        }

    }

    @Override
    public void onFinish() {
        // A screen that implements InquiryCountDownTimerInterface is told through it; otherwise
        // mContext must be a SessionConversationActivity.
        if (this.countDownTimerTexview != null) {//控件的一些内容以及样子时间到结束时候的处理
            this.countDownTimerTexview.setText("");
            this.countDownTimerTexview.setClickable(true);
            //结束倒计时刷新列表和状态等
            if (mContext instanceof InquiryCountDownTimerInterface) {
                ((InquiryCountDownTimerInterface) mContext).onFinishRefresh();
            } else {
                ((SessionConversationActivity) mContext).countDownTimerFinishRefresh();
            }
        }

    }


}
