/*
 * Static helpers that open the app's screens, mostly by building an explicit Intent and filling it
 * with extras. The target screen reads those extras back by the same string keys, so each key
 * written here must match the key the target reads. Some helpers start the target for a result
 * with a fixed request code, and the caller then picks out the reply in its own onActivityResult
 * by that code. A few helpers do more than fill extras: they close earlier order screens, pick a
 * screen by hospital id, check whether another package is installed, open the Umeng share panel,
 * or open an outside viewer or store and ignore the failure when nothing can handle it. No helper
 * keeps state between calls; the only field is a constant package name.
 */
package com.alrevik.chho.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.account.EditAccountMessageActivity;
import com.alrevik.chho.ui.account.EditAccountNameActivity;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.account.SafetyVerificationActivity;
import com.alrevik.chho.ui.account.SignUpActivity;
import com.alrevik.chho.ui.healthrecord.CaseReportActivity;
import com.alrevik.chho.ui.healthrecord.HealthRecordActivity;
import com.alrevik.chho.ui.healthrecord.HealthRecordCreateActivity;
import com.alrevik.chho.ui.inq.apply.InquiryHealthInfoActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.ShareInfoBean;
import com.alrevik.chho.ui.inq.doctor.list.InqDeptDoctorListActivity;
import com.alrevik.chho.ui.inq.doctor.list.InqDiseaseDoctorListActivity;
import com.alrevik.chho.ui.inq.order.InqOrderInfoActivity;
import com.alrevik.chho.ui.inq.search.SearchExcessiveActivity;
import com.alrevik.chho.ui.inq.seek.InqSeekDoctorActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.main.SpecialClinicActivity;
import com.alrevik.chho.ui.main.entity.MeUserInfo;
import com.alrevik.chho.ui.main.total.TotalDeptDoctorListActivity;
import com.alrevik.chho.ui.medcard.MedcardChangeNoActivity;
import com.alrevik.chho.ui.notification.NotificationActivity;
import com.alrevik.chho.ui.pacs.PacsSourceConfirmActivity;
import com.alrevik.chho.ui.pacs.PacsSourceListActivity;
import com.alrevik.chho.ui.pacs.PacsSourceOrderInfoActivity;
import com.alrevik.chho.ui.pacs.PacsSourceOrderListActivity;
import com.alrevik.chho.ui.pacs.bean.PacsOrderSubmit;
import com.alrevik.chho.ui.patientreport.ReportApplyActivity;
import com.alrevik.chho.ui.patientreport.ReportChatActivity;
import com.alrevik.chho.ui.patients.RegMedCardAddForBeiErActivity;
import com.alrevik.chho.ui.pay.SelectPayActivity;
import com.alrevik.chho.ui.protocol.ProtocolActivity;
import com.alrevik.chho.ui.protocol.UnSubscribeActivity;
import com.alrevik.chho.ui.recharge.RechargeCardActivity;
import com.alrevik.chho.ui.recharge.RechargeHistoryActivity;
import com.alrevik.chho.ui.register.HospitalizationRegistrationEditActivity;
import com.alrevik.chho.ui.register.HospitalizationRegistrationInfoActivity;
import com.alrevik.chho.ui.register.HospitalizationRegistrationListActivity;
import com.alrevik.chho.ui.register.bean.HospRegisterPatInfoBean;
import com.alrevik.chho.ui.registration.DeptHomeActivity;
import com.alrevik.chho.ui.registration.DeptInfoActivity;
import com.alrevik.chho.ui.registration.HospitalDeptDoctorsActivity;
import com.alrevik.chho.ui.registration.HospitalInfoActivity;
import com.alrevik.chho.ui.registration.HospitalHomeActivity;
import com.alrevik.chho.ui.registration.HospitalInquiryDoctorsActivity;
import com.alrevik.chho.ui.registration.HospitalMoreNewsActivity;
import com.alrevik.chho.ui.registration.RegAgreementWebViewActivity;
import com.alrevik.chho.ui.registration.RegDoctorInfoActivity;
import com.alrevik.chho.ui.registration.RegSignInOrderListActivity;
import com.alrevik.chho.ui.registration.RegistrationBchOrderInfoActivity;
import com.alrevik.chho.ui.registration.RegistrationHomeActivity;
import com.alrevik.chho.ui.registration.RegistrationHospitalActivity;
import com.alrevik.chho.ui.registration.RegistrationOrderListActivity;
import com.alrevik.chho.ui.registration.RegistrationQiLuOrderInfoActivity;
import com.alrevik.chho.ui.registration.report.InspectReportDownloadActivity;
import com.alrevik.chho.ui.registration.report.InspectReportInfoActivity;
import com.alrevik.chho.ui.registration.report.PathologyReportInfoActivity;
import com.alrevik.chho.ui.registration.report.ReportChooseCardActivity;
import com.alrevik.chho.ui.registration.report.ReportListActivity;
import com.alrevik.chho.ui.registration.report.TestReportDownloadActivity;
import com.alrevik.chho.ui.registration.report.TestReportInfoActivity;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;
import com.alrevik.chho.ui.registration.source.RegDeptInfoActivity;
import com.alrevik.chho.ui.registration.source.RegOrderConfirmActivity;
import com.alrevik.chho.ui.registration.source.RegResultActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDeptActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.source.bean.RegOrderSubmit;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;
import com.alrevik.chho.ui.seekdoctor.SeekDoctorInfoActivity;
import com.alrevik.chho.ui.setting.CustomerChatActivity;
import com.alrevik.chho.ui.setting.CustomerServiceActivity;
import com.alrevik.chho.ui.setting.IssueItemInfoActivity;
import com.alrevik.chho.ui.setting.IssueListActivity;
import com.alrevik.chho.ui.web.DownloadAppWebActivity;
import com.alrevik.chho.ui.web.SmellyShoePadWebActivity;
import com.alrevik.chho.ui.web.UniWebActivity;
import com.alrevik.chho.ui.web.UniWebStoreActivity;
import com.alrevik.chho.views.photo.PhotoViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

/**
 * Has no instance state: every member is static, and each call builds a new Intent, so helpers can
 * be called from any screen in any order.
 */
public class ActivityJumpUtils {

    /**
     * 注册
     *
     * @param formForgetPwd true:忘记密码 false:注册
     */
    public static void openSignUp(ClientBaseActivity context, boolean formForgetPwd) {
        // The same SignUpActivity serves both the forgot-password flow and sign-up; the
        // "formForgetPwd" extra tells it which flow to run.
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("formForgetPwd", formForgetPwd);
        // The request code records the flow for the caller's onActivityResult: true gives 16 and
        // false gives 17, so a single handler can tell a password reset from a new registration.
        if (formForgetPwd) {
            context.startActivityForResult(intent, 16);
        } else {
            context.startActivityForResult(intent, 17);
        }
    }

    /**
     * 显示WebView内容
     */
    public static void openProtocol(Activity context, String title, String url, String webContent, boolean showAgree) {
        // Passes both a URL and raw web content, so the protocol screen gets either source along
        // with the title and the flag that shows the agree control.
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("act_title", title);
        intent.putExtra("web_url", url);
        intent.putExtra("web_content", webContent);
        intent.putExtra("show_agree", showAgree);
        // Request code 10009 lets the caller pick out the reply in onActivityResult, for example
        // whether the user agreed when showAgree was true.
        context.startActivityForResult(intent, 10009);
    }

    /**
     * 显示退订声明
     * @param context
     * @param url
     */
    public static void openUnsubscribeProtocol(Activity context, String url) {
        // Starts the screen without a result, unlike openProtocol, and passes only the URL under
        // the same "web_url" key.
        Intent intent = new Intent(context, UnSubscribeActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    /**
     * 打开第三方Url跳转activity
     */
    public static void openUniWebViewActivity(Context context, String webUrl) {
        // Accepts a plain Context, not only an Activity, so it can also be called from
        // openMultiChannelCustomerServiceWebPage near the end of this class.
        Intent intent = new Intent(context, UniWebActivity.class);
        intent.putExtra("web_url", webUrl);
        context.startActivity(intent);
    }

    /**
     * 打开第三方URL 跳转activity (用于下载APP)
     *
     * @param context
     * @param webUrl
     */
    public static void openDownloadAppWebActivity(Context context, String webUrl){
        // Uses the same "web_url" key as openUniWebViewActivity but targets
        // DownloadAppWebActivity.
        Intent intent = new Intent(context, DownloadAppWebActivity.class);
        intent.putExtra("web_url", webUrl);
        context.startActivity(intent);
    }

    // 打开首页
    public static void openHome(Activity context) {
        // Sends no extras; MainActivity opens in its default state.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 医院首页
     */
    public static void openHospitalHome(Activity context, int hospId) {
        // The hospital id goes under "HospitalId", the key the hospital screens in this class use,
        // while the report, payment and search helpers use "hosp_id".
        Intent intent = new Intent(context, HospitalHomeActivity.class);
        intent.putExtra("HospitalId", hospId);
        context.startActivity(intent);
    }

    /**
     * 打开医生首页
     */
    public static void openDoctorHomePage(Context context, int actId) {
        // Reuses the doctor source list with a fixed hospital id of 1 and dept id 0, so
        // openDoctorHomePage(ctx, 42) runs the same code as openRegSourceDoctor(ctx, 1, 0, 42).
        openRegSourceDoctor(context, 1, 0, actId);
    }

    /**
     * 挂号医院科室选项卡
     */
    public static void openRegistrationHosDept(Activity context, int hospId) {
        // Hospital department tab screen; like the other hospital screens it reads only
        // "HospitalId".
        Intent intent = new Intent(context, RegistrationHospitalActivity.class);
        intent.putExtra("HospitalId", hospId);
        context.startActivity(intent);
    }

    /**
     * 名医问诊选项卡
     */
    public static void openHospitalInquiryDoctors(Activity context, int hospId) {
        Intent intent = new Intent(context, HospitalInquiryDoctorsActivity.class);
        intent.putExtra("HospitalId", hospId);
        context.startActivity(intent);
    }

    /**
     * 挂号首页
     */
    public static void openRegistrationHome(Activity context) {
        context.startActivity(new Intent(context, RegistrationHomeActivity.class));
    }


    /**
     * 挂号-医院信息
     */
    public static void openHospitalInfo(Activity context, int hospId) {
        Intent intent = new Intent(context, HospitalInfoActivity.class);
        intent.putExtra("HospitalId", hospId);
        context.startActivity(intent);
    }


    /**
     * 挂号-医院科室三级列表
     */
    public static void openHospitalDeptDoctors(Activity context, int hospId) {
        Intent intent = new Intent(context, HospitalDeptDoctorsActivity.class);
        intent.putExtra("HospitalId", hospId);
        context.startActivity(intent);
    }

    /**
     * Opens a department home page, keyed by both "DeptId" and "HospitalId".
     */
    public static void openRegistrationDept(Activity context, int deptId, int hospId) {
        Intent intent = new Intent(context, DeptHomeActivity.class);
        intent.putExtra("DeptId", deptId);
        intent.putExtra("HospitalId", hospId);
        context.startActivity(intent);
    }

    /**
     * The "act_type" extra lets one RegDoctorInfoActivity show different modes; this class passes
     * the caller's value through unchanged.
     */
    public static void openRegDoctorInfo(Activity context, int doctorId, int actType) {
        Intent intent = new Intent(context, RegDoctorInfoActivity.class);
        intent.putExtra("DoctorId", doctorId);
        intent.putExtra("act_type", actType);
        context.startActivity(intent);
    }

    /**
     * 寻医问诊医生信息
     */
    public static void openSeekDoctorInfo(Activity context, int doctorId) {
        Intent intent = new Intent(context, SeekDoctorInfoActivity.class);
        intent.putExtra("DoctorId", doctorId);
        context.startActivity(intent);
    }

    // 挂号-普通挂号
    public static void openRegSourceDept(Context context, int hosId, int deptId, String dName, int regSourceType) {
        // Normal registration puts "act_type" 0 and a "regSourceType", while the specialist
        // variant below puts "act_type" 1, so the shared RegSourceDeptActivity can tell the two
        // entry points apart.
        Intent intent = new Intent(context, RegSourceDeptActivity.class);
        intent.putExtra("HospitalId", hosId);
        intent.putExtra("DeptId", deptId);
        intent.putExtra("DeptName", dName);
        intent.putExtra("regSourceType", regSourceType);
        // Hard-coded 0 marks this call as the normal path, as opposed to the 1 written by
        // openRegSpecialSourceDept.
        intent.putExtra("act_type", 0);
        context.startActivity(intent);
    }

    /**
     * 挂号专科挂号
     */
    public static void openRegSpecialSourceDept(Context context, int hosId, int deptId, int queryDoctorDeptId, String deptName, String introduce) {
        // Specialist registration: same target and base keys as openRegSourceDept, plus
        // "QueryDoctorDeptId" and "introduce", and no "regSourceType".
        Intent intent = new Intent(context, RegSourceDeptActivity.class);
        intent.putExtra("HospitalId", hosId);
        intent.putExtra("DeptId", deptId);
        intent.putExtra("QueryDoctorDeptId", queryDoctorDeptId);
        intent.putExtra("DeptName", deptName);
        // Hard-coded 1 marks the specialist path, the other value the shared screen receives for
        // "act_type".
        intent.putExtra("act_type", 1);
        intent.putExtra("introduce", introduce);
        context.startActivity(intent);
    }

    /**
     * 挂号-号源列表
     */
    public static void openRegSourceDoctor(Context context, int hosId, int deptId, int doctorId) {
        // The first overload picks out a single doctor through "DoctorId"; it is also reached from
        // openDoctorHomePage with hospital 1 and dept 0.
        Intent intent = new Intent(context, RegSourceDoctorActivity.class);
        intent.putExtra("HospitalId", hosId);
        intent.putExtra("DeptId", deptId);
        intent.putExtra("DoctorId", doctorId);
        context.startActivity(intent);
    }

    /**
     * 挂号-号源列表
     */
    public static void openRegSourceDoctor(Context context, int hosId, int hospDeptId, String specCode, String specName, String hospDeptName) {
        // The second overload targets the same screen but, instead of a doctor, passes a specialty
        // code, specialty name and hospital department name; "DeptId" carries hospDeptId here.
        Intent intent = new Intent(context, RegSourceDoctorActivity.class);
        intent.putExtra("HospitalId", hosId);
        intent.putExtra("DeptId", hospDeptId);
        intent.putExtra("SpecCode", specCode);
        intent.putExtra("SpecName", specName);
        intent.putExtra("hospDeptName", hospDeptName);
        context.startActivity(intent);
    }

    /**
     * 挂号-科室信息
     */
    public static void openRegDeptInfo(Activity context, String deptJson) {
        // The department info arrives as a JSON string under "DeptInfo", so the target has to
        // parse it itself.
        Intent intent = new Intent(context, DeptInfoActivity.class);
        intent.putExtra("DeptInfo", deptJson);
        context.startActivity(intent);
    }

    /**
     * 挂号-订单确认页
     */
    public static void openRegSourceOrder(Activity context, RegOrderSubmit regOrderSubmit) {
        // The whole order object is put as one extra, so RegOrderSubmit must be Parcelable or
        // Serializable for this putExtra overload to compile.
        Intent intent = new Intent(context, RegOrderConfirmActivity.class);
        intent.putExtra("RegSubmitOrderInfo", regOrderSubmit);
        context.startActivity(intent);
    }

    /**
     * 挂号-结果页
     */
    public static void openRegOrderResult(Activity context, SubmitRegOrderResult submitRegOrderResult) {
        // Passes the submit result object as one extra; like the order object above, its class
        // must be Parcelable or Serializable.
        Intent intent = new Intent(context, RegResultActivity.class);
        intent.putExtra("SubmitRegOrderResult", submitRegOrderResult);
        context.startActivity(intent);
    }

    /**
     * 挂号-就诊人选项卡[挂号]
     */
    public static void openRegMedCard(Activity context, int hosId, int registrationFrom) {
        // Request code 20 returns the chosen patient or card to the caller's onActivityResult;
        // "ComeFrom" tells the shared screen which flow opened it.
        Intent intent = new Intent(context, RegMedCardAddForBeiErActivity.class);
        intent.putExtra("HospitalId", hosId);
        intent.putExtra("ComeFrom", registrationFrom);
        context.startActivityForResult(intent, 20);
    }

    /**
     * 挂号-就诊人选项卡[查检查]
     */
    public static void openRegMedCardReport(
            Activity context, int hosId, int registrationFrom, int isReport) {
        // Same screen and request code 20 as openRegMedCard, plus the "isReport" extra. Because
        // the codes match, a caller cannot tell the two replies apart by request code.
        Intent intent = new Intent(context, RegMedCardAddForBeiErActivity.class);
        intent.putExtra("HospitalId", hosId);
        intent.putExtra("ComeFrom", registrationFrom);
        intent.putExtra("isReport", isReport);
        context.startActivityForResult(intent, 20);
    }

    /**
     * 挂号-待支付列表
     */
    public static void openRegSignInOrderList(Activity context) {
        context.startActivity(new Intent(context, RegSignInOrderListActivity.class));
    }

    /**
     * 挂号-挂号订单列表
     */
    public static void openRegOrderList(Activity context, int registrationFrom) {
        // The "RegistrationFrom" extra passes the caller's origin value through to the order list
        // unchanged.
        Intent intent = new Intent(context, RegistrationOrderListActivity.class);
        intent.putExtra("RegistrationFrom", registrationFrom);
        context.startActivity(intent);
    }

    /**
     * 挂号-打开挂号订单界面
     */
    public static void openRegistrationOrderInfo(Context context,
                                                 String orderId,
                                                 int registrationFrom,
                                                 int hosId) {
        // 关闭已打开的挂号订单详情界面
        ActivityControllerManager.getManager().finishActivity( RegistrationBchOrderInfoActivity.class);
        ActivityControllerManager.getManager().finishActivity( RegistrationQiLuOrderInfoActivity.class);
        // Only hospital id 1 gets the Bch order screen; any other id, such as 0 or 2, goes to the
        // QiLu screen. Both earlier screens are finished before this branch, so whichever opens,
        // the other kind does not stay on the back stack.
        if (1 == hosId) {
            Intent intent = new Intent(context, RegistrationBchOrderInfoActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("hosp_id", hosId);
            intent.putExtra("RegistrationFrom", registrationFrom);
            context.startActivity(intent);
        } else {
            // Same three extras as the other branch, so only the target class depends on hosId.
            Intent intent = new Intent(context,  RegistrationQiLuOrderInfoActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("hosp_id", hosId);
            intent.putExtra("RegistrationFrom", registrationFrom);
            context.startActivity(intent);
        }
    }

    /**
     * 挂号-更多医院信息
     */
    public static void openHospitalMoreNews(Activity context, int hospitalId) {
        Intent intent = new Intent(context, HospitalMoreNewsActivity.class);
        intent.putExtra("HospitalId", hospitalId);
        context.startActivity(intent);
    }

    /**
     * 查看报告首页
     */
    public static void openReportHome(Activity context, int hosId) {
        // The report home is the card-choice screen, and the hospital id goes under "hosp_id"
        // rather than "HospitalId".
        Intent intent = new Intent(context, ReportChooseCardActivity.class);
        intent.putExtra("hosp_id", hosId);
        context.startActivity(intent);
    }

    /**
     * 图片查看
     *
     * @param imageUrl 查看的图片资源
     */
    public static void openPhotoViewActivity(Activity context, String imageUrl) {
        // A null or empty URL opens nothing, so the viewer is never started with a blank image.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Wraps the one URL in a one-element list so that the viewer always reads a list under
            // "imageList", the same key the list overloads use.
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(imageUrl);
            Intent intent = new Intent(context, PhotoViewActivity.class);
            intent.putStringArrayListExtra("imageList", imgList);
            context.startActivity(intent);
        }
    }

    /**
     * 图片查看
     *
     * @param imageList 查看的图片集合
     */
    public static void openPhotoViewActivity(Activity context, ArrayList<String> imageList) {
        // Passes the caller's list as given, with no empty check, unlike the single-URL overload.
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        context.startActivity(intent);
    }

    /**
     * 图片查看
     *
     * @param imageList 查看的图片集合
     * @param position  选择图片位置
     * @param editType  界面类型
     */
    public static void openPhotoViewActivity(Activity context, ArrayList<String> imageList, int position, int editType) {
        // Adds the starting index and a screen mode under "act_type"; position is expected to
        // index into imageList, for example 2 to open on the third image.
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("act_type", editType);
        intent.putStringArrayListExtra("imageList", imageList);
        context.startActivity(intent);
    }

    /**
     * 支付选择
     *
     * @param orderId   支付订单
     * @param orderType 订单类型
     * @param hospId    医院编号
     */
    public static void openSelectPay(Activity context, String orderId, int orderType, int hospId) {
        // The order id, order type and hospital id go under the same "order_id" and "hosp_id" keys
        // the order detail helpers use.
        Intent intent = new Intent(context, SelectPayActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", orderType);
        intent.putExtra("hosp_id", hospId);
        context.startActivity(intent);
    }

    /**
     * 图文问诊、电话咨询、视频会诊的列表
     *
     * @param act_title 标题
     * @param act_id    类型编号
     */
    public static void openDiseaseDoctorList(Activity context, String act_title, int act_id) {
        // One list screen serves several consultation kinds; "act_id" picks the kind and
        // "act_title" supplies the header text.
        Intent intent = new Intent(context, InqDiseaseDoctorListActivity.class);
        intent.putExtra("act_title", act_title);
        intent.putExtra("act_id", act_id);
        context.startActivity(intent);
    }

    /**
     * 订单详情
     */
    public static void openOrderDetail(Context context, String order_id) {
        Intent intent = new Intent(context, InqOrderInfoActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }


    /**
     * 订单详情
     */
    public static void openOrderDetail(Context context, String order_id, int actType) {
        // The overload with actType adds "act_type"; the shorter overload leaves it unset, so the
        // target gets whatever default it reads for a missing key.
        Intent intent = new Intent(context, InqOrderInfoActivity.class);
        intent.putExtra("act_type", actType);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * 搜索医院疾病医生药品
     *
     * @param act_type 搜索类型
     * @param hosp_id
     */
    public static void openSearchExcessive(Activity context, int act_type, int hosp_id) {

        // "act_type" picks what is searched, scoped to the hospital in "hosp_id".
        Intent intent = new Intent(context, SearchExcessiveActivity.class);
        intent.putExtra("act_type", act_type);
        intent.putExtra("hosp_id", hosp_id);
        context.startActivity(intent);
    }

    /**
     * 搜索医院疾病医生药品
     *
     * @param act_type 搜索类型
     * @param hosp_id
     */
    public static void openSearchExcessive(Activity context, int act_type, int hosp_id, String areaCode, String title) {

        // Adds an area code and a title on top of the basic search extras.
        Intent intent = new Intent(context, SearchExcessiveActivity.class);
        intent.putExtra("act_type", act_type);
        intent.putExtra("hosp_id", hosp_id);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("act_title", title);
        context.startActivity(intent);
    }


    /**
     * Opens login with request code 19, the same code as openLogin below, so the caller's
     * onActivityResult handles both helpers alike.
     */
    public static void OpenLogin(Activity context, boolean isBackWeb) {
        //打开登录界面
        Intent intent = new Intent();
        // A LoginActivity object is created here only so setWebLogin can be called on it when
        // isBackWeb is true; when isBackWeb is false it is used just for getClass().
        LoginActivity loginActivity = new LoginActivity();
        if (isBackWeb) {
            loginActivity.setWebLogin(true);
        }
        // getClass() on the object gives LoginActivity, so the intent targets the same class that
        // openLogin uses.
        intent.setClass(context, loginActivity.getClass());
        context.startActivityForResult(intent, 19);

    }

    /**
     * 打开第三方Url跳转activity (用于电子商城)
     *
     * @param context
     * @param webUrl
     */
    public static void OpenUniStoreWebView(Context context, String webUrl) {
        // A null or empty URL is dropped silently; otherwise the store screen's own static starter
        // builds the intent.
        if (!TextUtils.isEmpty(webUrl)) {
            UniWebStoreActivity.startUniWeb(context, webUrl);
        }
    }

    /**
     * 充值
     *
     * @param context
     */
    public static void openRechargeCard(Activity context) {
        Intent intent = new Intent(context, RechargeCardActivity.class);
        context.startActivity(intent);
    }


    /**
     * 充值记录
     *
     * @param context
     */
    public static void openRechargeHistory(Context context) {
        Intent intent = new Intent(context, RechargeHistoryActivity.class);
        context.startActivity(intent);
    }


    /**
     * 消息
     *
     * @param context
     */
    public static void openNotificationInfo(Activity context, String title, String publicTime, String content) {
        // The title, publish time and body are passed as separate strings, so the target shows
        // them without loading anything by id.
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("NotificationTitle", title);
        intent.putExtra("NotificationPublicTime", publicTime);
        intent.putExtra("NotificationContent", content);
        context.startActivity(intent);
    }


    // 打开健康档案首页
    public static void openHealthRecord(Activity context) {
        context.startActivity(new Intent(context, HealthRecordActivity.class));
    }

    /**
     * 健康档案患者信息界面
     */
    public static void openHealthRecordInfo(Activity context, int healthRecordPatId) {
        // The health record create screen doubles as the info screen for an existing patient,
        // picked by "HealthRecordPatId".
        Intent intent = new Intent(context, HealthRecordCreateActivity.class);
        intent.putExtra("HealthRecordPatId", healthRecordPatId);
        context.startActivity(intent);
    }

    /**
     * 健康档案患者病历录入须知界面
     */
    public static void openCaseReport(Activity context, int healthRecordPatId, int healthRecordId) {
        // The keys here are the short "patId" and "recordId", not the "HealthRecordPatId" name
        // used by openHealthRecordInfo.
        Intent intent = new Intent(context, CaseReportActivity.class);
        intent.putExtra("patId", healthRecordPatId);
        intent.putExtra("recordId", healthRecordId);
        context.startActivity(intent);
    }

    /**
     * 健康档案患者健康信息界面
     */
    public static void openHealthInfo(Activity context, int healthRecordId) {
        // The record id travels as "act_id", and request code 1000 returns the edited health info
        // to the caller's onActivityResult.
        Intent intent = new Intent(context, InquiryHealthInfoActivity.class);
        intent.putExtra("act_id", healthRecordId);
        context.startActivityForResult(intent, 1000);
    }

    /**
     * 打开登录界面
     *
     * @param activity
     */
    public static void openLogin(Activity activity) {
        // Plain login with request code 19, sharing its result handling with OpenLogin.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 19);
    }

    /**
     * 打开编辑用户个人信息界面
     */
    public static void openEditAccount(Activity activity, MeUserInfo userInfo) {
        // The user info object goes under "LoginUserInfo"; MeUserInfo must be Parcelable or
        // Serializable for this putExtra to compile.
        Intent intent = new Intent(activity, EditAccountMessageActivity.class);
        intent.putExtra("LoginUserInfo", userInfo);
        activity.startActivity(intent);
    }

    /**
     * 用户修改昵称界面
     */
    public static void openEditAccountName(Activity activity, MeUserInfo userInfo) {
        // Uses key "userInfo", not "LoginUserInfo", and request code 21 so the caller can refresh
        // the nickname from the result.
        Intent intent = new Intent(activity, EditAccountNameActivity.class);
        intent.putExtra("userInfo", userInfo);
        activity.startActivityForResult(intent, 21);
    }

    /**
     * 用户服务类别问题列表
     */
    public static void openCustomerService(Activity activity) {
        Intent intent = new Intent(activity, CustomerServiceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 用户服务类别问题列表
     */
    public static void openIssueList(Activity activity, int clientServiceId) {
        // "clientServiceId" picks the service category whose questions are listed.
        Intent intent = new Intent(activity, IssueListActivity.class);
        intent.putExtra("clientServiceId", clientServiceId);
        activity.startActivity(intent);
    }

    /**
     * 用户某类别问题信息
     */
    public static void openIssueInfo(Activity activity, int issuesId) {
        // "issuesId" picks one question within a category.
        Intent intent = new Intent(activity, IssueItemInfoActivity.class);
        intent.putExtra("issuesId", issuesId);
        activity.startActivity(intent);
    }

    /**
     * 打开客户聊天列表
     */
    public static void openCustomerChat(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerChatActivity.class));
    }

    /**
     * 打开 更换绑定就诊卡
     */
    public static void openMedCardChangeNum(
            Activity activity, int changeNumType, boolean changeNum) {
        // Extras are gathered in a Bundle and added with putExtras, so the target reads "cardId"
        // and "changeNum" as top-level intent extras.
        Intent intent = new Intent(activity, MedcardChangeNoActivity.class);
        Bundle b = new Bundle();
        // putSerializable autoboxes the int into an Integer, so "cardId" is stored as a
        // Serializable value, not as a plain int.
        b.putSerializable("cardId", changeNumType);
        b.putBoolean("changeNum", changeNum);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * 打开 更换绑定就诊卡
     */
    public static void openMedCardChangeNumWithResult(Activity activity, int changeNumType) {
        // The variant that returns a result to its caller.
        Intent intent = new Intent(activity, MedcardChangeNoActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("cardId", changeNumType);
        // "changeNum" is always false here, while the non-result variant takes it from the caller.
        b.putBoolean("changeNum", false);
        intent.putExtras(b);
        // Request code 22 lets the caller pick out the updated card in onActivityResult.
        activity.startActivityForResult(intent, 22);
    }

    /**
     * 问诊列表
     *
     * @param act_title 标题
     * @param act_id    类型编号
     */
    public static void openInqDeptDoctorList(
            Context context, String act_title, int act_id, int act_type) {
        // The caller's "act_type" is passed on, so one dept doctor list can run in several modes;
        // act_id picks the dept and act_title supplies the header.
        Intent intent = new Intent(context, InqDeptDoctorListActivity.class);
        intent.putExtra("act_title", act_title);
        intent.putExtra("act_id", act_id);
        intent.putExtra("act_type", act_type);
        context.startActivity(intent);
    }
    public static void openTotalDeptDoctorList(
            Context context, String act_title, int act_id) {
        // Like openInqDeptDoctorList but without "act_type", and it targets the total dept list
        // screen.
        Intent intent = new Intent(context, TotalDeptDoctorListActivity.class);
        intent.putExtra("act_title", act_title);
        intent.putExtra("act_id", act_id);
        context.startActivity(intent);
    }

    /**
     * 挂号科室简介
     *
     * @param act_id    科室编号
     * @param act_title 科室标题
     * @param hosp_id
     */
    public static void OpenRegDeptInfo(
            Context context, int act_id, int hosp_id, String act_title, String introduce) {
        // Note the capital O: this is a different method from openRegDeptInfo, which passes a JSON
        // string to DeptInfoActivity. This one passes ids, a title and an intro text to
        // RegDeptInfoActivity.
        Intent intent = new Intent(context, RegDeptInfoActivity.class);
        intent.putExtra("act_id", act_id);
        intent.putExtra("act_title", act_title);
        intent.putExtra("hosp_id", hosp_id);
        intent.putExtra("introduce", introduce);
        context.startActivity(intent);
    }

    public static void openFuTangHome(Activity context) {
        // Opens the same MainActivity as openHome, but with a custom transition.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that start: 0 gives the
        // new screen no enter animation, and slide_bottom_out animates the current screen out.
        context.overridePendingTransition(0, R.anim.slide_bottom_out);
    }



    /**
     * 打开挂号协议
     * @param activity
     * @param agreement  协议类型
     */
    public static void openRegAgreementWebViewActivity(Activity activity, int agreement) {
        // The agreement type goes under "act_type", so one web screen can show several agreements.
        Intent intent = new Intent(activity, RegAgreementWebViewActivity.class);
        intent.putExtra("act_type", agreement);
        activity.startActivity(intent);
    }

    /**
     * 打开专科门诊首页
     * @param activity
     */
    public static void openSpecialClinicHome(Activity activity) {
        activity.startActivity(new Intent(activity, SpecialClinicActivity.class));

    }

    public static void OpenShoePadWebView(Context context, String webUrl) {
        // Same empty-URL guard as OpenUniStoreWebView before handing the URL to the target's
        // static starter.
        if (!TextUtils.isEmpty(webUrl)) {
            SmellyShoePadWebActivity.startSmellyShoePadWeb(context, webUrl);
        }
    }

    public static void OpenInqSeekDoctorBottom(Activity activity) {
        Intent intent = new Intent(activity, InqSeekDoctorActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity, so the seek screen enters with slide_bottom_in and the
        // current screen uses bottom_silent as its exit animation.
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);
    }

    /**
     * Same target as OpenInqSeekDoctorBottom but with a Context and the default transition.
     */
    public static void OpenInqSeekDoctor(Context context) {
        Intent intent = new Intent(context, InqSeekDoctorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Package name checked by isAppInstalled and used to get the launch intent in launchFutApp.
     */
    private static final String FUTANG_PACKAGE_NAME  = "com.eldaza.futang.client";
    public static void launchFutApp(Context context) {
        // The install check picks the dialog: installed gives a dialog offering to open the app,
        // and not installed gives one offering the download page.
        boolean installFt = isAppInstalled(context, FUTANG_PACKAGE_NAME);
        if (installFt) {
            // The lambda passed to the dialog runs only when that dialog button fires; until then
            // nothing is launched.
            ClientDialogUtils.showOkAndCancelDialog(context, "取消", "打开福棠儿医", "此为福棠儿医医生二维码，请使用【福棠儿医】扫描该二维码，向医生咨询病情、用药等问题",
                    dialog -> {
                        // getLaunchIntentForPackage returns the installed app's launcher entry;
                        // the install check above is what lets this branch expect the package to
                        // be there.
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(FUTANG_PACKAGE_NAME);
                        context.startActivity(launchIntent);
                    });
        } else {
            // When the package is missing, the dialog's action sends the download link to
            // goToBrowser, which ignores the failure when no app can view it.
            ClientDialogUtils.showOkAndCancelDialog(context, "取消", "下载福棠儿医", "此为福棠儿医医生二维码，请下载并使用【福棠儿医】扫描该二维码，向医生咨询病情、用药等问题",
                    dialog -> goToBrowser(context, "https://app.example/download"));
        }
    }

    /**
     * 跳转到各大应用市场
     * @param context
     * @param packageName
     */
    public static void goToMarket(Context context, String packageName) {
        // The market scheme lets any installed app store that handles it open the details page for
        // packageName.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws when no app handles the Intent; the catch swallows any exception,
        // so the call returns quietly and the caller is never told it failed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 没有可处理的应用时忽略
        }
    }

    public static void goToBrowser(Context context, String url) {
        // An ACTION_VIEW with the parsed URL lets the system pick a browser or another viewer for
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // Same silent catch as goToMarket: if nothing can open the URL, nothing happens and
            // nothing is returned.
            context.startActivity(intent);
        } catch (Exception e) {
            // 没有可处理的应用时忽略
        }
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for the basic package info only; the call throws NameNotFoundException
            // when the package is not found.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // packageInfo stays null when the lookup threw, so a missing package gives false and a
        // found one gives true.
        return (packageInfo != null);
    }

    public static void OpenReportApply(Context context, int medCardId, int doctorId) {
        // The report apply screen gets the med card and the doctor as separate ids.
        Intent intent = new Intent(context, ReportApplyActivity.class);
        intent.putExtra("medCardId", medCardId);
        intent.putExtra("doctorId", doctorId);
        context.startActivity(intent);
    }

    public static void OpenReportChat(Context context, String orderId) {
        // Only the order id is passed; the chat screen loads the rest itself.
        Intent intent = new Intent(context, ReportChatActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void openSharePanel(Context context, ShareInfoBean bean, UMShareListener umShareListener) {
        // Builds a Umeng web share from the bean's URL and title.
        UMWeb web = new UMWeb(bean.getShareUrl());
        web.setTitle(bean.getTitle());
        // With no thumbnail URL the app launcher icon is used, so every share carries an image.
        if (TextUtils.isEmpty(bean.getThumbImageUrl())) {
            web.setThumb(new UMImage(context, R.mipmap.ic_launcher));
        } else {
            web.setThumb(new UMImage(context, bean.getThumbImageUrl()));
        }
        // A null or empty description is replaced by three spaces, so setDescription always gets a
        // non-empty string.
        web.setDescription(TextUtils.isEmpty(bean.getDescription()) ? "   " : bean.getDescription());
        // The cast requires context to be an Activity at run time, or this line throws
        // ClassCastException. The panel lists only the WEIXIN target and reports the outcome to
        // umShareListener.
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).open();
    }

    /**
     * 打开注册验证界面
     *
     * @param context        activity
     * @param formForgetPwd  true:忘记密码 false:注册
     * @param registrationId phone
     */
    public static void openSignUpToken(
            ClientBaseActivity context, boolean formForgetPwd, String registrationId) {
        // The verification screen gets the flow flag and the phone number under "Phone".
        Intent intent = new Intent(context, SafetyVerificationActivity.class);
        intent.putExtra("formForgetPwd", formForgetPwd);
        intent.putExtra("Phone", registrationId);
        // Request code 10010 returns the verification result to the calling screen.
        context.startActivityForResult(intent, 10010);
    }

    /**
     * 跳转到住院登记列表界面
     * @param context
     */
    public static void openHospitalizationRegistrationList(Context context){
        Intent intent = new Intent(context, HospitalizationRegistrationListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 住院登记信息
     * @param context
     */
    public static void openHospitalizationRegistrationInfo(Context context,
                                                           String cardNo,
                                                           HospRegisterPatInfoBean hospRegisterPatInfoBean) {
        // The info and edit screens below take the same two extras, cardNo and the patient bean.
        Intent intent = new Intent(context, HospitalizationRegistrationInfoActivity.class);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("hospRegisterPatInfoBean",hospRegisterPatInfoBean);
        context.startActivity(intent);
    }

    /**
     * 编辑住院登记信息
     * @param context
     */
    public static void openHospitalizationRegistrationEdit(Context context,
                                                           String cardNo,
                                                           HospRegisterPatInfoBean hospRegisterPatInfoBean) {
        // Mirrors openHospitalizationRegistrationInfo with the same keys, but targets the edit
        // screen.
        Intent intent = new Intent(context, HospitalizationRegistrationEditActivity.class);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("hospRegisterPatInfoBean",hospRegisterPatInfoBean);
        context.startActivity(intent);
    }


    /**
     * 跳转PACS号源列表
     *
     * @param context
     */
    public static void openPacsSourceListActivity(Context context,
                                                  String sourceTypeStr,
                                                  String sourceLimitedStr,
                                                  int medCardId,
                                                  String patName) {
        // The source type and limit arrive as strings, next to the card id and patient name.
        Intent intent = new Intent(context, PacsSourceListActivity.class);
        intent.putExtra("sourceTypeStr",sourceTypeStr);
        intent.putExtra("sourceLimitedStr",sourceLimitedStr);
        intent.putExtra("medCardId",medCardId);
        intent.putExtra("patName",patName);
        context.startActivity(intent);
    }

    /**
     * Pacs确认就诊人,提交挂号
     *
     * @param context
     */
    public static void openPacsSourceConfirmActivity(Context context, PacsOrderSubmit pacsOrderSubmit) {
        // The PACS order object is put as one extra and must be Parcelable or Serializable.
        Intent intent = new Intent(context, PacsSourceConfirmActivity.class);
        intent.putExtra("pacsOrderSubmit",pacsOrderSubmit);
        context.startActivity(intent);
    }

    /**
     * Pacs挂号订单详情
     *
     * @param context
     */
    public static void openPacsSourceOrderInfoActivity(Context context,String orderId) {
        // This key is "orderId", unlike the "order_id" used by the registration and payment
        // helpers.
        Intent intent = new Intent(context, PacsSourceOrderInfoActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    /**
     * Pacs挂号订单列表
     *
     * @param context
     */
    public static void openPacsSourceOrderListActivity(Context context) {
        Intent intent = new Intent(context, PacsSourceOrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 检查报告列表
     *
     * @param activity
     */
    public static void openReportList(Activity activity,RegMedCard regMedCard) {
        // The chosen card object goes under "ChooseMedCard"; RegMedCard must be Parcelable or
        // Serializable.
        Intent intent = new Intent(activity, ReportListActivity.class);
        intent.putExtra("ChooseMedCard", regMedCard);
        activity.startActivity(intent);
    }

    /**
     * 检查报告信息
     *
     * @param activity
     */
    public static void openReportInfo(Activity activity, TestReportBean chooseReportInfo) {
        // The same "ChooseReportInfo" key and bean type as openTestReportDownloadActivity, so both
        // screens can read one TestReportBean.
        Intent intent = new Intent(activity, TestReportInfoActivity.class);
        intent.putExtra("ChooseReportInfo", chooseReportInfo);
        activity.startActivity(intent);
    }

    /**
     * 影像报告信息
     *
     * @param activity
     */
    public static void openInspectReportInfo(Context activity, String reportId) {
        // Takes a Context despite the parameter name and passes only the report id.
        Intent intent = new Intent(activity, InspectReportInfoActivity.class);
        intent.putExtra("reportId", reportId);
        activity.startActivity(intent);
    }

    /**
     * 影像报告下载
     *
     * @param activity
     */
    public static void openInspectReportDownloadActivity(Context activity, String reportId) {
        // The imaging download screen gets the same "reportId" key as the imaging info screen.
        Intent intent = new Intent(activity, InspectReportDownloadActivity.class);
        intent.putExtra("reportId", reportId);
        activity.startActivity(intent);
    }

    /**
     * 检验报告下载
     *
     * @param activity
     * @param chooseReportInfo
     */
    public static void openTestReportDownloadActivity(Context activity, TestReportBean chooseReportInfo) {
        // Gets the whole report bean rather than an id, so the download screen does not need to
        // look it up.
        Intent intent = new Intent(activity, TestReportDownloadActivity.class);
        intent.putExtra("ChooseReportInfo", chooseReportInfo);
        activity.startActivity(intent);
    }

    /**
     * 打开病理报告信息
     */
    public static void openPathologyReportInfoActivity(Context context, String reportId) {
        // Pathology reports also use the "reportId" key.
        Intent intent = new Intent(context, PathologyReportInfoActivity.class);
        intent.putExtra("reportId", reportId);
        context.startActivity(intent);
    }

    public static void openMultiChannelCustomerServiceWebPage(Context context) {
        // Without a stored user there is no user id for the URL, so the method returns and opens
        // nothing.
        if (CommonSharePreference.getUserInfo() == null) {
            return;
        }
        // String.format puts the stored user's id into the %s query parameter; getUserInfo is read
        // a second time here after the null check above.
        String url = String.format("http://203.0.113.53:8080/hospitalweb/#/?fromuser=%s&appid=YOUR_APP_ID&showTitle=1", CommonSharePreference.getUserInfo().getUserid());
        // Opens the built URL in the general web screen through this class's own helper.
        ActivityJumpUtils.openUniWebViewActivity(context, url);
    }
}
