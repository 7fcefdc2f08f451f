/*
 * Runs doctor searches for an InqIPublicQueryDoctorListView using a query map built by the caller.
 * onCreate takes the hosting activity from the view and gets the API service, and getDoctorList
 * sends the map unchanged to queryDoctorsByIdCode through the activity's thread transformer and
 * lifecycle binding. mListRequest holds the subscription of the latest search, so the newest call
 * replaces any earlier one. Results go to the view as received, and success and failure both stop
 * its refresh indicator.
 */
package com.alrevik.chho.ui.inq.doctor.list.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIPublicQueryDoctorListView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class InqPublicQueryDoctorPresenterImpl extends InqIPublicQueryDoctorPresenter {
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;
    /**
     * Null until the first search subscribes; after that it always holds the latest search's
     * Disposable.
     */
    private Disposable mListRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getDoctorList(Map<String, String> map) {
        // Not null-checked, so onCreate must run first; the map is passed through exactly as the
        // caller built it.
        mCommonApiService.queryDoctorsByIdCode(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // A newer query (refresh, filter or next page) drops the one still on its
                        // way, so a late page of an older query never reaches the list.
                        if (mListRequest != null) {
                            mListRequest.dispose();
                        }
                        mListRequest = d;
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDoctorBean>> data) {
                        if (mView != null) {
                            // Ends the refresh before the list goes to the view; a null list is
                            // passed on as it is.
                            onComplete();
                            List<InqDoctorBean> doctorsResult = data.getData();
                            mView.setDoctorListData(doctorsResult);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDoctorBean>> t) {
                        super.onBadServer(t);
                        // The toast appears even without an attached view; onComplete then stops
                        // the refresh only when a view exists.
                        ToastUtils.show(t.getMsg());
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Called directly by both handlers above; the null check covers a view
                        // that has already been detached.
                        if (mView != null) {
                            mView.setOnStopRefresh();
                        }
                    }
                });
    }
}
