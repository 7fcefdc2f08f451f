/*
 * Holds the page names that an app link carries as its target page, and the link parser in this
 * package switches on these strings to pick the Activity to open. Values are compared as exact,
 * case-sensitive strings.
 */
package com.alrevik.chho.common.action;

public class ActionPage {

    public static final String REG_ORDER = "regOrder";// 预约挂号页面
    public static final String INQ_ORDER = "inqOrder";// 网上问诊订单详情
    public static final String INQ_SURVEY = "surveyOrder";// 网上问诊订单详情
    public static final String LOGIN = "login";// 登录

    public static final String REG_HOME = "regHome";// 预约挂号
    public static final String INQ_HOME = "inqHome";// 网上问诊
    public static final String HOSPITAL_HOME = "hospitalHome";// 医院首页
    public static final String DOCTOR_HOME = "doctorHome";//查找医生
    public static final String DOCTOR_INQ_HOME = "doctorInqHome";//找医生问诊
    public static final String DOCTOR_REG_HOME = "doctorRegHome";//找医生预约
    public static final String RECHARGE_ORDER = "rechargeOrder";//充值或续费页面
    public static final String MALL_HOME = "mallHome";//商城首页
    public static final String MSG_CENTER = "msgCenter";//消息列表页面
    /**
     * The parser sends home and msgCenter alike to MainActivity without any extra, so both values
     * land on the same screen.
     */
    public static final String HOME = "home";//tab栏首页
    public static final String CUSTOMER_SERVICE = "customerService";// 客服聊天界面
    public static final String INVITE_PAT_CHECKIN = "invitePatCheckIn";// 邀请病例签到
    public static final String CHECKIN_STATIC_PAGE = "checkInStaticPage";// 邀请病例签到h5页面
    public static final String SESSION_CONVER_SATION = "sessionConversation";// 进入会话
    public static final String SPECIAL_PACKAGE_INFO = "specialPackageInfo";// 病例包信息页
    public static final String PACS_REPORT = "pacsReport";// PACS报告
    public static final String PATHOLOGY_REPORT = "pathologyReport";// 病理报告
}
