/*
 * Lists the help questions for one customer-service category and links to a multi-channel
 * customer-service page. onCreate reads clientServiceId from the intent, attaches a presenter and
 * requests the questions. The presenter delivers them through getQuestionList, which builds the
 * list in setQuestionAdapter. Tapping a row opens the question detail for that row's id. The other
 * view callbacks have no work here.
 */
package com.alrevik.chho.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.setting.adapter.QuestionListAdapter;
import com.alrevik.chho.ui.setting.bean.ClientServer;
import com.alrevik.chho.ui.setting.bean.CustomerServer;
import com.alrevik.chho.ui.setting.bean.Feedbacks;
import com.alrevik.chho.ui.setting.bean.Issues;
import com.alrevik.chho.ui.setting.bean.Questions;
import com.alrevik.chho.ui.setting.presenter.ACustomerServicePresenter;
import com.alrevik.chho.ui.setting.presenter.ACustomerServicePresenterImpl;
import com.alrevik.chho.ui.setting.view.ICustomerServiceView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.List;

public class IssueListActivity extends ClientBaseActivity implements ICustomerServiceView{

    @BindView(R.id.rcv_issues_question_list)
    RecyclerView rcvIssuesQuestionList;
    @BindView(R.id.tv_my_customer_service)
    TextView tvMyCustomerService;

    /**
     * Id from the intent; it is 0 when the extra is absent, and the request is still sent with it.
     */
    int clientServiceId;
    QuestionListAdapter questionInfoAdapter;
    /**
     * Created in initPresenter; onCreate must call that before asking for questions.
     */
    ACustomerServicePresenter mACustomerServicePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientServiceId = getIntent().getIntExtra("clientServiceId", 0);
        initPresenter();
        mACustomerServicePresenter.questions(clientServiceId);
    }

    /**
     * Attaches this activity as the view, so the questions come back through getQuestionList.
     */
    void initPresenter(){
        mACustomerServicePresenter = new ACustomerServicePresenterImpl();
        mACustomerServicePresenter.attach(this);
        mACustomerServicePresenter.onCreate(null);
    }

    /**
     * The list is final because the click listener reads it later to map a row to its id.
     */
    private void setQuestionAdapter(final List<Questions> questionsList){
        // A null or empty list, or a list view cleared by unbinding, hides the customer-service
        // link and leaves the list unset.
        if (null == questionsList || questionsList.size() == 0 || null == rcvIssuesQuestionList) {
            if (null != tvMyCustomerService) tvMyCustomerService.setVisibility(View.GONE);
            return;
        }
        // A non-empty list shows the link again, so a later load can undo an earlier hide.
        if (null != tvMyCustomerService) tvMyCustomerService.setVisibility(View.VISIBLE);
        questionInfoAdapter = new QuestionListAdapter(questionsList);
        rcvIssuesQuestionList.setLayoutManager(new LinearLayoutManager(this));
        rcvIssuesQuestionList.setAdapter(questionInfoAdapter);
        // The listener is attached to the new adapter on each call, so an earlier list's rows stop
        // opening questions.
        questionInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into questionsList, so row 0 opens the id of
                // questionsList.get(0).
                ActivityJumpUtils.openIssueInfo(IssueListActivity.this, questionsList.get(position).getId());
            }
        });
    }

    @OnClick({R.id.tv_my_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_customer_service:
                //进入多渠道客服页面
                ActivityJumpUtils.openMultiChannelCustomerServiceWebPage(this);
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_issue_list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartLoading() {
        // The presenter's loading start and stop use the base activity's loading indicator.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * This and the other empty callbacks belong to screens that share the view interface.
     */
    @Override
    public void setIssueInfo(Issues issues) {

    }

    @Override
    public void getQuestionList(List<Questions> questionsList) {
        // The presenter's result is passed on unchanged; null and empty are handled inside
        // setQuestionAdapter.
        setQuestionAdapter(questionsList);
    }

    @Override
    public void feedBackSuccess(BasicResponse basicResponse) {

    }

    @Override
    public void setCustomerChatData(List<Feedbacks> list) {

    }

    @Override
    public void customerServer(List<CustomerServer> data) {

    }

    @Override
    public void clientService(List<ClientServer> clientServerList) {

    }

}
