package com.alrevik.chho.ui.survey.bean;

/**
 * Result of creating a report interpretation order.
 */
public class SurveyCreateOrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
