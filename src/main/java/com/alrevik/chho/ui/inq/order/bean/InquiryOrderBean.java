/*
 * Holds one inquiry order as plain fields with a getter and setter each and no other logic. The
 * fields cover the order, the patient, consultation timing, the doctor, payment and complaint
 * state, group chat and whether the order can be rated. Each status code and its display label are
 * separate fields, so nothing here keeps them consistent: callers read the code for decisions and
 * the label for text. It is Serializable and holds only String and primitive fields, so a whole
 * instance can be put into an Android Bundle or Intent.
 */
package com.alrevik.chho.ui.inq.order.bean;

import java.io.Serializable;

public class InquiryOrderBean implements Serializable {

    /**
     * 订单基本信息
     */
    private int serviceId;//服务类型
    /**
     * The service is held both as an int type and as this display name, and neither is derived
     * from the other.
     */
    private String serviceName;//服务名称
    private String orderId;//订单ID
    private String userId;//用户ID
    /**************问诊信息************/
    private int patId;//患者ID
    private String patientAvatarUrl;//患者头像
    private String patName;//患者名称
    /**
     * Gender is an int code, while age below is kept as a String, so age can carry units or be
     * blank; nothing here parses it.
     */
    private int patGender;//患者性别
    private String patAge;//患者年龄
    private String diseaseName;//疾病名称
    private String diseaseDescri;//疾病描述

    /**
     * Any int is accepted, and codes outside the listed set are not rejected. The matching text
     * lives in inqStatusLabel and is never computed from this code.
     */
    private int inqStatus;//问诊状态  0申请中 1待评估 (虚拟字段)2问诊中（进行中）4待接诊 5待回复 6已完成（已问诊）7已拒绝 (拒绝接诊) 8已拒绝（虚拟状态：拒绝重处理问诊） 9已取消 (用户主动取消问诊)10 中止中 11已中止 12会话失效 13已失效 (系统自动失效)14待付款(医生通过,等待支付)
    private String inqStatusLabel;//问诊状态文字

    /**
     * All four timestamps are unparsed Strings, so their format is whatever the source supplies,
     * and comparing or ordering them needs parsing first.
     */
    private String submitTime;//申请时间
    private String startTime;//接诊时间
    private String validTime;
    private String finishedTime;//问诊时间
    /**************问诊信息************/


    /**************医生信息************/
    private int doctorId;//医生id
    private String doctorName;//医生名字
    private String doctorAvatarUrl;//医生头像
    private String profTitle;//职称
    private String deptName;//科室
    /**************医生信息************/
    private String applyStatusLabel;//申请信息状态
    /**
     * Kept as a String, so the amount is shown as given and any arithmetic needs parsing. No
     * default is set, so it stays null unless assigned.
     */
    private String amount;// 金额 虚拟字段  // 只有待支付订单 展示此字段 因此只需要获取这种订单的bean 字段
    /**
     * The three button flags are ints rather than booleans, and callers should compare them with
     * 1. A freshly built instance has all three at 0, so it shows none of these buttons until
     * values are set.
     */
    private int inquiryCloseBtnShow;// 是否问诊中关闭按钮 0 false  1true
    private int orderCloseBtnShow;//  订单 关闭按钮  0 false  1true
    private int payBtnShow;//去支付按钮  0 false  1true

    /**
     * 投诉状态0，未投诉  1 投诉中 2，投诉成功  99 投诉失败
     */
    private int complainStatus;
    /**
     * The complaint codes jump from 2 to 99 for failure. A range test such as status > 1 would
     * therefore catch failures along with successes, so test exact values.
     */
    private String complainStatusLabel;//投诉状态描述

    /**************群聊信息*************/
    private String groupId;//群聊ID
    /**
     * An unset chat type is 0, which lies outside the listed 1 to 3, so it matches none of the
     * chat kinds.
     */
    private int chatType;//1:医生聊天 2：营养师聊天  3：团队聊天
    private String teamName;//团队名称
    private String conversationTitle;//会话标题
    private String packageName;//套餐包名称
    /**
     * The three remaining-time fields are longs whose unit this class does not fix. Each defaults
     * to 0 when never set.
     */
    private long payTimeLeft;//支付时间 7 1560250536639
    private long acceptTimeLeft;//维权时间 13
    private long replyTimeLeft;//密聊结束时间 10、5、6、14、1
    /**
     * Kept as free text rather than a code, so it can only be displayed, not branched on reliably.
     */
    private String disposeResult;//问诊结果  11、2、4

    /**************群聊信息*************/
    /**
     * 是否可评价 0：不可评价   1:可评价  2:已评价
     */
    private int commentFlag;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPatId() {
        return patId;
    }

    public void setPatId(int patId) {
        this.patId = patId;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatAge() {
        return patAge;
    }

    public void setPatAge(String patAge) {
        this.patAge = patAge;
    }

    public int getPatGender() {
        return patGender;
    }

    public void setPatGender(int patGender) {
        this.patGender = patGender;
    }

    public String getPatientAvatarUrl() {
        return patientAvatarUrl;
    }

    public void setPatientAvatarUrl(String patientAvatarUrl) {
        this.patientAvatarUrl = patientAvatarUrl;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseDescri() {
        return diseaseDescri;
    }

    public void setDiseaseDescri(String diseaseDescri) {
        this.diseaseDescri = diseaseDescri;
    }

    public int getInqStatus() {
        return inqStatus;
    }

    /**
     * Stores the code as is and leaves inqStatusLabel untouched. Set both together so the list
     * text and the status logic agree.
     */
    public void setInqStatus(int inqStatus) {
        this.inqStatus = inqStatus;
    }

    public String getInqStatusLabel() {
        return inqStatusLabel;
    }

    public void setInqStatusLabel(String inqStatusLabel) {
        this.inqStatusLabel = inqStatusLabel;
    }

    public String getApplyStatusLabel() {
        return applyStatusLabel;
    }

    public void setApplyStatusLabel(String applyStatusLabel) {
        this.applyStatusLabel = applyStatusLabel;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorAvatarUrl() {
        return doctorAvatarUrl;
    }

    public void setDoctorAvatarUrl(String doctorAvatarUrl) {
        this.doctorAvatarUrl = doctorAvatarUrl;
    }

    public String getProfTitle() {
        return profTitle;
    }

    public void setProfTitle(String profTitle) {
        this.profTitle = profTitle;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getInquiryCloseBtnShow() {
        return inquiryCloseBtnShow;
    }

    public void setInquiryCloseBtnShow(int inquiryCloseBtnShow) {
        this.inquiryCloseBtnShow = inquiryCloseBtnShow;
    }

    public int getOrderCloseBtnShow() {
        return orderCloseBtnShow;
    }

    public void setOrderCloseBtnShow(int orderCloseBtnShow) {
        this.orderCloseBtnShow = orderCloseBtnShow;
    }

    public int getPayBtnShow() {
        return payBtnShow;
    }

    public void setPayBtnShow(int payBtnShow) {
        this.payBtnShow = payBtnShow;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
    }

    public String getComplainStatusLabel() {
        return complainStatusLabel;
    }

    public void setComplainStatusLabel(String complainStatusLabel) {
        this.complainStatusLabel = complainStatusLabel;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(long payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public long getAcceptTimeLeft() {
        return acceptTimeLeft;
    }

    public void setAcceptTimeLeft(long acceptTimeLeft) {
        this.acceptTimeLeft = acceptTimeLeft;
    }

    public long getReplyTimeLeft() {
        return replyTimeLeft;
    }

    public void setReplyTimeLeft(long replyTimeLeft) {
        this.replyTimeLeft = replyTimeLeft;
    }

    public String getDisposeResult() {
        return disposeResult;
    }

    public void setDisposeResult(String disposeResult) {
        this.disposeResult = disposeResult;
    }

    /**
     * Returns the raw rating flag. Only 1 allows a new rating, and a new instance returns 0 until
     * the flag is set.
     */
    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }
}
