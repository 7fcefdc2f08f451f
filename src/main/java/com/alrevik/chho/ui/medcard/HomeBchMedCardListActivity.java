/*
 * Shows a list of medical cards with an add-card footer. In onCreate a MedCardListPresenterImpl is
 * created and attached. onResume, syncSuccess and updateCreateCardInfoSucc each call loadData(1)
 * on it, and results come back through onDataLoaded. onDataLoaded replaces the adapter data and
 * shows the footer only while the count is below RedUtil.getHospCardLimit(1). Tapping a card opens
 * a detail screen chosen by its hospId, tapping its QR-code area shows the code in a dialog, and
 * the footer opens card registration.
 */
package com.alrevik.chho.ui.medcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.medcard.adapter.MedCardListAdapter;
import com.alrevik.chho.ui.medcard.bean.HostpitalInfo;
import com.alrevik.chho.ui.medcard.presenter.AMedCardListPresenter;
import com.alrevik.chho.ui.medcard.presenter.MedCardListPresenterImpl;
import com.alrevik.chho.ui.medcard.view.IMedcardListView;
import com.alrevik.chho.ui.medcard.view.ISelAddMedCardView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeBchMedCardListActivity extends ClientBaseActivity implements
        IMedcardListView, ISelAddMedCardView {
    /**
     * Set by HomeBchMedCardListActivity_ViewBinding; package-private so that class can assign it.
     */
    RecyclerView mContentRv;
    /**
     * Created in initView; onDataLoaded attaches it to the adapter as the footer.
     */
    View footView;

    private List<RegMedCard> mDataList = new ArrayList<>();
    private MedCardListAdapter mAdapter;
    private AMedCardListPresenter medCardListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        medCardListPresenter = new MedCardListPresenterImpl();
        medCardListPresenter.attach(this);
        // No load is requested here; the first loadData comes from onResume, which Android runs
        // after onCreate.
        medCardListPresenter.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_medcard_list_bch_home;
    }

    private void initView() {
        LinearLayoutManager layPatManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(layPatManager);
        //设置Adapter
        mAdapter = new MedCardListAdapter();
        mContentRv.setAdapter(mAdapter);

        // Inflated against the RecyclerView so it gets that parent's layout params, but not
        // attached; the adapter adds it as a footer later.
        footView = LayoutInflater.from(this).inflate(R.layout.view_medcard_add_foot_bch_view, mContentRv, false);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RegMedCard regMedCard = mAdapter.getItem(position);
            if (view.getId() == R.id.ll_med_card_look_qrcode) {
                // Only a tap on the QR-code area opens the dialog, using the card's patient name
                // and code; taps on other child views are ignored.
                ClientDialogUtils.showCardQrCodeDialog(getActivity(), regMedCard.patName, regMedCard.qrCode);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null) {
                RegMedCard regMedCard = mAdapter.getItem(position);
                Intent intent;
                // hospId 1 opens BeierMedcardInfoActivity, and every other id opens
                // QiluMedcardInfoActivity. Both receive the hospital name and card id as extras.
                if (regMedCard.hospId == 1) {
                    intent = new Intent(HomeBchMedCardListActivity.this, BeierMedcardInfoActivity.class);
                } else {
                    intent = new Intent(HomeBchMedCardListActivity.this, QiluMedcardInfoActivity.class);
                }
                intent.putExtra("act_title", regMedCard.hospName);
                intent.putExtra("act_id", regMedCard.medCardId);
                startActivity(intent);
            }
        });

        footView.setOnClickListener(view -> {
            ActivityJumpUtils.openRegMedCard(getActivity(), 1, 1);
        });
    }

    @Override
    public Activity getActivity() {
        return HomeBchMedCardListActivity.this;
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
    public void onStartLoadingNoDelay() {
        showBaseLoadingNoDelay();
    }

    @Override
    public void onStopLoadingNoDelay() {
        stopBaseLoadingNoDelay();
    }

    @Override
    public void onDataLoaded(List<RegMedCard> regMedCards) {
        // A null result leaves the previous list and footer state unchanged.
        if (regMedCards == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(regMedCards);
        mAdapter.replaceData(mDataList);

        // Removing before adding keeps repeated loads, such as one on every resume, from adding
        // the footer twice and keeps it at the end.
        mAdapter.removeFooterView(footView);
        mAdapter.addFooterView(footView);

        // If the limit were 3, three cards would hide the add footer and two would show it.
        if (regMedCards.size() >= RedUtil.getHospCardLimit(1)) {
            footView.setVisibility(View.GONE);
        } else {
            footView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void syncSuccess() {
        // The null check guards a callback that arrives without a presenter.
        if (medCardListPresenter != null) {
            medCardListPresenter.loadData(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (medCardListPresenter != null) {
            medCardListPresenter.loadData(1);
        }
    }

    @Override
    public void queryBindCardHospitalSucc(List<HostpitalInfo> hostpitals) {

    }

    /**
     * Shows a "QR code number obtained" toast and reloads the list so the new code appears;
     * nothing happens if the presenter is null.
     */
    @Override
    public void updateCreateCardInfoSucc() {
        if (medCardListPresenter != null) {
            ToastUtils.show("二维码号获取成功");
            medCardListPresenter.loadData(1);
        }
    }

    @Override
    public void updateCreateCardInfoFail(String msg) {
        ClientDialogUtils.showErrorDialog(getActivity(), msg);
    }
}
