/*
 * Shows one medical card's lab test reports for a date range in a list, or an empty panel with a
 * tip naming the range. It follows the same path as the pathology tab: newInstance sets the
 * arguments, onCreateView binds views, registers for events and calls initView, and date events
 * re-query. Results arrive through getTestReports and getTestReportError. The presenter's view
 * interface also carries inspect-report callbacks, which are empty here. Unlike the pathology tab,
 * initView sets no initial panel visibility, so the layout decides what shows first.
 */
package com.alrevik.chho.ui.registration.report.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.ui.registration.report.adapter.ReportAdapter;
import com.alrevik.chho.ui.registration.report.bean.InspectReportListBean;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;
import com.alrevik.chho.ui.registration.report.event.ReportQueryParamsUpdateEvent;
import com.alrevik.chho.ui.registration.report.presenter.AReportPresenter;
import com.alrevik.chho.ui.registration.report.presenter.AReportPresenterImpl;
import com.alrevik.chho.ui.registration.report.view.IReportView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：检验报告
 */
public class TestReportFragment extends BaseFragment implements IReportView {
    @BindView(R.id.tv_report_list_tip)
    TextView tvReportListCardTip;
    @BindView(R.id.rcv_report_list)
    RecyclerView rcvReportList;
    @BindView(R.id.ll_reg_source_none)
    LinearLayout llRegSourceNone;
    @BindView(R.id.tv_reg_source_no_tip)
    TextView tvRegSourceNoTip;
    /**
     * startDate and endDate track the latest queried range; date events overwrite them and the
     * no-result tips print them.
     */
    private int medCardId;
    private String startDate;
    private String endDate;
    /**
     * The adapter is built on this list, so initRecycleView refills it in place and the click
     * listener reads from it.
     */
    private List<TestReportBean> mReportsList = new ArrayList<>();
    ReportAdapter mReportAdapter;
    AReportPresenter mAReportPresenter;
    private Unbinder mBinder;
    private boolean mIsVisibleToUser = false;

    /**
     * The argument keys must match the ones initView reads back.
     */
    public static TestReportFragment newInstance(int medCardId, String startDate, String endDate) {
        Bundle bundle = new Bundle();
        bundle.putInt("medCardId", medCardId);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        TestReportFragment tabFragment1 = new TestReportFragment();
        tabFragment1.setArguments(bundle);
        return tabFragment1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_test, container, false);
        mBinder = ButterKnife.bind(this, rootView);
        // Registration lasts until the unregister in onDestroyView, so date events reach this tab
        // only while its view exists.
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    private void initView() {
        mAReportPresenter = new AReportPresenterImpl();
        mAReportPresenter.attach(this);
        mAReportPresenter.onCreate(null);

        Bundle bundle = getArguments();
        // getArguments is read without a null check, so the fragment has to come from newInstance;
        // a missing card id becomes 0.
        medCardId = bundle.getInt("medCardId", 0);
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");
        // The first query uses the argument dates and is sent before the adapter is created below.
        mAReportPresenter.queryTestLisReports(medCardId, startDate, endDate);

        mReportAdapter = new ReportAdapter(mReportsList);
        rcvReportList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvReportList.setAdapter(mReportAdapter);
        mReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the pathology tab, the whole clicked bean is passed to the detail screen,
                // not just an id.
                ActivityJumpUtils.openReportInfo(getActivity(), mReportsList.get(position));
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportDataSelectEvent(ReportQueryParamsUpdateEvent reportQueryParamsUpdateEvent) {
        // Events with an empty start or end date are dropped. Hidden tabs reload too, so every
        // tab follows the range in the header.
        if (reportQueryParamsUpdateEvent != null
                && !TextUtils.isEmpty(reportQueryParamsUpdateEvent.startDate)
                && !TextUtils.isEmpty(reportQueryParamsUpdateEvent.endDate)){
            // The dates are saved first so that an empty or error result afterwards names the
            // range that was actually queried.
            this.startDate = reportQueryParamsUpdateEvent.startDate;
            this.endDate = reportQueryParamsUpdateEvent.endDate;
            mAReportPresenter.queryTestLisReports(medCardId, this.startDate, this.endDate);
        }
    }

    /**
     * A null list leaves the screen as it is. An empty list shows the tip with the current range
     * but keeps the old items, only hidden. A non-empty list swaps the items in place and redraws
     * them.
     */
    private void initRecycleView(List<TestReportBean> data) {
        if (data != null) {
            if (data.size() == 0) {
                llRegSourceNone.setVisibility(View.VISIBLE);
                rcvReportList.setVisibility(View.GONE);
                String cardNoStr = "未查到" + this.startDate + "至" + this.endDate + "的检验报告，可调整时段重新查询";
                tvRegSourceNoTip.setText(cardNoStr);
            } else {
                llRegSourceNone.setVisibility(View.GONE);
                rcvReportList.setVisibility(View.VISIBLE);
                mReportsList.clear();
                mReportsList.addAll(data);
                mReportAdapter.notifyDataSetChanged();
            }

        }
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
    public void getTestReports(List<TestReportBean> data) {
        // The binder is null once onDestroyView has run, so a result arriving after the view is
        // destroyed is ignored.
        if (mBinder == null) {
            return;
        }
        initRecycleView(data);
    }

    @Override
    public void getTestReportError() {
        if (mBinder == null) {
            return;
        }
        llRegSourceNone.setVisibility(View.VISIBLE);
        rcvReportList.setVisibility(View.GONE);
        // Builds the same tip as the empty-list case, so a failure and an empty range look alike
        // to the user.
        String cardNoStr = "未查到" + this.startDate + "至" + this.endDate + "的检验报告，可调整时段重新查询";
        tvRegSourceNoTip.setText(cardNoStr);
    }

    /**
     * These inspect-report callbacks are not used by this tab and do nothing.
     */
    @Override
    public void getInspectReports(List<InspectReportListBean> data) {

    }

    @Override
    public void getInspectReportError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinder != null) {
            // Unbinding clears the view fields, and the null binder then guards the result
            // callbacks; unregistering stops further date events.
            mBinder.unbind();
            mBinder = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
