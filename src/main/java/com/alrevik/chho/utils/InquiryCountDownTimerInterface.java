/*
 * Callback through which a finished InquiryCountDownTimer asks its screen to refresh.
 */
package com.alrevik.chho.utils;

public interface InquiryCountDownTimerInterface {
    void onFinishRefresh();
}
