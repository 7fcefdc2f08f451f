/*
 * Lets the user pick one of their medical cards before opening that card's report list. Each
 * onResume asks the recharge-card presenter to load the cards for hospId, and onDataLoaded either
 * fills the list or shows an empty-state tip. Tapping a card checks whether any of its services
 * has serviceId 8 with serverStatus 1. If it does, a card that has a hospital card code opens the
 * report list directly. A card without a code gets a dialog that either asks the presenter to
 * fetch the code (hospId 1) or opens the card-number binding screen, whose result returns in
 * onActivityResult. medCard holds the tapped card and is shared by the click handler, the dialog
 * callbacks and onActivityResult.
 */
package com.alrevik.chho.ui.registration.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.recharge.ReChargeSelectActivity;
import com.alrevik.chho.ui.recharge.presenter.AReChargeCardPresenter;
import com.alrevik.chho.ui.recharge.presenter.ReChargeCardPresenterImpl;
import com.alrevik.chho.ui.recharge.view.IReChargeCardView;
import com.alrevik.chho.ui.registration.report.adapter.ReportChooseCardAdapter;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.List;

public class ReportChooseCardActivity extends ClientBaseActivity implements IReChargeCardView {
    private static final String TAG = ReChargeSelectActivity.class.getName();

    /**
     * These views are package-private because ReportChooseCardActivity_ViewBinding assigns them
     * directly by id.
     */
    @BindView(R.id.comm_title_view)
    CommonTitleView mCommTitleView;
    @BindView(R.id.ll_card_none)
    LinearLayout llCardNone;
    @BindView(R.id.tv_no_card_tip)
    TextView tvNoCardTip;
    @BindView(R.id.ll_have_cards)
    LinearLayout llHaveCards;
    @BindView(R.id.tv_title_tip)
    TextView tvTitleTip;
    @BindView(R.id.recharge_contentrv)
    RecyclerView mContentRv;

    private ReportChooseCardAdapter mAdapter;
    /**
     * The most recently tapped card. It is reassigned on each tap, and the dialog callbacks and
     * onActivityResult read it later, so they act on whichever card was tapped last.
     */
    RegMedCard medCard;
    private AReChargeCardPresenter mReChargeCardPresenter;

    /**
     * The hospital filter from the "hosp_id" extra, 0 when the extra is absent. It is passed
     * unchanged to every loadData call.
     */
    private int hospId = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_recharge_card;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        initViews();
    }
    private void initViews() {
        hospId = getIntent().getIntExtra("hosp_id", 0);
        mCommTitleView.mMiddleTextTv.setText("报告查询");

        tvTitleTip.setText("请选择需要查询报告单的二维码");

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mContentRv.setLayoutManager(layoutManager);
            mAdapter = new ReportChooseCardAdapter();
            mContentRv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (mAdapter != null) {
                        // Reads from the adapter's current list, which onDataLoaded replaces on
                        // every reload.
                        medCard = mAdapter.getData().get(position);
                        // b ends true only when at least one service has serviceId 8 and
                        // serverStatus 1. For example, services [(8,0),(3,1),(8,1)] give true,
                        // [(8,0)] gives false, and a null services list gives false. The loop does
                        // not stop at the first match, so repeated entries for id 8 only need one
                        // active one.
                        boolean b = false;
                        if (medCard != null && medCard.services != null) {
                            for (int i = 0; i < medCard.services.size(); i++) {
                                if (medCard.services.get(i).serviceId == 8) {
                                    if (medCard.services.get(i).serverStatus == 1) {
                                        b = true;
                                    }
                                }
                            }
                        }
                        // Without a hospital card code the user must first obtain or bind one.
                        // With a code, the report list opens at once.
                        if (b && null != medCard) {
                            // TextUtils.isEmpty is true for both null and "", so either value
                            // counts as having no code.
                            if (TextUtils.isEmpty(medCard.hospMedcardCode)) {
                                // Cards of hospital 1 get a prompt to fetch the code. Cards of any
                                // other hospital get a prompt to go to the binding screen.
                                if(1==medCard.hospId){
                                    BchMaterialDialog.getInstance().create(ReportChooseCardActivity.this)
                                            .title("如您已在医院申请二维码，请先获取二维码号，再查询报告单")
                                            .positiveText("获取二维码号")
                                            .negativeText("取消")
                                            .onPositive(dialog -> {
                                                // The fetch result arrives in
                                                // updateCreateCardInfoSuccess, which reloads the
                                                // list, or in updateCreateCardInfoError, which shows
                                                // the error message.
                                                if (mReChargeCardPresenter != null) {
                                                    mReChargeCardPresenter.updateCreateCardInfo(medCard.medCardId);
                                                }
                                                dialog.dismiss();
                                            })
                                            .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }else{
                                    BchMaterialDialog.getInstance().create(ReportChooseCardActivity.this)
                                            .title("请绑定二维码后，再查询检查检验报告")
                                            .positiveText("去绑定")
                                            .negativeText("取消")
                                            .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog) {
                                                    dialog.dismiss();
                                                    // The binding screen is opened for a result. The
                                                    // bound code comes back through onActivityResult,
                                                    // which then opens the report list for medCard.
                                                    ActivityJumpUtils.openMedCardChangeNumWithResult(ReportChooseCardActivity.this,
                                                            medCard.medCardId);
                                                }
                                            })
                                            .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }

                            } else {
                                ActivityJumpUtils.openReportList(ReportChooseCardActivity.this,medCard);
                            }
                        } else {
                            // Reached for a null card and for a card that has no service 8 with
                            // status 1.
                            ToastUtils.show("暂不支持报告单查询");
                        }
                    }
                }
            });

        // The presenter is created after the list and click handler are set up. Loading is left to
        // onResume, so the list also refreshes each time the screen returns to the front.
        mReChargeCardPresenter = new ReChargeCardPresenterImpl();
        mReChargeCardPresenter.attach(this);
        mReChargeCardPresenter.onCreate(null);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads after returning from the binding screen, so the list is rebuilt after
        // onActivityResult runs.
        if (mReChargeCardPresenter != null) {
            mReChargeCardPresenter.loadData(hospId);
        }
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * A null list and an empty list both show the empty-state tip and hide the list. A non-empty
     * list replaces the adapter's data.
     */
    @Override
    public void onDataLoaded(List<RegMedCard> medCardList) {
        if (medCardList != null && medCardList.size() > 0) {
            llCardNone.setVisibility(View.GONE);
            llHaveCards.setVisibility(View.VISIBLE);
            mAdapter.replaceData(medCardList);
            mAdapter.notifyDataSetChanged();
        } else {
            llCardNone.setVisibility(View.VISIBLE);
            tvNoCardTip.setText("暂无二维码，请先添加二维码后再进行查询");
            llHaveCards.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReChargeAgreementDialog(Article contentArticle) {

    }

    /**
     * A successful fetch only reloads the card list. It does not open the report list, so the user
     * taps the card again afterwards.
     */
    @Override
    public void updateCreateCardInfoSuccess() {
        if (mReChargeCardPresenter != null) {
            mReChargeCardPresenter.loadData(hospId);
        }
    }
    @Override
    public void updateCreateCardInfoError(String errMsg) {
        showCancelErrorDialog(errMsg);
    }

    /**
     * A one-button dialog whose title is the error text. The button only dismisses it.
     */
    private void showCancelErrorDialog(String err) {
        BchMaterialDialog.getInstance().create(this)
                .title(err)
                .positiveText("确定")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 22: returning from binding the card number
        if (requestCode == 22 && resultCode == Activity.RESULT_OK && medCard != null) {
            // The returned code is stored on the in-memory tapped card before its report list
            // opens. This line calls getStringExtra on data, so a result with RESULT_OK must carry
            // an Intent.
            medCard.hospMedcardCode = data.getStringExtra("hospMedCardId");
            ActivityJumpUtils.openReportList(ReportChooseCardActivity.this,medCard);
        }
    }

    /**
     * Exposes this activity through the view interface for the presenter.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
