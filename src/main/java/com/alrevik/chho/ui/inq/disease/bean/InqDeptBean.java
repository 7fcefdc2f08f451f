/*
 * Read-only department id and name with its list of InqChildrenBean sub-departments.
 */
package com.alrevik.chho.ui.inq.disease.bean;

import java.util.List;

/**
 * Department with its sub-departments.
 */
public class InqDeptBean {
    private int deptId;
    private String deptName;
    private List<InqChildrenBean> children;

    public int getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    /**
     * Returns the stored list itself, so callers share it; it is null if never filled.
     */
    public List<InqChildrenBean> getChildren() {
        return children;
    }
}
