/*
 * Fetches a protocol or notice article by its code and hospital id. Every shorter load overload
 * funnels into the full one, filling defaults: null option fields, hospital id 1 when only a code
 * is given, or the code and hospital id carried by a ProtocoConstEnum constant. The full load
 * builds a query map, calls the info-by-code endpoint bound to the activity's lifecycle, shows the
 * activity's loading indicator on subscribe and hides it on completion or success. The result
 * reaches the caller as an Article or a message through OnProtocolCallback.
 */
package com.alrevik.chho.common.constant;

import android.text.TextUtils;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.obserable.DefaultRxObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 专门处理协议的逻辑处理帮助类
 */

public class ProtocolHelper {

    private static volatile ProtocolHelper sInstance;

    private ProtocolHelper() {

    }

    /**
     * Double-checked lazy creation; the volatile field makes the finished instance visible to
     * other threads, and the private constructor blocks other instances.
     */
    public static ProtocolHelper getInstance() {
        if (null == sInstance) {
            synchronized (ProtocolHelper.class) {
                if (null == sInstance) {
                    sInstance = new ProtocolHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 直接传入协议枚举
     */
    public void load(ClientBaseActivity context, ProtocoConstEnum protocoConstEnum, OnProtocolCallback onProtocolCallback) {
        // Passes null option fields, which the full overload turns into "content".
        load(context, protocoConstEnum, null, onProtocolCallback);
    }


    public void load(ClientBaseActivity context, ProtocoConstEnum protocoConstEnum, String optionFields, OnProtocolCallback onProtocolCallback) {
        // Takes both code and hospital id from the constant, so for example UNI_SERVICE_RULE sends
        // hospId "0" rather than the default 1.
        load(context, protocoConstEnum.getCode(), protocoConstEnum.getHospitalId(), optionFields, onProtocolCallback);
    }


    /**
     * 只传协议code，医院Id默认为1
     */
    public void load(ClientBaseActivity context, String definedCode, OnProtocolCallback onProtocolCallback) {
        // Hospital id defaults to 1 here; enum constants with ids 0 or 2 must go through the enum
        // overloads to keep their own id.
        load(context, definedCode, 1, null, onProtocolCallback);
    }

    public void load(ClientBaseActivity context, String definedCode, String optionFields, OnProtocolCallback onProtocolCallback) {
        load(context, definedCode, 1, optionFields, onProtocolCallback);
    }


    public void load(ClientBaseActivity context, String definedCode, int hospitalId, OnProtocolCallback onProtocolCallback) {
        load(context, definedCode, hospitalId, null, onProtocolCallback);
    }

    /**
     * An empty or null code returns silently: no request, no loading indicator and no callback.
     */
    public void load(final ClientBaseActivity context, String definedCode, int hospitalId, String optionFields, final OnProtocolCallback onProtocolCallback) {
        if (TextUtils.isEmpty(definedCode)) {
            return;
        }
        // With no fields requested, only "content" is asked for.
        if (TextUtils.isEmpty(optionFields)) {
            optionFields = "content";
        }
        // Key names, including articalCode, are sent exactly as written; the hospital id goes as
        // text, e.g. 2 becomes "2".
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("articalCode", definedCode);
        queryMap.put("hospId", String.valueOf(hospitalId));
        queryMap.put("optionFields", optionFields);
        RetrofitHelper.getInstance().getService(ClientApiService.class).getInfoByCode(queryMap)
                .compose(context.bindToLifecycle())
                .compose(context.setThread())
                .subscribe(new DefaultRxObserver<BasicResponse<Article>>() {

                    // Runs the base subscription handling first, then shows the loading indicator
                    // for the duration of the request.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (null != context) {
                            context.showBaseLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != context) {
                            context.stopBaseLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<Article> listBasicResponse) {
                        // Hides the loading indicator before handing the result to the callback.
                        onComplete();
                        if (null != onProtocolCallback) {
                            if (null != listBasicResponse && null != listBasicResponse.getData()) {
                                Article article = listBasicResponse.getData();
                                boolean netSuccess = true;
                                // netSuccess turns false when contentUrl is empty even though the
                                // article is still delivered; an article with content text but no
                                // contentUrl reaches the caller as onSuccess(false, article).
                                if (TextUtils.isEmpty(article.contentUrl)) {
                                    netSuccess = false;
                                }
                                onProtocolCallback.onSuccess(netSuccess, article);
                            } else {
                                // A response without data is reported as an error carrying the
                                // server's message.
                                onProtocolCallback.onError(listBasicResponse.getMsg());
                            }

                        }
                    }

                    // A bad-server response reaches the caller through onError with the server's
                    // message.
                    @Override
                    public void onBadServer(BasicResponse<Article> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        if (null != onProtocolCallback) {
                            onProtocolCallback.onError(listBasicResponse.getMsg());
                        }
                    }

                });
    }


    public static class ProtocolCode {

    }


    /**
     * 协议的code及所属医院Id，方便代码管理
     */
    public enum ProtocoConstEnum {
        /**
         * 测试协议
         */
        TEST1(0, "code_001"),

        /**
         * Uses the same code as TEST1, so both fetch the same article.
         */
        TEST2(0, "code_001"),

        /**
         * 个人信息保护政策
         */
        UNI_PRIVACY_POLICY_PROTOCOL(0, "U020"),


        /**
         * 在线问诊用户协议  首页隐私政策
         */
        UNI_HOME_PRIVACY_POLICY_PROTOCOL(0, "U021"),

        /**
         * 用户服务（取消）协议书
         */
        UNI_UNSUBSCRIBE_PROTOCOL(0, "U022"),

        /**
         * 服务须知
         */
        QILU_REG_RULE(2, "qilu_001"),
        /**
         * 公告说明：建卡
         */
        QILU_CREATE_CARD_NOTICE(2, "qilu_002"),
        /**
         * 公告说明：买号
         */
        QILU_REG_NOTICE(2, "qilu_003"),
        /**
         * 温馨提示：买号
         */
        QILU_REG_TIP(2, "qilu_004"),
        /**
         * 公告说明：绑卡
         */
        QILU_BIND_CARD_NOTICE(2, "qilu_005"),
        /**
         * 充值须知
         */
        QILU_RECHARGE_RLUE(2, "qilu_006"),
        /**
         * 报告查询公告说明
         */
        QILU_REPORT_TIP(2, "qilu_007"),
        /**
         * 温馨提示：云卡用户规则
         */
        QILU_MED_CARD_INFO_TIP(2, "qilu_008"),


        /**
         * 服务协议
         */
        UNI_SERVICE_RULE(0, "U019"),


        /**
         * 报名签到服务协议书
         */
        BEIER_REG_NOTICE(1, "beier_001"),
        /**
         * 绑卡温馨提示（温馨提示条目1,2,3）
         */
        BEIER_REG_TIP(1, "beier_002"),
        /**
         * 未注册的时候温馨提示
         */
        BEIER_MAKE_REG_TIP(1, "beier_016"),
        /**
         * 云卡用户规则（办卡协议)
         */
        BEIER_CREATE_CARD_PROTOCOL(1, "beier_004"),
        /**
         * 绑卡协议（绑卡 协议）
         */
        BEIER_BIND_CARD_PROTOCOL(1, "beier_003"),
        /**
         * 就医服务规则
         */
        BCH_REG_RULE(1, "beier_014"),
        /**
         * 报告解读建卡提示（报告解读公告说明）
         */
        BEIER_REPORT_TIP(1, "beier_007"),

        /**
         * 了解更多服务规则
         */
        BEIER_SERVICE_RULE(1, "beier_015"),

        BEIER_ABOUT_FUTANG(1, "beier_017"),


        /**
         * 个人信息保护政策
         */
        BEIER_PRIVACY_POLICY_PROTOCOL(1, "beier_009"),


        /**
         * 在线问诊用户协议  首页隐私政策
         */
        BEIER_HOME_PRIVACY_POLICY_PROTOCOL(1, "beier_011"),

        /**
         * 用户服务（取消）协议书
         */
        BEIER_UNSUBSCRIBE_PROTOCOL(1, "beier_010"),

        /**
         * 当日号源
         */
        BEIER_REG_TYPE_SAME_DAY_RETURN(1, "beier_021"),

        /**
         * 普通专家-同名同姓
         */
        BEIER_REG_TYPE_NO_SAME_DAY_RETURN(1, "beier_022"),
        /**
         * 普通专家-全科-支持本人挂号
         */
        BEIER_REG_TYPE_RELATED_LICENSES(1, "beier_023"),

        /**
         * 解读 左上角的业务功能指引
         */
        P_REPORT_ROLE(0, "U004"),

        /**
         * 图文问诊 左上角的业务功能指引
         */
        P_INQUIRY_ROLE(0, "U006");

        /**
         * Constants list the hospital id first and the code second, e.g. QILU_REG_RULE is hospital
         * 2, code "qilu_001".
         */
        ProtocoConstEnum(int hospitalId, String code) {
            this.hospitalId = hospitalId;
            this.code = code;
        }

        private int hospitalId;
        private String code;

        public int getHospitalId() {
            return hospitalId;
        }

        public String getCode() {
            return code;
        }


    }

    /**
     * netSuccess is true only when the returned article has a non-empty contentUrl.
     */
    public interface OnProtocolCallback {
        void onSuccess(boolean netSuccess, Article article);

        void onError(String msg);

    }


}
