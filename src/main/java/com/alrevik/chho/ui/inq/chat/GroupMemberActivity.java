/*
 * Shows the members of an IM group session in a four-column grid, using data fetched from the
 * server. The session id comes in as an intent extra, and a zero id finishes the activity before
 * any views or services are set up. initViews turns off every pull and scroll loading mode, wraps
 * GroupMemberAdapter in a SmartRecyclerAdapter, and creates the API service that onResume uses.
 * onResume shows the base loading dialog when it subscribes, passes the returned members to the
 * adapter, and stops loading on completion.
 */
package com.alrevik.chho.ui.inq.chat;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zq.mobile.common.adapter.SmartRecyclerAdapter;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.widget.DefaultItemDecoration;
import cn.zq.mobile.common.widget.pullrefreshview.PullToRefreshRecycleView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.chat.adapter.GroupMemberAdapter;
import com.alrevik.chho.ui.inq.chat.bean.GroupMemberBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupMemberActivity extends ClientBaseActivity {
    @BindView(R.id.group_member_ptrv)
    PullToRefreshRecycleView mContentPtrrv;
    private  GroupMemberAdapter mAdapter;

    private ClientApiService mCommonApiService;
    private int mImSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();


    }

    public void initViews(){
        // 0 is the default when the extra is absent, and it is treated as having no session.
        mImSession = getIntent().getIntExtra("KEY_IM_SESSION_ID",0);
        if (mImSession == 0){
            finish();
            return;
        }

        // Both refresh and load-more are off, so the members come from a single request with no
        // paging.
        mContentPtrrv.setPullLoadEnabled(false);
        mContentPtrrv.setHasMoreData(false);
        mContentPtrrv.setScrollLoadEnabled(false);
        mContentPtrrv.setPullRefreshEnabled(false);

        RecyclerView recyclerView = mContentPtrrv.getRefreshableView();
        // Four members per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        mContentPtrrv.setCurLastUpdatedLabel();
        recyclerView.addItemDecoration(new DefaultItemDecoration(this,1, R.color.colorWhite,25));

        mAdapter = new GroupMemberAdapter(this);
        mAdapter.setSessionId(mImSession);
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerView.setAdapter(smartRecyclerAdapter);

        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCommonApiService is created only after a non-zero id is read, so this check keeps a
        // zero id from reaching a null service.
        if (mImSession == 0){
            ToastUtils.show("未获取到群组信息");
            return;
        }
        // This runs on every resume, so each return to the screen requests the member list again.
        mCommonApiService.rongGroupMember(mImSession)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<GroupMemberBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showBaseLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<GroupMemberBean>> response) {
                        List<GroupMemberBean> bean = response.getData();

                        mAdapter.addAll(bean);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<GroupMemberBean>> response) {
                        super.onBadServer(response);
                        // Shows the server's own message for a response it flagged as failed.
                        ToastUtils.show(response.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the loading dialog that onSubscribe opened.
                        stopBaseLoading();
                    }
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_group_member;
    }
}
