/*
 * Loads registration-source data for a department screen: server time, the department's bookable
 * tokens, token validation, the department's doctor list and two kinds of remark text. Each public
 * query builds a string-keyed parameter map, sends it through the Retrofit-created
 * ClientApiService, composes the call with the hosting activity's setThread and bindToLifecycle
 * transformers, and hands the result to the view through an anonymous DefaultRxObserver. onCreate
 * must run first, because it fills the two fields every request reads. Server time, token queries
 * and token checks drive the view's loading indicator, while the doctor list and remark queries
 * show none and toast the server message on failure.
 */
package com.alrevik.chho.ui.registration.source.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.source.bean.DeptRemarkBean;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.source.bean.ServerTime;
import com.alrevik.chho.ui.registration.source.bean.SpecRemarkBean;
import com.alrevik.chho.ui.registration.source.view.IRegSourceDeptView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegSourceDeptPresenterImpl extends ARegSourceDeptPresenter {

    /**
     * Both fields are set together in onCreate, so a query made before it either returns early at
     * a service null check or, in the methods that have no such check, throws a
     * NullPointerException.
     */
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle bundle) {
        // The cast requires the view's activity to be a ClientBaseActivity; any other activity
        // type throws ClassCastException here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 获取服务器时间
     */
    @Override
    public void queryServerTime() {
        // Returns silently, with no loading indicator and no view callback, when onCreate has not
        // yet created the service.
        if (mCommonApiService == null) {
            return;
        }
        // The setThread transformer is applied first and bindToLifecycle second, and both come
        // from the activity cached in onCreate.
        mCommonApiService.queryServiceTime()
                .compose(mActivity.<BasicResponse<ServerTime>>setThread())
                .compose(mActivity.<BasicResponse<ServerTime>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<ServerTime>>() {
                    // Hands the disposable to the base observer first, then shows the loading
                    // indicator only if the view is still attached.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // Hides the loading indicator; onBadServer and onSuccess call this directly,
                    // so the indicator is cleared on both outcomes.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<ServerTime> alipayResultBasicResponse) {
                        // A server-reported failure only stops the loader; the view gets no server
                        // time and no error callback in that case.
                        super.onBadServer(alipayResultBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<ServerTime> serverTimeBasicResponse) {
                        // The loader is hidden before delivery, and the whole response, not just
                        // its data, is passed to getServerTime.
                        onComplete();
                        if (mView != null) {
                            mView.getServerTime(serverTimeBasicResponse);
                        }
                    }
                });
    }

    /**
     * 查询科室号源
     *
     * @param hospId
     * @param deptId
     * @param visitDate
     * @param areacode
     * @param singleType 为1时查询特需门诊号源
     */
    @Override
    public void queryTokens(int hospId, int deptId, String visitDate, String areacode, int singleType) {
        // Only a singleType of exactly 1 selects the special-clinic query; 0, 2 or any other value
        // falls through to the default query.
        if (singleType == 1) {
            querySpecialClinicTokens(hospId, deptId, visitDate, areacode);
        } else {
            queryDefaultTokens(hospId, deptId, visitDate, areacode);
        }
    }

    /**
     * Requests the department's tokens for one visit date and area; the result goes to
     * getRegDeptTokenSuccess, the same callback the special-clinic query uses, so the view cannot
     * tell which request produced it.
     */
    public void queryDefaultTokens(int hospId, int deptId, String visitDate, String areacode) {
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // With no stored user info the user id is sent as an empty string rather than left out;
        // getUserInfo is read twice, once for the check and once for the value.
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        // The special-clinic request sends this same list plus bch_special_clinic, which is the
        // only parameter that differs between the two token queries.
        map.put("optionFields", "goodat,intro,services");
        // Integer ids become strings by concatenation, so hospId 12 is sent as "12".
        map.put("hospId", hospId + "");
        map.put("deptId", deptId + "");
        map.put("visitDate", visitDate);
        // medLevels and doctorProf are always sent as empty strings, so this request carries no
        // level or title filter.
        map.put("medLevels", "");
        map.put("doctorProf", "");
        map.put("areaCode", areacode);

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
                        // Only the response's data list reaches the view, so whatever getData
                        // returns, including null, is passed on unchanged.
                        onComplete();
                        if (mView != null) {
                            mView.getRegDeptTokenSuccess(basicResponse.getData());
                        }
                    }
                });
    }

    /**
     * Uses the same queryDeptTokens endpoint and the same view callback as the default query; only
     * the optionFields value differs.
     */
    public void querySpecialClinicTokens(int hospId, int deptId, String visitDate, String areacode) {
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        // Adds bch_special_clinic to the three fields the default query requests.
        map.put("optionFields", "goodat,intro,services,bch_special_clinic");
        map.put("hospId", hospId + "");
        map.put("deptId", deptId + "");
        map.put("visitDate", visitDate);
        map.put("medLevels", "");
        map.put("doctorProf", "");
        map.put("areaCode", areacode);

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
                            mView.getRegDeptTokenSuccess(basicResponse.getData());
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
        // Shows the loader while the server validates a chosen token, then reports either success
        // or the server's message to the view.
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Takes the user id from getUserId directly, unlike the token queries, which guard against
        // missing user info and fall back to an empty string.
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

                    // Stops the loader before passing the server's message to checkRegTokenError,
                    // so the view is not left in a loading state when it shows the error.
                    @Override
                    public void onBadServer(BasicResponse alipayResultBasicResponse) {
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

                    // The response here is the raw BasicResponse type, so success carries nothing
                    // to the view beyond the checkRegTokenSuccess call.
                    @Override
                    public void onSuccess(BasicResponse alipayResultBasicResponse) {
                        onComplete();
                        if (mView != null) {
                            mView.checkRegTokenSuccess();
                        }
                    }
                });
    }

    @Override
    public void getDoctorList(int id, int hospId, int pagenum , int pagesize) {

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        // The department id is the lookup key, e.g. id 305 is sent as queryKey "305" with queryBy
        // "hospdeptid".
        map.put("queryBy", "hospdeptid");
        map.put("queryKey", String.valueOf(id));
        map.put("orderBy", "101");
        map.put("hospId", String.valueOf(hospId));
        map.put("optionFields", "goodat,intro,services,servicesGroup,tags");
        // Paging values are passed as given, e.g. pagenum 2 and pagesize 20 become "2" and "20";
        // no range check is made here.
        map.put("page", pagenum+ "");
        map.put("pagesize", pagesize+ "");
        map.put("showoption", "scene_regtokensearch");
        mCommonApiService.queryDoctorsByIdCode(map)
                .compose(mActivity.<BasicResponse<List<InqDoctorBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<InqDoctorBean>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                    // Unlike the token queries, this request never shows the loading indicator.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    // Left empty, so the onComplete call in onSuccess does nothing for this
                    // request.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDoctorBean>> listBasicResponse) {
                        if (mView != null) {
                            // The data list is delivered only while the view is attached; a
                            // detached view drops the result.
                            onComplete();
                            List<InqDoctorBean> data = listBasicResponse.getData();
                            mView.setDoctorListDataSuccess(data);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDoctorBean>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        // The toast is shown even when the view is detached; the error callback
                        // runs only when it is attached.
                        ToastUtils.show(listBasicResponse.getMsg());
                        if (mView != null) {
                            mView.setDoctorListDataError();
                        }
                    }
                });
    }

    /**
     * 获取跟科室相关的必看信息
     * @param hospId
     * @param hospDeptId
     */
    @Override
    public void queryDeptRemark(int hospId, int hospDeptId) {
        // Like getDoctorList, this has no service null check and no loading indicator, and it
        // relies on onCreate having run.
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        map.put("hospId", String.valueOf(hospId));
        map.put("hospDeptId", String.valueOf(hospDeptId));
        mCommonApiService.queryDeptRemark(map)
                .compose(mActivity.<BasicResponse<DeptRemarkBean>>setThread())
                .compose(mActivity.<BasicResponse<DeptRemarkBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<DeptRemarkBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse<DeptRemarkBean> listBasicResponse) {
                        if (mView != null) {
                            onComplete();
                            DeptRemarkBean data = listBasicResponse.getData();
                            // Passes the single DeptRemarkBean from the response to the view, only
                            // while the view is attached.
                            mView.setDeptRemarkBean(data);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<DeptRemarkBean> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        // Shows the server's message as a toast before notifying the view.
                        ToastUtils.show(listBasicResponse.getMsg());
                        if (mView != null) {
                            mView.setDoctorListDataError();
                        }
                    }
                });
    }

    @Override
    public void querySpecRemark(int specType, String specCodes) {
        // specType is converted with String.valueOf, e.g. 3 becomes "3", while specCodes is sent
        // exactly as given.
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        map.put("specType", String.valueOf(specType));
        map.put("specCodes", specCodes);
        mCommonApiService.querySpecRemark(map)
                .compose(mActivity.<BasicResponse<List<SpecRemarkBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<SpecRemarkBean>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<SpecRemarkBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<SpecRemarkBean>> listBasicResponse) {
                        if (mView != null) {
                            onComplete();
                            List<SpecRemarkBean> data = listBasicResponse.getData();
                            // The remark list is handed over as returned by getData, with no
                            // filtering or empty check here.
                            mView.setSpecRemarkBeans(data);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<SpecRemarkBean>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        // The server message is toasted regardless of whether the view is still
                        // attached.
                        ToastUtils.show(listBasicResponse.getMsg());
                        if (mView != null) {
                            mView.setDoctorListDataError();
                        }
                    }
                });
    }
}
