/*
 * Message record whose type, text and time are set once by the constructor and then only read;
 * recordTime is kept as the given string and is never parsed.
 */
package com.alrevik.chho.ui.setting.bean;

/**
 * Feedback message; type 0 sent by the user, 1 a reply.
 */
public class Feedbacks {
    private int type;
    private String content;
    private String recordTime;

    public Feedbacks(int type, String content, String recordTime) {
        this.type = type;
        this.content = content;
        this.recordTime = recordTime;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
