/*
 * Shows the signed-in user's nickname, passed in as a serialized MeUserInfo under "LoginUserInfo",
 * and leads to two other screens: the nickname editor and the sign-up screen used for account
 * settings. When the editor returns with request code 21 and RESULT_OK, the new name goes into
 * both the text view and the in-memory userInfo. A presenter is attached as the source of the
 * IEditAccountView callbacks, but only the loading callbacks do anything here.
 */
package com.alrevik.chho.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.account.bean.QiniuToken;
import com.alrevik.chho.ui.account.presenter.AEditAccountPresentImpl;
import com.alrevik.chho.ui.account.presenter.AEditAccountPresenter;
import com.alrevik.chho.ui.account.view.IEditAccountView;
import com.alrevik.chho.ui.main.entity.MeUserInfo;
import com.alrevik.chho.utils.ActivityJumpUtils;

public class EditAccountMessageActivity extends ClientBaseActivity implements IEditAccountView {

    @BindView(R.id.tv_edit_my_name)
    TextView tvEditMyName;

    private MeUserInfo userInfo;
    AEditAccountPresenter mAEditAccountPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the extra is missing. initView and the name-row click both check for
        // that.
        userInfo = (MeUserInfo) getIntent().getSerializableExtra("LoginUserInfo");
        // Runs after userInfo is read so the name can be shown. The null check on tvEditMyName
        // covers the case where the view is not bound yet.
        initView();
        initPresent();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_accout;
    }




    void initView(){
        if (userInfo!=null && tvEditMyName!=null){
            tvEditMyName.setText(userInfo.getName());
        }
    }

    void initPresent(){
        mAEditAccountPresenter = new AEditAccountPresentImpl();
        // attach comes before onCreate(null), so the presenter already holds this view when it is
        // created.
        mAEditAccountPresenter.attach(this);
        mAEditAccountPresenter.onCreate(null);
    }


    @OnClick({R.id.ll_edit_my_name,R.id.account_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_setting:
                // Opens the sign-up screen with true only when a stored user exists; otherwise a
                // login prompt toast is shown.
                if (CommonSharePreference.getUserInfo() != null) {
                    ActivityJumpUtils.openSignUp(this, true);
                } else {
                    ToastUtils.show("请先登录");
                }
                break;
            case R.id.ll_edit_my_name:
                // Without a user object there is nothing to hand to the name editor, so the click
                // is ignored.
                if(userInfo == null){
                    return;
                }
                ActivityJumpUtils.openEditAccountName(this, userInfo);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply for request code 21 with RESULT_OK is handled; any other result leaves
        // the shown name unchanged.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            // The returned name is shown first and then read back trimmed, so "abc " from the
            // editor is kept in userInfo as "abc".
            this.tvEditMyName.setText(data.getStringExtra("editSuccessName"));
            //把新的用户名设置到本地
            userInfo.setName(this.tvEditMyName.getText().toString().trim());
        }
    }



    /**
     * The avatar token and nickname result callbacks do nothing on this screen.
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

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
