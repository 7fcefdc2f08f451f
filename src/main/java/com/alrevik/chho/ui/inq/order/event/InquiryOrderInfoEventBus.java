/*
 * Wraps one order ID in a public field that its constructor sets.
 */
package com.alrevik.chho.ui.inq.order.event;

/**
 * 阶段推送
 */
public class InquiryOrderInfoEventBus {
    public String orderId;
    public InquiryOrderInfoEventBus(String orderId) {
        this.orderId = orderId;
    }

}
