/*
 * Turns an app URL string from a push notification or a scanned code into a screen launch. The
 * `doAction` overloads first call `parse`, which splits the trimmed URL into a `ParseModel`:
 * either a web action with a web address or a page action with a target page, a base path
 * parameter and query parameters. `doAction` then builds a two-intent stack with `MainActivity`
 * underneath, or hands off to helper launchers. It reports the outcome through the optional
 * `OnActionCallBack`. The scan flag is stored in static state on `ParseModel` through `setScan`
 * and read back straight away, so `setScan` must run before `isScan` in each parse.
 */
package com.alrevik.chho.common.action;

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
import com.alrevik.chho.ui.patientreport.ReportInvitationActivity;
import com.alrevik.chho.ui.recharge.RechargeOrderActivity;
import com.alrevik.chho.ui.registration.HospitalHomeActivity;
import com.alrevik.chho.ui.registration.RegistrationHomeActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.ui.setting.CustomerChatActivity;
import com.alrevik.chho.ui.web.UniWebActivity;
import com.alrevik.chho.ui.web.UniWebStoreActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

/**
 * AppUrl 通知推送解析器
 */
public class AppUrlNotiPushParser {

    /**
     * AppUrl 统一跳转操作类(扫码类型默认为Non-Scan)
     * @param context Context
     * @param originUrl 原始Url
     */
    public static void doAction(Context context, String originUrl) {
        // Treats the URL as a non-scanned one and gives no callback, so any failure is only
        // logged.
        doAction(context, originUrl, false, null);
    }

    /**
     * AppUrl 统一跳转操作类
     * @param context Context
     * @param originUrl 原始Url
     * @param isScan 来源于：是扫码获取(true)/还是非扫码获取(false)
     */
    public static void doAction(Context context, String originUrl, boolean isScan) {
        // Passes a null callback, so errors here are swallowed apart from stack traces.
        doAction(context, originUrl, isScan, null);
    }

    /**
     * 支持跳转到APP通用WebView, 打开APP商城WebView, APP指定页面
     * AppUrl 统一跳转操作类
     * @param context Context
     * @param originUrl 原始Url
     * @param isFromScan 来源于：是扫码获取(true)/还是非扫码获取(false)
     * @param callBack 函数回调类
     */
    public static void doAction(Context context, String originUrl, boolean isFromScan, OnActionCallBack callBack) {
        // A null context or an empty URL returns quietly, without calling `onError`, because no
        // callback has been checked yet.
        if (context == null || TextUtils.isEmpty(originUrl)) return;
        try {
            // 若 ”isScan“ true -> 扫码类型；false -> 非扫码类型
            ParseModel model = parse(originUrl, isFromScan);
            // `parse` returns null for every rejected input, for example a scanned URL that is not
            // a page URL, or a page URL with fewer than two path tokens. This is why a single
            // "illegal url" error covers all of them.
            if (model == null) {
                if (callBack != null)
                    callBack.onError(null, "url 不合法:" + originUrl);
                return;
            }
            AppAction action = model.getAppAction();
            if (model.getAppAction() == null) {
                if (callBack != null)
                    callBack.onError(model, "action 为空");
                return;
            }

            // Slot 0 always holds `MainActivity` with `NEW_TASK|CLEAR_TOP`. Passing both intents
            // to `startActivities` puts the target screen on top of the main screen, so Back lands
            // on `MainActivity`.
            Intent[] intents = new Intent[2];
            intents[0] = new Intent(context, MainActivity.class);
            intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Intent intent = new Intent();
            //region WebViewAction
            if (action == AppAction.UNI_WEB || action == AppAction.STORE_WEB || action == AppAction.BROWSER) {    // UNI_WEB /STORE_WEB / BROWSER
                // All three web actions need a non-empty address; `parse` has already removed the
                // leading `*` or `#` marker.
                if (TextUtils.isEmpty(model.getWebUrl())) {
                    if (callBack != null)
                        callBack.onError(model, "webUrl 为空");
                    return;
                }

                if (action == AppAction.UNI_WEB) {
                    intent.setClass(context, UniWebActivity.class);
                    intent.putExtra("web_url", model.getWebUrl());
                } else if (action == AppAction.STORE_WEB) {
                    intent.setClass(context, UniWebStoreActivity.class);
                    intent.putExtra("UniWebStoreActivityUrl", model.getWebUrl());
                } else {
                    // For the browser action the intent carries only an action and data, so the
                    // system picks the handling app.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(model.getWebUrl()));
                }
                intents[1] = intent;
                context.startActivities(intents);
                return;
            }
            //endregion

            //region PageAction
            String targetPage = model.getTargetPage();
            if (TextUtils.isEmpty(targetPage)) {
                if (callBack != null)
                    callBack.onError(model, "targetPage 为空");
                return;
            }

            // Each case either fills `intent`, launches through a helper itself, or leaves
            // `intent` empty. The check after the switch tells these apart by whether the intent
            // has a component or an action.
            switch (targetPage) {
                case "home":
                case "msgCenter":
                    // Leaves `intent` empty on purpose; the code after the switch then starts only
                    // `intents[0]`.
                    break;

                case "doctorHome":
                    int ActId = 0;
                    int ActTeamId = 0;
                    try {
                        // A base parameter such as "12-3" gives doctor id 12 and team id 3 through
                        // `Integer.decode`. A plain "12" gives id 12 with team id 0. A null base
                        // parameter or "12-" throws something other than `NumberFormatException`,
                        // which reaches the outer catch and reports a runtime error.
                        if (model.getPageBaseParam().contains("-")) {
                            String[] split = model.getPageBaseParam().split("-"); // 形如 医生ID-团队ID
                            ActId = Integer.decode(split[0]);
                            ActTeamId = Integer.decode(split[1]);
                        } else {
                            ActId = Integer.parseInt(model.getPageBaseParam());
                        }
                        intent.setClass(context, InqSeekDoctorHomePageActivity.class);
                        intent.putExtra("act_id", ActId);
                        intent.putExtra("act_team_id", ActTeamId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        if (callBack != null)
                            callBack.onError(model, "参数不合法");
                        return;
                    }

                    break;

                case "doctorRegHome":
                    try {
                        // If the extras map or a key is missing, `parseInt(null)` throws, or the
                        // map access throws. The broad catch then reports an invalid parameter
                        // instead of a runtime error.
                        intent.setClass(context, RegSourceDoctorActivity.class);
                        int DoctorId = Integer.parseInt(model.getPageBaseParam());
                        intent.putExtra("DoctorId", DoctorId);
                        int DeptId = Integer.parseInt(model.getPageExtraParams().get("deptId"));
                        intent.putExtra("DeptId", DeptId);
                        int HospitalId = Integer.parseInt(model.getPageExtraParams().get("hospitalId"));
                        intent.putExtra("HospitalId", HospitalId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callBack != null)
                            callBack.onError(model, "参数不合法");
                        return;
                    }


                    break;

                case "regHome":
                    intent.setClass(context, RegistrationHomeActivity.class);
                    break;

                case "hospitalHome":
                    intent.setClass(context, HospitalHomeActivity.class);
                    // The hospital id is optional. A non-numeric value has no local catch, so it
                    // ends in the outer handler with `onError(null, ...)`.
                    if (!TextUtils.isEmpty(model.getPageBaseParam())) {
                        intent.putExtra("HospitalId", Integer.parseInt(model.getPageBaseParam()));
                    }
                    break;

                case "regOrder":
                    // `ActivityJumpUtils` starts the order screen itself. The hospital id defaults
                    // to 1 when `hospid` is absent or empty, and the 0 argument is passed as
                    // given. `intent` stays empty, so nothing more is launched after the switch.
                    if (model.getPageExtraParams() != null && !TextUtils.isEmpty(model.getPageExtraParams().get("hospid"))) {
                        ActivityJumpUtils.openRegistrationOrderInfo(context, model.getPageBaseParam(), 0, Integer.parseInt(model.getPageExtraParams().get("hospid")));
                    } else {
                        ActivityJumpUtils.openRegistrationOrderInfo(context, model.getPageBaseParam(), 0, 1);
                    }
                    break;

                case "inqHome":
                    intent.setClass(context, InqOnlineInquiryActivity.class);
                    break;

                case "inqOrder":
                // Both page names open the same order screen, with the base parameter passed as a
                // string order id.
                case "surveyOrder":
                    intent.setClass(context, InqOrderInfoActivity.class);
                    intent.putExtra("order_id", model.getPageBaseParam());
                    break;

                case "rechargeOrder":
                    try {
                        intent.setClass(context, RechargeOrderActivity.class);
                        intent.putExtra("rechargeOrderId", model.getPageBaseParam());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "login":
                    intent.setClass(context, LoginActivity.class);
                    break;

                case "customerService":
                    intent.setClass(context, CustomerChatActivity.class);
                    break;
                case "invitePatCheckIn":
                    // The invite id, doctor id and patient id must be integers, but `userId` is
                    // passed as the raw string. It may be null if the key is absent, which does
                    // not throw.
                    try {
                        intent.setClass(context, ReportInvitationActivity.class);
                        int inviteId = Integer.parseInt(model.getPageBaseParam());
                        intent.putExtra("inviteId", inviteId);
                        int doctorId = Integer.parseInt(model.getPageExtraParams().get("doctorId"));
                        intent.putExtra("doctorId", doctorId);
                        int patId = Integer.parseInt(model.getPageExtraParams().get("patId"));
                        intent.putExtra("patId", patId);
                        intent.putExtra("userId", model.getPageExtraParams().get("userId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callBack != null)
                            callBack.onError(model, "参数不合法");
                        return;
                    }
                    break;
                case "checkInStaticPage":
                    try {
                        // Failures inside the helper are only logged, and `onSuccess` is still
                        // reported afterwards. The same holds for the two report pages below.
                        ActivityJumpUtils.OpenReportChat(context, model.getPageBaseParam());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "sessionConversation":
                    try {

                        //创建IM会话
                        RongConnectHelper.getInstance().loadRongConnect(((ClientBaseActivity) context),
                                new RongConnectHelper.OnConnectRongCallback() {

                                    @Override
                                    public void onSuccess() {
                                        if (model != null) {
                                            Conversation.ConversationType type = Conversation.ConversationType.GROUP;
                                            // `sessionType` 0 selects a private chat, and any
                                            // other number keeps the group type. A missing
                                            // `sessionType` throws inside this async callback,
                                            // where this method's try blocks no longer apply.
                                            int i = Integer.parseInt(model.getPageExtraParams().get("sessionType"));
                                            if (i == 0) type = Conversation.ConversationType.PRIVATE; //点对点单独聊天
                                            // Without a `targetId` the conversation is skipped
                                            // silently. The IM session id sent in the bundle comes
                                            // from the path base parameter and must be numeric.
                                            if (TextUtils.isEmpty(model.getPageExtraParams().get("targetId")))
                                                return;

                                            Bundle bundle = new Bundle();
                                            bundle.putInt("KEY_IM_SESSION_ID", Integer.parseInt(model.getPageBaseParam()));
                                            RongIM.getInstance().startConversation(context, type, model.getPageExtraParams().get("targetId"), model.getPageExtraParams().get("doctorName"), bundle);
                                        }

                                    }

                                    // Connection failures are ignored; the caller already got
                                    // `onSuccess`.
                                    @Override
                                    public void onError(String errorInfo) {
                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "pacsReport":
                    try {
                        ActivityJumpUtils.openInspectReportInfo(context, model.getPageBaseParam());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "pathologyReport":
                    try {
                        ActivityJumpUtils.openPathologyReportInfoActivity(context, model.getPageBaseParam());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "specialPackageInfo":
                    try {
                        intent.setClass(context, ChangePriceActivity.class);
                        intent.putExtra("spId", model.getPageBaseParam());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // An unknown page name fails before any launch, so the callback gets `onError`
                    // and not `onSuccess`.
                    if (callBack != null)
                        callBack.onError(model, "无效的targetPage");
                    return;

            }
            // Success is reported once the switch has finished, even for pages whose helper or
            // async launch may still fail on its own.
            if (callBack != null)
                callBack.onSuccess(model);

            // An intent with neither a component nor an action means the case launched by itself
            // or is home/msgCenter. Only the latter two start `MainActivity` alone.
            if (intent.getComponent() == null && intent.getAction() == null) {
                if ("home".equals(targetPage) || "msgCenter".equals(targetPage))
                    context.startActivity(intents[0]);
                return;
            }

            intents[1] = intent;
            // Unlike the web branch, page intents get `NEW_TASK|CLEAR_TOP` before the pair is
            // started.
            intents[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivities(intents);
            //endregion

        } catch (Exception e) {
            // Any exception not handled by a case ends here, with a null model in the error
            // callback.
            e.printStackTrace();
            if (callBack != null)
                callBack.onError(null, "运行时异常");
        }

    }


    /**
     * Returns a `ParseModel` for a legal URL, or null for null, blank or illegal input, a scanned
     * non-page URL, too few path tokens, or any exception thrown while splitting.
     */
    private static ParseModel parse(String url, boolean isScan) {
        if (url == null)
            return null;
        String trim = url.trim();
        if (trim.isEmpty())
            return null;

        System.out.println("原始Url:" + trim);

        // 空 或不合法, 穿透
        if (ParseModel.isLegalParser(trim) == false)
            return null;

        try {
            // Writes the scan flag into `ParseModel`'s static state; the very next line reads it
            // back to choose the branch.
            ParseModel.setScan(isScan);
            // 非扫码
            if (!ParseModel.isScan()) {
                // 是否是 Page Url
                if (ParseModel.isAppPage(trim)) {

                    String[] tokens, pageTokens;
                    // Only the part before the first "?" is treated as the path and only the part
                    // after it as the query. Any later "?" segments are ignored.
                    String[] urlTokens = trim.split("\\?");

                    // region pagePartUrl 切分
                    tokens = urlTokens[0].replace(ParseModel.PARSE_TAG, "").split("/");
                    // After removing `PARSE_TAG`, token 0 is whatever comes before the first "/"
                    // and is ignored. Token 1 is the page name and token 2 is the optional base
                    // parameter. An empty token 1, as with "//", later gives "targetPage 为空".
                    if (tokens.length < 2)
                        return null;

                    ParseModel parseInfo = new ParseModel();
                    parseInfo.setAppAction(AppAction.PAGE);

                    // 形如 .../page/{targetPage}/{pageBaseParam}?key=value, 查询参数存入 pageExtraParams
                    parseInfo.setTargetPage(tokens[1]);
                    if (tokens.length > 2) {
                        parseInfo.setPageBaseParam(tokens[2]);
                    }

                    // pageParamUrl 切分
                    if (urlTokens.length > 1) {
                        // With a query of "deptId=5&hospitalId=2&x", the map becomes {deptId=5,
                        // hospitalId=2, x=""}. Values are not URL-decoded, and a repeated key
                        // keeps its last value.
                        pageTokens = urlTokens[1].split("&");

                        parseInfo.setPageExtraParams(new HashMap<>());
                        for (String token : pageTokens) {
                            // The limit of 2 keeps any further "=" inside the value, so "a=b=c"
                            // stores key "a" with value "b=c".
                            String[] split = token.split("=", 2);
                            parseInfo.getPageExtraParams().put(split[0], split.length > 1 ? split[1] : "");
                        }
                    }
                    return parseInfo;
                } else {
                    // 跳转 AppWebView
                    // http://www.baidu.com -> UNI_WEB
                    // ```*https://www.baidu.com``` -> STORE_WEB
                    // ```#https://www.baidu.com``` -> BROWSER
                    ParseModel parseInfo = new ParseModel();
                    // The one-character marker is stripped from the stored web URL. A URL with no
                    // marker is kept whole and opens in the in-app web view.
                    if (trim.startsWith("*")) {   // STORE_WEB
                        System.out.println("打开 APP 商城 webView");
                        parseInfo.setAppAction(AppAction.STORE_WEB);
                        parseInfo.setWebUrl(trim.substring(1));
                    } else if (trim.startsWith("#")) {   // BROWSER
                        System.out.println("打开 系统浏览器");
                        parseInfo.setAppAction(AppAction.BROWSER);
                        parseInfo.setWebUrl(trim.substring(1));
                    } else { // UNI_WEB
                        System.out.println("打开 APP 通用webView");
                        parseInfo.setAppAction(AppAction.UNI_WEB);
                        parseInfo.setWebUrl(trim);
                    }
                    return parseInfo;

                }
                // 扫码
            } else {
                // 是否是 Page Url
                if (ParseModel.isAppPage(trim)) {

                    String[] tokens, pageTokens;
                    String[] urlTokens = trim.split("\\?");

                    // region pagePartUrl 切分
                    tokens = urlTokens[0].replace(ParseModel.PARSE_TAG_SCAN, "").split("/");
                    if (tokens.length < 2)
                        return null;

                    ParseModel parseInfo = new ParseModel();
                    parseInfo.setAppAction(AppAction.PAGE);

                    parseInfo.setTargetPage(tokens[1]);
                    if (tokens.length > 2) {
                        parseInfo.setPageBaseParam(tokens[2]);
                    }

                    // pageParamUrl 切分
                    if (urlTokens.length > 1) {
                        pageTokens = urlTokens[1].split("&");

                        parseInfo.setPageExtraParams(new HashMap<>());
                        for (String token : pageTokens) {
                            String[] split = token.split("=", 2);
                            parseInfo.getPageExtraParams().put(split[0], split.length > 1 ? split[1] : "");
                        }
                    }
                    return parseInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for a scanned URL that is not a page URL, and after any caught exception.
        return null;
    }

}
