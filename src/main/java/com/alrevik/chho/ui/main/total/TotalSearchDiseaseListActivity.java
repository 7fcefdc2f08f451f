/*
 * Shows a paged, pull-to-refresh list of diseases for the key passed in the "act_id" intent extra,
 * fetched through InqSearchDiseasePresenter. initView builds the adapter and presenter, installs
 * the refresh and load-more listeners and requests page 1. The presenter answers through
 * setSearchData with one page of results and through setOnStopRefresh to end the loading
 * animations. pageNumber is shared state: getSearchListData records the requested page, and
 * setSearchData reads it to decide whether to replace the list or append to it.
 */
package com.alrevik.chho.ui.main.total;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.search.adapter.InqSearchDiseaseAdapter;
import com.alrevik.chho.ui.inq.search.presenter.InqSearchDiseasePresenter;
import com.alrevik.chho.ui.inq.search.presenter.InqSearchDiseasePresenterImpl;
import com.alrevik.chho.ui.inq.search.view.InqSearchDiseaseView;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TotalSearchDiseaseListActivity extends ClientBaseActivity
    implements InqSearchDiseaseView {
  /**
   * Package-private so the binding class can assign them; both must be set before initView runs.
   */
  RecyclerView mRecyclerView;
  SmartRefreshLayout mRefreshLayout;
  private InqSearchDiseaseAdapter mInqSearchDiseaseAdapter;
  private List<DiseasesBean> mDatalist = new ArrayList<>();
  private InqSearchDiseasePresenter mInqSearchDiseasePresenter;
  /**
   * Can become null, since getStringExtra returns null when the extra is missing.
   */
  private String mContentKey = "";
  private int pageSize = 10;
  /**
   * One-based page counter; only page 1 replaces the list.
   */
  private int pageNumber = 1;

  @Override
  protected int initLayout() {
    return R.layout.activity_total_disease;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  private void initView() {
    mContentKey = getIntent().getStringExtra("act_id");
    // With a null or empty key the method returns before the adapter and presenter exist, so the
    // screen stays empty and getSearchListData does nothing because the presenter is null.
    if (TextUtils.isEmpty(mContentKey)) return;
    mInqSearchDiseaseAdapter = new InqSearchDiseaseAdapter(this, mDatalist);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mInqSearchDiseaseAdapter);
    // The position indexes mDatalist directly, which works because the adapter was built on that
    // same list instance.
    mInqSearchDiseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RedUtil.MobclickAgent(TotalSearchDiseaseListActivity.this, "31010000");
        ActivityJumpUtils.openDiseaseDoctorList(TotalSearchDiseaseListActivity.this,
            mDatalist.get(position).getDiseaseName(), mDatalist.get(position).getDiseaseId());
      }
    });
    // The presenter is attached and started before the first request, so it has this view to
    // report results to.
    mInqSearchDiseasePresenter = new InqSearchDiseasePresenterImpl();
    mInqSearchDiseasePresenter.attach(this);
    mInqSearchDiseasePresenter.onCreate(null);

    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(final RefreshLayout refreshlayout) {
        // A pull-to-refresh restarts at page 1, which setSearchData treats as a full replace.
        getSearchListData(1);
      }
    });
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

      @Override
      public void onLoadMore(final RefreshLayout refreshlayout) {
        // The counter advances before the request; after pages 1 and 2 have loaded, the next
        // load-more asks for page 3.
        pageNumber++;
        getSearchListData(pageNumber);
      }
    });
    getSearchListData(1);
  }

  private void getSearchListData(int _pageNumber) {
    if (mInqSearchDiseasePresenter != null) {
      // Recorded here because setSearchData receives only the list; for example, a refresh after
      // page 3 sets it back to 1.
      pageNumber = _pageNumber;
      mInqSearchDiseasePresenter.loadInquirySearchData(mContentKey, this.pageNumber, pageSize);
    }
  }

  @Override
  public void setSearchData(List<DiseasesBean> data) {
    // Null data leaves the list as it is, while an empty list for page 1 clears it.
    if (data != null) {
      if (pageNumber == 1) {
        mDatalist.clear();
        mDatalist.addAll(data);
      } else {
        mDatalist.addAll(data);
      }
      mInqSearchDiseaseAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void setOnStopRefresh() {
    // One callback ends both animations, so it serves both a refresh and a load-more.
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh();
      mRefreshLayout.finishLoadMore();
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
