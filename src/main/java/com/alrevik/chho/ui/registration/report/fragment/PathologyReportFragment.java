/*
 * Shows one medical card's pathology reports for a date range as a list, or an empty panel with a
 * tip when there is nothing to show. newInstance packs the card id and dates into the arguments,
 * and onCreateView binds the views, registers for events and calls initView. initView builds the
 * presenter, reads the arguments, wires the adapter and sends the first query. Results come back
 * through setPathologyReports or getPathologyReportError, and a ReportQueryParamsUpdateEvent
 * re-queries with new dates. mBinder is the shared flag: onDestroyView nulls it, and both result
 * callbacks return early when it is null.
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
import com.alrevik.chho.ui.registration.report.adapter.PathologyListAdapter;
import com.alrevik.chho.ui.registration.report.bean.PathologyInfoBean;
import com.alrevik.chho.ui.registration.report.bean.PathologyListBean;
import com.alrevik.chho.ui.registration.report.event.ReportQueryParamsUpdateEvent;
import com.alrevik.chho.ui.registration.report.presenter.APathologyReportPresenter;
import com.alrevik.chho.ui.registration.report.presenter.APathologyReportPresenterImpl;
import com.alrevik.chho.ui.registration.report.view.IPathologyReportView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PathologyReportFragment extends BaseFragment implements IPathologyReportView {

    @BindView(R.id.tv_report_list_tip)
    TextView tvReportListCardTip;
    @BindView(R.id.rcv_report_list)
    RecyclerView rcvReportList;
    @BindView(R.id.ll_reg_source_none)
    LinearLayout llRegSourceNone;
    @BindView(R.id.tv_reg_source_no_tip)
    TextView tvRegSourceNoTip;
    /**
     * startDate and endDate hold the range of the latest query; date events overwrite them and the
     * no-result tips print them.
     */
    private int medCardId;
    private String startDate;
    private String endDate;
    /**
     * Handed to the adapter by reference, so initRecycleView refills this same list in place
     * rather than replacing it, and the click listener indexes into it.
     */
    private List<PathologyListBean> mInspectReportBean = new ArrayList<>();
    private PathologyListAdapter mPathologyListAdapter;
    private APathologyReportPresenter mAPathologyReportPresenter;
    private Unbinder mBinder;
    private boolean mIsVisibleToUser = false;

    /**
     * Stores the values under the keys initView reads back, so a fragment rebuilt from its
     * arguments gets the same card and range.
     */
    public static PathologyReportFragment newInstance(int medCardId, String startDate, String endDate){
        Bundle bundle = new Bundle();
        bundle.putInt("medCardId", medCardId);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        PathologyReportFragment tabFragment2 = new PathologyReportFragment();
        tabFragment2.setArguments(bundle);
        return tabFragment2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_pathology, container, false);
        mBinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so this fragment receives date events only
        // while its view exists.
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    private void initView() {
        // The presenter is attached to this view before onCreate and before any query, so it has a
        // view to report results to.
        mAPathologyReportPresenter = new APathologyReportPresenterImpl();
        mAPathologyReportPresenter.attach(this);
        mAPathologyReportPresenter.onCreate(null);

        Bundle bundle = getArguments();
        // getArguments is read without a null check, so the fragment has to be created through
        // newInstance; a missing card id reads as 0.
        medCardId = bundle.getInt("medCardId", 0);
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");

        // Until the first result arrives, the list is hidden and the empty panel shows the default
        // tip.
        llRegSourceNone.setVisibility(View.VISIBLE);
        rcvReportList.setVisibility(View.GONE);
        tvRegSourceNoTip.setText("暂无数据");

        mPathologyListAdapter = new PathologyListAdapter(mInspectReportBean);
        rcvReportList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvReportList.setAdapter(mPathologyListAdapter);
        mPathologyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shows mInspectReportBean itself, so the clicked position picks the
                // matching bean; only its id is passed on to the detail screen.
                ActivityJumpUtils.openPathologyReportInfoActivity(getActivity(), mInspectReportBean.get(position).id);
            }
        });

        // The first query uses the range from the arguments.
        mAPathologyReportPresenter.queryPathologyReports(medCardId, startDate, endDate);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportDataSelectEvent(ReportQueryParamsUpdateEvent reportQueryParamsUpdateEvent) {
        // Events with an empty start or end date are dropped. Hidden tabs reload too, so every
        // tab follows the range in the header.
        if (reportQueryParamsUpdateEvent != null
                && !TextUtils.isEmpty(reportQueryParamsUpdateEvent.startDate)
                && !TextUtils.isEmpty(reportQueryParamsUpdateEvent.endDate)){
            // The new dates are stored before the query so that a later empty or error result
            // names the new range in its tip.
            this.startDate = reportQueryParamsUpdateEvent.startDate;
            this.endDate = reportQueryParamsUpdateEvent.endDate;
            mAPathologyReportPresenter.queryPathologyReports(medCardId, this.startDate, this.endDate);
        }
    }

    @Override
    public void setPathologyReports(List<PathologyListBean> list) {
        // A null binder means onDestroyView has run and the views are gone, so a late result is
        // dropped instead of touching cleared fields.
        if (mBinder == null) {
            return;
        }
        initRecycleView(list);
    }

    @Override
    public void setPathologyInfoBean(PathologyInfoBean pathologyInfoBean) {

    }

    @Override
    public void getPathologyReportError() {
        if (mBinder == null) {
            return;
        }
        llRegSourceNone.setVisibility(View.VISIBLE);
        rcvReportList.setVisibility(View.GONE);
        // The tip is fixed text around the current start and end dates, so it names whichever
        // range was last queried.
        String cardNoStr = "未查到" + this.startDate + "至" + this.endDate + "的病理报告，可调整时段重新查询";
        tvRegSourceNoTip.setText(cardNoStr);
    }

    /**
     * A null list changes nothing on screen. An empty list shows the panel and tip and only hides
     * the old items without clearing them. A non-empty list replaces the items in place and
     * redraws them.
     */
    private void initRecycleView(List<PathologyListBean> data) {
        if (data != null) {
            if (data.size() == 0) {
                llRegSourceNone.setVisibility(View.VISIBLE);
                rcvReportList.setVisibility(View.GONE);
                String cardNoStr = "未查到" + this.startDate + "至" + this.endDate + "的病理报告，可调整时段重新查询";
                tvRegSourceNoTip.setText(cardNoStr);
            } else {
                llRegSourceNone.setVisibility(View.GONE);
                rcvReportList.setVisibility(View.VISIBLE);
                mInspectReportBean.clear();
                mInspectReportBean.addAll(data);
                mPathologyListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinder != null) {
            // Unbinding nulls the view fields, and nulling mBinder afterwards is what the result
            // callbacks test; a second unbind on the same binder would throw.
            mBinder.unbind();
            mBinder = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
