/*
 * Sends card-detail requests to ClientApiService and forwards the results to the view: fetching
 * one card's details, updating its creation info and unbinding it. onCreate must run first to set
 * the activity and the service. Every request goes through the activity's setThread and
 * bindToLifecycle transformers, and view calls are skipped when mView is null. The three requests
 * show and clear loading in different ways, so each method's callbacks have to be read on their
 * own.
 */
package com.alrevik.chho.ui.medcard.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.medcard.bean.BchMedCard;
import com.alrevik.chho.ui.medcard.view.IMedcardInfoView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取就诊卡详情。
 */
public class MedCardInfoPresenterImpl extends AMedCardInfoPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void queryUserMedCards(String userId, String medCardId) {

        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("medCardId", medCardId);
        // Details come back as BasicResponse<BchMedCard>, and only the BchMedCard payload reaches
        // queryUserMedCardsSucc.
        mClientApiService.getBchMedCardDetails(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<BchMedCard>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<BchMedCard> basicResponse) {
                        if (mView != null) {
                            mView.queryUserMedCardsSucc(basicResponse.getData());

                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                    @Override
                    public void onBadServer(BasicResponse<BchMedCard> basicResponse) {
                        super.onBadServer(basicResponse);

                        // A failed detail query is toasted even with no view set, and only the
                        // loading call is guarded.
                        ToastUtils.show(basicResponse.getMsg());


                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void updateCreateCardInfo(String userId, String medCardId) {
        Map<String, String> param = new HashMap<>();
        // userid comes from CommonSharePreference.getUserId(); the concatenation "" + medCardId
        // turns a null id into the text "null" instead of a null value.
        param.put("userid", CommonSharePreference.getUserId());
        param.put("medCardId", "" + medCardId);

        // This observer does not override onSubscribe, so the request starts without
        // onStartLoading. Its onComplete is empty, and only onBadServer calls onStopLoading.
        mClientApiService.updateCreateCardInfo(param)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    // The raw BasicResponse carries nothing to the view; success only triggers
                    // updateCreateCardInfoSucc.
                    @Override
                    public void onSuccess(BasicResponse qiluResultBean) {
                        if (mView != null) {
                            mView.updateCreateCardInfoSucc();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        if (mView != null) {
                            mView.updateCreateCardInfoFail(basicResponse.getMsg());
                            mView.onStopLoading();
                        }
                    }
                });
    }


    @Override
    public void unbindCard(String medCardId) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", CommonSharePreference.getUserId());
        // Like updateCreateCardInfo, unbinding takes the user id from CommonSharePreference rather
        // than from an argument.
        param.put("medCardId", medCardId);

        mClientApiService.unbindCard(param)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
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
                    public void onSuccess(BasicResponse basicResponse) {
                        if (mView != null) {
                            // onComplete is called directly so that onStopLoading runs before
                            // unbindCardSuccess, letting the view clear loading before it reacts
                            // to the unbind.
                            onComplete();
                            mView.unbindCardSuccess();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);

                         // The failure message goes to unbindCardFail first, and then onComplete
                         // clears loading; that call sits outside this null check but checks mView
                         // itself.
                         if (mView != null) {
                             mView.unbindCardFail(basicResponse.getMsg());
                         }

                         onComplete();
                    }
                });
    }
}
