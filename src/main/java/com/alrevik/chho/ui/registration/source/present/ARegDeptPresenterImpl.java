/*
 * Loads hospital department info for an IRegDeptView. onCreate must run first: it takes the
 * activity from the view and obtains the API service, and getHospDeptInfo does nothing while that
 * service is null. The request passes through the activity's setThread and bindToLifecycle
 * transformers before subscribing. The observer shows loading on subscribe and hides it on
 * completion, on a bad server reply and on success; on success it also hands the response data to
 * the view.
 */
package com.alrevik.chho.ui.registration.source.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.bean.RegDeptInfo;
import com.alrevik.chho.ui.registration.source.view.IRegDeptView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ARegDeptPresenterImpl extends ARegDeptPresenter{

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity; any other type throws
        // ClassCastException.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService= RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getHospDeptInfo(int hospDeptId, int hospId) {
        if(mCommonApiService==null){
            return;
        }
        // Both ids are sent as decimal strings, so hospDeptId 12 becomes "12".
        Map<String, String> map = new HashMap<>();
        map.put("hospDeptId", hospDeptId+"");
        map.put("hospId", hospId+"");
        mCommonApiService.getHospDeptInfo(map).
                compose(mActivity.<BasicResponse<RegDeptInfo>>setThread()).
                compose(mActivity.<BasicResponse<RegDeptInfo>>bindToLifecycle()).
                subscribe(new DefaultRxObserver<BasicResponse<RegDeptInfo>>() {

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

                    // A bad reply only stops the loading indicator; the view receives no
                    // department data.
                    @Override
                    public void onBadServer(BasicResponse<RegDeptInfo> means) {
                        super.onBadServer(means);
                        onComplete();

                    }

                    @Override
                    public void onSuccess(BasicResponse<RegDeptInfo> means) {
                        // Loading is stopped before getData() is passed to setHospDeptInfo.
                        onComplete();
                        if(mView!=null){
                            mView.setHospDeptInfo(means.getData());
                        }
                    }
                });
    }
}
