/*
 * Filter option whose id is a string, with display content, an optional title and a selected flag.
 */
package com.alrevik.chho.ui.inq.doctor.list.bean;

/**
 * Filter option; id is the value sent with the request.
 */
public class ScreenCollectKeyValueBean {
    public String id;
    public String content;
    private String title;
    /**
     * Public and false at first, so it can be set directly as well as through setSelected.
     */
    public boolean isSelected;

    /**
     * Leaves title null; use the three-argument form when a title is needed.
     */
    public ScreenCollectKeyValueBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public ScreenCollectKeyValueBean(String id, String content, String title) {
        this.id = id;
        this.content = content;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
