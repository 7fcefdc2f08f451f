/*
 * Holds an int check-in tag with a message text about availability; the class only stores and
 * returns them without checking the tag.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

/**
 * 24小时号源
 */
public class RegissEnableBean {

    /**
     * checkInTag : 1
     * message : "可预约"
     */

    private int checkInTag;
    private String message;

    public int getCheckInTag() {
        return checkInTag;
    }

    public void setCheckInTag(int checkInTag) {
        this.checkInTag = checkInTag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
