/*
 * Presenter for the "me" screen: it fetches the user's profile, a prescription-list web URL and a
 * mall entry URL from the client API, each request keyed by the stored user id. onCreate must run
 * first, because it takes the hosting activity from the view and obtains the Retrofit service that
 * the three load methods use. Each load method returns silently when the service or the stored
 * user info is missing. Every request runs through the activity's thread transformer and lifecycle
 * binding, calls the view's onStartLoading on subscribe and onStopLoading on completion,
 * bad-server or success, then hands the response data to the view.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.bean.MallEnterUrl;
import com.alrevik.chho.ui.main.entity.MeUserInfo;
import com.alrevik.chho.ui.main.entity.WebUrlBean;
import com.alrevik.chho.ui.main.fragment.view.IMeUeseInfoView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MeUserInfoPresenterImpl extends AMeUserInfoPresenter {

    /**
     * Hosting activity taken from the view; it supplies the thread and lifecycle transformers for
     * every request.
     */
    private ClientBaseActivity mActivity;

    /**
     * Null until onCreate runs, which the load methods check before sending anything.
     */
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast assumes the view's activity is a ClientBaseActivity, and throws
        // ClassCastException otherwise.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadUserInfoData() {
        // Guards calls made before onCreate has obtained the service.
        if(mClientApiService==null){
            return;
        }
        // No stored user info means no logged-in user, so no request is sent.
        if(null == CommonSharePreference.getUserInfo()){
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", CommonSharePreference.getUserInfo().getUserid());
        // Threading is applied first, then the lifecycle binding, so the request is tied to the
        // activity's lifecycle.
        mClientApiService.getUserInfo(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<MeUserInfo>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(null != mView){
                            ((IMeUeseInfoView)mView).onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<MeUserInfo> basicResponse) {
                        super.onBadServer(basicResponse);
                        // Routes bad-server responses through onComplete so the loading indicator
                        // is hidden on that path too.
                        this.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if(null != mView){
                            ((IMeUeseInfoView)mView).onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<MeUserInfo> basicResponse) {
                        // Stops loading before passing the data on; getData() is forwarded as-is,
                        // even when it is null.
                        this.onComplete();
                        if(null != mView){
                            ((IMeUeseInfoView)mView).setUserInfo(basicResponse.getData());
                        }
                    }
                });
    }
    /**
     * Same flow as loadUserInfoData, but the server returns a web URL bean for the prescription
     * list.
     */
    @Override
    public void getPrescriptionListUrl(){
        if(null == mClientApiService){
            return;
        }
        if(null == CommonSharePreference.getUserInfo()){
            return;
        }
        Map<String,String> map = new HashMap<String, String>();
        map.put("userid",CommonSharePreference.getUserInfo().getUserid());
        mClientApiService.getPrescriptionListUrl(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<WebUrlBean>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(null != mView){
                            ((IMeUeseInfoView)mView).onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<WebUrlBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        // Hides the loading indicator when the server reports a failure.
                        this.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if(null != mView){
                            ((IMeUeseInfoView)mView).onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<WebUrlBean> basicResponse) {
                        // The indicator is hidden first, then the URL bean goes to the view.
                        this.onComplete();
                        if(null != mView){
                            ((IMeUeseInfoView)mView).setWebUrlBean(basicResponse.getData());
                        }
                    }
                });


    }


    @Override
    public void getMallEnterUrl(final int type) {
        if(null == mClientApiService){
            return;
        }
        if(null == CommonSharePreference.getUserInfo()){
            return;
        }
        Map<String,String> map = new HashMap<String, String>();
        map.put("userid",CommonSharePreference.getUserInfo().getUserid());
        // The type is sent as its decimal string under "action", so 2 becomes "2".
        map.put("action",type+"");
        mClientApiService.getMallEnterUrl(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<MallEnterUrl>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(null != mView){
                            ((IMeUeseInfoView)mView).onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(null != mView){
                            ((IMeUeseInfoView)mView).onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<MallEnterUrl> basicResponse) {
                        super.onBadServer(basicResponse);
                        // Hides the loading indicator when the server reports a failure.
                        this.onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<MallEnterUrl> basicResponse) {
                        // The original type goes back with the URL, so the view can tell which
                        // mall entry the result belongs to.
                        this.onComplete();
                        if(null != mView){
                            ((IMeUeseInfoView)mView).setMallEnterUrl(basicResponse.getData(),type);
                        }
                    }
                });



    }


}
