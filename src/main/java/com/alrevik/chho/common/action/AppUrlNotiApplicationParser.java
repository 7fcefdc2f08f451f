/*
 * Turns an app link string from a notification or a scan into a screen launch. doAction calls
 * parse, which yields a ParseModel holding an AppAction plus either a web address, or a target
 * page with a base parameter and a map of query extras. doAction then picks an Activity class,
 * fills its extras and starts it. When isAppForeground finds another package's task on top,
 * MainActivity is launched together with the target so that it sits underneath. Outcomes go to the
 * optional OnActionCallBack.
 */
package com.alrevik.chho.common.action;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.InqSeekDoctorHomePageActivity;
import com.alrevik.chho.ui.inq.order.InqOrderInfoActivity;
import com.alrevik.chho.ui.inq.seek.InqOnlineInquiryActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.ui.patientreport.ChangePriceActivity;
import com.alrevik.chho.ui.patientreport.ReportChatActivity;
import com.alrevik.chho.ui.patientreport.ReportInvitationActivity;
import com.alrevik.chho.ui.recharge.RechargeOrderActivity;
import com.alrevik.chho.ui.registration.HospitalHomeActivity;
import com.alrevik.chho.ui.registration.RegistrationBchOrderInfoActivity;
import com.alrevik.chho.ui.registration.RegistrationHomeActivity;
import com.alrevik.chho.ui.registration.RegistrationQiLuOrderInfoActivity;
import com.alrevik.chho.ui.registration.report.InspectReportInfoActivity;
import com.alrevik.chho.ui.registration.report.PathologyReportInfoActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.ui.setting.CustomerChatActivity;
import com.alrevik.chho.ui.web.UniWebActivity;
import com.alrevik.chho.ui.web.UniWebStoreActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

import java.util.HashMap;
import java.util.List;

public class AppUrlNotiApplicationParser {

    /**
     * Shortcut for a non-scan link with no callback, so failures are only printed.
     */
    public static void doAction(final Context context, String urlNoti) {
        doAction(context, urlNoti, false, null);
    }

    /**
     * Same as the four-argument form without a callback.
     */
    public static void doAction(Context context, String urlNoti, boolean isScan) {
        doAction(context, urlNoti, isScan, null);
    }

    /**
     * Returns without calling the callback on a null context or an empty link. After that, a
     * rejected link, an empty web address or target page, an unknown page, or an exception
     * reaching the outer catch is reported through callBack.onError when a callback is given.
     */
    public static void doAction(Context context, String urlNoti, boolean isScan, OnActionCallBack callBack) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(urlNoti)) {
            return;
        }
        try {
            // parse returns null both for links ParseModel rejects and for scan-mode links that
            // are not app pages, so both come out as the same illegal-url error.
            final ParseModel parseModel = parse(urlNoti, isScan);
            if (parseModel == null) {
                if (callBack != null) {
                    callBack.onError(null, "url 不合法:" + urlNoti);
                }
                return;
            }
            AppAction appAction = parseModel.appAction;

            if (appAction == null) {
                if (callBack != null) {
                    callBack.onError(parseModel, "action 为空");
                }
                return;
            }

            // Slot 0 is the home screen and slot 1 the target. The pair is started together only
            // when the app is in the background, so MainActivity ends up beneath the target in the
            // new back stack.
            Intent launchIntent[] = new Intent[2];

            launchIntent[0] = new Intent(context, MainActivity.class);
            // NEW_TASK lets the launch work from a context that is not an Activity. CLEAR_TOP
            // brings an existing instance forward by finishing the screens above it.
            launchIntent[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Intent targetIntent = new Intent();
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The three web actions need only the address, and the target page and extras are
            // ignored for them. This path never calls onSuccess, only onError for an empty
            // address.
            if (appAction == AppAction.UNI_WEB || appAction == AppAction.STORE_WEB || appAction == AppAction.BROWSER) {//app webView
                if (TextUtils.isEmpty(parseModel.mWebUrl)) {
                    if (callBack != null) {
                        callBack.onError(parseModel, "webUrl 为空");
                    }
                    return;
                }
                if (appAction == AppAction.UNI_WEB) {
                    targetIntent.setClass(context, UniWebActivity.class);
                    targetIntent.putExtra("web_url", parseModel.mWebUrl);
                } else if (appAction == AppAction.STORE_WEB) {
                    targetIntent.setClass(context, UniWebStoreActivity.class);
                    targetIntent.putExtra("UniWebStoreActivityUrl", parseModel.mWebUrl);
                } else {
                    // BROWSER hands the address to whichever app handles ACTION_VIEW for it. If
                    // none can, startActivity throws and the outer catch reports it.
                    targetIntent.setAction(Intent.ACTION_VIEW);
                    targetIntent.setData(Uri.parse(parseModel.mWebUrl));
                }
                launchIntent[1] = targetIntent;

                // In the foreground only the target is started on the current task. In the
                // background MainActivity and the target are started as one stack.
                if (isAppForeground(context, context.getPackageName())) {
                    context.startActivity(launchIntent[1]);
                } else {
                    context.startActivities(launchIntent);
                }
                return;
            }


            // From here the action is PAGE, so the target page decides the screen. Each case
            // either breaks to the shared launch at the end or returns on its own.
            String targetPage = parseModel.mTargetPage;
            if (TextUtils.isEmpty(targetPage)) {
                if (callBack != null) {
                    callBack.onError(parseModel, "targetPage 为空");
                }
                return;
            }
            switch (targetPage) {
                case ActionPage.LOGIN:
                    targetIntent.setClass(context, LoginActivity.class);
                    break;
                case ActionPage.DOCTOR_HOME:
                    try {
                        int doctorId = 0;
                        int respGrpId = 0;
                        // A base parameter of the form doctor-group, e.g. "12-34", gives act_id 12
                        // and act_team_id 34, and Integer.decode also accepts hex such as "0x1F" =
                        // 31. A plain "12" gives act_id 12 and act_team_id 0. "12-" splits to one
                        // piece and fails on params[1], and a null base parameter fails on
                        // contains; both reach the outer catch.
                        if (parseModel.mPageBaseParam.contains("-")) {
                            String[] params = parseModel.mPageBaseParam.split("-");
                            doctorId = Integer.decode(params[0]);
                            respGrpId = Integer.decode(params[1]);
                        } else {
                            doctorId = Integer.parseInt(parseModel.mPageBaseParam);
                        }
                        targetIntent.setClass(context, InqSeekDoctorHomePageActivity.class);
                        targetIntent.putExtra("act_id", doctorId);
                        targetIntent.putExtra("act_team_id", respGrpId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    break;
                case ActionPage.REG_HOME:
                    targetIntent.setClass(context, RegistrationHomeActivity.class);
                    break;
                case ActionPage.INQ_HOME:
                    targetIntent.setClass(context, InqOnlineInquiryActivity.class);
                    break;
                case ActionPage.HOME:
                case ActionPage.MSG_CENTER:
                    targetIntent.setClass(context, MainActivity.class);
                    break;
                case ActionPage.HOSPITAL_HOME:
                    targetIntent.setClass(context, HospitalHomeActivity.class);
                    // The hospital id is optional: without a base parameter the extra is left out.
                    // A non-numeric value throws to the outer catch.
                    if (!TextUtils.isEmpty(parseModel.mPageBaseParam)) {
                        targetIntent.putExtra("HospitalId", Integer.parseInt(parseModel.mPageBaseParam));
                    }
                    break;
                case ActionPage.DOCTOR_REG_HOME:
                    try {
                        targetIntent.setClass(context, RegSourceDoctorActivity.class);
                        targetIntent.putExtra("DoctorId", Integer.parseInt(parseModel.mPageBaseParam));
                        // Both query extras are required. With no query string the map is null,
                        // and a missing key gives parseInt(null). Either way the exception goes to
                        // the outer catch and nothing is launched.
                        targetIntent.putExtra("DeptId", Integer.parseInt(parseModel.mPageExtraParams.get("deptId")));
                        targetIntent.putExtra("HospitalId", Integer.parseInt(parseModel.mPageExtraParams.get("hospitalId")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                    break;
                case ActionPage.INQ_ORDER:
                case ActionPage.INQ_SURVEY:
                    targetIntent.setClass(context, InqOrderInfoActivity.class);
                    targetIntent.putExtra("order_id", parseModel.mPageBaseParam);
                    break;
                case ActionPage.PACS_REPORT:
                    try {
                        targetIntent.setClass(context, InspectReportInfoActivity.class);
                        targetIntent.putExtra("reportId", parseModel.mPageBaseParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ActionPage.PATHOLOGY_REPORT:
                    try {
                        targetIntent.setClass(context, PathologyReportInfoActivity.class);
                        targetIntent.putExtra("reportId", parseModel.mPageBaseParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ActionPage.REG_ORDER:
                    int hospId = 1;
                    // hosp_id defaults to 1 when the link has no query string or no "hospid"
                    // value. For example, "?hospid=3" gives 3 and therefore the other order
                    // screen.
                    if (parseModel.mPageExtraParams != null && !TextUtils.isEmpty(parseModel.mPageExtraParams.get("hospid"))) {
                        hospId = Integer.parseInt(parseModel.mPageExtraParams.get("hospid"));
                    }
                    // Hospital 1 has its own order screen, as in ActivityJumpUtils.openRegistrationOrderInfo.
                    targetIntent.setClass(context, hospId == 1 ? RegistrationBchOrderInfoActivity.class : RegistrationQiLuOrderInfoActivity.class);
                    targetIntent.putExtra("order_id", parseModel.mPageBaseParam);
                    targetIntent.putExtra("hosp_id", hospId);
                    targetIntent.putExtra("RegistrationFrom", 0);
                    break;
                case ActionPage.RECHARGE_ORDER:
                    try {
                        targetIntent.setClass(context, RechargeOrderActivity.class);
                        targetIntent.putExtra("rechargeOrderId", parseModel.mPageBaseParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ActionPage.CUSTOMER_SERVICE:
                    targetIntent.setClass(context, CustomerChatActivity.class);
                    break;
                case ActionPage.INVITE_PAT_CHECKIN:
                    try {
                        targetIntent.setClass(context, ReportInvitationActivity.class);
                        targetIntent.putExtra("inviteId", Integer.parseInt(parseModel.mPageBaseParam));//邀请id
                        // doctorId and patId must be numeric, while userId is passed on as the raw
                        // string, or null if absent. A missing numeric key makes parseInt(null)
                        // throw to the outer catch.
                        targetIntent.putExtra("doctorId", Integer.parseInt(parseModel.mPageExtraParams.get("doctorId")));//医生id
                        targetIntent.putExtra("patId", Integer.parseInt(parseModel.mPageExtraParams.get("patId")));//患者id
                        targetIntent.putExtra("userId", parseModel.mPageExtraParams.get("userId"));//用户id
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                    break;
                case ActionPage.CHECKIN_STATIC_PAGE:
                    try {
                        targetIntent.setClass(context, ReportChatActivity.class);
                        targetIntent.putExtra("orderId", parseModel.mPageBaseParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ActionPage.SESSION_CONVER_SATION:
                    try {
                        // This case needs an Activity: a context that is not a ClientBaseActivity
                        // fails the cast and is rethrown to the outer catch. The conversation
                        // opens later, from the connection callback, so this case returns early
                        // and skips the shared intent launch.
                        ClientBaseActivity activity = (ClientBaseActivity) context;
                        RongConnectHelper.getInstance().loadRongConnect(activity, new RongConnectHelper.OnConnectRongCallback() {
                            @Override
                            public void onSuccess() {
                                try {
                                if (parseModel != null) {
                                    ConversationType conversationType = ConversationType.GROUP;
                                    // sessionType 0 opens a private chat, and 1 or any other
                                    // number a group chat. A missing or non-numeric value throws,
                                    // the catch below swallows it, and no conversation opens.
                                    if (Integer.parseInt(parseModel.mPageExtraParams.get("sessionType")) == 0) {
                                        conversationType = ConversationType.PRIVATE;
                                    } else if (Integer.parseInt(parseModel.mPageExtraParams.get("sessionType")) == 1) {
                                        conversationType = ConversationType.GROUP;
                                    }
                                    if (TextUtils.isEmpty(parseModel.mPageExtraParams.get("targetId"))) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    // The session id comes from the base parameter and must be
                                    // numeric. The doctorName extra may be absent and is then
                                    // passed as null.
                                    bundle.putInt("KEY_IM_SESSION_ID", Integer.parseInt(parseModel.mPageBaseParam));
                                    RongIM.getInstance().startConversation(context, conversationType, parseModel.mPageExtraParams.get("targetId"), parseModel.mPageExtraParams.get("doctorName"), bundle);
                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(String error) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                    // onSuccess is sent as soon as the connection request is made, before the
                    // callback has opened the conversation, or failed to.
                    if (callBack != null) {
                        callBack.onSuccess(parseModel);
                    }
                    return;
                case ActionPage.SPECIAL_PACKAGE_INFO:
                    try {
                        targetIntent.setClass(context, ChangePriceActivity.class);
                        targetIntent.putExtra("spId", parseModel.mPageBaseParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Page names not handled above, such as mallHome and doctorInqHome, are reported
                // and not launched.
                default:
                    if (callBack != null) {
                        callBack.onError(parseModel, "无效的targetPage");
                    }
                    return;
            }

            // For page actions onSuccess fires after the intent is built but before it is started.
            // A start that then throws leads to an onError from the outer catch after the success
            // call.
            if (callBack != null) {
                callBack.onSuccess(parseModel);
            }

            launchIntent[1] = targetIntent;

            if (isAppForeground(context, context.getPackageName())) {
                context.startActivity(launchIntent[1]);
            } else {
                context.startActivities(launchIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onError(null, "运行时异常");
            }
        }

    }

    /**
     * Returns null for a null, blank or rejected link and on any exception. Outside scan mode,
     * app-page links become PAGE models and every other link becomes a web model. In scan mode
     * only app-page links are accepted and the rest return null.
     */
    private static ParseModel parse(String url, boolean isScan) {
        if (url == null) {
            return null;
        }
        // Trimming first means a link of only spaces counts as empty.
        url = url.trim();
        if (url.isEmpty()) {
            return null;
        }
        System.out.println("原始Url:" + url);
        if (!ParseModel.isLegalParser(url)) {
            return null;
        }
        try {
            // The scan flag is static state on ParseModel, overwritten by every parse call and
            // read back right away to choose the branch.
            ParseModel.setScan(isScan);
            if (!ParseModel.isScan()) {
                if (ParseModel.isAppPage(url)) { //app页面
                    // The text before the first '?' is the path, and only the text between the
                    // first and second '?' is read as extras. Anything after a second '?' is
                    // dropped.
                    String splits[] = url.split("\\?");
                    String urlPrefix = splits[0].replace(ParseModel.PARSE_TAG, "");
                    String urlSufix = "";
                    // After PARSE_TAG is removed the path is split on '/': index 1 is the page
                    // name and index 2 the base parameter. For example, a remainder
                    // "x/doctorHome/12-34" gives page "doctorHome" and base parameter "12-34".
                    // With fewer than two pieces there is no page name, so the link is rejected.
                    String[] pageParams = urlPrefix.split("/");
                    if (pageParams.length < 2) {
                        return null;
                    }
                    ParseModel parseModel = new ParseModel();
                    parseModel.appAction = AppAction.PAGE;
                    parseModel.mTargetPage = pageParams[1];
                    // With no third piece the base parameter stays null. Some page cases check for
                    // that, while others pass it on as null or fail when parsing it.
                    if (pageParams.length > 2) {
                        parseModel.mPageBaseParam = pageParams[2];
                    }
                    if (splits.length > 1) {//有额外的参数
                        urlSufix = splits[1];
                        String[] extParams = urlSufix.split("&");
                        parseModel.mPageExtraParams = new HashMap<>();
                        for (String extParam : extParams) {
                            // Each pair is split at its first '=', so "a=b=c" maps a to "b=c", and
                            // "flag" with no '=' maps flag to an empty string. A repeated key
                            // keeps its last value. Values are stored as written, without URL
                            // decoding.
                            String params[] = extParam.split("=", 2);
                            parseModel.mPageExtraParams.put(params[0], params.length > 1 ? params[1] : "");
                        }
                    }

                    return parseModel;
                } else {// 网页链接
                    ParseModel parseModel = new ParseModel();
                    // A leading '*' selects the store web view and '#' the system browser, and
                    // that one character is stripped. For example, '#' followed by an address
                    // gives BROWSER with the address alone. Any other link opens as-is in the
                    // general web view.
                    if (url.startsWith("*")) {//app store webView
                        System.out.println("打开 APP 商城 webView");
                        parseModel.appAction = AppAction.STORE_WEB;
                        parseModel.mWebUrl = url.substring(1);
                    } else if (url.startsWith("#")) {//系统浏览器
                        System.out.println("打开 系统浏览器");
                        parseModel.appAction = AppAction.BROWSER;
                        parseModel.mWebUrl = url.substring(1);
                    } else { //APP webView
                        System.out.println("打开 APP 通用webView");
                        parseModel.appAction = AppAction.UNI_WEB;
                        parseModel.mWebUrl = url;
                    }

                    return parseModel;
                }

            } else {//扫一扫....
                // Scan mode strips PARSE_TAG_SCAN instead of PARSE_TAG but splits the path and
                // extras the same way as above.
                if (ParseModel.isAppPage(url)) { //app页面
                    String splits[] = url.split("\\?");
                    String urlPrefix = splits[0].replace(ParseModel.PARSE_TAG_SCAN, "");
                    String urlSufix = "";
                    String[] pageParams = urlPrefix.split("/");
                    if (pageParams.length < 2) {
                        return null;
                    }
                    ParseModel parseModel = new ParseModel();
                    parseModel.appAction = AppAction.PAGE;
                    parseModel.mTargetPage = pageParams[1];
                    if (pageParams.length > 2) {
                        parseModel.mPageBaseParam = pageParams[2];
                    }
                    if (splits.length > 1) {//有额外的参数
                        urlSufix = splits[1];
                        String[] extParams = urlSufix.split("&");
                        parseModel.mPageExtraParams = new HashMap<>();
                        for (String extParam : extParams) {
                            String params[] = extParam.split("=", 2);
                            parseModel.mPageExtraParams.put(params[0], params.length > 1 ? params[1] : "");
                        }
                    }
                    return parseModel;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after a caught exception or for a scan-mode link that is not an app page.
        return null;
    }

    /**
     * Checks only the single most recent task. Returns true when that task's top activity belongs
     * to packageName, and false when another package is on top or no task is returned.
     */
    private static boolean isAppForeground(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        // No task of this app: it is not running.
        if (runningTaskInfo == null || runningTaskInfo.isEmpty()) {
            return false;
        }
        ComponentName componentName = runningTaskInfo.get(0).topActivity;
        String currentPackageName = componentName.getPackageName();

        if (TextUtils.isEmpty(currentPackageName) || !currentPackageName.equals(packageName)) {
            return false;
        }

        return true;
    }
}
