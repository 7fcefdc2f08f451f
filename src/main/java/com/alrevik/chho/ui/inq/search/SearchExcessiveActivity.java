/*
 * Provides a search entry screen that keeps a newest-first history of search terms, saves it as
 * JSON in shared preferences and shows it as a flow of tappable chips. A term is submitted with
 * the keyboard's search action or by tapping a chip. Either way it moves to the front of the
 * history and is saved. It is then passed as the "result" extra to one of seven result screens
 * chosen by the "act_type" extra, and this screen finishes. mDiseaseList is the one list all
 * listeners share; each change goes through setHistoryList, which both saves and redraws it.
 */
package com.alrevik.chho.ui.inq.search;

import android.content.Intent;
import android.os.Bundle;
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

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.main.total.TotalQuantityActivity;
import com.alrevik.chho.ui.registration.search.HospitalSearchActivity;
import com.alrevik.chho.ui.registration.search.RegistrationSearchActivity;
import com.alrevik.chho.ui.seekdoctor.SeekHospitalSearchActivity;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 多处添加搜索界面
 */
public class SearchExcessiveActivity extends ClientBaseActivity {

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
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Search history, newest first. initViews replaces it with the list parsed from preferences,
     * and the listeners change it in place, so setHistoryList must follow every change or the
     * chips and saved copy fall behind.
     */
    private List<String> mDiseaseList = new ArrayList<>();
    /**
     * The trimmed term sent as the "result" extra; it is set just before each startSearchResult
     * call, which reads it.
     */
    private String mContentKey = "";
    /**
     * Picks the destination in startSearchResult: values 1 to 7 each open a screen, and any other
     * value opens nothing but still finishes this screen.
     */
    private int mType = 1;
    private int mHospId = 1;
    /**
     * Sent on only for mType 1, together with areaName; initViews overwrites both from the
     * launching intent.
     */
    private String areaCode = "000000";
    private String areaName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Reads the launch extras, wires every listener, then loads and shows the saved history and
     * opens the keyboard.
     */
    public void initViews() {
        mType = getIntent().getIntExtra("act_type", 1);
        areaCode = getIntent().getStringExtra("areaCode");
        areaName = getIntent().getStringExtra("act_title");

        // Only types 4 and 2 get their own hint; other types keep the hint from the layout.
        if (4 == mType) {
            mEditSearch.setHint("搜索疾病");
        } else if (2 == mType) {
            mEditSearch.setHint("搜索医生、科室、疾病、查看本院医生");
        }

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or with the clear icon, hides the icon and redraws
                // the history, which also saves it again.
                if (TextUtils.isEmpty(s)) {
                    mImageClear.setVisibility(View.GONE);
                    setHistoryList(mDiseaseList, 1);
                } else {
                    mImageClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //判断当前记录中是否有同样的搜索内容
                    if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                        ToastUtils.show("请输入想要搜索的内容");
                        return true;
                    }
                    // Moves a repeated term to the front instead of duplicating it: with [a, b,
                    // c], searching "b" gives [b, a, c], and a new "d" gives [d, a, b, c].
                    if (mDiseaseList.contains(mEditSearch.getText().toString().trim())) {
                        //若包含则删除该记录，重新添加到首位
                        mDiseaseList.remove(mEditSearch.getText().toString().trim());
                        mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                    } else {
                        mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                    }
                    // At most one term is added per search, so dropping the last entry keeps a
                    // list of ten at ten: 10 entries plus a new one makes 11, and the oldest goes.
                    if (mDiseaseList.size() > 10) {
                        mDiseaseList.remove(mDiseaseList.size() - 1);
                    }
                    setHistoryList(mDiseaseList, 1);
                    mContentKey = mEditSearch.getText().toString().trim();
                    // startSearchResult also finishes this activity, so this is the last step that
                    // changes the history.
                    startSearchResult();
                    KeyBoardUtil.closeKeybord(mEditSearch, SearchExcessiveActivity.this);
                    return true;
                }
                return false;
            }
        });

        // Tapping the field reopens the keyboard and shows the clear icon even when the field is
        // empty.
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.openKeybord(mEditSearch, SearchExcessiveActivity.this);
                mImageClear.setVisibility(View.VISIBLE);
            }
        });

        mImageDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        mImageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditSearch.setText("");
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditSearch != null) {
                    KeyBoardUtil.closeKeybord(mEditSearch, SearchExcessiveActivity.this);
                }
                finish();
            }
        });

        // The history is saved as a JSON array of strings; a missing or empty value leaves the
        // initial empty list and hides the history section.
        String historyList = CommonSharePreference.getSearchHistory();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(historyList)) {
            // The type given is the raw ArrayList class, so each JSON string element comes back as
            // a String.
            mDiseaseList = gson.fromJson(historyList, mDiseaseList.getClass());
            if (mDiseaseList.size() > 0) {
                linHistory.setVisibility(View.VISIBLE);
            } else {
                linHistory.setVisibility(View.GONE);
            }
            setHistoryList(mDiseaseList, 1);
        } else {
            linHistory.setVisibility(View.GONE);
        }
        KeyBoardUtil.openKeybord(mEditSearch, this);
    }

    /**
     * 跳转结果界面
     */
    private void startSearchResult() {
        CommonLog.e("TAG", "++++++++mType+++++++++++++++++" + mType);
        Intent intent = new Intent();
        // Each case sends the term as "result"; only case 1 also forwards the area code and title.
        switch (mType) {
            case 1:
                intent.setClass(this, RegistrationSearchActivity.class);
                intent.putExtra("result", mContentKey);
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("act_title", areaName);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this, HospitalSearchActivity.class);
                intent.putExtra("result", mContentKey);
                startActivity(intent);
                break;
            case 3:
                intent.setClass(this, InqSearchActivity.class);
                intent.putExtra("result", mContentKey);
                startActivity(intent);
                break;
            case 4:
                intent.setClass(this, InqSearchDiseaseActivity.class);
                intent.putExtra("result", mContentKey);
                startActivity(intent);
                break;
            case 5:
                intent.setClass(this, TotalQuantityActivity.class);
                intent.putExtra("result", mContentKey);
                startActivity(intent);
                break;
            case 6:
                intent.setClass(this, OnlineSearchActivity.class);
                intent.putExtra("result", mContentKey);
                startActivity(intent);
                break;
            case 7:
                intent.setClass(this, SeekHospitalSearchActivity.class);
                intent.putExtra("result", mContentKey);
                startActivity(intent);
                break;
        }
        // Runs for every mType, so this screen closes even when no case matched and nothing was
        // started.
        finish();
    }


    /**
     * 设置搜索记录的数据
     */
    private void setHistoryList(List<String> list, int type) {
        // Saves the list before building the chips, so every redraw also persists the current
        // history.
        Gson gson = new Gson();

        CommonSharePreference.setSearchHistory(gson.toJson(list));

        List<InqCollectKeyValueBean> values = new ArrayList<>();
        // Chips are built in list order, so a chip's position equals its index in mDiseaseList,
        // which the removal by position below relies on.
        for (String str : list) {
            InqCollectKeyValueBean temp = new InqCollectKeyValueBean(
                    4, str);
            values.add(temp);
        }
        mSearchFlow.setFlowLayoutSearch(R.layout.item_search_history, values, new MyCollectDetailFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int itemPosition, int parentPosition, String key, boolean isSelectedSQ) {
                // When isSelectedSQ is true the chip's term is deleted by position. An emptied
                // list hides the section and redraws with type 1; otherwise it redraws with type
                // 2.
                if (isSelectedSQ) {
                    mDiseaseList.remove(itemPosition);
                    if (mDiseaseList.size() == 0) {
                        linHistory.setVisibility(View.GONE);
                        setHistoryList(mDiseaseList, 1);
                    } else {
                        setHistoryList(mDiseaseList, 2);
                    }
                } else {
                    // A plain tap reuses the term: it fills the field, moves the term to the front
                    // and saves, puts the cursor at the end, hides the history and runs the
                    // search.
                    mEditSearch.setText(values.get(itemPosition).content);
                    mDiseaseList.remove(values.get(itemPosition).content);
                    mDiseaseList.add(0, values.get(itemPosition).content);
                    setHistoryList(mDiseaseList, 1);
                    mEditSearch.setSelection(mEditSearch.getText().toString().length());
                    linHistory.setVisibility(View.GONE);
                    mContentKey = mEditSearch.getText().toString().trim();
                    startSearchResult();
                    KeyBoardUtil.closeKeybord(mEditSearch, SearchExcessiveActivity.this);
                }
            }
        }, new MyCollectDetailFlowLayout.OnItemLongClickListener() {
            @Override
            public void onItemClick(int itemPosition, int parentPosition, String key, boolean isSelectedSQ) {
                // A long press redraws the unchanged list with type 2.
                setHistoryList(mDiseaseList, 2);
            }
        }, type);
    }

    /**
     * 弹框提示
     */
    private void showDeleteDialog() {
        // Asks before clearing. Only the positive button empties the list, hides the section and
        // saves the empty list; cancelling changes nothing.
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
                })
                .show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the keyboard when the screen stops; the null check skips this once the view
        // fields are cleared.
        if (mEditSearch != null) {
            KeyBoardUtil.closeKeybord(mEditSearch, SearchExcessiveActivity.this);
        }
    }

    @Override
    protected int initLayout() {
        // Layout that must contain the six view ids bound by SearchExcessiveActivity_ViewBinding.
        return R.layout.activity_excessive_search;
    }
}
