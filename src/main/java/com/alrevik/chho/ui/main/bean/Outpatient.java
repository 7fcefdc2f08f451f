/*
 * Plain public fields for one clinic, read and written directly; listed inside SpecicalClinicBean.
 */
package com.alrevik.chho.ui.main.bean;

/**
 * Special-needs clinic.
 */
public class Outpatient {
    public int outptId;
    public String outptName;
    public int hospDeptId;
    public String introduce;
}
