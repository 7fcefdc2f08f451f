/*
 * Carries the consultation details returned by the user chat info request: order, patient and
 * hospital identity, consultation status and label, message counters, service flags and a nested
 * V2Bean. Fields are public and filled directly, with no checks or defaults.
 */
package com.alrevik.chho.ui.inq.chat.bean;

import com.alrevik.chho.chat.bean.V2Bean;

public class InqOrderChatInfo {
    public String orderId;
    public String hospName;
    public int patGender;
    public String patName;
    public String birthDay;
    public int doctorType;
    public int bottomLayoutShow;
    public String validTime;
    public String patAvatar;
    public int inqStatus;
    public String groupMembers;//拼接的字符串
    /**
     * currentCount, recipeCount and maxCount are plain ints, so a value absent from the response
     * reads as 0.
     */
    public int currentCount;
    public int recipeCount;
    public int maxCount;



    public V2Bean v2;
    public String mrid;
    public int hospId;
    public int patId;
    public int collected;
    public String inqStatusLabel;
    public int medCardId;
    public int outpatient;
    public String caseId;
    public String mcid;
    public int packageType;
    public int healthProductCount;
    public String serverTime;
    public int smallVideoEnable;


    public int showAnswerLimitDialog;
    public int updateGroupShow;
}
