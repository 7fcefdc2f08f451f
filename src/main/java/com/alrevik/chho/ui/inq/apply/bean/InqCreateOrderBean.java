package com.alrevik.chho.ui.inq.apply.bean;

/**
 * Result of creating a consultation order.
 */
public class InqCreateOrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
