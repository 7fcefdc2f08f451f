/*
 * Fetches customer service content through ClientApiService and hands each result to the attached
 * ICustomerServiceView. onCreate must run before any request method: it caches the hosting
 * activity and the Retrofit service, and every request method returns without doing anything while
 * the service is still null. Each request builds a map of string parameters, applies the
 * activity's thread and lifecycle transformers, then subscribes a DefaultRxObserver. Requests
 * whose data is shown drive the view's loading indicator and pass the response data to one view
 * callback. The click-statistic, like and dislike requests send nothing back to the view.
 */
package com.alrevik.chho.ui.setting.presenter;

import android.os.Build;
import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.setting.bean.ClientServer;
import com.alrevik.chho.ui.setting.bean.CustomerServer;
import com.alrevik.chho.ui.setting.bean.Feedbacks;
import com.alrevik.chho.ui.setting.bean.Issues;
import com.alrevik.chho.ui.setting.bean.Questions;
import com.alrevik.chho.ui.setting.view.ICustomerServiceView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ACustomerServicePresenterImpl extends ACustomerServicePresenter {

    /**
     * Retrofit service set in onCreate; while it is null, each request method does nothing.
     */
    private ClientApiService mCommonApiService;
    /**
     * Hosting activity that supplies the thread and lifecycle transformers every request composes
     * in.
     */
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity; any other activity
        // type throws ClassCastException here.
        mActivity = (ClientBaseActivity)mView.getActivity();
        // Assigned after mActivity, so once the null guard in the request methods passes, both
        // fields are set.
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 客服中心常见问题种类
     */
    @Override
    public void clientServer() {
        // Drops a call made before onCreate; no request is sent and the view gets no callback.
        if (mCommonApiService == null) {
            return;
        }
        // Thread scheduling and lifecycle binding both come from the activity and are applied
        // before subscribing.
        mCommonApiService.clientServer()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<ClientServer>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the base observer's subscription handling before the loading
                        // indicator is shown.
                        super.onSubscribe(d);
                        // mView is checked before each use because the response arrives
                        // asynchronously and the view may be null by then.
                        if (null != mView){
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView){
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<ClientServer>> basicBean) {
                        // After the base handling of a failed server response, onComplete is
                        // called directly so the loading indicator does not stay on.
                        super.onBadServer(basicBean);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<ClientServer>> basicBean) {
                        // The indicator is stopped before the list is delivered, so the view sees
                        // loading end and then the data.
                        onComplete();
                        if (null != mView) {
                            // Only the payload from getData is passed on; the response wrapper
                            // stays here.
                            mView.clientService(basicBean.getData());
                        }
                    }
                });
    }

    /**
     * App常见问题类别
     *
     * @param typeId 类别ID
     */
    @Override
    public void questions(int typeId) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map=new HashMap<>();
        // The int id is sent as text under the key cateid; for example, typeId 3 becomes "3".
        map.put("cateid",typeId+"");
        mCommonApiService.questions(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Questions>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView){
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView){
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Questions>> basicBean) {
                        super.onBadServer(basicBean);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Questions>> basicBean) {
                        onComplete();
                        if (null != mView) {
                            // As in clientServer, loading stops first and then the question list
                            // goes to the view.
                            mView.getQuestionList(basicBean.getData());
                        }
                    }
                });
    }

    /**
     * 统计类别点击次数
     *
     * @param faqId 常见问题ID
     */
    @Override
    public void statisticQuestion(int faqId) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map=new HashMap<>();
        // With no stored user info, the userid is sent as an empty string rather than left out.
        // getUserInfo is read twice: once for the null test and once for the id.
        map.put("userid", null==CommonSharePreference.getUserInfo()?"":CommonSharePreference.getUserInfo().getUserid());
        map.put("faqId",faqId+"");
        // The result is not shown: no loading indicator is started and neither callback passes
        // anything to the view.
        mCommonApiService.clickQuestion(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>(){

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse basicBean) {

                    }
                });
    }

    /**
     * App常见问题详情
     *
     * @param id 案例ID
     */
    @Override
    public void questionInfo(int id) {
        // Detail lookup by case id, with the loading indicator shown while the request runs.
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map=new HashMap<>();
        // The detail id is sent as text under the key id.
        map.put("id",id+"");
        mCommonApiService.questionInfo(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<Issues>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView){
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView){
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<Issues> basicBean) {
                        super.onBadServer(basicBean);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<Issues> basicBean) {
                        onComplete();
                        if (null != mView) {
                            // The single Issues object from the response goes to setIssueInfo
                            // after loading has stopped.
                            mView.setIssueInfo(basicBean.getData());
                        }
                    }
                });
    }

    /**
     * 点赞
     *
     * @param faqId 常见问题ID
     */
    @Override
    public void likeQuestion(int faqId) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map=new HashMap<>();
        // Same userid rule as statisticQuestion: an empty string is sent when no user info is
        // stored.
        map.put("userid", null==CommonSharePreference.getUserInfo()?"":CommonSharePreference.getUserInfo().getUserid());
        map.put("faqId",faqId+"");
        // Like, dislike and click statistics all send userid plus faqId and differ only in the
        // endpoint called.
        mCommonApiService.likeQuestion(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>(){

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse basicBean) {

                    }
                });
    }

    /**
     * 踩
     *
     * @param faqId 常见问题ID
     */
    @Override
    public void dislikeQuestion(int faqId) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map=new HashMap<>();
        map.put("userid", null==CommonSharePreference.getUserInfo()?"":CommonSharePreference.getUserInfo().getUserid());
        map.put("faqId",faqId+"");
        // Posts to the dislike endpoint; as with likeQuestion, the result is not reported to the
        // view.
        mCommonApiService.dislikeQuestion(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>(){

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse basicBean) {

                    }
                });
    }

    /**
     * 客服聊天数据
     */
    @Override
    public void getCustomerChatData() {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map=new HashMap<>();
        // Chat history is requested per user; with no stored user info, the request goes out with
        // an empty userid.
        map.put("userid", null==CommonSharePreference.getUserInfo()?"":CommonSharePreference.getUserInfo().getUserid());
        mCommonApiService.getCustomerChatData(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Feedbacks>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView){
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView){
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Feedbacks>> basicBean) {
                        super.onBadServer(basicBean);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Feedbacks>> basicBean) {
                        onComplete();
                        if (null != mView) {
                            // The list of Feedbacks from the response becomes the chat data on the
                            // view.
                            mView.setCustomerChatData(basicBean.getData());
                        }
                    }
                });
    }

    /**
     * 反馈
     *
     * @param content 用户反馈内容
     */
    @Override
    public void postFeedback(String content) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map=new HashMap<>();
        map.put("userid", null==CommonSharePreference.getUserInfo()?"":CommonSharePreference.getUserInfo().getUserid());
        map.put("content",content);
        // The device description joins model, SDK level and release. For example, model "M1", SDK
        // 30 and release "11" give "M1,30，11", where the second separator is a full-width comma.
        map.put("deviceInfo", android.os.Build.MODEL+","+ Build.VERSION.SDK_INT+"，"+ Build.VERSION.RELEASE);
        map.put("postChannel","1");
        // Unlike the other display requests, no loading indicator is shown and onBadServer is left
        // to the base observer.
        mCommonApiService.postFeedback(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>(){
                    @Override
                    public void onSuccess(BasicResponse basicBean) {
                        if (null != mView) {
                            // The whole response, not just its data, goes to feedBackSuccess.
                            mView.feedBackSuccess(basicBean);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 人工服务
     */
    @Override
    public void customerServer() {
        if (mCommonApiService == null) {
            return;
        }
        // Fetches the manual service entries, each holding a phone, title, work time and an
        // explanation.
        mCommonApiService.customerServer()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<CustomerServer>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView){
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<CustomerServer>> basicBean) {
                        super.onBadServer(basicBean);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView){
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<CustomerServer>> basicBean) {
                        // Loading stops before the CustomerServer list reaches the view's
                        // customerServer callback.
                        onComplete();
                        if (null != mView) {
                            mView.customerServer(basicBean.getData());
                        }
                    }
                });
    }
}
