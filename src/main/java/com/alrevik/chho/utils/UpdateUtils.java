package com.alrevik.chho.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

public class UpdateUtils {

    /**
     * Store package names used as getKeys candidates; PACKAGE_OPPO_MARKET1 and PACKAGE_OPPO_MARKET
     * are treated alike by both launch methods.
     */
    public static final String PACKAGE_TENCENT_MARKET = "com.tencent.android.qqdownloader";//应用宝
    public static final String PACKAGE_ZTE_MARKET = "zte.com.market";//中兴应用商店
    public static final String PACKAGE_UCWEB_MARKET = "com.UCMobile";//UC应用商店
    public static final String PACKAGE_360_MARKET = "com.qihoo.appstore";//360应用市场
    public static final String PACKAGE_COOL_MARKET = "com.coolapk.market";//酷安网
    public static final String PACKAGE_ALI_MARKET = "com.pp.assistant";
    public static final String PACKAGE_HUAWEI_MARKET = "com.huawei.appmarket";//华为
    public static final String PACKAGE_MI_MARKET = "com.xiaomi.market";//小米
    public static final String PACKAGE_VIVO_MARKET = "com.bbk.appstore";//vivo
    public static final String PACKAGE_OPPO_MARKET1 = "com.heytap.market";//oppo新版本
    public static final String PACKAGE_OPPO_MARKET = "com.oppo.market";//oppo老版本
    public static final String PACKAGE_MEIZU_MARKET = "com.meizu.mstore";//魅族
    public static final String PACKAGE_WANDOUJIA_MARKET = "com.wandoujia.phoenix2";//豌豆荚
    /**
     * Activity class names paired with the packages above. getKeys returns one pair, and the class
     * is used only where the launch methods call setClassName.
     */
    public static final String TENCENT_MARKET_PAGE = "com.tencent.pangu.link.LinkProxyActivity";
    public static final String ALI_MARKET_PAGE = "com.pp.assistant.activity.MainActivity";
    public static final String UCWEB_MARKET_PAGE = "com.pp.assistant.activity.PPMainActivity";
    public static final String ZTE_MARKET_PAGE = "zte.com.market.view.zte.drain.ZtDrainTrafficActivity";
    public static final String PACKAGE_360_PAGE = "com.qihoo.appstore.distribute.SearchDistributionActivity";
    public static final String COOL_MARKET_PAGE = "com.coolapk.market.activity.AppViewActivity";
    public static final String HUAWEI_MARKET_PAGE = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";
    public static final String MI_MARKET_PAGE = "com.xiaomi.market.ui.AppDetailActivity";
    public static final String VIVO_MARKET_PAGE = "com.bbk.appstore.ui.AppStoreTabActivity";
    public static final String OPPO_MARKET_PAGE1 = "a.a.a.aoz";
    public static final String OPPO_MARKET_PAGE = "a.a.a.aoz";
    public static final String MEIZU_MARKET_PAGE = "com.meizu.flyme.appcenter.activitys.AppMainActivity";
    public static final String WANDOUJIA_MARKET_PAGE = "com.pp.assistant.activity.PPMainActivity";
    /**
     * 跳转至应用市场下载更新
     */
    public static boolean gotoMarket(Context context) {
        // Stays false when no store is installed or when the activity cannot be found.
        boolean flag = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String[] keys = getKeys(context);
            if (keys != null) {
                // The PACKAGE_VIVO_MARKET and OPPO branches address the store by package only and
                // let the system resolve the activity, adding a second query parameter (th_name or
                // caller) filled with this app's package name. All other stores get an explicit
                // component from keys[1].
                if (keys[0].equals(PACKAGE_VIVO_MARKET)) {
                    // FLAG_ACTIVITY_NEW_TASK lets the call work when context is an Application or
                    // Service rather than an Activity, where startActivity would otherwise throw.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=" + AppInfoUtil.getPackageName(context) + "&th_name=" + AppInfoUtil.getPackageName(context)));
                    intent.setPackage(keys[0]);
                    context.startActivity(intent);
                } else if (keys[0].equals(PACKAGE_OPPO_MARKET1) || keys[0].equals(PACKAGE_OPPO_MARKET)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=" + AppInfoUtil.getPackageName(context) + "&caller=" + AppInfoUtil.getPackageName(context)));
                    intent.setPackage(keys[0]);
                    context.startActivity(intent);
                } else {
                    intent.setClassName(keys[0], keys[1]);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=" + AppInfoUtil.getPackageName(context)));
                    context.startActivity(intent);
                }
                // Set only after startActivity returns, so an exception leaves it false.
                flag = true;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show("您的手机没有安装Android应用市场");
        }
        return flag;
    }

    /**
     * 在应用市场中打开指定应用的详情页（仅小米与oppo应用市场）
     */
    public static boolean gotoAppointMarket(Context context, String pkgName) {
        boolean flag = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String[] keys = getKeys(context);
            if (keys != null) {
                // getKeys returns only the highest-ranked installed store, so this acts only when
                // that store is PACKAGE_MI_MARKET or one of the OPPO packages. A device where
                // PACKAGE_VIVO_MARKET is present alongside an OPPO store returns false without
                // opening anything.
                if (keys[0].equals(PACKAGE_MI_MARKET)) {
                    intent.setClassName(keys[0], keys[1]);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=" + pkgName));
                    context.startActivity(intent);
                    flag = true;
                } else if (keys[0].equals(PACKAGE_OPPO_MARKET1) || keys[0].equals(PACKAGE_OPPO_MARKET)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Uses the same URI shape as the OPPO branch in gotoMarket, with pkgName in
                    // both the id and caller parameters.
                    intent.setData(Uri.parse("market://details?id=" + pkgName + "&caller=" + pkgName));
                    intent.setPackage(keys[0]);
                    context.startActivity(intent);
                    flag = true;
                }

            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show("您的手机没有安装Android应用市场");
        }
        return flag;
    }


    private static String[] getKeys(Context context) {
        // Slot 0 holds the store package and slot 1 its activity class.
        String[] keys = new String[2];

        // Stores are checked in this fixed order and the first installed one wins. A device
        // carrying several stores always gets PACKAGE_MI_MARKET first, then PACKAGE_VIVO_MARKET,
        // then the two OPPO packages, and so on down to PACKAGE_UCWEB_MARKET.
        if (AppInfoUtil.isPackageExist(context, PACKAGE_MI_MARKET)) {
            keys[0] = PACKAGE_MI_MARKET;
            keys[1] = MI_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_VIVO_MARKET)) {
            keys[0] = PACKAGE_VIVO_MARKET;
            keys[1] = VIVO_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_OPPO_MARKET)) {
            keys[0] = PACKAGE_OPPO_MARKET;
            keys[1] = OPPO_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_OPPO_MARKET1)) {
            keys[0] = PACKAGE_OPPO_MARKET1;
            keys[1] = OPPO_MARKET_PAGE1;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_HUAWEI_MARKET)) {
            keys[0] = PACKAGE_HUAWEI_MARKET;
            keys[1] = HUAWEI_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_ZTE_MARKET)) {
            keys[0] = PACKAGE_ZTE_MARKET;
            keys[1] = ZTE_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_COOL_MARKET)) {
            keys[0] = PACKAGE_COOL_MARKET;
            keys[1] = COOL_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_360_MARKET)) {
            keys[0] = PACKAGE_360_MARKET;
            keys[1] = PACKAGE_360_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_MEIZU_MARKET)) {
            keys[0] = PACKAGE_MEIZU_MARKET;
            keys[1] = MEIZU_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_TENCENT_MARKET)) {
            keys[0] = PACKAGE_TENCENT_MARKET;
            keys[1] = TENCENT_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_ALI_MARKET)) {
            keys[0] = PACKAGE_ALI_MARKET;
            keys[1] = ALI_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_WANDOUJIA_MARKET)) {
            keys[0] = PACKAGE_WANDOUJIA_MARKET;
            keys[1] = WANDOUJIA_MARKET_PAGE;
        } else if (AppInfoUtil.isPackageExist(context, PACKAGE_UCWEB_MARKET)) {
            keys[0] = PACKAGE_UCWEB_MARKET;
            keys[1] = UCWEB_MARKET_PAGE;
        }

        // With no store found, slot 0 stays null, which TextUtils.isEmpty treats as empty, so
        // callers receive null and skip launching.
        if (TextUtils.isEmpty(keys[0])) {
            return null;
        }
        return keys;
    }
}
