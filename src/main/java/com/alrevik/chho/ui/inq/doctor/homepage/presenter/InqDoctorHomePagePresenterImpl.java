/*
 * Drives the doctor home page by sending one network request per public method through the API
 * service and reporting each outcome to the view. Each method builds its parameters and passes the
 * call through the hosting activity's setThread and bindToLifecycle transformers. It then
 * subscribes a DefaultRxObserver whose callbacks start a loading state on subscribe and stop it on
 * success or server failure. onCreate must run first, because it fills the service and activity
 * fields, and every request method returns without doing anything while the service is still null.
 * Inside each callback the view is checked for null before it is touched.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorNotiBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorPraiseBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServiceEnableBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.RegissEnableBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.ShareInfoBean;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIDoctorHomePageView;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request method has the same shape: guard, build parameters, compose, subscribe. On success
 * each one calls onComplete itself before handing data to the view, so the loading indicator is
 * stopped before any view update.
 */
public class InqDoctorHomePagePresenterImpl extends InqIDoctorPresenter {
    /**
     * Retrofit service obtained in onCreate and null before that; the guard at the top of each
     * request method checks this field.
     */
    private ClientApiService mCommonApiService;
    /**
     * Host activity, used only for its setThread and bindToLifecycle transformers. It is assigned
     * in the same onCreate call as the service, so a non-null service means this field is set too.
     */
    private ClientBaseActivity mActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mView must be non-null here, and the cast throws ClassCastException if the view's
        // activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        // Fetches the service from the shared RetrofitHelper instance. Because this runs after the
        // cast, a failed cast leaves the service null and every request method then returns early.
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 根据医生ID获取医生信息
     */
    @Override
    public void getDoctorInfo(int doctorId) {
        // Ignored until onCreate has run; in that case the view gets neither a loading callback
        // nor an error.
        if (mCommonApiService == null) return;
        Map<String, String> params = new HashMap<>();
        // When no user info is stored, userId is sent as an empty string rather than left out.
        // getUserInfo is called twice: once for the null check and once for the value.
        params.put("userId", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        params.put("doctorId", doctorId + "");
        // Comma-separated list of extra sections requested in the same call: goodat, intro,
        // services, servicesGroup and tags.
        params.put("optionFields", "goodat,intro,services,servicesGroup,tags");
        // setThread is applied before bindToLifecycle, and then the observer subscribes; every
        // request below repeats this two-step composition.
        mCommonApiService.queryUniDoctorInfo(params)
                .compose(mActivity.<BasicResponse<InqDoctorBean>>setThread())
                .compose(mActivity.<BasicResponse<InqDoctorBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<InqDoctorBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first, so DefaultRxObserver receives the
                        // Disposable before the view is told that loading has started.
                        super.onSubscribe(d);
                        if (null != mView)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<InqDoctorBean> newsBasicResponse) {
                        // onComplete is called by hand so loading ends before the header is
                        // filled. The header is set even when getData() returns null, which leaves
                        // null handling to the view.
                        onComplete();
                        if (null != mView)
                            mView.setDoctorHeaderInfo(newsBasicResponse.getData());
                    }

                    @Override
                    public void onBadServer(BasicResponse<InqDoctorBean> basicResponse) {
                        // The base class handles the bad response first; the server's message is
                        // then shown as a toast only while a view exists.
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (null != mView)
                            ToastUtils.show(basicResponse.getMsg());
                    }

                    // The only place in this observer that calls onStopLoading; onSuccess and
                    // onBadServer both reach it by calling it directly.
                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onStopLoading();
                    }
                });
    }

    /** 根据医生ID获取医生的评论列表 */
    @Override
    public void getCommentList(int doctorId, int pageNo, int pageSize) {
        if (null == mCommonApiService)
            return;
        // Passes doctorId, a fixed 0, pageNo, pageSize and a fixed 1 to the comment endpoint. The
        // paging values go through unchanged, so no bounds are checked here.
        mCommonApiService.getCommentList(doctorId, 0,pageNo, pageSize, 1)
                .compose(mActivity.<BasicResponse<List<InqDoctorPraiseBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<InqDoctorPraiseBean>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorPraiseBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDoctorPraiseBean>> listBasicResponse) {
                        onComplete();
                        // Unlike the other success handlers, this one drops a null comment list,
                        // so setDoctorCommentList never receives null.
                        if (null == mView || null == listBasicResponse.getData())
                            return;
                        mView.setDoctorCommentList(listBasicResponse.getData());
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDoctorPraiseBean>> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (null != mView)
                            ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onStopLoading();
                    }
                });
    }

    /**
     * Requests a doctor's service packages of the given type; servicePackageType is forwarded
     * without any check on its value.
     */
    @Override
    public void getServicePackage(int doctorId, String servicePackageType) {
        if (null == mCommonApiService)
            return;
        mCommonApiService.getServicePackage(doctorId, servicePackageType)
                .compose(mActivity.<BasicResponse<InqDoctorServicePackageBean>>setThread())
                .compose(mActivity.<BasicResponse<InqDoctorServicePackageBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<InqDoctorServicePackageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<InqDoctorServicePackageBean> listBasicResponse) {
                        onComplete();
                        // The package info reaches the view without a null check on the data.
                        if (null != mView)
                            mView.setDoctorServicePackageInfo(listBasicResponse.getData());
                    }

                    @Override
                    public void onBadServer(BasicResponse<InqDoctorServicePackageBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (null != mView)
                            ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onStopLoading();
                    }
                });
    }

    /**
     * Loads the doctor's announcements. The list, possibly null, is passed straight to
     * setDoctorNotiInfo.
     */
    @Override
    public void getQueryAnnounce(int doctorId) {
        if (null == mCommonApiService)
            return;
        mCommonApiService.queryAnnounce(doctorId)
                .compose(mActivity.<BasicResponse<List<InqDoctorNotiBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<InqDoctorNotiBean>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorNotiBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDoctorNotiBean>> listBasicResponse) {
                        onComplete();
                        if (null != mView)
                            mView.setDoctorNotiInfo(listBasicResponse.getData());
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDoctorNotiBean>> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (null != mView)
                            ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onStopLoading();
                    }
                });
    }

    @Override
    public void setConcernDoctor(int doctorId, final int type) {
        // 关注取关医生
        if (mCommonApiService == null) return;
        Map<String, String> params = new HashMap<>();
        // This request uses the lowercase key userid, while getDoctorInfo sends userId. An empty
        // string is sent when no user info is stored.
        params.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        params.put("doctorId", doctorId + "");
        // type is sent as its decimal string, so 2 becomes "2". The same final value is read again
        // in the success handler.
        params.put("type", type + "");
        mCommonApiService.concernDoctor(params)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        if (null != mView) {
                            // Only type 2 shows the cancel message; any other value shows the
                            // favourite-success message. For example, type 2 shows 取消成功 and type 1
                            // shows 收藏成功.
                            if (2 == type)
                                ToastUtils.show("取消成功");
                            else
                                ToastUtils.show("收藏成功");
                            // The view receives the same type that was requested. This happens
                            // only on success, never from onBadServer.
                            mView.setDoctorCollectionSuccess(type);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (null != mView)
                            ToastUtils.show(basicResponse.getMsg());

                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onStopLoading();
                    }
                });
    }

    /**
     * 服务是否开启接口
     */
    @Override
    public void getServiceEnable(String actionCode, int doctorId, int userId) {
        if (null == mCommonApiService)
            return;
        // The method takes actionCode first, but serviceEnable takes doctorId first, so the
        // arguments are reordered here to match the service call.
        mCommonApiService.serviceEnable(doctorId, actionCode, userId)
                .compose(mActivity.<BasicResponse<InqServiceEnableBean>>setThread())
                .compose(mActivity.<BasicResponse<InqServiceEnableBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<InqServiceEnableBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<InqServiceEnableBean> listBasicResponse) {
                        onComplete();
                        if (null != mView) {
                            // The service counts as enabled only when data is present and
                            // isEnable() is true. A null data object counts as disabled, so the
                            // toast is shown instead of calling setServiceEnable.
                            if (listBasicResponse.getData() != null && listBasicResponse.getData().isEnable())
                                mView.setServiceEnable();
                            else {
                                // When the service is disabled, the user sees only this toast and
                                // the view gets no callback.
                                ToastUtils.show("暂时不能发起问诊");
                            }
                        }
                    }

                    // Declared with the raw BasicResponse type, unlike this observer's other
                    // callbacks. It still runs the same steps: base handling, stop loading, then a
                    // toast.
                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (null != mView)
                            ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onStopLoading();
                    }
                });
    }


    /**
     * Loads the current user's medical cards for one hospital and passes the result to
     * setChoosePersonView.
     */
    @Override
    public void queryMedCards(int hospId) {
        if (null == mCommonApiService)
            return;
        Map<String, String> parames = new HashMap<>();
        // Uses the same empty-string fallback for a missing user as above, and hospId is turned
        // into a string.
        parames.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        parames.put("hospId", hospId + "");
        mCommonApiService.queryMyMedCards(parames)
                .compose(mActivity.<BasicResponse<List<RegMedCard>>>setThread())
                .compose(mActivity.<BasicResponse<List<RegMedCard>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegMedCard>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView)
                            mView.onStartLoading();
                    }

                    // Failure shows no toast here: after the base class handling, only the loading
                    // state is stopped.
                    @Override
                    public void onBadServer(BasicResponse<List<RegMedCard>> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RegMedCard>> listBasicResponse) {
                        onComplete();
                        if (null != mView) {
                            // The whole response goes to the view, not just getData(), so the view
                            // receives the wrapper and unpacks the card list itself.
                            mView.setChoosePersonView(listBasicResponse);
                        }
                    }
                });
    }

    /**
     * Links medCardId to the current user through updateCreateCardInfo. Success and failure each
     * have their own view callback.
     */
    @Override
    public void updateCreateCardInfo(String doctorId, final String medCardId) {
        if (null == mCommonApiService)
            return;
        Map<String, String> parames = new HashMap<>();
        // Unlike queryMedCards, the user id comes from getUserId() with no empty-string fallback.
        parames.put("userid", CommonSharePreference.getUserId());
        parames.put("medCardId", medCardId);
        mCommonApiService.updateCreateCardInfo(parames)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        if (mView != null)
                            mView.updateCreateCardInfoSucc();
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        // On failure the view is told first and loading stops afterwards, which is
                        // the reverse of the success path.
                        if (mView != null)
                            mView.updateCreateCardInfoFail(basicResponse.getMsg());
                        onComplete();
                    }
                });
    }

    /**
     * Asks the server whether the user can register with the given doctor and card, and hands the
     * resulting RegissEnableBean to setRegistEnable.
     */
    @Override
    public void registEnable(String doctorId, String medCardType) {
        if (null == mCommonApiService)
            return;
        Map<String, String> parames = new HashMap<>();
        parames.put("userid", CommonSharePreference.getUserId());
        parames.put("doctorId", doctorId);
        // The medCardType argument is sent under the medCardId key.
        parames.put("medCardId", medCardType);
        mCommonApiService.registEnable(parames)
                .compose(mActivity.<BasicResponse<RegissEnableBean>>setThread())
                .compose(mActivity.<BasicResponse<RegissEnableBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegissEnableBean>>() {
                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegissEnableBean> basicResponse) {
                        onComplete();
                        if (mView != null)
                            mView.setRegistEnable(basicResponse.getData());
                    }

                    @Override
                    public void onBadServer(BasicResponse<RegissEnableBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        // A failed eligibility check is reported through updateCreateCardInfoFail,
                        // the same view callback the card update uses, so both failures reach the
                        // view the same way.
                        if (mView != null)
                            mView.updateCreateCardInfoFail(basicResponse.getMsg());
                        onComplete();
                    }
                });
    }

    /**
     * Asks the server to prepare share content for one entity and passes the resulting
     * ShareInfoBean to the view's preProcessShareInfo.
     */
    @Override
    public void preProcessShareInfo(int entityType, String entityId) {
        if (null == mCommonApiService)
            return;
        Map<String, String> parames = new HashMap<>();
        // String.valueOf turns the int type into text, so 3 becomes "3". entityId is sent under
        // the entityInfo key.
        parames.put("entityType", String.valueOf(entityType));
        parames.put("entityInfo", entityId);
        mCommonApiService.preProcessShareInfo(parames)
                .compose(mActivity.<BasicResponse<ShareInfoBean>>setThread())
                .compose(mActivity.<BasicResponse<ShareInfoBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<ShareInfoBean>>() {
                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<ShareInfoBean> basicResponse) {
                        onComplete();
                        if (mView != null)
                            mView.preProcessShareInfo(basicResponse.getData());
                    }

                    // Beyond the base class handling and stopping the loading state, failure is
                    // not reported to the view, so no share data arrives in that case.
                    @Override
                    public void onBadServer(BasicResponse<ShareInfoBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                    }
                });
    }

    /**
     * Loads expert information for one doctor and hands it to setDoctorExpertBean.
     */
    @Override
    public void queryExpert(int doctorId) {
        if (null == mCommonApiService)
            return;
        Map<String, String> parames = new HashMap<>();
        // Only doctorId is sent; no user id is attached to this request.
        parames.put("doctorId", String.valueOf(doctorId));
        mCommonApiService.queryExpert(parames)
                .compose(mActivity.<BasicResponse<DoctorExpertBean>>setThread())
                .compose(mActivity.<BasicResponse<DoctorExpertBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<DoctorExpertBean>>() {
                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<DoctorExpertBean> basicResponse) {
                        onComplete();
                        if (mView != null)
                            mView.setDoctorExpertBean(basicResponse.getData());
                    }

                    @Override
                    public void onBadServer(BasicResponse<DoctorExpertBean> basicResponse) {
                        // As in preProcessShareInfo, a server failure only stops loading, and
                        // setDoctorExpertBean is not called.
                        super.onBadServer(basicResponse);
                        onComplete();
                    }
                });
    }


}
