/*
 * Holds one department's id, name and remark text as plain public fields.
 */
package com.alrevik.chho.ui.registration.source.bean;

public class DeptRemarkBean {
    public int deptId;
    public String deptName;
    public String remark;
}
