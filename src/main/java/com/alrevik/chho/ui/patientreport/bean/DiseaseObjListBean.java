/*
 * One selectable check-in disease with an id, a name and a nested list of further diseases. Only
 * the selection flag has a setter, so a picker can toggle it while the server fields stay
 * read-only.
 */
package com.alrevik.chho.ui.patientreport.bean;

import java.util.List;

/**
 * Check-in disease.
 */
public class DiseaseObjListBean {
    private int diseaseId;
    private String diseaseName;
    private List<OtherListBean> otherList;
    /**
     * Public and also wrapped by accessors, so a direct write and setSelected change the same
     * flag.
     */
    public boolean isSelected;

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public List<OtherListBean> getOtherList() {
        return otherList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
