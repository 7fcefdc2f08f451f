package com.alrevik.chho.ui.registration.bean;

/**
 * 科室数据
 */
public class HospDepts {
    public int hospDeptId;//院内科室ID
    public String hospDeptName;//院内科室名称
    public String iconUrl;//分组图标URL
    public String enName;//英文名称
    /**
     * A new field here must also be copied both ways in CascadeDepartmentModel.
     */
    public int deptType;//分组类型ID
}
