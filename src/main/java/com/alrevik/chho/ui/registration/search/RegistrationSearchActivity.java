/*
 * Runs a doctor search for registration. It reads the term, area code and area title from the
 * launching intent, asks the search presenter for results one page at a time, and shows either the
 * results, a no-result message or the search history. The history is a most-recent-first list of
 * terms that is written to CommonSharePreference as JSON each time it is redrawn. The address
 * presenter loads the area list from the device's coordinates, and picking an area runs the search
 * again from page 1. Results come back through setSearchData, which uses the pageNumber set by
 * getSearchListData to decide whether to replace the rows or append to them.
 */
package com.alrevik.chho.ui.registration.search;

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
import com.alrevik.chho.ui.addres.bean.StandardAddressBean;
import com.alrevik.chho.ui.addres.presenter.AddressPresenter;
import com.alrevik.chho.ui.addres.presenter.AddressPresenterImpl;
import com.alrevik.chho.ui.addres.view.IAdressView;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorsServicesGroup;
import com.alrevik.chho.ui.inq.search.presenter.InqAInquirySearchPresenter;
import com.alrevik.chho.ui.inq.search.presenter.InqInquirySearchPresenterImpl;
import com.alrevik.chho.ui.inq.search.view.InqIInquirySearchView;
import com.alrevik.chho.ui.registration.search.adapter.RegDoctorListAdapter;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.MapUtil;
import com.alrevik.chho.utils.ScreenAddressDialog;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters. Search results come back through setSearchData and
 * setOnStopRefresh, and areas come back through setAddressSuccess.
 */
public class RegistrationSearchActivity extends ClientBaseActivity implements InqIInquirySearchView, IAdressView {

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
    RecyclerView mRecyclerView;    //list展示

    //刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.lin_null_search_result)
    LinearLayout mLinNullResult;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.lin_have_result)
    LinearLayout mLinHaveResult;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    private RegDoctorListAdapter mCaseListAdapter;
    /**
     * Rows shown by mCaseListAdapter, which is given this same list. It is therefore cleared and
     * refilled in place and never reassigned.
     */
    private List<InqDoctorBean> mDatalist = new ArrayList<>();
    /**
     * Search history, most recent first. It is replaced by the list parsed from preferences in
     * initViews and is otherwise changed in place, so setHistoryList has to run after each change
     * to persist and redraw it.
     */
    private List<String> mDiseaseList = new ArrayList<>();
    private InqAInquirySearchPresenter mASearchPresenter;
    /**
     * Term sent with every request. It is set from the intent, a submitted search or a tapped
     * history entry, not from each keystroke.
     */
    private String mContentKey = "";

    //界面显示状态
    private static final int SEARCH_RESULT_HAVE_DATA = 1;        //有结果
    private static final int SEARCH_RESULT_HAVE_NO_DATA = 2;    //暂无结果
    private static final int SEARCH_RESULT_HISTORY = 3;         //历史记录

    private int pageSize = 10;
    /**
     * Page of the latest request. setSearchData reads it to choose between replacing and appending
     * rows, so it must be set before each request is sent.
     */
    private int pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;

    //获取所有的字段
    private String optionFields = "goodat,intro,services,servicesGroup,tags";
    /**
     * initViews overwrites this with the intent's areaCode extra, which is null when that extra is
     * absent. setResultView checks for this with TextUtils.isEmpty.
     */
    private String mAreaCode = "000000";//默认全国
    private String mAreaName = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_search_registration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews() {

        // The three extras are read before any view is filled. mAreaName labels the address bar
        // and also appears in the no-result message.
        mContentKey = getIntent().getStringExtra("result");
        mAreaCode = getIntent().getStringExtra("areaCode");
        mAreaName = getIntent().getStringExtra("act_title");
        mTvAddress.setText(mAreaName);
        // The adapter works on mDatalist directly, so every update goes through that list followed
        // by notifyDataSetChanged.
        mCaseListAdapter = new RegDoctorListAdapter(this, mDatalist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCaseListAdapter);
        //根据挂号服务状态跳转号源页或医生主页
        mCaseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                InqDoctorBean InqDoctorBean = mDatalist.get(position);
                // A doctor with no services group does nothing when tapped.
                if (InqDoctorBean == null || InqDoctorBean.getServicesGroup() == null) {
                    return;
                }
                List<InqDoctorsServicesGroup> servicesGroupList = InqDoctorBean.getServicesGroup();
                boolean startNameServices = false;
                //可预约号源
                for (int i = 0; i < servicesGroupList.size(); i++) {
                    InqDoctorsServicesGroup group = servicesGroupList.get(i);
                    if (4 == group.getServiceId()) {
                        if (1 == group.getServerStatus()) {
                            startNameServices = true;
                        } else {
                            startNameServices = false;
                        }
                    }
                }
                if (startNameServices) {
                    ActivityJumpUtils.openRegSourceDoctor(RegistrationSearchActivity.this, mDatalist.get(position).getHospId(),
                            0, mDatalist.get(position).getDoctorId());
                } else {
                    ActivityJumpUtils.openDoctorHomePage(RegistrationSearchActivity.this, mDatalist.get(position).getDoctorId());
                }
            }
        });

        // The search presenter is attached before any request, because a term passed in the intent
        // triggers a page-1 search just below.
        mASearchPresenter = new InqInquirySearchPresenterImpl();
        mASearchPresenter.attach(this);
        mASearchPresenter.onCreate(null);

        // A term passed in is shown with the cursor at its end and is searched right away.
        if (!TextUtils.isEmpty(mContentKey)) {//有数据显示
            mEditSearch.setText(mContentKey);
            mEditSearch.setSelection(mContentKey.length());
            mImageClear.setVisibility(View.VISIBLE);
            getSearchListData(1);

        } else {
            mImageClear.setVisibility(View.GONE);
        }

        mAddressPresenter = new AddressPresenterImpl();
        mAddressPresenter.attach(this);
        mAddressPresenter.onCreate(null);
        // Areas are loaded from the device's current longitude and latitude. Until they arrive,
        // the address picker does not open.
        mAddressPresenter.getAdressDatas(String.valueOf(MapUtil.getInstance().getLongitude()), String.valueOf(MapUtil.getInstance().getLatitude()));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at page 1, which replaces the rows.
                getSearchListData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ask for the page after the last one that arrived with doctors, so a failed page
                // is asked for again. Page 1 is requested by refresh or a new search, and its
                // result resets the count.
                getSearchListData(mLoadedPage + 1);
            }
        });

        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                KeyBoardUtil.openKeybord(mEditSearch, RegistrationSearchActivity.this);
                // Tapping the field switches back to the history panel and hides the results while
                // the user edits.
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mImageClear.setVisibility(View.VISIBLE);

            }
        });
        //输入内容变化时切换清除按钮和历史记录
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the text saves the history again and returns to the history panel.
                // Non-empty text only shows the clear button and does not trigger a search.
                if (TextUtils.isEmpty(s)) {
                    mImageClear.setVisibility(View.GONE);
                    setHistoryList(mDiseaseList, 1);
                    setResultView(SEARCH_RESULT_HISTORY);
                } else {
                    mImageClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Other IME actions return false so their default handling still runs. Returning
                // true consumes the search key.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                    ToastUtils.show("请输入想要搜索的内容");
                    return true;
                }
                // A repeated term moves to the front instead of being added twice. For example,
                // with history [a, b, c], searching b gives [b, a, c] and the size stays at 3.
                if (mDiseaseList.contains(mEditSearch.getText().toString().trim())) {
                    mDiseaseList.remove(mEditSearch.getText().toString().trim());
                    mDiseaseList.add(0, mEditSearch.getText().toString().trim());

                } else {
                    mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                }
                // Each search adds at most one entry, so removing one from the end brings a list
                // of 10 back to 10. For example, 10 entries plus a new term makes 11, and the
                // oldest entry is dropped.
                if (mDiseaseList.size() > 10) {
                    mDiseaseList.remove(mDiseaseList.size() - 1);
                }
                setHistoryList(mDiseaseList, 1);
                // The trimmed text becomes the query only here, after the history is saved. The
                // page-1 request then replaces any earlier results.
                mContentKey = mEditSearch.getText().toString().trim();
                linHistory.setVisibility(View.GONE);
                //请求列表数据
                getSearchListData(1);
                //关闭键盘
                KeyBoardUtil.closeKeybord(mEditSearch, RegistrationSearchActivity.this);
                return true;
            }
        });
        //读取搜索历史记录
        String history = CommonSharePreference.getSearchHistory();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(history)) {
            // The stored JSON becomes the history list. The history panel is shown only when that
            // list has entries.
            mDiseaseList = gson.fromJson(history, mDiseaseList.getClass());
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
     * Stores page in pageNumber and then requests that page. It does nothing if the presenter does
     * not exist yet. Callers pass 1 for a new search and mLoadedPage + 1 for load-more.
     */
    private void getSearchListData(int page) {
        //请求接口
        if (mASearchPresenter != null) {
            pageNumber = page;

            mASearchPresenter.loadRegistrationSearchData(mContentKey, optionFields, mAreaCode, pageNumber, pageSize);

        }
    }

    /**
     * Serialises the list to JSON and stores it on every call, so each add, move, delete or clear
     * of the history is persisted through here. It then rebuilds the flow layout with one item of
     * type 4 per entry. The style value is passed to the flow layout unchanged.
     */
    private void setHistoryList(List<String> list, int style) {

        Gson gson = new Gson();
        String listStr = gson.toJson(list);
        CommonSharePreference.setSearchHistory(listStr);
        final List<InqCollectKeyValueBean> values = new ArrayList<>();
        for (String info : list) {
            values.add(new InqCollectKeyValueBean(4, info));
        }
        mSearchFlow.setFlowLayoutSearch(R.layout.item_search_history, values, new MyCollectDetailFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, int id, String test, boolean isSelected) {

                        // The index refers to values, which lines up with mDiseaseList because the
                        // layout is rebuilt after each change. A selected item is deleted, and the
                        // panel hides when the last entry goes.
                        if (isSelected) {
                            mDiseaseList.remove(index);
                            if (mDiseaseList.size() == 0) {
                                linHistory.setVisibility(View.GONE);
                                setHistoryList(mDiseaseList, 1);
                            } else {
                                setHistoryList(mDiseaseList, 2);
                            }
                        } else {
                            //设值展示在输入框里面
                            mEditSearch.setText(values.get(index).content);
                            mDiseaseList.remove(values.get(index).content);
                            mDiseaseList.add(0, values.get(index).content);
                            setHistoryList(mDiseaseList, 1);
                            mEditSearch.setSelection(mEditSearch.getText().toString().length());
                            linHistory.setVisibility(View.GONE);
                            mContentKey = mEditSearch.getText().toString().trim();
                            getSearchListData(1);
                            //关闭键盘
                            KeyBoardUtil.closeKeybord(mEditSearch, RegistrationSearchActivity.this);
                        }


                    }
                }
                , new MyCollectDetailFlowLayout.OnItemLongClickListener() {
                    @Override
                    public void onItemClick(int position, int id, String info, boolean isSelected) {
                        // A long press redraws the history with style 2 without changing its
                        // contents.
                        setHistoryList(mDiseaseList, 2);
                    }
                }, style);
    }


    /**
     * When the user confirms, the history is emptied, hidden and saved as an empty JSON list.
     */
    private void showDeleteDialog() {
        BchMaterialDialog.getInstance().create(this)
                .title(getResources().getString(R.string.str_clear_history))
                .positiveText("确定")
                .negativeText("取消")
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

    @Override
    public void setSearchData(List<InqDoctorBean> list) {
        if (list == null || list.size() <= 0) {
            if (pageNumber == 1) {
                mLoadedPage = 0;
                setResultView(SEARCH_RESULT_HAVE_NO_DATA);
            }

        } else {
            if (pageNumber == 1) {
                mDatalist.clear();
                mDatalist.addAll(list);
            } else {
                mDatalist.addAll(list);
            }
            mLoadedPage = pageNumber;
            mCaseListAdapter.notifyDataSetChanged();
            if (mDatalist.size() > 0) {
                setResultView(SEARCH_RESULT_HAVE_DATA);
            } else {
                setResultView(SEARCH_RESULT_HAVE_NO_DATA);
            }
        }
    }

    /**
     * Shows exactly one of the results panel, the no-result message and the history. Any showStyle
     * value other than 1, 2 or 3 changes nothing.
     */
    private void setResultView(int showStyle) {

        switch (showStyle) {
            case 1:
                mLinHaveResult.setVisibility(View.VISIBLE);
                linHistory.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
                break;
            case 2:
                mLinNullResult.setVisibility(View.VISIBLE);
                // When a specific area is chosen, the message names that area and the search term
                // and suggests widening the range. With no area code, or with 000000, a generic
                // hint is shown instead.
                if (!TextUtils.isEmpty(mAreaCode) && !mAreaCode.equals("000000")) {
                    tvNoResult.setText(mAreaName + "范围内没有搜到" + mContentKey + "相关医生，请扩大搜索范围");

                } else {
                    tvNoResult.setText("暂无相关结果，换个词试试～");
                }

                mLinHaveResult.setVisibility(View.GONE);
                linHistory.setVisibility(View.GONE);
                break;
            case 3:
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mLinNullResult.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setAddressSuccess(List<StandardAddressBean> list) {
        //全部类型地址列表
        if (list != null) {
            mAddressBean.clear();
            if (list.size() > 0) {
                list.get(0).setSelected(true);
            }
            mAddressBean.addAll(list);
        }
    }

    @Override
    public void setOnStopRefresh() {
        // Stops both the refresh and the load-more indicator, whichever one is running. The null
        // check covers a callback that arrives after the views are released.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.edit_search, R.id.image_delete_history, R.id.image_clear, R.id.image_cancel, R.id.lin_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_search:
                KeyBoardUtil.openKeybord(mEditSearch, RegistrationSearchActivity.this);
                break;
            case R.id.image_delete_history:
                showDeleteDialog();
                break;
            case R.id.image_clear:
                // Saves the history again, shows it, and then empties the field. Emptying the
                // field also triggers afterTextChanged.
                setHistoryList(mDiseaseList, 1);
                setResultView(SEARCH_RESULT_HISTORY);
                mEditSearch.setText("");
                break;
            case R.id.image_cancel:
                //关闭键盘
                KeyBoardUtil.closeKeybord(mEditSearch, RegistrationSearchActivity.this);
                finish();
                break;
            case R.id.lin_select_address:
                //地址信息
                initAddressPopWindow(mAddressBean);
                break;
            default:
                break;
        }
    }

    private AddressPresenter mAddressPresenter;
    private ScreenAddressDialog mAddressScreenDialog;
    /**
     * Areas cached by setAddressSuccess. This list is passed to the dialog when the dialog is
     * first built.
     */
    private List<StandardAddressBean> mAddressBean = new ArrayList<>();


    /**
     * Opens the area picker only after areas have loaded. The dialog is built once and reused, and
     * its listener is set again on each open. Picking an area updates the label, code and name,
     * then runs the search again from page 1.
     */
    private void initAddressPopWindow(List<StandardAddressBean> list) {
        if (list != null && list.size() > 0) {
            if (mAddressScreenDialog == null) {
                mAddressScreenDialog = new ScreenAddressDialog(this, list).build();
            }
            mAddressScreenDialog.setOnItemClickListener(new ScreenAddressDialog.OnItemClickListener() {
                @Override
                public void onClick(String code, String text) {
                    mTvAddress.setText(text);
                    mAreaCode = code;
                    mAreaName = text;
                    getSearchListData(1);
                }
            });
            // Skips show when the dialog is already open.
            if (!mAddressScreenDialog.isShowing()) {
                mAddressScreenDialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //关闭键盘
        KeyBoardUtil.closeKeybord(mEditSearch, RegistrationSearchActivity.this);
        finish();
    }
}
