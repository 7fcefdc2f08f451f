/*
 * Shows the FAQ screen: on create it asks the presenter for FAQ groups, and clientService drops
 * groups with no questions before setFAQAdapter displays them. Tapping a question opens its detail
 * by question id, tapping a group header opens that group's question list by group id, and the
 * bound text view opens the multi-channel customer-service web page. The other
 * ICustomerServiceView callbacks are empty because this screen only requests FAQ groups.
 */
package com.alrevik.chho.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.setting.adapter.FAQListAdapter;
import com.alrevik.chho.ui.setting.bean.ClientServer;
import com.alrevik.chho.ui.setting.bean.CustomerServer;
import com.alrevik.chho.ui.setting.bean.Feedbacks;
import com.alrevik.chho.ui.setting.bean.Issues;
import com.alrevik.chho.ui.setting.bean.Questions;
import com.alrevik.chho.ui.setting.presenter.ACustomerServicePresenter;
import com.alrevik.chho.ui.setting.presenter.ACustomerServicePresenterImpl;
import com.alrevik.chho.ui.setting.view.ICustomerServiceView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends ClientBaseActivity implements ICustomerServiceView {
    RecyclerView rcvCustomerService;
    ACustomerServicePresenter mACustomerServicePresenter;
    FAQListAdapter faqListAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        mACustomerServicePresenter.clientServer();
    }

    void initPresenter() {
        mACustomerServicePresenter = new ACustomerServicePresenterImpl();
        mACustomerServicePresenter.attach(this);
        mACustomerServicePresenter.onCreate(null);
    }

    /**
     * Returns for a null or empty list or an unbound RecyclerView, so no adapter is set then.
     * Click positions index mFAQ, the filtered list the adapter was built from.
     */
    private void setFAQAdapter(List<ClientServer> mFAQ) {
        if (mFAQ == null || mFAQ.size() == 0 || rcvCustomerService
                == null) {
            return;
        }

        faqListAdapter = new FAQListAdapter(mFAQ);
        rcvCustomerService.setLayoutManager(new LinearLayoutManager(this));
        rcvCustomerService.setNestedScrollingEnabled(false);
        rcvCustomerService.setAdapter(faqListAdapter);

        faqListAdapter.setOnItemQuestionClick(new FAQListAdapter.OnItemQuestionClick() {
            @Override
            public void onClick(View view, int groupPosition, int questionPosition) {
                // groupPosition selects the group and questionPosition the question inside it; the
                // question's id, not its position, is passed on.
                int id = mFAQ.get(groupPosition).getQuestions().get(questionPosition).getId();
                ActivityJumpUtils.openIssueInfo(CustomerServiceActivity.this, id);
                //前往问题详情
            }
        });

        faqListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_faq_list_group:
                        // The group's own id is passed, not its position in the list.
                        ActivityJumpUtils.openIssueList(CustomerServiceActivity.this, mFAQ.get(position).getId());
                        //跳到对应的问题列表
                        break;
                }
            }
        });
    }

    /**
     * Click handler attached by the view binding to tv_my_customer_service.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_customer_service:
                ActivityJumpUtils.openMultiChannelCustomerServiceWebPage(this);
                break;
        }
    }

    @Override
    public void clientService(List<ClientServer> mFAQ) {
        // Works on a copy, so groups are removed without changing the list passed in or the loop
        // over it; e.g. groups A (2 questions), B (empty) and C (null) leave just A. A null
        // argument gives an empty list, which setFAQAdapter ignores.
        List<ClientServer> mNoQuestionsFAQ = new ArrayList<>();
        if (mFAQ != null) {
            mNoQuestionsFAQ.addAll(mFAQ);
        }

        // drop groups that have no questions
        if (mFAQ != null && mFAQ.size() != 0) {
            for (int i = 0; i < mFAQ.size(); i++) {
                if (mFAQ.get(i).getQuestions() == null || mFAQ.get(i).getQuestions().size() == 0) {
                    mNoQuestionsFAQ.remove(mFAQ.get(i));
                }
            }
        }
        setFAQAdapter(mNoQuestionsFAQ);
    }

    @Override
    public void customerServer(List<CustomerServer> customerTel) {

    }

    @Override
    public void feedBackSuccess(BasicResponse basicResponse) {

    }

    @Override
    public void setCustomerChatData(List<Feedbacks> mFeedback) {

    }

    @Override
    public void getQuestionList(List<Questions> questionsList) {

    }

    @Override
    public void setIssueInfo(Issues issues) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

}
