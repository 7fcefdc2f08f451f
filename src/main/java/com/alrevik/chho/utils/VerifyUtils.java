package com.alrevik.chho.utils;

import java.util.regex.Pattern;

/**
 * Input checks for the account and registration forms.
 */
public class VerifyUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * At least 6 characters.
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= 6;
    }
}
