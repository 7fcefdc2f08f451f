/*
 * Carries both a plain content string and a rich text string, and showType picks which one
 * applies. When absent, showType reads 0, which is neither 1 nor 2.
 */
package com.alrevik.chho.ui.seekdoctor.bean;

/**
 * A doctor's clinic hours; showType 1 text, 2 HTML.
 */
public class DoctorOutCallBean {
    private int showType;
    private String content;
    private String richText;

    public int getShowType() {
        return showType;
    }

    public String getContent() {
        return content;
    }

    public String getRichText() {
        return richText;
    }
}
