/*
 * Shows one help question: its title, its HTML answer, a list of related questions and two buttons
 * for rating the answer as helpful or not helpful. onCreate reads the question id from the intent,
 * attaches a presenter and asks it both to count a view of the question and to load it. The
 * presenter answers through setIssueInfo, which stores the question and fills the screen in
 * setNetData. Tapping a related question reuses this screen: it swaps issuesId, repeats both
 * requests and clears the rating state, so the next setIssueInfo call redraws everything. The
 * rating buttons and the category row do nothing until a question has arrived.
 */
package com.alrevik.chho.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.setting.adapter.QuestionInfoAdapter;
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

public class IssueItemInfoActivity extends ClientBaseActivity implements ICustomerServiceView {

    @BindView(R.id.issues_info_title)
    TextView issuesInfoTitle;
    @BindView(R.id.issues_info_content)
    WebView issuesInfoContent;
    @BindView(R.id.ll_issues_info_questions)
    LinearLayout llIssuesInfoQuestions;
    @BindView(R.id.rcv_issues_info_list)
    RecyclerView rcvIssuesInfoList;
    @BindView(R.id.issues_info_helpful)
    Button issuesInfoHelpful;
    @BindView(R.id.issues_info_helpless)
    Button issuesInfoHelpless;

    /**
     * Id of the question on screen. It is sent with every count, load, like and dislike request,
     * and it is overwritten when a related question is tapped.
     */
    int issuesId;
    /**
     * Last question delivered by the presenter. It stays null until the first setIssueInfo call,
     * and every branch of onClick checks for that before acting.
     */
    Issues issues;
    QuestionInfoAdapter questionInfoAdapter;
    ACustomerServicePresenter mACustomerServicePresenter;

    private boolean isFeedBackQuestion = false;
    /**
     * Once this is non-zero, the question counts as rated, and further taps only show a toast
     * until initData puts it back to 0.
     */
    private int clickBtn = 0;//1点击了好评，2点击差评，默认0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and both requests below are still sent with that id.
        issuesId = getIntent().getIntExtra("issuesId", 0);
        // The presenter must exist and be attached before the two calls below, which both go
        // through it.
        initPresenter();
        //统计快速问答点击量
        mACustomerServicePresenter.statisticQuestion(issuesId);
        // Nothing is returned here; the loaded question comes back later through setIssueInfo.
        mACustomerServicePresenter.questionInfo(issuesId);
    }

    /**
     * Attaches this activity as the presenter's view, so results come back through the
     * ICustomerServiceView callbacks, then starts the presenter with no saved state.
     */
    void initPresenter() {
        mACustomerServicePresenter = new ACustomerServicePresenterImpl();
        mACustomerServicePresenter.attach(this);
        mACustomerServicePresenter.onCreate(null);
    }

    /**
     * Called only from setIssueInfo, right after issues is assigned, so it reads the latest
     * question.
     */
    private void setNetData() {
        // These bound views are null once the bindings have been cleared, so a late answer is
        // dropped instead of touching them.
        if (null == issuesInfoTitle || null == issuesInfoContent) return;
        issuesInfoTitle.setText(issues.getTitle());
        // The content is rendered as HTML, with UTF-8 as its encoding.
        issuesInfoContent.loadDataWithBaseURL(null, issues.getContent(), "text/html", "UTF-8", null);
        //问题数据为空不显示推荐问题列表
        if (null == issues.getOthers()) {
            if (null != llIssuesInfoQuestions)
                llIssuesInfoQuestions.setVisibility(View.GONE);
        } else {
            if (issues.getOthers().size() == 0) {
                if (null != llIssuesInfoQuestions)
                    llIssuesInfoQuestions.setVisibility(View.GONE);
            } else {
                if (null != llIssuesInfoQuestions)
                    llIssuesInfoQuestions.setVisibility(View.VISIBLE);
                // A new adapter is built on every load, so the list always shows the others of the
                // question now on screen.
                questionInfoAdapter = new QuestionInfoAdapter(issues.getOthers());
                rcvIssuesInfoList.setLayoutManager(new LinearLayoutManager(this));
                rcvIssuesInfoList.setAdapter(questionInfoAdapter);
                questionInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped position indexes the current question's others; tapping the
                        // third row, for example, loads getOthers().get(2).getId().
                        issuesId = issues.getOthers().get(position).getId();
                        mACustomerServicePresenter.statisticQuestion(issuesId);
                        mACustomerServicePresenter.questionInfo(issuesId);
                        // Clears the previous question's rating at once, without waiting for the
                        // new question, so both buttons can rate the new id.
                        initData();
                    }
                });
            }
        }
    }

    /**
     * Returns the rating state to its start: no choice recorded and neither button selected.
     */
    private void initData() {
        isFeedBackQuestion = false;
        clickBtn = 0;
        issuesInfoHelpful.setSelected(false);
        issuesInfoHelpless.setSelected(false);
    }

    @OnClick({R.id.issues_info_helpful, R.id.issues_info_helpless,
            R.id.rl_issues_info_questions})
    public void onClick(View view) {
        // Each case returns early while issues is still null, that is, before the first load has
        // finished.
        switch (view.getId()) {
            case R.id.issues_info_helpful:
                if (null == issues) return;
                // The first tap records the choice and sends it. Later taps only show a toast and
                // set this button's selection to match the earlier choice.
                if (clickBtn == 0) {
                    clickBtn = 1;
                    issuesInfoHelpful.setSelected(true);
                    //有用
                    mACustomerServicePresenter.likeQuestion(issuesId);
                } else if (clickBtn == 1) {
                    ToastUtils.show("您已经反馈过了");
                    issuesInfoHelpful.setSelected(true);
                } else {
                    // Reaching this branch means the other button was chosen, so this one is kept
                    // unselected.
                    ToastUtils.show("您已经反馈过了");
                    issuesInfoHelpful.setSelected(false);
                }
                break;
            case R.id.issues_info_helpless:
                if (null == issues) return;
                // Mirrors the helpful case, with 2 recorded for this button.
                if (clickBtn == 0) {
                    clickBtn = 2;
                    issuesInfoHelpless.setSelected(true);
                    //没用
                    mACustomerServicePresenter.dislikeQuestion(issuesId);
                } else if (clickBtn == 2) {
                    ToastUtils.show("您已经反馈过了");
                    issuesInfoHelpless.setSelected(true);
                } else {
                    ToastUtils.show("您已经反馈过了");
                    // Reaching this branch means the helpful button was chosen, so this one stays
                    // unselected.
                    issuesInfoHelpless.setSelected(false);
                }
                break;
            case R.id.rl_issues_info_questions:
                if (null == issues) return;
                // Opens the question list for the category of the question now shown.
                ActivityJumpUtils.openIssueList(this, issues.getCateId());
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_issue_info;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartLoading() {
        // The presenter's loading start and stop are shown with the base activity's loading
        // indicator.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setIssueInfo(Issues issues) {
        // Must be stored before setNetData runs, since that method reads the field.
        this.issues = issues;
        setNetData();
    }

    /**
     * The rating reply needs no handling here, because the button was already selected at tap
     * time.
     */
    @Override
    public void feedBackSuccess(BasicResponse basicResponse) {

    }

    /**
     * Like the two callbacks after it, this one belongs to other screens that share the view
     * interface and has no work here.
     */
    @Override
    public void setCustomerChatData(List<Feedbacks> list) {

    }

    @Override
    public void getQuestionList(List<Questions> questionsList) {

    }

    @Override
    public void customerServer(List<CustomerServer> data) {

    }

    @Override
    public void clientService(List<ClientServer> clientServerList) {

    }
}
