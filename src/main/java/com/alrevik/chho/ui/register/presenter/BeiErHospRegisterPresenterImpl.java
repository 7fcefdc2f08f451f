/*
 * Implements the registration presenter, where each public method issues one ClientApiService
 * request and reports the result back to the view. onCreate must run first, because it takes the
 * hosting activity from the view and fetches the service; until then every request method returns
 * at once, since the service field is null. Each request is composed with the activity's setThread
 * and bindToLifecycle transformers and subscribed with a DefaultRxObserver whose overrides show
 * the loader on subscribe and hide it on completion or server error. A successful save closes the
 * activity.
 */
package com.alrevik.chho.ui.register.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.register.bean.CreateBeiErHospRegistrationBean;
import com.alrevik.chho.ui.register.bean.HospRegisterPatInfoBean;
import com.alrevik.chho.ui.register.bean.RegConstDataBean;
import com.alrevik.chho.ui.register.view.IBeiErHospRegisterView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeiErHospRegisterPresenterImpl extends ABeiErHospRegisterPresenter {
    /**
     * Null until onCreate runs; each request method checks it and does nothing while it is still
     * null.
     */
    private ClientApiService mClientApiService;
    /**
     * The view's activity, cast to ClientBaseActivity; it supplies the Rx transformers and is
     * finished after a successful save.
     */
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the hosting activity is not a ClientBaseActivity.
        this.mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadPatInfo(String cardNo) {
        if (mClientApiService == null) return;

        Map<String, String> params = new HashMap<String, String>();
        // userid is sent only when a user is stored; without one, the request carries cardNo
        // alone.
        if(CommonSharePreference.getUserInfo() != null){
            params.put("userid", CommonSharePreference.getUserInfo().getUserid());
        }
        params.put("cardNo", cardNo);

        mClientApiService.getPatInfo(params).compose(mActivity.<BasicResponse<HospRegisterPatInfoBean>>setThread())
                .compose(mActivity.<BasicResponse<HospRegisterPatInfoBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<HospRegisterPatInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first, so DefaultRxObserver still receives the
                        // Disposable before the loader is shown.
                        super.onSubscribe(d);
                        if (mView != null) mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<HospRegisterPatInfoBean> response) {
                        super.onBadServer(response);
                        // Unlike the area and constant-data requests, this one shows the server's
                        // message on failure.
                        ToastUtils.show(response.getMsg());
                        if (mView != null) mView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<HospRegisterPatInfoBean> hospRegisterPatInfoBeanBasicResponse) {
                        // The loader is not hidden here but left to onComplete; the view receives
                        // only the unwrapped data.
                        if (mView != null)
                            mView.setHospRegisterPatInfoBean(hospRegisterPatInfoBeanBasicResponse.getData());
                    }
                });
    }

    @Override
    public void getBeiErAreas() {
        if (mClientApiService == null) return;
        Map<String, String> params = new HashMap<>();
        // level is put in as the string "3" because the params map holds only strings.
        params.put("level", "3");
        mClientApiService.queryHospNationArea(params)
                .compose(mActivity.<BasicResponse<List<QiluArea>>>setThread())
                .compose(mActivity.<BasicResponse<List<QiluArea>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<QiluArea>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<QiluArea>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        // Failure only hides the loader and shows no message, so the view's areas
                        // stay as they were.
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<QiluArea>> listBasicResponse) {
                        onComplete();
                        // The whole BasicResponse goes to setBeiErAreas rather than getData(), so
                        // the view unwraps the list itself.
                        if (mView != null) mView.setBeiErAreas(listBasicResponse);
                    }
                });
    }

    @Override
    public void getRegConstData() {
        if (mClientApiService == null) return;
        mClientApiService.regConstData()
                .compose(mActivity.<BasicResponse<RegConstDataBean>>setThread())
                .compose(mActivity.<BasicResponse<RegConstDataBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegConstDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<RegConstDataBean> regConstDataBeanBasicResponse) {
                        super.onBadServer(regConstDataBeanBasicResponse);
                        // Failure hides the loader and shows nothing, so the form's option lists
                        // stay unset.
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegConstDataBean> regConstDataBeanBasicResponse) {
                        // Hides the loader first, then hands the unwrapped RegConstDataBean to the
                        // view.
                        onComplete();
                        if (mView != null)
                            mView.setRegConstDataBean(regConstDataBeanBasicResponse.getData());
                    }
                });
    }

    @Override
    public void savePatInfo(CreateBeiErHospRegistrationBean bean) {
        if (mClientApiService == null) return;

        // A raw Map is used, so values are not type-checked, and numeric fields are turned into
        // text before they are put in.
        Map params = new HashMap();
        params.put("cardNo", bean.getCardNo());
        params.put("blhNo", bean.getBlhNo());
        params.put("bchNo", bean.getBchNo());
        params.put("patientName", bean.getPatientName());
        // Appending an empty string turns the gender value into text, so a value of 1 is sent as
        // "1"; profession and linkPersonRelation are converted the same way.
        params.put("gender", bean.getGender() + "");
        params.put("birthday", bean.getBirthday());
        params.put("nationCode", bean.getNationCode());
        params.put("nationName", bean.getNationName());
        params.put("nationalityCode", bean.getNationalityCode());
        params.put("profession", bean.getProfession() + "");
        params.put("patientWorkAddress", bean.getPatientWorkAddress());
        params.put("nativeCode", bean.getNativeCode());
        params.put("nativeName", bean.getNativeName());
        params.put("bornAddress", bean.getBornAddress());
        params.put("provinceName", bean.getProvinceName());
        params.put("cityName", bean.getCityName());
        params.put("countyName", bean.getCountyName());
        params.put("nowAddress", bean.getNowAddress());
        params.put("regisAddress", bean.getRegisAddress());
        params.put("fatherName", bean.getFatherName());
        params.put("fatherIdCard", bean.getFatherIdCard());
        params.put("fatherJobUnit", bean.getFatherJobUnit());
        params.put("fatherPhone", bean.getFatherPhone());
        params.put("motherName", bean.getMotherName());
        params.put("motherIdCard", bean.getMotherIdCard());
        params.put("motherJobUnit", bean.getMotherJobUnit());
        params.put("motherPhone", bean.getMotherPhone());
        params.put("linkPersonRelation", bean.getLinkPersonRelation() + "");
        params.put("linkPersonName", bean.getLinkPersonName());
        params.put("linkPersonPhone", bean.getLinkPersonPhone());
        // String.valueOf gives the same text as appending an empty string.
        params.put("hospitalizationNum", String.valueOf(bean.getHospitalizationNum()));

        // Nothing is checked before the call; null getter results go into the map as null values,
        // which HashMap allows.
        mClientApiService.savePatInfo(params)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse response) {
                        super.onBadServer(response);
                        onComplete();
                        // On failure the activity stays open and the server's message is shown.
                        ToastUtils.show(response.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse response) {
                        onComplete();
                        ToastUtils.show(response.getMsg());
                        // On success the server's message is shown and the activity is finished,
                        // which closes the registration screen.
                        mActivity.finish();
                    }
                });
    }
}
