package com.alrevik.chho.ui.account.bean;

/**
 * Image captcha: its key and the picture as Base64.
 */
public class LoginImageCodeBean {
    private String tokenKey;
    private String tokenBase64Pic;

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTokenBase64Pic() {
        return tokenBase64Pic;
    }
}
