/*
 * Runs the global search for the total screen. onCreate caches the hosting activity and the
 * Retrofit API service. globalSearch then sends the parameter map, applies the activity's thread
 * and lifecycle transformers, and reports back to ITotalView. A successful response passes its
 * data to setSearchBean, and both success and a bad-server response tell the view to stop
 * refreshing. globalSearch does nothing until onCreate has run, because the service is null before
 * then.
 */
package com.alrevik.chho.ui.main.total.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.total.bean.TotalQuantityBean;
import com.alrevik.chho.ui.main.total.view.ITotalView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TotalPresenterImpl extends ATotalPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requires that the view was attached first and that its activity is a ClientBaseActivity;
        // otherwise this cast or call fails.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void globalSearch(Map<String, String> data) {
        // Guards against calls made before onCreate, when no request can be built.
        if (mCommonApiService != null) {
            mCommonApiService.hospGlobalSearch(data)
                    .compose(mActivity.<BasicResponse<TotalQuantityBean>>setThread())
                    .compose(mActivity.<BasicResponse<TotalQuantityBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<TotalQuantityBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<TotalQuantityBean> basicResponse) {
                            // onComplete is called by hand so the refresh indicator stops before
                            // the data is handed to the view.
                            onComplete();
                            if (mView != null) {
                                mView.setSearchBean(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<TotalQuantityBean> basicResponse) {
                            // After the base handling, the server's message is shown as a toast
                            // and the refresh is ended the same way as on success.
                            super.onBadServer(basicResponse);
                            ToastUtils.show(basicResponse.getMsg());
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                            }
                        }
                    });
        }
    }

}
