/*
 * Fetches the signed-in user's medical cards for one hospital and hands the list to
 * IDefaultMedCardListView. onCreate must run before loadData, because it sets the activity and
 * service; while the service is null, loadData returns without making a request. The request shows
 * the loader on subscribe, hides it on completion or server error, and shows the server's message
 * on error.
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
import com.alrevik.chho.ui.register.view.IDefaultMedCardListView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取就诊卡
 */
public class DefaultCardPresenterImpl extends ADefaultCardListPresenter {
    private ClientApiService mClientApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadData(int hospId) {
        if (mClientApiService == null) return;
        // userid is added only when user info is stored; optionFields is fixed to "services", and
        // hospId is turned into text, so 2 becomes "2".
        Map<String, String> params = new HashMap<>();
        if(CommonSharePreference.getUserInfo() != null){
            params.put("userid", CommonSharePreference.getUserInfo().getUserid());
        }
        params.put("optionFields", "services");
        params.put("hospId", "" + hospId);
        mClientApiService.queryMyMedCards(params)
                .compose(mActivity.<BasicResponse<List<RegMedCard>>>setThread())
                .compose(mActivity.<BasicResponse<List<RegMedCard>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegMedCard>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) ((IDefaultMedCardListView) mView).onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) ((IDefaultMedCardListView) mView).onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RegMedCard>> medCardListBasicResponse) {
                        // onDataLoaded gets the unwrapped list, and hiding the loader is left to
                        // onComplete.
                        if (mView != null)
                            ((IDefaultMedCardListView) mView).onDataLoaded(medCardListBasicResponse.getData());
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<RegMedCard>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        // Failure shows the server message and hides the loader but does not call
                        // onDataLoaded, so the view keeps its previous list.
                        ToastUtils.show(listBasicResponse.getMsg());
                        if (mView != null) ((IDefaultMedCardListView) mView).onStopLoading();
                    }
                });
    }
}
