/*
 * Holds the token returned for a password reset, defaulting to an empty string.
 */
package com.alrevik.chho.ui.account.bean;

public class GetResetPwdToken {

    public String token;

    public GetResetPwdToken() {
        token = "";
    }
}
