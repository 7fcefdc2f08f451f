/*
 * Searches doctors by keyword and lists them page by page, showing a saved search history as
 * tappable chips whenever no results are on screen. A keyword from the launching intent, the
 * keyboard search key or a history chip becomes mContentKey and triggers getSearchListData, which
 * records the requested page and asks the presenter for it. Results come back through
 * setSearchData, which replaces the list for page 1 and appends for later pages, and
 * setOnStopRefresh ends the refresh animations. History holds at most ten terms after a keyboard
 * search, most recent first, and each time setHistoryList redraws it the list is saved to shared
 * preferences as JSON. Tapping a doctor hands its hospital id and doctor id to
 * ActivityJumpUtils.openRegSourceDoctor.
 */
package com.alrevik.chho.ui.registration.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.search.presenter.InqAInquirySearchPresenter;
import com.alrevik.chho.ui.inq.search.presenter.InqInquirySearchPresenterImpl;
import com.alrevik.chho.ui.inq.search.view.InqIInquirySearchView;
import com.alrevik.chho.ui.registration.search.adapter.RegDoctorListAdapter;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HospitalSearchActivity extends ClientBaseActivity implements InqIInquirySearchView {


    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.search_flow)
    MyCollectDetailFlowLayout mSearchFlow;
    @BindView(R.id.image_delete_history)
    ImageView mImageDeleteHistory;
    @BindView(R.id.image_clear)
    ImageView mImageClear;
    @BindView(R.id.image_cancel)
    ImageView mImageCancel;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lin_null_search_result)
    LinearLayout mLinNullResult;
    @BindView(R.id.lin_have_result)
    LinearLayout mLinHaveResult;

    /**
     * The doctors on screen. setSearchData clears or appends to this same list in place before
     * notifyDataSetChanged, and item clicks read it by position, so it must not be reassigned.
     */
    private List<InqDoctorBean> mDatalist = new ArrayList<>();
    private InqAInquirySearchPresenter mASearchPresenter;
    /**
     * Search history terms, newest first. initViews replaces the empty starting list with the one
     * parsed from preferences, and every change is saved through setHistoryList.
     */
    private List<String> mDiseaseList = new ArrayList<>();
    private RegDoctorListAdapter mCaseListAdapter;
    /**
     * Keyword sent with every request. Typing alone never changes it, so pull-to-refresh and
     * load-more keep searching the last submitted term until a new search is made.
     */
    private String mContentKey = "";
    /**
     * Number of doctors asked for in each request.
     */
    private int pageSize = 10;
    /**
     * Page of the latest request, written by getSearchListData; setSearchData reads it to choose
     * between replacing and appending.
     */
    private int pageNumber = 1;//加载更多
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;
    private String optionFields = "goodat,intro,services,servicesGroup,tags";//获取医情传入的值

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads the @BindView fields, so it runs after super.onCreate and expects those
        // fields to be filled by then.
        initViews();
    }


    public void initViews() {
        // Optional keyword from the launching intent; null or empty opens the screen on history
        // instead of searching.
        mContentKey = getIntent().getStringExtra("result");
        mCaseListAdapter = new RegDoctorListAdapter(this, mDatalist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCaseListAdapter);
        mCaseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InqDoctorBean inqDoctorInfo = mDatalist.get(position);
                // Position is used as an index into mDatalist. Doctors with a null services group
                // ignore the tap; the others pass their hospital id and doctor id to
                // openRegSourceDoctor, with 0 as the middle argument.
                if (inqDoctorInfo != null && inqDoctorInfo.getServicesGroup() != null) {
                    inqDoctorInfo.getServicesGroup();
                    ActivityJumpUtils.openRegSourceDoctor(HospitalSearchActivity.this, mDatalist.get(position).getHospId(), 0, mDatalist.get(position).getDoctorId());
                }
            }
        });
        //绑定搜索接口展示查询结果
        mASearchPresenter = new InqInquirySearchPresenterImpl();
        // The presenter is attached and created before the first search below; getSearchListData
        // skips any request while the presenter is null.
        mASearchPresenter.attach(this);
        mASearchPresenter.onCreate(null);

        if (!TextUtils.isEmpty(mContentKey)) {
            // Setting the text fires the TextWatcher's non-empty branch; the cursor then moves to
            // the end and page 1 is requested at once, before the saved history is loaded further
            // down.
            mEditSearch.setText(mContentKey);
            mImageClear.setVisibility(View.VISIBLE);
            mEditSearch.setSelection(mContentKey.length());
            getSearchListData(1);
        } else {
            mImageClear.setVisibility(View.GONE);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1, which makes setSearchData replace the
                // list.
                getSearchListData(1);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ask for the page after the last one that arrived with doctors, e.g. 2 after the
                // first page, so a failed page is asked for again; getSearchListData stores it.
                getSearchListData(mLoadedPage + 1);
            }
        });

        //获取焦点弹出键盘
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Touching the field reopens history and hides the result panel, while the
                // no-result panel keeps its current visibility.
                KeyBoardUtil.openKeybord(mEditSearch, HospitalSearchActivity.this);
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
                // Emptying the field, by typing or through image_clear, redraws history and hides
                // both result panels; mContentKey and the loaded doctors stay as they were.
                if (TextUtils.isEmpty(s)) {
                    mImageClear.setVisibility(View.GONE);
                    setHistoryList(mDiseaseList, 1);
                    linHistory.setVisibility(View.VISIBLE);
                    mLinHaveResult.setVisibility(View.GONE);
                    mLinNullResult.setVisibility(View.GONE);
                } else {
                    mImageClear.setVisibility(View.VISIBLE);
                }
            }
        });

        //设置软键盘点击事件
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled; other actions return false and are left to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击软键盘搜索时进行判断
                    if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                        ToastUtils.show("请输入想要搜索的内容");
                    } else {
                        //将搜索内容放在history中
                        if (mDiseaseList.contains(mEditSearch.getText().toString().trim())) {
                            mDiseaseList.remove(mEditSearch.getText().toString().trim());
                            mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                        } else {
                            mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                        }
                        // Each search adds at most one term, so dropping the last entry once keeps
                        // the cap: with 10 terms and a new one the list briefly holds 11, then the
                        // oldest is removed.
                        if (mDiseaseList.size() > 10) {
                            mDiseaseList.remove(mDiseaseList.size() - 1);
                        }
                        // History is redrawn and saved before the search, then page 1 is requested
                        // with the new keyword.
                        setHistoryList(mDiseaseList, 1);
                        mContentKey = mEditSearch.getText().toString().trim();
                        linHistory.setVisibility(View.GONE);
                        getSearchListData(1);
                        KeyBoardUtil.closeKeybord(mEditSearch, HospitalSearchActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });

        // Restores history saved as a JSON array. fromJson is given the ArrayList class, so
        // entries come back as the stored strings and replace the empty starting list.
        String strList = CommonSharePreference.getSearchHistory();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(strList)) {
            mDiseaseList = gson.fromJson(strList, mDiseaseList.getClass());
            // History is shown only when at least one saved term exists.
            if (mDiseaseList.size() > 0) {
                linHistory.setVisibility(View.VISIBLE);
            } else {
                linHistory.setVisibility(View.GONE);
            }
            // setHistoryList writes the parsed list straight back to preferences while it draws
            // the chips.
            setHistoryList(mDiseaseList, 1);
        } else {
            linHistory.setVisibility(View.GONE);
        }
        KeyBoardUtil.closeKeybord(mEditSearch, this);
    }

    //查询数据
    private void getSearchListData(int pageNumber) {
        if (mASearchPresenter != null) {
            // Stored before the request so that setSearchData, which gets no page argument, can
            // tell page 1 from later pages.
            this.pageNumber = pageNumber;
            mASearchPresenter.loadHospialSearchData(mContentKey, optionFields, pageNumber, pageSize);
        }
    }

    //设置历史记录
    private void setHistoryList(List<String> list, int flag) {
        // Every redraw also saves the whole list as JSON, so callers need no separate save step.
        Gson gson = new Gson();
        CommonSharePreference.setSearchHistory(gson.toJson(list));
        // Chips are built from the list as it is now; values is captured by the click handlers so
        // that a position maps back to the term that was drawn.
        final List<InqCollectKeyValueBean> values = new ArrayList<>();
        for (String msg : list) {
            values.add(new InqCollectKeyValueBean(4, msg));
        }
        // flag is passed to the flow layout unchanged: 2 after a delete that leaves terms and on
        // long press, 1 everywhere else.
        mSearchFlow.setFlowLayoutSearch(R.layout.item_search_history, values,
                new MyCollectDetailFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, int groupPosition, String string, boolean isDelete) {
                        // Delete removes by index from mDiseaseList, which matches values because
                        // every caller passes mDiseaseList itself.
                        if (isDelete) {
                            mDiseaseList.remove(position);
                            // When the last term goes, history is hidden and redrawn empty, which
                            // also saves an empty JSON array.
                            if (mDiseaseList.size() == 0) {
                                linHistory.setVisibility(View.GONE);
                                setHistoryList(mDiseaseList, 1);
                            } else {
                                setHistoryList(mDiseaseList, 2);
                            }

                        } else {
                            // Tapping a chip reruns that term: setText fires the TextWatcher, the
                            // term moves to the front, and page 1 is requested with it as the new
                            // keyword.
                            mEditSearch.setText(values.get(position).content);
                            // remove(Object) drops the first equal term, so the size is unchanged
                            // and the ten-term cap still holds.
                            mDiseaseList.remove(values.get(position).content);
                            mDiseaseList.add(0, values.get(position).content);
                            setHistoryList(mDiseaseList, 1);
                            mEditSearch.setSelection(mEditSearch.getText().toString().length());
                            linHistory.setVisibility(View.GONE);
                            mContentKey = mEditSearch.getText().toString().trim();
                            getSearchListData(1);
                            KeyBoardUtil.closeKeybord(mEditSearch, HospitalSearchActivity.this);
                        }
                    }
                },
                new MyCollectDetailFlowLayout.OnItemLongClickListener() {
                    @Override
                    public void onItemClick(int position, int groupPosition, String string, boolean isDelete) {
                        // Long press only redraws the current history with flag 2.
                        setHistoryList(mDiseaseList, 2);
                    }
                }, flag);
    }

    //点击删除历史记录
    private void showDeleteDialog() {
        // Confirming clears the history in memory and saves the empty list; cancelling changes
        // nothing.
        BchMaterialDialog.getInstance().create(this)
                .title(getResources().getString(R.string.str_clear_history))
                .positiveText("确定").negativeText("取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        linHistory.setVisibility(View.GONE);
                        mDiseaseList.clear();
                        setHistoryList(mDiseaseList, 1);
                    }
                }).show();
    }

    @Override
    public void setSearchData(List<InqDoctorBean> list) {
        // Null or empty results on a later page change nothing, so mLoadedPage stays the same and
        // the next load-more asks for that page again. Example: with pages 1 and 2 loaded and page
        // 3 returned empty, load-more asks for page 3 again.
        if (list != null && list.size() > 0) {
            // Page 1 replaces the list and any later page appends to it, based on the last page
            // requested.
            if (pageNumber == 1) {
                mDatalist.clear();
                mDatalist.addAll(list);
            } else {
                mDatalist.addAll(list);
            }
            mLoadedPage = pageNumber;
            mCaseListAdapter.notifyDataSetChanged();
            if (mDatalist.size() > 0) {
                mLinHaveResult.setVisibility(View.VISIBLE);
                linHistory.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
            } else {
                mLinNullResult.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                linHistory.setVisibility(View.GONE);
            }
        } else if (pageNumber == 1) {
            mLoadedPage = 0;
            mLinNullResult.setVisibility(View.VISIBLE);
            mLinHaveResult.setVisibility(View.GONE);
            linHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnStopRefresh() {
        // Ends both the refresh and the load-more animation, whichever one started the request;
        // the null check covers calls after the views were unbound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.edit_search, R.id.image_cancel, R.id.image_delete_history, R.id.image_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // initViews also gives edit_search a click listener; a View keeps only one, so
            // whichever was set last handles taps.
            case R.id.edit_search:
                KeyBoardUtil.openKeybord(mEditSearch, HospitalSearchActivity.this);
                break;
            case R.id.image_cancel:
                KeyBoardUtil.closeKeybord(mEditSearch, HospitalSearchActivity.this);
                this.finish();
                break;
            case R.id.image_clear:
                // History is shown first, then setText("") fires the TextWatcher's empty branch,
                // which redraws history and hides the clear icon as well.
                setHistoryList(mDiseaseList, 1);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
                mEditSearch.setText("");
                break;
            case R.id.image_delete_history:
                showDeleteDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed and finish is called after the default back handling.
        super.onBackPressed();
        KeyBoardUtil.closeKeybord(mEditSearch, HospitalSearchActivity.this);
        this.finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
