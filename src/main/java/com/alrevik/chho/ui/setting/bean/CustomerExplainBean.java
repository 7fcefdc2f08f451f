package com.alrevik.chho.ui.setting.bean;

import java.util.List;

/**
 * Explanation shown for the customer service call.
 */
public class CustomerExplainBean {
    private String title;
    private List<String> contentList;

    public String getTitle() {
        return title;
    }

    public List<String> getContentList() {
        return contentList;
    }
}
