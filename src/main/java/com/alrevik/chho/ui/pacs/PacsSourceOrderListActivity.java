/*
 * Lists the user's examination bookings page by page in a pull-to-refresh list. Tapping a row
 * opens its details, and a row's cancel button cancels that booking after confirmation. Pages are
 * requested with PacsOrderPresenter.loadPacsOrderLists and arrive in onSetPacsOrderList.
 * pageNumber is the page last asked for: page 1 replaces the list and later pages are appended.
 * mLoadedPage is the last page that arrived with orders, and load-more counts on from it. The list
 * reloads from page 1 on each resume, on pull-to-refresh and after a successful cancel.
 */
package com.alrevik.chho.ui.pacs;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.pacs.adapter.PacsOrderListAdapter;
import com.alrevik.chho.ui.pacs.bean.PacsNoticeBean;
import com.alrevik.chho.ui.pacs.bean.PacsOrderInfoBean;
import com.alrevik.chho.ui.pacs.persenter.PacsOrderPresenter;
import com.alrevik.chho.ui.pacs.persenter.PacsOrderPresenterImpl;
import com.alrevik.chho.ui.pacs.view.IPacsOrderView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.views.BchMaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PacsSourceOrderListActivity extends ClientBaseActivity implements IPacsOrderView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.lin_have_result)
    LinearLayout mLinHaveResult;

    @BindView(R.id.ll_reg_source_none)
        LinearLayout linNullResult;
    @BindView(R.id.tv_reg_source_no_tip)
        TextView tvRegSourceNoTip;

    private PacsOrderListAdapter mPacsOrderListAdapter;
    private PacsOrderPresenter mPacsOrderPresenter;
    /**
     * The adapter is given this same list, so it must be changed in place with clear and addAll
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private List<PacsOrderInfoBean> mPacsOrderInfoBeans = new ArrayList<>();
    /**
     * onSetPacsOrderList reads this to choose between clearing and appending, so a response is
     * treated as belonging to the most recent request.
     */
    private int pageNumber = 1;
    // The last page that arrived with orders; load-more asks for the one after it.
    private int mLoadedPage;

    @Override
    protected int initLayout() {
        return R.layout.activity_pacs_source_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPacsOrderPresenter = new PacsOrderPresenterImpl();
        mPacsOrderPresenter.attach(this);
        mPacsOrderPresenter.onCreate(null);
        initView();
    }

    private void initView() {
        // Sets the empty-state tip text ("no data") shown when the list is empty.
        tvRegSourceNoTip.setText("暂无数据");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mPacsOrderListAdapter = new PacsOrderListAdapter(this, mPacsOrderInfoBeans);
        recyclerview.setAdapter(mPacsOrderListAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over at page 1, which makes onSetPacsOrderList clear the list
                // before adding.
                pageNumber = 1;
                mPacsOrderPresenter.loadPacsOrderLists(pageNumber);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the last one that arrived with orders, so a
                // failed page is asked for again.
                pageNumber = mLoadedPage + 1;
                mPacsOrderPresenter.loadPacsOrderLists(pageNumber);
            }
        });
        mPacsOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mPacsOrderInfoBeans directly, which is valid because the
                // adapter shows that same list.
                PacsOrderInfoBean pacsOrderInfoBean = mPacsOrderInfoBeans.get(position);
                ActivityJumpUtils.openPacsSourceOrderInfoActivity(PacsSourceOrderListActivity.this, pacsOrderInfoBean.orderId);
            }
        });
        mPacsOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final PacsOrderInfoBean pacsOrderInfoBean = mPacsOrderInfoBeans.get(position);
                int id = view.getId();
                // Only the cancel button inside a row is handled; other child clicks are ignored.
                if (id == R.id.btn_pacs_order_cancel) {
                    String msg = "确定要取消" + DateUtils.getRegConfirmDate(pacsOrderInfoBean.visitDate) + pacsOrderInfoBean.visitTime + "预约的"+pacsOrderInfoBean.sourceType+"的检查吗？";
                    ClientDialogUtils.showOkAndCancelDialog(PacsSourceOrderListActivity.this, "取消", "确定", msg, new BchMaterialDialog.BchSingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog) {
                            // Cancels the tapped row's order, not a stored one; on success
                            // onCancelPacsOrderSuccess reloads page 1.
                            mPacsOrderPresenter.cancelPacsOrder(pacsOrderInfoBean.orderId);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume also covers returning from the details screen after a
        // cancel there.
        pageNumber = 1;
        mPacsOrderPresenter.loadPacsOrderLists(pageNumber);
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setOnStopRefresh() {
        // Guards against the callback arriving after the bound views were cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSetPacsOrderList(List<PacsOrderInfoBean> receiveOrderBillList) {
        // A null list changes neither the data nor mLoadedPage, but the visibility check below
        // still runs on what is already held.
        if (receiveOrderBillList != null) {
            if (pageNumber == 1) {
                mPacsOrderInfoBeans.clear();
            }
            mPacsOrderInfoBeans.addAll(receiveOrderBillList);
            // Example: pageNumber 3 arrives with 10 orders, so mLoadedPage becomes 3. If page 4
            // then comes back empty, mLoadedPage stays 3 and the next load-more asks for 4 again.
            // An empty page 1 gives 0, so load-more asks for page 1.
            mLoadedPage = receiveOrderBillList.isEmpty() ? pageNumber - 1 : pageNumber;
            mPacsOrderListAdapter.notifyDataSetChanged();
        }
        // The result layout and the empty layout are switched on the total held, not on the size
        // of this page.
        if (mPacsOrderInfoBeans.size() > 0) {
            mLinHaveResult.setVisibility(View.VISIBLE);
            linNullResult.setVisibility(View.GONE);
        } else {
            mLinHaveResult.setVisibility(View.GONE);
            linNullResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSetPacsOrderInfoBean(PacsOrderInfoBean orderInfoBean) {

    }

    @Override
    public void onCancelPacsOrderSuccess() {
        // Reloads from page 1 so the cancelled order's new state replaces the old rows.
        pageNumber = 1;
        mPacsOrderPresenter.loadPacsOrderLists(pageNumber);
    }

    @Override
    public void onCancelPacsOrderError(String errorMsg){
        ClientDialogUtils.showErrorDialog(this,errorMsg);
    }

    @Override
    public void onPacsNoticeSuccess(PacsNoticeBean mPacsNoticeBean) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
