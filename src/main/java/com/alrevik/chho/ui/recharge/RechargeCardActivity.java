/*
 * Lists the user's medical cards for recharge and leads from a chosen card to the recharge screen.
 * On creation it sets up a title link to the recharge history and a card adapter. It also creates
 * a presenter, attaches itself to it and asks it to load data; the presenter's callbacks then
 * switch between an empty state and the card list. A tapped card must have the online recharge
 * service enabled before ProtocolHelper is asked for the recharge agreement, which is shown in a
 * dialog. Confirming that dialog passes the remembered card as the Serializable extra "card" to
 * ReChargeSelectActivity.
 */
package com.alrevik.chho.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.recharge.adapter.ReChargeCardAdapter;
import com.alrevik.chho.ui.recharge.presenter.AReChargeCardPresenter;
import com.alrevik.chho.ui.recharge.presenter.ReChargeCardPresenterImpl;
import com.alrevik.chho.ui.recharge.view.IReChargeCardView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.List;

public class RechargeCardActivity extends ClientBaseActivity implements IReChargeCardView {

    private static final String TAG = ReChargeSelectActivity.class.getName();

    /**
     * RechargeCardActivity_ViewBinding assigns these four views from the layout; initViews uses
     * them at once, so they must be set by then.
     */
    CommonTitleView mCommTitleView;
    LinearLayout llCardNone;
    LinearLayout llHaveCards;
    RecyclerView mContentRv;

    private AReChargeCardPresenter mReChargeCardPresenter;
    private ReChargeCardAdapter mAdapter;
    /**
     * Card from the latest tap that passed the service check; it is read only when the agreement
     * dialog is confirmed.
     */
    private RegMedCard mLastSelectedCard;

    @Override
    protected int initLayout() {

        // This layout must contain every id the view binding looks up, or the binding throws.
        return R.layout.activity_recharge_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews dereferences the bound views immediately, so they must already be assigned
        // when super.onCreate returns.
        initViews();
    }

    private void initViews() {

        mCommTitleView.mRightTextTv.setVisibility(View.VISIBLE);
        mCommTitleView.mRightTextTv.setText("充值记录");
        mCommTitleView.mRightTextTv.setTextSize(16);
        mCommTitleView.mRightTextTv.setTextColor(getResources().getColor(R.color.color_default_title_sub_text));
        mCommTitleView.mRightTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeCardActivity.this, RechargeHistoryActivity.class);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(linearLayoutManager);

        mAdapter = new ReChargeCardAdapter(1);
        mContentRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Guards the listener against running without an adapter, and against a null item
                // or a missing presenter on the next check.
                if (null == mAdapter) return;

                RegMedCard card = (RegMedCard) mAdapter.getItem(position);
                if (null == card || null == mReChargeCardPresenter) return;

                // 需要开通了在线充值服务（serviceId 6，状态 1）
                int result = 0;
                // result works as a flag that stays 0 unless some service entry matches; a null or
                // empty services list leaves it 0. For example, with services [{6,0},{6,1}] the
                // second entry sets it to 1 and the loop stops.
                if(null!=card.services && !card.services.isEmpty())
                {
                    for (RegMedCard.ServicesBean service : card.services)
                    {
                        if(service.serviceId == 6 && service.serverStatus == 1)
                        {
                            result = 1;
                            break;
                        }
                    }
                }

                if(0 == result)
                {
                    ToastUtils.show("该医院暂不支持就诊卡在线充值");
                    return;
                }

                // 弹出协议
                ProtocolHelper.getInstance().load(
                        RechargeCardActivity.this,

                        ProtocolHelper.ProtocoConstEnum.QILU_RECHARGE_RLUE,
                        new ProtocolHelper.OnProtocolCallback() {
                            @Override
                            public void onSuccess(boolean result, Article article) {
                                // A false result means no agreement was obtained; on true, the
                                // article goes to the dialog method, which also guards against a
                                // null article.
                                if (result) {
                                    showReChargeAgreementDialog(article);
                                } else {
                                    ToastUtils.show("未获取到协议");
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // The helper's error message is shown to the user unchanged.
                                ToastUtils.show(message);
                            }
                        }
                );

                // 保存当前的MedCard
                mLastSelectedCard = card;
            }
        });

        // MVP 初始化
        this.mReChargeCardPresenter = new ReChargeCardPresenterImpl();
        // The view is attached before onCreate and loadData are called on the presenter, so the
        // view is in place when the data load is requested.
        this.mReChargeCardPresenter.attach(this);
        this.mReChargeCardPresenter.onCreate(null);

        // loading
        this.mReChargeCardPresenter.loadData(0);
    }

    /**
     * Card-creation results are part of the view interface, but this screen does nothing with
     * them.
     */
    @Override
    public void updateCreateCardInfoSuccess() {

    }

    @Override
    public void updateCreateCardInfoError(String msgStr) {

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
    public void onDataLoaded(List<RegMedCard> list) {

        // A null or empty list shows the empty-state layout and leaves the adapter's earlier data
        // in place. A list of two cards hides the empty state and replaces the adapter data with
        // those two.
        if (null == list || list.size() <= 0) {
            // 没有就诊卡，显示一张空卡
            llCardNone.setVisibility(View.VISIBLE);
            llHaveCards.setVisibility(View.GONE);
        } else {

            llCardNone.setVisibility(View.GONE);
            llHaveCards.setVisibility(View.VISIBLE);
            mAdapter.replaceData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReChargeAgreementDialog(Article article) {

        // A null article shows a toast and no dialog appears, so nothing can lead to the recharge
        // screen.
        if (null == article) {
            ToastUtils.show("为获取到协议内容");
            return;
        }

        // The id array fixes the order of dialog.getViews(): index 0 is the title, 1 the content
        // and 2 the confirm button. Reordering the array means changing the indices below.
        final CustomDialog dialog = new CustomDialog(
                this,
                R.layout.dialog_recharge_agreement,
                new int[]{R.id.title, R.id.content, R.id.confirm},
                R.style.AnimAdver,
                true,
                true,
                Gravity.CENTER
        );

        dialog.show();
        TextView titleTv = (TextView) dialog.getViews().get(0);
        TextView contentTv = (TextView) dialog.getViews().get(1);
        titleTv.setText(article.title);
        // The article body is HTML, rendered into styled text by Html.fromHtml.
        contentTv.setText(Html.fromHtml(article.content));
        TextView confirmTv = (TextView) dialog.getViews().get(2);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it closes even when no card was remembered and
                // the method returns early.
                dialog.dismiss();
                if (null == mLastSelectedCard) {
                    CommonLog.e(TAG, "mLastSelectedCard is null");
                    return;
                }

                // 跳转到充值界面
                Intent intent = new Intent(RechargeCardActivity.this, ReChargeSelectActivity.class);
                Bundle bundle = new Bundle();
                // The card goes under the key "card" as a Serializable, so the receiving screen
                // has to read it under that same key.
                bundle.putSerializable("card", mLastSelectedCard);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
