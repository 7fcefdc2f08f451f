/*
 * Plain public id, name and icon address for one department.
 */
package com.alrevik.chho.ui.main.entity;

/**
 * Recommended department.
 */
public class Dept {
    public int deptId;
    public String deptName;
    public String iconUrl;
}
