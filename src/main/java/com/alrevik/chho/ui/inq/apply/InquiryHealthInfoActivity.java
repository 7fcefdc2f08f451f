/*
 * Lets the user pick health-information tags for one patient and save them. The presenter loads
 * the tags for the "act_id" patient and passes them to setHealthTags, which copies them into
 * healthTagsList and builds the list adapter over that same list. On confirm, RedUtil turns the
 * list into a tag string and a description string; if the tag string is blank, a toast is shown,
 * and otherwise the presenter saves both. After a successful save, saveHealthSuccess returns the
 * list under "result" with result code 1 and closes the screen.
 */
package com.alrevik.chho.ui.inq.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.adapter.InquiryHealthTagsAdapter;
import com.alrevik.chho.ui.inq.apply.bean.InqHealthTags;
import com.alrevik.chho.ui.inq.apply.presenter.InqAHealthInfoPresenter;
import com.alrevik.chho.ui.inq.apply.presenter.InqHealthInfoPresenterImpl;
import com.alrevik.chho.ui.inq.apply.view.InqIHealthInfoView;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.SpaceItemDecoration;
import com.alrevik.chho.views.CommonFuTangTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: InquiryHealthInfoActivity
 * 功    能: 健康信息标签
 */
public class InquiryHealthInfoActivity extends ClientBaseActivity implements InqIHealthInfoView {
    /**
     * Set by InquiryHealthInfoActivity_ViewBinding from the layout ids; onCreate uses tvConfirm,
     * so binding must be done by then.
     */
    CommonFuTangTitleView commonTitleView;
    RecyclerView rvInquiryHealthTags;
    TextView tvConfirm;

    private InquiryHealthTagsAdapter inquiryHealthTagsAdapter;
    private InqAHealthInfoPresenter mAHealthInfoPresenter;
    private int mPatientId = 0;
    /**
     * Shared with the adapter, which is built over this same list; it is refilled in place and
     * returned whole on a successful save.
     */
    private List<InqHealthTags> healthTagsList = new ArrayList<>();
    /**
     * Obtained in initGildView and handed to the adapter, which receives the keyboard service
     * through it.
     */
    InputMethodManager inputMethodManager = null;
    @Override
    protected int initLayout() {
        return R.layout.inq_activity_health_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The patient id defaults to 0 when the "act_id" extra is absent, and it is used for both
        // loading and saving.
        mPatientId = getIntent().getIntExtra("act_id", 0);

        mAHealthInfoPresenter = new InqHealthInfoPresenterImpl();
        // The presenter is attached before loadHealthTags so that its loading and setHealthTags
        // callbacks can reach this view.
        mAHealthInfoPresenter.attach(this);
        mAHealthInfoPresenter.onCreate(null);
        mAHealthInfoPresenter.loadHealthTags(mPatientId);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAHealthInfoPresenter != null) {
                    // The tag string is rebuilt from the current list at click time; a null or
                    // empty string means nothing is selected and leads to the toast.
                    if(!TextUtils.isEmpty(RedUtil.inquiryHealthTag(healthTagsList))){
                        mAHealthInfoPresenter.saveHealthTags(mPatientId, RedUtil.inquiryHealthTag(healthTagsList), RedUtil.inquiryHealthTagDescribe(healthTagsList));
                    }else {
                        ToastUtils.show("请选择健康信息");
                    }
                }
            }
        });
    }

    /**
     * Runs on every setHealthTags call and builds a new adapter over healthTagsList each time.
     */
    void initGildView(){
        if (healthTagsList != null && rvInquiryHealthTags != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inquiryHealthTagsAdapter = new InquiryHealthTagsAdapter(this,healthTagsList,inputMethodManager);
            rvInquiryHealthTags.setLayoutManager(new LinearLayoutManager(this));
            rvInquiryHealthTags.setAdapter(inquiryHealthTagsAdapter);
            rvInquiryHealthTags.addItemDecoration(new SpaceItemDecoration(0));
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
        return this;
    }

    @Override
    public void setHealthTags(List<InqHealthTags> healthTagsList) {
        // The field is set at declaration, so the list passed in is copied into it rather than
        // replacing the reference the adapter holds.
        if(this.healthTagsList != null){
            this.healthTagsList.clear();
            this.healthTagsList.addAll(healthTagsList);
            initGildView();
        }
    }

    @Override
    public void saveHealthSuccess() {
        Intent intent = new Intent();
        // healthTagsList is an ArrayList, so the cast holds; its elements must also be
        // Serializable for the Intent extra to be written.
        intent.putExtra("result", (Serializable) healthTagsList);
        setResult(1,intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the soft keyboard whenever the screen stops, since its rows take text input
        // through the adapter's InputMethodManager.
        KeyBoardUtil.closeKeyBoard(this);
    }

}
