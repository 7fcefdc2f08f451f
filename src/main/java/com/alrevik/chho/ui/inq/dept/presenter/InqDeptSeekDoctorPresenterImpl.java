/*
 * Loads the department list for the view. onCreate caches the hosting activity and an API service,
 * and getUniDepts then issues the query. While the query runs it shows a loading state, then hands
 * the returned data to the view or toasts the server message. onCreate must run after the view is
 * attached and before getUniDepts, because the request is silently skipped while the service is
 * still null.
 */
package com.alrevik.chho.ui.inq.dept.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.dept.veiw.InqIDeptSeekDoctorView;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class InqDeptSeekDoctorPresenterImpl extends InqDeptSeekDoctorPresenter {

    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the activity from the view, so the view has to be attached first; the cast throws
        // if the activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getUniDepts() {
        if (mCommonApiService != null) {
            // Thread switching and lifecycle binding come from the activity's transformers, which
            // is why mActivity must already be set.
            Observable<BasicResponse<List<InqDeptBean>>> observable = mCommonApiService.queryUniDepts().compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle());
            observable.subscribe(new DefaultRxObserver<BasicResponse<List<InqDeptBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    if (mView != null) {
                        mView.onStartLoading();
                    }
                }

                @Override
                public void onSuccess(BasicResponse<List<InqDeptBean>> o) {
                    // Calls this observer's own onComplete first, so the loading indicator is
                    // stopped before the departments are handed over.
                    onComplete();
                    if (mView != null) {
                        mView.setDepts(o.getData());
                    }
                }

                @Override
                public void onBadServer(BasicResponse<List<InqDeptBean>> o) {
                    super.onBadServer(o);
                    // The failure path also ends loading, because onComplete is invoked explicitly
                    // here rather than relied on from the stream.
                    onComplete();
                    if (mView != null) {
                        ToastUtils.show(o.getMsg());
                    }
                }

                @Override
                public void onComplete() {
                    if (mView != null) {
                        mView.onStopLoading();
                    }
                }
            });
        }
    }

}
