/*
 * Collects the data for one registration order: the card id and pay type sit behind accessors, and
 * the doctor, hospital, department, schedule and token fields are public members. Three filling
 * constructors each set a different subset: one keyed on doctor id and name, one on spec code and
 * name, and one carrying display date, display time and a serial number. Any field a constructor
 * does not set keeps its default, so dataTag stays -1 and userPayType stays 0 unless set.
 */
package com.alrevik.chho.ui.registration.source.bean;

import java.io.Serializable;

public class RegOrderSubmit implements Serializable {
    /**
     * Stays 0 until setMedCardId is called, because no constructor sets it.
     */
    private int medCardId; // 患者ID
    /**
     * Pay type starts at 0 and is only changed through setUserPayType.
     */
    private int userPayType = 0;

    public int getMedCardId() {
        return medCardId;
    }

    public void setMedCardId(int medCardId) {
        this.medCardId = medCardId;
    }

    public int getUserPayType() {
        return userPayType;
    }

    public void setUserPayType(int userPayType) {
        this.userPayType = userPayType;
    }

    //挂号类型,0 按科室,1按专家,2按病种
    public int dataTag = -1; //默认值
    //专家ID
    public int doctorId;
    //专家名称
    public String doctorName;
    //医院ID
    public int hosId;
    //医院名称
    public String hosName;
    //科室ID
    public int hospDeptCode;
    //科室名称
    public String hospDeptName;
    //就诊日期
    public String visitDate;
    //号源时段描述
    public String scheduleName;
    //挂号费用价格描述
    public String feeValueTitle;
    //挂号级别,预约为0,专家门诊为1
    public int regLevel;
    //挂号令牌
    public String regToken;
    //医生职称
    public String doctorTitle;
    //疾病编码
    public String specCode;
    //疾病名称
    public String specName;
    //医生头像
    public String doctorAvatarUrl;
    //显示就诊日期
    public String visitDateShow;
    //显示就诊时间
    public String visitTimeShow;
    //就诊时间
    public String visitTime;
    //流水号
    public String serialNumber;

    /**
     * Leaves every field at its default: dataTag -1, userPayType 0, other numbers 0 and strings
     * null.
     */
    public RegOrderSubmit() {
    }

    /**
     * Doctor variant: sets dataTag from the caller plus doctorId and doctorName, and leaves
     * specCode, specName, regLevel, visitDateShow, visitTimeShow, visitTime and serialNumber
     * unset. It differs from the next constructor only in its second and third parameter types, so
     * an int second argument selects this one.
     */
    public RegOrderSubmit(int dataTag, int doctorId, String doctorName, int hosId, String hosName, int hospDeptCode, String hospDeptName,
                          String visitDate, String scheduleName, String feeValueTitle, String regToken, String doctorTitle, String doctorAvatarUrl) {
        this.dataTag = dataTag;
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.hosId = hosId;
        this.hosName = hosName;
        this.hospDeptCode = hospDeptCode;
        this.hospDeptName = hospDeptName;
        this.visitDate = visitDate;
        this.scheduleName = scheduleName;
        this.feeValueTitle = feeValueTitle;
        this.regToken = regToken;
        this.doctorTitle = doctorTitle;
        this.doctorAvatarUrl = doctorAvatarUrl;
    }

    /**
     * Spec variant: it has the same shape as the doctor constructor but takes specCode and
     * specName, so doctorId stays 0 and doctorName stays null, and a String second argument
     * selects it.
     */
    public RegOrderSubmit(int dataTag, String specCode, String specName, int hosId, String hosName, int hospDeptCode, String hospDeptName,
                          String visitDate, String scheduleName, String feeValueTitle, String regToken, String doctorTitle, String doctorAvatarUrl) {
        this.dataTag = dataTag;
        this.specCode = specCode;
        this.specName = specName;
        this.hosId = hosId;
        this.hosName = hosName;
        this.hospDeptCode = hospDeptCode;
        this.hospDeptName = hospDeptName;
        this.visitDate = visitDate;
        this.scheduleName = scheduleName;
        this.feeValueTitle = feeValueTitle;
        this.regToken = regToken;
        this.doctorTitle = doctorTitle;
        this.doctorAvatarUrl = doctorAvatarUrl;
    }

    /**
     * Schedule variant: it takes display date, display time and serialNumber but no dataTag,
     * regToken or feeValueTitle, so dataTag stays -1 and those two strings stay null.
     */
    public RegOrderSubmit(int doctorId, String doctorName, String doctorAvatarUrl, String doctorTitle, int hosId, String hosName,
                          int hospDeptCode, String hospDeptName, String visitDateShow, String visitDate, String scheduleName, String visitTimeShow, String visitTime, String serialNumber) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.doctorAvatarUrl = doctorAvatarUrl;
        this.doctorTitle = doctorTitle;
        this.hosId = hosId;
        this.hosName = hosName;
        this.hospDeptCode = hospDeptCode;
        this.hospDeptName = hospDeptName;
        this.visitDateShow = visitDateShow;
        this.visitDate = visitDate;
        this.scheduleName = scheduleName;
        this.visitTimeShow = visitTimeShow;
        this.visitTime = visitTime;
        this.serialNumber = serialNumber;
    }
}
