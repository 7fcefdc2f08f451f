/*
 * Lets the user enter a hospital card number for an existing medical card and submit it to the
 * server. The launching intent supplies the card id and a changeNum flag, and the flag only picks
 * the title. ButterKnife fills the two view fields through the binding class before initView wires
 * everything. Two text watchers keep the title bar's submit text in step with the input: one
 * toggles whether it is clickable, the other sets canSubmit and its colour via setRightBar. On a
 * successful rebindMedCard request the trimmed number is returned to the caller as a RESULT_OK
 * result and the screen finishes.
 */
package com.alrevik.chho.ui.medcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 本地就诊卡号码变换
 */

public class MedcardChangeNoActivity extends ClientBaseActivity {
    CommonTitleView mCommTitleView;
    EditText mCardnoEt;

    /**
     * Card id read from the "cardId" extra; it stays 0 when the intent, its extras or that key are
     * missing, and the submit handler treats 0 as no card.
     */
    private int mMedCardId;
    /**
     * True only while the trimmed input is non-empty; set by the second text watcher and read by
     * setRightBar and the submit handler.
     */
    boolean canSubmit = false;
    /**
     * Read from the "changeNum" extra and false when absent; it only chooses the title text.
     */
    private boolean changeNum ;
    private ClientApiService mClientApiService;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_cardno;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which dereferences mCommTitleView and mCardnoEt as soon as it
        // sets the title.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent i = getIntent();
        if(i!=null){
            Bundle bundle = i.getExtras() ;
            if(bundle!=null){
                mMedCardId = bundle.getInt("cardId");
                changeNum = bundle.getBoolean("changeNum") ;
            }
        }

        // A true changeNum shows the update-number title; otherwise the bind-physical-card title
        // is shown.
        if(changeNum) {
            mCommTitleView.mMiddleTextTv.setText("更新卡号");
        }else{
            mCommTitleView.mMiddleTextTv.setText("绑定实体就诊卡");
        }
        mCommTitleView.mRightTextTv.setVisibility(View.VISIBLE);
        mCommTitleView.mRightTextTv.setTextSize(16);
        // Submit starts non-clickable and in the default grey because the input begins empty.
        mCommTitleView.mRightTextTv.setClickable(false);
        mCommTitleView.mRightTextTv.setText("提交");
        mCommTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.color_default_content_text));

        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);

        mCardnoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so typing "  " leaves submit
                // non-clickable while "123" makes it clickable.
                if(TextUtils.isEmpty(s.toString().trim())) {
                    mCommTitleView.mRightTextTv.setClickable(false);
                }else {
                    mCommTitleView.mRightTextTv.setClickable(true);
                }
            }
        });

        // Recomputes canSubmit in all three callbacks; beforeTextChanged sees the text before the
        // edit, so the later callbacks settle the final value.
        mCardnoEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCardnoEt.getText().toString().trim())) {
                    canSubmit = false;
                } else {
                    canSubmit = true;
                }
                // 查看输入框中是否有值
                setRightBar();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (TextUtils.isEmpty(mCardnoEt.getText().toString().trim())) {
                    canSubmit = false;
                } else {
                    canSubmit = true;
                }
                // 查看输入框中是否有值
                setRightBar();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mCardnoEt.getText().toString().trim())) {
                    canSubmit = false;
                } else {
                    canSubmit = true;
                }
                // 查看输入框中是否有值
                setRightBar();
            }
        });

        mCommTitleView.mRightTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first, so a missing card id shows a toast even when a number has been
                // typed.
                if (mMedCardId == 0) {
                    ToastUtils.show("未获取到就诊卡信息");
                    return ;
                }

                // Blocks a submit when the trimmed input is blank.
                if (!canSubmit) {
                    return;
                }

                // Request body: the current user id, the local card id as a string, and the
                // trimmed card number typed by the user.
                Map<String, String> map = new HashMap<>();
                map.put("userid", CommonSharePreference.getUserId());
                map.put("medCardId", String.valueOf(mMedCardId));
                map.put("hospMedCardId", mCardnoEt.getText().toString().trim());

                mClientApiService.rebindMedCard(map)
                        .compose(setThread())
                        .compose(bindToLifecycle())
                        .subscribe(new DefaultRxObserver<BasicResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // The loading indicator is shown when the request is subscribed
                                // and hidden in onComplete.
                                showBaseLoading();
                            }

                            @Override
                            public void onComplete() {
                                stopBaseLoading();
                            }

                            @Override
                            public void onSuccess(BasicResponse data) {
                                // Calls onComplete directly so the loading indicator is hidden
                                // before the screen is left.
                                onComplete();
                                ToastUtils.show("修改成功");
                                // Reuses the launching intent, so the caller gets its original
                                // extras back plus "hospMedCardId"; -1 is Activity.RESULT_OK.
                                Intent i = getIntent() ;
                                i.putExtra("hospMedCardId",mCardnoEt.getText().toString().trim());
                                MedcardChangeNoActivity.this.setResult(-1,i);
                                finish();
                            }

                            @Override
                            public void onBadServer(BasicResponse data) {
                                // On a server-side error the loading is stopped and the server's
                                // message becomes the title of a one-button dialog that only
                                // dismisses, so the screen stays open for another try.
                                super.onBadServer(data);
                                onComplete();
                                BchMaterialDialog.getInstance()
                                        .create(MedcardChangeNoActivity.this)
                                        .title(data.getMsg())
                                        .positiveText("确定")
                                        .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });
            }
        });
    }

    /**
     * Only changes the submit text colour: the main colour when canSubmit is true, the default
     * content colour otherwise; clickability is set by the first watcher.
     */
    void setRightBar() {
        if (canSubmit) {
            mCommTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.colorMain));
        } else {
            mCommTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.color_default_content_text));
        }
    }
}
