/*
 * Pairs an int id with display text and a selection flag, plus a department id and an introduce
 * string that only have setters.
 */
package com.alrevik.chho.ui.inq.bean;

/**
 * Generic option: id and text, with a selection flag.
 */
public class InqCollectKeyValueBean {
    /**
     * All five fields are public, so they can be read and changed directly as well as through the
     * accessors.
     */
    public int id;
    public String content;
    public boolean isSelected;
    public int hospDeptId;
    public String introduce;

    /**
     * This constructor leaves isSelected false, hospDeptId 0 and introduce null; use the
     * three-argument form to start selected.
     */
    public InqCollectKeyValueBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public InqCollectKeyValueBean(int id, String content, boolean isSelected) {
        this.id = id;
        this.content = content;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setHospDeptId(int hospDeptId) {
        this.hospDeptId = hospDeptId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
