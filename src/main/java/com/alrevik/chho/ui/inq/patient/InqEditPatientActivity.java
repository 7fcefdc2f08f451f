/*
 * Screen that completes an existing patient. The name arrives in the "data" extra and is shown
 * read-only, the patient id arrives in the "act_id" int extra, and the user types the ID-card
 * number. The same watcher logic as the add screen gates the button. A click that passes the
 * IdCardUtil check sends the user id, patient id, name and number to editPatient. On success the
 * activity returns the number with result code 10009.
 */
package com.alrevik.chho.ui.inq.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.patient.presenter.InqAddPatientPresenter;
import com.alrevik.chho.ui.inq.patient.presenter.InqAddPatientPresenterImpl;
import com.alrevik.chho.ui.inq.patient.view.IAddPatientView;
import com.alrevik.chho.utils.IdCardUtil;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class InqEditPatientActivity extends ClientBaseActivity implements IAddPatientView {

    @BindView(R.id.commonTitleView)
    CommonFuTangTitleView commonTitleView;
    @BindView(R.id.ed_patName)
    EditText mEdPatName;
    @BindView(R.id.ed_patIdCard)
    EditText mEdPatIdCard;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private InqAddPatientPresenter mAddPatientPresenter;

    private String mPatName = "";
    /**
     * Stays 0 when the intent has no "act_id" extra, and is passed to editPatient unchanged.
     */
    private int mPatId = 0;
    private String mPatIdCard = "";


    @Override
    protected int initLayout() {
        return R.layout.activity_add_patient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Holds null when the intent has no "data" extra. TextUtils.isEmpty treats null as empty,
        // so the button then stays off.
        mPatName = getIntent().getStringExtra("data");
        mPatId = getIntent().getIntExtra("act_id", 0);
        // setText runs before the watchers are added, so it does not trigger them. mPatName
        // already holds the value directly.
        mEdPatName.setText(mPatName);
        // The name cannot be edited, so normally only the ID watcher fires.
        mEdPatName.setEnabled(false);
        commonTitleView.mMiddleTextTv.setText("完善问诊人");
        tvAdd.setEnabled(false);
        // Both the enabled and selected states are set off explicitly at the start.
        tvAdd.setSelected(false);
        mAddPatientPresenter = new InqAddPatientPresenterImpl();
        mAddPatientPresenter.attach(this);
        mAddPatientPresenter.onCreate(null);
        mEdPatName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPatName = editable.toString().trim();
                if (!TextUtils.isEmpty(mPatName) && !TextUtils.isEmpty(mPatIdCard)) {
                    tvAdd.setEnabled(true);
                    tvAdd.setSelected(true);
                } else {
                    tvAdd.setEnabled(false);
                    tvAdd.setSelected(false);
                }
            }
        });

        mEdPatIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, with "Li" from the intent, typing "1" enables the button and
                // deleting it disables the button again.
                mPatIdCard = editable.toString().trim();
                if (!TextUtils.isEmpty(mPatName) && !TextUtils.isEmpty(mPatIdCard)) {
                    tvAdd.setEnabled(true);
                    tvAdd.setSelected(true);
                } else {
                    tvAdd.setEnabled(false);
                    tvAdd.setSelected(false);
                }
            }
        });
    }

    @Override
    public void setCreatePatientSuccess() {
        ToastUtils.show("保存成功");
        Intent intent = new Intent();
        // Sends back the ID-card number as a String under "act_id", the same key that carried an
        // int into this screen.
        intent.putExtra("act_id", mPatIdCard);
        setResult(10009, intent);
        finish();
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Wired by the binding class's debounced listener, not by initView.
     */
    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // Re-reads and trims both fields at click time. For the disabled name field this yields
        // the text shown, even if the extra was null.
        mPatName = mEdPatName.getText().toString().trim();
        mPatIdCard = mEdPatIdCard.getText().toString().trim();
        int isCorrect = new IdCardUtil(mPatIdCard).isCorrect();
        if (isCorrect == 0) {
            //身份证号 correct
            if (mAddPatientPresenter != null) {
                // When no user info is stored, the click does nothing and shows no message.
                if (CommonSharePreference.getUserInfo() != null) {
                    mAddPatientPresenter.editPatient(CommonSharePreference.getUserInfo().getUserid(), mPatId, mPatName, mPatIdCard);
                }
            }
        } else {
            //身份证号 error
            ToastUtils.show("患儿身份证号格式错误,请重新输入");
        }
    }
}
