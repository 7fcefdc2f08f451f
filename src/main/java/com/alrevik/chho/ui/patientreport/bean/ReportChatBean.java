/*
 * Read-only check-in record: doctor id, name and avatar, patient name, age and avatar, diagnosis
 * and disease text, submit time, last visit date and a list of images. Each image holds two URLs.
 */
package com.alrevik.chho.ui.patientreport.bean;

import java.util.List;

/**
 * Check-in details.
 */
public class ReportChatBean {
    private int doctorId;
    private String doctorName;
    private String docAvatar;
    private String patName;
    /**
     * Age and both dates are strings, so they are shown as delivered and need parsing before any
     * comparison or arithmetic.
     */
    private String patAge;
    private String patAvatar;
    private String diagnosis;
    private String disease;
    private String submitTime;
    private String lastVisitDate;
    private List<ImagesBean> images;

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDocAvatar() {
        return docAvatar;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatAge() {
        return patAge;
    }

    public String getPatAvatar() {
        return patAvatar;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDisease() {
        return disease;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    /**
     * Returns the stored list itself, not a copy, and it stays null when no images were set.
     */
    public List<ImagesBean> getimages() {
        return images;
    }

    /**
     * Holds a thumbnail URL and a large image URL per picture, both strings.
     */
    public static class ImagesBean {
        private String thumbnailUrl;
        private String largeImageUrl;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getLargeImageUrl() {
            return largeImageUrl;
        }
    }
}
