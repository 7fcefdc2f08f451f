/*
 * Presenter for a notice list screen that fetches the notices of one group for the stored user and
 * lets the view delete a notice or mark it read. checkAndInitIntent captures the group id, and
 * onCreate captures the host activity and the API service. Each request method checks the service
 * and the stored user before sending, runs the call through the activity's thread and lifecycle
 * transformers, and reports back only while a view is attached. Server rejections are shown as a
 * toast, except when marking a notice read.
 */
package com.alrevik.chho.ui.inq.chat.presenter;

import android.content.Intent;
import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.chat.bean.InqSystemMessageBean;
import com.alrevik.chho.ui.inq.chat.view.InqISystemMessageListView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InqSystemMessageListPresenterImpl extends ASystemMessageListPresenter {
    /**
     * Set in onCreate; while it is null, every request method returns without doing anything.
     */
    private ClientApiService mCommonApiService;

    /**
     * Host activity cast from the view in onCreate; it supplies the thread and lifecycle
     * transformers for every request.
     */
    private ClientBaseActivity mActivity;
    /**
     * Notice group sent with the list request; stays 0 when the launching intent carries no
     * noticeGroupId extra.
     */
    private int mNoticeGroupId = 0;

    @Override
    public boolean checkAndInitIntent(Intent intent) {
        // Read before the superclass check, so the group id is in place whatever that check
        // returns.
        mNoticeGroupId = intent.getIntExtra("noticeGroupId", 0);
        return super.checkAndInitIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity, otherwise a
        // ClassCastException is thrown here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 获取消息列表
     */
    @Override
    public void getMessageList() {
        // With no service or no stored user info, the call is skipped and the view gets no
        // callback at all.
        if (mCommonApiService != null && CommonSharePreference.getUserInfo() != null) {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("userid", CommonSharePreference.getUserInfo().getUserid());
            // The group id goes out as a decimal string, so 7 becomes "7" and the default becomes
            // "0".
            mapParam.put("groupId", mNoticeGroupId + "");
            // setThread is applied before bindToLifecycle, so the lifecycle binding wraps the
            // already threaded stream and stops delivery once the activity's lifecycle ends.
            mCommonApiService.getUserNotis(mapParam)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqSystemMessageBean>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqSystemMessageBean> messageBeanBasicResponse) {
                            onComplete();
                            if (mView != null) {
                                ((InqISystemMessageListView) mView).setSystemMessageList(messageBeanBasicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqSystemMessageBean> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                // The toast is shown only while a view is attached, although it
                                // does not touch the view itself.
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }


                        // Left empty, so the onComplete calls made from onSuccess and onBadServer
                        // change no loading state in this class.
                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 删除消息
     */
    @Override
    public void removeNotice(int noticeId, int type) {
        // Same guard as the list request; the user id comes from stored user info rather than from
        // a parameter.
        if (mCommonApiService != null && CommonSharePreference.getUserInfo() != null) {
            mCommonApiService.removeNotice(CommonSharePreference.getUserInfo().getUserid(), noticeId, type)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                        }

                        @Override
                        public void onSuccess(BasicResponse basicResponse) {
                            onComplete();
                            if (mView != null) {
                                ((InqISystemMessageListView) mView).removeNoticeSuccess();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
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
     * 已读消息
     */
    @Override
    public void readNotice(int noticeId, int type) {
        // noticeId and type are passed through unchanged, together with the stored user id.
        if (mCommonApiService != null && CommonSharePreference.getUserInfo() != null) {
            mCommonApiService.readNotice(CommonSharePreference.getUserInfo().getUserid(), noticeId, type)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                        }

                        @Override
                        public void onSuccess(BasicResponse basicResponse) {
                            onComplete();
                            if (mView != null) {
                                ((InqISystemMessageListView) mView).readNoticeSuccess();
                            }
                        }

                        // A rejected read still calls readNoticeSuccess, so the view takes the
                        // same path whether or not the server accepted the read.
                        @Override
                        public void onBadServer(BasicResponse basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ((InqISystemMessageListView) mView).readNoticeSuccess();
                            }
                        }


                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void noticeGroup() {

    }
}
