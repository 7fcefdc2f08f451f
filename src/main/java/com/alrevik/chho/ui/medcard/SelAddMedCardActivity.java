/*
 * Lists the hospitals where the user can bind a medical card and opens the card registration
 * screen for the one picked. On creation it reads the already bound cards from the "act_id" extra.
 * It then asks SelAddMedCardPresenterImpl for the hospital list by the stored user id. The list
 * arrives in queryBindCardHospitalSucc, which builds the RecyclerView adapter. A hospital whose
 * bound-card count has reached its limit shows a dialog instead of opening registration.
 */
package com.alrevik.chho.ui.medcard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.medcard.adapter.HospitalListAdapter;
import com.alrevik.chho.ui.medcard.bean.HostpitalInfo;
import com.alrevik.chho.ui.medcard.presenter.SelAddMedCardPresenterImpl;
import com.alrevik.chho.ui.medcard.view.ISelAddMedCardView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.Constants;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.SpaceItemDecoration;
import com.alrevik.chho.views.BchMaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 选择添加就诊卡类型
 */

public class SelAddMedCardActivity extends ClientBaseActivity implements ISelAddMedCardView {

    RecyclerView mRvSelHospitalName;
    private SelAddMedCardPresenterImpl mAddMedCardPresenter;
    private List<RegMedCard> mRegMedCards = new ArrayList<>();
    private int qiluNum = 0;
    private int beierNum = 0;
    private final String strQiluNum = "最多可绑定" + Constants.QILU_MED_CARD_MAX_LIMIT + "张就诊卡";
    private final String strBeierNum = "最多可绑定" + Constants.BEIER_MED_CARD_MAX_LIMIT + "个就诊二维码";
    private final String strSuffix = "，您已达到绑定上限";
    List<HostpitalInfo> mHostpitalInfos;
    private Map<Integer, String> hospNameMap = new HashMap<>();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_sel_add_med_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddMedCardPresenter = new SelAddMedCardPresenterImpl();
        mAddMedCardPresenter.attach(this);
        mAddMedCardPresenter.onCreate(savedInstanceState);
        // Replaces the empty default list with the one from the intent; it is read before initData
        // iterates it.
        mRegMedCards = (List<RegMedCard>) getIntent().getSerializableExtra("act_id");
        initData();
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView rvOrderList = mRvSelHospitalName;
        HospitalListAdapter adapter = new HospitalListAdapter(mHostpitalInfos);
        rvOrderList.setLayoutManager(layoutManager);
        rvOrderList.setAdapter(adapter);
        // 16 is passed as the spacing between rows.
        rvOrderList.addItemDecoration(new SpaceItemDecoration(16));
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            HostpitalInfo bean = adapter.getItem(position);
            // Uses >= so a hospital at or beyond its maximum is blocked: 2 bound of a maximum of 2
            // shows the dialog, while 1 of 2 proceeds.
            if (bean.getBindCards() >= bean.getMaxCards()) {
                // The message joins the hospital text from RedUtil, the hospital's own prompt and
                // a fixed note about the limit.
                showDialog(RedUtil.getHospitalInfo(bean.getHospId(),1) + bean.getPrompt() + "，您已达到绑定上限");
                return;
            }
            // Passes the hospital id and the value 1 on to the registration screen.
            ActivityJumpUtils.openRegMedCard(SelAddMedCardActivity.this, bean.getHospId(),1);

        });
    }

    private void initData() {

        qiluNum = 0;
        beierNum = 0;
        // Cards with hospId 2 count toward qiluNum, and every other card counts toward beierNum.
        for (RegMedCard scanMedCard : mRegMedCards) {
            if (scanMedCard.hospId == 2) {
                qiluNum++;
            } else {
                beierNum++;
            }
        }
        // Starts empty; the real list exists only once queryBindCardHospitalSucc replaces it.
        mHostpitalInfos = new ArrayList<>();
        mAddMedCardPresenter.queryBindCardHospital(CommonSharePreference.getUserId());

    }

    @Override
    public void queryBindCardHospitalSucc(List<HostpitalInfo> response) {
        // The adapter is built only here, so nothing is listed until the query succeeds.
        mHostpitalInfos = response;
        initAdapter();
    }

    /**
     * Shows a one-button dialog titled with the message; pressing the button only dismisses it.
     */
    private void showDialog(String content) {
        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(this);
        dialog.title(content);
        dialog.positiveText("知道了");
        dialog.onPositive(MaterialDialog::dismiss);
        dialog.show();
    }
}
