/*
 * Pairs one left-hand entry, an id and its text, with a selected flag and two separate option
 * lists, mCollectKeyValueBean and diseaseValueBean, each holding InqCollectKeyValueBean items. The
 * id is public and set by the constructor; both lists stay null until their setters run.
 */
package com.alrevik.chho.ui.inq.doctor.list.bean;

import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;

import java.util.List;

/**
 * Left-hand group (disease tag or department) with its right-hand options.
 */
public class InqMyDiseaseCollectBean {
    public int id;
    private String content;
    /**
     * Starts false; setting it on one group does not clear it on other groups.
     */
    private boolean selected;
    private List<InqCollectKeyValueBean> mCollectKeyValueBean;
    private List<InqCollectKeyValueBean> diseaseValueBean;

    public InqMyDiseaseCollectBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<InqCollectKeyValueBean> getmCollectKeyValueBean() {
        return mCollectKeyValueBean;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * here; setDiseaseValueBean works the same way.
     */
    public void setmCollectKeyValueBean(List<InqCollectKeyValueBean> mCollectKeyValueBean) {
        this.mCollectKeyValueBean = mCollectKeyValueBean;
    }

    public List<InqCollectKeyValueBean> getDiseaseValueBean() {
        return diseaseValueBean;
    }

    public void setDiseaseValueBean(List<InqCollectKeyValueBean> diseaseValueBean) {
        this.diseaseValueBean = diseaseValueBean;
    }
}
