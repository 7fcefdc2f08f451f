package com.alrevik.chho.ui.inq.order.bean;

import java.io.Serializable;

/**
 * ※※ 获取订单评价详情  医生信息
 */
public class InqAppraiseDoctorInfo implements Serializable {
    public String name;//医生姓名
    public String info;//  医生信息 eg:内科 副主任医师
    /**
     * No getters; callers read and write these public fields directly.
     */
    public String avatar;// 医生头像
}
