/*
 * Searches diseases by keyword and keeps a newest-first search history. Each query goes to
 * InqSearchDiseasePresenter, which answers through setSearchData and setOnStopRefresh. The shared
 * pageNumber field decides whether a returned page replaces or extends mDatalist. History lives in
 * mDiseaseList, and every setHistoryList call saves it to CommonSharePreference as JSON and
 * redraws the tag layout. The history, result and empty-result panels are toggled so that the one
 * matching the current state is shown.
 */
package com.alrevik.chho.ui.inq.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.search.adapter.InqSearchDiseaseAdapter;
import com.alrevik.chho.ui.inq.search.presenter.InqSearchDiseasePresenter;
import com.alrevik.chho.ui.inq.search.presenter.InqSearchDiseasePresenterImpl;
import com.alrevik.chho.ui.inq.search.view.InqSearchDiseaseView;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InqSearchDiseaseActivity  extends ClientBaseActivity implements InqSearchDiseaseView{

    /**
     * These view fields are filled by InqSearchDiseaseActivity_ViewBinding and set back to null by
     * its unbind, so code reaching them afterwards must check for null, as onStop does.
     */
    LinearLayout linHistory;
    EditText mEditSearch;
    MyCollectDetailFlowLayout mSearchFlow;
    ImageView mImageDeleteHistory;
    ImageView mImageClear;
    ImageView mImageCancel;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout mLinNullResult;
    LinearLayout mLinHaveResult;
    private InqSearchDiseaseAdapter mInqSearchDiseaseAdapter;
    /**
     * Backs the adapter directly: it is changed in place and then notifyDataSetChanged is called,
     * so the reference must never be replaced.
     */
    private List<DiseasesBean> mDatalist=new ArrayList<>();
    private InqSearchDiseasePresenter mInqSearchDiseasePresenter;
    /**
     * Search history, newest first; it is replaced as a whole when the saved JSON is loaded in
     * initViews.
     */
    private List<String> mDiseaseList=new ArrayList<>();
    private String mContentKey="";
    private int pageSize=10;
    /**
     * The page last requested; setSearchData reads it to choose between replacing and appending
     * results.
     */
    private int pageNumber=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
    public void initViews() {
        // The extra may be absent and give null; the isEmpty check below covers both null and "".
        mContentKey=getIntent().getStringExtra("result");
        mInqSearchDiseaseAdapter=new InqSearchDiseaseAdapter(this,mDatalist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mInqSearchDiseaseAdapter);
        mInqSearchDiseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatalist because the adapter was built over that same list.
                ActivityJumpUtils.openDiseaseDoctorList(InqSearchDiseaseActivity.this,mDatalist.get(position).getDiseaseName(),mDatalist.get(position).getDiseaseId());
                finish();
            }
        });
        mInqSearchDiseasePresenter=new InqSearchDiseasePresenterImpl();
        // The presenter is attached and created before any search runs, since getSearchListData
        // only loads when it exists.
        mInqSearchDiseasePresenter.attach(this);
        mInqSearchDiseasePresenter.onCreate(null);
        if(!TextUtils.isEmpty(mContentKey)){
            // The text is set before the TextWatcher is added below, so this prefill does not run
            // afterTextChanged.
            mEditSearch.setText(mContentKey);
            mEditSearch.setSelection(mContentKey.length());
            getSearchListData(1);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes setSearchData clear the old
                // results.
                getSearchListData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 are shown pageNumber is 2, so this asks for
                // page 3 and setSearchData appends it.
                pageNumber+=1;
                getSearchListData(pageNumber);
            }
        });
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.openKeybord(mEditSearch,InqSearchDiseaseActivity.this);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mImageClear.setVisibility(View.VISIBLE);
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field falls back to the history view; setHistoryList here also
                // rewrites the saved history.
                if(TextUtils.isEmpty(s)){
                    mImageClear.setVisibility(View.GONE);
                    setHistoryList(mDiseaseList,1);
                    linHistory.setVisibility(View.VISIBLE);
                    mLinHaveResult.setVisibility(View.GONE);
                    mLinNullResult.setVisibility(View.GONE);
                }else{
                    mImageClear.setVisibility(View.VISIBLE);
                 }
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                        ToastUtils.show("请输入想要搜索的内容");
                    } else {
                        // Move the keyword to the front of the history, keeping at most 10 entries
                        if (mDiseaseList.contains(mEditSearch.getText().toString().trim())) {
                            mDiseaseList.remove(mEditSearch.getText().toString().trim());
                            mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                        } else {
                            mDiseaseList.add(0,mEditSearch.getText().toString().trim());
                        }
                        // Only one entry can be over the limit, since one was just added: ten
                        // saved entries plus a new "x" gives eleven, and the oldest one, at index
                        // 10, is dropped.
                        if (mDiseaseList.size() > 10) {
                            mDiseaseList.remove(mDiseaseList.size() - 1);
                        }
                        setHistoryList(mDiseaseList,1);
                        // mContentKey must be set before getSearchListData, which sends it to the
                        // presenter.
                        mContentKey=mEditSearch.getText().toString().trim();
                        linHistory.setVisibility(View.GONE);
                        getSearchListData(1);
                        KeyBoardUtil.closeKeybord(mEditSearch,InqSearchDiseaseActivity.this);
                    }

                    // Returning true consumes the search action even when the field is blank.
                    return true;
                }
                return false;
            }
        });


        String history = CommonSharePreference.getSearchHistory();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(history)) {
            // The runtime class gives Gson a raw ArrayList with no element type, so JSON strings
            // in the saved array are read back as String.
            mDiseaseList = gson.fromJson(history,mDiseaseList.getClass());
            if (mDiseaseList.size() > 0) {
                linHistory.setVisibility(View.VISIBLE);
            } else {
                linHistory.setVisibility(View.GONE);
            }
            setHistoryList(mDiseaseList,1);
        } else {
            linHistory.setVisibility(View.GONE);
        }
        KeyBoardUtil.closeKeybord(mEditSearch,this);
    }
    /**
     * Saves mList and rebuilds the history tags from it. typeClear is passed to the flow layout
     * unchanged: the long-press path redraws with 2, removing an item keeps 2 while entries
     * remain, and the other callers pass 1.
     */
    private void setHistoryList(List<String> mList, final int typeClear) {
        Gson gson = new Gson();
        CommonSharePreference.setSearchHistory(gson.toJson(mList));
        // values is rebuilt from mList in the same order, so a tag position also indexes
        // mDiseaseList in the click handler below.
        final List<InqCollectKeyValueBean> values = new ArrayList<>();
        for (String s : mList){
            values.add(new InqCollectKeyValueBean(4, s));
        }
        mSearchFlow.setFlowLayoutSearch(R.layout.item_search_history, values, new MyCollectDetailFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id, String content, boolean isClear) {
                if (isClear) {
                    // Removing by index relies on that shared order; when the last entry goes,
                    // history is hidden and the layout is redrawn with 1.
                    mDiseaseList.remove(position);
                    if (mDiseaseList.size() == 0) {
                        linHistory.setVisibility(View.GONE);
                        setHistoryList(mDiseaseList,1);
                    } else {
                        setHistoryList(mDiseaseList,2);
                    }
                } else {
                    // setText fires afterTextChanged, which shows the clear icon for the text that
                    // is now there.
                    mEditSearch.setText(values.get(position).content);
                    // Moving the tapped word to the front cannot grow the list, so the ten-entry
                    // cap is not needed here.
                    mDiseaseList.remove(values.get(position).content);
                    mDiseaseList.add(0,values.get(position).content);
                    setHistoryList(mDiseaseList,1);
                    mEditSearch.setSelection(mEditSearch.getText().toString().length());
                    linHistory.setVisibility(View.GONE);
                    mContentKey=mEditSearch.getText().toString().trim();
                    getSearchListData(1);
                    KeyBoardUtil.closeKeybord(mEditSearch,InqSearchDiseaseActivity.this);
                }
            }
        },new MyCollectDetailFlowLayout.OnItemLongClickListener() {
            @Override
            public void onItemClick(int position, int id, String content, boolean isClear) {
                setHistoryList(mDiseaseList,2);
            }
        },typeClear);
    }

    /**
     * type is the page number to load; storing it in pageNumber before the request lets
     * setSearchData tell the first page from a later one.
     */
    private void getSearchListData(int type){
        if(mInqSearchDiseasePresenter!=null){
            this.pageNumber=type;
            mInqSearchDiseasePresenter.loadInquirySearchData(mContentKey,type,pageSize);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_delete_history:
                showDeleteDialog();
                break;
            case R.id.image_clear:
                // The setText("") below also fires the watcher's empty branch, which repeats this
                // same history layout.
                setHistoryList(mDiseaseList,1);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
                mEditSearch.setText("");
                break;
            case R.id.image_cancel:
                KeyBoardUtil.closeKeybord(mEditSearch,this);
                finish();
                break;
        }

    }

    /**
     * Confirming empties the list and saves the empty list through setHistoryList; cancelling
     * changes nothing.
     */
    private void showDeleteDialog() {
        BchMaterialDialog.getInstance().create(this).title(getResources().getString(R.string.str_clear_history))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog ) {
                        linHistory.setVisibility(View.GONE);
                        mDiseaseList.clear();
                        setHistoryList(mDiseaseList,1);
                    }
                }).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }
    @Override
    public void setSearchData(List<DiseasesBean> mList) {
        // A null first page shows the empty-result view; a null later page leaves the current
        // results and panels as they are.
        if(mList!=null){
            mLinHaveResult.setVisibility(View.VISIBLE);
            linHistory.setVisibility(View.GONE);
            mLinNullResult.setVisibility(View.GONE);
            // Page 1 replaces the results and later pages append, so 10 items followed by a page
            // of 4 shows 14.
            if(pageNumber==1){
                mDatalist.clear();
                mDatalist.addAll(mList);
            }else{
                mDatalist.addAll(mList);
            }
            mInqSearchDiseaseAdapter.notifyDataSetChanged();
            // The check uses the whole list, so an empty later page that follows earlier results
            // still shows those results.
            if(mDatalist.size()>0){
                mLinHaveResult.setVisibility(View.VISIBLE);
                linHistory.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
            }else{
                mLinNullResult.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                linHistory.setVisibility(View.GONE);
            }
        }else{
            if(pageNumber==1){
                mLinNullResult.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                linHistory.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setOnStopRefresh() {
        if(mRefreshLayout!=null){
            // Both are finished, since this one callback ends either kind of request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check is there because unbind can clear the field before onStop runs.
        if(mEditSearch!=null){
            KeyBoardUtil.closeKeybord(mEditSearch,this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyBoardUtil.closeKeybord(mEditSearch,this);
        finish();
    }
}
