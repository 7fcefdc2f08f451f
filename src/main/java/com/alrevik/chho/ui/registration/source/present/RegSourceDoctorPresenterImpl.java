/*
 * Loads registration data for a single doctor's screen: server time, the doctor's bookable tokens,
 * the doctor's multi-site practice records, and validation of a chosen token. onCreate must run
 * first, since it caches the hosting activity and the Retrofit-created ClientApiService, and each
 * query returns early while the service is null. Every request builds a string map, is composed
 * with the activity's setThread and bindToLifecycle transformers, shows the view's loading
 * indicator on subscribe and hides it on success or server failure. The two queryDoctorTokens
 * overloads call the same department-token endpoint and differ only in how the doctorId parameter
 * is written.
 */
package com.alrevik.chho.ui.registration.source.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.source.bean.DoctorMultisitedLicensesInfo;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.source.bean.ServerTime;
import com.alrevik.chho.ui.registration.source.view.IRegSourceDoctorView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegSourceDoctorPresenterImpl extends ARegSourceDoctorPresenter {

    /**
     * Set in onCreate together with the service; the null check on the service in each query also
     * keeps this field from being read before then.
     */
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle bundle) {
        // The view's activity must be a ClientBaseActivity, otherwise the cast throws
        // ClassCastException.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 获取服务器时间
     */
    @Override
    public void queryServerTime() {
        // Does nothing, not even showing the loader, if onCreate has not created the service.
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.queryServiceTime()
                .compose(mActivity.<BasicResponse<ServerTime>>setThread())
                .compose(mActivity.<BasicResponse<ServerTime>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<ServerTime>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    // A server failure only hides the loader; the view receives no time and no
                    // error callback.
                    @Override
                    public void onBadServer(BasicResponse<ServerTime> alipayResultBasicResponse) {
                        super.onBadServer(alipayResultBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<ServerTime> serverTimeBasicResponse) {
                        // The loader is hidden first, then the full response object is delivered
                        // to getServerTime.
                        onComplete();
                        if (mView != null) {
                            mView.getServerTime(serverTimeBasicResponse);
                        }
                    }
                });
    }

    /**
     * 查询医生号源,根据医生id
     *
     * @param hospId
     * @param deptId
     * @param doctorId
     */
    @Override
    public void queryDoctorTokens(int hospId, int deptId, int doctorId) {
        // Chosen at compile time when the caller passes an int doctor id; the String overload
        // below handles doctor codes.
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // With no stored user info the user id is sent as an empty string instead of being left
        // out.
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("optionFields", "goodat,intro,services");
        map.put("hospId", hospId + "");
        map.put("deptId", deptId + "");
        // The numeric id is sent as plain text, e.g. 88 becomes "88"; unlike the department query,
        // no visitDate, medLevels or doctorProf is sent.
        map.put("doctorId", doctorId + "");//跟号源查询不一样
        // Both overloads send this same fixed areaCode rather than taking one from the caller.
        map.put("areaCode", "000000");

        mCommonApiService.queryDeptTokens(map)
                .compose(mActivity.<BasicResponse<List<RegSource>>>setThread())
                .compose(mActivity.<BasicResponse<List<RegSource>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegSource>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<RegSource>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RegSource>> basicResponse) {
                        onComplete();
                        if (mView != null) {
                            // Unlike the department presenter, the whole response, not only its
                            // data list, is passed to getRegDeptToken.
                            mView.getRegDeptToken(basicResponse);
                        }
                    }
                });
    }
    /**
     * 查询医生号源,根据医生--code
     * @param hospId
     * @param deptId
     * @param doctorCode
     */
    @Override
    public void queryDoctorTokens(int hospId, int deptId, String doctorCode) {
        // Chosen when the caller passes a String code; it reuses the same endpoint and callback as
        // the id overload.
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("optionFields", "goodat,intro,services");
        map.put("hospId", hospId + "");
        map.put("deptId", deptId + "");
        // A leading "-" marks the value as a code rather than an id, e.g. code "A7" is sent as
        // "-A7"; a null code is sent as "-null".
        map.put("doctorId", "-" + doctorCode);//跟id区别
        map.put("areaCode", "000000");

        mCommonApiService.queryDeptTokens(map)
                .compose(mActivity.<BasicResponse<List<RegSource>>>setThread())
                .compose(mActivity.<BasicResponse<List<RegSource>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegSource>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<RegSource>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RegSource>> basicResponse) {
                        onComplete();
                        if (mView != null) {
                            mView.getRegDeptToken(basicResponse);
                        }
                    }
                });
    }


    /**
     * 查询医生多点执业信息
     */
    @Override
    public void queryDoctorMultiSitedLicensesInfo(int doctorId) {
        // Returns early without touching the view if the service has not been created.
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        // The int doctor id is sent as text, e.g. 88 becomes "88".
        map.put("doctorId", doctorId + "");
        mCommonApiService.queryDoctorMultiSitedLicensesInfo(map)
                .compose(mActivity.<BasicResponse<List<DoctorMultisitedLicensesInfo>>>setThread())
                .compose(mActivity.<BasicResponse<List<DoctorMultisitedLicensesInfo>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DoctorMultisitedLicensesInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DoctorMultisitedLicensesInfo>> listBasicResponse) {
                        // A server failure only stops the loader, and the view receives no license
                        // data or error callback.
                        super.onBadServer(listBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DoctorMultisitedLicensesInfo>> listBasicResponse) {
                        onComplete();
                        if (mView != null) {
                            // The full response is forwarded, so the view itself reads the list
                            // and any status from it.
                            mView.setDoctorMultiSitedLicensesInfo(listBasicResponse);
                        }
                    }
                });
    }


    /**
     * 校验号源
     *
     * @param regToken
     * @param regType
     */
    @Override
    public void checkRegToken(String regToken, String regType) {
        // Shows the loader while the server validates the token, then reports the outcome to the
        // view.
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Uses getUserId directly, unlike the token queries, which fall back to an empty string
        // when user info is missing.
        map.put("userid", CommonSharePreference.getUserId());
        map.put("regToken", regToken);
        map.put("regType", regType);

        mCommonApiService.checkRegToken(map)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse alipayResultBasicResponse) {
                        // Stops the loader before passing the server's message to
                        // checkRegTokenError.
                        super.onBadServer(alipayResultBasicResponse);
                        onComplete();
                        if (mView != null) {
                            mView.checkRegTokenError(alipayResultBasicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse alipayResultBasicResponse) {
                        // The raw BasicResponse type carries no data, so success is signalled to
                        // the view only by the checkRegTokenSuccess call.
                        onComplete();
                        if (mView != null) {
                            mView.checkRegTokenSuccess();
                        }
                    }
                });
    }
}
