/*
 * Runs the online-consultation doctor search screen. A keyword from the intent or from the
 * keyboard's search action is sent to the search presenter page by page, and the results fill a
 * refreshable doctor list whose rows open a doctor's home page. A most-recent-first keyword
 * history is kept in mDiseaseList, stored as JSON in CommonSharePreference through setHistoryList
 * and drawn as tappable tags. pageNumber, set before each request, tells setSearchData whether to
 * replace or append, and mLoadedPage decides which page load-more asks for. The history, results
 * and no-result panels are switched by visibility as the user types and as results arrive.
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
 * 在线问诊 - 搜索页面
 */

public class InqSearchActivity extends ClientBaseActivity implements InqIInquirySearchView {

    /*** 历史搜索布局*/
    LinearLayout linHistory;
    /*** 搜索输入框*/
    EditText mEditSearch;
    /*** 搜索历史*/
    MyCollectDetailFlowLayout mSearchFlow;
    /*** 删除历史*/
    ImageView mImageDeleteHistory;
    /*** 清空*/
    ImageView mImageClear;
    /*** 返回*/
    ImageView mImageCancel;
    /*** 列表*/
    RecyclerView mRecyclerView;
    /*** 刷新*/
    SmartRefreshLayout mRefreshLayout;
    /*** 无结果图片*/
    ImageView mImageNoResult;
    /*** 无结果文字*/
    TextView mTvNoResult;
    /*** 无结果布局*/
    LinearLayout mLinNullResult;
    /*** 有结果布局*/
    LinearLayout mLinHaveResult;

    /*** 处理逻辑对象*/
    private InqAInquirySearchPresenter mASearchPresenter;
    /*** 列表适配器*/
    private InqDoctorListAdapter mCaseListAdapter;
    /*** 列表数据*/
    private List<InqDoctorBean> mDatalist = new ArrayList<>();
    /*** 历史搜索关键字列表*/
    private List<String> mDiseaseList = new ArrayList<>();

    /*** 搜索关键字*/
    private String mContentKey = "";
    /*** 加载数量*/
    private int pageSize = 10;
    /*** 当前页数*/
    private int pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;
    /*** 必要字段*/
    private String optionFields = "goodat,intro,services,servicesGroup,tags";

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews dereferences the bound view fields, so they must already be filled by
        // InqSearchActivity_ViewBinding when it runs.
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化视图控件
     */
    public void initViews() {
        // May be null when the intent carries no extra; the TextUtils.isEmpty check below treats
        // null like an empty key.
        mContentKey = getIntent().getStringExtra("result");

        // 初始化列表
        mCaseListAdapter = new InqDoctorListAdapter(this, mDatalist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCaseListAdapter);
        mCaseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatalist directly, which works because the adapter was built
                // on this same list object.
                ActivityJumpUtils.openDoctorHomePage(InqSearchActivity.this, mDatalist.get(position).getDoctorId());
            }
        });

        // 业务处理类
        mASearchPresenter = new InqInquirySearchPresenterImpl();
        // The view is attached before onCreate, the same order the add-patient presenter needs
        // because its onCreate reads mView.
        mASearchPresenter.attach(this);
        mASearchPresenter.onCreate(null);

        // 如果有上级传过来的数据，则直接进行搜索
        if (!TextUtils.isEmpty(mContentKey)) {
            // Setting the text fires the watcher's non-empty branch, which only shows the clear
            // button; history is read from storage later in this method.
            mEditSearch.setText(mContentKey);
            // 将光标移至文字末尾
            mEditSearch.setSelection(mContentKey.length());

            // 查询列表数据
            getSearchListData(1);
        }

        //刷新页面
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts at page 1, which makes setSearchData replace
                // the list.
                getSearchListData(1);

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ask for the page after the last one that arrived with doctors, so a failed page
                // is asked for again. setSearchData appends whenever pageNumber is not 1.
                getSearchListData(mLoadedPage + 1);
            }
        });

        // 点击搜索框弹出软键盘
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.openKeybord(mEditSearch, InqSearchActivity.this);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mImageClear.setVisibility(View.VISIBLE);
            }
        });

        // 搜索内容监听
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索内容为空时显示历史信息
                if (TextUtils.isEmpty(s)) {
                    // Clearing the box brings the history panel back and also rewrites the stored
                    // history through setHistoryList.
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

        // 确认点击添加至关键字列表
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索的关键字为空时提示用户
                    if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                        ToastUtils.show("请输入想要搜索的内容");
                        // The action is consumed even for a blank query, so nothing else reacts to
                        // it.
                        return true;
                    }

                    // 关键字已经存在时，将这个关键字移到第一个位置
                    if (mDiseaseList.contains(mEditSearch.getText().toString().trim())) {
                        // Removing and then re-inserting moves a repeated keyword to the front:
                        // with [a, b, c], searching b gives [b, a, c] and no duplicate.
                        mDiseaseList.remove(mEditSearch.getText().toString().trim());
                        mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                    } else {
                        mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                    }

                    // 超过十个就删除最后一个
                    if (mDiseaseList.size() > 10) {
                        // At most one keyword is added per search, so dropping the last entry once
                        // keeps the list at ten: an eleventh new keyword pushes out the oldest.
                        mDiseaseList.remove(mDiseaseList.size() - 1);
                    }

                    setHistoryList(mDiseaseList, 1);
                    // mContentKey must be set before getSearchListData, which sends it as the
                    // query.
                    mContentKey = mEditSearch.getText().toString().trim();
                    linHistory.setVisibility(View.GONE);
                    // 根据输入的关键字查询数据
                    getSearchListData(1);

                    // 关闭键盘
                    KeyBoardUtil.closeKeybord(mEditSearch, InqSearchActivity.this);
                    return true;
                }
                return false;
            }
        });

        // 读取本地数据进行展示
        String searchList = CommonSharePreference.getSearchHistory();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(searchList)) {
            // Gson gets only the raw ArrayList class, so it builds a new ArrayList whose JSON
            // string elements come back as Strings. The field now points at that new list, and the
            // listeners see it because they read through the field.
            mDiseaseList = gson.fromJson(searchList, mDiseaseList.getClass());
            if (mDiseaseList.size() > 0) {
                linHistory.setVisibility(View.VISIBLE);
            } else {
                linHistory.setVisibility(View.GONE);
            }
            // Drawing the loaded list also writes it straight back to storage.
            setHistoryList(mDiseaseList, 1);
        } else {
            linHistory.setVisibility(View.GONE);
        }

        KeyBoardUtil.closeKeybord(mEditSearch, InqSearchActivity.this);
    }

    /**
     * 设置历史数据
     *
     * @param list
     */
    private void setHistoryList(List<String> list, int pageSize) {
        // 记录历史
        Gson gson = new Gson();
        // Every call saves the whole list as JSON before redrawing, so a change to mDiseaseList
        // reaches storage when this call follows it. The pageSize parameter shadows the field of
        // the same name and is only forwarded to setFlowLayoutSearch; callers pass 1 or 2.
        CommonSharePreference.setSearchHistory(gson.toJson(list));

        // 重新排列展示
        final List<InqCollectKeyValueBean> values = new ArrayList<>();
        for (String key : list) {
            values.add(new InqCollectKeyValueBean(4, key));
        }
        // values is built from list in the same order, and every caller passes mDiseaseList, so a
        // position from the flow layout indexes both lists alike.
        mSearchFlow.setFlowLayoutSearch(R.layout.item_search_history, values, new MyCollectDetailFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int collectType, String content, boolean isCloseBtnClick) {
                if (isCloseBtnClick) {
                    // A close-button tap deletes by position. The history panel is hidden only
                    // once the list is empty, and 2 rather than 1 is passed when entries remain.
                    mDiseaseList.remove(position);
                    if (mDiseaseList.size() == 0) {
                        linHistory.setVisibility(View.GONE);
                        // 刷新界面
                        setHistoryList(mDiseaseList, 1);
                    } else {
                        setHistoryList(mDiseaseList, 2);
                    }
                } else {
                    // Tapping a tag runs it as a search: it fills the box, moves the keyword to
                    // the front, saves the list and then queries page 1 with the trimmed text.
                    mEditSearch.setText(values.get(position).content);
                    mDiseaseList.remove(values.get(position).content);
                    mDiseaseList.add(0, values.get(position).content);
                    setHistoryList(mDiseaseList, 1);
                    mEditSearch.setSelection(mEditSearch.getText().toString().length());
                    linHistory.setVisibility(View.GONE);
                    mContentKey = mEditSearch.getText().toString().trim();
                    getSearchListData(1);
                    // 关闭键盘
                    KeyBoardUtil.closeKeybord(mEditSearch, InqSearchActivity.this);
                }
            }
        }, new MyCollectDetailFlowLayout.OnItemLongClickListener() {
            @Override
            public void onItemClick(int position, int collectType, String content, boolean isCloseBtnClick) {
                // A long click leaves the list unchanged and only redraws it with 2.
                setHistoryList(mDiseaseList, 2);
            }
        }, pageSize);
    }

    /**
     * 获取列表数据
     *
     * @param pageNum 当前页数
     */
    private void getSearchListData(int pageNum) {
        if (mASearchPresenter != null) {
            // pageNumber is recorded before the request so setSearchData can tell a first page,
            // which replaces the list, from a later one, which appends. With no presenter, nothing
            // is recorded or sent.
            pageNumber = pageNum;
            mASearchPresenter.loadInquirySearchData(mContentKey, optionFields, pageNum, pageSize);
        }
    }

    /**
     * 弹出删除框
     */
    private void showDeleteDialog() {
        // On confirm the list is emptied and saved. Gson writes an empty list as [], which on the
        // next start is non-empty text that parses to a size-0 list, so the history panel stays
        // hidden.
        BchMaterialDialog.getInstance().create(this)
                .title(getResources().getString(R.string.str_clear_history))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog) {
                        linHistory.setVisibility(View.GONE);
                        // 清空本地数据
                        mDiseaseList.clear();
                        setHistoryList(mDiseaseList, 1);
                    }
                }).show();
    }

    /**
     * 设置问诊搜索列表数据
     *
     * @param infoList 数据
     */
    @Override
    public void setSearchData(List<InqDoctorBean> infoList) {
        // A null list is ignored past page 1, leaving the shown results and mLoadedPage as they
        // were, so load-more asks for the same page again.
        if (infoList != null) {
            mLinHaveResult.setVisibility(View.VISIBLE);
            linHistory.setVisibility(View.GONE);
            mLinNullResult.setVisibility(View.GONE);

            if (pageNumber == 1) {
                // 处理界面显示逻辑
                mDatalist.clear();
                mDatalist.addAll(infoList);
            } else {
                mDatalist.addAll(infoList);
            }
            // An empty page does not count as loaded: if page 3 comes back empty, mLoadedPage
            // becomes 2 and the next load-more asks for page 3 again.
            mLoadedPage = infoList.isEmpty() ? pageNumber - 1 : pageNumber;
            // 界面更新
            mCaseListAdapter.notifyDataSetChanged();

            // The panels follow the whole list, not just this page: an empty page 2 after a full
            // page 1 still shows the results.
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
            mLinNullResult.setVisibility(View.VISIBLE);
            mLinHaveResult.setVisibility(View.GONE);
            linHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新完成后结束动画
     */
    @Override
    public void setOnStopRefresh() {
        if (mRefreshLayout != null) {
            // Both animations are ended because this callback does not say whether a refresh or a
            // load-more was running.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Receives clicks for the delete-history, clear and cancel icons, wired by
     * InqSearchActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_delete_history:
                showDeleteDialog();
                break;
            case R.id.image_clear:
                setHistoryList(mDiseaseList, 1);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
                // Emptying the text also fires the watcher's empty branch, which hides the clear
                // button and repeats the history redraw and panel changes above.
                mEditSearch.setText("");
                break;
            case R.id.image_cancel:
                KeyBoardUtil.closeKeybord(mEditSearch, this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 停止时关闭键盘
     */
    @Override
    protected void onStop() {
        super.onStop();
        // mEditSearch is null once the binding's unbind has run, so the keyboard is closed only
        // while the field is still bound.
        if (mEditSearch != null) {
            KeyBoardUtil.closeKeybord(mEditSearch, this);
        }
    }

    /**
     * 返回键关闭键盘
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyBoardUtil.closeKeybord(mEditSearch, this);
        finish();
    }

    @Override
    public Activity getActivity() {
        // Returns this activity for presenters that ask the view for its host.
        return this;
    }
}
