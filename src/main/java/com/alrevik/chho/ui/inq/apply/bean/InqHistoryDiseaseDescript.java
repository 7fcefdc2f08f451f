/*
 * Read-only record of one earlier description: its text, patient name, service label and submit
 * time. No constructor or setter assigns the fields. InquiryHistorySickDescActivity returns only
 * the content to its caller.
 */
package com.alrevik.chho.ui.inq.apply.bean;

/**
 * An earlier illness description.
 */
public class InqHistoryDiseaseDescript {
    private String content;
    private String patName;
    private String serviceLabel;
    private String submitTime;

    public String getContent() {
        return content;
    }

    public String getPatName() {
        return patName;
    }

    public String getServiceLabel() {
        return serviceLabel;
    }

    public String getSubmitTime() {
        return submitTime;
    }
}
