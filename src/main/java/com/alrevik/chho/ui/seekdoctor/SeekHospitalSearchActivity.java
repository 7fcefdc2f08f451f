/*
 * Search screen that loads a paged list of InqDoctorBean results from the presenter by keyword and
 * keeps a list of recent keywords. A keyword comes from the "result" intent extra, the keyboard's
 * search key or a tap on a history chip. Each of these sets mContentKey and calls
 * getSearchListData, which stores the requested page in pageNumber before asking the presenter.
 * The presenter replies through setSearchData, which uses pageNumber to choose between replacing
 * and appending, and through setOnStopRefresh, which ends the refresh and load-more animations.
 * The history lives in mDiseaseList, and setHistoryList saves it as JSON and redraws the chips
 * after every change, while the history, result and empty panels are shown and hidden by hand at
 * each step.
 */
package com.alrevik.chho.ui.seekdoctor;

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

//寻找医院列表 搜索页面
public class SeekHospitalSearchActivity extends ClientBaseActivity implements InqIInquirySearchView {

    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    private InqAInquirySearchPresenter mASearchPresenter;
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
     * The adapter holds this same list object, so results are changed in place and then announced
     * with notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<InqDoctorBean> mDatalist = new ArrayList<>();// 搜索后的数据源整条数据集合
    private List<String> mDiseaseList = new ArrayList<>();// 存在本地偏好的历史条目list
    private RegDoctorListAdapter mCaseListAdapter;
    private String mContentKey = "";// 筛选搜索条件中的Key
    private int pageSize = 10; // 分页大小

    @Override
    public Activity getActivity() {
        return this;
    }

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
     * Page of the request most recently sent; setSearchData reads it to tell a first page from a
     * later one.
     */
    private int pageNumber = 1;
    /**
     * Last page that actually returned rows. Load-more asks for this plus one, so if page 3 comes
     * back empty it stays 2 and the next load-more asks for page 3 again instead of skipping to 4.
     */
    private int loadedPageNumber = 1;

    public void initViews() {
        // May be null when the extra is absent; TextUtils.isEmpty below treats null and "" alike.
        mContentKey = getIntent().getStringExtra("result");

        mCaseListAdapter = new RegDoctorListAdapter(this, mDatalist);
        //初始化RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCaseListAdapter);
        mCaseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDatalist directly, which matches the rows because the
                // adapter was built on that list; only rows with a non-null services group open
                // the detail screen.
                InqDoctorBean doctorBean = mDatalist.get(position);
                if (doctorBean != null && doctorBean.getServicesGroup() != null) {
                    ActivityJumpUtils.openSeekDoctorInfo(SeekHospitalSearchActivity.this, doctorBean.getDoctorId());
                }
            }
        });
        // The presenter must be created and attached before the first getSearchListData call
        // below, which does nothing while mASearchPresenter is null.
        mASearchPresenter = new InqInquirySearchPresenterImpl();
        mASearchPresenter.attach(this);
        mASearchPresenter.onCreate(null);
        if (!TextUtils.isEmpty(mContentKey)) {
            // The text watcher is not attached yet, so this setText fires no callback and the
            // clear icon has to be shown by hand.
            mEditSearch.setText(mContentKey);
            mImageClear.setVisibility(View.VISIBLE);
            mEditSearch.setSelection(mContentKey.length());
            getSearchListData(1);
        } else {
            mImageClear.setVisibility(View.GONE);

        }
        /**
         * 刷新监听
         */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads page 1, so setSearchData replaces the list
                // instead of appending.
                getSearchListData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ask for the page after the last one that returned rows, which getSearchListData
                // stores before the request. After pages 1 and 2 have loaded, the next load asks for page 3.
                getSearchListData(loadedPageNumber + 1);
            }
        });
        // 点击编辑框弹出輸入法及显示输入历史记录
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtil.openKeybord(mEditSearch, SeekHospitalSearchActivity.this);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mImageClear.setVisibility(View.VISIBLE);
            }
        });

        // 搜索編輯框的文本输入监听事件
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box switches back to the history panel and hides both result
                // panels; setHistoryList also re-saves the current list.
                if (TextUtils.isEmpty(editable)) {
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
        //软键盘搜索的监听
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A keyword made only of spaces counts as empty because it is trimmed
                        // first.
                        if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                            ToastUtils.show("请输入想要搜索的内容");
                        } else {
                            // 重复输入相同的关键词或新关键词进行搜索则添加到第一位并按顺序依次向下排列
                            if (mDiseaseList.contains(mEditSearch.getText().toString().trim())) {
                                mDiseaseList.remove(mEditSearch.getText().toString().trim());
                                mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                            } else {
                                mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                            }
                            // The list grows by at most one per search, so removing one entry is
                            // enough: with 10 keywords, a new one makes 11 and the oldest, the
                            // last, is dropped.
                            if (mDiseaseList.size() > 10) {
                                mDiseaseList.remove(mDiseaseList.size() - 1);
                            }
                            setHistoryList(mDiseaseList, 1);
                            // The key must be set before getSearchListData, because the request
                            // reads mContentKey.
                            mContentKey = mEditSearch.getText().toString().trim();
                            linHistory.setVisibility(View.GONE);
                            getSearchListData(1);
                            KeyBoardUtil.closeKeybord(mEditSearch, SeekHospitalSearchActivity.this);
                        }
                        // The search action is consumed even when the box is empty, so the toast
                        // is shown and the keyboard stays open.
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        // Loaded after the listeners are attached. Gson builds a new ArrayList from the JSON array
        // and replaces the field; listeners read the field each time, so they see the new list.
        // After a full clear the saved value is "[]", which is not empty, so this branch runs and
        // hides the panel at 216.
        String historyStr = CommonSharePreference.getSearchHistory();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(historyStr)) {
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
     * Fixed field list sent with every request.
     */
    private String optionFields = "goodat,intro,services,servicesGroup,tags";

    private void getSearchListData(int pageIndex) {
        if (null != mASearchPresenter) {
            // Stored before the request so the reply can be matched to the page that was asked
            // for.
            pageNumber = pageIndex;
            mASearchPresenter.loadHospialSearchData(mContentKey, optionFields, pageNumber, pageSize);
        }
    }

    /**
     * 保存并展示搜索历史记录
     *
     * @param dataList  历史记录列表
     * @param operation 操作类型
     */
    private void setHistoryList(List<String> dataList, int operation) {
        Gson gson = new Gson();
        // Every change to mDiseaseList is saved here, so any path that edits the list must end by
        // calling this method.
        CommonSharePreference.setSearchHistory(gson.toJson(dataList));
        // keyList is built from dataList in the same order, so a chip's position matches both
        // keyList and mDiseaseList.
        final List keyList = new ArrayList<>();
        for (String value : dataList) {
            InqCollectKeyValueBean keyValueModel =
                    new InqCollectKeyValueBean(4, value);
            keyList.add(keyValueModel);
        }
        mSearchFlow.setFlowLayoutSearch(R.layout.item_search_history, keyList,
                new MyCollectDetailFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, int resId, String content, boolean isDeleteTextView) {
                        // Removes by position, relying on that shared order; an empty list also
                        // hides the history panel.
                        if (isDeleteTextView) {// 单条删除本地历史记录
                            mDiseaseList.remove(position);
                            if (mDiseaseList.size() == 0) {
                                linHistory.setVisibility(View.GONE);
                                setHistoryList(mDiseaseList, 1);
                            } else {
                                setHistoryList(mDiseaseList, 2);

                            }
                        } else {
                            // Setting the text fires the watcher, which shows the clear icon; the
                            // tapped keyword then moves to the front, is saved, and page 1 is
                            // searched.
                            mEditSearch.setText(((InqCollectKeyValueBean) keyList.get(position)).content);
                            mDiseaseList.remove(((InqCollectKeyValueBean) keyList.get(position)).content);
                            mDiseaseList.add(0, ((InqCollectKeyValueBean) keyList.get(position)).content);
                            setHistoryList(mDiseaseList, 1);
                            mEditSearch.setSelection(mEditSearch.getText().toString().length());
                            linHistory.setVisibility(View.GONE);
                            mContentKey = mEditSearch.getText().toString().trim();
                            getSearchListData(1);
                            KeyBoardUtil.closeKeybord(mEditSearch, SeekHospitalSearchActivity.this);
                        }
                    }
                }, new MyCollectDetailFlowLayout.OnItemLongClickListener() {
                    @Override
                    public void onItemClick(int position, int resId, String content, boolean isDeleteTextView) {
                        // A long press only redraws the chips with operation 2 and changes no
                        // data.
                        setHistoryList(mDiseaseList, 2);
                    }
                }, operation);
    }

    private void showDeleteDialog() {
        BchMaterialDialog.getInstance().create(this)
                .title(getResources().getString(R.string.str_clear_history))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        // Clearing saves an empty JSON array, so the history stays empty on the
                        // next visit.
                        linHistory.setVisibility(View.GONE);
                        mDiseaseList.clear();
                        setHistoryList(mDiseaseList, 1);
                    }
                }).show();
    }

    @Override
    public void setSearchData(List<InqDoctorBean> doctorBeans) {
        // Page 1 replaces the list and later pages append. loadedPageNumber moves forward only
        // when rows arrived, and an empty later page changes nothing.
        if (doctorBeans != null && doctorBeans.size() > 0) {
            if (pageNumber == 1) {
                mDatalist.clear();
                mDatalist.addAll(doctorBeans);
            } else {
                mDatalist.addAll(doctorBeans);
            }
            mCaseListAdapter.notifyDataSetChanged();
            loadedPageNumber = pageNumber;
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
            // An empty first page shows the empty panel and resets loadedPageNumber, so the next
            // load-more asks for page 2.
            if (pageNumber == 1) {
                loadedPageNumber = 1;
                mLinNullResult.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                linHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOnStopRefresh() {
        if (null != mRefreshLayout) {
            // Both calls are made because one callback serves refresh and load-more alike.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.image_cancel, R.id.image_clear, R.id.image_delete_history, R.id.edit_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 编辑框，弹出输入法
            case R.id.edit_search:
                KeyBoardUtil.openKeybord(mEditSearch, this);
                break;
            // 清空历史记录
            case R.id.image_delete_history:
                showDeleteDialog();
                break;
            // 清除编辑框的内容
            case R.id.image_clear:
                // Shows history and hides results; the setText("") below then fires the watcher,
                // which hides the clear icon and redraws the history again.
                setHistoryList(mDiseaseList, 1);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
                mEditSearch.setText("");
                break;
            // 返回，则收起输入法并关闭页面
            case R.id.image_cancel:
                // The keyboard is closed before finishing so it does not stay on screen over the
                // previous page.
                KeyBoardUtil.closeKeybord(mEditSearch, this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyBoardUtil.closeKeybord(mEditSearch, this);
        finish();
    }

}
