/*
 * Declares, for Retrofit, the HTTP endpoints the app calls on its backend: login and sign-up,
 * patients and records, cards, registration, exam booking, reports, consultation orders, payment,
 * messages and help content. Retrofit builds the implementation at runtime, and every method
 * returns an RxJava Observable that wraps a BasicResponse, typed with the payload the server is
 * expected to send. Most calls are form-encoded POSTs whose fields come either from a caller-built
 * map or from named parameters. A few are GETs or POSTs with no body. Each path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * has.
 */
package com.alrevik.chho.common.api;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.bean.RongToken;
import cn.zq.mobile.common.retrofit.bean.UserInfo;

import com.eldaza.android.payLib.param.AliPayParams;
import com.eldaza.android.payLib.param.WxPayParams;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.account.bean.GetResetPwdToken;
import com.alrevik.chho.ui.account.bean.LoginImageCodeBean;
import com.alrevik.chho.ui.account.bean.QiniuToken;
import com.alrevik.chho.ui.account.bean.SignUp;
import com.alrevik.chho.ui.addres.bean.ScreenAddressBean;
import com.alrevik.chho.ui.healthcare.QueryHealthCareResultBean;
import com.alrevik.chho.ui.healthrecord.bean.ArchivesInfo;
import com.alrevik.chho.ui.healthrecord.bean.ArchivesPatInfo;
import com.alrevik.chho.ui.healthrecord.bean.BuildArchives;
import com.alrevik.chho.ui.healthrecord.bean.MedicalRecordInfo;
import com.alrevik.chho.ui.healthrecord.bean.SaveMedicalRecordResult;
import com.alrevik.chho.ui.healthrecord.bean.UserArchList;
import com.alrevik.chho.ui.inq.apply.bean.InqCreateOrderBean;
import com.alrevik.chho.ui.inq.apply.bean.InqHealthTags;
import com.alrevik.chho.ui.inq.apply.bean.InqHistoryDiseaseDescript;
import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.inq.apply.bean.UserMedCardInfo;
import com.alrevik.chho.ui.inq.chat.bean.GroupMemberBean;
import com.alrevik.chho.ui.inq.chat.bean.InqOrderChatInfo;
import com.alrevik.chho.ui.inq.chat.bean.InqSystemMessageBean;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorDynamicListBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorNotiBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorPraiseBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqHealthCircleDoctorInfo;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqPraiseTopBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServiceEnableBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.RegissEnableBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.ShareInfoBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.order.bean.InqCommentPageInfo;
import com.alrevik.chho.ui.inq.order.bean.InqGetPayHtml5Url;
import com.alrevik.chho.ui.inq.order.bean.InqOrderCommentBean;
import com.alrevik.chho.ui.inq.order.bean.InqOrderInfoBean;
import com.alrevik.chho.ui.inq.order.bean.InqRecommend;
import com.alrevik.chho.ui.inq.order.bean.InquiryOrderBean;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.ui.inq.seek.bean.InqDiseaseHotBean;
import com.alrevik.chho.ui.inq.seek.bean.InqSeekDeptsBean;
import com.alrevik.chho.ui.main.bean.ChatUserInfo;
import com.alrevik.chho.ui.main.bean.HomeIndexAd;
import com.alrevik.chho.ui.main.bean.MallEnterUrl;
import com.alrevik.chho.ui.main.bean.QrCodeProcess;
import com.alrevik.chho.ui.main.bean.RongConnect;
import com.alrevik.chho.ui.main.bean.SpecicalClinicBean;
import com.alrevik.chho.ui.main.entity.Dept;
import com.alrevik.chho.ui.main.entity.MeUserInfo;
import com.alrevik.chho.ui.main.entity.WebUrlBean;
import com.alrevik.chho.ui.main.total.bean.TotalQuantityBean;
import com.alrevik.chho.ui.medcard.bean.BchMedCard;
import com.alrevik.chho.ui.medcard.bean.HostpitalInfo;
import com.alrevik.chho.ui.medcard.bean.HuaRunBean;
import com.alrevik.chho.ui.pacs.bean.PacsCfInfoBean;
import com.alrevik.chho.ui.pacs.bean.PacsConfirmResultBean;
import com.alrevik.chho.ui.pacs.bean.PacsNoticeBean;
import com.alrevik.chho.ui.pacs.bean.PacsOrderInfoBean;
import com.alrevik.chho.ui.pacs.bean.PacsSourceBean;
import com.alrevik.chho.ui.pacs.bean.PacsSourceStartDate;
import com.alrevik.chho.ui.patientreport.bean.ChangePriceBean;
import com.alrevik.chho.ui.patientreport.bean.CreateOrderBean;
import com.alrevik.chho.ui.patientreport.bean.InInvitePageBean;
import com.alrevik.chho.ui.patientreport.bean.QueryCheckInDiseasesBean;
import com.alrevik.chho.ui.patientreport.bean.QueryInputShowInfoBean;
import com.alrevik.chho.ui.patientreport.bean.QueryUserVisibleGroupsBean;
import com.alrevik.chho.ui.patientreport.bean.ReportChatBean;
import com.alrevik.chho.ui.patientreport.bean.ReportLastInfoBean;
import com.alrevik.chho.ui.patients.bean.CheckCardBean;
import com.alrevik.chho.ui.patients.bean.DictionaryInfo;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.patients.bean.QuluNation;
import com.alrevik.chho.ui.pay.bean.PayTopInfoBean;
import com.alrevik.chho.ui.recharge.RechargeHistoryActivity;
import com.alrevik.chho.ui.recharge.entity.CardBalance;
import com.alrevik.chho.ui.recharge.entity.RechargeOrderInfo;
import com.alrevik.chho.ui.recharge.entity.UniPayChannel;
import com.alrevik.chho.ui.register.bean.HospRegisterPatInfoBean;
import com.alrevik.chho.ui.register.bean.RegConstDataBean;
import com.alrevik.chho.ui.registration.bean.ArticleType;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegDeptInfo;
import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.ui.registration.bean.RegistrationBchOrder;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.ui.registration.filtrate.bean.AreaHospital;
import com.alrevik.chho.ui.registration.report.bean.InspectReportInfoBean;
import com.alrevik.chho.ui.registration.report.bean.InspectReportListBean;
import com.alrevik.chho.ui.registration.report.bean.PathologyInfoBean;
import com.alrevik.chho.ui.registration.report.bean.PathologyListBean;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;
import com.alrevik.chho.ui.registration.source.bean.DeptRemarkBean;
import com.alrevik.chho.ui.registration.source.bean.DoctorMultisitedLicensesInfo;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.source.bean.ServerTime;
import com.alrevik.chho.ui.registration.source.bean.SpecRemarkBean;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;
import com.alrevik.chho.ui.registration.source.bean.UserPayTypeOption;
import com.alrevik.chho.ui.seekdoctor.bean.DoctorOutCallBean;
import com.alrevik.chho.ui.session.NoticeGroup;
import com.alrevik.chho.ui.session.UserSessionChatInfo;
import com.alrevik.chho.ui.session.entity.IndexRecentMessage;
import com.alrevik.chho.ui.session.entity.RecentMessage;
import com.alrevik.chho.ui.setting.bean.ClientServer;
import com.alrevik.chho.ui.setting.bean.CustomerServer;
import com.alrevik.chho.ui.setting.bean.Feedbacks;
import com.alrevik.chho.ui.setting.bean.Issues;
import com.alrevik.chho.ui.setting.bean.Questions;
import com.alrevik.chho.ui.survey.bean.SurveyBean;
import com.alrevik.chho.ui.survey.bean.SurveyCreateOrderBean;
import com.alrevik.chho.ui.update.bean.CheckAndroidUpdateBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ClientApiService {


    @FormUrlEncoded
    @POST("/ftapi/pub/q/common/checkClientUpdate")
    Observable<BasicResponse<CheckAndroidUpdateBean>> doCheckUpdate(@FieldMap Map<String, String> params);

    // 获取图片文字认证码（图片上的文字）
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/getLoginToken")
    Observable<BasicResponse<LoginImageCodeBean>> getLoginToken(@FieldMap Map<String, String> params);

    // 获取发送短信前的图片验证码
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/getSmsSendImgToken")
    Observable<BasicResponse<LoginImageCodeBean>> getSignUpToken(@FieldMap Map<String, String> params);


    // 密码登陆
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/passwdLogin")
    Observable<BasicResponse<UserInfo>> login(@FieldMap Map<String, String> params);

    // 注册
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/signUp")
    Observable<BasicResponse<SignUp>> signUp(@FieldMap Map<String, String> params);

    // 获取重置密码短信验证码
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/getResetpasswdSmToken")
    Observable<BasicResponse<String>> getResetPwdSMSToken(@FieldMap Map<String, String> params);

    // 获取重置密码Token
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/getResetpasswdToken")
    Observable<BasicResponse<GetResetPwdToken>> getResetPwdToken(@FieldMap Map<String, String> params);


    // 获取注册验证码
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/getSignUpSmToken")
    Observable<BasicResponse<String>> getSignUpSmToken(@FieldMap Map<String, String> params);

    // 重置密码
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/resetPassword")
    Observable<BasicResponse<String>> resetPwd(@FieldMap Map<String, String> params);


    // 设置昵称
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/setNickname")
    Observable<BasicResponse<String>> setNickname(@FieldMap Map<String, String> params);

    // 获取头像上传七牛Token
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/getAvatarQiniuToken")
    Observable<BasicResponse<QiniuToken>> getAvatarQiniuToken(@FieldMap Map<String, String> params);

    // 注销用户
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/logoff")
    Observable<BasicResponse> logoff(@FieldMap Map<String, String> params);

    // 用户绑定设备
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/setUmAlias")
    Observable<BasicResponse<Boolean>> setUmAlias(@FieldMap Map<String, String> params);

    // 获取用户融云Token
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/getRcUserToken")
    Observable<BasicResponse<RongToken>> getUserRCToken(@FieldMap Map<String, String> params);

    // 校验图片验证码
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/checkImgToken")
    Observable<BasicResponse> checkImgToken(@FieldMap Map<String, String> params);

    // 获取用户信息
    @FormUrlEncoded
    @POST("/ftapi/comm/q/user/userInfo")
    Observable<BasicResponse<MeUserInfo>> getUserInfo(@FieldMap Map<String, String> params);


    // 通知已读
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/readNotice")
    Observable<BasicResponse> readNotice(@Field("userid") String userid, @Field("noticeId") int noticeId, @Field("noticeType") int noticeType);

    // 删除通知消息
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/removeNotice")
    Observable<BasicResponse> removeNotice(@Field("userid") String userid, @Field("noticeId") int noticeId, @Field("noticeType") int noticeType);

    // 获取用户消息通知列表
    @FormUrlEncoded
    @POST("/ftapi/comm/q/notice/groupNotices")
    Observable<BasicResponse<InqSystemMessageBean>> getUserNotis(@FieldMap Map<String, String> params);

    // 获取用户最近消息列表
    @FormUrlEncoded
    @POST("/ftapi/comm/q/notice/userRecentMessages")
    Observable<BasicResponse<List<IndexRecentMessage>>> userRecentMessages(@FieldMap Map<String, Object> params);

    //患者就诊人接口
    // 新增患者
    @FormUrlEncoded
    @POST("/ftapi/comm/p/arch/createPatient")
    Observable<BasicResponse> createPatient(@Field("userid") String userid, @Field("name") String name, @Field("idCard") String idCard);

    // 修改患者
    @FormUrlEncoded
    @POST("/ftapi/comm/p/arch/updatePatient")
    Observable<BasicResponse> editPatient(@Field("userid") String userid, @Field("patId") int patId, @Field("name") String name, @Field("idCard") String idCard);

    // 获取当前用户所有就诊人信息
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/patients")
    Observable<BasicResponse<InqPatientInfoBean>> getPatients(@Field("userid") String userid, @Field("doctorId") int doctorId);

    /**
     * The map here is typed Map<String, Object>, as in userRecentMessages, unlike the String maps
     * used elsewhere, so callers can put in numbers or flags directly. Retrofit turns each value
     * into form text through the string converter; by default that is toString, so an Integer 1 is
     * sent as "1" and a Boolean as "true". The return type is the raw BasicResponse with no
     * payload type. Callers can therefore read only the envelope, and whatever data the server
     * puts in it is left untyped.
     */
    @FormUrlEncoded
    @POST("/ftapi/comm/p/notice/ctrlNoticeGroups")
    Observable<BasicResponse> ctrlNoticeGroups(@FieldMap Map<String, Object> params);

    // 删除就诊人
    @FormUrlEncoded
    @POST("/ftapi/comm/p/arch/delArchives")
    Observable<BasicResponse> delArchives(@FieldMap Map<String, String> params);

    // 获取就诊人信息
    @FormUrlEncoded
    @POST("/ftapi/comm/q/arch/getArchivesInfo")
    Observable<BasicResponse<ArchivesInfo>> getArchivesInfo(@FieldMap Map<String, String> params);

    // 获取就诊人主要信息
    @FormUrlEncoded
    @POST("/ftapi/comm/q/arch/archivesPatInfo")
    Observable<BasicResponse<ArchivesPatInfo>> archivesPatInfo(@FieldMap Map<String, String> params);

    // 保存就诊人信息
    @FormUrlEncoded
    @POST("/ftapi/comm/p/arch/buildArchives")
    Observable<BasicResponse<BuildArchives>> saveArchives(@FieldMap Map<String, String> params);

    // 获取静态页面信息
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/outline/queryStaticPageInfo")
    Observable<BasicResponse<ReportChatBean>> queryStaticPageInfo(@FieldMap Map<String, String> params);

    // 获取当前患者创建病历详细信息
    @FormUrlEncoded
    @POST("/ftapi/comm/q/arch/getMedicalRecord")
    Observable<BasicResponse<MedicalRecordInfo>> getMedicalRecord(@FieldMap Map<String, String> params);

    // 保存病历信息
    @FormUrlEncoded
    @POST("/ftapi/comm/p/arch/saveMedicalRecord")
    Observable<BasicResponse<SaveMedicalRecordResult>> saveMedicalRecord(@FieldMap Map<String, String> params);

    // 获取当前用户所有就诊人档案信息
    @FormUrlEncoded
    @POST("/ftapi/comm/q/arch/getUserArchList")
    Observable<BasicResponse<List<UserArchList>>> getUserArchList(@FieldMap Map<String, String> params);

    // 检查当前是否可以删除改档案
    @FormUrlEncoded
    @POST("/ftapi/comm/q/arch/checkArchDel")
    Observable<BasicResponse> checkArchDel(@FieldMap Map<String, String> params);

    // 获取就诊人常用诊断
    @FormUrlEncoded
    @POST("/ftapi/comm/q/patient/patHealthInfo")
    Observable<BasicResponse<List<InqHealthTags>>> getHealthTags(@Field("patId") int patId);

    // 获取热门疾病
    @FormUrlEncoded
    @POST("/ftapi/pub/q/disease/queryDiseaseWithTags")
    Observable<BasicResponse<InqDiseaseHotBean>> getHotDisease(@FieldMap Map<String, String> params);

    // 获取所有科室
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidept/queryUniDeptsWithBigTag")
    Observable<BasicResponse<List<InqSeekDeptsBean>>> getDepts(@FieldMap Map<String, String> params);

    // 根据关键字查询疾病
    @FormUrlEncoded
    @POST("/ftapi/pub/q/disease/queryDiseaseByKeyword")
    Observable<BasicResponse<List<DiseasesBean>>> queryDiseaseByKeyword(@FieldMap Map<String, String> params);

    // 医院地区筛选
    @FormUrlEncoded
    @POST("/ftapi/pub/q/hospital/queryHospital")
    Observable<BasicResponse<List<RegHospital>>> queryHospital(@FieldMap Map<String, String> params);

    // 根据标签ID或编码获取科室
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidept/queryDeptsByTagIdOrCode")
    Observable<BasicResponse<List<Dept>>> queryDeptsByTagIdOrCode(@FieldMap Map<String, String> params);

    // 获取医院详细信息
    @FormUrlEncoded
    @POST("/ftapi/pub/q/hospital/getHospitalInfo")
    Observable<BasicResponse<RegHospitalInfo>> getHospitalInfo(@FieldMap Map<String, String> params);

    // 获取获取医院科室信息--(hosDept)
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/hospital/getHospDeptInfo")
    Observable<BasicResponse<RegDeptInfo>> getHospDeptInfo(@FieldMap Map<String, String> params);

    // 获取医院详细信息列表(返回详细信息的分类列表)
    @FormUrlEncoded
    @POST("/ftapi/pub/q/article/queryArticleGroupsByFlag")
    Observable<BasicResponse<List<ArticleType>>> getHospitalArticleTypes(@FieldMap Map<String, String> params);

    // 获取医院详细信息列表(根据groupCode查询资讯list集合)
    @FormUrlEncoded
    @POST("/ftapi/pub/q/article/queryArticles")
    Observable<BasicResponse<List<Articles>>> getHospitalNotification(@FieldMap Map<String, String> params);
    // 根据标签编码查询医院科室
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/hospital/queryHospDeptsByTagCode")
    Observable<BasicResponse<List<HospDepts>>> queryHospDeptsByTagCode(@FieldMap Map<String, String> params);

    // 获取级联科室列表(一级、二级)
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/hospital/hospDepts")
    Observable<BasicResponse<List<CascadeDepartmentModel>>> loadCascadeDepartments(@FieldMap Map<String, String> params);

    // 获取医院科室列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/hospital/hospDepts")
    Observable<BasicResponse<List<RegHospitalDepts>>> queryHospitalDepts(@FieldMap Map<String, String> params);

    // 查询用户挂号订单公用接口
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/reg/queryRegOrders")
    Observable<BasicResponse<List<RegistrationOrder>>> queryRegOrders(@FieldMap Map<String, String> params);

    // 获取用户挂号信息详情——七鹿
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/reg/getRegOrderInfo")
    Observable<BasicResponse<RegistrationOrder>> getRegQiLuOrderInfo(@FieldMap Map<String, String> params);

    // 获取用户挂号信息详情——北二
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/regOrderInfo")
    Observable<BasicResponse<RegistrationBchOrder>> getRegBchOrderInfo(@FieldMap Map<String, String> params);

    // 根据输入的就诊人身份信息获取就诊人信息
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/hospreg/patInfo")
    Observable<BasicResponse<HospRegisterPatInfoBean>> getPatInfo(@FieldMap Map<String, String> params);


    // 北京二院就诊人证件类型查询
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/queryIdcardtypeV2")
    Observable<BasicResponse<List<DictionaryInfo>>> queryIDCardType(@FieldMap Map<String, String> params);

    // 北京地区查询
    @POST("/ftapi/pub/q/dict/districtbj")
    Observable<BasicResponse<List<DictionaryInfo>>> queryBeijingArea();

    // 七鹿地区查询
    @POST("/ftapi/hosvc/q/qilu/queryArea")
    Observable<BasicResponse<List<QiluArea>>> queryQiluAreas();

    // 七鹿民族查询
    @POST("/ftapi/hosvc/q/qilu/queryNationality")
    Observable<BasicResponse<List<QuluNation>>> queryQiluNations();

    // 字典地区查询
    @POST("/ftapi/pub/q/common/queryDictArea")
    Observable<BasicResponse<List<QiluArea>>> queryDictArea();

    // 查询专家信息
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/reg/queryExpert")
    Observable<BasicResponse<DoctorExpertBean>> queryExpert(@FieldMap Map<String, String> params);

    //上传定位信息
    @FormUrlEncoded
    @POST("/ftapi/pub/p/common/uploadLocation")
    Observable<BasicResponse> uploadLocation(@FieldMap Map<String, String> params);
    // 获取医院名称列表(按省市区级联筛选)
    @FormUrlEncoded
    @POST("/ftapi/pub/q/hospital/queryHospitalArea")
    Observable<BasicResponse<List<ScreenAddressBean>>> queryHospitalArea(@FieldMap Map<String, String> params);

    // 获取当前科室剩余号源
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/regtoken/queryTokens")
    Observable<BasicResponse<List<RegSource>>> queryDeptTokens(@FieldMap Map<String, String> params);

    // 取消挂号订单
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/qilu/cancelRegOrder")
    Observable<BasicResponse> cancelRegOrder(@FieldMap Map<String, String> params);

    // 挂号订单签到
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/qilu/checkInRegOrder")
    Observable<BasicResponse> checkInRegOrder(@FieldMap Map<String, String> params);

    // 用户支持的支付方式
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/reg/getUserPayTypeOption")
    Observable<BasicResponse<UserPayTypeOption>> getUserPayTypeOption(@FieldMap Map<String, String> params);


    // 获取就诊人绑定卡列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/card/queryUserMedCards")
    Observable<BasicResponse<List<RegMedCard>>> queryMyMedCards(@FieldMap Map<String, String> params);

    // 获取就诊人默认卡信息
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/card/queryMyMedCardInfo")
    Observable<BasicResponse<RegMedCard>> queryMyMedCardInfo(@FieldMap Map<String, String> params);

    // 查询可绑卡医院
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/card/queryBindCardHospital")
    Observable<BasicResponse<List<HostpitalInfo>>> queryBindCardHospital(@FieldMap Map<String, String> params);

    // 七鹿用户就诊卡列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/qilu/queryUserMedCards")
    Observable<BasicResponse<List<UserMedCardInfo>>> queryUserMedCards(@FieldMap Map<String, String> params);


    // 新建儿童就诊卡
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/qilu/createChildCard")
    Observable<BasicResponse<RegMedCard>> createChildCard(@FieldMap Map<String, String> params);

    // 绑定卡
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/qilu/bindChildCard")
    Observable<BasicResponse<RegMedCard>> bindChildCard(@FieldMap Map<String, String> params);
       //北京医院
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/card/bindCard")
    Observable<BasicResponse<RegMedCard>> bindChildCardBeijing(@FieldMap Map<String, String> params);

    // 重新绑定
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/qilu/rebindMedCard")
    Observable<BasicResponse> rebindMedCard(@FieldMap Map<String, String> params);

    // 删除就诊卡
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/qilu/removeChildCard")
    Observable<BasicResponse> deleteMedCard(@FieldMap Map<String, String> params);


    // 查询门诊充值订单信息
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/recharge/queryOutpatientRechargeOrderInfo")
    Observable<BasicResponse<RechargeOrderInfo>> queryOutpatientRechargeOrderInfo(@FieldMap Map<String, String> params);

    // 查询历史门诊充值订单列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/recharge/queryOutpatientRechargeOrders")
    Observable<BasicResponse<List<RechargeHistoryActivity.RechargeOrder>>> queryRechargeOrders(@FieldMap Map<String, String> params);

    // 创建就诊卡充值订单
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/qilu/applyMedcardRecharge")
    Observable<BasicResponse<WxPayParams>> applyMedcardRecharge(@FieldMap Map<String, String> params);

    // 查询检查报告详情
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/lispacs/v2/queryPacsReportInfo")
    Observable<BasicResponse<InspectReportInfoBean>> queryPacsReportInfo(@FieldMap Map<String, String> params);

    //--------------------------------------检查报告--------------------------------------------

    // 门诊检查报告列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/lispacs/v2/queryPacsReports")
    Observable<BasicResponse<List<InspectReportListBean>>> queryInspectLisReports(@FieldMap Map<String, String> params);

    // 门诊病理列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/lispacs/queryPathologyReports")
    Observable<BasicResponse<List<PathologyListBean>>> queryPathologyReports(@FieldMap Map<String, String> params);

    // 门诊病理详情
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/lispacs/queryPathologyReportInfo")
    Observable<BasicResponse<PathologyInfoBean>> queryPathologyReportInfo(@FieldMap Map<String, String> params);

    // 门诊检验列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/lispacs/queryLisReports")
    Observable<BasicResponse<List<TestReportBean>>> queryTestLisReports(@FieldMap Map<String, String> params);


    // 获取开放状态
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/outline/registEnable")
    Observable<BasicResponse<RegissEnableBean>> registEnable(@FieldMap Map<String, String> params);

    // 北京二院地区查询
    @POST("/ftapi/hosvc/q/bch/queryArea")
    Observable<BasicResponse<List<QiluArea>>> queryBeiErArea();

    // 北京二院民族查询
    @POST("/ftapi/hosvc/q/bch/queryNation")
    Observable<BasicResponse<List<DictionaryInfo>>> queryNation();

    // 北京二院国籍查询
    @POST("/ftapi/hosvc/q/bch/queryNationality")
    Observable<BasicResponse<List<DictionaryInfo>>> queryNationality();

    // 北京二院新建就诊卡接口获取
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/card/createCardV2")
    Observable<BasicResponse<RegMedCard>> createCard(@FieldMap Map<String, String> params);

    // 新建卡更新资料
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/card/updateCreateCardInfo")
    Observable<BasicResponse> updateCreateCardInfo(@FieldMap Map<String, String> params);

    // 校验就诊卡
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/card/checkCard")
    Observable<BasicResponse<CheckCardBean>> checkCard(@FieldMap Map<String, String> params);

    // 获取北京二院就诊卡详情
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/card/medCardInfo")
    Observable<BasicResponse<BchMedCard>> getBchMedCardDetails(@FieldMap Map<String, String> params);

    // 获取北京二院就诊卡列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/card/medCards")
    Observable<BasicResponse<List<BchMedCard>>> getBchMedCardList(@FieldMap Map<String, String> params);

    // 重置就诊卡密码
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/card/resetCardPassword")
    Observable<BasicResponse<String>> resetCardPassword(@FieldMap Map<String, String> params);

    // 修改就诊卡密码
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/card/changeCardPassword")
    Observable<BasicResponse<String>> changeCardPassword(@FieldMap Map<String, String> params);

    // 获取修改/重置就诊卡密码 短信验证码
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/card/getResetMedcardSmsToken")
    Observable<BasicResponse<String>> getResetMedcardSmsToken(@FieldMap Map<String, String> params);

    // 锁定号源
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/reg/lockAptReg")
    Observable<BasicResponse<SubmitRegOrderResult>> lockAptReg(@FieldMap Map<String, String> params);

    // 解锁预约订单
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/reg/unlockAptOrder")
    Observable<BasicResponse> unlockAptOrder(@FieldMap Map<String, String> params);

    // 取消预约订单
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/reg/cancelAptOrder")
    Observable<BasicResponse> cancelAptOrder(@FieldMap Map<String, String> params);

    // 北京二院提交挂号订单接口
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/reg/putSpotReg")
    Observable<BasicResponse<SubmitRegOrderResult>> putSpotReg(@FieldMap Map<String, String> params);

    // 支付宝支付接口
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/inqorder/applyUniAlipay")
    Observable<BasicResponse<AliPayParams>> applyUniAlipay(@Field("userid") String userId, @Field("orderId") String orderId);

    // 关闭北京二院未支付的挂号单（取消）
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/reg/cancelPendingSpotOrder")
    Observable<BasicResponse> cancelPendingSpotOrder(@FieldMap Map<String, String> params);

    // 北京二院获取科室说明
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/org/queryDeptRemark")
    Observable<BasicResponse<DeptRemarkBean>> queryDeptRemark(@FieldMap Map<String, String> params);

    // 北京二院获取病种科室
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/org/diseaseDepts")
    Observable<BasicResponse<List<SpecicalClinicBean>>> diseaseDepts(@FieldMap Map<String, String> params);

    // 北京二院退号操作（退号接口）
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/reg/userReturnRegOrder")
    Observable<BasicResponse> userReturnRegOrder(@FieldMap Map<String, String> params);

    // 校验号源Token是否还有效；（看医生前接口）
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/reg/checkRegToken")
    Observable<BasicResponse> checkRegToken(@FieldMap Map<String, String> params);
//------------北京二院到检接口---------------------------------------------------------------
    // 预约到检查询订单
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/pacs/getPacsOrderList")
    Observable<BasicResponse<List<PacsOrderInfoBean>>> getPacsOrderList(@FieldMap Map<String, String> params);

    // 预约到检查看订单详情
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/pacs/getPacsOrderInfo")
    Observable<BasicResponse<PacsOrderInfoBean>> getPacsOrderInfo(@FieldMap Map<String, String> params);

    // 获取就诊人检查处方
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/pacs/getPacsCfInfo")
    Observable<BasicResponse<PacsCfInfoBean>> getPacsCfInfo(@FieldMap Map<String, String> params);

    // 获取检查预约须知
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/pacs/getPacsNotice")
    Observable<BasicResponse<PacsNoticeBean>> getPacsNotice(@FieldMap Map<String, String> params);

    // 提交检查预约订单
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/pacs/putPacsOrder")
    Observable<BasicResponse<PacsConfirmResultBean>> putPacsOrder(@FieldMap Map<String, String> params);

    // 加载检查源列表
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/pacs/getPacsSource")
    Observable<BasicResponse<List<PacsSourceBean>>> loadPacsSourceBean(@FieldMap Map<String, String> params);

    // 加载检查源列表可选开始时间
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/pacs/getPacsDataRange")
    Observable<BasicResponse<PacsSourceStartDate>> loadPacsSourceStartDate(@FieldMap Map<String, String> params);

    // 取消预约检查
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/pacs/cancelPacsOrder")
    Observable<BasicResponse> cancelPacsOrder(@FieldMap Map<String, String> params);

    // 检查支付完成放号接口
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/pacs/checkPutPacsOrder")
    Observable<BasicResponse> checkPutPacsOrder(@FieldMap Map<String, String> params);

    // 获取华润处方信息
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/third/huarunRecipeInfo")
    Observable<BasicResponse<HuaRunBean>> huarunRecipeInfo(@FieldMap Map<String, String> params);


    // 查询就诊卡余额
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/qilu/medCardBalance")
    Observable<BasicResponse<CardBalance>> medCardBalance(@FieldMap Map<String, String> params);

    // 获取IM群组信息
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/message/groupInfoProvider")
    Observable<BasicResponse<ChatUserInfo>> groupInfoProvider(@FieldMap Map<String, String> params);

    // 获取用户所有支持的支付方式接口
    @FormUrlEncoded
    @POST("/ftapi/comm/q/pay/queryServicePayChannel")
    Observable<BasicResponse<List<UniPayChannel>>> queryServicePayChannel(@FieldMap Map<String, String> params);

    // 获取网页地址
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/getWebUrl")
    Observable<BasicResponse<InqGetPayHtml5Url>> getWebUrl(@Field("userid") String userId,@Field("type") String type);

    // 获取问诊订单详情
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/orderInfo")
    Observable<BasicResponse<InqOrderInfoBean>> getOrderInfo(@Field("userid") String userId,@Field("orderId") String orderId);

    // 根据类型获取我的交易列表
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/umOrders")
    Observable<BasicResponse<List<InquiryOrderBean>>> getUmOrders(@Field("userid") String userId,@Field("serviceId") int serviceId,@Field("page") int page,@Field("pagesize") int pagesize);

    // 根据用户 就诊人和医生ID查找图文或视频订单
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/userChatInfo")
    Observable<BasicResponse<InqOrderChatInfo>> getUserChatInfo(@FieldMap Map<String, String> params);

    // 获取北京二院规格说明
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/org/querySpecRemark")
    Observable<BasicResponse<List<SpecRemarkBean>>> querySpecRemark(@FieldMap Map<String, String> params);

    // 获取就诊人关系列表
    @POST("/ftapi/hosvc/q/bch/card/getPatRelation")
    Observable<BasicResponse<List<DictionaryInfo>>> getPatRelation();

    // 保存就诊人信息
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/hospreg/savePatInfo")
    Observable<BasicResponse> savePatInfo(@FieldMap Map<String, String> params);


    // 北二查询地区
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/hospreg/queryArea")
    Observable<BasicResponse<List<QiluArea>>> queryHospNationArea(@FieldMap Map<String, String> params);

    // 查询医保结算进度
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/bch/hospreg/querySettleProgress")
    Observable<BasicResponse<QueryHealthCareResultBean>> queryHealthCareSettle(@FieldMap Map<String, String> params);

    // 获取登记常量数据
    @POST("/ftapi/hosvc/p/bch/hospreg/regConstData")
    Observable<BasicResponse<RegConstDataBean>> regConstData();

    // 解绑
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/card/unbindCard")
    Observable<BasicResponse> unbindCard(@FieldMap Map<String, String> params);


    // 获取商城入口地址
    @FormUrlEncoded
    @POST("/ftapi/comm/q/user/getMallEnterUrl")
    Observable<BasicResponse<MallEnterUrl>> getMallEnterUrl(@FieldMap Map<String, String> params);

    // 北京二院支付宝支付接口
    @FormUrlEncoded
    @POST("/ftapi/hosvc/p/bch/reg/aliAppPay")
    Observable<BasicResponse<AliPayParams>> aliBchAppPay(@Field("userid") String userId, @Field("orderId") String orderId);

    // 自建系统-获取所有科室
    @GET("/ftapi/pub/q/unidept/queryUniDepts")
    Observable<BasicResponse<List<InqDeptBean>>> queryUniDepts();

    // 自建系统-获取所有疾病类型
    @FormUrlEncoded
    @POST("/ftapi/pub/q/disease/queryDiseaseWithBigTag")
    Observable<BasicResponse<List<InqDiseaseHotBean>>> queryDiseaseWithBigTag(@Field("tagId") int tagId);

    // 自建系统-获取所有科室
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidept/queryUniDepts")
    Observable<BasicResponse<List<InqDeptBean>>> queryUniDepts(@FieldMap Map<String, String> params);

    // 自建系统-根据科室获取医生列表
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidoctor/queryUniDoctorByUniDept")
    Observable<BasicResponse<List<InqDoctorBean>>> getDoctorDeptList(@FieldMap Map<String, String> params);

    // 自建系统-根据科室获取疾病
    @FormUrlEncoded
    @POST("/ftapi/pub/q/disease/queryDiseaseWithDept")
    Observable<BasicResponse<List<DiseasesBean>>> queryDiseaseWithDept(@Field("deptId") int deptId);

    // 自建系统-获取搜索的医生列表
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidoctor/searchDoctorsByKeyword")
    Observable<BasicResponse<List<InqDoctorBean>>> getSearchDoctorByKeyword(@FieldMap Map<String, String> params);

    // 自建系统-获取首页爆款医生
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidoctor/queryDoctorsByTagIdOrCode")
    Observable<BasicResponse<List<InqDoctorBean>>> queryDoctorsByTagIdOrCode(@FieldMap Map<String, String> params);

    // 根据ID或编码查询医生
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidoctor/queryDoctorsByIdCode")
    Observable<BasicResponse<List<InqDoctorBean>>> queryDoctorsByIdCode(@FieldMap Map<String, String> params);

    // 获取医生详情
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidoctor/getDoctorInfo")
    Observable<BasicResponse<InqDoctorBean>> queryUniDoctorInfo(@FieldMap Map<String, String> params);

    // 获取医生多点执业信息
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidoctor/queryDoctorMultiSitedLicensesInfo")
    Observable<BasicResponse<List<DoctorMultisitedLicensesInfo>>> queryDoctorMultiSitedLicensesInfo(@FieldMap Map<String, String> params);

    // 获取医生出诊信息
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidoctor/queryDoctorViewInfo")
    Observable<BasicResponse<List<DoctorOutCallBean>>> queryDoctorViewInfo(@FieldMap Map<String, String> params);

    // 自建系统 -首页广告内容
    @FormUrlEncoded
    @POST("/ftapi/pub/q/common/homeAdvertisement")
    Observable<BasicResponse<HomeIndexAd>> homeAdvertisement(@FieldMap Map<String, String> params);

    // 自建系统 -创建订单
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/outline/createOrder")
    Observable<BasicResponse<CreateOrderBean>> reportCreateOrder(@FieldMap Map<String, String> params);

    // 自建系统 -获取输入展示信息
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/outline/queryInputShowInfo")
    Observable<BasicResponse<QueryInputShowInfoBean>> queryInputShowInfo(@FieldMap Map<String, String> params);

    // 自建系统 -医院配置下疾病查询
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/outline/queryCheckInDiseases")
    Observable<BasicResponse<QueryCheckInDiseasesBean>> queryCheckInDiseases(@FieldMap Map<String, String> params);

    // 自建系统-获取诊间系列价格配置
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/outline/specialPackageInfo")
    Observable<BasicResponse<ChangePriceBean>> specialPackageInfo(@FieldMap Map<String, String> params);

    // 自建系统-更新订单状态
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/outline/updateOrderStatus")
    Observable<BasicResponse> updateOrderStatus(@FieldMap Map<String, String> params);

    // 自建系统-获取用户可见分组
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/outline/queryUserVisibleGroups")
    Observable<BasicResponse<QueryUserVisibleGroupsBean>> queryUserVisibleGroups(@FieldMap Map<String, String> params);

    // 自建系统-获取签到邀请页面信息
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/outline/userCheckInInvitePage")
    Observable<BasicResponse<InInvitePageBean>> userCheckInInvitePage(@FieldMap Map<String, String> params);

    // 获取上次就诊信息
    @FormUrlEncoded
    @POST("/ftapi/hosvc/q/patient/lastVisitInfo")
    Observable<BasicResponse<ReportLastInfoBean>> lastVisitInfo(@FieldMap Map<String, String> params);

    // 根据医生查询疾病
    @FormUrlEncoded
    @POST("/ftapi/pub/q/disease/queryDiseaseByDoctorId")
    Observable<BasicResponse<List<DiseasesBean>>> queryDiseaseByDoctorId(@Field("doctorId") int doctorId);

    // 问诊订单操作接口
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/user/orderControl")
    Observable<BasicResponse> orderControl(@Field("userid") String userid,@Field("orderId") String orderId,@Field("controlType") int controlType);

    // 提交评价
    @FormUrlEncoded
    @POST("/ftapi/comm/p/comment/subsComment")
    Observable<BasicResponse> subsComment(@FieldMap Map<String, String> params);

    // 获取评价界面信息
    @FormUrlEncoded
    @POST("/ftapi/comm/q/comment/commentPageInfo")
    Observable<BasicResponse<InqCommentPageInfo>> commentPageInfo(@Field("userid") String userid,@Field("doctorId") int doctorId,@Field("orderId") String orderId);

    // 获取订单评论数据列表
    @FormUrlEncoded
    @POST("/ftapi/pub/q/comment/getOrderCommentList")
    Observable<BasicResponse<List<InqOrderCommentBean>>> getOrderCommentList(@Field("orderId") String orderId);

    // 关注/取消关注 医生
    @FormUrlEncoded
    @POST("/ftapi/comm/p/user/concernDoctor")
    Observable<BasicResponse> concernDoctor(@FieldMap Map<String, String> params);

    // 获取医生包含的服务包
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/servicePackage")
    Observable<BasicResponse<InqDoctorServicePackageBean>> getServicePackage(@Field("doctorId") int doctorId,@Field("userId") String userId);

    // 获取用户针对相关服务的服务状态
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/serviceEnable")
    Observable<BasicResponse<InqServiceEnableBean>> serviceEnable(@Field("doctorId") int doctorId,@Field("userid") String userid,@Field("serviceId") int serviceId);

    // 获取转诊相关推荐项
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/inqorder/recommends")
    Observable<BasicResponse<InqRecommend>> getRecommends(@Field("orderId") String orderId);

    // 获取病史描述
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/hisDiseaseDescri")
    Observable<BasicResponse<List<InqHistoryDiseaseDescript>>> hisDiseaseDescri(@Field("userid") String userid,@Field("serviceId") int serviceId);

    // 获取病程时长
    @GET("/ftapi/ihos/q/inqorder/sickDurations")
    Observable<BasicResponse<List<InqTimeBean>>> sickDurations();

    // 保存就诊人常用标签
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/inqorder/saveHealthInfo")
    Observable<BasicResponse> saveHealthInfo(@Field("patId") int patId,@Field("healthTags") String healthTags,@Field("healthInfos") String healthInfos);

    // 获取图片上传七牛token
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/inqorder/getQiniuToken")
    Observable<BasicResponse<List<InqQiniuTokenBean>>> getQiniuToken(@Field("userid") String userid,@Field("orderId") String orderId,@Field("tokenSize") int tokenSize);

    // 创建订单
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/inqorder/createOrder")
    Observable<BasicResponse<InqCreateOrderBean>> createOrder(@FieldMap Map<String, String> params);

    // 问卷获取图片上传七牛token
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/survey/getQiniuToken")
    Observable<BasicResponse<List<InqQiniuTokenBean>>> getSurveyQiniuToken(@Field("userid") String userid,@Field("orderId") String orderId,@Field("tokenSize") int tokenSize);

    // 诊间获取图片上传七牛token
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/outline/createCaseQiniuToken")
    Observable<BasicResponse<List<InqQiniuTokenBean>>> createCaseQiniuToken(@FieldMap Map<String, String> params);

    // 问卷创建订单
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/survey/createOrder")
    Observable<BasicResponse<SurveyCreateOrderBean>> createSurveyOrder(@FieldMap Map<String, String> params);

    // 获取融云群成员列表
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/message/queryGroupMember")
    Observable<BasicResponse<List<GroupMemberBean>>> rongGroupMember(@Field("sessionId") int sessionId);

    // 获取处方列表地址
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/comm/getPrescriptionListUrl")
    Observable<BasicResponse<WebUrlBean>> getPrescriptionListUrl(@FieldMap Map<String, String> params);

    // 获取最近消息
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/message/userRecentMessages")
    Observable<BasicResponse<List<RecentMessage>>> userRecentMessagesOld(@FieldMap Map<String, String> params);

    // 获取问卷服务信息
    @GET("/ftapi/ihos/q/survey/serviceInfo")
    Observable<BasicResponse<SurveyBean>> getServiceInfo();

    // 根据编码获取文章内容
    @FormUrlEncoded
    @POST("/ftapi/pub/p/article/getInfoByCode")
    Observable<BasicResponse<Article>> getInfoByCode(@FieldMap Map<String, String> params);

    // 获取通知分组
    @FormUrlEncoded
    @POST("/ftapi/comm/q/user/noticeGroup")
    Observable<BasicResponse<List<NoticeGroup>>> noticeGroup(@FieldMap Map<String, String> params);


    // 清除会话
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/message/deleteConv")
    Observable<BasicResponse> deleteConversation(@FieldMap Map<String, String> params);


    // 获取融云连接
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/message/connectInfo")
    Observable<BasicResponse<RongConnect>> getRongConnect(@FieldMap Map<String, String> params);

    // 获取聊天记录地址
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/getUserChatHisUrl")
    Observable<BasicResponse<InqGetPayHtml5Url>> getChatHisUrl(@Field("userid") String userId,@Field("orderId") String orderId);

    // 获取用户会话聊天信息
    @FormUrlEncoded
    @POST("/ftapi/ihos/q/user/userSessionChatInfo")
    Observable<BasicResponse<UserSessionChatInfo>> userSessionChatInfo(@FieldMap Map<String, String> params);

    // 获取医生动态详情
    @FormUrlEncoded
    @POST("/ftapi/pub/q/drblog/doctorPubFeed")
    Observable<BasicResponse<InqDoctorDynamicListBean>> doctorPubFeed(@Field("userid") String userId,@Field("contentId") int contentId);

    // 获取医生动态列表
    @FormUrlEncoded
    @POST("/ftapi/pub/q/drblog/queryDoctorPubFeeds")
    Observable<BasicResponse<List<InqDoctorDynamicListBean>>> getDoctorPubInfo(@Field("doctorId") int doctorId, @Field("userid") String userId,
                                                                              @Field("page") int page, @Field("pagesize") int pagesize, @Field("postType") int postType);

    // 获取医生圈子信息
    @FormUrlEncoded
    @POST("/ftapi/pub/q/drblog/getBlogInfo")
    Observable<BasicResponse<InqHealthCircleDoctorInfo>> getBlogInfo(@FieldMap Map<String, String> params);

    // 动态点赞/取消点赞
    @FormUrlEncoded
    @POST("/ftapi/pub/p/drblog/likeCtrl")
    Observable<BasicResponse> setLikeCtrl(@Field("userid") String userId,@Field("blogId") int blogId,@Field("action") int action);

    // 查询文章列表
    @FormUrlEncoded
    @POST("/ftapi/pub/q/article/queryArticles")
    Observable<BasicResponse<List<Article>>> queryArticles(@FieldMap Map<String, String> params);

    // 获取评价列表
    @FormUrlEncoded
    @POST("/ftapi/pub/q/comment/getCommentList")
    Observable<BasicResponse<List<InqDoctorPraiseBean>>> getCommentList(@Field("doctorId") int doctorId, @Field("diseaseId") int diseaseId,
                                                                        @Field("page") int page, @Field("pagesize") int pagesize, @Field("queryType") int queryType);

    // 获取评价统计信息
    @FormUrlEncoded
    @POST("/ftapi/pub/q/comment/getCommentListInfo")
    Observable<BasicResponse<InqPraiseTopBean>> getCommentTopInfo(@Field("doctorId") int doctorId);

    // 获取医生公告
    @FormUrlEncoded
    @POST("/ftapi/pub/q/unidoctor/queryDoctorAnnounces")
    Observable<BasicResponse<List<InqDoctorNotiBean>>> queryAnnounce(@Field("doctorId") int doctorId);

    // 获取预支付信息
    @FormUrlEncoded
    @POST("/ftapi/comm/q/pay/prepaymentInfo")
    Observable<BasicResponse<PayTopInfoBean>> prepaymentInfo(@Field("userid") String userid, @Field("orderId") String orderId, @Field("serviceId") int serviceId);

    // 预处理二维码
    @FormUrlEncoded
    @POST("/ftapi/pub/q/common/preProcessQrCode")
    Observable<BasicResponse<QrCodeProcess>> preProcessQrCode(@FieldMap Map<String, String> params);

    // 预处理分享信息
    @FormUrlEncoded
    @POST("/ftapi/pub/q/common/preProcessShareInfo")
    Observable<BasicResponse<ShareInfoBean>> preProcessShareInfo(@FieldMap Map<String, String> params);

    // 微信支付
    @FormUrlEncoded
    @POST("/ftapi/ihos/p/inqorder/applyUniWxpay")
    Observable<BasicResponse<WxPayParams>> applyUniWxpay(@Field("userid") String userid, @Field("orderId") String orderId, @Field("deviceIp") String deviceIp);

    // 获取我的医生列表
    @FormUrlEncoded
    @POST("/ftapi/comm/q/unidoctor/queryMyDoctors")
    Observable<BasicResponse<List<InqDoctorBean>>> getMyDoctorList(@Field("userid") String userid, @Field("page") int page,
                                                                   @Field("pagesize") int pagesize, @Field("optionFields") String optionFields);

    // 获取客户端自定义文案
    @GET("/ftapi/pub/q/common/getCliDefinedStrings")
    Observable<BasicResponse<List<DefineStringHelper.DefineString>>> getCliDefinedStrings();

    // 获取客户端客服信息
    @GET("/ftapi/pub/q/faq/clientServer")
    Observable<BasicResponse<List<ClientServer>>> clientServer();

    // 获取客服信息
    @GET("/ftapi/pub/q/comm/customerServer")
    Observable<BasicResponse<List<CustomerServer>>> customerServer();

    // 获取客服反馈记录
    @FormUrlEncoded
    @POST("/ftapi/pub/q/faq/feedbacks")
    Observable<BasicResponse<List<Feedbacks>>> getCustomerChatData(@FieldMap Map<String, String> params);

    // 提交反馈
    @FormUrlEncoded
    @POST("/ftapi/pub/q/common/postFeedback")
    Observable<BasicResponse> postFeedback(@FieldMap Map<String, String> params);

    // 常见问题列表
    @FormUrlEncoded
    @POST("/ftapi/pub/q/faq/questions")
    Observable<BasicResponse<List<Questions>>> questions(@FieldMap Map<String, String> params);

    // 常见问题详情
    @FormUrlEncoded
    @POST("/ftapi/pub/q/faq/questionInfo")
    Observable<BasicResponse<Issues>> questionInfo(@FieldMap Map<String, String> params);

    // 点击问题
    @FormUrlEncoded
    @POST("/ftapi/pub/p/faq/clickQuestion")
    Observable<BasicResponse> clickQuestion(@FieldMap Map<String, String> params);

    // 问题有帮助
    @FormUrlEncoded
    @POST("/ftapi/pub/p/faq/likeQuestion")
    Observable<BasicResponse> likeQuestion(@FieldMap Map<String, String> params);

    // 问题无帮助
    @FormUrlEncoded
    @POST("/ftapi/pub/q/faq/dislikeQuestion")
    Observable<BasicResponse> dislikeQuestion(@FieldMap Map<String, String> params);

    // 医院全局搜索
    @FormUrlEncoded
    @POST("/ftapi/pub/q/search/hospGlobalSearch")
    Observable<BasicResponse<TotalQuantityBean>> hospGlobalSearch(@FieldMap Map<String, String> params);

    // 查询地区医院
    @POST("/ftapi/pub/q/hospital/queryAreaHospital")
    Observable<BasicResponse<List<AreaHospital>>> queryAreaHospital();

    // 获取服务器时间
    @POST("/ftapi/pub/q/common/serverTime")
    Observable<BasicResponse<ServerTime>> queryServiceTime();


}
