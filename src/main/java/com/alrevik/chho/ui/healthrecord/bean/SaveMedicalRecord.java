/*
 * Mutable holder for the fields of one medical record, with plain getters and setters that do no
 * checks. Until they are set, the int fields read 0 and the strings read null.
 */
package com.alrevik.chho.ui.healthrecord.bean;

/**
 * Parameters for saving a medical record.
 */
public class SaveMedicalRecord {
    private int id;
    private int archId;
    private int patId;
    /**
     * Kept as a String, so no date format is enforced here.
     */
    private String viewTime;
    private String hospital;
    private String dept;
    private String doctor;
    private String diagnosis;
    private String medicine;
    /**
     * Set on its own, with nothing here tying this count to delPicIds or to any list of pictures.
     */
    private int picNum;
    /**
     * A single String rather than a list; its separator format is whatever the caller puts in.
     */
    private String delPicIds;

    /**
     * Defaults to 0 when never set, like archId and patId.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArchId() {
        return archId;
    }

    public void setArchId(int archId) {
        this.archId = archId;
    }

    public int getPatId() {
        return patId;
    }

    public void setPatId(int patId) {
        this.patId = patId;
    }

    public String getViewTime() {
        return viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public String getDelPicIds() {
        return delPicIds;
    }

    public void setDelPicIds(String delPicIds) {
        this.delPicIds = delPicIds;
    }
}
