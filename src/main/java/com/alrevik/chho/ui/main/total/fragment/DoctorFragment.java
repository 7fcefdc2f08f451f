/*
 * Shows doctor search results for a keyword as a paged list with pull-to-refresh and load-more. A
 * keyword set through setmContentKey starts a page-1 query on each resume. Refresh goes back to
 * page 1, and load-more continues from mLoadedPage. initData builds the query map from these
 * values and hands it to the presenter. Results come back through setSearchBean, which replaces or
 * extends the shared list, records the loaded page and switches between the list and the
 * empty-result panel. setOnStopRefresh then ends the spinners.
 */
package com.alrevik.chho.ui.main.total.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.main.total.bean.TotalQuantityBean;
import com.alrevik.chho.ui.main.total.presenter.ATotalPresenter;
import com.alrevik.chho.ui.main.total.presenter.TotalPresenterImpl;
import com.alrevik.chho.ui.main.total.view.ITotalView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorFragment extends Fragment implements ITotalView {

    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lin_doctor_list)
    LinearLayout linDoctorList;
    @BindView(R.id.lin_null_search_result)
    LinearLayout linNullSearchResult;
    private InqDoctorListAdapter inqDoctorListAdapter;
    private ATotalPresenter mATotalPresenter;
    /**
     * This list is filled in place with clear and addAll and is never reassigned, so the adapter
     * built in initView and the click listener both index this same object.
     */
    private List<InqDoctorBean> mInqDoctorBeans = new ArrayList<>();
    /**
     * Empty by default, which onResume treats as no search yet and skips the query; otherwise it
     * is sent as the key parameter.
     */
    private String mContentKey = "";
    private int pageSize = 10;
    /**
     * This is the 1-based page of the request being sent, and setSearchBean reads it again to
     * decide whether results replace or extend the list.
     */
    private int pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;

    public DoctorFragment() {
        // Required empty public constructor
    }

    public void setmContentKey(String mContentKey) {
        this.mContentKey = mContentKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor, container, false);
        // Binding must come before initView, which uses the bound views; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        inqDoctorListAdapter = new InqDoctorListAdapter(getContext(),mInqDoctorBeans);
        recyclerview.setAdapter(inqDoctorListAdapter);
        inqDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedUtil.MobclickAgent(getActivity(), "21020007");
                // position indexes mInqDoctorBeans directly, so it relies on the adapter showing
                // that list in the same order.
                ActivityJumpUtils.openDoctorHomePage(getActivity(), mInqDoctorBeans.get(position).getDoctorId());
            }
        });

        // The presenter is created and attached each time the view is created, before onResume or
        // the refresh listeners can send a query.
        mATotalPresenter = new TotalPresenterImpl();
        mATotalPresenter.attach(this);
        mATotalPresenter.onCreate(null);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so setSearchBean clears the list instead of
                // appending to it.
                pageNumber = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the last one that arrived with doctors, so two
                // load-mores after a refresh ask for page 3, and a failed page is asked for again.
                pageNumber = mLoadedPage + 1;
                initData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, replacing any pages loaded before. With no keyword the page
        // number is still reset, but nothing is sent.
        pageNumber = 1;
        if(!TextUtils.isEmpty(mContentKey))
            initData();
    }

    /**
     * Builds the query from the current keyword and pageNumber. With pageSize 10 and pageNumber 3,
     * it sends page=3 and pagesize=10 as strings. It sends nothing until the presenter exists.
     */
    private void initData(){
        Map<String ,String> param = new HashMap<>();
        param.put("key",mContentKey);
        param.put("category","2");// 2: 医生
        param.put("optionFields","goodat,intro,services,servicesGroup,tags");
        param.put("page",pageNumber+"");
        param.put("pagesize",pageSize+"");
        param.put("rbloc","1");
        param.put("sceneCode","bchhome");
        if(mATotalPresenter!=null)
            mATotalPresenter.globalSearch(param);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings nulls the view fields, which is why setOnStopRefresh checks
        // mRefreshLayout before using it.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setSearchBean(TotalQuantityBean searchBean) {
        // A null result or a null doctor list leaves the list, mLoadedPage and both panels
        // unchanged.
        if(searchBean!=null && searchBean.getDoctors()!=null){
            if(pageNumber==1){
                mInqDoctorBeans.clear();
                mInqDoctorBeans.addAll(searchBean.getDoctors());
            }
            else
                mInqDoctorBeans.addAll(searchBean.getDoctors());
            // An empty page does not count as loaded. If page 2 comes back empty, mLoadedPage
            // becomes 1 and the next load-more requests page 2 again. An empty page 1 gives 0.
            mLoadedPage = searchBean.getDoctors().isEmpty() ? pageNumber - 1 : pageNumber;
            inqDoctorListAdapter.notifyDataSetChanged();

            // The empty panel depends on the whole accumulated list, so an empty later page keeps
            // the earlier rows on screen.
            if(mInqDoctorBeans.size()==0){
                linNullSearchResult.setVisibility(View.VISIBLE);
                linDoctorList.setVisibility(View.GONE);
            }else{
                linNullSearchResult.setVisibility(View.GONE);
                linDoctorList.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void setOnStopRefresh() {
        // This can run after onDestroyView has cleared the view fields, and then it does nothing.
        // Both finish calls are made because the method is not told whether a refresh or a
        // load-more is pending.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
