/*
 * Result of submitting an appointment order: a result code and message, the order id and status,
 * the hospital, department, doctor and spec it was placed for, and a remaining time. It is
 * Serializable, so the whole result goes along when serialized. orderStatus has only a getter,
 * while deptId, doctorId, specCode and specName have only setters.
 */
package com.alrevik.chho.ui.registration.source.bean;

import java.io.Serializable;

/**
 * Result of submitting an appointment order.
 */
public class SubmitRegOrderResult implements Serializable {
    /**
     * An int that reads 0 when unset, so an explicit 0 and a missing code look the same.
     */
    private int resultCode;
    private String resultMsg;
    private String orderId;
    private int orderStatus;
    private int hospitalId;
    private int deptId;
    private int doctorId;
    private String specCode;
    private String specName;
    /**
     * A long, stored as given; nothing here counts it down, so a caller must track elapsed time
     * itself.
     */
    private long timeLeft;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }
}
