package com.alrevik.chho.ui.registration.bean;

/**
 * 科室信息
 */
public class RegDeptInfo {
    /**
     * deptId is a String here, unlike the int department ids in the other types.
     */
    public String deptId;//系统科室ID
    public String deptName;//科室名称
    public String hospName;//机构名称
    public String imageUrl;//科室介绍大图
    public String iconUrl;//科室分组图标URL
    public String intro;//科室介绍文本
    public String introRich;//科室介绍，带HTML效果
}
