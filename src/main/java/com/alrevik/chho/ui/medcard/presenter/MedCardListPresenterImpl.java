/*
 * Loads the medical cards a user holds at one hospital, records card-creation info, and fetches a
 * recipe page URL for a card. onCreate stores the host activity and the API service; the three
 * request methods use both, so onCreate must run first. Each request sends a String-to-String
 * parameter map through the service and routes the reply back to mView. Each request chain also
 * runs through the activity's setThread and bindToLifecycle transformers.
 */
package com.alrevik.chho.ui.medcard.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.activity.HuaRunWebViewActivity;
import com.alrevik.chho.ui.medcard.bean.HuaRunBean;
import com.alrevik.chho.ui.medcard.view.IMedcardListView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedCardListPresenterImpl extends AMedCardListPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view's activity is cast to ClientBaseActivity because every request chain needs its
        // setThread and bindToLifecycle transformers.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadData(int hospId) {
        // Before onCreate has set the service, the call sends nothing and raises no loading
        // callbacks.
        if (mClientApiService != null) {
            Map<String, String> map = new HashMap<>();
            // With no stored user info, the userid key is left out of the map rather than sent
            // empty.
            if (CommonSharePreference.getUserInfo() != null) {
                map.put("userid", CommonSharePreference.getUserInfo().getUserid());
            }
            map.put("optionFields", "services");
            // The map holds only strings, so the id is turned into text, e.g. hospId 12 becomes
            // "12".
            map.put("hospId", hospId + "");
            mClientApiService.queryMyMedCards(map)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<RegMedCard>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The base observer handles the disposable first; only then is the
                            // loading indicator shown.
                            super.onSubscribe(d);
                            if (mView != null ) {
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
                        public void onSuccess(BasicResponse<List<RegMedCard>> listBasicResponse) {
                            if (mView != null) {
                                // The card list is passed on as returned and may be null or empty.
                                mView.onDataLoaded(listBasicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<RegMedCard>> basicResponse) {
                            super.onBadServer(basicResponse);
                            // A server-side failure shows its message as a toast and clears the
                            // loading indicator.
                            ToastUtils.show(basicResponse.getMsg());
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void updateCreateCardInfo(String userId, String medCardId) {
        Map<String, String> map = new HashMap<>();
        // The userid sent comes from stored preferences, not from the userId argument.
        map.put("userid", CommonSharePreference.getUserId());
        map.put("medCardId", "" + medCardId);
        mClientApiService.updateCreateCardInfo(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
                    // No onSubscribe override here, so this request never calls onStartLoading
                    // itself.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // mView is cast to IMedcardListView to reach the card-info result
                        // callbacks.
                        if (mView != null) {
                            ((IMedcardListView) mView).updateCreateCardInfoSucc();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);

                        if (mView != null) {
                            ((IMedcardListView) mView).updateCreateCardInfoFail(basicResponse.getMsg());
                            mView.onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void huarunRecipeInfo(String hospPMedcardCode, int hospId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        map.put("hospPMedcardCode", hospPMedcardCode);
        map.put("hospId", hospId + "");
        mClientApiService.huarunRecipeInfo(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<HuaRunBean>>() {
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<HuaRunBean> basicResponse) {
                        // The web page opens only when a response body exists and its url is
                        // non-empty; otherwise a success does nothing visible.
                        if (mView != null && basicResponse.getData() != null && !TextUtils.isEmpty(basicResponse.getData().getUrl())) {
                            Intent intent = new Intent(mActivity, HuaRunWebViewActivity.class);
                            // The target activity reads the page address from the "url" extra.
                            intent.putExtra("url", basicResponse.getData().getUrl());
                            mActivity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<HuaRunBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        // The message is toasted and the loader cleared, the same as the failure
                        // path in loadData.
                        ToastUtils.show(basicResponse.getMsg());
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }
}
