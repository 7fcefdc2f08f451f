/*
 * Sends registration-order requests for the signed-in user and relays the results to the view held
 * in mView. It lists orders, loads one order's details, cancels, unlocks or returns an order,
 * checks in, and loads medical cards. onCreate must run first, because it fills the activity and
 * service fields that every request method reads; before that, each method returns without doing
 * anything. Each request builds a string map of parameters and passes the API call through the
 * activity's setThread and bindToLifecycle transformers. It then subscribes a DefaultRxObserver
 * that starts loading on subscription, stops it once a result is handled, and hands the response
 * or its message to a view callback or a toast.
 */
package com.alrevik.chho.ui.registration.present;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.bean.RegistrationBchOrder;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each public request method is independent. Each call that passes its guard starts its own
 * request and its own start-and-stop loading cycle, so repeated calls run side by side.
 */
public class ARegOrderPresenterImpl extends ARegOrderPresenter {
    /**
     * The view's activity, cast in onCreate. Its transformers are applied to every request, so it
     * must be set whenever a request method gets past its service check.
     */
    private ClientBaseActivity mActivity;

    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the view's activity is not a ClientBaseActivity.
        // Because this runs before the service lookup, the service then stays null and later
        // requests return early.
        mActivity = (ClientBaseActivity) mView.getActivity();
        // Assigned after mActivity, so a non-null service means mActivity is already set; that is
        // why request methods check only this field.
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * Lists the user's orders for a visit date and a status filter. hospId is sent under the
     * medCardId key as text, so 2 becomes "2". useDate and userLookParam are not checked, so null
     * values go into the map as null.
     */
    @Override
    public void queryRegOrders(String useDate, String userLookParam, final int hospId) {
        // Returns silently when onCreate has not run, so the caller gets neither a loading state
        // nor a result.
        if (mCommonApiService == null)
            return;

        Map<String, String> map = new HashMap<>();
        // When there is no user info, an empty userid is sent rather than skipping the request.
        // getUserInfo is called twice, once for the null check and once for the read.
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("visitDate", useDate);
        map.put("regStatus", userLookParam);
        map.put("medCardId", "" + hospId);
        // On an error response, nothing is added beyond what DefaultRxObserver's onBadServer does.
        // Unlike the detail and cancel methods, this method shows no toast and calls no error
        // callback.
        mCommonApiService.queryRegOrders(map)
                .compose(mActivity.<BasicResponse<List<RegistrationOrder>>>setThread())
                .compose(mActivity.<BasicResponse<List<RegistrationOrder>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegistrationOrder>>>() {

                    // Runs when the request is subscribed, before any result arrives, so the view
                    // enters its loading state first.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    // Ends the loading state when the stream completes; the result handlers below
                    // also call it directly.
                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    // Calls this observer's own onComplete, so the loading state ends as soon as
                    // an error response is handled and not only when the stream completes.
                    @Override
                    public void onBadServer(BasicResponse<List<RegistrationOrder>> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                    }

                    // Loading is stopped before the view gets the response. The whole
                    // BasicResponse is passed on, so the view reads its data and status itself.
                    @Override
                    public void onSuccess(BasicResponse<List<RegistrationOrder>> basicResponse) {
                        onComplete();
                        if (mView != null) {
                            mView.setRegOrder(basicResponse);
                        }
                    }
                });
    }

    @Override
    public void getRegOrderInfo(String orderId, int hospId) {
        // Only hospId 1 goes to the Bch endpoint; every other value, including 0 or a negative
        // number, goes to the Qilu endpoint. For example, 1 calls getRegBchOrderInfo and 5 calls
        // getRegQiluOrderInfo, and both send the same parameters.
        if (1 == hospId) {
            getRegBchOrderInfo(orderId, hospId);
        } else {
            getRegQiluOrderInfo(orderId, hospId);
        }
    }

    /**
     * Public, so a caller can use it directly and skip the hospId dispatch in getRegOrderInfo.
     */
    public void getRegQiluOrderInfo(String orderId, int hospId) {
        // A null or empty orderId ends the call silently, with no loading state and no view
        // callback.
        if (mCommonApiService == null || TextUtils.isEmpty(orderId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("orderId", orderId);
        // hospId is sent as text, so 3 is sent as "3"; this is the same value that routed the call
        // here.
        map.put("hospId", "" + hospId);
        mCommonApiService.getRegQiLuOrderInfo(map)
                .compose(mActivity.<BasicResponse<RegistrationOrder>>setThread())
                .compose(mActivity.<BasicResponse<RegistrationOrder>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegistrationOrder>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    // On an error response, this stops loading and toasts the server's message.
                    // The view gets no callback, so it keeps whatever it showed before.
                    @Override
                    public void onBadServer(BasicResponse<RegistrationOrder> regOrderBasicResponse) {
                        super.onBadServer(regOrderBasicResponse);
                        onComplete();
                        ToastUtils.show(regOrderBasicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegistrationOrder> regOrderBasicResponse) {
                        onComplete();
                        if (mView != null) {
                            mView.setRegQiluOrderInfo(regOrderBasicResponse);
                        }
                    }
                });
    }

    /**
     * Takes the same parameters and guard as getRegQiluOrderInfo. It calls the Bch endpoint,
     * parses a RegistrationBchOrder and reports through setRegBchOrderInfo.
     */
    public void getRegBchOrderInfo(String orderId, int hospId) {
        if (mCommonApiService == null || TextUtils.isEmpty(orderId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("orderId", orderId);
        map.put("hospId", "" + hospId);
        mCommonApiService.getRegBchOrderInfo(map)
                .compose(mActivity.<BasicResponse<RegistrationBchOrder>>setThread())
                .compose(mActivity.<BasicResponse<RegistrationBchOrder>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegistrationBchOrder>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<RegistrationBchOrder> bchRegOrder) {
                        super.onBadServer(bchRegOrder);
                        onComplete();
                        ToastUtils.show(bchRegOrder.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegistrationBchOrder> bchRegOrder) {
                        onComplete();
                        if (mView != null) {
                            mView.setRegBchOrderInfo(bchRegOrder);
                        }
                    }
                });
    }

    /**
     * Cancels an order through the cancelRegOrder endpoint. The cancel, unlock, pending-spot and
     * return methods below all follow this pattern. On success they show a fixed toast and call
     * cancelOrder with the response. On failure they call cancelOrderError with the server
     * message, so the view handles every outcome through those two callbacks.
     */
    @Override
    public void cancelQiLuRegOrder(String orderId) {
        if (mCommonApiService == null || TextUtils.isEmpty(orderId))
            return;

        Map<String, String> map = new HashMap<>();
        // Unlike the query and detail methods, userid comes from getUserId rather than from the
        // user info object, so no empty-string fallback is applied here.
        map.put("userid", CommonSharePreference.getUserId());
        map.put("orderId", orderId);
        mCommonApiService.cancelRegOrder(map)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    // No toast is shown on failure; only the server message is passed to
                    // cancelOrderError, and showing it is left to the view.
                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null)
                            mView.cancelOrderError(basicResponse.getMsg());
                    }

                    // The success toast is shown even when mView is null, because it does not
                    // depend on the view.
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        ToastUtils.show("取消预约成功");
                        if (mView != null)
                            mView.cancelOrder(basicResponse);
                    }
                });
    }

    /**
     * Unlocks an order through unlockAptOrder and reports the outcome through the same cancelOrder
     * and cancelOrderError callbacks as a cancellation.
     */
    @Override
    public void unlockBchAptOrder(String orderId) {
        if (mCommonApiService == null || TextUtils.isEmpty(orderId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        map.put("orderId", orderId);
        mCommonApiService.unlockAptOrder(map)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null)
                            mView.cancelOrderError(basicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        ToastUtils.show("取消订单成功");
                        if (mView != null)
                            mView.cancelOrder(basicResponse);
                    }
                });
    }

    /**
     * Cancels a pending spot order through cancelPendingSpotOrder. It differs from
     * unlockBchAptOrder only in the endpoint it calls.
     */
    @Override
    public void cancelBchPendingSpotOrder(String orderId) {
        if (mCommonApiService == null || TextUtils.isEmpty(orderId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        map.put("orderId", orderId);
        mCommonApiService.cancelPendingSpotOrder(map)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null)
                            mView.cancelOrderError(basicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        ToastUtils.show("取消订单成功");
                        if (mView != null)
                            mView.cancelOrder(basicResponse);
                    }
                });
    }

    /**
     * Cancels an appointment through cancelAptOrder and uses the same success toast text as
     * cancelQiLuRegOrder.
     */
    @Override
    public void cancelBchAptOrder(String orderId) {
        if (mCommonApiService == null || TextUtils.isEmpty(orderId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        map.put("orderId", orderId);
        mCommonApiService.cancelAptOrder(map)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null)
                            mView.cancelOrderError(basicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        ToastUtils.show("取消预约成功");
                        if (mView != null)
                            mView.cancelOrder(basicResponse);
                    }
                });
    }

    /**
     * Checks in to an order using the caller's coordinates. Only orderId is checked; the latitude
     * and longitude strings are sent as given, including null or empty values.
     */
    @Override
    public void checkInRegOrder(String orderId, String myLatitude, String myLongitude) {
        if (mCommonApiService == null || TextUtils.isEmpty(orderId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        // The order id is sent under the regOrderId key, whereas the other order requests use
        // orderId.
        map.put("regOrderId", "" + orderId);
        map.put("myLatitude", myLatitude);
        map.put("myLongitude", myLongitude);

        mCommonApiService.checkInRegOrder(map)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    // Both outcomes toast the server's message, but only success also calls
                    // checkInSuccess. The view therefore learns of a failure only through the
                    // toast, while loading is stopped either way.
                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        ToastUtils.show(basicResponse.getMsg());
                        if (mView != null)
                            mView.checkInSuccess();
                    }
                });
    }

    /**
     * Returns an order through userReturnRegOrder. It reports through the same cancel callbacks,
     * with its own success toast text.
     */
    @Override
    public void returnBchRegOrder(String orderId) {
        if (mCommonApiService == null || TextUtils.isEmpty(orderId))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("userid", CommonSharePreference.getUserId());
        map.put("orderId", orderId);
        mCommonApiService.userReturnRegOrder(map)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null)
                            mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null)
                            mView.cancelOrderError(basicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        onComplete();
                        ToastUtils.show("退号成功");
                        if (mView != null)
                            mView.cancelOrder(basicResponse);
                    }
                });
    }

    /**
     * Loads the user's medical cards for one hospital. The hospital id is sent as text, and
     * optionFields is fixed to "services".
     */
    @Override
    public void loadData(int hospId) {
        if (mCommonApiService == null)
            return;

        Map<String, String> requestParam = new HashMap<>();
        // Without user info, the userid key is left out of the map entirely, whereas the other
        // methods send an empty string or use getUserId.
        if (CommonSharePreference.getUserInfo() != null) {
            requestParam.put("userid", CommonSharePreference.getUserInfo().getUserid());
        }
        requestParam.put("optionFields", "services");
        requestParam.put("hospId", "" + hospId);

        mCommonApiService.queryMyMedCards(requestParam)
                .compose(mActivity.<BasicResponse<List<RegMedCard>>>setThread())
                .compose(mActivity.<BasicResponse<List<RegMedCard>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegMedCard>>>() {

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

                    // Unlike the other success handlers, this one does not stop loading itself; it
                    // relies on onComplete running when the stream finishes.
                    @Override
                    public void onSuccess(BasicResponse<List<RegMedCard>> basicResponse) {
                        if (mView != null) {
                            // Whatever getData returns is passed to the view unchanged.
                            mView.onDataLoaded(basicResponse.getData());
                        }
                    }

                    // Toasts the server message even when there is no view, then stops loading by
                    // calling onStopLoading directly rather than through onComplete.
                    @Override
                    public void onBadServer(BasicResponse<List<RegMedCard>> response) {
                        super.onBadServer(response);
                        ToastUtils.show(response.getMsg());
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }
}
