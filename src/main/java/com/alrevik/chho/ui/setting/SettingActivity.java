/*
 * Settings menu: it shows the app name and version, and routes each row tap to a destination. The
 * four document rows load an article through ProtocolHelper's shared instance, then open it on
 * success or show the error message as a toast on failure. The About row opens its screen
 * directly, and change password opens the sign-up screen with true as its flag. Logout clears
 * stored user info, posts an event and closes this screen. All routing happens in onViewClicked,
 * with no presenter.
 */
package com.alrevik.chho.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends ClientBaseActivity {

    @BindView(R.id.app_version)
    TextView mAppVersion;
    @BindView(R.id.button_logout)
    TextView mButtonLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAppVersion must already be bound when this runs, or setText fails.
        initView();
    }

    private void initView() {
        // Name and version are joined by two spaces and a "v"; name "App" with version "2.1" shows
        // "App  v2.1".
        mAppVersion.setText(AppInfoUtil.getAppName(this) + "  v" + AppInfoUtil.getAppVersion(this));
    }

    @OnClick({R.id.about_relativeLayout, R.id.button_logout,
            R.id.rl_setting_cancel_an_account, R.id.rl_setting_change_pwd,
            R.id.rl_setting_agreement, R.id.rl_setting_privacy, R.id.rl_setting_related_licenses})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_relativeLayout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_setting_related_licenses:
                // 相关资质
                ProtocolHelper.getInstance().load(this,
                        ProtocolHelper.ProtocoConstEnum.BEIER_REG_TYPE_RELATED_LICENSES, new ProtocolHelper.OnProtocolCallback() {

                    // The article is opened only from onSuccess, and the isD flag is not used.
                    @Override
                    public void onSuccess(boolean isD, Article mArticle) {
                        // Opens with title, URL and content, and false as the last argument; the
                        // agreement and privacy rows make the same call.
                        ActivityJumpUtils.openProtocol(SettingActivity.this,
                                mArticle.title,
                                mArticle.contentUrl,
                                mArticle.content, false);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure, the error message is shown unchanged and nothing opens.
                        ToastUtils.show(errorMsg);
                    }

                });
                break;
            case R.id.rl_setting_cancel_an_account:
                // 用户注销协议
                ProtocolHelper.getInstance().load(this,
                        ProtocolHelper.ProtocoConstEnum.BEIER_UNSUBSCRIBE_PROTOCOL, new ProtocolHelper.OnProtocolCallback() {

                            @Override
                            public void onSuccess(boolean isD, Article mArticle) {
                                // Unlike the other document rows, only the article's URL is passed
                                // on.
                                ActivityJumpUtils.openUnsubscribeProtocol(SettingActivity.this, mArticle.contentUrl);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }

                        });
                break;
            case R.id.rl_setting_agreement:
                // 用户服务协议
                ProtocolHelper.getInstance().load(this,
                        ProtocolHelper.ProtocoConstEnum.UNI_SERVICE_RULE, new ProtocolHelper.OnProtocolCallback() {

                            @Override
                            public void onSuccess(boolean isD, Article mArticle) {
                                // Same call as for related licences, here for the service
                                // agreement article.
                                ActivityJumpUtils.openProtocol(SettingActivity.this,
                                        mArticle.title,
                                        mArticle.contentUrl,
                                        mArticle.content, false);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }

                        });
                break;
            case R.id.rl_setting_privacy:
                // 用户隐私政策
                ProtocolHelper.getInstance().load(this,
                        ProtocolHelper.ProtocoConstEnum.BEIER_PRIVACY_POLICY_PROTOCOL, new ProtocolHelper.OnProtocolCallback() {

                            @Override
                            public void onSuccess(boolean isD, Article mArticle) {
                                // Same call again, here for the privacy policy article.
                                ActivityJumpUtils.openProtocol(SettingActivity.this,
                                        mArticle.title,
                                        mArticle.contentUrl,
                                        mArticle.content, false);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }

                        });
                break;
            case R.id.button_logout:
                // The stored user info is cleared before the event is posted, so the post happens
                // only after the login data is gone.
                RedUtil.cleanUserInfo(this);
                EventBus.getDefault().post(new MainEventBus(0));
                // Closes settings right after logout, leaving what follows to whoever handles the
                // posted event.
                finish();
                break;
            case R.id.rl_setting_change_pwd:
                //跳转修改密码界面
                ActivityJumpUtils.openSignUp(this, true);
                break;
        }
    }

    @Override
    protected int initLayout() {
        // This layout must contain every id bound by @BindView and @OnClick above.
        return R.layout.activity_setting;
    }
}
