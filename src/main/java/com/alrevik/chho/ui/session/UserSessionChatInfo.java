/*
 * Public-field record of one chat session, covering the session, patient, doctor, hospital,
 * service limits and counts, and a nested V2Bean; nothing here validates or converts the values.
 */
package com.alrevik.chho.ui.session;

import com.alrevik.chho.chat.bean.V2Bean;

public class UserSessionChatInfo {

    public int sessionId;
    public int sessionType;
    public int serviceId;
    /**
     * A numeric status, with a display text kept separately in chatStatusLabel.
     */
    public int chatStatus;
    public String serviceOrderId;
    public String chatStatusLabel;
    public String sessionTitle;
    public int patId;
    public String patAvatar;
    public String patName;
    public int patGender;
    /**
     * birthDay, validTime and serverTime stay strings here and are not parsed.
     */
    public String birthDay;
    public String hospName;
    public int doctorId;
    public int hospId;
    public String doctorName;
    public String validTime;
    public String groupMembers;
    public String serverTime;

    public int outpatient; //门诊

    public int currentCount;

    public int maxCount;
    public int collected;

    public V2Bean v2;

    public int doctorType; //0-普通医生，1-专家
    public int smallVideoEnable; //0-视频问诊， 1-小视频问诊
    public int packageType; // 服务包类型 1-有次数限制 2-无次数限制 3-有期限限制
    public int recipeCount;
    public int healthProductCount;
}
