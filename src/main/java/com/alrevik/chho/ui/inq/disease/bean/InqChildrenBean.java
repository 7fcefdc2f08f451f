/*
 * Read-only id and name for one sub-department, listed as a child inside InqDeptBean.
 */
package com.alrevik.chho.ui.inq.disease.bean;

/**
 * Sub-department.
 */
public class InqChildrenBean {
    private int deptId;
    private String deptName;

    public int getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
