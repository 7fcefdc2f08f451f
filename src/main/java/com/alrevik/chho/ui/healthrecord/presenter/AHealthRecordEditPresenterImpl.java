/*
 * Runs the archive edit screen's server calls through ClientApiService and reports back to
 * IHealthRecordEditView. onCreate must come first, because it sets the activity and the service,
 * and every request returns silently while the service is null. All five requests share one
 * pattern: build a string map with the stored user id (empty if none), pass the call through the
 * activity's setThread and bindToLifecycle transformers, then show loading on subscribe and hide
 * it on completion, on success or on a bad-server reply. Save, delete and the delete check also
 * show the server's message as a toast on a bad-server reply; the other two requests do not.
 */
package com.alrevik.chho.ui.healthrecord.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.healthrecord.bean.ArchivesInfo;
import com.alrevik.chho.ui.healthrecord.bean.BuildArchives;
import com.alrevik.chho.ui.patients.bean.QiluArea;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AHealthRecordEditPresenterImpl extends AHealthRecordEditPresenter {

    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requires the view's activity to be a ClientBaseActivity, or this cast throws.
        this.mActivity = (ClientBaseActivity) mView.getActivity();

        this.mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getArchivesInfo(int patId) {
        // Skips the request, with no loading state and no callback, when the service is null, as
        // it is before onCreate has run.
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        data.put("patId", patId + "");
        // Asks the server for the optional fields mecard and address in addition to the base
        // archive data.
        data.put("optionFields", "mecard,address");
        mCommonApiService.getArchivesInfo(data)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<ArchivesInfo>>() {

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
                            // onComplete only toggles the view; onSuccess and onBadServer call it
                            // directly so that both paths end the loading state.
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<ArchivesInfo> basicResponse) {
                        // A failed archive load stops loading but shows no toast and sends nothing
                        // to the view.
                        super.onBadServer(basicResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<ArchivesInfo> o) {
                        // Loading is stopped before the ArchivesInfo reaches the view through
                        // setArchivesInfo.
                        onComplete();

                        if (mView != null) {
                            mView.setArchivesInfo(o.getData());
                        }
                    }

                });
    }

    @Override
    public void saveArchives(int patId, String name, String idCard, String mecardCode, String phone, int defaultType, int haveImage) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        // The patient id is sent under the key archId, and the mecardCode argument is sent under
        // addressCode; the server's key names differ from the parameter names.
        data.put("archId", patId + "");
        data.put("name", name);
        data.put("idCard", idCard);
        data.put("addressCode", mecardCode);
        data.put("phone", phone);
        // defaultType and haveImage are sent as decimal text, so 1 becomes "1"; string arguments
        // are put as given, including null.
        data.put("defaultType", defaultType + "");
        data.put("haveImage", haveImage + "");
        mCommonApiService.saveArchives(data)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<BuildArchives>>() {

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
                    public void onBadServer(BasicResponse<BuildArchives> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        // Runs after super.onBadServer and after the loading state is cleared, and
                        // shows the server's message to the user.
                        ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse<BuildArchives> o) {
                        // Loading is cleared before the view's saveArchives runs, so that callback
                        // runs with the loader already hidden.
                        onComplete();
                        if (mView != null) {
                            // Passes the BuildArchives, which holds key, token, zone, domain and
                            // buildResult, to the view's saveArchives.
                            mView.saveArchives(o.getData());
                        }
                    }
                });
    }

    /**
     * Success hides the loader and closes the screen; the list refreshes when it resumes.
     */
    @Override
    public void deleteArchives(int patId) {
        // Returns before any loading state when the service is null, so the view gets no feedback.
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        data.put("patId", patId + "");
        // Uses the raw BasicResponse type because success needs only the outcome and no data.
        mCommonApiService.delArchives(data)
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
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        // A failed delete keeps the screen open and shows the server's message.
                        ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse o) {
                        onComplete();
                        if (mView != null) {
                            // Closing the view's activity is the only action on success; mView is
                            // checked first because it may be null.
                            mView.getActivity().finish();
                        }
                    }

                });
    }

    @Override
    public void checkArchivesCanDelete(int patId) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        data.put("patId", patId + "");
        // Asks the server whether the archive can be deleted; success carries no data and only
        // triggers canDeleteArchives.
        mCommonApiService.checkArchDel(data)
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
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        // A bad-server reply shows its message and never calls canDeleteArchives,
                        // so the view learns the outcome only through this toast.
                        ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse o) {
                        onComplete();

                        if (mView != null) {
                            mView.canDeleteArchives();
                        }
                    }

                });
    }

    /**
     * 地区编码查询
     */
    @Override
    public void queryDictArea() {
        if (mCommonApiService == null) {
            return;
        }
        // Takes no map, so unlike the other requests it sends no user id.
        mCommonApiService.queryDictArea()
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
                    public void onBadServer(BasicResponse<List<QiluArea>> basicResponse) {
                        // Apart from super.onBadServer and the clearing of the loading state, a
                        // failure to load areas is silent.
                        super.onBadServer(basicResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<QiluArea>> o) {
                        onComplete();

                        if (mView != null) {
                            // Hands the area list to the view after loading stops; a bad-server
                            // reply passes nothing to the view.
                            mView.queryDictArea(o.getData());
                        }
                    }
                });
    }


}
