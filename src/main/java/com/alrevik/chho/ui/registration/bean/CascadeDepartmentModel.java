/*
 * Wraps department data in a tree node for cascading selection. The HospDepts constructor and
 * toHospDepts copy the same five fields in each direction. The selected flag and subDepts live
 * only on this node and are never copied, so a round trip through HospDepts drops both.
 */
package com.alrevik.chho.ui.registration.bean;

import java.util.List;

/**
 * 科室数据实体封装类
 */
public class CascadeDepartmentModel {
    public int hospDeptId;//院内科室ID
    public String hospDeptName;//院内科室名称
    public String iconUrl;//分组图标URL
    public String enName;//英文名称
    public int deptType;//分组类型ID ,开关排班0代表是，1代表不是
    public boolean selected;//是否被选中
    public List<CascadeDepartmentModel> subDepts;

    public CascadeDepartmentModel() {
    }

    public CascadeDepartmentModel(HospDepts hospDepts) {
        this.hospDeptId = hospDepts.hospDeptId;
        this.hospDeptName = hospDepts.hospDeptName;
        this.iconUrl = hospDepts.iconUrl;
        this.enName = hospDepts.enName;
        this.deptType = hospDepts.deptType;
    }

    public HospDepts toHospDepts() {
        HospDepts hospDepts = new HospDepts();
        hospDepts.hospDeptId = this.hospDeptId;
        hospDepts.hospDeptName = this.hospDeptName;
        hospDepts.iconUrl = this.iconUrl;
        hospDepts.enName = this.enName;
        hospDepts.deptType = this.deptType;
        return hospDepts;
    }

    /**
     * Tests only for null, so an empty subDepts list still counts as having children.
     */
    public boolean hasChildren() {
        return subDepts != null;
    }
}
