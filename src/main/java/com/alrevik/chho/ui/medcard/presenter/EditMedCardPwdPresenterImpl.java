/*
 * Sends the card-password requests to ClientApiService and reports the results to the view. Each
 * method packs its arguments into a string map and runs the call through the host activity's
 * setThread and bindToLifecycle transformers. It then subscribes a DefaultRxObserver whose
 * onSubscribe shows loading and whose onComplete or onBadServer hides it. onCreate must run before
 * any request, because it sets the activity and service fields every request uses. Change and
 * reset failures go to the view, while SMS-token and prompt failures are toasted.
 */
package com.alrevik.chho.ui.medcard.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.medcard.view.IEditMedcardPwdView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改就诊卡密码...
 *
 */
public class EditMedCardPwdPresenterImpl extends AEditMedCardPwdPresenter {

    /**
     * Set in onCreate by casting the view's activity, so the view must sit in a ClientBaseActivity
     * or the cast throws ClassCastException.
     */
    private ClientBaseActivity mActivity;
    /**
     * Obtained once from RetrofitHelper.getInstance() in onCreate and reused by all four requests.
     */
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void changeCardPwd(String userId, String medCardId, String oldPassrod, String password) {

        // The map keys are the request field names, sent as written, including oldPasswrod and
        // newPasswrod; changing their spelling changes the fields the request carries.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("medCardId", medCardId);
        map.put("oldPasswrod", oldPassrod);
        map.put("newPasswrod", password);

        mClientApiService.changeCardPassword(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each view call in these callbacks is guarded by a null check on mView,
                        // so a callback that arrives while no view is set leaves the screen
                        // untouched.
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        // The view receives only the response's data string, not the whole
                        // response.
                        if (mView != null) {
                            mView.changeCardPwdSucc(basicResponse.getData());

                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<String> basicResponse) {
                        // A server-reported failure passes its message to changeCardPwdFail and
                        // then calls onStopLoading here too, so loading is cleared on this path.
                        super.onBadServer(basicResponse);
                        if (mView != null) {
                            mView.changeCardPwdFail(basicResponse.getMsg());
                            mView.onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void getResetMedcardSmsToken(String phone){

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);

        // Only the phone number is sent, under key phone; the token returned in the data field is
        // handed to getResetMedcardSmsTokenSucc.
        mClientApiService.getResetMedcardSmsToken(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        if (mView != null) {
                            mView.getResetMedcardSmsTokenSucc(basicResponse.getData());
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                    @Override
                    public void onBadServer(BasicResponse<String> basicResponse) {
                        super.onBadServer(basicResponse);

                        // The toast shows even when mView is null, because only the onStopLoading
                        // call sits inside the null check.
                        ToastUtils.show(basicResponse.getMsg());


                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void resetCardPassword(String userId, String medCardId, String newPwd, String smsToken){

        // The new password goes under newPasswrod as in changeCardPwd, but no old password is
        // sent, and the smsToken argument goes out under key smsCode.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("medCardId", medCardId);
        map.put("newPasswrod", newPwd);
        map.put("smsCode", smsToken);

        mClientApiService.resetCardPassword(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        if (mView != null) {
                            mView.resetCardPasswordSucc(basicResponse.getData());

                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<String> basicResponse) {
                        super.onBadServer(basicResponse);
                        if (mView != null) {
                            // Unlike the SMS-token request, a failed reset reaches the view
                            // through resetCardPasswordFail instead of a toast.
                            mView.resetCardPasswordFail(basicResponse.getMsg());
                            mView.onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void getPromptContent(String articalCode,String hospId,String userid,String optionFields) {
        // hospId travels as a string, and all four entries are put even when null, since HashMap
        // accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("articalCode", articalCode);
        map.put("hospId", hospId);
        map.put("userid", userid);
        map.put("optionFields", optionFields);

        mClientApiService.getInfoByCode(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<Article>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<Article> basicResponse) {
                        if (mView != null) {
                            // The response is typed BasicResponse<Article>, so the view receives
                            // an Article rather than a string.
                            mView.getInfoByCodeSucc(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<Article> basicResponse) {
                        super.onBadServer(basicResponse);

                        // As with the SMS-token request, the failure message is toasted whether or
                        // not a view is set, and only the loading call goes through the view.
                        ToastUtils.show(basicResponse.getMsg());

                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }
}
