/*
 * Fetches a doctor's profile, expert data, view info list and department registration sources, and
 * follows or unfollows the doctor, handing each result to the registration doctor view. onCreate
 * must run first: it takes the hosting activity from the view and the API client from the shared
 * Retrofit helper, and every request method silently returns while the client is still null. Each
 * request builds a string parameter map and runs on the activity's thread and lifecycle
 * transformers. It shows loading on subscribe and hides it from the success and bad-server
 * callbacks.
 */
package com.alrevik.chho.ui.registration.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.view.IRegDoctorInfoView;
import com.alrevik.chho.ui.seekdoctor.bean.DoctorOutCallBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ARegDoctorInfoPresenterImpl extends ARegDoctorInfoPresenter {

    /**
     * Hosting activity, used only for its thread and lifecycle transformers; set in onCreate.
     */
    private ClientBaseActivity mActivity;
    /**
     * API client for all five requests; it stays null until onCreate runs, which is what each
     * early return tests.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast assumes the view is hosted by a ClientBaseActivity; any other activity makes
        // this line throw.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getDoctorInfo(int doctorId) {
        // Does nothing if onCreate has not yet set the client, so no loading state is ever shown
        // in that case.
        if (mCommonApiService == null) return;

        Map<String, String> map = new HashMap<>();
        // Without stored user info the userId is sent as an empty string rather than left out of
        // the map.
        map.put("userId", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        // Concatenating with an empty string turns an id of 42 into the text "42".
        map.put("doctorId", doctorId + "");
        // Asks the server to include the goodat, services and intro fields in the returned doctor.
        map.put("optionFields","goodat,services,intro");
        // The activity supplies the schedulers and ties the subscription to its lifecycle before
        // the observer is attached.
        mCommonApiService.queryUniDoctorInfo(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<InqDoctorBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The parent observer receives the Disposable first; only then does the
                        // view enter its loading state.
                        super.onSubscribe(d);
                        if (mView != null) {
                            // mView is checked before each use because these callbacks run after
                            // the request returns.
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<InqDoctorBean> regDoctorInfoBeanBasicResponse) {
                        // onComplete is called directly so the loading indicator is hidden before
                        // the data reaches the view.
                        onComplete();
                        if (mView != null) {
                            // The response's data is passed to the view as it came back.
                            mView.setRegDoctorInfo(regDoctorInfoBeanBasicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<InqDoctorBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null) {
                            // Shows the server's message to the user; the toast is still skipped
                            // when no view is attached.
                            ToastUtils.show(basicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Shared by the success and bad-server paths to hide the loading
                        // indicator.
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void setConcernDoctor(int doctorId, final int type) {
        if (mCommonApiService == null) return;

        Map<String, String> map = new HashMap<>();
        // Here the user id goes under the lowercase userid key, and an empty string is sent when
        // no user info is stored.
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("doctorId", doctorId + "");
        map.put("type", type + "");
        mCommonApiService.concernDoctor(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        if (mView != null) {
                            // A type of 2 shows the cancellation message; any other value, such as
                            // 1, shows the follow message.
                            if (2 == type) {
                                ToastUtils.show("取消成功");
                            } else {
                                ToastUtils.show("关注成功");
                            }

                            // The view gets back the same type that was sent, so it can update its
                            // follow state to match.
                            mView.setDoctorCollectionSuccess(type);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null) {
                            // A rejected follow or unfollow surfaces the server's own message
                            // instead of the fixed toasts above.
                            ToastUtils.show(basicResponse.getMsg());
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

    @Override
    public void queryExpert(int doctorId) {
        if (mCommonApiService == null) return;

        Map<String, String> map = new HashMap<>();
        // String.valueOf yields the same text as the empty-string concatenation used in the other
        // requests.
        map.put("doctorId", String.valueOf(doctorId));
        mCommonApiService.queryExpert(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<DoctorExpertBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<DoctorExpertBean> basicResponse) {
                        onComplete();
                        if (mView != null) {
                            mView.setDoctorExpertBean(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<DoctorExpertBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        // Unlike getDoctorInfo, a bad-server response here shows no message; it
                        // only hides the loading indicator.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void queryDefaultTokens(int deptId) {
        if (mCommonApiService == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        // The deptId argument is sent under the doctorId key.
        map.put("doctorId", deptId + "");
        // The literal value all is sent as visitDate instead of a specific date.
        map.put("visitDate", "all");
        mCommonApiService.queryDeptTokens(map).compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegSource>>>() {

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
                    public void onBadServer(BasicResponse<List<RegSource>> basicResponse) {
                        super.onBadServer(basicResponse);
                        // Only stops loading; the view gets no list and no message on this path.
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RegSource>> listBasicResponse) {
                        onComplete();
                        if (mView != null) {
                            // The list of registration sources is passed to the view as returned.
                            mView.getRegDeptTokenSuccess(listBasicResponse.getData());
                        }
                    }
                });
    }

    @Override
    public void queryDoctorViewInfo(int doctorId) {
        if (mCommonApiService == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", String.valueOf(doctorId));
        mCommonApiService.queryDoctorViewInfo(map).compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DoctorOutCallBean>>>() {

                    // Declared before onSubscribe here, but it is reached the same way, from the
                    // success and bad-server callbacks.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DoctorOutCallBean>> listBasicResponse) {
                        onComplete();
                        if (mView != null) {
                            // The view receives the DoctorOutCallBean list as returned.
                            mView.setDoctorViewInfo(listBasicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DoctorOutCallBean>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        // As in queryExpert, a bad-server response only hides the loading
                        // indicator, with no toast.
                        onComplete();
                    }
                });
    }
}
