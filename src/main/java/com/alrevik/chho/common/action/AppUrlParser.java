/*
 * Turns a URL string into a ParseModel and acts on it. parse sorts the URL into an in-app page or
 * a web link. doAction then opens a web view or the system browser, or switches on the page name
 * to start the matching screen. parse stores the scan flag in ParseModel's static field before
 * ParseModel.isAppPage reads it, so those two calls must stay in that order. Results go to an
 * optional OnActionCallBack; a null context or an empty URL returns with no callback at all.
 */
package com.alrevik.chho.common.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.inq.seek.InqOnlineInquiryActivity;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.ui.patientreport.ChangePriceActivity;
import com.alrevik.chho.ui.patientreport.ReportInvitationActivity;
import com.alrevik.chho.ui.recharge.RechargeOrderActivity;
import com.alrevik.chho.ui.registration.HospitalHomeActivity;
import com.alrevik.chho.ui.registration.RegistrationHomeActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.ui.setting.CustomerChatActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class AppUrlParser {

    /**
     * Same as the four-argument form with the non-scan prefix rules and no callback.
     */
    public static void doAction(Context context, String url) {
        doAction(context, url, false, null);
    }

    /**
     * Same as the four-argument form with no callback, so failures are only printed.
     */
    public static void doAction(Context context, String url, boolean isScan) {
        doAction(context, url, isScan, null);
    }

    /**
     * Checks run in order: unparseable URL, missing action, then the needs of each action. Each
     * failure reports once and returns, and onSuccess comes only after a page case breaks out of
     * the switch.
     */
    public static void doAction(Context context, String url, boolean isScan, OnActionCallBack callBack) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // parse returns null for non-http input, for a scan URL that is not a scan page, and
            // for a page path with too few segments; here each becomes an error with a null model.
            ParseModel parseModel = parse(url, isScan);
            if (parseModel == null) {
                if (callBack != null) {
                    callBack.onError(null, "url 不合法:" + url);
                }
                return;
            }
            AppAction appAction = parseModel.appAction;
            if (parseModel.appAction == null) {
                if (callBack != null) {
                    callBack.onError(parseModel, "action 为空");
                }
                return;
            }
            // The three web actions share one rule: webUrl must be non-empty. Any leading '*' or
            // '#' marker has already been stripped from webUrl by parse.
            if (appAction == AppAction.UNI_WEB || appAction == AppAction.STORE_WEB || appAction == AppAction.BROWSER) {
                if (TextUtils.isEmpty(parseModel.mWebUrl)) {
                    if (callBack != null) {
                        callBack.onError(parseModel, "webUrl 为空");
                    }
                    return;
                }

                if (appAction == AppAction.UNI_WEB) {
                    ActivityJumpUtils.openUniWebViewActivity(context, parseModel.mWebUrl);
                } else if (appAction == AppAction.STORE_WEB) {
                    ActivityJumpUtils.OpenUniStoreWebView(context, parseModel.mWebUrl);
                } else {
                    // An implicit VIEW intent with the web URL as data, so the system picks the
                    // handling app; it is started on the given context with no extra flags.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(parseModel.mWebUrl);
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
                // web actions do not report success
                return;
            } else {

                String targetPage = parseModel.mTargetPage;
                if (TextUtils.isEmpty(targetPage)) {
                    if (callBack != null) {
                        callBack.onError(parseModel, "targetPage 为空");
                    }
                    return;
                }
                // Page names are matched case-sensitively; any unlisted name falls to default,
                // which reports an error and returns before onSuccess.
                switch (targetPage) {
                    // These two names are accepted but start nothing, yet they still reach
                    // onSuccess below.
                    case "home":
                    case "msgCenter":
                        break;
                    case "regHome":
                        context.startActivity(new Intent(context, RegistrationHomeActivity.class));
                        break;
                    case "inqHome":
                        context.startActivity(new Intent(context, InqOnlineInquiryActivity.class));
                        break;
                    case "hospitalHome":
                        Intent intent = new Intent(context, HospitalHomeActivity.class);
                        // parseInt throws on a null or non-numeric base param; the outer catch
                        // takes the exception and the caller sees a runtime error with a null
                        // model.
                        intent.putExtra("HospitalId", Integer.parseInt(parseModel.mPageBaseParam));
                        context.startActivity(intent);
                        break;
                    /*
                     * 挂号
                     */
                    case "regOrder":
                        // The hospital id comes from the hospid query value when present, else 1.
                        // For example, query 'hospid=7' passes 7 and no query passes 1. A
                        // non-numeric hospid throws to the outer catch.
                        if (parseModel.mPageExtraParams != null && !TextUtils.isEmpty(parseModel.mPageExtraParams.get("hospid"))) {
                            ActivityJumpUtils.openRegistrationOrderInfo(context, parseModel.mPageBaseParam, 0, Integer.parseInt(parseModel.mPageExtraParams.get("hospid")));
                        } else {
                            ActivityJumpUtils.openRegistrationOrderInfo(context, parseModel.mPageBaseParam, 0, 1);
                        }
                        break;
                    // Both order kinds open the same order detail screen, keyed by the base param.
                    case "inqOrder":
                    case "surveyOrder":
                        ActivityJumpUtils.openOrderDetail(context, parseModel.mPageBaseParam);
                        break;
                    /*
                     * 登录
                     */
                    case "login":
                        context.startActivity(new Intent(context, LoginActivity.class));
                        break;
                    /*
                     * 医生主页
                     */
                    case "doctorHome":
                        try {
                            String mPageBaseParam = parseModel.mPageBaseParam;
                            int doctorId;
                            // base param is either "doctorId" or "doctorId-deptId"
                            if (mPageBaseParam.contains("-")) {
                                String[] tempStr = mPageBaseParam.split("-");

                                doctorId = Integer.decode(tempStr[0]);
                                Integer.decode(tempStr[1]);
                            } else {
                                doctorId = Integer.parseInt(mPageBaseParam);
                            }

                            ActivityJumpUtils.openDoctorHomePage(context, doctorId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        break;
                    /*
                     * 发起邀请患者检查
                     */
                    case "invitePatCheckIn":
                    	try {
                            Intent intent1 = new Intent(context, ReportInvitationActivity.class);
                            intent1.putExtra("inviteId", Integer.parseInt(parseModel.mPageBaseParam));
                            // doctorId and patId must be numeric query values, while userId is
                            // passed as the raw string. With no query, mPageExtraParams is null,
                            // and the resulting exception is rethrown to the outer catch.
                            intent1.putExtra("doctorId", Integer.parseInt(parseModel.mPageExtraParams.get("doctorId")));
                            intent1.putExtra("patId", Integer.parseInt(parseModel.mPageExtraParams.get("patId")));
                            intent1.putExtra("userId", parseModel.mPageExtraParams.get("userId"));
                            context.startActivity(intent1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw e;
                        }
                        break;
                    /*
                     * 检查报告聊天
                     */
            		case "checkInStaticPage":
            			// Unlike doctorHome and invitePatCheckIn, this case and the ones after it
            			// through rechargeOrder print and swallow their exceptions, so the caller
            			// still gets onSuccess.
            			try {
            				ActivityJumpUtils.OpenReportChat(context,parseModel.mPageBaseParam);
            			} catch (Exception e) {
            				e.printStackTrace();
            			}
            			break;

                    /*
                     * 影像学检查报告查看
                     */
                    case "pacsReport":
                    	try {
                            ActivityJumpUtils.openInspectReportInfo(context, parseModel.mPageBaseParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    /*
                     * 特价商品详情
                     */
                    case "specialPackageInfo":
                    	try {
                            Intent intent2 = new Intent(context, ChangePriceActivity.class);
                            intent2.putExtra("spId", parseModel.mPageBaseParam);
                            context.startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    /*
                     * 病理报告查看
                     */
                    case "pathologyReport":
                    	try {
                            ActivityJumpUtils.openPathologyReportInfoActivity(context, parseModel.mPageBaseParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case "sessionConversation":
                    	try {
                    		// The cast requires the context to be a ClientBaseActivity. The
                    		// conversation opens only later, in the connect callback, so doAction
                    		// reports onSuccess as soon as the connection is requested.
                    		RongConnectHelper.getInstance().loadRongConnect((ClientBaseActivity) context, new RongConnectHelper.OnConnectRongCallback() {
                        		@Override
                        		public void onSuccess() {
                        			if(parseModel != null){
                        				// sessionType 0 selects a private conversation; any other
                        				// number, for example 1, selects a group conversation.
                        				Conversation.ConversationType mConversationPrivate = Conversation.ConversationType.GROUP;
                        				int sessionType = Integer.parseInt(parseModel.mPageExtraParams.get("sessionType"));
                        				if(sessionType == 0){
                        					mConversationPrivate = Conversation.ConversationType.PRIVATE;
                        				}
                        				String targetId = parseModel.mPageExtraParams.get("targetId");
                        				// No conversation opens without a targetId.
                        				if(TextUtils.isEmpty(targetId)){
                        					return;
                        				}

                        				Bundle bundle = new Bundle();
                        				// The base param is handed to the conversation screen as
                        				// an int session id, and doctorName from the query is
                        				// passed as the conversation title.
                        				bundle.putInt("KEY_IM_SESSION_ID", Integer.parseInt(parseModel.mPageBaseParam));
                        				RongIM.getInstance().startConversation(context, mConversationPrivate, targetId, parseModel.mPageExtraParams.get("doctorName"), bundle);
                        			}
                        		}

                        		@Override
                        		public void onError(String msg) {

                        		}
                        	});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 充值订单提交
                    case "rechargeOrder":
                        try {
                            Intent intent2 = new Intent(context, RechargeOrderActivity.class);
                            intent2.putExtra("rechargeOrderId", parseModel.mPageBaseParam);
                            context.startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    /*
                     * 客服聊天
                     */
                    case "customerService":
                        context.startActivity(new Intent(context, CustomerChatActivity.class));
                        break;
                    //数据源医生
                   case "doctorRegHome":
                     try {
                         // DoctorId, DeptId and HospitalId must all parse as ints, taken from the
                         // base param and the deptId and hospitalId query values; failures are
                         // rethrown to the outer catch.
                         Intent intent3 = new Intent(context, RegSourceDoctorActivity.class);
                         intent3.putExtra("DoctorId", Integer.parseInt(parseModel.mPageBaseParam));
                         intent3.putExtra("DeptId",  Integer.parseInt(parseModel.mPageExtraParams.get("deptId")));
                         intent3.putExtra("HospitalId",  Integer.parseInt(parseModel.mPageExtraParams.get("hospitalId")));
                         context.startActivity(intent3);
                     } catch (Exception e) {
                         e.printStackTrace();
                         throw e;
                     }
                       break;

                    default:
                        if (callBack != null) {
                            callBack.onError(parseModel, "无效的targetPage");
                        }
                        return;
                }
            }
            // Reached only by the page cases that break out of the switch.
            if (callBack != null) {
                callBack.onSuccess(parseModel);
            }
        } catch (Exception e) {
            // Every exception ends here, including those rethrown from the cases above; the model
            // is not passed back.
            e.printStackTrace();
            if (callBack != null) {
                callBack.onError(null, "运行时异常");
            }
        }
    }

    /**
     * Builds a ParseModel from the trimmed URL, or returns null. App pages are split into target
     * page, base param and query map. Other URLs become web actions by their first character, but
     * only when not scanning.
     */
    private static ParseModel parse(String url, boolean isScan) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (url.isEmpty()) {
            return null;
        }
        System.out.println("原始Url:" + url);
        if (!ParseModel.isLegalParser(url)) {
            return null;
        }
        try {
            // Stores the flag in ParseModel's static field; isAppPage below reads it, so this call
            // must come first.
            ParseModel.setScan(isScan);
            if (ParseModel.isScan()) {
                if (ParseModel.isAppPage(url)) {
                    // Only the text before the first '?' is the path, and only the text between
                    // the first and second '?' is read as the query.
                    String[] split = url.split("\\?");
                    String pageUrl = split[0];
                    // The scan tag has no trailing slash, so tag + '/regOrder/88' leaves
                    // '/regOrder/88', which splits to ['', 'regOrder', '88']: page 'regOrder',
                    // base param '88'.
                    pageUrl = pageUrl.replace(ParseModel.PARSE_TAG_SCAN, "");
                    String[] pageArr = pageUrl.split("/");
                    // The bare tag leaves an empty string that splits to a single part, so there
                    // is no page and the result is null.
                    if (pageArr.length < 2) {
                        return null;
                    }
                    ParseModel parseModel = new ParseModel();
                    parseModel.appAction = AppAction.PAGE;
                    parseModel.mTargetPage = pageArr[1];
                    if (pageArr.length > 2) {
                        parseModel.mPageBaseParam = pageArr[2];
                    }
                    if (split.length > 1) {
                        String paramsStr = split[1];
                        String[] paramArrs = paramsStr.split("&");
                        Map<String, String> params = new HashMap<>();
                        for (String param : paramArrs) {
                            // Limit 2 keeps any further '=' inside the value, and a key with no
                            // '=' maps to empty. For example, 'a=1&b=x=y&c' gives a='1', b='x=y',
                            // c=''. Values are not URL-decoded, and a repeated key keeps its last
                            // value.
                            String[] p = param.split("=", 2);
                            params.put(p[0], p.length > 1 ? p[1] : "");
                        }
                        parseModel.mPageExtraParams = params;
                    }
                    return parseModel;
                }
            } else {
                if (ParseModel.isAppPage(url)) {
                    String[] split = url.split("\\?");
                    String pageUrl = split[0];
                    // PARSE_TAG ends with '/', so tag + 'p/hospitalHome/12' leaves
                    // 'p/hospitalHome/12', which splits to ['p', 'hospitalHome', '12']. The page
                    // is the second segment, not the first.
                    pageUrl = pageUrl.replace(ParseModel.PARSE_TAG, "");
                    String[] pageArr = pageUrl.split("/");
                    if (pageArr.length < 2) {
                        return null;
                    }
                    ParseModel parseModel = new ParseModel();
                    parseModel.appAction = AppAction.PAGE;
                    parseModel.mTargetPage = pageArr[1];
                    if (pageArr.length > 2) {
                        parseModel.mPageBaseParam = pageArr[2];
                    }
                    if (split.length > 1) {
                        String paramsStr = split[1];
                        String[] paramArrs = paramsStr.split("&");
                        Map<String, String> params = new HashMap<>();
                        // Same key and value rules as the scan branch.
                        for (String param : paramArrs) {
                            String[] p = param.split("=", 2);
                            params.put(p[0], p.length > 1 ? p[1] : "");
                        }
                        parseModel.mPageExtraParams = params;
                    }
                    return parseModel;
                }
                // A non-page URL starts with 'http', '*http' or '#http', as isLegalParser ensures.
                // '*' means the store web view and '#' means the system browser, each with the
                // marker removed; anything else opens the app's general web view with the full
                // URL.
                ParseModel parseModel = new ParseModel();
                if (url.startsWith("*")) {
                    System.out.println("打开 APP 商城 webView");
                    parseModel.appAction = AppAction.STORE_WEB;
                    parseModel.mWebUrl = url.substring(1);
                } else if (url.startsWith("#")) {
                    System.out.println("打开 系统浏览器");
                    parseModel.appAction = AppAction.BROWSER;
                    parseModel.mWebUrl = url.substring(1);
                } else {
                    System.out.println("打开 APP 通用webView");
                    parseModel.appAction = AppAction.UNI_WEB;
                    parseModel.mWebUrl = url;
                }
                return parseModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached in scan mode by any URL that is not a scan page, and after any exception while
        // parsing.
        return null;
    }
}
