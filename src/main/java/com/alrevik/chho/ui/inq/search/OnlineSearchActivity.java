/*
 * Searches doctors by keyword and keeps a list of recent search terms. A search starts from the
 * keyword passed in the intent, the keyboard search action, or a tap on a history item;
 * getSearchListData sends mContentKey to the presenter, which answers through setSearchData and
 * setOnStopRefresh. pageNumber and loadedPage are shared between request and response, and they
 * decide whether a page replaces or extends mDatalist. The history list is kept most-recent-first.
 * setHistoryList writes it to shared preferences as JSON each time it redraws the flow layout, and
 * initViews reads it back.
 */
package com.alrevik.chho.ui.inq.search;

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
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.search.presenter.InqAInquirySearchPresenter;
import com.alrevik.chho.ui.inq.search.presenter.InqInquirySearchPresenterImpl;
import com.alrevik.chho.ui.inq.search.view.InqIInquirySearchView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线咨询搜索
 */
public class OnlineSearchActivity extends ClientBaseActivity implements InqIInquirySearchView {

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
    @BindView(R.id.image_no_result)
    ImageView mImageNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    @BindView(R.id.lin_null_search_result)
    LinearLayout mLinNullResult;
    @BindView(R.id.lin_have_result)
    LinearLayout mLinHaveResult;

    /**
     * Created and attached in initViews; until then getSearchListData does nothing.
     */
    private InqAInquirySearchPresenter mASearchPresenter;
    private InqDoctorListAdapter mCaseListAdapter;
    /**
     * The adapter is built on this same list, so results are changed in place and then announced
     * with notifyDataSetChanged, and a click position indexes straight into it.
     */
    private List<InqDoctorBean> mDatalist = new ArrayList<>();
    /**
     * Most recent term first. Searching from the keyboard caps it at 10. initViews replaces it
     * with the list read back from preferences.
     */
    private List<String> mDiseaseList = new ArrayList<>();
    /**
     * Keyword sent with every page request. It is set from the intent extra, the keyboard search
     * action or a tapped history item, so refresh and load more repeat the last submitted search.
     */
    private String mContentKey = "";

    private int pageSize = 10;
    /**
     * Page most recently requested; setSearchData reads it to choose between replacing and
     * appending.
     */
    private int pageNumber = 1;
    /**
     * Last page whose response was non-null. If page 1 loaded (1) and a request for page 2 returns
     * null, it stays 1, so the next load more asks for page 2 again.
     */
    private int loadedPage = 0;

    /**
     * Comma-separated field list passed unchanged with every query.
     */
    private String optionFields = "goodat,intro,services,servicesGroup,tags";

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The intent keyword is written into the field before the text watcher is registered, so the
     * prefilled text does not trigger the empty-text reset. The stored history is read last, after
     * any initial search has been requested.
     */
    public void initViews() {
        mContentKey = getIntent().getStringExtra("result");
        //医生列表
        mCaseListAdapter = new InqDoctorListAdapter(this, mDatalist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCaseListAdapter);
        mCaseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityJumpUtils.openDoctorHomePage(OnlineSearchActivity.this, mDatalist.get(position).getDoctorId()); //医生首页
                // Closes the search screen once the doctor page is opened.
                finish();
            }
        });

        mASearchPresenter = new InqInquirySearchPresenterImpl();
        mASearchPresenter.attach(this);
        mASearchPresenter.onCreate(null);
        if (!TextUtils.isEmpty(mContentKey)) {
            mEditSearch.setText(mContentKey);
            mEditSearch.setSelection(mContentKey.length());
            getSearchListData(1);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSearchListData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks for the page after the last one that loaded. A refresh goes back
                // to page 1 through getSearchListData, which resets pageNumber.
                getSearchListData(loadedPage + 1);
            }
        });

        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.openKeybord(mEditSearch, OnlineSearchActivity.this);
                // Tapping the field brings back the history panel and hides the results until the
                // next search.
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mImageClear.setVisibility(View.VISIBLE);
            }
        });
        /**
         * 编辑状态下监听输入框
         * **/
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text returns to the history view; setHistoryList also writes the
                // list back to preferences.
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

        //回车搜索
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                        ToastUtils.show("请输入想要搜索的内容");
                    } else {
                        // Moves a repeated term to the front instead of adding it twice: with [a,
                        // b], searching "b" gives [b, a], and a new term "c" then gives [c, b, a].
                        if (mDiseaseList.contains(mEditSearch.getText().toString().trim())) {
                            mDiseaseList.remove(mEditSearch.getText().toString().trim());
                            mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                        } else {
                            mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                        }
                        // Each search adds at most one term, so removing the single oldest entry
                        // keeps the list at 10 (11 becomes 10).
                        if (mDiseaseList.size() > 10) {
                            mDiseaseList.remove(mDiseaseList.size() - 1);
                        }
                        setHistoryList(mDiseaseList, 1);
                        mContentKey = mEditSearch.getText().toString().trim();
                        linHistory.setVisibility(View.GONE);
                        getSearchListData(1);
                        KeyBoardUtil.closeKeybord(mEditSearch, OnlineSearchActivity.this);
                    }
                    // Consumes only the search action, even when the field is empty; other editor
                    // actions go to the default handling.
                    return true;
                }
                return false;
            }
        });

        String historyStr = CommonSharePreference.getSearchHistory();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(historyStr)) {
            // The JSON array comes back as an ArrayList of strings, which replaces the empty list
            // created with the field.
            mDiseaseList = gson.fromJson(historyStr, mDiseaseList.getClass());
            if (mDiseaseList.size() > 0) {
                linHistory.setVisibility(View.VISIBLE);
            } else {
                linHistory.setVisibility(View.GONE);
            }
            setHistoryList(mDiseaseList, 1);
        } else {
            linHistory.setVisibility(View.GONE);
        }
        KeyBoardUtil.closeKeybord(mEditSearch, this);
    }

    /**
     * Serializes historyTxt to preferences, then rebuilds the flow layout from a snapshot of bean
     * items, each with type 4. Click indexes refer to that snapshot, which matches mDiseaseList
     * until the next redraw. isShowDelete is 1 for normal display and 2 for the mode the
     * long-press listener switches to.
     */
    private void setHistoryList(List<String> historyTxt, int isShowDelete) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(historyTxt);
        CommonSharePreference.setSearchHistory(jsonStr);
        final List<InqCollectKeyValueBean> values = new ArrayList<>();
        for (String item : historyTxt) {
            values.add(new InqCollectKeyValueBean(4, item));
        }

        mSearchFlow.setFlowLayoutSearch(R.layout.item_search_history, values, new MyCollectDetailFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int parent, int child, String content, boolean isDeletion) {
                if (isDeletion) {
                    // parent is an int, so this removes by index rather than by value.
                    mDiseaseList.remove(parent);
                    // When the last item is deleted, the panel is hidden and redrawn in mode 1;
                    // otherwise it stays in mode 2 so more items can be deleted.
                    if (mDiseaseList.size() == 0) {
                        linHistory.setVisibility(View.GONE);
                        setHistoryList(mDiseaseList, 1);
                    } else {
                        setHistoryList(mDiseaseList, 2);
                    }
                } else {
                    // Setting the text fires the watcher's non-empty branch, which shows the clear
                    // icon. The term is then moved to the front and searched from page 1.
                    mEditSearch.setText(values.get(parent).content);
                    mDiseaseList.remove(values.get(parent).content);
                    mDiseaseList.add(0, values.get(parent).content);
                    setHistoryList(mDiseaseList, 1);
                    mEditSearch.setSelection(mEditSearch.getText().toString().length());
                    linHistory.setVisibility(View.GONE);
                    mContentKey = mEditSearch.getText().toString().trim();
                    getSearchListData(1);
                    KeyBoardUtil.closeKeybord(mEditSearch, OnlineSearchActivity.this);
                }
            }

        }, new MyCollectDetailFlowLayout.OnItemLongClickListener() {
            @Override
            public void onItemClick(int parent, int child, String content, boolean isDeletion) {
                // A long press only redraws the same list in mode 2.
                setHistoryList(mDiseaseList, 2);
            }
        }, isShowDelete);
    }

    /**
     * 获取医生列表
     **/
    private void getSearchListData(int page) {
        // pageNumber is set before the request so that setSearchData can tell a first page from a
        // later one. Page 1 also resets loadedPage so that load more counts again from zero.
        if (null != mASearchPresenter) {
            pageNumber = page;
            if (page == 1) {
                loadedPage = 0;
            }
            mASearchPresenter.loadOnlineSearchData(mContentKey, optionFields, page, pageSize);
        }
    }

    /**
     * 删除弹窗
     **/
    private void showDeleteDialog() {
        BchMaterialDialog.getInstance().create(this)
                .title(getResources().getString(R.string.str_clear_history))
                .positiveText("确定").negativeText("取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        linHistory.setVisibility(View.GONE);
                        mDiseaseList.clear();
                        setHistoryList(mDiseaseList, 1);
                    }
                }).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 医生列表
     **/
    @Override
    public void setSearchData(List<InqDoctorBean> list) {
        if (null != list) {
            // Any non-null response, even an empty page, advances loadedPage: an empty page 2
            // makes it 2 and leaves the shown list unchanged.
            loadedPage = pageNumber;
            mLinHaveResult.setVisibility(View.VISIBLE);
            linHistory.setVisibility(View.GONE);
            mLinNullResult.setVisibility(View.GONE);
            if (pageNumber == 1) {
                mDatalist.clear();
                mDatalist.addAll(list);
            } else {
                mDatalist.addAll(list);
            }
            mCaseListAdapter.notifyDataSetChanged();
            // Visibility depends on the whole accumulated list, so an empty later page still keeps
            // earlier results on screen.
            if (mDatalist.size() > 0) {
                mLinHaveResult.setVisibility(View.VISIBLE);
                linHistory.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
            } else {
                mLinNullResult.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                linHistory.setVisibility(View.GONE);
            }
        } else {
            // A null response shows the empty state only for the first page; a failed later page
            // leaves the current results and loadedPage as they are.
            if (pageNumber == 1) {
                mLinNullResult.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                linHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOnStopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 点击事件
     **/
    @OnClick({R.id.image_delete_history, R.id.image_clear, R.id.image_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_delete_history://清除历史记录
                showDeleteDialog();
                break;
            case R.id.image_clear://清除搜索框
                // The history panel is restored before the text is cleared. Clearing non-empty
                // text then fires the watcher, which repeats the same reset.
                setHistoryList(mDiseaseList, 1);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
                mEditSearch.setText("");
                break;
            case R.id.image_cancel://取消
                KeyBoardUtil.closeKeybord(mEditSearch, OnlineSearchActivity.this);
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mEditSearch is null once the bindings have been cleared by unbind.
        if (mEditSearch != null) {
            KeyBoardUtil.closeKeybord(mEditSearch, this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyBoardUtil.closeKeybord(mEditSearch, this);
        finish();
    }

}
