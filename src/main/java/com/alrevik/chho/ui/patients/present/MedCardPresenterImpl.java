/*
 * Presenter for the medical card screens: it loads the nation and area lists, binds an existing
 * child card and creates a new child card. Every request goes through the API service obtained in
 * onCreate. Each request runs with the activity's thread setup and is bound to its lifecycle. Each
 * observer shows the loading state on subscribe, hides it on success or on a server error, and
 * then hands the response to mView. onCreate must run before any request method; until then each
 * of them returns without doing anything.
 */
package com.alrevik.chho.ui.patients.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.patients.bean.CreateCardBean;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.patients.bean.QuluNation;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.IdCardUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedCardPresenterImpl extends AMedCardPresenter {

    /**
     * Activity behind the view; it supplies the thread and lifecycle transformers that every
     * request is composed with.
     */
    private ClientBaseActivity mActivity;
    /**
     * Stays null until onCreate runs. Each request method checks it first, and that check also
     * covers mActivity, because onCreate sets both together.
     */
    private ClientApiService mCommonApiService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast assumes the view's activity is a ClientBaseActivity; any other activity type
        // fails here with a ClassCastException.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }


    @Override
    public void getQiluNationality() {
        // Without this guard, a call made before onCreate would dereference both the null service
        // and the null activity.
        if (mCommonApiService == null) {
            return;
        }
        // The thread transformer is applied first and the lifecycle binding second, so the
        // subscription is tied to the activity after scheduling is set up.
        mCommonApiService.queryQiluNations()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<QuluNation>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base observer's subscribe handling runs first; then the loading
                        // state is shown, but only if the view is still attached.
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only hides the loading state; the onBadServer and onSuccess overrides
                        // call it themselves so loading stops on both paths.
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<QuluNation>> response) {
                        // After the base handling, loading is stopped; a failed nations request
                        // sends nothing else to the view.
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<QuluNation>> response) {
                        // Loading is stopped before the list is delivered, so the view receives
                        // the data with the loading state already cleared.
                        onComplete();
                        if (mView != null) {
                            mView.setQiluNations(response);
                        }
                    }
                });
    }

    @Override
    public void getQiluAreas() {
        if (mCommonApiService == null) {
            return;
        }
        // Same request pattern as the nations query, but for the area list, which is handed to
        // setQiluAreas.
        mCommonApiService.queryQiluAreas()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<QiluArea>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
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
                    public void onBadServer(BasicResponse<List<QiluArea>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<QiluArea>> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setQiluAreas(response);
                        }
                    }
                });
    }



    /**
     * Sends the card fields as a string map. The int arguments are turned into text by
     * concatenation, so sex 1 and autoUpdate 0 are sent as "1" and "0".
     */
    @Override
    public void bindChildCard(String idCardId, String childName, int sex, String birthDate, String hospMedCardId, String parentIdCardId, int autoUpdate) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> iDCaredMap = new HashMap<>();
        iDCaredMap.put("idCardId", idCardId);
        iDCaredMap.put("childName", childName);
        iDCaredMap.put("sex", "" + sex);
        iDCaredMap.put("birthDate", birthDate);
        iDCaredMap.put("hospMedCardId", hospMedCardId);
        // When no user info is stored, an empty userid is sent rather than null. The stored info
        // is read twice: once for the check and once for the value.
        iDCaredMap.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        iDCaredMap.put("parentIdCardId", parentIdCardId);
        iDCaredMap.put("autoUpdate", "" + autoUpdate);

        // On a server error, loading is stopped first and then the response goes to
        // setBindCardFail, so the view can show the server's reply.
        mCommonApiService.bindChildCard(iDCaredMap)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegMedCard>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<RegMedCard> response) {
                        super.onBadServer(response);
                        onComplete();
                        if (mView != null) {
                            mView.setBindCardFail(response);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegMedCard> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setBindCard(response);
                        }
                    }
                });
    }

    /**
     * Unlike bindChildCard, sex and birth date are not taken from the caller. They are derived
     * from parentBean.idCardId through IdCardUtil, and the remaining fields are copied from the
     * bean as they are.
     */
    @Override
    public void createChildCard(CreateCardBean parentBean) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> beierMap = new HashMap<>();
        // Parsed from idCardId, which is a separate field from parentIdCardId (that one is sent
        // unchanged below).
        IdCardUtil idCardUtil = new IdCardUtil(parentBean.idCardId);
        beierMap.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        beierMap.put("idCardId", parentBean.idCardId);
        beierMap.put("childName", parentBean.childName);
        beierMap.put("sex", idCardUtil.getSexValue());
        // The three parts are joined with "-" exactly as IdCardUtil returns them. For example,
        // year 2020, month 5 and day 3 become "2020-5-3"; any zero-padding depends on what the
        // util returns.
        beierMap.put("birthDate", idCardUtil.getYear() + "-" + idCardUtil.getMonth() + "-" + idCardUtil.getDay());
        beierMap.put("provinceCode", parentBean.provinceCode);
        beierMap.put("cityCode", parentBean.cityCode);
        beierMap.put("districtCode", parentBean.districtCode);
        beierMap.put("homeAddress", parentBean.homeAddress);
        beierMap.put("nationalityCode", parentBean.nationalityCode);
        beierMap.put("parentName", parentBean.parentName);
        beierMap.put("parentIdCardId", parentBean.parentIdCardId);

        // Success goes to setCreateCard and a server error goes to setCreateCardFail, in each case
        // after loading has stopped.
        mCommonApiService.createChildCard(beierMap)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegMedCard>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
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
                    public void onBadServer(BasicResponse<RegMedCard> response) {
                        super.onBadServer(response);
                        onComplete();
                        if (mView != null) {
                            mView.setCreateCardFail(response);
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegMedCard> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setCreateCard(response);
                        }
                    }
                });
    }

}
