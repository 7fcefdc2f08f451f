package com.alrevik.chho.ui.pacs.bean;

/**
 * Holds a booking confirmation result: order id plus numeric and text status.
 */
public class PacsConfirmResultBean {
    /**
     * orderStatus : 14
     * orderStatusText : 预约成功
     */

    public String orderId;
    public int orderStatus;
    public String orderStatusText;
}
