/*
 * Payment channel with a code, a name and a public checked flag that isChecked also returns.
 */
package com.alrevik.chho.ui.pay.bean;

/**
 * Payment channel.
 */
public class PayBean {
    public String channelCode;
    public String channelName;
    public boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }
}
