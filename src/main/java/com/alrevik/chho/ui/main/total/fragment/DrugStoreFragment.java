/*
 * Shows goods search results for a keyword as a paged list with pull-to-refresh and load-more,
 * following the same flow as the doctor list. Resume and refresh query page 1, and load-more asks
 * for the page after mLoadedPage. initData passes the query map to the presenter. setSearchBean
 * replaces or extends mDrugsBeans and picks between the list and the empty-result panel, and
 * setOnStopRefresh ends the spinners.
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
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.ui.main.total.adapter.TotalDrugAdapter;
import com.alrevik.chho.ui.main.total.bean.DrugsBean;
import com.alrevik.chho.ui.main.total.bean.TotalQuantityBean;
import com.alrevik.chho.ui.main.total.presenter.ATotalPresenter;
import com.alrevik.chho.ui.main.total.presenter.TotalPresenterImpl;
import com.alrevik.chho.ui.main.total.view.ITotalView;
import com.alrevik.chho.utils.RedUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrugStoreFragment extends Fragment implements ITotalView {

    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lin_doctor_list)
    LinearLayout linDoctorList;
    @BindView(R.id.lin_null_search_result)
    LinearLayout linNullSearchResult;
    private TotalDrugAdapter totalDrugAdapter;
    private ATotalPresenter mATotalPresenter;
    /**
     * This list is only ever cleared and refilled, never replaced, so the adapter and the click
     * listener both read this same object by position.
     */
    private List<DrugsBean> mDrugsBeans = new ArrayList<>();
    /**
     * An empty key means no search has been set yet, and onResume then sends nothing.
     */
    private String mContentKey = "";
    private int pageSize = 10;
    /**
     * The 1-based page of the outgoing request; setSearchBean compares it with 1 to choose between
     * replacing and appending.
     */
    private int pageNumber = 1;
    // The last page that arrived with goods; load-more asks for the one after it.
    private int mLoadedPage;

    public DrugStoreFragment() {
        // Required empty public constructor
    }

    public void setmContentKey(String mContentKey) {
        this.mContentKey = mContentKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drug_store, container, false);
        // The views must be bound before initView touches them; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        totalDrugAdapter = new TotalDrugAdapter(mDrugsBeans);
        recyclerview.setAdapter(totalDrugAdapter);
        totalDrugAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedUtil.MobclickAgent(getActivity(), "21020008");
                // The row position picks the item from mDrugsBeans, and that item's web URL is
                // what gets opened.
                AppUrlParser.doAction(getActivity(), mDrugsBeans.get(position).getWebUrl());
            }
        });
        // Attached here, before any query from onResume or the listeners can reach initData.
        mATotalPresenter = new TotalPresenterImpl();
        mATotalPresenter.attach(this);
        mATotalPresenter.onCreate(null);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting over at page 1 makes the next result replace the list.
                pageNumber = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the last one that arrived with goods, so after
                // page 1 page 2 is requested, and a failed page is asked for again.
                pageNumber = mLoadedPage + 1;
                initData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded pages and asks for page 1 again, but only when a
        // keyword is set.
        pageNumber = 1;
        if(!TextUtils.isEmpty(mContentKey))
            initData();
    }

    /**
     * Sends the keyword, category, page and page size as string values; for example, pageNumber 2
     * becomes page=2 with pagesize=10. Nothing is sent if the presenter is null.
     */
    private void initData(){
        Map<String ,String> param = new HashMap<>();
        param.put("key",mContentKey);
        param.put("category","4");// 4: 商品
        param.put("optionFields","goodat,intro,services,servicesGroup,tags");
        param.put("page",pageNumber+"");
        param.put("pagesize",pageSize+"");
        param.put("sceneCode","bchhome");
        if(mATotalPresenter!=null)
            mATotalPresenter.globalSearch(param);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null until the view is created again.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setSearchBean(TotalQuantityBean searchBean){
        // Only a null result is skipped here; a result with goods replaces the list on page 1 and
        // extends it on later pages.
        if(searchBean!=null){
            if(pageNumber==1){
                mDrugsBeans.clear();
                mDrugsBeans.addAll(searchBean.getGoods());
            }else {
                mDrugsBeans.addAll(searchBean.getGoods());
            }
            // A page with no goods is not recorded. If page 3 is empty, mLoadedPage drops to 2, so
            // load-more keeps asking for page 3.
            mLoadedPage = searchBean.getGoods().isEmpty() ? pageNumber - 1 : pageNumber;
            totalDrugAdapter.notifyDataSetChanged();
            // Visibility is judged on the whole list, so an empty page after earlier ones leaves
            // those rows showing.
            if(mDrugsBeans.size()==0){
                linNullSearchResult.setVisibility(View.VISIBLE);
                linDoctorList.setVisibility(View.GONE);
            }else {
                linNullSearchResult.setVisibility(View.GONE);
                linDoctorList.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void setOnStopRefresh() {
        // Skipped once the views are unbound. Both spinners are finished because either a refresh
        // or a load-more may have started the request.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}
