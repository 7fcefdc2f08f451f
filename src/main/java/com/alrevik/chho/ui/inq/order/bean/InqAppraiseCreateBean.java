/*
 * Holds the values for a new review: an int star, a labelIds string, an other int and free text,
 * with setters for all but other.
 */
package com.alrevik.chho.ui.inq.order.bean;

/**
 * Parameters for submitting a review.
 */
public class InqAppraiseCreateBean {
    /**
     * The star value is stored as given, with no range check.
     */
    private int star;
    /**
     * labelIds is one string; how several ids are joined is up to the caller that sets it.
     */
    private String labelIds;
    /**
     * other has a getter but no setter, so it stays 0 unless set from outside this class.
     */
    private int other;
    private String otherContent;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    public int getOther() {
        return other;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }
}
