/*
 * Fetches the unified department list and passes it to an IRegistrationDeptView. onCreate takes
 * the ClientBaseActivity from the view and obtains the API service, and getUniDepts does nothing
 * until the service is set. The request sends allFlag as a string with rbloc fixed at "1" and runs
 * through the activity's thread and lifecycle transformers. Its observer starts loading on
 * subscribe and stops it on a bad server response or on success.
 */
package com.alrevik.chho.ui.registration.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.registration.view.IRegistrationDeptView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ARegDeptPresenterImpl extends ARegDeptPresenter {
    /**
     * Hosting activity supplying the setThread and bindToLifecycle transformers; set only in
     * onCreate.
     */
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the view's activity is not a ClientBaseActivity,
        // and mView must already be attached here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }


    @Override
    public void getUniDepts(int allFlag) {
        // Calls made before onCreate send nothing and trigger no view callbacks.
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // allFlag is always sent, even when zero, as its decimal string: 1 becomes "1" and 0
        // becomes "0".
        params.put("allFlag", allFlag + "");
        params.put("rbloc", "1");
        mCommonApiService
                .queryUniDepts(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDeptBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDeptBean>> response) {
                        // Calls onComplete explicitly so loading is also cleared on a bad server
                        // response.
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDeptBean>> response) {
                        // Loading is stopped first, then the view receives the whole BasicResponse
                        // rather than only getData().
                        onComplete();
                        if (mView != null) {
                            mView.setUniDeptView(response);
                        }
                    }
                });
    }
}
