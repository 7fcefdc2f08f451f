/*
 * Keeps app-wide client flags in one private Android SharedPreferences file named
 * "main_share_preference", all through static methods and static state. init must run before any
 * other call, because every getter and beginSet dereferences the static sharedPreferences field,
 * which stays null until then. Each write follows one sequence: beginSet takes a fresh editor, one
 * value is put, removed or cleared, and endSet commits it. The typed helpers pair a fixed key
 * constant with a default value. Dates are stored as formatted text and read back through toData.
 */
package cn.zq.mobile.common.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本地数据存储
 */

public class ClientOtherSharePreference {
    private static final String PREFERENCE_NAME = "main_share_preference";
    /**
     * Holds Context.MODE_PRIVATE, so the file is opened private to this app whatever the constant
     * is called.
     */
    private static final int MODE_WORLD_READABLE = Context.MODE_PRIVATE;
    public static final String CURRENT_INDEX_KEY = "currentIndex_value";
    //服务器版本信息
    public static final String GETUPDATEINFO = "getUpdateInfo";
    public static final String SETISDIALOG = "setIsDialog";
    public static final String ISUPDATEDIALOG = "isUpdateDialog";
    public static final String FIRST_OPEN_GUIDANCE = "first_open_guidance";
    public static final String FIRST_OPEN_LOCATION = "first_open_location";//客户端显示用户位置信息
    public static final String CLIENT_AGREEMENT_VERSION = "client_agreement_version";//客户端更新同意版本号
    public static final String PRIVACY_POLICY_ALLOWED = "privacy_policy_allowed";//是否接受协议
    public static final String SHOWDIDETYPE = "showGideType";//显示导页
    public static final String INFORM_SHOW_DATE = "set_inform_show_date";//时间来显示弹框信息提示
    public static final String RECENT_LOGIN_PHONE = "recent_user_phone";//最近一次登录用户电话
    public static final String IS_FONT_ADJUSTMENT = "is_font_adjustment";//是否调整字体大小
    public static final String IS_FONT_LANGUAGE = "is_font_language";//是否中英文切换


    /**
     * Shared by every method of this class and null until init runs.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Holds the editor of the write in progress; each beginSet replaces it, and it stays assigned
     * after the commit.
     */
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        // Only the first call opens the file; later calls ignore their context.
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, MODE_WORLD_READABLE);
    }

    private static void beginSet() {
        // edit() hands out a new editor each time, so changes from one write never leak into the
        // next.
        editor = sharedPreferences.edit();
    }


    private static void endSet() {
        if (editor != null) {
            // commit() writes synchronously on the calling thread and returns a success flag,
            // which is dropped here.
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
        // val is only the default for a missing key; if the key holds another type,
        // SharedPreferences throws ClassCastException.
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

    public static void set(String key, long val) {
        beginSet();
        if (editor != null)
            editor.putLong(key, val);
        endSet();
    }

    public static long get(String key, long val) {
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
     * 是否显示的dalog
     ***************************************************************/
    public static void setIsDialog(String val) {
        beginSet();
        if (editor != null)
            editor.putString(SETISDIALOG, val);
        endSet();
    }

    public static String getIsDialog() {
        // Returns "" when the key was never set.
        return sharedPreferences.getString(SETISDIALOG, "");
    }

    /*******************************************************************
     * 判断dalog
     ***************************************************************/
    public static void setIsUpdateDialog(String val) {
        beginSet();
        if (editor != null)
            editor.putString(ISUPDATEDIALOG, val);
        endSet();
    }

    public static String getIsUpdateDialog() {
        return sharedPreferences.getString(ISUPDATEDIALOG, "");
    }

    /*******************************************************************
     * 服务器版本信息
     ***************************************************************/
    public static void setUpdateInfo(String val) {
        beginSet();
        if (editor != null)
            editor.putString(GETUPDATEINFO, val);
        endSet();
    }

    public static String getUpdateInfo() {
        return sharedPreferences.getString(GETUPDATEINFO, "");
    }

    /*******************************************************************
     * 显示导页类型
     ***************************************************************/
    public static void setShowGideType(int val) {
        beginSet();
        if (editor != null)
            editor.putInt(SHOWDIDETYPE, val);
        endSet();
    }

    public static int getShowGideType() {
        // Defaults to 0 when no guide type has been stored.
        return sharedPreferences.getInt(SHOWDIDETYPE, 0);
    }
    public static void remove(String key) {
        beginSet();
        if (editor != null) {
            // Removing a key that is not present still commits and leaves the file unchanged.
            editor.remove(key);
        }
        endSet();
    }

    public static void clear() {
        beginSet();
        if (editor != null) {
            // Wipes every key in "main_share_preference" only; the file used by
            // CommonSharePreference is untouched.
            editor.clear();
        }
        endSet();
    }
    /**
     * 获取客户端同意的版本号
     */
    public static String getClientAgreementVersion() {
        return sharedPreferences.getString(CLIENT_AGREEMENT_VERSION, "");
    }

    /**
     * 设置客户端同意版本号
     */
    public static void setClientAgreementVersion(String val) {
        // Logs the value at error level with tag "Ok" before storing it.
        Log.e("Ok", "setClientAgreementVersion::" + val);
        beginSet();
        if (editor != null)
            editor.putString(CLIENT_AGREEMENT_VERSION, val);
        endSet();
    }

    /**
     * 获取客户端显示的地址
     */
    public static String getClientLocation() {
        return sharedPreferences.getString(FIRST_OPEN_LOCATION, "");
    }

    public static void setClientLocation(String clientLocation) {
        // Logs the location at error level before storing it, as setClientAgreementVersion does.
        Log.e("Ok", "clientLocation::" + clientLocation);
        beginSet();
        if (editor != null)
            editor.putString(FIRST_OPEN_LOCATION, clientLocation);
        endSet();
    }


    /**
     * 时间来显示弹框信息提示
     */
    public static void setInformShowDate(Date inform_show_date) {
        // A null date goes through String.valueOf and is stored as the text "null". toData later
        // fails to parse that text and returns the current time, not null.
        beginSet();
        if (editor != null)
            // 与 toData 使用相同格式，保证能读回
            editor.putString(INFORM_SHOW_DATE, inform_show_date == null
                    ? String.valueOf(inform_show_date)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(inform_show_date));
        endSet();
    }

    /**
     * 获取记录的时间
     */
    public static Date getInformShowDate() {
        // A missing key reads as "", which toData turns into null.
        String date = sharedPreferences.getString(INFORM_SHOW_DATE, "");
        return toData(date);
    }


    /**
     * String转为dateTime，解析失败时返回当前时间
     */
    public static Date toData(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so a parse failure returns "now". Empty or null input is
        // caught first and yields null.
        Date toDate = new Date();
        if (TextUtils.isEmpty(date)) {
            toDate = null;
        } else {
            try {
                // SimpleDateFormat is lenient by default and uses the device time zone.
                // Out-of-range fields roll over, for example month 13 becomes January of the next
                // year, and trailing text after a match is ignored.
                toDate = simpleDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return toDate;
    }

    /**
     * 保存用户手机号
     */
    public static void setRecentLoginPhone(String phone) {
        beginSet();
        if (editor != null)
            editor.putString(RECENT_LOGIN_PHONE, phone);
        endSet();
    }

    /**
     * 获取最近一次登录的用户电话
     */
    public static String getRecentLoginPhone() {
        // Returns "" when no login phone has been saved.
        return sharedPreferences.getString(RECENT_LOGIN_PHONE, "");
    }
}
