package com.alrevik.chho.ui.recharge.entity;

/**
 * One recharge order record. Amounts and times stay strings, and both id and orderId hold an order
 * id.
 */
public class RechargeOrderInfo {

    public String amount; // '充值金额'
    public String chargeTime; // '交费时间'
    public String hospCardId; // '就诊卡号',
    public int hospId; // '医院id',
    public String hospName;// 医院名称
    public String id; // 充值订单ID，
    public String orderId; // 充值订单ID，
    public String patName; // '患者姓名'
    public String payStatusTitle;// 是否已经支付完成
    public String serviceName; // '服务名称'
    public String statusTitle;
}
