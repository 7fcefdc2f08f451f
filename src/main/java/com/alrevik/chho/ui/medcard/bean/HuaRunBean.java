package com.alrevik.chho.ui.medcard.bean;

/**
 * HuaRun card page URL.
 */
public class HuaRunBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
