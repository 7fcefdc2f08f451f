/*
 * Carries the user id returned by sign-up, initialised to an empty string.
 */
package com.alrevik.chho.ui.account.bean;

public class SignUp {

    public String userid;

    public SignUp() {
        userid = "";
    }
}
