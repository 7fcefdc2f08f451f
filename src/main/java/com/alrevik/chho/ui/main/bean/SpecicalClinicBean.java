/*
 * Read-only department id and name with its list of Outpatient clinics; getOutpatients returns the
 * stored list, null if never set.
 */
package com.alrevik.chho.ui.main.bean;

import java.util.List;

/**
 * Department with its special-needs clinics.
 */
public class SpecicalClinicBean {
    private int deptId;
    private String deptName;
    private List<Outpatient> outpatients;

    public int getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<Outpatient> getOutpatients() {
        return outpatients;
    }
}
