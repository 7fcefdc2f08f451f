/*
 * Read-only holder for a doctor notice's text, exposed through one getter.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

/**
 * A doctor's notice.
 */
public class InqDoctorNotiBean {
    private String content;

    public String getContent() {
        return content;
    }
}
