/*
 * Static helpers used across the app's screens. They shorten, mask and comma-join text, throttle
 * clicks, and encode health-tag choices. They store review drafts, hospital lists, card limits,
 * the home ad and recent departments as Gson JSON in preference stores. They also check the
 * screen, the device and installed apps, and clean up on logout. Each stored value is parsed again
 * from its JSON on every read. The recent-department list is the exception: it is refilled into
 * one shared static list that every reader gets back.
 */
package com.alrevik.chho.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.PopupWindow;

import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.healthrecord.bean.ImageItem;
import com.alrevik.chho.ui.healthrecord.bean.MedicalRecordInfo;
import com.alrevik.chho.ui.inq.apply.bean.InqHealthTag;
import com.alrevik.chho.ui.inq.apply.bean.InqHealthTags;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.order.InqAppraiseCreateActivity;
import com.alrevik.chho.ui.inq.order.bean.InqCommentPageInfo;
import com.alrevik.chho.ui.inq.seek.adapter.MedicalMoreAdapter;
import com.alrevik.chho.ui.main.bean.HomeIndexAd;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.ui.medcard.bean.HostpitalInfo;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.views.CustomPopWindow;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class RedUtil {
    /**
     * Holds the same literal that getDeptsRecently and setDeptsesRecently write out by hand, so
     * changing one without the others splits the stored data.
     */
    private static final String SP_KEY_RECENTLY_DEPARTMENT_LOG = "recently_department_logs_since_4_5_0";
    /**
     * Cache of the last parsed home ad. getHomeIndexAd overwrites it on every call, including with
     * null.
     */
    private static HomeIndexAd homeIndexAd;
    /**
     * Time of the last click accepted by isFastClick. It is separate from the timer kept inside
     * NoDoubleClickUtils.
     */
    private static long lastClickTime;
    private static List<HospDepts> deptSpecialNeedsRecently = new ArrayList();
    /**
     * One shared list that getDeptsRecently clears and refills. Every caller holds this same
     * object, so an older result changes when the method runs again.
     */
    private static List<HospDepts> deptsesRecently = new ArrayList();

    /**
     * Cuts text to limitString characters and appends an ellipsis marker. For example, "abcdef"
     * with limit 4 gives "abcd...", and text of length 4 or less comes back unchanged. Null or
     * empty input gives "".
     */
    public static String limitText(String text, int limitString) {
        if (TextUtils.isEmpty((CharSequence) text)) {
            return "";
        }
        String stringText = text;
        if (text.length() > limitString) {
            return text.substring(0, limitString) + "...";
        }
        return stringText;
    }

    /**
     * Click guard with its own timer, independent of isFastClick.
     */
    public static class NoDoubleClickUtils {
        private static final int SPACE_TIME = 500;
        private static long lastClickTime;

        /**
         * Resets the timer so the next isDoubleClick call is treated as a first click.
         */
        public static void initLastClickTime() {
            lastClickTime = 0;
        }

        // True when called again within 500 ms of the previous call.
        public static synchronized boolean isDoubleClick() {
            // The timer moves on every call, including rejected ones. With calls at 0, 300 and 600
            // ms, the calls at 300 and 600 both count as double clicks, because each is measured
            // from the call just before it.
            boolean z = true;
            synchronized (NoDoubleClickUtils.class) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 500) {
                    z = false;
                }
                lastClickTime = currentTime;
            }
            return z;
        }
    }

    /**
     * Builds one entry per tag group, keyed by the group's index. Each entry uses the selected
     * text when it is non-empty and falls back to the group's content otherwise. If either
     * argument is null, the result is an empty map. Keys only ever increase, so append keeps the
     * SparseArray sorted.
     */
    public static SparseArray<String> changeDateforHealth(SparseArray<String> mSelectedGroupIntMap, List<InqHealthTags> mHealthTags) {
        SparseArray<String> tempMap = new SparseArray();
        if (!(mSelectedGroupIntMap == null || mHealthTags == null)) {
            for (int i = 0; i < mHealthTags.size(); i++) {
                if (!TextUtils.isEmpty((CharSequence) mSelectedGroupIntMap.get(i))) {
                    tempMap.append(i, mSelectedGroupIntMap.get(i));
                } else {
                    tempMap.append(i, ((InqHealthTags) mHealthTags.get(i)).content);
                }
            }
        }
        return tempMap;
    }

    /**
     * In single-choice mode every tag is cleared first, so the tapped tag always ends up selected.
     * In multi-choice mode only the tapped tag flips between 0 and 1. i must be a valid index into
     * tags.
     */
    private InqHealthTags selectTags(InqHealthTags inqHealthTags, int i, boolean mutiChoose) {
        if (!(inqHealthTags == null || inqHealthTags.tags == null)) {
            if (!mutiChoose) {
                for (int j = 0; j < inqHealthTags.tags.size(); j++) {
                    ((InqHealthTag) inqHealthTags.tags.get(j)).selected = 0;
                }
            }
            ((InqHealthTag) inqHealthTags.tags.get(i)).selected = ((InqHealthTag) inqHealthTags.tags.get(i)).selected == 1 ? 0 : 1;
        }
        return inqHealthTags;
    }

    /**
     * Puts two spaces after every string, including the last one. The list must not be null.
     */
    public static String getChathelps(List<String> list) {
        String chatheplStr = "";
        for (String str : list) {
            chatheplStr = chatheplStr + str + "  ";
        }
        return chatheplStr;
    }

    /**
     * Joins the ids of all tags whose selected flag is 1, across all groups, with commas and no
     * trailing comma. For example, selected ids 3 and 8 give "3,8". The result is "" when nothing
     * is selected.
     */
    public static String inquiryHealthTag(List<InqHealthTags> inqHealthTags) {
        String sb = "";
        if (inqHealthTags != null && inqHealthTags.size() > 0) {
            StringBuilder idsStr = new StringBuilder();
            for (InqHealthTags data : inqHealthTags) {
                if (!(data.tags == null || data.tags.size() == 0)) {
                    for (InqHealthTag tag : data.tags) {
                        if (tag.selected == 1) {
                            idsStr.append(tag.id).append(",");
                        }
                    }
                }
            }
            sb = idsStr.toString();
            if (!TextUtils.isEmpty(sb)) {
                sb = sb.substring(0, sb.length() - 1);
            }
        }
        return sb;
    }

    /**
     * Returns a JSON object that maps each groupId, as a string, to that group's content, skipping
     * groups with empty content. A null or empty list gives "", but a list whose contents are all
     * empty gives "{}". When two groups share a groupId, the later one replaces the earlier.
     */
    public static String inquiryHealthTagDescribe(List<InqHealthTags> inqHealthTags) {
        if (inqHealthTags == null || inqHealthTags.size() <= 0) {
            return "";
        }
        JsonObject obj = new JsonObject();
        for (int i = 0; i < inqHealthTags.size(); i++) {
            InqHealthTags data = (InqHealthTags) inqHealthTags.get(i);
            if (!TextUtils.isEmpty(data.content)) {
                obj.addProperty(data.groupId + "", data.content);
            }
        }
        return obj.toString();
    }

    /**
     * A null path makes the File constructor throw, which is caught and reported as false.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            if (new File(strFile).exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    // Masks the middle of an ID card number, keeping the first 3 and last 4 characters.
    public static String subStringIdCard(String idCard) {
        // Only strings longer than 17 characters are masked, with 11 asterisks. An 18-character
        // number therefore keeps its length: 3 + 11 + 4. Shorter input is returned unchanged.
        return TextUtils.isEmpty(idCard) ? "" : idCard.length() > 17 ? idCard.substring(0, 3) + "***********" + idCard.substring(idCard.length() - 4, idCard.length()) : idCard;
    }

    /**
     * Stores a review draft per orderId in the "appraiseInfo" JSON list. When an entry with the
     * same orderId exists, only its otherContent is replaced and the rest of that stored entry is
     * kept. Otherwise the draft is appended. A null info is ignored.
     */
    public static void addAppraiseInfo(InqCommentPageInfo info) {
        if (info != null) {
            List<InqCommentPageInfo> appraise = new ArrayList();
            if (getAppraise() == null || getAppraise().size() == 0) {
                appraise.add(info);
            } else {
                appraise.addAll(getAppraise());
                boolean isNew = false;
                for (InqCommentPageInfo item : appraise) {
                    if (item.orderId.equals(info.orderId)) {
                        item.otherContent = info.otherContent;
                        isNew = true;
                    }
                }
                if (!isNew) {
                    appraise.add(info);
                }
            }
            setAppraise(appraise);
        }
    }

    /**
     * Rewrites the stored list without any entry that has info's orderId. Nothing is written when
     * no list is stored. Each getAppraise call in the loop parses the stored JSON again.
     */
    public static void deleteAppraiseInfo(InqCommentPageInfo info) {
        if (getAppraise() != null && getAppraise().size() != 0) {
            List<InqCommentPageInfo> listAppraise = new ArrayList();
            for (int i = 0; i < getAppraise().size(); i++) {
                if (!((InqCommentPageInfo) getAppraise().get(i)).orderId.equals(info.orderId)) {
                    listAppraise.add(getAppraise().get(i));
                }
            }
            setAppraise(listAppraise);
        }
    }

    /**
     * Returns the otherContent of the last stored entry with this orderId, or "" when there is no
     * match or no stored list.
     */
    public static String getAppraiseOtherContent(String orderId) {
        String otherContent = "";
        if (!TextUtils.isEmpty(orderId) && getAppraise() != null && getAppraise().size() != 0) {
            for (InqCommentPageInfo item : getAppraise()) {
                if (item.orderId.equals(orderId)) {
                    otherContent = item.otherContent;
                }
            }
        }
        return otherContent;
    }

    /**
     * Returns null, not an empty list, when nothing is stored, which is why callers check for null
     * before size.
     */
    private static List<InqCommentPageInfo> getAppraise() {
        String info = CommonSharePreference.get("appraiseInfo", null);
        if (!TextUtils.isEmpty(info)) {
            return (List) new Gson().fromJson(info, new TypeToken<List<InqCommentPageInfo>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Passing null leaves the stored drafts untouched; an empty list overwrites them with "[]".
     */
    private static void setAppraise(List<InqCommentPageInfo> list) {
        if (list != null) {
            CommonSharePreference.set("appraiseInfo", new Gson().toJson((Object) list));
        }
    }

    /**
     * Joins the strings with commas and no trailing comma; null or empty input gives "".
     */
    public static String appraiseTag(List<String> list) {
        String tag = "";
        if (list != null && list.size() > 0) {
            for (String data : list) {
                tag = tag + data + ",";
            }
            if (!TextUtils.isEmpty(tag)) {
                tag = tag.substring(0, tag.length() - 1);
            }
        }
        return tag;
    }

    /**
     * Same join as appraiseTag but for integers, so [1, 2] gives "1,2".
     */
    public static String appScreenTag(List<Integer> list) {
        String tag = "";
        if (list != null && list.size() > 0) {
            for (Integer data : list) {
                tag = tag + data + ",";
            }
            if (!TextUtils.isEmpty(tag)) {
                tag = tag.substring(0, tag.length() - 1);
            }
        }
        return tag;
    }

    public static String appScreenStringTag(List<String> list) {
        String tag = "";
        if (list != null && list.size() > 0) {
            for (String data : list) {
                tag = tag + data + ",";
            }
            if (!TextUtils.isEmpty(tag)) {
                tag = tag.substring(0, tag.length() - 1);
            }
        }
        return tag;
    }

    /**
     * Opens the review screen only when the doctor id is non-zero and the order id is neither
     * empty nor "0". Otherwise it does nothing and gives no feedback.
     */
    public static void openAppraise(Context mContext, int mDoctorId, String mOrderId) {
        if (mContext != null && mDoctorId != 0 && !TextUtils.isEmpty(mOrderId) && !mOrderId.equals("0")) {
            Intent intent = new Intent();
            intent.setClass(mContext, InqAppraiseCreateActivity.class);
            intent.putExtra("doctorId", mDoctorId);
            intent.putExtra("orderId", mOrderId);
            mContext.startActivity(intent);
        }
    }

    /**
     * Copies the list by writing it out with Java serialization and reading it back, so the list
     * and every element must be Serializable. Any failure is caught and returns a new empty list
     * instead of a copy.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            new ObjectOutputStream(byteOut).writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            return (List) new ObjectInputStream(byteIn).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * A context that is not an Activity always gives false. From API 17 up, a destroyed or
     * finishing Activity also gives false; below 17 any Activity counts as valid.
     */
    public static boolean isValidContextForFragment(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= 17 && (activity.isDestroyed() || activity.isFinishing())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isAliPayInstalled(Context context) {
        boolean z = true;
        // Checks whether any installed activity can handle a VIEW intent for this custom URI
        // scheme, without starting it.
        if (new Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startApp")).resolveActivity(context.getPackageManager()) == null) {
            z = false;
        }
        return z;
    }

    /**
     * Scans every installed package for one fixed package name and stops at the first match.
     */
    public static boolean isWeixinAvilible(Context context) {
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo == null) {
            return false;
        }
        for (int i = 0; i < pInfo.size(); i++) {
            if (((PackageInfo) pInfo.get(i)).packageName.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the whole file into a buffer sized by available() and encodes it with flag 2,
     * Base64.NO_WRAP, so the output has no line breaks. It returns null for an empty path or on
     * any read error. The stream is closed in finally on both paths.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String data = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            data = Base64.encodeToString(bytes, 2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    // Masks the middle of a phone number, keeping the first 3 and last 4 digits.
    public static String subStringPhone(String phone) {
        // Numbers of 10 or more characters keep their first 3 and last 4 characters around four
        // asterisks. For example, "12345678901" becomes "123****8901". Shorter input is returned
        // unchanged.
        return TextUtils.isEmpty(phone) ? "" : phone.length() >= 10 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()) : phone;
    }

    // Diagonal of the physical screen in inches.
    public static double getPhysicsScreenSize(Context context) {
        double screenSize = 0.0d;
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        // Pixels divided by dots per inch on each axis give that side in inches. For example, 1080
        // x 1920 px at 400 dpi gives 2.7 and 4.8 inches, so the diagonal is sqrt(7.29 + 23.04),
        // about 5.5.
        screenSize = Math.sqrt(Math.pow((double) (((float) point.x) / metrics.xdpi), 2.0d) + Math.pow((double) (((float) point.y) / metrics.ydpi), 2.0d));
        return screenSize;
    }

    /**
     * Uses getMetrics, which reports the size available to the app. The result can be smaller than
     * the real size used by getPhysicsScreenSize.
     */
    public static int getWindowWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width;
    }

    public static int getWindowHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return dm.heightPixels;
    }

    /**
     * unit is a TypedValue.COMPLEX_UNIT_* constant, and the system display metrics are used rather
     * than any context's. The cast truncates: 10.5 dp at density 3.0 gives 31.5 and returns 31.
     */
    public static int getPixels(int unit, float size) {
        return (int) TypedValue.applyDimension(unit, size, Resources.getSystem().getDisplayMetrics());
    }

    // Ids of the record's pictures that are no longer among the kept images, comma separated.
    public static String deleteImages(List<ImageItem> imageItemList, List<MedicalRecordInfo.MedicalRecordPic> medicalRecordPics) {
        // For example, record pictures 5, 6 and 7 with images whose ids are 6 and 0 keep "6,", so
        // the result is "5,7".
        String deleteImageStr = "";
        String deleteImageIds = "";
        // Returns an empty string when the record has no pictures; with no images kept, every
        // record picture is deleted.
        if (!(medicalRecordPics == null || medicalRecordPics.size() == 0)) {
            for (int i = 0; i < medicalRecordPics.size(); i++) {
                for (int j = 0; imageItemList != null && j < imageItemList.size(); j++) {
                    if (((MedicalRecordInfo.MedicalRecordPic) medicalRecordPics.get(i)).picId == ((ImageItem) imageItemList.get(j)).imgId) {
                        deleteImageIds = deleteImageIds + ((ImageItem) imageItemList.get(j)).imgId + ",";
                        Log.e("Ok", "ids::::" + deleteImageIds);
                    }
                }
            }
            Log.e("Ok", "ids:end:::" + deleteImageIds);
            for (int j2 = 0; j2 < medicalRecordPics.size(); j2++) {
                if (!Arrays.asList(deleteImageIds.split(",")).contains(String.valueOf(((MedicalRecordInfo.MedicalRecordPic) medicalRecordPics.get(j2)).picId))) {
                    deleteImageStr = deleteImageStr + ((MedicalRecordInfo.MedicalRecordPic) medicalRecordPics.get(j2)).picId + ",";
                }
            }
            if (!TextUtils.isEmpty(deleteImageStr)) {
                deleteImageStr = deleteImageStr.substring(0, deleteImageStr.length() - 1);
            }
        }
        Log.e("Ok", "deleteImageStr:end::" + deleteImageStr);
        return deleteImageStr;
    }

    // Images that have not been uploaded yet (no id).
    public static List<ImageItem> editImages(List<ImageItem> imageItemList) {
        // Returns the same ImageItem objects in their original order, not copies. A null or empty
        // list gives an empty list.
        List<ImageItem> addImageItems = new ArrayList();
        if (!(imageItemList == null || imageItemList.size() == 0)) {
            for (int i = 0; i < imageItemList.size(); i++) {
                if (((ImageItem) imageItemList.get(i)).imgId == 0) {
                    addImageItems.add(imageItemList.get(i));
                }
            }
        }
        return addImageItems;
    }

    /**
     * Logs out of the IM connection, removes the push alias tied to the user id, and marks the IM
     * connection as down. It then signs the analytics profile off and clears the stored user data.
     * Only the last two steps are inside the try, so a failure before them propagates to the
     * caller.
     */
    public static void cleanUserInfo(Context mContext) {
        RongIM.getInstance().logout();
        if (CommonSharePreference.getUserInfo() != null) {
            ClientUmPushInitUtils.getInstance().deleteAliasAttachDeviceToken(CommonSharePreference.getUserInfo().getUserid(), "ftu_android_login");
        }
        RongConnectHelper.getInstance().onSetRongConnectionStatus(false);
        try {
            if (CommonSharePreference.getUserInfo() != null) {
                MobclickAgent.onProfileSignOff();
            }
            // The user id is read before clear() because the alias removal needs it. Running
            // clear() first would make that call see no user.
            CommonSharePreference.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // True when called within 500 ms of the last accepted click.
    public static synchronized boolean isFastClick() {
        boolean z = false;
        synchronized (RedUtil.class) {
            long time = System.currentTimeMillis();
            // The time is stored only when a click is accepted. With taps at 0, 300 and 600 ms,
            // the tap at 300 is rejected and the tap at 600 is accepted, because 600 is measured
            // from 0.
            if (time - lastClickTime < 500) {
                z = true;
            } else {
                lastClickTime = time;
            }
        }
        return z;
    }

    /**
     * Accepts exactly 11 digits starting with 1, so "1" followed by ten digits passes. mobiles
     * must not be null.
     */
    public static boolean isMobileNum(String mobiles) {
        return Pattern.compile("^1[0-9]{10}$").matcher(mobiles).matches();
    }

    /**
     * Returns the hospName of the last cached hospital with this id, or "" when nothing is cached
     * or nothing matches.
     */
    private static String getHospitalInfo(int hospId) {
        String hospName = "";
        String hospitalInfo = CommonSharePreference.get("HospitalInfo", null);
        if (!TextUtils.isEmpty(hospitalInfo)) {
            List<RegHospital> mHospitals = (List) new Gson().fromJson(hospitalInfo, new TypeToken<List<RegHospital>>() {
            }.getType());
            if (mHospitals != null) {
                for (RegHospital hosp : mHospitals) {
                    if (hospId == hosp.hospId) {
                        hospName = hosp.hospName;
                    }
                }
            }
        }
        return hospName;
    }

    /**
     * Shows a full-width, wrap-height popup listing moreInfoList. When moreInfoList is null, it
     * shows a single item with id 0 instead.
     */
    public static void initPopMoreWindow(final Context context, View view, List<InqCollectKeyValueBean> moreInfoList) {
        final List<InqCollectKeyValueBean> listData = new ArrayList();
        if (moreInfoList == null) {
            listData.add(new InqCollectKeyValueBean(0, "关于福棠儿医"));
        } else {
            listData.addAll(moreInfoList);
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.view_detail_more_popwindow, null);
        final CustomPopWindow mCustomMorePopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(popView).setFocusable(true).size(-1, -2).setOutsideTouchable(false).enableOutsideTouchableDissmiss(true).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        }).create();
        RecyclerView moreRecycler = (RecyclerView) popView.findViewById(R.id.more_recycler);
        moreRecycler.setLayoutManager(new LinearLayoutManager(context));
        MedicalMoreAdapter adapter = new MedicalMoreAdapter(listData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the item with id 0 acts. It loads a protocol article and opens its content
                // URL in the web view. The cast requires context to be a ClientBaseActivity;
                // otherwise the exception is caught and only the dismiss runs.
                if (((InqCollectKeyValueBean) listData.get(position)).id == 0) {
                    try {
                        ProtocolHelper.getInstance().load((ClientBaseActivity) context, ProtocolHelper.ProtocoConstEnum.BEIER_ABOUT_FUTANG, new ProtocolHelper.OnProtocolCallback() {
                            public void onSuccess(boolean isSuccess, Article article) {
                                ActivityJumpUtils.openUniWebViewActivity(context, article.contentUrl);
                            }

                            public void onError(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every tap dismisses the popup, whether or not the item did anything.
                mCustomMorePopWindow.dissmiss();
            }
        });
        moreRecycler.setAdapter(adapter);
        // The offsets 50 and 5 are dp values turned into pixels for the current screen.
        mCustomMorePopWindow.show(view, ScreenUtil.dip2px(context, 50.0f), ScreenUtil.dip2px(context, 5.0f));
    }

    /**
     * Returns the shortName of the first cached hospital with this id. If nothing is cached,
     * nothing matches, or parsing throws, it falls back to the fixed names in getHospName. type
     * does not affect the result.
     */
    public static String getHospitalInfo(int hospId, int type) {
        try {
            String hospitalInfo = CommonSharePreference.get("HospitalInfo", null);
            if (!TextUtils.isEmpty(hospitalInfo)) {
                List<RegHospital> mHospitals = (List) new Gson().fromJson(hospitalInfo, new TypeToken<List<RegHospital>>() {
                }.getType());
                if (mHospitals != null) {
                    for (RegHospital hosp : mHospitals) {
                        if (hospId == hosp.hospId) {
                            return hosp.shortName;
                        }
                    }
                    return getHospName(hospId);
                }
            }
            return getHospName(hospId);
        } catch (Exception e) {
            return getHospName(hospId);
        }
    }

    /**
     * Writes the list that both getHospitalInfo methods read. A null list is ignored, and
     * serialization errors are swallowed, leaving the old value.
     */
    public static void setHospitalInfo(List<RegHospital> mHospitals) {
        if (mHospitals != null) {
            try {
                String strJson = new Gson().toJson((Object) mHospitals);
                CommonLog.e("TAG", "++++++++++++++++json+++" + strJson);
                CommonSharePreference.set("HospitalInfo", strJson);
            } catch (Exception e) {
            }
        }
    }

    public static void setHospCardLimit(List<HostpitalInfo> hospCardLimit) {
        if (hospCardLimit != null) {
            try {
                String strJson = new Gson().toJson((Object) hospCardLimit);
                CommonLog.e("TAG", "++++++++++++++++json+++" + strJson);
                CommonSharePreference.set("hospCardLimit", strJson);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The default comes from one constant for hospId 1 and another for every other id. A stored
     * entry with the same id, found first in list order, overrides it. Missing or unparseable
     * stored data keeps the default.
     */
    public static int getHospCardLimit(int hospId) {
        int maxCardLimit = hospId == 1 ? Constants.BEIER_MED_CARD_MAX_LIMIT : Constants.QILU_MED_CARD_MAX_LIMIT;
        try {
            String hospCardLimit = CommonSharePreference.get("hospCardLimit", null);
            if (!TextUtils.isEmpty(hospCardLimit)) {
                List<HostpitalInfo> mHospCardLimit = (List) new Gson().fromJson(hospCardLimit, new TypeToken<List<HostpitalInfo>>() {
                }.getType());
                if (!(mHospCardLimit == null || mHospCardLimit.isEmpty())) {
                    for (HostpitalInfo item : mHospCardLimit) {
                        if (hospId == item.getHospId()) {
                            maxCardLimit = item.getMaxCards();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e2) {
        }
        return maxCardLimit;
    }

    /**
     * Forwards one analytics event and prints any exception instead of letting it reach the
     * caller.
     */
    public static void MobclickAgent(Context mContext, String event) {
        try {
            MobclickAgent.onEvent(mContext, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeCookie(Context context) {
        // The sync manager is created first, because older platform versions require that before
        // CookieManager is used.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }

    public static HomeIndexAd getHomeIndexAd() {
        // Reads from the second preference store, not CommonSharePreference, so logout's clear()
        // does not remove it.
        String homeAdResponse = ClientOtherSharePreference.get("homeAd", null);
        if (homeAdResponse != null) {
            homeIndexAd = (HomeIndexAd) new Gson().fromJson(homeAdResponse, new TypeToken<HomeIndexAd>() {
            }.getType());
        } else {
            homeIndexAd = null;
        }
        return homeIndexAd;
    }

    public static void setHomeIndexAd(HomeIndexAd data) {
        // A null ad is stored as the JSON text "null", which getHomeIndexAd parses back to null.
        ClientOtherSharePreference.set("homeAd", new Gson().toJson((Object) data));
    }

    public static void setAppFontSize(float size) {
        ClientOtherSharePreference.set("currentIndex_value", size);
    }

    // Keeps the three most recently used departments, newest first.
    public static void addRecentlyDepts(HospDepts depts, Context mContext) {
        // Stored [A, B, C] plus a new D gives [D, A, B]. A department already present by
        // hospDeptId stays where it is and is not moved to the front, but the list is still
        // written back.
        List<HospDepts> tempdeptSpecialNeeds = getDeptsRecently(mContext);
        try {
            if (!isHave(tempdeptSpecialNeeds, depts)) {
                if (tempdeptSpecialNeeds.size() < 3) {
                    tempdeptSpecialNeeds.add(0, depts);
                } else {
                    tempdeptSpecialNeeds.remove(tempdeptSpecialNeeds.size() - 1);
                    tempdeptSpecialNeeds.add(0, depts);
                }
            }
            setDeptsesRecently(tempdeptSpecialNeeds, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on hospDeptId only; the other fields are not compared.
     */
    public static boolean isHave(List<HospDepts> tempdeptSpecialNeeds, HospDepts depts) {
        boolean isHave = false;
        for (int i = 0; i < tempdeptSpecialNeeds.size(); i++) {
            if (((HospDepts) tempdeptSpecialNeeds.get(i)).hospDeptId == depts.hospDeptId) {
                return true;
            }
        }
        return isHave;
    }

    public static List<HospDepts> getDeptsRecently(Context mContext) {
        deptsesRecently.clear();
        // Uses a private preference file separate from CommonSharePreference, so clearing that
        // store on logout leaves this list in place.
        String deptinfo = mContext.getSharedPreferences("recently_dept_new", 0).getString("recently_department_logs_since_4_5_0", null);
        if (!TextUtils.isEmpty(deptinfo)) {
            deptsesRecently.addAll((List) new Gson().fromJson(deptinfo, new TypeToken<List<HospDepts>>() {
            }.getType()));
        }
        return deptsesRecently;
    }

    public static void setDeptsesRecently(List<HospDepts> tempdeptSpecialNeeds, Context mContext) {
        if (tempdeptSpecialNeeds != null) {
            SharedPreferences.Editor mSharedPreferencesEditor = mContext.getSharedPreferences("recently_dept_new", 0).edit();
            mSharedPreferencesEditor.putString("recently_department_logs_since_4_5_0", new Gson().toJson((Object) tempdeptSpecialNeeds));
            // commit writes synchronously on the calling thread and returns only after the value
            // is saved.
            mSharedPreferencesEditor.commit();
        }
    }

    /**
     * Maps statuses 1 to 3 to three fixed labels; any other value gives "".
     */
    public static String changeInquiryComplainStatusToStr(int status) {
        switch (status) {
            case 1:
                return "申诉中";
            case 2:
                return "申诉受理中";
            case 3:
                return "申诉完成";
            default:
                return "";
        }
    }

    private static String getHospName(int hospId) {
        // Id 2 gets one fixed name; every other id, including unknown ones, gets the other.
        if (2 == hospId) {
            return "山东大学齐鲁儿童医院";
        }
        return "北京儿童医院";
    }
}
