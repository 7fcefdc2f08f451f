/*
 * Holds one hospital department and its list of HospDepts sub-departments.
 */
package com.alrevik.chho.ui.registration.bean;

import java.util.List;

/**
 * 医院科室
 */
public class RegHospitalDepts {
    public int hospDeptId;//院内科室ID
    public String hospDeptName;//院内科室名称
    public List<HospDepts> subDepts;
}
