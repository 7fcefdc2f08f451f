/*
 * Read-only holder for one service package: its numeric id, a price kept as text rather than a
 * number, and a note.
 */
package com.alrevik.chho.ui.survey.bean;

/**
 * Report interpretation service.
 */
public class SurveyBean {
    private int packageId;
    private String price;
    private String note;

    public int getPackageId() {
        return packageId;
    }

    public String getPrice() {
        return price;
    }

    public String getNote() {
        return note;
    }
}
