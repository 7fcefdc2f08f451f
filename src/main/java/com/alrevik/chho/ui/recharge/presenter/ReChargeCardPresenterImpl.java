/*
 * Fetches the user's medical cards for one hospital and sends a card's creation-info update, both
 * through ClientApiService, with results passed to IReChargeCardView. onCreate takes the view's
 * activity as a ClientBaseActivity and gets the service. Until onCreate runs, both calls do
 * nothing because the service field is null. Each request goes through the activity's setThread
 * and bindToLifecycle transformers, then through a DefaultRxObserver whose onSuccess or
 * onBadServer hook delivers the result, checking mView each time.
 */
package com.alrevik.chho.ui.recharge.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.recharge.view.IReChargeCardView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReChargeCardPresenterImpl extends AReChargeCardPresenter {

    private ClientApiService mClientApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadData(int hospId) {
        if (mClientApiService != null) {
            Map<String, String> map = new HashMap<>();
            // userid is only added when user info exists, so without it the query goes out with
            // just optionFields and hospId.
            if (CommonSharePreference.getUserInfo() != null) {
                map.put("userid", CommonSharePreference.getUserInfo().getUserid());
            }
            // Requesting services makes each card carry its service list, which
            // ReChargeCardAdapter scans for the recharge service.
            map.put("optionFields", "services");//可选 （传入services,返回card和services）
            map.put("hospId", hospId + "");
            mClientApiService.queryMyMedCards(map)//
                    .compose(mActivity.setThread())//
                    .compose(mActivity.<BasicResponse<List<RegMedCard>>>bindToLifecycle())//
                    .subscribe(new DefaultRxObserver<BasicResponse<List<RegMedCard>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        // onStopLoading runs on normal completion here and also on the onBadServer
                        // path below, so the loading state ends either way.
                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<RegMedCard>> response) {
                            if (mView != null) {
                                List<RegMedCard> list = response.getData();
                                mView.onDataLoaded(list);
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<RegMedCard>> response) {
                            super.onBadServer(response);
                            // The server's message is toasted even when the view is gone, since
                            // only the view calls are guarded by mView.
                            ToastUtils.show(response.getMsg());
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void updateCreateCardInfo(int medCardId) {
        if (mClientApiService != null) {
            Map<String, String> map = new HashMap<>();
            // Unlike loadData, userid comes from getUserId() and is always put into the map.
            map.put("userid", CommonSharePreference.getUserId());
            map.put("medCardId", medCardId + "");
            // No loading indicator is shown for this request, and onComplete is left empty, so
            // only the success or error callback reaches the view.
            mClientApiService.updateCreateCardInfo(map)//
                    .compose(mActivity.setThread())//
                    .compose(mActivity.<BasicResponse>bindToLifecycle())//
                    .subscribe(new DefaultRxObserver<BasicResponse>() {

                        @Override
                        public void onSuccess(BasicResponse basicResponse) {
                            if (mView != null) {
                                mView.updateCreateCardInfoSuccess();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse basicResponse) {
                            super.onBadServer(basicResponse);
                            if (mView != null) {
                                // The server's message is handed to the view here rather than
                                // toasted.
                                mView.updateCreateCardInfoError(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
