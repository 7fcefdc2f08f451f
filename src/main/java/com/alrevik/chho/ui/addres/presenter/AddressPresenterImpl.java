/*
 * Fetches hospital areas near a coordinate and reshapes them into a two-level list for the address
 * filter. onCreate must run first to capture the host activity and the API service. getAdressDatas
 * then sends the request on the activity's threading and lifecycle. Each area becomes a parent
 * entry whose children come from the numeric keys of its item maps, and the finished list goes to
 * the view. Server errors are shown as a toast.
 */
package com.alrevik.chho.ui.addres.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.addres.bean.ScreenAddressBean;
import com.alrevik.chho.ui.addres.bean.StandardAddressBean;
import com.alrevik.chho.ui.addres.bean.StandardAddressChildBean;
import com.alrevik.chho.ui.addres.view.IAdressView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressPresenterImpl extends AddressPresenter {

    private ClientBaseActivity mActivity;

    private ClientApiService mCommonApiService;
    /**
     * Reused across requests: it is cleared before each rebuild, and the same list instance is
     * passed to the view every time.
     */
    private List<StandardAddressBean> mAddressBean = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getAdressDatas(String longitude, String latitude) {
        // If onCreate has not run, the service is null and the call does nothing, with no callback
        // to the view.
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("withHotArea", "1");
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            mCommonApiService.queryHospitalArea(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<ScreenAddressBean>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<ScreenAddressBean>> basicResponse) {
                            // onComplete is overridden as empty below, so this call has no effect.
                            onComplete();
                            // A detached view or a null data list skips the update entirely, so
                            // the previous list stays as it was.
                            if (mView != null && basicResponse.getData() != null) {
                                mAddressBean.clear();
                                if (basicResponse.getData() != null) {
                                    for (int i = 0; i < basicResponse.getData().size(); i++) {
                                        ScreenAddressBean screenAddressBean = basicResponse.getData().get(i);
                                        // The id is turned into a string by concatenation, e.g. 12
                                        // becomes "12".
                                        StandardAddressBean standardAddressBean = new StandardAddressBean("" + screenAddressBean.getId(), screenAddressBean.getName());
                                        List<StandardAddressChildBean> standardAddressChildBeans = new ArrayList<>();
                                        if (screenAddressBean.getItems() != null) {
                                            for (int j = 0; j < screenAddressBean.getItems().size(); j++) {
                                                // 只取数字编号的 key，value 为具体数据
                                                Map<String, Object> maps = (Map<String, Object>) screenAddressBean.getItems().get(j);
                                                if (maps != null) {
                                                    for (String key : maps.keySet()) {
                                                        // Only keys made entirely of digits that have
                                                        // non-empty value text become children, with the key
                                                        // as the child id and the value's text as content;
                                                        // e.g. {"3": "East", "name": "x"} yields one child
                                                        // ("3", "East").
                                                        if (isNumeric(key) && !TextUtils.isEmpty(maps.get(key).toString())) {
                                                            standardAddressChildBeans.add(new StandardAddressChildBean(key, maps.get(key).toString()));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Areas without items still get an empty child list rather
                                        // than null.
                                        standardAddressBean.setCollectChildBeans(standardAddressChildBeans);
                                        mAddressBean.add(standardAddressBean);
                                    }
                                }
                                mView.setAddressSuccess(mAddressBean);
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<ScreenAddressBean>> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                // The server's message is shown only while a view is attached; the
                                // view gets no failure callback.
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Returns true when every character is a digit, because matches() tests the entire input; e.g.
     * "12" is true and "1a" is false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
