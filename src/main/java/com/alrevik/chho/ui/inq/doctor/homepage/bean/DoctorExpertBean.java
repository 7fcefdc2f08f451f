/*
 * Holds a doctor's expert flag as an int together with two text messages, one of them kept for a
 * toast; the class only stores and returns these values.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

/**
 * 专家标识
 */

public class DoctorExpertBean {

    private int expert;
    private String msg;
    private String msgToast;

    public int getExpert() {
        return expert;
    }

    public void setExpert(int expert) {
        this.expert = expert;
    }

    public String getMsgToast() {
        return msgToast;
    }

    public void setMsgToast(String msgToast) {
        this.msgToast = msgToast;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
