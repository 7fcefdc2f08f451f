/*
 * Declares the callbacks a customer-service screen implements to receive support contacts,
 * question lists, chat feedback, issue details and feedback-submission results, plus start and
 * stop hooks for a loading indicator.
 */
package com.alrevik.chho.ui.setting.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.setting.bean.ClientServer;
import com.alrevik.chho.ui.setting.bean.CustomerServer;
import com.alrevik.chho.ui.setting.bean.Feedbacks;
import com.alrevik.chho.ui.setting.bean.Issues;
import com.alrevik.chho.ui.setting.bean.Questions;

import java.util.List;

public interface ICustomerServiceView extends IBaseView{

    void customerServer(List<CustomerServer> list);

    void getQuestionList(List<Questions> list);

    void clientService(List<ClientServer> list);

    void setCustomerChatData(List<Feedbacks> feedbackslist);

    void setIssueInfo(Issues issues);

    void feedBackSuccess(BasicResponse basicResponse);

    void onStartLoading();

    void onStopLoading();
}
