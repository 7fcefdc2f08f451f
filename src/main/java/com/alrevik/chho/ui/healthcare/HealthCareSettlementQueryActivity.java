/*
 * Screen for querying medical-insurance settlement by case number and name. Two text watchers keep
 * trimmed copies of both inputs. They make the query button's background active only when both
 * copies are non-empty, and they hide any earlier result on every edit. Tapping the button checks
 * both fields and asks the presenter to query. The presenter reports back through the loading
 * callbacks and setQueryResult, which reveals the result panel.
 */
package com.alrevik.chho.ui.healthcare;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.healthcare.presenter.QueryHealthCareSettlePresenter;
import com.alrevik.chho.ui.healthcare.presenter.QueryHealthCareSettlePresenterImpl;
import com.alrevik.chho.ui.healthcare.view.IQueryHealthCareSettleView;

/**
 * 医保结算信息的查询界面
 */
public class HealthCareSettlementQueryActivity extends ClientBaseActivity implements IQueryHealthCareSettleView {

    /**
     * These view fields are assigned by the companion view-binding class, so they are null until
     * binding has run.
     */
    EditText edHospNumber;
    EditText edName;
    TextView tvQueryHealthCare;
    LinearLayout linQueryResult;
    TextView tvQueryResult;


    private QueryHealthCareSettlePresenter mQueryHealthCareSettlePresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_health_care_settle_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the view fields, so they must already be bound when it runs here.
        initView();
    }

    /**
     * Trimmed copies of the two inputs, updated only by the text watchers and used only to pick
     * the button background.
     */
    private String mHospNumber = "";
    private String mName = "";

    private void initView() {
        mQueryHealthCareSettlePresenter = new QueryHealthCareSettlePresenterImpl();
        // The presenter is attached before its onCreate, because a presenter's onCreate may read
        // the view, as the address presenter does through mView.getActivity().
        mQueryHealthCareSettlePresenter.attach(this);
        mQueryHealthCareSettlePresenter.onCreate(null);
        edHospNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mHospNumber = s.toString().trim();
                // Both watchers apply the same rule, so the button looks active only when both
                // trimmed values are non-empty; e.g. spaces alone keep it inactive.
                if (!TextUtils.isEmpty(mHospNumber) && (!TextUtils.isEmpty(mName))) {
                    tvQueryHealthCare.setBackgroundResource(R.drawable.shape_login_select_true_bg);
                } else {
                    tvQueryHealthCare.setBackgroundResource(R.drawable.shape_login_select_false_bg);
                }
                // Every edit hides the previous result, so it cannot be read as belonging to the
                // new input.
                linQueryResult.setVisibility(View.GONE);
            }
        });
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mName = s.toString().trim();
                if (!TextUtils.isEmpty(mHospNumber) && (!TextUtils.isEmpty(mName))) {
                    tvQueryHealthCare.setBackgroundResource(R.drawable.shape_login_select_true_bg);
                } else {
                    tvQueryHealthCare.setBackgroundResource(R.drawable.shape_login_select_false_bg);
                }
                linQueryResult.setVisibility(View.GONE);
            }
        });
        tvQueryHealthCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays clickable even when styled inactive, so emptiness is checked
                // again here from the current field text rather than from the cached copies.
                if (edHospNumber.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入病案号");
                    return;
                }
                if (edName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入姓名");
                    return;
                }
                mQueryHealthCareSettlePresenter.queryHealthCareSettle(
                        edHospNumber.getText().toString().trim(),
                        edName.getText().toString().trim());
            }
        });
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
    public void setQueryResult(String msg) {
        // Shows the panel that the text watchers hide on each edit.
        linQueryResult.setVisibility(View.VISIBLE);
        tvQueryResult.setText(msg);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
