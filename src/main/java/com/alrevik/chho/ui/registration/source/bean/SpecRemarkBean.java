/*
 * Holds a remark tied to a spec code and name and to a doctor's two ids.
 */
package com.alrevik.chho.ui.registration.source.bean;

public class SpecRemarkBean {
    public String specCode;
    public String specName;
    public int doctorId;
    public String doctorCode;
    public String remark;
}
