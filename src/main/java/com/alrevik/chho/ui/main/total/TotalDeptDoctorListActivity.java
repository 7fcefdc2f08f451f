/*
 * Shows a paged list of doctors for one hospital department whose id and title arrive as Intent
 * extras. Each page request builds a parameter map and hands it to the doctor-list presenter. The
 * presenter calls back into setDoctorListData with the rows and into setOnStopRefresh to end the
 * refresh or load-more animation. pageNumber records the page last requested. mLoadedPage records
 * the last page that actually returned doctors, so load-more resumes from it.
 */
package com.alrevik.chho.ui.main.total;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqIPublicQueryDoctorPresenter;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqPublicQueryDoctorPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIPublicQueryDoctorListView;
import com.alrevik.chho.ui.registration.search.adapter.RegDoctorListAdapter;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TotalDeptDoctorListActivity extends ClientBaseActivity implements InqIPublicQueryDoctorListView {

    @BindView(R.id.commonTitleView)
    CommonTitleView commonTitleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.lin_have_result)
    LinearLayout linHaveResult;
    @BindView(R.id.lin_null_search_result)
    LinearLayout linNullSearchResult;

    private RegDoctorListAdapter mDoctorListAdapter;
    private List<InqDoctorBean> mDoctorBeans = new ArrayList<>();
    /**
     * pageSize is fixed at 10 rows per request; pageNumber is overwritten by every getDoctorList
     * call and later read back when the response arrives.
     */
    private int pageSize = 10, pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;
    private int mDeptId;
    private InqIPublicQueryDoctorPresenter mIDoctorListPresenter;
    @Override
    protected int initLayout() {
        return R.layout.total_activity_doctor_depts_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        //获取Intent
        Intent intent = getIntent();
        String act_title = intent.getStringExtra("act_title");
        commonTitleView.mMiddleTextTv.setText(act_title);
        // The presenter is attached to this view before its onCreate runs and before the first
        // request goes out, so callbacks have a target.
        mIDoctorListPresenter = new InqPublicQueryDoctorPresenterImpl();
        mIDoctorListPresenter.attach(this);
        mIDoctorListPresenter.onCreate(null);
        mDoctorListAdapter = new RegDoctorListAdapter(TotalDeptDoctorListActivity.this, mDoctorBeans);
        recyclerview.setLayoutManager(new LinearLayoutManager(TotalDeptDoctorListActivity.this));
        recyclerview.setAdapter(mDoctorListAdapter);
        mDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDoctorBeans directly, which works because the adapter was
                // built over this same list instance.
                ActivityJumpUtils.openDoctorHomePage(TotalDeptDoctorListActivity.this, mDoctorBeans.get(position).getDoctorId());
            }
        });

        // A missing "act_id" extra falls back to department id 0, which is still sent as the query
        // key.
        mDeptId= getIntent().getIntExtra("act_id",0);
        getDoctorList(1);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                getDoctorList(pageNumber);

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last non-empty one. Example: after pages 1 and 2
                // load, mLoadedPage is 2 and this requests 3; if page 3 comes back empty,
                // mLoadedPage stays 2, so the next pull asks for 3 again.
                getDoctorList(mLoadedPage + 1);
            }
        });


    }
    private void getDoctorList(int page) {
        // The response handler reads this field to decide whether to clear the list, so it assumes
        // the reply belongs to the most recent request.
        this.pageNumber = page;
        if (mIDoctorListPresenter != null) {
            Map<String,String> params = new HashMap<>();
            String optionFields = "goodat,intro,services,servicesGroup,tags";
            String queryBy = "hospdeptid";
            String queryKey = mDeptId + "";
            // The hospital id is fixed at "1"; only the department id and the page vary between
            // calls.
            String hospId = "1";
            String pageStr = "" + pageNumber;
            String pageSizeStr = "" + pageSize;
            params.put("optionFields", optionFields);
            params.put("queryBy", queryBy);
            params.put("queryKey", queryKey);
            params.put("hospId", hospId);
            params.put("page", pageStr);
            params.put("pagesize", pageSizeStr);
            mIDoctorListPresenter.getDoctorList(params);
        }
    }

    @Override
    public void setDoctorListData(List<InqDoctorBean> inqDoctorBeans) {
        if (inqDoctorBeans != null) {
            // A first-page result, from the initial load or from pull-to-refresh, replaces the
            // list; any later page is appended.
            if (1 == pageNumber) {
                mDoctorBeans.clear();
            }

            mDoctorBeans.addAll(inqDoctorBeans);
            // An empty page does not advance mLoadedPage, so load-more retries that page instead
            // of skipping past it.
            mLoadedPage = inqDoctorBeans.isEmpty() ? pageNumber - 1 : pageNumber;

            mDoctorListAdapter.notifyDataSetChanged();
        }
        // This runs even when the list argument is null, so a failed fetch still switches to the
        // empty view if nothing has been loaded yet.
        if (mDoctorBeans.size() > 0) {
            linHaveResult.setVisibility(View.VISIBLE);
            linNullSearchResult.setVisibility(View.GONE);
        } else {
            linHaveResult.setVisibility(View.GONE);
            linNullSearchResult.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void setOnStopRefresh() {
        // Both animations are ended on every callback, because the presenter does not say which
        // one started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }
    @Override
    public Activity getActivity() {
        return this;
    }
}
