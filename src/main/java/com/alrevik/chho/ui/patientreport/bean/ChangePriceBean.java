package com.alrevik.chho.ui.patientreport.bean;

/**
 * Exclusive price offer.
 */
public class ChangePriceBean {
    /**
     * Read-only price offer: a top and a bottom note, the offering doctor with avatar, title and
     * department, a package with old and new prices as text, the patient id, three status ints and
     * a remaining time. No field has a setter, so values come only through reflection.
     */
    private String topNote;
    private String bottomNote;
    private int doctorId;
    private String doctorName;
    private String doctorAvatar;
    private String professionalTitle;
    private String deptName;
    private String packageName;
    /**
     * Both prices are strings, so showing a discount or comparing them needs parsing first.
     */
    private String oldPrice;
    private String newPrice;
    private int patId;
    /**
     * status, serverStatus and priceRestored are plain ints that the class does not interpret;
     * each reads 0 when absent.
     */
    private int status;
    private int serverStatus;
    private int priceRestored;
    /**
     * Stored as given: nothing here counts it down, so a caller showing it must track elapsed time
     * itself.
     */
    private long timeLeft;

    public String getTopNote() {
        return topNote;
    }

    public String getBottomNote() {
        return bottomNote;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public int getPatId() {
        return patId;
    }

    public int getStatus() {
        return status;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    public int getPriceRestored() {
        return priceRestored;
    }

    public long getTimeLeft() {
        return timeLeft;
    }
}
