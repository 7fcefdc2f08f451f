/*
 * Shows the signed-in user's inquiry orders in a paged, pull-to-refresh list and sends row actions
 * to the detail, payment or rating screens. The activity is the view for a presenter.
 * getInquiryOrder records the requested page and asks the presenter for it, and the presenter
 * answers through setDataSuccess and setOnStopRefresh. The activity owns the order list and shares
 * that one instance with the adapter, so the list changes only here, each time followed by
 * notifyDataSetChanged. Every resume reloads page 1, which replaces the rows; later pages are
 * appended. When started with act_type 1, leaving opens the home screen and posts an event before
 * finishing.
 */
package com.alrevik.chho.ui.inq.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.order.adapter.InquiryOrderListAdapter;
import com.alrevik.chho.ui.inq.order.bean.InquiryOrderBean;
import com.alrevik.chho.ui.inq.order.presenter.InqAMyInquiryPresenter;
import com.alrevik.chho.ui.inq.order.presenter.InqMyInquiryPresenterImpl;
import com.alrevik.chho.ui.inq.order.view.InqIMyInquiryView;
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InqOrderListActivity extends ClientBaseActivity implements InqIMyInquiryView {

    @BindView(R.id.commonTitleView)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.lin_null_my_doctor_result)
    LinearLayout linNullMyDoctorResult;
    @BindView(R.id.lin_have_result)
    LinearLayout linHaveResult;

    /**
     * Attached and created in ininView, before onResume asks for the first page; every refresh,
     * load-more and resume goes through it.
     */
    private InqAMyInquiryPresenter mAMyInquiryPresenter;
    /**
     * The adapter receives this same instance and reads rows from it by position, so it is cleared
     * or appended in place and never reassigned.
     */
    private List<InquiryOrderBean> mInquiryOrderBeans = new ArrayList<>();
    private InquiryOrderListAdapter mInquiryOrderListAdapter;
    private int pageSize = 10;
    /**
     * The last page asked for; setDataSuccess reads it to choose between replacing and appending,
     * so it must still hold the pending response's page when that response arrives.
     */
    private int pageNumber = 1;

    private int mFinshId = 0;//默认可以直接返回，为1时，需要返回首页，定向

    @Override
    protected int initLayout() {
        return R.layout.activity_my_inquiry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ininView();
    }

    private void ininView() {
        tvNoResult.setText("暂无问诊订单");
        // A missing extra gives 0; only 1 makes the title back icon and the system back key open
        // home and post MainEventBus(3) before finishing.
        mFinshId = getIntent().getIntExtra("act_type", 0);
        commonTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFinshId == 1) {
                    ActivityJumpUtils.openHome(InqOrderListActivity.this);
                    EventBus.getDefault().post(new MainEventBus(3));
                }
                finish();
            }
        });
        mAMyInquiryPresenter = new InqMyInquiryPresenterImpl();
        // The presenter is attached and created here, before onResume triggers the first load.
        mAMyInquiryPresenter.attach(this);
        mAMyInquiryPresenter.onCreate(null);
        mInquiryOrderListAdapter = new InquiryOrderListAdapter(InqOrderListActivity.this, mInquiryOrderBeans);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mInquiryOrderListAdapter);
        // The adapter reports the row position from its last bind and an action type: 1 for a row
        // tap, 2 for the pay button, 6 for the rate button; the position indexes
        // mInquiryOrderBeans.
        mInquiryOrderListAdapter.setOnItemClickListener(new InquiryOrderListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                InquiryOrderBean inquiryOrderBean = mInquiryOrderBeans.get(position);
                switch (type) {
                    case 1://详情页面
                        ActivityJumpUtils.openOrderDetail(InqOrderListActivity.this,inquiryOrderBean.getOrderId());
                        break;
                    case 2://支付
                        // Only this order's own pay time decides.
                        if (mInquiryOrderListAdapter.isPayTimeFinish(inquiryOrderBean)) {
                            // Returning here keeps an order whose pay time is over from reaching
                            // the payment screen.
                            ToastUtils.show(" 支付超时");
                            return;
                        }
                        ActivityJumpUtils.openSelectPay(InqOrderListActivity.this, inquiryOrderBean.getOrderId(), inquiryOrderBean.getServiceId(), 0);
                        break;
                    case 6:
                        if (inquiryOrderBean != null) {
                            //评价
                            Intent intent = new Intent();
                            intent.setClass(InqOrderListActivity.this, InqAppraiseCreateActivity.class);
                            // The rate screen receives the doctor and order ids as the doctorId
                            // and orderId extras.
                            intent.putExtra("doctorId", inquiryOrderBean.getDoctorId());
                            intent.putExtra("orderId", inquiryOrderBean.getOrderId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, so setDataSuccess replaces the rows instead
                // of appending.
                pageNumber = 1;
                getInquiryOrder(pageNumber);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; after page 1 this requests page 2 with size
                // 10, and the result is appended.
                pageNumber = pageNumber + 1;
                getInquiryOrder(pageNumber);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume resets paging, so returning from a detail, pay or rate
        // screen shows the list fresh from the top.
        getInquiryOrder(1);
    }

    /**
     * 按页码查询订单
     */
    private void getInquiryOrder(int pagenumber) {
        // The page is recorded even when no user info is stored; in that case no request is made.
        pageNumber = pagenumber;
        if (CommonSharePreference.getUserInfo() != null) {
            mAMyInquiryPresenter.loadMyInquiryDatas(CommonSharePreference.getUserInfo().getUserid(), 0, pageNumber, pageSize);
        }
    }

    @Override
    public void setDataSuccess(List<InquiryOrderBean> inquiryOrderBeanList) {
        // A null result leaves the rows and both panels as they were.
        if (inquiryOrderBeanList == null) {
            return;
        }
        // Page 1 replaces the rows and any later page adds to them; 10 rows followed by a page of
        // 4 gives 14.
        if (pageNumber == 1) {
            mInquiryOrderBeans.clear();
            mInquiryOrderBeans.addAll(inquiryOrderBeanList);
        } else {
            mInquiryOrderBeans.addAll(inquiryOrderBeanList);
        }
        mInquiryOrderListAdapter.notifyDataSetChanged();

        // The result panel shows when any row exists, otherwise the empty panel with the text set
        // in ininView.
        if(mInquiryOrderBeans.size() > 0){
            linHaveResult.setVisibility(View.VISIBLE);
            linNullMyDoctorResult.setVisibility(View.GONE);
        }else{
            linHaveResult.setVisibility(View.GONE);
            linNullMyDoctorResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnStopRefresh() {
        // Ends both the refresh and the load-more animation, so one callback serves either kind of
        // load.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInquiryOrderListAdapter != null) {
            // Row countdowns keep ticking until cancelled and would keep updating row views after
            // the screen is gone; this stops the timers the adapter keeps.
            mInquiryOrderListAdapter.cancelAllTimers();
        }
    }

    @Override
    public Activity getActivity() {
        // Hands this screen to users of the view interface that need an Activity.
        return InqOrderListActivity.this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same as the title back icon: with act_type 1, home is opened and the event posted after
        // the default back handling.
        if (mFinshId == 1) {
            ActivityJumpUtils.openHome(InqOrderListActivity.this);
            EventBus.getDefault().post(new MainEventBus(3));
        }
        finish();
    }
}
