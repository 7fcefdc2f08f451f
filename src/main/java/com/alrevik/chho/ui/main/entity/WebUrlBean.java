/*
 * Read-only holder of one page address string, returned by getUrl.
 */
package com.alrevik.chho.ui.main.entity;

/**
 * Web page URL.
 */
public class WebUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
