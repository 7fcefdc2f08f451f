/*
 * Lets the user edit their nickname, starting from the MeUserInfo passed under "userInfo", and
 * submits it through the presenter. A canSubmit flag tracks whether the trimmed text is non-empty.
 * Each text change recomputes the flag, shows or hides the clear icon and recolours the submit
 * label through setRightBar. Submitting rejects empty or unchanged names with toasts; otherwise it
 * hides the keyboard and calls setNickname. When the presenter answers through nikeNameResult, the
 * entered name goes back to the caller as "editSuccessName" with RESULT_OK.
 */
package com.alrevik.chho.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.account.bean.QiniuToken;
import com.alrevik.chho.ui.account.presenter.AEditAccountPresentImpl;
import com.alrevik.chho.ui.account.presenter.AEditAccountPresenter;
import com.alrevik.chho.ui.account.view.IEditAccountView;
import com.alrevik.chho.ui.main.entity.MeUserInfo;

public class EditAccountNameActivity extends ClientBaseActivity implements IEditAccountView {

    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_right)
    TextView actionbarRight;
    @BindView(R.id.et_my_new_name)
    EditText etMyNewName;
    @BindView(R.id.imv_edit_name_delete)
    ImageView imvEditNameDelete;

    AEditAccountPresenter mAEditAccountPresenter;
    MeUserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the extra is absent. The field then starts empty and the
        // unchanged-name check on submit is skipped.
        userInfo = (MeUserInfo) getIntent().getSerializableExtra("userInfo");
        initView();
        initPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_account_name;
    }

    /**
     * 记录是否可以提交的标志位
     */
    boolean canSubmit = false;

    void initView(){
        actionbarTitle.setText("修改昵称");
        actionbarRight.setText("提交");

        // canSubmit becomes true here without checking the old name. An empty name is still caught
        // by the empty check on submit.
        if (userInfo != null) {
            etMyNewName.setText(userInfo.getName());
            imvEditNameDelete.setVisibility(View.VISIBLE);
            canSubmit = true;
        }
        // Called once by hand, because the watcher below is added after setText and so never saw
        // the prefill.
        setRightBar();

        // All three callbacks run the same check on the field's current text, so the state after
        // afterTextChanged is the one that stays. For example, deleting the last character leaves
        // the trimmed text "", which hides the clear icon, sets canSubmit to false and turns the
        // submit label grey.
        etMyNewName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(etMyNewName.getText().toString().trim())) {
                    imvEditNameDelete.setVisibility(View.GONE);
                    canSubmit = false;
                } else {
                    imvEditNameDelete.setVisibility(View.VISIBLE);
                    canSubmit = true;
                }
                setRightBar();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(etMyNewName.getText().toString().trim())) {
                    imvEditNameDelete.setVisibility(View.GONE);
                    canSubmit = false;
                } else {
                    imvEditNameDelete.setVisibility(View.VISIBLE);
                    canSubmit = true;
                }
                setRightBar();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(etMyNewName.getText().toString().trim())) {
                    imvEditNameDelete.setVisibility(View.GONE);
                    canSubmit = false;
                } else {
                    imvEditNameDelete.setVisibility(View.VISIBLE);
                    canSubmit = true;
                }
                setRightBar();
            }
        });
    }

    /**
     * 设置提交按钮样式
     */
    void setRightBar(){
        // colorMain marks submit as active and color_default_content_text as inactive. Both
        // colours are read from resources on every call.
        if (canSubmit) {
            actionbarRight.setTextColor(getResources().getColor(R.color.colorMain));
        } else {
            actionbarRight.setTextColor(getResources().getColor(R.color.color_default_content_text));
        }
    }


    void initPresenter(){
        mAEditAccountPresenter = new AEditAccountPresentImpl();
        mAEditAccountPresenter.attach(this);
        mAEditAccountPresenter.onCreate(null);
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_right,
    R.id.imv_edit_name_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_right:
                // A click while canSubmit is false does nothing at all, not even a toast.
                if (canSubmit) {
                    if (TextUtils.isEmpty(etMyNewName.getText().toString().trim())) {
                        ToastUtils.show("昵称不能为空！");
                    } else if (userInfo != null && userInfo.getName().equals(etMyNewName.getText().toString())) {
                        ToastUtils.show("没修改怎么提交呢！");
                    } else {
                        KeyBoardUtil.closeKeyBoard(this);
                        // The untrimmed text is sent; the outcome arrives later through
                        // nikeNameResult.
                        mAEditAccountPresenter.setNickname(etMyNewName.getText().toString());
                    }
                }
                break;
            case R.id.imv_edit_name_delete:
                // Clearing the field fires the watcher, which hides this icon and disables submit.
                // The keyboard is then opened on the field.
                etMyNewName.setText("");
                KeyBoardUtil.openKeybord(etMyNewName, this);
                break;
        }
    }


    /**
     * The avatar token callback has no use on this screen.
     */
    @Override
    public void getAvatarQiniuToken(QiniuToken json) {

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
    public void nikeNameResult(BasicResponse<String> json) {
        // json is not read; reaching this callback is what returns the name. The result rides on
        // this activity's own starting intent.
        Intent intent = getIntent();
        intent.putExtra("editSuccessName", etMyNewName.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
