/*
 * A nested disease entry with an id, a name and a selection flag. It has the same shape as
 * DiseaseObjListBean, minus the child list.
 */
package com.alrevik.chho.ui.patientreport.bean;

/**
 * Further disease under a check-in disease.
 */
public class OtherListBean {
    private int diseaseId;
    private String diseaseName;
    /**
     * The public field and setSelected write the same flag.
     */
    public boolean isSelected;

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
