/*
 * Read-only holder of the four share values (title, description, link and thumbnail image
 * address), each a string with a getter and no setter.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

/**
 * What to share: title, description, link and thumbnail.
 */
public class ShareInfoBean {
    private String title;
    private String description;
    private String shareUrl;
    private String thumbImageUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }
}
