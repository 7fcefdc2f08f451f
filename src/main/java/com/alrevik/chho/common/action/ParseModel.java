/*
 * Holds the result of parsing one URL: the action, target page name, base path param, query map
 * and web URL, filled in by direct field access from AppUrlParser.parse. The static scan flag and
 * the URL checks decide which host prefix counts as an in-app page. setScan must be called before
 * isAppPage, because every caller shares the flag.
 */
package com.alrevik.chho.common.action;

import java.util.Map;

public class ParseModel {

    /**
     * The non-scan page prefix ends with '/', so the first path segment after it is not the page
     * name.
     */
    public static final String PARSE_TAG = "https://app.host.example/";
    public static final String PARSE_TAG_SCAN = "https://qr.host.example";

    public AppAction appAction;

    public String mTargetPage;

    public String mPageBaseParam;

    public Map<String, String> mPageExtraParams;

    public String mWebUrl;

    /**
     * Static, so one value is shared by all instances and threads, and the last setScan call wins.
     */
    public static boolean isScan;

    public AppAction getAppAction() { return appAction; }

    public void setAppAction(AppAction appAction) { this.appAction = appAction; }

    public String getTargetPage() { return mTargetPage; }

    public void setTargetPage(String targetPage) { mTargetPage = targetPage; }

    public String getPageBaseParam() { return mPageBaseParam; }

    public void setPageBaseParam(String pageBaseParam) { mPageBaseParam = pageBaseParam; }

    public Map<String, String> getPageExtraParams() { return mPageExtraParams; }

    public void setPageExtraParams(Map<String, String> pageExtraParams) { mPageExtraParams = pageExtraParams; }

    public String getWebUrl() { return mWebUrl; }

    public void setWebUrl(String webUrl) { mWebUrl = webUrl; }

    /**
     * Accepts only URLs starting with 'http', optionally behind one '*' or '#' marker; for
     * example, 'ftp:' and '**http' inputs are rejected.
     */
    public static boolean isLegalParser(String url) {
        return url != null && !url.isEmpty() &&
                (url.startsWith("http") || url.startsWith("*http") || url.startsWith("#http"));
    }

    public static boolean isScan() {
        return isScan;
    }

    public static void setScan(boolean isScan) {
        ParseModel.isScan = isScan;
    }

    public static boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        // In scan mode the tag must end the URL or be followed by '/', '?' or '#'. So a longer
        // host that merely starts with the tag, such as the tag plus '2', is rejected.
        if (isScan()) {
            return url.startsWith(PARSE_TAG_SCAN)
                    && (url.length() == PARSE_TAG_SCAN.length()
                    || "/?#".indexOf(url.charAt(PARSE_TAG_SCAN.length())) >= 0);
        } else {
            // Non-scan mode is a plain prefix test.
            return url.startsWith(PARSE_TAG);
        }
    }

    @Override
    public String toString() {
        return "ParseModel{" +
                "appAction=" + appAction +
                ", mTargetPage='" + mTargetPage + '\'' +
                ", mPageBaseParam='" + mPageBaseParam + '\'' +
                ", mPageExtraParams=" + mPageExtraParams +
                ", mWebUrl='" + mWebUrl + '\'' +
                '}';
    }
}
