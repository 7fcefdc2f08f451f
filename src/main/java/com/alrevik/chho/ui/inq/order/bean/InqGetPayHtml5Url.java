package com.alrevik.chho.ui.inq.order.bean;

/**
 * H5 payment page URL.
 */
public class InqGetPayHtml5Url {
    private String url;

    public String getUrl() {
        return url;
    }
}
