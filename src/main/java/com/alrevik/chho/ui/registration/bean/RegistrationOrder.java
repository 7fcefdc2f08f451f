/*
 * Carries one registration order: visit, hospital, department, doctor, patient and payment
 * details. It also holds integer flags, where 1 allows and 0 blocks each of the pay, cancel,
 * refund and unlock actions.
 */
package com.alrevik.chho.ui.registration.bean;

/**
 * 挂号订单
 */
public class RegistrationOrder {
    public int regType;//挂号类型 0:普通挂号 1:专家/专科挂号
    public String hospAddress;
    public String avatar_url;
    public String hospName;
    public String orderId;
    public String visitDate;
    public String visitTime;
    public String doctorProfTitle;
    public String regStatusTitle;
    public int regStatus;
    public String hospDeptName;
    public String feeTitle;
    public int hospId;
    public String regId;
    public int hospDeptId;
    public int medCardId;
    public String hospMedCardId;
    public String orderTime;//下单时间(排班时间)
    public String patName;//就诊人姓名
    public int patid;//就诊人id，挂号结束后的参数
    public int payStatus; //支付状态  1:待支付，2:已完成，-1:申请退款 ，3：处理中;4: 取消
    public String payStatusTitle;//支付状态文本
    public int payCountdown; //订单支付倒计时(秒)，-1表示不支持界面倒计时，其他表示支持倒计时
    public int payEnable;//是否可以支付，1:可以支付，0:不可以支付
    public String regFailedReason;//挂号失败原因，挂号状态为1的时候，显示这个字段
    public int cancelEnable;//是否可以取消，1:可以取消，0:不可以取消
    public int returnEnable;//是否可以退款，1:可以退款，0:不可以退款
    public int unlockEnable;//是否可以解锁，1:可以解锁，0:不可以解锁
    public int appPayStatus;//app需要操作的状态，对应designMap的enumName查看ENUM
    public String amount;
    /**
     * Unlike the other strings, payTransId, payTime and schedulingCode start as empty strings, so
     * they read as non-null until something assigns them.
     */
    public String payTransId = "";//支付流水号
    public String payTime = "";//支付时间
    public int doctorId;//注意，这个字段可能没有值的，因为有些是行政科室的挂号没有doctorId
    public String schedulingCode = "";//挂号唯一标识
    public String doctorName;//注意，这个字段可能没有值的，因为有些是行政科室的挂号没有doctorId
}
