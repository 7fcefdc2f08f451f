/*
 * Read-only patient id, card id and card code; with no setters, the values stay at 0 or null
 * unless filled from outside the class.
 */
package com.alrevik.chho.ui.inq.apply.bean;

/**
 * A patient's medical card info.
 */
public class UserMedCardInfo {
    private int patId;
    private int medCardId;
    private String hospPMedcardCode;

    public int getPatId() {
        return patId;
    }

    public int getMedCardId() {
        return medCardId;
    }

    public String getHospPMedcardCode() {
        return hospPMedcardCode;
    }
}
