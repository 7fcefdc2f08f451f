/*
 * Loads department doctor lists and the standard department list for an InqIDeptListView. onCreate
 * takes the hosting activity from the view and gets the API service; both request methods depend
 * on these fields, so onCreate must run first. getDoctorList turns its arguments into a string
 * query map and sends it to getDoctorDeptList. getStandardDeptList calls queryUniDepts. Each
 * request is run through the activity's thread transformer and lifecycle binding, and the view
 * receives the results unchanged.
 */
package com.alrevik.chho.ui.inq.doctor.list.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIDeptListView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InqDeptPresenterImpl extends InqADeptPresenter {
    /**
     * Set only in onCreate; its setThread and bindToLifecycle transformers are applied to every
     * request here.
     */
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getDoctorList(int deptId, String areaCode, String orderBy, String fMedLevels, String fDoctorProf, String optionFields, int page, int pagesize) {
        // Every value is sent as a string; a null areaCode or filter is put into the map as null,
        // with no default substituted.
        Map<String, String> map = new HashMap<>();
        // Fixed at "1" on every call; no argument changes it.
        map.put("rbloc", "1");
        // Concatenating with "" turns the int into text, so deptId 3 becomes "3".
        map.put("deptId", deptId + "");
        map.put("areaCode", areaCode);//城市code
        map.put("orderBy", orderBy);//排序方式
        map.put("fMedLevels", fMedLevels);
        map.put("fDoctorProf", fDoctorProf);
        map.put("optionFields", optionFields);
        // page 2 and pagesize 20 become "2" and "20" in the same way.
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");

        // No null check here, unlike getStandardDeptList, so calling this before onCreate fails on
        // the null service.
        mCommonApiService.getDoctorDeptList(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only delegates; earlier requests are not disposed, so overlapping calls
                        // each deliver to the view in the order their responses arrive.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDoctorBean>> data) {
                        if (mView != null) {
                            // Stops the refresh indicator before the list is handed over; the list
                            // is passed as returned, even if it is null.
                            onComplete();
                            List<InqDoctorBean> doctorsResult = data.getData();
                            mView.setDoctorListData(doctorsResult);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDoctorBean>> t) {
                        super.onBadServer(t);
                        // The server message is shown even when the view is already gone, and the
                        // refresh indicator is then stopped through onComplete.
                        ToastUtils.show(t.getMsg());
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


    @Override
    public void getStandardDeptList() {
        // Quietly does nothing when onCreate has not run yet.
        if (mCommonApiService != null) {
            mCommonApiService.queryUniDepts().compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDeptBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDeptBean>> basicResponse) {
                            // This observer's onComplete is empty, so the call changes no refresh
                            // state for the department list.
                            onComplete();
                            if (mView != null) {
                                // The department list goes to the view exactly as received,
                                // including null.
                                mView.setDepts(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDeptBean>> t) {
                            super.onBadServer(t);
                            onComplete();
                            if (mView != null) {
                                // Unlike the doctor-list error path, the toast appears only while
                                // a view is attached.
                                ToastUtils.show(t.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
