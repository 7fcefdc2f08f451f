/*
 * Keeps one process-wide cache of server-defined name/value strings and looks values up by name.
 * loadDefineString answers from the in-memory list when it has entries; otherwise it fetches the
 * whole list, replaces the cache and answers from the fresh data, always through a callback.
 * getDefineString only reads the cache and returns an empty string until a fetch has filled it.
 * Every pass over the list also writes each pair into shared preferences, and the url field is
 * shared scratch state reset at the start of each lookup.
 */
package com.alrevik.chho.common.constant;

import android.text.TextUtils;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 动态配置字符串请求帮助类
 */

public class DefineStringHelper {

    /**
     * Declared volatile so that, with the double check below, a thread that reads a non-null
     * reference sees a fully constructed instance.
     */
    private static volatile DefineStringHelper sInstance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static DefineStringHelper getInstance() {
        if (null == sInstance) {
            synchronized (DefineStringHelper.class) {
                if (null == sInstance) {
                    sInstance = new DefineStringHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Scratch result shared by both lookup paths; it holds the value of the last entry whose name
     * matched the requested key.
     */
    String url = "";
    /**
     * Empty until the first successful fetch, after which it mirrors the latest server list; both
     * read paths depend on its size to decide whether to hit the network.
     */
    private List<DefineString> mDataList = new ArrayList<>();

    // 直接返回上次刷新的值
    public String getDefineString(String key) {
        // Cleared first so a key that is absent returns "" instead of an earlier lookup's value.
        // The loop does not break on a match, so with duplicate names the last one wins, and every
        // entry is written to preferences on each call. Example: list [{a,x},{b,y}] with key "b"
        // returns "y" and stores both a=x and b=y.
        url = "";
        if (mDataList.size() > 0) {
            for (DefineString defineString : mDataList) {
                String name = defineString.name;
                if (name.equals(key)) {
                    url = defineString.value;
                }
                // 将数据存储到SharePreference里面
                CommonSharePreference.set(name, defineString.value);
            }

        }
        return url;
    }


    /**
     * Callback contract: onSuccess(true, value) for a non-empty match, onSuccess(false, "") when
     * the key is missing or its value is empty. With cached data the callback runs before this
     * method returns; with an empty cache it runs later, when the request answers.
     */
    public void loadDefineString(ClientBaseActivity context, final String key, final OnDefineStringCallback onDefineStringCallback) {
        url = "";
        if (mDataList.size() > 0) {
            for (DefineString defineString : mDataList) {
                String name = defineString.name;
                if (name.equals(key)) {
                    url = defineString.value;
                }

                // 将数据存储到SharePreference里面
                CommonSharePreference.set(name, defineString.value);
            }

            // An empty value is treated the same as a missing key.
            if (!TextUtils.isEmpty(url)) {
                onDefineStringCallback.onSuccess(true, url);
            } else {
                onDefineStringCallback.onSuccess(false, "");
            }

            CommonLog.e("TAG","++++++++++++++++++onDefineStringCallback+++有数据之后直接返回的+++++DefineStringHelper++++++++++"+url);

        } else {
            // 没有缓存数据时通过网络请求加载
            loadDefineStringData(context, key, onDefineStringCallback);
        }
    }

    /**
     * The compose calls apply the activity's lifecycle binding and threading transformers before
     * subscribing, so the request is tied to that activity.
     */
    private void loadDefineStringData(ClientBaseActivity context, final String key, final OnDefineStringCallback onDefineStringCallback) {
        RetrofitHelper.getInstance().getService(ClientApiService.class).getCliDefinedStrings()
                .compose(context.<BasicResponse<List<DefineString>>>bindToLifecycle())
                .compose(context.<BasicResponse<List<DefineString>>>setThread())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DefineString>>>() {
                    // No loading indicator is shown for this request, so completion needs no work.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DefineString>> listBasicResponse) {
                        // With a null data list neither onSuccess nor onError is called, so the
                        // caller gets no answer at all.
                        if (listBasicResponse.getData() != null) {
                            List<DefineString> data = listBasicResponse.getData();
                            // Cleared before adding so names dropped on the server disappear from
                            // the cache instead of lingering.
                            mDataList.clear();
                            mDataList.addAll(data);
                            for (DefineString defineString : mDataList) {
                                String name = defineString.name;
                                // url was already cleared by loadDefineString before this request,
                                // so only a match in the fresh list sets it.
                                if (name.equals(key)) {
                                    url = defineString.value;
                                }
                                CommonSharePreference.set(name, defineString.value);
                            }

                            if (!TextUtils.isEmpty(url)) {
                                onDefineStringCallback.onSuccess(true, url);
                            } else {
                                onDefineStringCallback.onSuccess(false, "");
                            }

                            CommonLog.e("TAG","++++++++++++++++++onDefineStringCallback+++++请求网络之后直接返回的+++DefineStringHelper++++++++++"+url);
                        }
                    }

                    // Forwards the server's message to the caller after the base handling runs.
                    @Override
                    public void onBadServer(BasicResponse<List<DefineString>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        if (null != onDefineStringCallback) {
                            onDefineStringCallback.onError(listBasicResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * netSuccess means a non-empty value was found, not that the network was used: a value from
     * the cache also reports true.
     */
    public interface OnDefineStringCallback {
        void onSuccess(boolean netSuccess, String value);

        void onError(String msg);
    }

    /**
     * One server-defined entry: name is matched against the requested key, value is returned and
     * stored in preferences; title is not read here.
     */
    public static class DefineString {
        public String name;
        public String title;
        public String value;
    }

    /**
     * Names of server-defined strings; lookups use String.equals, so each must match the server's
     * name exactly, including case.
     */
    public static class Keys {
        /**
         * 报到以上的字符串config_str
         */
        public static final String KEY_BCH_HOSP_REGISTERED = "bch_hosp_registered";
        /**
         * 登记以上(含登记)报到日
         */
        public static final String KEY_BCH_HOSP_NOTICE = "bch_hosp_notice";
        /**
         * 在院或登记以上,住院号有，按照登记走
         */
        public static final String KEY_BCH_HOSP_REG_EXIST_MSG = "bch_hosp_reg_exist_msg";

        public static final String KEY_BCH_PACS_NOTICE = "bch_pacs_notice";
        public static final String KEY_BCH_PACSCF_NOT_EXIST = "bch_pacscf_not_exist";


        /**
         * 都不是提示的自定义提示语,告知无结果
         */
        public static final String KEY_BCH_HOSP_UNREGISTERED = "bch_hosp_unregistered";
        public static final String BCH_TXTAB_ALERT_TITLE = "bch_txtab_alert_title";
        public static final String KEY_APP_BER_ER_STORE_HOME_URL = "bch_mall_home_url";

        // 本地Y提示语
        public static final String KEY_BCH_CARE_TYPE_Y_BEI_ER = "bch_health_care_type_y_beijing";

        // 外阜Y提示语
        public static final String KEY_BCH_CARE_TYPE_Y_OTHER = "bch_health_care_type_y_other";

        // N提示语
        public static final String KEY_BCH_CARE_TYPE_N_BEI_ER = "bch_health_care_type_n";
        /**
         * 常见问题
         */
        public static final String KEY_APP_MINE_COMMON_QUESTIONS = "comm_question_url";

        public static final String VALUE_INSURANCE_URL = "insurance_epicc_url";
        public static final String VALUE_INSURANCE_AIPAY_RESULT = "insurance_epicc_pay_result_url";
        public static final String VALUE_INSURANCE_WE_PAY_RESULT = "insurance_epicc_wxpay_result_url";
        public static final String VALUE_MED_CARD_BCH_MSG = "bch_unbind_card_msg";

        public static final String KEY_APP_CLIENT_AGREEMENT_VERSION = "client_agreement_version";


        public static final String KEY_APP_STORE_HOME_URL = "mall_home_url";
        public static final String KEY_APP_HOME_HM_ENTRANCE_BANNER = "app_home_hm_entrance_banner";
        public static final String KEY_APP_HOME_HM_WEB_URL = "app_home_hm_web_url";

        public static final String KEY_APP_HOME_HOT_ARTICLE_URL = "app_home_hot_article_url";

        public static final String KEY_APP_LET_FUTANG_IMHURL = "let_user_to_futang_imgurl";
        public static final String KEY_APP_LET_FUTANG_WEBURL = "let_user_to_futang_weburl";

        public static final String KEY_APP_HOME_HUAN_RUN_ENABLE = "huarun_recipe_enable";
        public static final String KEY_APP_HOME_HUAN_RUN_ERROR = "huarun_recipe_errormsg";

        public static final String KEY_APP_HOME_POPFORM_URL = "app_home_popforum_url";

        public static final String KEY_APP_PASSWORD_NOTICE = "app_passwd_notice";

        // 儿童医院：在线诊断、治疗
        public static final String KEY_APP_INTERNET_DIAGNOSIS_AND_TREATMENT = "online_diagnosis_entrance_url";
        public static final String BCH_INTERNET_DIAGNOSIS_TREATMENT_URL = "bch_internet_diagnosis_treatment_url";
        public static final String BCH_EPIDEMIC_NOTICE_DEPTS = "bch_epidemic_notice_depts";
        public static final String BCH_EPIDEMIC_NOTICE_MSG = "bch_epidemic_notice_msg";
        public static final String BCH_LDT_ALERT_TITLE = "bch_ldt_alert_title";
        public static final String BCH_REG_QUESTION_URL = "bch_reg_question_url";
        public static final String BCH_LDTMINIAPP_QRURL = "bch_ldtminiapp_qrurl";
        // 就医人类型控制
        public static final String KEY_APP_REG_LEVEL = "reg_level";

        public static final String KEY_APP_REG_HOME_AD_SHOW = "reg_home_goto_inquiry_show";
        public static final String KEY_APP_REG_HOME_AD = "reg_home_goto_inquiry_bg";

        public static final String BCH_INDEX_CHANGETO_GREY = "index_changeto_grey";

        public static final String VALUE_SHOE_PAD_URL = "insurance_shoe_pad_url";
    }

}
