/*
 * Read-only holder for a question's category id, title and body text, plus the other Questions
 * listed with it; getOthers returns the stored list as is.
 */
package com.alrevik.chho.ui.setting.bean;

import java.util.List;

/**
 * Question details with related questions.
 */
public class Issues {
    private int cateId;
    private String title;
    private String content;
    private List<Questions> others;

    public int getCateId() {
        return cateId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<Questions> getOthers() {
        return others;
    }
}
