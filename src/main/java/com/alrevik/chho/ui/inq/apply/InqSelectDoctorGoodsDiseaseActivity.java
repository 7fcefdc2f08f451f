/*
 * Lets the user pick a diagnosis from one doctor's disease list or type one freely, and hands the
 * choice back to the calling screen. The presenter loads the list and delivers it through
 * setDiseaseData, which fills mData as the master copy and mSearchData as the copy the adapter
 * shows. The search box's watcher rebuilds mSearchData from mData on each edit, and it enables the
 * "提交" title button only while the trimmed text is non-blank. Tapping a list row returns that
 * row's id and name with result code 10000. Submitting typed text returns id 0 and the trimmed
 * text with result code 1316.
 */
package com.alrevik.chho.ui.inq.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.adapter.InqSelectDiseaseAdapter;
import com.alrevik.chho.ui.inq.apply.presenter.InqASelectDiseasePresenter;
import com.alrevik.chho.ui.inq.apply.presenter.InqSelectDiseasePresenterImpl;
import com.alrevik.chho.ui.inq.apply.view.InqISelectDiseaseView;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: InqSelectDoctorGoodsDiseaseActivity
 * 功    能: 选择诊断
 */

public class InqSelectDoctorGoodsDiseaseActivity extends ClientBaseActivity implements InqISelectDiseaseView {

    /**
     * Set by InqSelectDoctorGoodsDiseaseActivity_ViewBinding from the layout ids; initView
     * dereferences these, so they must be bound before it runs.
     */
    CommonTitleView commonTitleView;
    RecyclerView mDiseaseRecyclerView;
    EditText mEditSearch;
    ImageView imageClear;

    private InqASelectDiseasePresenter mASelectDiseasePresenter;
    /**
     * Read from the "act_id" extra; when the extra is absent it stays 0, and that 0 is still
     * passed to loadDoctorGoodsDisease.
     */
    private int mDoctorId = 0;

    //原始数据
    private List<InqCollectKeyValueBean> mData = new ArrayList<>();
    /**
     * The list the adapter displays. The adapter keeps this same reference, so the list is only
     * cleared and refilled in place, never reassigned.
     */
    private List<InqCollectKeyValueBean> mSearchData = new ArrayList<>();
    private InqSelectDiseaseAdapter mInqSelectDiseaseAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_inquiry_disease;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which must already have set the layout and bound the views
        // that initView touches.
        initView();
    }

    private void initView() {
        mDoctorId = getIntent().getIntExtra("act_id", 0);
        commonTitleView.mRightTextTv.setText("提交");
        commonTitleView.mRightTextTv.setVisibility(View.VISIBLE);
        // The submit button starts disabled and grey; afterTextChanged switches it to enabled with
        // colorMain once the trimmed text is non-blank, and back again when it is blank.
        commonTitleView.mRightTextTv.setEnabled(false);
        commonTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.color_default_content_text));
        commonTitleView.mRightTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the trimmed text on click, so input such as "   " trims to empty and
                // shows the toast instead of returning.
                if(!TextUtils.isEmpty(mEditSearch.getText().toString().trim())){
                    Intent intent = new Intent();
                    // A typed diagnosis has no list entry, so it is returned with result_id 0 and
                    // result code 1316, which keeps it apart from the 10000 used for a picked row.
                    intent.putExtra("result_id", 0);
                    intent.putExtra("result", mEditSearch.getText().toString().trim());
                    setResult(1316, intent);
                    finish();
                }else {
                    ToastUtils.show("请输入确诊疾病");
                }
            }
        });
        mASelectDiseasePresenter = new InqSelectDiseasePresenterImpl();
        // attach gives the presenter this view for its loading and data callbacks, so it comes
        // before loadDoctorGoodsDisease.
        mASelectDiseasePresenter.attach(this);
        mASelectDiseasePresenter.onCreate(null);
        mASelectDiseasePresenter.loadDoctorGoodsDisease(mDoctorId);

        // The load has already been started; if data arrives before this line, setDiseaseData
        // skips the null adapter, and the adapter still shows the already-filled mSearchData.
        mInqSelectDiseaseAdapter = new InqSelectDiseaseAdapter(this, mSearchData);
        mDiseaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDiseaseRecyclerView.setAdapter(mInqSelectDiseaseAdapter);

        mInqSelectDiseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes mSearchData, the filtered list on screen, not mData, so a row
                // picked during a search maps to the right entry.
                intent.putExtra("result_id", mSearchData.get(position).id);
                intent.putExtra("result", mSearchData.get(position).content);
                setResult(10000, intent);
                finish();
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
                // The blank test uses trimmed text, but getSearchData receives the untrimmed text,
                // so leading or trailing spaces take part in the match.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    //如果输入框有值
                    getSearchData(s.toString());
                    commonTitleView.mRightTextTv.setEnabled(true);
                    commonTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.colorMain));
                }else {
                    //如果输入框没值
                    mSearchData.clear();
                    //搜索的原始数据
                    mSearchData.addAll(mData);
                    // Can run before the adapter exists, for example if text is restored into the
                    // field during creation, so the null check guards the refresh.
                    if (mInqSelectDiseaseAdapter != null) {
                        mInqSelectDiseaseAdapter.notifyDataSetChanged();
                    }
                    commonTitleView.mRightTextTv.setEnabled(false);
                    commonTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.color_default_content_text));
                }
            }
        });
    }

    /**
     * 搜索数据
     */
    private void getSearchData(String s) {
        if (getActivity() != null) {
            // Cleared right away; afterTextChanged runs on the UI thread, so runOnUiThread
            // executes the refill immediately rather than queuing it.
            mSearchData.clear();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mData.size(); i++) {
                        InqCollectKeyValueBean listBean = mData.get(i);
                        String name = listBean.getContent();
                        // A case-sensitive substring test: with contents "Fever" and "Hay fever"
                        // and input "fever", only "Hay fever" is kept.
                        if (name.contains(s)) {
                            mSearchData.add(listBean);
                        }
                    }
                    if (mInqSelectDiseaseAdapter != null) {
                        mInqSelectDiseaseAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public Activity getActivity() {
        // Returns this activity, which gives the presenter a Context and makes the getActivity
        // check in getSearchData always pass.
        return this;
    }

    @Override
    public void setDiseaseData(List<DiseasesBean> mDiseasesBeans) {
        // A null list leaves the current data untouched, while an empty list clears both mData and
        // what is shown.
        if (mDiseasesBeans != null) {
            mData.clear();
            for (int i = 0; i < mDiseasesBeans.size(); i++) {
                DiseasesBean diseasesBean = mDiseasesBeans.get(i);
                // Maps the disease id and name to the key-value bean's id and content, which the
                // row click later returns as result_id and result.
                InqCollectKeyValueBean mInqCollectKeyValueBean = new InqCollectKeyValueBean(diseasesBean.getDiseaseId(), diseasesBean.getDiseaseName());
                mData.add(mInqCollectKeyValueBean);
            }

            // Resets the shown list to everything, whatever text is currently in the search box.
            mSearchData.clear();
            mSearchData.addAll(mData);
            if (mInqSelectDiseaseAdapter != null) {
                mInqSelectDiseaseAdapter.notifyDataSetChanged();
            }
        }
    }
}
