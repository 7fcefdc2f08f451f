/*
 * Holds one option of the expert-list filter: a numeric id, display text, a selected flag, and an
 * optional list of key-value child entries for nested choices. Unlike the other beans in this
 * package it is not Serializable.
 */
package com.alrevik.chho.ui.inq.doctor.list.bean;

import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;

import java.util.List;

/**
 * 专家列表筛选（自定义、标准）（科室、疾病）
 */

public class InqStandardScreenBean {
    public int id;
    public String content;
    /**
     * Starts false when the two-argument constructor is used; only the three-argument constructor
     * or setSelected changes it.
     */
    private boolean isSelected;
    /**
     * Null until setCollectChildBeans runs; neither constructor sets it.
     */
    private List<InqCollectKeyValueBean> collectChildBeans;

    public List<InqCollectKeyValueBean> getCollectChildBeans() {
        return collectChildBeans;
    }

    public void setCollectChildBeans(List<InqCollectKeyValueBean> collectChildBeans) {
        this.collectChildBeans = collectChildBeans;
    }

    /**
     * Leaves isSelected false and collectChildBeans null.
     */
    public InqStandardScreenBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public InqStandardScreenBean(int id, String content, boolean isSelected) {
        this.id = id;
        this.content = content;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
