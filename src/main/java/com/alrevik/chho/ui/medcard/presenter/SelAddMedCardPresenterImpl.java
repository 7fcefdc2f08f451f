/*
 * Fetches the hospitals where a user can bind a medical card and passes the list to the selection
 * view. onCreate stores the host activity and the API service; queryBindCardHospital needs both,
 * so it must be called afterwards. The reply runs on the activity's threads and is tied to its
 * lifecycle. The view gets loading start and stop signals around the request.
 */
package com.alrevik.chho.ui.medcard.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.medcard.bean.HostpitalInfo;
import com.alrevik.chho.ui.medcard.view.ISelAddMedCardView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelAddMedCardPresenterImpl extends ASelAddMedCardPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is cast to ClientBaseActivity so the request can use its thread and
        // lifecycle transformers.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);

    }

    @Override
    public void queryBindCardHospital(String token) {
        Map<String, String> map = new HashMap<>();
        // The token argument is sent as the userid parameter.
        map.put("userid", token);
        mClientApiService.queryBindCardHospital(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<HostpitalInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base observer records the disposable before the loading indicator is
                        // shown.
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<HostpitalInfo>> listBasicResponse) {
                        if (mView != null) {
                            // The hospital list is forwarded as returned and may be null or empty.
                            mView.queryBindCardHospitalSucc(listBasicResponse.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<HostpitalInfo>> basicResponse) {
                        super.onBadServer(basicResponse);
                        // A server-side failure is toasted and the loading indicator is cleared.
                        ToastUtils.show(basicResponse.getMsg());
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }
}
