/*
 * Drives the registration confirm screen. It loads the user's medical cards for a hospital, asks
 * the server whether pay type options should show, and submits either a same-day order
 * (putSpotReg) or an appointment order (lockAptReg) carrying the chosen card. Each call builds a
 * string map from its arguments plus the stored user id, runs the matching ClientApiService
 * request through the activity's setThread and bindToLifecycle transformers, and reports back
 * through IRegSourceConfirmView. onCreate must run before any request, because each method returns
 * without doing anything while the service is null.
 */
package com.alrevik.chho.ui.registration.source.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;
import com.alrevik.chho.ui.registration.source.bean.UserPayTypeOption;
import com.alrevik.chho.ui.registration.source.view.IRegSourceConfirmView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegSourceComfirmPresenterImpl extends ARegSourceComfirmPresenter{

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    /**
     * Needs mView attached, since it reads the activity from it, and the cast requires a
     * ClientBaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void putSpotReg(String regToken, int medCardId, int miBind) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // With no stored user info, userid is sent as an empty string instead of failing;
        // getUserInfo is read twice, once for the check and once for the id.
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("regToken", regToken);
        map.put("medCardId", medCardId + "");
        // orderChannel is a fixed value. Only regToken, medCardId and miBind vary per call, and
        // each int is sent as decimal text, so miBind 1 becomes "1".
        map.put("orderChannel", "1");
        map.put("miBind", miBind + "");
        mCommonApiService.putSpotReg(map).
                compose(mActivity.<BasicResponse<SubmitRegOrderResult>>setThread()).
                compose(mActivity.<BasicResponse<SubmitRegOrderResult>>bindToLifecycle()).
                subscribe(new DefaultRxObserver<BasicResponse<SubmitRegOrderResult>>() {
                    // super.onSubscribe runs first and then the view shows loading; every request
                    // in this class follows the same pattern.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // On a bad reply the loading indicator is stopped first, and then the whole
                    // response, not just its data, goes to setRegOrderErrorResult.
                    @Override
                    public void onBadServer(BasicResponse<SubmitRegOrderResult> means) {
                        super.onBadServer(means);
                        onComplete();
                        if (mView != null) {
                            mView.setRegOrderErrorResult(means);
                        }
                    }

                    // onComplete only hides loading; the bad-reply and success handlers also call
                    // it directly.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    // Both success and failure pass the full BasicResponse rather than getData(),
                    // unlike the pay-option and department calls.
                    @Override
                    public void onSuccess(BasicResponse<SubmitRegOrderResult> means) {
                        onComplete();
                        if (mView != null) {
                            mView.setRegOrderSuccessResult(means);
                        }
                    }
                });
    }

    @Override
    public void lockAptReg(String regToken, int medCardId, int miBind, int userPayType) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("regToken", regToken);
        map.put("medCardId", medCardId + "");
        map.put("orderChannel", "1");
        map.put("miBind", miBind + "");
        // userPayType is sent as text, so 0 becomes "0"; the other keys match putSpotReg.
        map.put("userPayType", userPayType + "");
        mCommonApiService.lockAptReg(map).
                compose(mActivity.<BasicResponse<SubmitRegOrderResult>>setThread()).
                compose(mActivity.<BasicResponse<SubmitRegOrderResult>>bindToLifecycle()).
                subscribe(new DefaultRxObserver<BasicResponse<SubmitRegOrderResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<SubmitRegOrderResult> means) {
                        super.onBadServer(means);
                        onComplete();
                        if (mView != null) {
                            mView.setRegOrderErrorResult(means);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<SubmitRegOrderResult> means) {
                        onComplete();
                        if (mView != null) {
                            mView.setRegOrderSuccessResult(means);
                        }
                    }
                });
    }

    @Override
    public void queryMedCards(int hospitalId) {
        if (null == mCommonApiService) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("hospId", hospitalId + "");
        mCommonApiService.queryMyMedCards(map).
                compose(mActivity.<BasicResponse<List<RegMedCard>>>setThread()).
                compose(mActivity.<BasicResponse<List<RegMedCard>>>bindToLifecycle()).
                subscribe(new DefaultRxObserver<BasicResponse<List<RegMedCard>>>() {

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

                    // A bad reply stops loading but gives the view no card data.
                    @Override
                    public void onBadServer(BasicResponse<List<RegMedCard>> means) {
                        super.onBadServer(means);
                        onComplete();
                    }

                    // This handler passes the full response to setChoosePersonView and does not
                    // call onComplete itself, unlike the other success handlers in this class.
                    @Override
                    public void onSuccess(BasicResponse<List<RegMedCard>> means) {
                        if (mView != null) {
                            mView.setChoosePersonView(means);
                        }
                    }
                });
    }

    @Override
    public void getUserPayTypeOption(String regToken, int regType, int medCardId) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("regToken", regToken);
        // spot 当日号, apt 预约号
        map.put("regType", regType == 0 ? "spot" : "apt");
        map.put("medCardId", medCardId + "");
        mCommonApiService.getUserPayTypeOption(map).
                compose(mActivity.<BasicResponse<UserPayTypeOption>>setThread()).
                compose(mActivity.<BasicResponse<UserPayTypeOption>>bindToLifecycle()).
                subscribe(new DefaultRxObserver<BasicResponse<UserPayTypeOption>>() {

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
                    public void onBadServer(BasicResponse<UserPayTypeOption> means) {
                        super.onBadServer(means);
                        onComplete();
                    }

                    // Loading stops before the data is handed on, and only getData(), not the full
                    // response, reaches setUserPayTypeOptionResult.
                    @Override
                    public void onSuccess(BasicResponse<UserPayTypeOption> means) {
                        onComplete();
                        if (mView != null) {
                            mView.setUserPayTypeOptionResult(means.getData());
                        }
                    }
                });
    }
}
