/*
 * Stores login session, user and location data in a second private SharedPreferences file,
 * "common_share_preference", using the same static init/beginSet/endSet pattern as
 * ClientOtherSharePreference. init must be called first, because every accessor reads the static
 * sharedPreferences field. The logged-in UserInfo is kept as one Gson JSON string and rebuilt on
 * read. Chosen and located city getters fall back to "全国" with code "000000". Long values use the
 * separately named setLong/getLong instead of set/get overloads.
 */
package cn.zq.mobile.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zq.mobile.common.retrofit.bean.UserInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class CommonSharePreference {
    private static final String PREFERENCE_NAME = "common_share_preference";
    private static final int MODE_WORLD_READABLE = Context.MODE_PRIVATE;
    public static final String LOGIN_USER = "login_user_info";
    public static final String RONG_TOKEN = "rong_yun_token_json";
    public static final String SEARCH_HISTORY = "search";
    public static final String SESSION_ID = "sessionId";
    public static final String USER_ID = "user_id";
    public static final String CHOOSE_CITY_NAME = "choose_city_name";
    public static final String CHOOSE_CITY_CODE = "choose_city_code";
    public static final String LOCATION_CITY_NAME = "city_name";
    public static final String LOCATION_CITY_CODE = "city_code";
    public static final String PATIENT_HISTORY_TYPE = "history_type";
    public static final String DEVICE_ID = "device_id";
    public static final String PATIENT_TIPS = "tips";
    /**
     * Null until init runs; every getter and beginSet dereferences it.
     */
    public static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;


    public static void init(Context context) {
        // Only the first init opens the file; later contexts are ignored.
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, MODE_WORLD_READABLE);
    }
    private static void beginSet() {
        // A fresh editor per write keeps each commit limited to the one change made between
        // beginSet and endSet.
        editor = sharedPreferences.edit();
    }


    private static void endSet() {
        if (editor != null) {
            // Synchronous commit; the boolean result is ignored, so a failed disk write goes
            // unnoticed by callers.
            editor.commit();
        }
    }

    public static void set(String key, String val) {
        beginSet();
        if (editor != null)
            editor.putString(key, val);
        endSet();
    }

    public static String get(String key, String val) {
        return sharedPreferences.getString(key, val);
    }

    public static void set(String key, int val) {
        beginSet();
        if (editor != null)
            editor.putInt(key, val);
        endSet();
    }

    public static int get(String key, int val) {
        return sharedPreferences.getInt(key, val);
    }

    /**
     * Named apart from the set overloads. A call such as set(key, 5) picks the int overload and
     * stores an int, and getLong on that key would then throw ClassCastException.
     */
    public static void setLong(String key, long val) {
        beginSet();
        if (editor != null)
            editor.putLong(key, val);
        endSet();
    }

    public static long getLong(String key, long val) {
        return sharedPreferences.getLong(key, val);
    }

    public static void set(String key, float val) {
        beginSet();
        if (editor != null)
            editor.putFloat(key, val);
        endSet();
    }

    public static float get(String key, float val) {
        return sharedPreferences.getFloat(key, val);
    }

    public static void set(String key, boolean val) {
        beginSet();
        if (editor != null)
            editor.putBoolean(key, val);
        endSet();
    }

    public static boolean get(String key, boolean val) {
        return sharedPreferences.getBoolean(key, val);
    }

       /*******************************************************************
     * 存储当前设备的ID
     *****************************************************************/
    public static void setDeviceid(String Deviceid) {
        beginSet();
        if (editor != null)
            editor.putString(DEVICE_ID, Deviceid);
        endSet();
    }

    public static String getDeviceid() {
        return sharedPreferences.getString(DEVICE_ID, "");
    }

      /*******************************************************************
     * 历史记录查看类型
     *****************************************************************/
    public static void setHistoryType(int mHistoryType) {
        beginSet();
        if (editor != null)
            editor.putInt(PATIENT_HISTORY_TYPE, mHistoryType);
        endSet();
    }

    public static int getHistoryType() {
        // Returns 0 when no history type was stored.
        return sharedPreferences.getInt(PATIENT_HISTORY_TYPE, 0);
    }


      /*******************************************************************
     * 保存用户选择过的城市
     *****************************************************************/
    public static void setChooseCityName(String chooseCityName) {
        beginSet();
        if (editor != null)
            editor.putString(CHOOSE_CITY_NAME, chooseCityName);
        endSet();
    }

    public static String getChooseCityName() {
        // Falls back to "全国" when no city was chosen, paired with the "000000" default of
        // getChooseCityCode.
        return sharedPreferences.getString(CHOOSE_CITY_NAME, "全国");
    }

    public static void setChooseCityCode(String chooseCityCode) {
        beginSet();
        if (editor != null)
            editor.putString(CHOOSE_CITY_CODE, chooseCityCode);
        endSet();
    }

    public static String getChooseCityCode() {
        // The default code matches the "全国" default name, so an unset name and code read back as a
        // consistent pair.
        return sharedPreferences.getString(CHOOSE_CITY_CODE, "000000");
    }

       /*******************************************************************
     * 定位的地址
     *****************************************************************/
    public static void setLocationCityName(String locationCityName) {
        beginSet();
        if (editor != null)
            editor.putString(LOCATION_CITY_NAME, locationCityName);
        endSet();
    }

    public static String getLocationCityName() {
        // Same fallback pair as the chosen city: "全国" here and "000000" in getLocationCityCode.
        return sharedPreferences.getString(LOCATION_CITY_NAME, "全国");
    }

    /**
     * 定位的地区
     */
    public static void setLocationCityCode(String locationCityCode) {
        beginSet();
        if (editor != null)
            editor.putString(LOCATION_CITY_CODE, locationCityCode);
        endSet();
    }

    public static String getLocationCityCode() {
        return sharedPreferences.getString(LOCATION_CITY_CODE, "000000");
    }

    public static void setSearchHistory(String searchHistory) {
        beginSet();
        // The whole history is one string; how entries are joined or split is left to callers.
        if (editor != null)
            editor.putString(SEARCH_HISTORY, searchHistory);
        endSet();
    }

    public static String getSearchHistory() {
        return sharedPreferences.getString(SEARCH_HISTORY, "");
    }


    /*******************************************************************
     * 存储提示信息
     *****************************************************************/
    public static void setPatientTips(String tips) {
        beginSet();
        if (editor != null)
            editor.putString(PATIENT_TIPS, tips);
        endSet();
    }

    public static String getPatientTips() {
        return sharedPreferences.getString(PATIENT_TIPS, "");
    }


    /*******************************************************************
     * 存储用户
     *****************************************************************/
    public static void setUserInfo(UserInfo info) throws Exception {
        beginSet();
        if (editor != null) {
            Gson gson = new Gson();
            // Gson turns a null info into the text "null". getUserInfo then hands that text to
            // fromJson, which yields null again.
            String data = gson.toJson(info);
            editor.putString(LOGIN_USER, data);
        }
        endSet();
    }

    public static UserInfo getUserInfo() {
        UserInfo userInfo;
        // A null default, rather than "", separates "never stored" from stored JSON and skips
        // parsing entirely.
        String userJson = sharedPreferences.getString(LOGIN_USER, null);
        if (userJson == null) {
            userInfo = null;
        } else {
            Gson gson = new Gson();
            // The TypeToken gives Gson the target type. Malformed stored JSON makes fromJson throw
            // a JsonSyntaxException, which this method does not catch.
            userInfo = gson.fromJson(userJson, new TypeToken<UserInfo>() {
            }.getType());
        }
        return userInfo;
    }

    public static String getUserId() {
        // USER_ID is a key of its own; this class does not keep it in step with the id inside the
        // LOGIN_USER JSON.
        return sharedPreferences.getString(USER_ID, "");
    }

    public static void setUserId(String userId) {
        beginSet();
        if (editor != null)
            editor.putString(USER_ID, userId);
        endSet();
    }

    public static String getSessionId() {
        return sharedPreferences.getString(SESSION_ID, "");
    }

    public static void setSessionId(String sessionId) {
        beginSet();
        if (editor != null)
            editor.putString(SESSION_ID, sessionId);
        endSet();
    }

      /*******************************************************************
     * 存储融云信息
     *****************************************************************/
    public static String getRongToken() {
        // Returns "" when no token has been saved.
        return sharedPreferences.getString(RONG_TOKEN, "");
    }

    public static void setRongToken(String rongytoken) {
        beginSet();
        if (editor != null)
            editor.putString(RONG_TOKEN, rongytoken);
        endSet();
    }


    public static void remove(String key) {
        beginSet();
        if (editor != null) {
            // Works for any key, including those not listed as constants here.
            editor.remove(key);
        }
        endSet();
    }

    public static void clear() {
        beginSet();
        if (editor != null) {
            // Removes the session, user, city and device entries of this file together;
            // ClientOtherSharePreference data survives.
            editor.clear();
        }
        endSet();
    }
}
