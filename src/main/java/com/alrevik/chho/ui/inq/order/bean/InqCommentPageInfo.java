package com.alrevik.chho.ui.inq.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取订单评价详情 订单评价页表  复合类
 *
 */
public class InqCommentPageInfo implements Serializable {
    public String orderId;// 订单ID
    /**
     * Four levels in all; the default 0 reads as not yet rated.
     */
    public int commentType;//评价类型  0未评价  1做好评(五颗心)   2中评(4颗心)  3差评 (3颗心或2颗心)
    public int star;//医生分数
    public int other;//*** 是否选中其他
    public String otherContent;// 其它内容
    public List<InqAppraiseTagInfo> labelInfo;//评价标签
    public InqAppraiseDoctorInfo doctorInfo;//医生信息
    /**
     * Kept beside doctorInfo, which carries no ID of its own.
     */
    public int doctorId;//医生ID

}
