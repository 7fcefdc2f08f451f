/*
 * Mutable holder for a patient's most recent visit. It holds the doctor's id and name, the
 * patient's name, the diagnosis and the medical card identifiers. Its doctorId and medCardId
 * fields match the two arguments of ReportApplyPresenter.getLastVisitInfo, though nothing here
 * ties the bean to that call.
 */
package com.alrevik.chho.ui.patientreport.bean;

public class ReportLastInfoBean {

    private int doctorId;
    private String doctorName;
    private String patName;
    /**
     * The visit time is kept twice, as text here and as an int in lastVisitTimestamp; no code
     * keeps the two consistent.
     */
    private String lastVisitDate;
    private int lastVisitTimestamp;
    private String diagnosis;
    /**
     * A String card code kept apart from the numeric medCardId; neither is derived from the other.
     */
    private String hospPMedcardCode;
    private int medCardId;

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    public int getLastVisitTimestamp() {
        return lastVisitTimestamp;
    }

    public void setLastVisitTimestamp(int lastVisitTimestamp) {
        this.lastVisitTimestamp = lastVisitTimestamp;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getHospPMedcardCode() {
        return hospPMedcardCode;
    }

    public void setHospPMedcardCode(String hospPMedcardCode) {
        this.hospPMedcardCode = hospPMedcardCode;
    }

    public int getMedCardId() {
        return medCardId;
    }

    public void setMedCardId(int medCardId) {
        this.medCardId = medCardId;
    }
}
