/*
 * Shows one card's inspection reports for a date range and opens a report's detail on tap. The
 * range comes from the newInstance arguments. The presenter is queried in initView and again for
 * each ReportQueryParamsUpdateEvent carrying both dates. Results return through the IReportView
 * callbacks, which refill the list or show an empty-state tip. onDestroyView undoes the view
 * binding and the EventBus registration made in onCreateView.
 */
package com.alrevik.chho.ui.registration.report.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.ui.registration.report.adapter.ReportInspectAdapter;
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

public class InspectReportFragment extends BaseFragment implements IReportView {
    LinearLayout llRegSourceNone;
    TextView tvRegSourceNoTip;
    private Unbinder mBinder;
    /**
     * The adapter is built over this same list, so it is cleared and refilled in place; replacing
     * it would leave the adapter and the click handler on the old rows.
     */
    private List<InspectReportListBean> mInspectReportBean = new ArrayList<>();
    TextView tvReportListCardTip;
    RecyclerView rcvReportList;
    ReportInspectAdapter mReportAdapter;
    private int medCardId;
    private boolean mIsVisibleToUser = false;
    AReportPresenter mAReportPresenter;
    private String startDate, endDate;



    /**
     * 创建 Fragment 实例，并传入就诊卡 ID 与查询起止日期
     * @param medCardId 就诊卡 ID
     */
    public static InspectReportFragment newInstance(int medCardId, String startDate, String endDate) {
        Bundle bundle = new Bundle();
        bundle.putInt("medCardId", medCardId);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        InspectReportFragment fragment = new InspectReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_test, container, false);
        // Views must be bound before initView, which touches llRegSourceNone, rcvReportList and
        // tvRegSourceNoTip.
        mBinder = ButterKnife.bind(this, view);
        // Registers once per view. onDestroyView unregisters, so a re-created view can register
        // again without EventBus rejecting a duplicate registration.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        mAReportPresenter = new AReportPresenterImpl();
        // Attached before any query, since results come back through the IReportView callbacks.
        mAReportPresenter.attach(this);
        mAReportPresenter.onCreate(null);
        // Expects creation through newInstance; a missing medCardId reads as 0.
        Bundle bundle = getArguments();
        medCardId = bundle.getInt("medCardId", 0);
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");
        // The empty state shows until a non-empty result arrives.
        llRegSourceNone.setVisibility(View.VISIBLE);
        rcvReportList.setVisibility(View.GONE);
        tvRegSourceNoTip.setText("暂无数据");
        mReportAdapter = new ReportInspectAdapter(mInspectReportBean);
        rcvReportList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvReportList.setAdapter(mReportAdapter);
        mReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mInspectReportBean, the list the adapter draws from, so a click
                // maps to the row the user tapped.
                ActivityJumpUtils.openInspectReportInfo(getActivity(), mInspectReportBean.get(position).reportId);
            }
        });

        mAReportPresenter.queryInspectLisReports(medCardId, startDate, endDate);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportDataSelectEvent(ReportQueryParamsUpdateEvent event) {
        // Events lacking either date are dropped. name and medCardNumber are not read, and
        // medCardId stays unchanged.
        if (event == null || TextUtils.isEmpty(event.startDate) || TextUtils.isEmpty(event.endDate)) {
            return;
        }
        // Hidden pages reload too, so every tab follows the range in the header.
        startDate = event.startDate;
        endDate = event.endDate;
        mAReportPresenter.queryInspectLisReports(medCardId, startDate, endDate);
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * Test report results do not apply here, so both test callbacks do nothing.
     */
    @Override
    public void getTestReports(List<TestReportBean> beans) {
    }

    @Override
    public void getTestReportError() {

    }


    @Override
    public void getInspectReports(List<InspectReportListBean> beans) {
        initRecycleView(beans);
    }

    @Override
    public void getInspectReportError() {
        // A failed query shows the same tip as an empty result, built from the current range.
        llRegSourceNone.setVisibility(View.VISIBLE);
        rcvReportList.setVisibility(View.GONE);
        tvRegSourceNoTip.setText("未查到" + startDate + "至" + endDate + "的检查报告，可调整时段重新查询");

    }

    private void initRecycleView(List<InspectReportListBean> bean) {
        // A null list changes nothing on screen. An empty list only shows the tip, so rows from an
        // earlier query stay in mInspectReportBean behind the hidden RecyclerView. A non-empty
        // list replaces all of them.
        if (bean != null) {
            if (bean.size() == 0) {
                llRegSourceNone.setVisibility(View.VISIBLE);
                rcvReportList.setVisibility(View.GONE);
                // The tip embeds the range: with startDate S and endDate E it reads
                // 未查到S至E的检查报告，可调整时段重新查询.
                tvRegSourceNoTip.setText("未查到" + startDate + "至" + endDate + "的检查报告，可调整时段重新查询");
            } else {
                llRegSourceNone.setVisibility(View.GONE);
                rcvReportList.setVisibility(View.VISIBLE);
                mInspectReportBean.clear();
                mInspectReportBean.addAll(bean);
                mReportAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields, and unregistering stops events from reaching a
        // fragment whose views are gone.
        super.onDestroyView();
        if (mBinder != null) {
            mBinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

}
