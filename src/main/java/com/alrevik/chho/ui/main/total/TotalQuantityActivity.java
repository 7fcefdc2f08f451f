/*
 * Runs a combined search screen with a text box, a persisted search history and a tabbed pager of
 * result fragments. A search can come from the launching Intent, the keyboard search action or a
 * tap on a history chip. Every search updates the history list (newest first, at most 10 entries)
 * and stores it as JSON in shared preferences through setHistoryList. It then calls initFragment,
 * which hands the new keyword to the reused fragments and rebuilds the pager. The activity also
 * listens on EventBus for a TotalEvent that switches the visible tab, and it stays registered from
 * onCreate until onDestroy.
 */
package com.alrevik.chho.ui.main.total;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.main.total.adapter.MyFragmentPagerAdapter;
import com.alrevik.chho.ui.main.total.event.TotalEvent;
import com.alrevik.chho.ui.main.total.fragment.ComprehensiveFragment;
import com.alrevik.chho.ui.main.total.fragment.DeptListFragment;
import com.alrevik.chho.ui.main.total.fragment.DoctorFragment;
import com.alrevik.chho.ui.main.total.fragment.DrugStoreFragment;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.TabLayoutUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TotalQuantityActivity extends ClientBaseActivity {

    @BindView(R.id.image_cancel)
    ImageView mImageCancel;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.image_clear)
    ImageView mImageClear;

    @BindView(R.id.search_flow)
    MyCollectDetailFlowLayout mSearchFlow;
    @BindView(R.id.image_delete_history)
    ImageView mImageDeleteHistory;
    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.lin_have_result)
    LinearLayout mLinHaveResult;

    /**
     * Holds the keyword passed to every result fragment; it is null when the launching Intent has
     * no "result" extra.
     */
    private String mContentKey = "";
    /**
     * The history shown as chips, newest at index 0. Chip positions map one-to-one onto these
     * indexes, because setHistoryList builds its chips in the same order.
     */
    private List<String> mDiseaseList = new ArrayList<>();

    private ComprehensiveFragment comprehensiveFragment;
    private DoctorFragment doctorFragment;
    private DrugStoreFragment drugStoreFragment;
    private DeptListFragment hospitalFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ViewPager.OnPageChangeListener mPageChangeListener;


    @Override
    protected int initLayout() {
        return R.layout.activity_total_quantity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before initView, so a TotalEvent can be received as soon as the
        // pager exists.
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        //获取Intent
        Intent intent = getIntent();
        mContentKey = intent.getStringExtra("result");
        if (!TextUtils.isEmpty(mContentKey)) {
            mEditSearch.setText(mContentKey);
            // Places the cursor after the prefilled keyword rather than at its start.
            mEditSearch.setSelection(mContentKey.length());
        }
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.openKeybord(mEditSearch, TotalQuantityActivity.this);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mImageClear.setVisibility(View.VISIBLE);
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text, by typing or through the clear button's setText(""), brings
                // back the history panel and hides the results.
                if (TextUtils.isEmpty(editable)) {
                    mImageClear.setVisibility(View.GONE);
                    setHistoryList(mDiseaseList, 1);
                    linHistory.setVisibility(View.VISIBLE);
                    mLinHaveResult.setVisibility(View.GONE);
                } else {
                    mImageClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank or whitespace-only query shows a toast and consumes the action
                    // without searching.
                    if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                        ToastUtils.show("请输入想要搜索的内容");
                        return true;
                    }
                    // A repeated term is moved to the front rather than stored twice.
                    if (mDiseaseList.contains(mEditSearch.getText().toString().trim())) {
                        mDiseaseList.remove(mEditSearch.getText().toString().trim());
                        mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                    } else {
                        mDiseaseList.add(0, mEditSearch.getText().toString().trim());
                    }
                    // Caps the history at 10 entries by dropping the oldest one. Example: with 10
                    // stored terms, a new term makes 11 and the last is removed, leaving 10. A
                    // term that is already present keeps the size the same, so nothing is dropped.
                    if (mDiseaseList.size() > 10) {
                        mDiseaseList.remove(mDiseaseList.size() - 1);
                    }
                    setHistoryList(mDiseaseList, 1);
                    mContentKey = mEditSearch.getText().toString().trim();
                    linHistory.setVisibility(View.GONE);
                    initFragment();
                    KeyBoardUtil.closeKeybord(mEditSearch, TotalQuantityActivity.this);
                    return true;
                }

                // Other editor actions return false so the keyboard's default handling still
                // applies.
                return false;
            }
        });
        String searchSmall = CommonSharePreference.getSearchHistory();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(searchSmall)) {
            // The stored JSON is parsed into the runtime class of the empty list (ArrayList),
            // replacing the initial list object.
            mDiseaseList = gson.fromJson(searchSmall, mDiseaseList.getClass());
            setHistoryList(mDiseaseList, 1);
        }

        KeyBoardUtil.closeKeybord(mEditSearch, this);
        // The result tabs are built once at start, even with an empty or null keyword.
        initFragment();
    }

    //初始化
    private void initFragment() {
        // Reuses the existing fragment instances across searches and only swaps their keyword. The
        // pager adapter and the tab bindings are rebuilt every time.
        linHistory.setVisibility(View.GONE);
        mLinHaveResult.setVisibility(View.VISIBLE);
        mFragmentList.clear();
        if (comprehensiveFragment == null) {
            comprehensiveFragment = new ComprehensiveFragment();
            comprehensiveFragment.setmContentKey(mContentKey);
        } else {
            comprehensiveFragment.setmContentKey(mContentKey);
        }
        mFragmentList.add(comprehensiveFragment);

        if (doctorFragment == null) {
            doctorFragment = new DoctorFragment();
            doctorFragment.setmContentKey(mContentKey);
        } else {
            doctorFragment.setmContentKey(mContentKey);
        }
        mFragmentList.add(doctorFragment);
        if (hospitalFragment == null) {
            hospitalFragment = new DeptListFragment();
            hospitalFragment.setmContentKey(mContentKey);
        } else {
            hospitalFragment.setmContentKey(mContentKey);
        }
        mFragmentList.add(hospitalFragment);
        // Three tab titles, in the same order as the three fragments added above.
        mTitles.clear();
        mTitles.add("推荐");
        mTitles.add("医生");
        mTitles.add("科室");
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, mFragmentList, mTitles);
        mViewPager.setAdapter(myFragmentPagerAdapter);// vp和fragment关联
        mTabLayout.setupWithViewPager(mViewPager); //将TabLayout和ViewPager关联起来。
        TabLayoutUtil.reflex(mTabLayout, this);
        // Removes the listener from the previous search, so repeated searches do not stack several
        // listeners on the pager.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CommonLog.e("TAG", "+++++++onPageSelected++++++++++++++++++" + position);
                switch (position) {
                    case 0:
                        RedUtil.MobclickAgent(TotalQuantityActivity.this, "21020002");
                        break;
                    case 1:
                        RedUtil.MobclickAgent(TotalQuantityActivity.this, "21020003");
                        break;
                    case 2:
                        RedUtil.MobclickAgent(TotalQuantityActivity.this, "21020004");
                        break;
                    case 3:
                        RedUtil.MobclickAgent(TotalQuantityActivity.this, "21020005");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    //搜索历史
    private void setHistoryList(final List<String> smallList, int i) {
        // Every call first persists the whole list, so any change to the history (add, move,
        // delete or clear) reaches storage before the chips are redrawn.
        Gson gson = new Gson();
        CommonSharePreference.setSearchHistory(gson.toJson(smallList));
        final List<InqCollectKeyValueBean> list = new ArrayList<>();
        for (String value : smallList) {
            // Each entry is wrapped with a fixed type of 4. The int parameter i is passed
            // unchanged to the flow layout as its display mode.
            list.add(new InqCollectKeyValueBean(4, value));
        }

        mSearchFlow.setFlowLayoutSearch(R.layout.item_search_history, list, new MyCollectDetailFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int itemPosition, String name, boolean deletable) {
                //deletable 为 true 时删除该条历史
                if (deletable) {
                    // groupPosition is used as an index into mDiseaseList, which matches because
                    // the chips were built from that list in order.
                    mDiseaseList.remove(groupPosition);
                    // Once the last entry is deleted, the history panel is hidden; otherwise the
                    // chips are redrawn in mode 2.
                    if (mDiseaseList.size() == 0) {
                        linHistory.setVisibility(View.GONE);
                        setHistoryList(mDiseaseList, 1);
                    } else {
                        setHistoryList(mDiseaseList, 2);
                    }

                } else {
                    mEditSearch.setText(list.get(groupPosition).content);
                    // The tapped term is moved to the front of the history and then searched,
                    // following the same steps as the keyboard search action.
                    mDiseaseList.remove(list.get(groupPosition).content);
                    mDiseaseList.add(0, list.get(groupPosition).content);
                    setHistoryList(mDiseaseList, 1);
                    mEditSearch.setSelection(mEditSearch.getText().toString().length());
                    linHistory.setVisibility(View.GONE);
                    mContentKey = list.get(groupPosition).content;
                    initFragment();
                    KeyBoardUtil.closeKeybord(mEditSearch, TotalQuantityActivity.this);

                }
            }
        }, new MyCollectDetailFlowLayout.OnItemLongClickListener() {
            @Override
            public void onItemClick(int groupPosition, int itemPosition, String content, boolean isChecked) {
                // A long press only redraws the chips in mode 2 and leaves the list unchanged.
                setHistoryList(mDiseaseList, 2);
            }
        }, i);
    }

    @OnClick({R.id.image_cancel, R.id.image_clear, R.id.image_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_cancel:
                KeyBoardUtil.closeKeybord(mEditSearch, this);
                finish();
                break;
            case R.id.image_clear://x
                // setText("") below also triggers afterTextChanged, which repeats this history
                // refresh and the panel switch.
                setHistoryList(mDiseaseList, 1);
                linHistory.setVisibility(View.VISIBLE);
                mLinHaveResult.setVisibility(View.GONE);
                mEditSearch.setText("");
                break;
            case R.id.image_delete_history://删除
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        BchMaterialDialog.getInstance().create(TotalQuantityActivity.this)
                .title(getResources().getString(R.string.str_clear_history))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog) {
                        linHistory.setVisibility(View.GONE);
                        // The in-memory list is cleared before setHistoryList, which then writes
                        // the empty list to storage.
                        mDiseaseList.clear();
                        setHistoryList(mDiseaseList, 1);
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TotalEvent totalEvent) {
        if (totalEvent != null) {
            if (mViewPager != null) {
                // The event's page index is applied directly as the pager item; the null checks
                // guard against an event arriving before the views are bound.
                mViewPager.setCurrentItem(totalEvent.page);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed and finish is called after the default back handling.
        super.onBackPressed();
        KeyBoardUtil.closeKeybord(mEditSearch, this);
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so no events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
