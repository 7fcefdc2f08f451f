package com.alrevik.chho.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Mainland resident ID numbers (15 or 18 characters): validation, and birth date and sex read
 * from a number.
 */
public class IdCardUtil {

    /** Province codes: the first two digits of a number. */
    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private static final int VALID = 0;
    private static final int WRONG_LENGTH = 1;
    private static final int WRONG_FORMAT = 2;
    private static final int WRONG_REGION = 3;
    private static final int WRONG_BIRTHDAY = 4;
    private static final int WRONG_CHECK_CODE = 5;

    private final int mResult;
    private String mBirthday = "";
    private String mSexValue = "";
    private int mYear;
    private int mMonth;
    private int mDay;

    public IdCardUtil(String idCard) {
        mResult = check(idCard);
        if (mResult == VALID) {
            String id18 = to18Digits(idCard.trim());
            mBirthday = id18.substring(6, 14);
            mYear = Integer.parseInt(mBirthday.substring(0, 4));
            mMonth = Integer.parseInt(mBirthday.substring(4, 6));
            mDay = Integer.parseInt(mBirthday.substring(6, 8));
            mSexValue = (id18.charAt(16) - '0') % 2 == 1 ? "1" : "2";
        }
    }

    /**
     * 0 when the number is valid, otherwise a nonzero reason code.
     */
    public int isCorrect() {
        return mResult;
    }

    /**
     * Birth date as yyyyMMdd, "" for an invalid number.
     */
    public String getBirthday() {
        return mBirthday;
    }

    /**
     * "1" male, "2" female, "" for an invalid number.
     */
    public String getSexValue() {
        return mSexValue;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    /**
     * "" when the number is valid, otherwise the reason.
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        switch (check(idCard)) {
            case VALID:
                return "";
            case WRONG_LENGTH:
                return "身份证号码应为15位或18位";
            case WRONG_FORMAT:
                return "身份证号码格式错误";
            case WRONG_REGION:
                return "身份证地区编码错误";
            case WRONG_BIRTHDAY:
                return "身份证出生日期无效";
            default:
                return "身份证校验码错误";
        }
    }

    private static int check(String idCard) {
        if (idCard == null) {
            return WRONG_LENGTH;
        }
        String id = idCard.trim();
        if (id.length() != 15 && id.length() != 18) {
            return WRONG_LENGTH;
        }
        if (id.length() == 15 ? !id.matches("\\d{15}") : !id.matches("\\d{17}[0-9Xx]")) {
            return WRONG_FORMAT;
        }
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return WRONG_REGION;
        }
        String id18 = to18Digits(id);
        if (!isValidBirthday(id18.substring(6, 14))) {
            return WRONG_BIRTHDAY;
        }
        if (id.length() == 18 && Character.toUpperCase(id.charAt(17)) != id18.charAt(17)) {
            return WRONG_CHECK_CODE;
        }
        return VALID;
    }

    /**
     * An 18-character number with the check code computed from its first 17 digits. A 15-digit
     * number is for someone born in the 1900s: "19" goes before its two-digit year.
     */
    private static String to18Digits(String id) {
        String body = id.length() == 15 ? id.substring(0, 6) + "19" + id.substring(6) : id.substring(0, 17);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        return body + CHECK_CODES.charAt(sum % 11);
    }

    /**
     * A real calendar date from 1900 on and not in the future.
     */
    private static boolean isValidBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(yyyyMMdd);
        } catch (ParseException e) {
            return false;
        }
        if (!yyyyMMdd.equals(format.format(date))) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        return birth.get(Calendar.YEAR) >= 1900 && !date.after(new Date());
    }
}
