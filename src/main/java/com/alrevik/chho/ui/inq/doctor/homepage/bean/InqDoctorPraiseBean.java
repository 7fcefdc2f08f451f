/*
 * Read-only review record: reviewer name, time text, review text, an int star value and a
 * labelsName string, all with getters only.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

/**
 * A patient review of a doctor.
 */
public class InqDoctorPraiseBean {
    private String name;
    private String time;
    private String content;
    private int star;
    /**
     * labelsName is a single string, not a list; any splitting is left to callers.
     */
    private String labelsName;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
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
