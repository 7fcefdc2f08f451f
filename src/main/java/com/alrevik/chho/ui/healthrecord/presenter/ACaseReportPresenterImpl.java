/*
 * Sends visit-record save and load requests through the shared ClientApiService and reports the
 * results to ICaseReportView. onCreate stores the view's activity and the service, and every
 * request method returns silently until onCreate has run. Each request builds a string map that
 * includes the stored user id and passes the call through the activity's setThread and
 * bindToLifecycle transformers. It then subscribes an observer that starts the view's loading
 * state on subscribe and stops it on completion, on success or on a bad-server reply. On success
 * the observer also hands the response data to the view.
 */
package com.alrevik.chho.ui.healthrecord.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.healthrecord.bean.MedicalRecordInfo;
import com.alrevik.chho.ui.healthrecord.bean.SaveMedicalRecord;
import com.alrevik.chho.ui.healthrecord.bean.SaveMedicalRecordResult;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存就诊记录
 */
public class ACaseReportPresenterImpl extends ACaseReportPresenter {

    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view's activity must be a ClientBaseActivity; any other activity makes this cast
        // throw ClassCastException.
        this.mActivity = (ClientBaseActivity) mView.getActivity();

        this.mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 保存就诊记录
     */
    @Override
    public void saveMedicalRecord(SaveMedicalRecord saveMedicalRecord) {
        // The service is null until onCreate assigns it; in that case the call is skipped, and the
        // view gets no callback and no loading state.
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        // Falls back to an empty user id when no user info is stored; values joined with "" become
        // text by concatenation, so a numeric id of 12 is sent as "12".
        data.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        data.put("id", saveMedicalRecord.getId() + "");
        //就诊人档案id
        data.put("archId", saveMedicalRecord.getArchId() + "");
        //就诊人id
        data.put("patId", saveMedicalRecord.getPatId() + "");
        data.put("viewTime", saveMedicalRecord.getViewTime());
        data.put("hospital", saveMedicalRecord.getHospital());
        data.put("dept", saveMedicalRecord.getDept());
        data.put("doctor", saveMedicalRecord.getDoctor());
        data.put("diagnosis", saveMedicalRecord.getDiagnosis());
        data.put("medicine", saveMedicalRecord.getMedicine());
        data.put("picNum", saveMedicalRecord.getPicNum() + "");
        // Text fields such as delPicIds are put exactly as the getters return them, so a null
        // result is stored as a null map value.
        data.put("delPicIds", saveMedicalRecord.getDelPicIds());
        mCommonApiService.saveMedicalRecord(data)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<SaveMedicalRecordResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // mView is checked in every callback because it may be null by the time
                        // the reply arrives.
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
                    public void onBadServer(BasicResponse<SaveMedicalRecordResult> basicResponse) {
                        super.onBadServer(basicResponse);
                        // Calls onComplete directly so that a bad-server reply also stops the
                        // loading state.
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<SaveMedicalRecordResult> basicResponse) {
                        // Stops loading before handing the result, with its record id and upload
                        // entries, to the view.
                        onComplete();

                        if (mView != null) {
                            mView.getSaveRecordResult(basicResponse.getData());
                        }
                    }
                });
    }

    /**
     * 获取就诊信息
     */
    @Override
    public void getMedicalRecord(int patId, int reocrdId) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        data.put("patId", patId + "");
        // The parameter named reocrdId is sent under the key recordId.
        data.put("recordId", reocrdId + "");
        mCommonApiService.getMedicalRecord(data)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<MedicalRecordInfo>>() {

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
                    public void onBadServer(BasicResponse<MedicalRecordInfo> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<MedicalRecordInfo> o) {
                        onComplete();
                        if (mView != null) {
                            mView.getMedicalRecord(o.getData());
                        }
                    }
                });
    }
}
