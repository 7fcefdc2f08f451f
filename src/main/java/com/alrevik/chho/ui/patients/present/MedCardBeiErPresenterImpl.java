/*
 * Runs the network requests behind the card screen bound to IMedCardBeiErView. These are
 * dictionary lookups for ID card types, patient relations, nations, nationalities and two area
 * lists, plus a card check, card creation and child card binding. onCreate must run first, because
 * it caches the hosting ClientBaseActivity and the ClientApiService; before that, every request
 * method returns without doing anything. Each request builds a string parameter map and routes the
 * Observable through the activity's setThread and bindToLifecycle transformers. It then subscribes
 * a DefaultRxObserver that starts the view's loading state on subscribe and stops it before
 * results go back to the view. checkCard chains into createCard on success.
 */
package com.alrevik.chho.ui.patients.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.patients.bean.CheckCardBean;
import com.alrevik.chho.ui.patients.bean.CreateCardBeiErBean;
import com.alrevik.chho.ui.patients.bean.DictionaryInfo;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.patients.view.IMedCardBeiErView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ClientDialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedCardBeiErPresenterImpl extends AMedCardBeiErPresenter {

    /**
     * Null until onCreate runs. Every request method checks it and returns early, so calls made
     * too soon are dropped silently.
     */
    private ClientApiService mCommonApiService;
    /**
     * The hosting activity, cast from the view. Its transformers are applied to every request, and
     * bindChildCardBeijing also shows its error dialog on it.
     */
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedState) {
        // The cast requires the view's activity to be a ClientBaseActivity; otherwise a
        // ClassCastException is thrown here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * Queries ID card type options for the given type, sent as the string parameter cardType. The
     * list goes back to the view together with that same type, so the view can tell which request
     * it answers. idcardType is final because the observer reads it.
     */
    @Override
    public void getIDCardType(final int idcardType) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cardType", String.valueOf(idcardType));
        mCommonApiService.queryIDCardType(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DictionaryInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The view may be detached while a request is in flight, so the callbacks
                        // check mView before using it.
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // Only stops the loading indicator. onBadServer and onSuccess call it
                    // themselves, so the indicator is cleared before any result is handled.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DictionaryInfo>> response) {
                        // The base handling of a failed server response runs first, then loading
                        // is stopped. In this override no list is passed to the view.
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DictionaryInfo>> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setIDCardType(response.getData(), idcardType);
                        }
                    }
                });
    }

    /**
     * Loads the patient relation options and hands them to the view through the same setIDCardType
     * callback that getIDCardType uses. They are tagged with the fixed value 3, which is how the
     * view can tell this list apart from an ID card type result.
     */
    @Override
    public void getPatRelation() {
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.getPatRelation()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DictionaryInfo>>>() {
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
                    public void onBadServer(BasicResponse<List<DictionaryInfo>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DictionaryInfo>> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setIDCardType(response.getData(), 3);
                        }
                    }
                });
    }

    /**
     * Fetches the nation dictionary and passes the whole response wrapper, not just its data, to
     * setNation.
     */
    @Override
    public void getNation() {
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.queryNation()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DictionaryInfo>>>() {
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
                    public void onBadServer(BasicResponse<List<DictionaryInfo>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DictionaryInfo>> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setNation(response);
                        }
                    }
                });
    }

    /**
     * Same flow as getNation, but for nationalities; setNationality also receives the full
     * response wrapper.
     */
    @Override
    public void getNationality() {
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.queryNationality()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DictionaryInfo>>>() {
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
                    public void onBadServer(BasicResponse<List<DictionaryInfo>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DictionaryInfo>> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setNationality(response);
                        }
                    }
                });
    }

    /**
     * Loads the Beijing area list as DictionaryInfo items and passes the whole response to
     * setBeijingArea.
     */
    @Override
    public void getBeijingAreas() {
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.queryBeijingArea()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DictionaryInfo>>>() {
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
                    public void onBadServer(BasicResponse<List<DictionaryInfo>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DictionaryInfo>> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setBeijingArea(response);
                        }
                    }
                });
    }

    /**
     * Unlike the Beijing area lookup, this one expects QiluArea items, so its observer is typed on
     * List<QiluArea> and the view gets a differently typed response.
     */
    @Override
    public void getBeiErAreas() {
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.queryBeiErArea()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<QiluArea>>>() {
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
                    public void onBadServer(BasicResponse<List<QiluArea>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<QiluArea>> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setBeiErAreas(response);
                        }
                    }
                });
    }


    /**
     * Checks the card first by sending the user id, patient name, ID card type and ID card number.
     * A successful check goes straight on to createCard with the same bean, so a card is created
     * only after the check passes. A failed check instead hands the response, with its
     * CheckCardBean data, to setCheckCardData. cardBean is final because the success callback
     * reuses it.
     */
    @Override
    public void checkCard(final CreateCardBeiErBean cardBean) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The user id comes from stored preferences, not from the bean.
        params.put("userid", CommonSharePreference.getUserId());
        params.put("ptName", cardBean.getPtName());
        params.put("idCardType", cardBean.getIdCardType());
        params.put("idCardId", cardBean.getIdCardId());
        mCommonApiService.checkCard(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<CheckCardBean>>() {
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
                    public void onBadServer(BasicResponse<CheckCardBean> response) {
                        super.onBadServer(response);
                        onComplete();
                        mView.setCheckCardData(response);
                    }

                    @Override
                    public void onSuccess(BasicResponse<CheckCardBean> response) {
                        onComplete();
                        // Starting the second request opens a new subscription, so onStartLoading
                        // fires again and the indicator reappears for card creation.
                        createCard(cardBean);
                    }
                });
    }

    /**
     * Flattens every bean field into one string map and posts it in a single request. The map
     * covers child details, address, parent details, school, contact and district data. A HashMap
     * accepts null values, so any unset bean field is placed in the map as null; no field is
     * validated here.
     */
    @Override
    public void createCard(CreateCardBeiErBean bean) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommonSharePreference.getUserId());
        params.put("ptName", bean.getPtName());
        params.put("birthDate", bean.getBirthDate());
        params.put("gender", bean.getGender());
        params.put("idCardType", bean.getIdCardType());
        params.put("idCardId", bean.getIdCardId());
        params.put("nation", bean.getNation());
        params.put("nationality", bean.getNationality());

        params.put("province", bean.getProvince());
        params.put("city", bean.getCity());
        params.put("address", bean.getAddress());

        params.put("parentName", bean.getParentName());
        params.put("parentPhone", bean.getParentPhone());
        params.put("parentIdCardType", bean.getParentIdCardType());
        params.put("parentIdCardId", bean.getParentIdCardId());
        params.put("schoolName", bean.getSchoolName());

        params.put("homeAddress", bean.getHomeAddress());
        params.put("contactPhone", bean.getContactPhone());
        params.put("bjDistrict", bean.getBjDistrict());
        params.put("bjAddress", bean.getBjAddress());
        params.put("postcode", bean.getPostcode());

        params.put("zclj", bean.getZclj());
        params.put("patRelation", bean.getPatRelation());

        mCommonApiService.createCard(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegMedCard>>() {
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

                    // A failed creation goes to setCreateCardFail and a successful one to
                    // setCreateCard, each after loading has stopped.
                    @Override
                    public void onBadServer(BasicResponse<RegMedCard> response) {
                        super.onBadServer(response);
                        onComplete();

                        if (mView != null) {
                            mView.setCreateCardFail(response);
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegMedCard> response) {
                        onComplete();

                        if (mView != null) {
                            mView.setCreateCard(response);
                        }
                    }
                });
    }


    /**
     * Binds an existing card by card id, patient name and parent card id. miType sets the ismiuser
     * flag. For miType 2, the map gets ismiuser "1" and mitype "2". For miType 0, it gets ismiuser
     * "0" and no mitype entry. A negative value is sent as its own text, such as "-1".
     */
    @Override
    public void bindChildCardBeijing(String ptName, String medCardId,
                                     String parentCardId, int miType) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap();
        // Sends an empty user id when no user info is stored, instead of dereferencing null.
        // getUserInfo is read twice, once for the check and once for the value.
        params.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        params.put("medcardid", medCardId);
        params.put("ptname", ptName);
        params.put("parentcardid", parentCardId);

        if (miType > 0) {
            params.put("ismiuser", "1");
            params.put("mitype", String.valueOf(miType));
        } else {
            params.put("ismiuser", "" + miType);
        }

        mCommonApiService.bindChildCardBeijing(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegMedCard>>() {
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
                    public void onBadServer(BasicResponse<RegMedCard> response) {
                        super.onBadServer(response);
                        onComplete();
                        // The error is shown as a dialog on the activity with the server message,
                        // not passed through the view, so this path does not use mView.
                        ClientDialogUtils.showErrorDialog(mActivity, response.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegMedCard> response) {
                        onComplete();
                        if (mView != null) {
                            // On success only the response data, not the wrapper, is passed to the
                            // view.
                            mView.setBindCardBeier(response.getData());
                        }
                    }
                });
    }
}
