/*
 * Validates phone numbers against regex patterns and passwords by length, and masks the middle of
 * a string with repeated filler.
 */
package cn.zq.mobile.common.otherutil;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFormatUtil {

    /**
     * An optional leading 0, then an 11-digit number whose first three digits must fall in the
     * listed prefixes; matches() requires the whole string to fit.
     */
    public static final String LASTEST_PHONE_PATTERN = "^0?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$";
    public static final String SIMPLE_PHONE_PATTERN = "^1[0-9]{10}$";

    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 30;

    public static boolean checkPhoneNumber(String phone) {
        return checkPhoneNumber(phone, LASTEST_PHONE_PATTERN);
    }

    public static boolean checkPhoneNumber(String phone, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean checkPassword(String password) {
        return checkPassword(password, PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH);
    }

    public static boolean checkPassword(String password, int minLen, int maxLen) {
        // Emptiness is tested on the raw string but length on the trimmed one, so "  abc  " counts
        // as 3 characters.
        return !TextUtils.isEmpty(password) && password.trim().length() >= minLen && password.trim().length() <= maxLen;
    }

    /**
     * Keeps plusStarHead leading and plusStarTail trailing characters and puts one plusTar per
     * hidden character between them. For example, "13812345678" with 3, 4 and "*" hides 4
     * characters and gives "138****5678". When nothing is left to hide, the input comes back
     * unchanged.
     */
    public static String plusStars(String origin, int plusStarHead, int plusStarTail, String plusTar) {
        String returnStr = origin;
        int plusLength = origin.length() - plusStarHead - plusStarTail;
        if (plusLength > 0) {
            String mid = "";
            for (int i = 0; i < plusLength; i++) {
                mid += plusTar;
            }
            returnStr = origin.substring(0, plusStarHead) + mid + origin.substring(returnStr.length() - plusStarTail);
        }
        return returnStr;
    }
}
