/*
 * Loads the hospital's department list and pages of doctors for one department through the
 * Retrofit API service, then hands the results to the view. onCreate must run first, because it
 * caches the host activity (used for threading and lifecycle binding) and the service; both load
 * methods silently return while the service is null. The department request shows and hides a
 * loading state and passes on only departments with deptType 1. The doctor request ends by
 * stopping the view's refresh, whether it succeeds or the server reports a failure.
 */
package com.alrevik.chho.ui.seekdoctor.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;
import com.alrevik.chho.ui.seekdoctor.view.ISeekDoctorHomeView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeekDoctorHomePresenterImpl extends ASeekDoctorHomePresenter {
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the host activity to be a ClientBaseActivity, because setThread and
        // bindToLifecycle below come from it.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getHospDepts() {
        // Guards against calls made before onCreate has created the service.
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> loadDepartmentParams = new HashMap();
        // Both requests send the hospital id as the fixed string "1".
        loadDepartmentParams.put("hospId", "1");
        loadDepartmentParams.put("optionFields", "bch_new_deptlevel_v2");
        mCommonApiService.loadCascadeDepartments(loadDepartmentParams)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<CascadeDepartmentModel>>>() {
                    // Loading starts when the subscription is made, so the indicator appears
                    // before the response arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<CascadeDepartmentModel>> response) {
                        super.onBadServer(response);
                        // A failure reported by the server also clears the loading state, by
                        // calling onComplete directly.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<CascadeDepartmentModel>> response) {
                        // onComplete is called before the checks below, so loading stops even when
                        // the view is gone or the data is null.
                        onComplete();
                        if (mView == null || response.getData() == null) {
                            return;
                        }
                        List<CascadeDepartmentModel> allData = response.getData();
                        List<CascadeDepartmentModel> topData = new ArrayList<>();
                        // Only entries with deptType 1 are kept: types 1, 2, 1 yield the first and
                        // third. If none match, an empty list is still passed to the view.
                        for (CascadeDepartmentModel item : allData) {
                            if(item.deptType==1){
                                topData.add(item);
                            }
                        }
                        mView.setHospitalDepts(topData);
                    }
                });
    }

    @Override
    public void getHospDeptDoctors(int deptId,int page,int pagesize) {
        if (mCommonApiService == null) {
            return;
        }

        // Every value is sent as a string; the ints are converted by concatenation, so deptId 12
        // becomes "12". The user id comes from shared preferences.
        Map inqParams=new HashMap();
        inqParams.put("userid", CommonSharePreference.getUserId());
        inqParams.put("hospId","1");
        inqParams.put("queryBy","hospdeptid");
        inqParams.put("queryKey", deptId+"");
        inqParams.put("page", page+"");
        inqParams.put("pagesize", pagesize+"");
        // Asks the server to include these extra doctor fields in each result.
        inqParams.put("optionFields","goodat,intro,services,servicesGroup,tags");
        mCommonApiService.queryDoctorsByIdCode(inqParams)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDoctorBean>> response) {
                        super.onBadServer(response);
                        // The refresh is stopped on a server failure as well, so the view never
                        // stays in its refreshing state.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.setOnStopRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDoctorBean>> response) {
                        onComplete();
                        if (mView != null) {
                            // The data is passed on without a null check, so setInqDoctorBeans may
                            // receive null.
                            mView.setInqDoctorBeans(response.getData());
                        }
                    }
                });

    }
}
