/*
 * Read-only disease id and name, listed inside InqDiseaseHotBean.
 */
package com.alrevik.chho.ui.inq.seek.bean;

/**
 * A disease.
 */
public class DiseasesBean {
    private int diseaseId;
    private String diseaseName;

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }
}
