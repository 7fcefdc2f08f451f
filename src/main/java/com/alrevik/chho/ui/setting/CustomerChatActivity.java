/*
 * Runs a customer-service chat screen: on create it asks the presenter for earlier feedback
 * messages and for service phone entries, and the presenter answers through the
 * ICustomerServiceView callbacks. setCustomerChatData builds the message list and adapter,
 * pressing Enter in the input field adds the user's message locally and posts it, and
 * feedBackSuccess appends the server's reply. customerServer collects the phone entries that
 * initServiceTelView later shows in a dialog, from which callSbd opens the dialer. feedbacksList
 * is shared by all these paths and is always displayed whole through replaceAll.
 */
package com.alrevik.chho.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.setting.adapter.CustomerChatAdapter;
import com.alrevik.chho.ui.setting.adapter.ExplainContentInfoAdapter;
import com.alrevik.chho.ui.setting.adapter.MineCustomerServicesAdapter;
import com.alrevik.chho.ui.setting.bean.ClientServer;
import com.alrevik.chho.ui.setting.bean.CustomerServer;
import com.alrevik.chho.ui.setting.bean.Feedbacks;
import com.alrevik.chho.ui.setting.bean.Issues;
import com.alrevik.chho.ui.setting.bean.Questions;
import com.alrevik.chho.ui.setting.presenter.ACustomerServicePresenter;
import com.alrevik.chho.ui.setting.presenter.ACustomerServicePresenterImpl;
import com.alrevik.chho.ui.setting.view.ICustomerServiceView;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerChatActivity extends ClientBaseActivity implements ICustomerServiceView {
    /**
     * Assigned by the view binding and set back to null by its unbind; the callbacks below check
     * them for null before use.
     */
    TextView actionbarTitle;
    RecyclerView rcvMyChat;
    LinearLayout llMyChat;
    EditText etMyChatSent;

    ACustomerServicePresenter mACustomerServicePresenter;
    CustomerChatAdapter mCustomerChatAdapter;

    /**
     * Trimmed text of the input field, refreshed on every edit and read again when Enter is
     * pressed.
     */
    private String sentContent = null;
    /**
     * All messages shown in the chat, in display order; messages added before setCustomerChatData
     * arrives stay here and are moved behind the fetched history.
     */
    List<Feedbacks> feedbacksList = new ArrayList<>();
    /**
     * Phone entries that passed the title and phone filter in customerServer; empty until the
     * presenter answers, so the phone dialog does not open before then.
     */
    List<CustomerServer> customerTelList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.actvity_customer_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initSentEdit();
        // The presenter must be created and attached before the two requests below, which report
        // back through this activity's callbacks.
        initPresenter();
        mACustomerServicePresenter.getCustomerChatData();
        mACustomerServicePresenter.customerServer();
    }

    void initView() {
        actionbarTitle.setText("平台客服");
    }

    void initPresenter() {
        mACustomerServicePresenter = new ACustomerServicePresenterImpl();
        mACustomerServicePresenter.attach(this);
        mACustomerServicePresenter.onCreate(null);
    }

    /**
     * Builds the chat list once history is known: appends a fixed greeting of type 1 after the
     * merged messages, attaches a fresh adapter and scrolls to the last item. Returns before
     * touching the list if the RecyclerView has been unbound.
     */
    private void setChatAdapter() {
        if (rcvMyChat == null) {
            return;
        }

        // 1 marks a message received from customer service
        Feedbacks feedbacks = new Feedbacks(1
                , "请在此提交您的问题或意见建议，我们会尽快反馈，感谢您的理解。", DateUtils.getTimeNowFormat());
        feedbacksList.add(feedbacks);
        rcvMyChat.setHasFixedSize(true);
        rcvMyChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCustomerChatAdapter = new CustomerChatAdapter();
        rcvMyChat.setAdapter(mCustomerChatAdapter);

        mCustomerChatAdapter.replaceAll(feedbacksList);
        // Scrolls to the last item, e.g. 5 items give position 4, so the greeting just added is
        // visible.
        rcvMyChat.scrollToPosition(mCustomerChatAdapter.getItemCount() - 1);
    }

    private void initSentEdit() {
        etMyChatSent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps sentContent in step with every edit; the Enter handler rereads the field
                // anyway.
                sentContent = s.toString().trim();
            }
        });

        etMyChatSent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter sends, so one press sends once rather than again
                // on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    sentContent = etMyChatSent.getText().toString().trim();
                    // Blank or whitespace-only input is ignored without any message.
                    if (sentContent != null && !sentContent.equals("") && sentContent.length() != 0) {
                        // Accepts at most 99 characters after trimming; a 100-character message
                        // shows the length toast and is not sent.
                        if (sentContent.length() < 100) {
                            // 0 marks a message sent by the user
                            Feedbacks feedbacks = new Feedbacks(0
                                    , sentContent, DateUtils.getTimeNowFormat());
                            // The message is shown before the request finishes; the input is
                            // cleared only in feedBackSuccess.
                            updateChatList(feedbacks);
                            mACustomerServicePresenter.postFeedback(sentContent);
                        } else {
                            ToastUtils.show("发送内容字数不能超过100字");
                        }
                    }
                }
                // Returning false leaves the key event to the EditText's normal handling as well.
                return false;
            }
        });
    }

    /**
     * Click handler attached by the view binding to the back and right action-bar views; the right
     * one opens the phone dialog.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_right:
                initServiceTelView();
                break;
        }
    }

    /**
     * Shows a dialog listing service phones plus an explanation taken from the first entry; does
     * nothing while no entries have arrived.
     */
    private void initServiceTelView() {
        if (customerTelList == null || customerTelList.size() == 0) {
            return;
        }

        // The id array fixes the positions read from getViews() below: index 0 is the phone list,
        // 2 the explanation list and 4 the title view.
        CustomDialog customDialog = new CustomDialog(
                CustomerChatActivity.this, R.layout.view_customer_service_phone
                , new int[]{R.id.rcv_customer_service_phone
                , R.id.tv_customer_service_title
                , R.id.rcv_customer_service_content
                , R.id.rl_customer_service_phone_close
                , R.id.tv_customer_service_title}
                , 0, false, true, Gravity.CENTER);
        customDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View v) {
                if (v.getId() == R.id.rl_customer_service_phone_close) {
                    customDialog.dismiss();
                }
            }
        });
        if (!customDialog.isShowing()) {
            customDialog.show();
            RecyclerView mRcvDialog = (RecyclerView) customDialog.getViews().get(0);
            MineCustomerServicesAdapter mAdapter = new MineCustomerServicesAdapter(this, customerTelList);
            mRcvDialog.setLayoutManager(new LinearLayoutManager(this));
            mRcvDialog.setAdapter(mAdapter);

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_item_customer_service_phone:
                            customDialog.dismiss();
                            // Dismisses first, then dials the tapped entry; position indexes
                            // customerTelList, which this adapter was built from.
                            callSbd(customerTelList.get(position).phone);
                            break;
                    }
                }
            });

            RecyclerView mRcvExplain = (RecyclerView) customDialog.getViews().get(2);
            TextView mTvTitle = (TextView) customDialog.getViews().get(4);
            // Only the first entry's explanation title and content are shown; without
            // customerExplain the title keeps its layout text and the explanation list stays
            // empty.
            if (customerTelList != null && customerTelList.size() > 0) {
                CustomerServer customerTel = customerTelList.get(0);
                if (customerTel != null && customerTel.customerExplain != null) {
                    mTvTitle.setText(customerTel.customerExplain.getTitle());

                    if (customerTel.customerExplain.getContentList() != null) {
                        ExplainContentInfoAdapter adapter = new ExplainContentInfoAdapter(customerTel.customerExplain.getContentList());
                        mRcvExplain.setLayoutManager(new LinearLayoutManager(this));
                        mRcvExplain.setAdapter(adapter);
                    }
                }
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, as "tel:" followed by the
     * phone, so no call is placed; empty numbers are ignored.
     */
    void callSbd(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * Appends one message, redraws the whole list, hides the keyboard and scrolls to the end.
     * Before setCustomerChatData has built the adapter the message is only stored, and it is later
     * kept behind the fetched history.
     */
    void updateChatList(Feedbacks feedbacks) {
        feedbacksList.add(feedbacks);
        if (mCustomerChatAdapter != null) {
            mCustomerChatAdapter.replaceAll(feedbacksList);
        }
        KeyBoardUtil.closeKeyBoard(this);
        if (rcvMyChat != null && mCustomerChatAdapter != null) {
            rcvMyChat.scrollToPosition(mCustomerChatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void clientService(List<ClientServer> mFAQ) {

    }

    @Override
    public void customerServer(List<CustomerServer> customerTel) {
        // Entries lacking a title or phone are skipped; a repeated call appends again rather than
        // replacing the list.
        for (CustomerServer customerServer :customerTel) {
            if (TextUtils.isEmpty(customerServer.title) || TextUtils.isEmpty(customerServer.phone)) {
                continue;
            }
            customerTelList.add(customerServer);
        }
    }

    @Override
    public void feedBackSuccess(BasicResponse basicResponse) {
        // The server's response message is shown as a reply of type 1, after the user's own
        // message.
        Feedbacks feedbacks = new Feedbacks(1
                , basicResponse.getMsg(), DateUtils.getTimeNowFormat());
        updateChatList(feedbacks);

        // The input is cleared only here, after the post succeeded.
        if (etMyChatSent != null)
            etMyChatSent.setText("");

        if (mCustomerChatAdapter != null) {
            mCustomerChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCustomerChatData(List<Feedbacks> mFeedback) {
        // Keeps messages sent before the history arrived: the fetched list object itself becomes
        // feedbacksList and the pending ones are appended, e.g. 3 fetched plus 1 pending gives 4,
        // and setChatAdapter then adds the greeting as the 5th.
        List<Feedbacks> pending = this.feedbacksList;
        this.feedbacksList = mFeedback;
        this.feedbacksList.addAll(pending);
        setChatAdapter();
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
