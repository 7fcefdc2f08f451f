/*
 * Holds three pairs of int settings, each pair a flag and a required value, for groups, diseases
 * and pictures. The bean stores them unchanged, and callers decide which values mean shown or
 * required.
 */
package com.alrevik.chho.ui.patientreport.bean;

public class QueryInputShowInfoBean {

    /**
     * Every field defaults to 0 until a setter runs, so a value left unset reads the same as one
     * set to 0.
     */
    private int groupFlag;
    private int groupRequired;
    private int diseaseFlag;
    private int diseaseRequired;
    private int picFlag;
    private int picRequired;

    public int getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public int getGroupRequired() {
        return groupRequired;
    }

    public void setGroupRequired(int groupRequired) {
        this.groupRequired = groupRequired;
    }

    public int getDiseaseFlag() {
        return diseaseFlag;
    }

    public void setDiseaseFlag(int diseaseFlag) {
        this.diseaseFlag = diseaseFlag;
    }

    public int getDiseaseRequired() {
        return diseaseRequired;
    }

    public void setDiseaseRequired(int diseaseRequired) {
        this.diseaseRequired = diseaseRequired;
    }

    public int getPicFlag() {
        return picFlag;
    }

    public void setPicFlag(int picFlag) {
        this.picFlag = picFlag;
    }

    public int getPicRequired() {
        return picRequired;
    }

    public void setPicRequired(int picRequired) {
        this.picRequired = picRequired;
    }
}
