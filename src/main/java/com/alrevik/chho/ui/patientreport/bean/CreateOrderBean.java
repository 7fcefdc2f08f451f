package com.alrevik.chho.ui.patientreport.bean;

/**
 * Result of creating a check-in order.
 */
public class CreateOrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
