/*
 * Read-only tag id and name with its list of DiseasesBean; the list getter returns the stored
 * list, null if never filled.
 */
package com.alrevik.chho.ui.inq.seek.bean;

import java.util.List;

/**
 * Disease tag with its diseases.
 */
public class InqDiseaseHotBean {
    private int tagId;
    private String tagName;
    private List<DiseasesBean> diseases;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public List<DiseasesBean> getDiseases() {
        return diseases;
    }
}
