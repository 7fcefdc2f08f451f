/*
 * Read-only review shown for an order: a pleasedInfo string, review text, an int star and a
 * labelsName string, with getters only.
 */
package com.alrevik.chho.ui.inq.order.bean;

/**
 * An order's review.
 */
public class InqOrderCommentBean {
    private String pleasedInfo;
    private String content;
    private int star;
    private String labelsName;

    public String getPleasedInfo() {
        return pleasedInfo;
    }

    public String getContent() {
        return content;
    }

    public int getStar() {
        return star;
    }

    public String getLabelsName() {
        return labelsName;
    }
}
