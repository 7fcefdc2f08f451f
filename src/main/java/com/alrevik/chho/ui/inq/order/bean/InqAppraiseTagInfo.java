package com.alrevik.chho.ui.inq.order.bean;

import java.io.Serializable;

/**
 * ※※ 获取订单评价详情  标签类
 */
public class InqAppraiseTagInfo implements Serializable {
    public String id;//标签ID
    public String name;//标签名
    /**
     * Stored as an int, not a boolean; only 0 and 1 are listed.
     */
    public int selected;//是否设为选中  0不选  1选
}
