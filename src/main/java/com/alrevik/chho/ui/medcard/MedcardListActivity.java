/*
 * Shows the user's medical cards in a RecyclerView, with the data supplied by a presenter that
 * calls back into the IMedcardListView methods. The presenter is attached in onCreate and asked to
 * reload on every onResume and after a sync or card-info update, so returning from the card pages
 * refreshes the list. Tapping a card opens a hospital-specific info page, its QR button opens a QR
 * dialog, and a footer row opens card registration while the card count is under the limit. When
 * started with act_type 1, leaving by back goes to the home screen and posts MainEventBus(4).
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
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.ui.medcard.adapter.MedCardListAdapter;
import com.alrevik.chho.ui.medcard.presenter.AMedCardListPresenter;
import com.alrevik.chho.ui.medcard.presenter.MedCardListPresenterImpl;
import com.alrevik.chho.ui.medcard.view.IMedcardListView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MedcardListActivity extends ClientBaseActivity implements IMedcardListView {
    CommonTitleView mCommTitleView;
    RecyclerView mContentRv;

    private MedCardListAdapter mAdapter;
    /**
     * From the "act_type" extra, default 0; the value 1 makes both back paths open home before
     * finishing.
     */
    private int mFinshId=0;
    private List<RegMedCard> mDataList = new ArrayList<>();
    private AMedCardListPresenter medCardListPresenter;
    private View footView;
    /**
     * From the "act_id" extra, default -1.
     */
    private int mFromActivity = -1;
    @Override
    protected int initLayout() {
        return R.layout.activity_medcard_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent   = getIntent();
        mFinshId = intent.getIntExtra("act_type", 0);
        mFromActivity = intent.getIntExtra("act_id", -1);

        medCardListPresenter = new MedCardListPresenterImpl();
        // Attached before onCreate so the presenter already has its view when it starts.
        medCardListPresenter.attach(this);

        medCardListPresenter.onCreate(savedInstanceState);

        mCommTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFinshId==1){
                    ActivityJumpUtils.openHome(MedcardListActivity.this);
                    EventBus.getDefault().post(new MainEventBus(4));
                }
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(layoutManager);

        mAdapter = new MedCardListAdapter();

        mContentRv.setAdapter(mAdapter);

        // Inflated with the RecyclerView as parent but not attached to it; the adapter adds it as
        // a footer in onDataLoaded.
        footView = LayoutInflater.from(this).inflate(R.layout.view_medcard_add_foot_bch_view, mContentRv, false);

        mAdapter.setOnItemChildClickListener((adapter, view, postion) ->{
            RegMedCard data = mAdapter.getItem(postion);
            // Only the QR-code child view reacts; it shows the card's patient name and QR code in
            // a dialog.
            if(view.getId()==R.id.ll_med_card_look_qrcode){
                ClientDialogUtils.showCardQrCodeDialog(getActivity(),data.patName,data.qrCode);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null) {
                RegMedCard data = mAdapter.getItem(position);
                Intent infoIntent ;
                // hospId 1 opens the Beier card page, others the Qilu one
                if(data.hospId==1){

                    infoIntent = new Intent(MedcardListActivity.this, BeierMedcardInfoActivity.class);
                }else{
                    infoIntent = new Intent(MedcardListActivity.this, QiluMedcardInfoActivity.class);
                }
                // The info page gets the hospital title and the card id under "act_id".
                infoIntent.putExtra("act_title",RedUtil.getHospitalInfo(data.hospId,1));
                infoIntent.putExtra("act_id",data.medCardId);
                startActivity(infoIntent);
            }
        });

        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActivityJumpUtils.openRegMedCard(MedcardListActivity.this, 1,1);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (medCardListPresenter != null) {
            // loadData(1) runs on every resume, including the first one after onCreate.
            medCardListPresenter.loadData(1);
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

    @Override
    public void onStartLoadingNoDelay() {
        showBaseLoadingNoDelay();
    }

    @Override
    public void onStopLoadingNoDelay() {
        stopBaseLoadingNoDelay();
    }

    @Override
    public void onDataLoaded(List<RegMedCard> data) {
        // A null list is ignored and the cards already shown stay as they are.
        if (data != null) {
            mDataList.clear();
            mDataList.addAll(data);
            mAdapter.replaceData(mDataList);
            // Removing before adding keeps a single footer across repeated loads.
            mAdapter.removeFooterView(footView);
            mAdapter.addFooterView(footView);
            // The footer hides at the card limit: with a limit of 5, five cards hide the add row
            // and four cards show it.
            if(data.size()>=RedUtil.getHospCardLimit(1)){
                footView.setVisibility(View.GONE);
            }else{
                footView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void syncSuccess() {
        if (medCardListPresenter != null) {
            medCardListPresenter.loadData(1);
        }
    }

    @Override
    public void updateCreateCardInfoSucc() {
        ToastUtils.show("就诊卡号获取成功");
        if (medCardListPresenter != null) {
            medCardListPresenter.loadData(1);
        }
    }

    @Override
    public void updateCreateCardInfoFail(String msg) {
        ClientDialogUtils.showErrorDialog(getActivity(),msg);
    }


    @Override
    public void onBackPressed() {
        // Finishes after the parent handling, opening home first when mFinshId is 1, the same as
        // the back icon.
        super.onBackPressed();
        if(mFinshId==1){
            ActivityJumpUtils.openHome(MedcardListActivity.this);
            EventBus.getDefault().post(new MainEventBus(4));
        }
        finish();
    }

    @Override
    public Activity getActivity() {
        return MedcardListActivity.this;
    }
}
