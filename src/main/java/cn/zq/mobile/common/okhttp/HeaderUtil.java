package cn.zq.mobile.common.okhttp;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.base.CommonContextUtils;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.safe.MD5Util;
import cn.zq.mobile.common.storage.CommonSharePreference;

import java.util.Map;

import okhttp3.Headers;

/**
 * Builds the headers every API request carries. They follow the scheme the app already sends to its
 * web pages (x-ftweb-*): the logged-in user's id, session id, MD5("userid::sessionid"), the app
 * version, the OS ("android") and the phone number. Without a logged-in user the user fields hold
 * "--", as on the web pages.
 */
public class HeaderUtil {

    private static final String HEADER_USER_ID = "x-ftweb-userid";
    private static final String HEADER_SESSION_ID = "x-ftweb-sessionid";
    private static final String HEADER_SIGNATURE = "x-ftweb-signature";
    private static final String HEADER_VERSION = "x-ftweb-version";
    private static final String HEADER_APP_OS = "x-ftweb-appos";
    private static final String HEADER_MOBILE = "x-ftweb-mobile";

    private HeaderUtil() {
    }

    /**
     * url and formParams are the request's full URL and form fields; the headers do not depend on
     * them.
     */
    public static Headers getDefaultHeader(String url, Map<String, String> formParams) {
        String userId = "--";
        String sessionId = "--";
        String signature = "--";
        String mobile = "--";
        UserInfo userInfo = CommonSharePreference.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserid();
            sessionId = userInfo.getSid();
            signature = MD5Util.getMd5(userId + "::" + sessionId);
            if (userInfo.getPhone() != null) {
                mobile = userInfo.getPhone();
            }
        }
        return new Headers.Builder()
                .add(HEADER_USER_ID, userId)
                .add(HEADER_SESSION_ID, sessionId)
                .add(HEADER_SIGNATURE, signature)
                .add(HEADER_VERSION, AppInfoUtil.getAppVersion(CommonContextUtils.getContext()))
                .add(HEADER_APP_OS, "android")
                .add(HEADER_MOBILE, mobile)
                .build();
    }
}
