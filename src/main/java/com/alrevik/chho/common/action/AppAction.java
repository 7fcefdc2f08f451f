/*
 * Lists the ways a link can be opened: an in-app page, the general or store web view, or the
 * system browser. Each is tied to a lowercase action string. The field is public and writable, and
 * enum constants are shared, so changing it changes matching for every caller.
 */
package com.alrevik.chho.common.action;

public enum AppAction {

    UNKNOW("unknow"),

    PAGE("page"),//app页面

    UNI_WEB("uni_web"), //APP的webView

    STORE_WEB("store_web"), //APP商城的webView

    BROWSER("browser"); //系统浏览器

    public String action;

    AppAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Matches either the action string or the constant name, so "uni_web" and "UNI_WEB" both give
     * UNI_WEB. A null or unknown name returns null, not UNKNOW.
     */
    public static AppAction getActionByName(String actionName) {
        AppAction[] values = values();
        for (AppAction action : values) {
            if (action.action.equals(actionName) || action.name().equals(actionName)) {
                return action;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "AppAction{" +
                "action='" + action + '\'' +
                '}';
    }
}
