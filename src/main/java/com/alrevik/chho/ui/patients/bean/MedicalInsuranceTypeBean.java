/*
 * Describes one selectable medical insurance option: a display title, a tips text and an int
 * bindCardType. It also carries a mutable selected flag, which MedicalInsuranceTypeAdapter reads
 * to draw its radio icon.
 */
package com.alrevik.chho.ui.patients.bean;

public class MedicalInsuranceTypeBean {

    private String title;
    private int bindCardType;
    private String tips;

    /**
     * Starts false, so a newly built option shows as unselected until setSelected(true) is called.
     */
    private boolean isSelected = false;

    public MedicalInsuranceTypeBean(String title, int bindCardType, String tips) {
        this.title = title;
        this.bindCardType = bindCardType;
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBindCardType() {
        return bindCardType;
    }

    public void setBindCardType(int bindCardType) {
        this.bindCardType = bindCardType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
