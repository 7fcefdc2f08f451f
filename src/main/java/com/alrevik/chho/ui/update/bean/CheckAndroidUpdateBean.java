/*
 * Holds the update-check reply: result code, target versionCode and versionName, market-update
 * flag, download URL, expected MD5 and update log.
 */
package com.alrevik.chho.ui.update.bean;

/**
 * description:检测新版本返回
 */
public class CheckAndroidUpdateBean {

    public Integer result;              //检测结果
    /**
     * Field initializers run in declaration order, so this chained assignment also sets result to
     * 0; a fresh bean therefore has result 0, not null.
     */
    public Integer versionCode = result = 0;    //新版本code
    public int marketSupport = 0;       //是否支持应用市场更新
    public String versionName = "";     //新版本的versionName
    public String downUrl = "";         //下载apk的url
    public String md5 = "";
    public String updateLog = "";       //update版本说明
}
