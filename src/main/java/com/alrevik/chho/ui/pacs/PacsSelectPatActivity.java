/*
 * Lists the user's medical cards so one can be picked for a medical-technology exam booking, then
 * routes the pick to the next step. initView attaches two presenters. The card-list presenter
 * fills the list through onDataLoaded and records a card as created. The source presenter fetches
 * exam configuration for the picked card, answered in onSetPacsCfInfoBean. The picked card is held
 * in mMedCard between the click and that callback, and the list reloads on every onResume, so
 * cards created on other screens show up on return.
 */
package com.alrevik.chho.ui.pacs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.medcard.presenter.AMedCardListPresenter;
import com.alrevik.chho.ui.medcard.presenter.MedCardListPresenterImpl;
import com.alrevik.chho.ui.medcard.view.IMedcardListView;
import com.alrevik.chho.ui.pacs.adapter.PacsMedCardListAdapter;
import com.alrevik.chho.ui.pacs.bean.PacsCfInfoBean;
import com.alrevik.chho.ui.pacs.bean.PacsSourceBean;
import com.alrevik.chho.ui.pacs.bean.PacsSourceStartDate;
import com.alrevik.chho.ui.pacs.persenter.PacsSourcePresenter;
import com.alrevik.chho.ui.pacs.persenter.PacsSourcePresenterImpl;
import com.alrevik.chho.ui.pacs.view.IPacsSourceView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：医技检查就诊人选择页面
 */
public class PacsSelectPatActivity extends ClientBaseActivity implements IMedcardListView, IPacsSourceView {

    /**
     * Assigned by PacsSelectPatActivity_ViewBinding from the layout and set back to null on
     * unbind.
     */
    CommonTitleView mCommTitleView;
    RecyclerView mContentRv;

    private PacsMedCardListAdapter mAdapter;
    private AMedCardListPresenter medCardListPresenter;
    private PacsSourcePresenter mPacsSourcePresenter;

    private View footView;

    /**
     * Working copy of the last loaded cards; each load clears and refills it rather than replacing
     * it.
     */
    private List<RegMedCard> mDataList = new ArrayList<>();

    /**
     * Card chosen by the last item click; onSetPacsCfInfoBean later reads its id and patient name,
     * so it must be set before the config request is sent.
     */
    private RegMedCard mMedCard;


    @Override
    protected int initLayout() {
        return R.layout.activity_pacs_select_pat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    /**
     * Called from onCreate after super.onCreate; it uses mContentRv and mCommTitleView directly,
     * so both must already be bound by then.
     */
    public void initView(Bundle savedInstanceState) {
        medCardListPresenter = new MedCardListPresenterImpl();
        medCardListPresenter.attach(this);
        medCardListPresenter.onCreate(savedInstanceState);

        mPacsSourcePresenter = new PacsSourcePresenterImpl();
        mPacsSourcePresenter.attach(this);
        // The source presenter gets no saved state, unlike the card-list presenter above.
        mPacsSourcePresenter.onCreate(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(linearLayoutManager);
        mAdapter = new PacsMedCardListAdapter();
        mContentRv.setAdapter(mAdapter);

        // Inflated with the list as parent but not attached; onDataLoaded adds it to the adapter
        // as a footer.
        footView = LayoutInflater.from(this).inflate(R.layout.view_medcard_add_foot_bch_view, mContentRv, false);

        // Only the QR-code child view reacts, showing that card's QR code with the patient name.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RegMedCard item = mAdapter.getItem(position);
            if (view.getId() == R.id.ll_med_card_look_qrcode) {
                ClientDialogUtils.showCardQrCodeDialog(getActivity(), item.patName, item.qrCode);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null) {
                mMedCard = mAdapter.getItem(position);
                // A card with no hospital card code cannot book yet: the dialog says the code must
                // first be applied for at the hospital, and its callback asks the server to record
                // the card as created, after which updateCreateCardInfoSucc reloads the list.
                // Cards that have a code go straight to the exam configuration request.
                if (TextUtils.isEmpty(mMedCard.hospMedcardCode)) {
                    ClientDialogUtils.showOkAndCancelDialog(getActivity(), "未申请", "已申请",
                            "需在医院门诊一层建码窗口申请二维码后可获取二维码号", dialog -> {
                                medCardListPresenter.updateCreateCardInfo(CommonSharePreference.getUserId(), String.valueOf(mMedCard.medCardId));
                            });
                } else {
                    //医技检查
                    mPacsSourcePresenter.getPacsCfInfo(String.valueOf(mMedCard.medCardId));
                }
            }
        });


        // Footer click opens card creation with the three arguments of 1 as given; the reload in
        // onResume picks up the new card on return.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //门诊建码
                ActivityJumpUtils.openRegMedCardReport(PacsSelectPatActivity.this, 1, 1, 1);
            }
        });

        // Turns the title bar's right text into a link to the booking records list.
        mCommTitleView.mRightTextTv.setText("预约记录");
        mCommTitleView.mRightTextTv.setVisibility(View.VISIBLE);
        mCommTitleView.mRightTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //预约记录页面
                ActivityJumpUtils.openPacsSourceOrderListActivity(PacsSelectPatActivity.this);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list reflects changes made on other screens.
        if (medCardListPresenter != null) {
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

    /**
     * Picking a card needs no order check, date range or slot list, so these callbacks of the
     * shared view interface are left empty here.
     */
    @Override
    public void onCheckPutPacsOrderError(String message) {

    }

    @Override
    public void onSePacsSourceStartDate(PacsSourceStartDate pacsSourceStartDate) {

    }

    @Override
    public void onSetPacsCfInfoBean(PacsCfInfoBean pacsCfInfoBean) {

        // Drops the result if no card has been picked; mMedCard is set only by an item click.
        if (pacsCfInfoBean == null || mMedCard == null) {
            return;
        }
        // A non-empty source type means the exam is configured, and the slot list screen gets the
        // type, the limit string, the card id and the patient name. Otherwise a server-defined
        // message for the key bch_pacscf_not_exist is fetched and shown only if it is non-empty; a
        // fetch error shows nothing.
        if (!TextUtils.isEmpty(pacsCfInfoBean.sourceTypeStr)) {
            ActivityJumpUtils.openPacsSourceListActivity(PacsSelectPatActivity.this, pacsCfInfoBean.sourceTypeStr, pacsCfInfoBean.sourceLimitedStr, mMedCard.medCardId, mMedCard.patName);
        } else {
            DefineStringHelper.getInstance().loadDefineString(PacsSelectPatActivity.this, "bch_pacscf_not_exist", new DefineStringHelper.OnDefineStringCallback() {
                @Override
                public void onSuccess(boolean date, String value) {
                    if (!TextUtils.isEmpty(value)) {
                        ClientDialogUtils.showErrorDialog(PacsSelectPatActivity.this, value);
                    }
                }

                @Override
                public void onError(String errMsg) {
                }
            });
        }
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
    public void onDataLoaded(List<RegMedCard> medCards) {
        // A null result leaves the current list and footer untouched.
        if (medCards != null) {
            mDataList.clear();
            mDataList.addAll(medCards);
            mAdapter.replaceData(mDataList);
            // Removing before adding keeps the single footer view from being added twice, since
            // this runs after every resume.
            mAdapter.removeFooterView(footView);
            mAdapter.addFooterView(footView);

            // Hides the add-card footer once the hospital's card limit is reached: with a limit of
            // 5, five cards hide it and four show it.
            if (medCards.size() >= RedUtil.getHospCardLimit(1)) {
                footView.setVisibility(View.GONE);
            } else {
                footView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateCreateCardInfoSucc() {
        // Once the card is recorded as created, reloading page 1 shows the updated card so the
        // next click can proceed.
        if (medCardListPresenter != null) {
            medCardListPresenter.loadData(1);
        }
    }

    @Override
    public void updateCreateCardInfoFail(String msg) {
        // Failure shows the message as the dialog title, with a single button that only dismisses
        // it.
        BchMaterialDialog.getInstance().create(this).title(msg).positiveText("确定").onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void syncSuccess() {

    }

    @Override
    public void onSetPacsSourceList(List<PacsSourceBean> dataLists) {

    }

    @Override
    public void onSetPacsSourceListError() {

    }
}
