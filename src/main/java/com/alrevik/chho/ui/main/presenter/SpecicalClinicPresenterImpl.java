/*
 * Loads the disease departments for the special-clinic screen: getDiseaseDepts sends an empty
 * parameter map through the ClientApiService set up in onCreate and hands the returned
 * SpecicalClinicBean list to the view's setData. A bad reply shows the server message as a toast.
 */
package com.alrevik.chho.ui.main.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.bean.SpecicalClinicBean;
import com.alrevik.chho.ui.main.view.ISpecialClinicView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class SpecicalClinicPresenterImpl extends ASpecicalClinicPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }


    @Override
    public void getDiseaseDepts() {
        // Skips the request when onCreate has not yet created the service or no user info is
        // stored, so the view receives nothing in those cases.
        if (mCommonApiService == null || CommonSharePreference.getUserInfo() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        mCommonApiService.diseaseDepts(map).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle()).subscribe(new DefaultRxObserver<BasicResponse<List<SpecicalClinicBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(BasicResponse<List<SpecicalClinicBean>> response) {
                onComplete();
                // The list inside a non-null response is passed to setData as is, possibly null.
                if(response != null){
                    ((ISpecialClinicView) mView).setData(response.getData());
                }
            }

            @Override
            public void onBadServer(BasicResponse<List<SpecicalClinicBean>> response) {
                super.onBadServer(response);
                onComplete();
                // The toast is shown only while mView is non-null.
                if(mView != null) {
                    ToastUtils.show(response.getMsg());
                }
            }
        });
    }
}
