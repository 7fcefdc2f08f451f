/*
 * Mutable holder for the data of an invite page. It holds invite identifiers and a title, the
 * patient and medical card ids, a check-in value, the inviting doctor's identity and hospital
 * details, and a prompt title with prompt text. It has no logic beyond plain getters and setters,
 * and nothing here validates or links the values.
 */
package com.alrevik.chho.ui.patientreport.bean;

public class InInvitePageBean {

    private int inviteId;
    private String titleInfo;
    private int medCardId;
    /**
     * Held as an int rather than a boolean; like every int field here it starts at 0, so an unset
     * value looks the same as an explicit 0.
     */
    private int hadCheckIn;
    private int doctorId;
    private String doctorName;
    /**
     * Kept as a plain String; this class never loads or checks it, so callers must turn it into an
     * image themselves.
     */
    private String doctorAvatar;
    private String hospProfTitle;
    private String hospDeptName;
    /**
     * Paired with medCardId and doctorId as separate ints; nothing here checks that they belong to
     * the same patient and doctor.
     */
    private int patId;
    private String promptTitle;
    private String promptInfo;

    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public String getTitleInfo() {
        return titleInfo;
    }

    public void setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
    }

    public int getMedCardId() {
        return medCardId;
    }

    public void setMedCardId(int medCardId) {
        this.medCardId = medCardId;
    }

    public int getHadCheckIn() {
        return hadCheckIn;
    }

    public void setHadCheckIn(int hadCheckIn) {
        this.hadCheckIn = hadCheckIn;
    }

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

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public String getHospProfTitle() {
        return hospProfTitle;
    }

    public void setHospProfTitle(String hospProfTitle) {
        this.hospProfTitle = hospProfTitle;
    }

    public String getHospDeptName() {
        return hospDeptName;
    }

    public void setHospDeptName(String hospDeptName) {
        this.hospDeptName = hospDeptName;
    }

    public int getPatId() {
        return patId;
    }

    public void setPatId(int patId) {
        this.patId = patId;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }
}
