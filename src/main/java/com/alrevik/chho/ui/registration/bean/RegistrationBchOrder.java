package com.alrevik.chho.ui.registration.bean;

/**
 * 挂号订单
 */
public class RegistrationBchOrder {
    public int regType;//挂号类型 0:普通挂号 1:专家/专科挂号
    public String orderId;//订单号
    public String visitingDate;//就诊日期
    public String visitingSchedule;//时段
    public String visitingLocation;//地点
    public String spotPlusid;//预约加号ID(预约加号支付成功以后返回)
    public String spotOrderid;//就诊序号;预约加号成功以后返回
    public String regStatusTitle;//挂号状态描述
    public int regStatus;//挂号状态 0:成功 1:失败
    public String specName;
    public String specCode;
    public int medCardId;
    public String schedulingCode;//排班编码
    public String aptOrderid;//预约挂号成功以后返回预约唯一单号
    public String orderTime;// 下单时间
    public String payTime;//支付时间
    public String payTransId;//支付流水号
    public String patName;//姓名
    public int patid;//就诊人id
    public String cancelTimeRange;//取消挂号时间范围描述文本
    public String returnTimeRange;//退款时间范围描述文本
    /**
     * The codes are not in order of progress (-1 is a refund request, 4 a cancel), so test them
     * for equality, not by range.
     */
    public int payStatus; //支付状态  1:待支付，2:已完成，-1:申请退款 ，3：处理中;4: 取消 5:处理完成，6:已关闭；
    public String payStatusTitle;//支付状态文本
    /**
     * For example, 900 counts down 15 minutes. Check for -1 before starting a timer.
     */
    public int payCountdown; //订单支付倒计时(秒)，-1表示不支持界面倒计时，其他表示支持倒计时
    public String regFailedReason;//挂号失败原因，挂号状态为1的时候，显示这个字段
    /**
     * The Enable fields are 1/0 ints, so an unset value reads 0, which means disabled.
     */
    public int payEnable;//是否可以支付，1:可以支付，0:不可以支付
    public int cancelEnable;//是否可以取消，1:可以取消，0:不可以取消
    public int returnEnable;//是否可以退款，1:可以退款，0:不可以退款
    public int unlockEnable;//是否可以解锁，1:可以解锁，0:不可以解锁
    public int appPayStatus;//app需要操作的状态，对应designMap的enumName查看ENUM
    public int checkInBtnShow;//签到按钮是否显示，1:显示，0:不显示
    public String amount;//总价
    public String regToken;//开关排班的挂号需要的token
    public int orderChannel;
    public int isClosure;
    public String lockedTime;
    public int parkingEnable;
    public int taxiEnable;
    /*专家坐诊*/
    public String expert;
    public String deptName;
    public int deptId;
    public int uniDoctorId;
    public int doctorId;
    public String viewTime;
    public String doctorName;
    public String mcid;
    public int showReferral;
}
