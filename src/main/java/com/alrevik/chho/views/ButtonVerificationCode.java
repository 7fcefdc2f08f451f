/*
 * A button that counts down in one-second steps after startTimer and can carry the countdown
 * across a screen being rebuilt. A Timer thread posts a message each second to a Handler, which
 * updates the text and background and restores the first state once the count passes zero.
 * onDestroy saves the remaining time and the clock into a shared static map, and onCreate reads
 * them back to resume or drop the countdown. Click listeners set from outside are held and
 * forwarded, so the button stays registered as its own listener.
 */
package com.alrevik.chho.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.zq.mobile.common.base.CommonContextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ButtonVerificationCode extends Button implements View.OnClickListener {

    private Timer timer;                                       //计时器
    private TimerTask timerTask;                               //计时器任务 任务
    /**
     * Remaining milliseconds; the handler shows time/1000 followed by textafter, so 59000 shows
     * "59".
     */
    private long time;                                         //记录时间
    private long lenght = 60 * 1000;                           //时间长度 默认一分钟
    private String textafter = "";                             //倒计时显示
    private String textbefore = "";                  //最初显示
    private Drawable bgAfter = null;
    private Drawable bgBefore = null;
    private final String TIME = "time";
    private final String CTIME = "ctime";

    private OnClickListener mOnclickListener;

    Map<String, Long> map = new HashMap<>();

    /**
     * Runs on the looper of the thread that creates the view, so the timer thread never touches
     * the view. With the default length, the first tick shows 60 and leaves 59000. The tick that
     * shows 0 drops time to -1000, and that tick re-enables the button, restores the first text
     * and background, stops the timer and notifies the listener.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setText((time / 1000) + textafter);
            setBackground(bgAfter);
            time -= 1000;
            if (time < 0) {
                setEnabled(true);
                setText(textbefore);
                setBackground(bgBefore);
                clearTimer();
                if (null != onFinishTimeListener) {
                    onFinishTimeListener.onTimeStop();
                }
            }
        }
    };

    public void setOnFinishTimeListener(OnFinishTimeListener onFinishTimeListener) {
        this.onFinishTimeListener = onFinishTimeListener;
    }

    OnFinishTimeListener onFinishTimeListener;

    public interface OnFinishTimeListener {
        void onTimeStop();
    }

    /**
     * A cancelled Timer or an already scheduled TimerTask can't be scheduled again, so each
     * countdown builds new ones.
     */
    private void initTimer() {
        time = lenght;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public ButtonVerificationCode(Context context) {
        super(context);

        super.setOnClickListener(this);
    }

    public ButtonVerificationCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }


    /**
     * Only this view itself is registered with the base class; any other listener is kept and
     * called from onClick. A click doesn't start the countdown; the caller calls startTimer.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l instanceof ButtonVerificationCode) {
            super.setOnClickListener(l);
        } else {
            mOnclickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
    }

    /**
     * Disables the button at once so repeated taps can't restart the count; the first tick comes
     * with no delay.
     */
    public void startTimer() {
        initTimer();
        setText((time / 1000) + textafter);
        setEnabled(false);
        setBackground(bgAfter);
        timer.schedule(timerTask, 0, 1000);
    }


    /**
     * Stores the remaining time and the current clock so onCreate can work out how much ran while
     * the view was gone.
     */
    public void onDestroy() {
        // 存储当前的时间和时间节点
        if (CommonContextUtils.map == null) {
            CommonContextUtils.map = new HashMap<>();
        }
        CommonContextUtils.map.put(TIME, time);
        CommonContextUtils.map.put(CTIME, System.currentTimeMillis());
        clearTimer();
    }

    /**
     * Computes the current clock minus the saved clock minus the saved remaining time. With 40000
     * ms saved and 15000 ms passed the result is -25000, so the count resumes at 25 seconds; a
     * positive result means the count already ran out. The map is cleared either way, so a saved
     * state is used once.
     */
    public void onCreate(Bundle bundle) {
        if (CommonContextUtils.map == null) {
            setText(textbefore);
            setBackground(bgBefore);
            return;
        }

        if (CommonContextUtils.map.size() <= 0) {
            return;
        }
        long time = System.currentTimeMillis() - CommonContextUtils.map.get(CTIME) - CommonContextUtils.map.get(TIME);
        CommonContextUtils.map.clear();
        if (time > 0) {
            return;
        }
        initTimer();
        this.time = Math.abs(time);
        timer.schedule(timerTask, 0, 1000);
        setText((this.time / 1000) + textafter);
        setBackground(bgAfter);
        setEnabled(false);
    }

    public ButtonVerificationCode setTextAfter(String text1) {
        this.textafter = text1;
        return this;
    }

    public ButtonVerificationCode setTextBefore(String text0) {
        this.textbefore = text0;
        setText(text0);
        return this;
    }

    public ButtonVerificationCode setBgAfter(Drawable bgAfter) {
        this.bgAfter = bgAfter;
        setBackground(bgAfter);
        return this;
    }

    public ButtonVerificationCode setBgBefore(Drawable bgBefore) {
        this.bgBefore = bgBefore;
        setBackground(bgBefore);
        return this;
    }

    /**
     * Takes milliseconds and is read only when the next countdown starts.
     */
    public ButtonVerificationCode setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }
}
