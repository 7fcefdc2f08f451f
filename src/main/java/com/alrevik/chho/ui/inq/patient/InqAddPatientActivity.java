/*
 * Screen that collects a name and an ID-card number and creates a patient record from them. Two
 * text watchers keep trimmed copies of both fields and turn the add button on only while both are
 * non-empty. A click re-reads the fields and checks the number with IdCardUtil. If the number
 * passes and user info is stored, the click asks the presenter to create the patient. When the
 * presenter calls setCreatePatientSuccess, the activity hands the ID number back to its caller and
 * finishes.
 */
package com.alrevik.chho.ui.inq.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.patient.presenter.InqAddPatientPresenter;
import com.alrevik.chho.ui.inq.patient.presenter.InqAddPatientPresenterImpl;
import com.alrevik.chho.ui.inq.patient.view.IAddPatientView;
import com.alrevik.chho.utils.IdCardUtil;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class InqAddPatientActivity extends ClientBaseActivity implements IAddPatientView {

    @BindView(R.id.commonTitleView)
    CommonFuTangTitleView commonTitleView;
    @BindView(R.id.ed_patName)
    EditText mEdPatName;
    @BindView(R.id.ed_patIdCard)
    EditText mEdPatIdCard;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private InqAddPatientPresenter mAddPatientPresenter;

    /**
     * Trimmed copies of the two fields. The watchers share them so each one can test both fields,
     * and both start empty so the button stays off until the user types into each field.
     */
    private String mPatName = "";
    private String mPatIdCard = "";


    @Override
    protected int initLayout() {
        // Uses the same layout as InqEditPatientActivity.
        return R.layout.activity_add_patient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the @BindView fields, so they must already be bound when it runs.
        initView();
    }

    private void initView() {
        commonTitleView.mMiddleTextTv.setText("添加问诊人");
        // The button starts disabled, and only the watchers below switch it on.
        tvAdd.setEnabled(false);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the fields again at click time and trims them, so leading or trailing
                // spaces neither fail the check nor get sent.
                mPatName = mEdPatName.getText().toString().trim();
                mPatIdCard = mEdPatIdCard.getText().toString().trim();
                // In this code a result of 0 counts as a valid number, and any other value takes
                // the error branch.
                int isCorrect = new IdCardUtil(mPatIdCard).isCorrect();
                if (isCorrect == 0) {
                    //身份证号 correct
                    if (mAddPatientPresenter != null) {
                        // When no user info is stored, the click does nothing and shows no
                        // message.
                        if (CommonSharePreference.getUserInfo() != null) {
                            mAddPatientPresenter.createPatient(CommonSharePreference.getUserInfo().getUserid(), mPatName, mPatIdCard);
                        }
                    }
                } else {
                    //身份证号 error
                    ToastUtils.show("患儿身份证号格式错误,请重新输入");
                }
            }
        });
        // The presenter is assigned after the click listener is installed, which is why the
        // handler null-checks it.
        mAddPatientPresenter = new InqAddPatientPresenterImpl();
        // Attaches this activity as the view before onCreate runs on the presenter, and passes
        // null as the saved state.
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
                // Updates this field's copy, then tests both copies. For example, a name "Li" with
                // an empty ID gives a deselected, disabled button. setSelected drives the button's
                // look and setEnabled drives whether it can be clicked.
                mPatName = editable.toString().trim();
                if (!TextUtils.isEmpty(mPatName) && !TextUtils.isEmpty(mPatIdCard)) {
                    tvAdd.setSelected(true);
                    tvAdd.setEnabled(true);
                } else {
                    tvAdd.setSelected(false);
                    tvAdd.setEnabled(false);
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
                // Mirrors the name watcher. Typing the first ID character after a name enables the
                // button, and clearing the field disables it again.
                mPatIdCard = editable.toString().trim();
                if (!TextUtils.isEmpty(mPatName) && !TextUtils.isEmpty(mPatIdCard)) {
                    tvAdd.setSelected(true);
                    tvAdd.setEnabled(true);
                } else {
                    tvAdd.setSelected(false);
                    tvAdd.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setCreatePatientSuccess() {
        ToastUtils.show("创建成功");
        Intent intent = new Intent();
        // The caller receives the trimmed ID-card number as a String under "act_id", together with
        // result code 10009.
        intent.putExtra("act_id",mPatIdCard);
        setResult(10009,intent);
        finish();
    }

    /**
     * No loading indicator is shown, so both loading callbacks do nothing.
     */
    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    /**
     * Hands out this activity as the Activity behind the view.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
