/*
 * Read-only department record: an int id, a name and an image address string, each exposed through
 * a getter with no setter.
 */
package com.alrevik.chho.ui.inq.seek.bean;

/**
 * A department.
 */
public class InqSeekDeptsChildBean {
    private int deptId;
    private String deptName;
    private String deptImageUrl;

    public int getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptImageUrl() {
        return deptImageUrl;
    }
}
