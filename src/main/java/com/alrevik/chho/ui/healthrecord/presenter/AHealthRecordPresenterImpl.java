/*
 * Loads the patient list and one patient's record timeline from ClientApiService and passes them
 * to IHealthRecordView. onCreate stores the view's activity and the service, and both requests
 * return silently until the service is set. Each request sends a string map with the stored user
 * id, which is empty when none is stored, and passes the call through the activity's setThread and
 * bindToLifecycle transformers. It toggles the view's loading state on subscribe, on completion,
 * on success and on bad-server replies. Neither request shows a toast; beyond super.onBadServer, a
 * bad-server reply only clears the loading state.
 */
package com.alrevik.chho.ui.healthrecord.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.healthrecord.bean.ArchivesPatInfo;
import com.alrevik.chho.ui.healthrecord.bean.UserArchList;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康档案
 */
public class AHealthRecordPresenterImpl extends AHealthRecordPresenter {

    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity.
        this.mActivity = (ClientBaseActivity) mView.getActivity();

        this.mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 获取就诊人列表
     */
    @Override
    public void getUserArchList() {
        // A null service skips the call entirely, so the view never enters or leaves the loading
        // state.
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        // The user id is the only parameter of this request.
        data.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        mCommonApiService.getUserArchList(data)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<UserArchList>>>() {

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
                    public void onBadServer(BasicResponse<List<UserArchList>> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<UserArchList>> basicResponse) {
                        // Loading stops before the list reaches setUserArchList, which receives
                        // the list exactly as the response carries it.
                        onComplete();
                        if (mView != null) {
                            mView.setUserArchList(basicResponse.getData());
                        }
                    }
                });
    }

    /**
     * 获取指定就诊人的信息
     */
    @Override
    public void archivesPatInfo(int patId, String dateField) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        // The int patient id is sent as decimal text, so 7 is sent as "7".
        data.put("patId", patId + "");
        // dateField is put as given, so a null is stored as a null map value; the ArchivesPatInfo
        // in the reply also carries a dateField.
        data.put("dateField", dateField);
        mCommonApiService.archivesPatInfo(data)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<ArchivesPatInfo>>() {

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
                    public void onBadServer(BasicResponse<ArchivesPatInfo> basicResponse) {
                        super.onBadServer(basicResponse);
                        // A bad-server reply stops loading but sends nothing to the view.
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<ArchivesPatInfo> basicResponse) {
                        onComplete();
                        if (mView != null) {
                            // Hands the timeline entries to the view after loading stops.
                            mView.setArchivesPatInfo(basicResponse.getData());
                        }
                    }
                });
    }
}
