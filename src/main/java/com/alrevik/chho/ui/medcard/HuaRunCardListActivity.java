/*
 * Lists medical cards with an add-card footer, a more menu in the title bar, and a store entry
 * that opens a web page. The presenter is created, attached and asked for loadData(1) in onCreate.
 * Results arrive in onDataLoaded, which keeps the footer only while fewer than two cards are
 * listed. Tapping a card with a hospMedcardCode requests prescription info through the presenter.
 * Without one, the user confirms a dialog that calls updateCreateCardInfo, and its success reloads
 * the list. The store entry opens the configured bch_mall_home_url.
 */
package com.alrevik.chho.ui.medcard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.safe.MD5Util;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.medcard.adapter.MedCardListAdapter;
import com.alrevik.chho.ui.medcard.presenter.AMedCardListPresenter;
import com.alrevik.chho.ui.medcard.presenter.MedCardListPresenterImpl;
import com.alrevik.chho.ui.medcard.view.IMedcardListView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonFuTangTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaRunCardListActivity extends ClientBaseActivity implements IMedcardListView {
    /**
     * These views are set by HuaRunCardListActivity_ViewBinding and are package-private so that
     * class can assign them.
     */
    RecyclerView mContentRv;
    CommonFuTangTitleView commTitleView;
    RelativeLayout linHuarunGoStore;
    /**
     * Inflated in initView and attached to or detached from the adapter by onDataLoaded.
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
        medCardListPresenter.onCreate(savedInstanceState);
        // Loads at creation and after a code is fetched; returning to this screen doesn't refresh
        // the list.
        medCardListPresenter.loadData(1);
        // initView must run after the binding has filled mContentRv, commTitleView and
        // linHuarunGoStore.
        initView();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_medcard_list_bch_hua_run;
    }

    private void initView() {
        LinearLayoutManager layPatManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(layPatManager);
        //设置Adapter
        mAdapter = new MedCardListAdapter();
        mContentRv.setAdapter(mAdapter);

        // Inflated with the RecyclerView as parent for layout params only; not attached until
        // onDataLoaded.
        footView = LayoutInflater.from(this).inflate(R.layout.view_medcard_add_foot_bch_view, mContentRv, false);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RegMedCard regMedCard = mAdapter.getItem(position);
            if (view.getId() == R.id.ll_med_card_look_qrcode) {
                // Only the QR-code area of a row reacts here; it shows the card's patient name and
                // code in a dialog.
                ClientDialogUtils.showCardQrCodeDialog(getActivity(), regMedCard.patName, regMedCard.qrCode);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks the adapter because the listener can fire before or after setup.
                if (mAdapter != null) {
                    RegMedCard regMedCard = mAdapter.getItem(position);
                    // An empty or null hospMedcardCode counts as not yet applied and leads to the
                    // confirmation dialog instead of the prescription request.
                    if (!TextUtils.isEmpty(regMedCard.hospMedcardCode)) {
                        //code存在，已申请  presenter.huarunRecipeInfo
                        medCardListPresenter.huarunRecipeInfo(regMedCard.hospPMedcardCode, regMedCard.hospId);
                    } else {
                        //code不存在， 未申请    自动去申请  dialog显示申请二维码号，确定申请
                        ClientDialogUtils.showOkAndCancelDialog(getActivity(), "未申请", "已申请",
                                "获取二维码号后可使用处方流转服务，需在医院门诊一层建码窗口申请二维码后可获取二维码号",
                                dialog -> {
                                    //获取二维码
                                    medCardListPresenter.updateCreateCardInfo(CommonSharePreference.getUserId(), String.valueOf(regMedCard.medCardId));
                                });
                    }
                }
            }
        });

        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer opens the same card registration flow as on the home list.
                ActivityJumpUtils.openRegMedCard(getActivity(), 1, 1);
            }
        });

        // The more button shows a popup with one fixed entry, "no more information for now",
        // anchored to that button.
        commTitleView.mActionbarRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<InqCollectKeyValueBean> mRightItems = new ArrayList<>();
                mRightItems.add(new InqCollectKeyValueBean(1, "暂无更多信息"));
                RedUtil.initPopMoreWindow(HuaRunCardListActivity.this, commTitleView.mActionbarRightMore, mRightItems);
            }
        });

        linHuarunGoStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadWebUrl();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return HuaRunCardListActivity.this;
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
        if (regMedCards == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(regMedCards);
        mAdapter.replaceData(mDataList);

        // The check on the footer's parent stops it being added twice. One card adds it, another
        // load of one card sees it already has a parent and skips, two cards remove it, and a
        // later load of one card adds it again.
        if (regMedCards.size() >= 2) {
            //华润最大2张
            mAdapter.removeFooterView(footView);
        } else if (footView.getParent() == null) {
            mAdapter.addFooterView(footView);
        }
    }

    @Override
    public void updateCreateCardInfoSucc() {
        // Reloads so a card that now has a code moves to the prescription path on its next tap.
        medCardListPresenter.loadData(1);
    }

    @Override
    public void updateCreateCardInfoFail(String msg) {
        // The presenter's failure message is shown as is in an error dialog.
        ClientDialogUtils.showErrorDialog(HuaRunCardListActivity.this, msg);
    }

    /**
     * Nothing happens here, unlike the home list, which reloads on sync.
     */
    @Override
    public void syncSuccess() {
    }

    /**
     * Reads the bch_mall_home_url setting asynchronously. An empty value or an error does nothing,
     * so the tap then has no visible effect.
     */
    private void loadWebUrl() {
        DefineStringHelper.getInstance().loadDefineString(this, "bch_mall_home_url", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean hasUpdate, String value) {
                if (!TextUtils.isEmpty(value)) {

                    // "--" remains for every value when no user info is stored.
                    String userID = "--";
                    String sessionID = "--";
                    String signature = "--";
                    String mobileSt = "--";

                    if (CommonSharePreference.getUserInfo() != null) {
                        userID = CommonSharePreference.getUserInfo().getUserid();
                        sessionID = CommonSharePreference.getUserInfo().sessionid;
                        // The signature is the MD5 of user id, "::" and session id; user "42" with
                        // session "abc" hashes "42::abc".
                        signature = MD5Util.getMd5(userID + "::" + sessionID);
                        mobileSt = CommonSharePreference.getUserInfo().getPhone();
                    }

                    Map<String, String> webHeader = new HashMap<>();
                    webHeader.put("x-bchweb-userid", userID);
                    webHeader.put("x-bchweb-sessionid", sessionID);
                    webHeader.put("x-bchweb-signature", signature);
                    webHeader.put("x-bchweb-version", AppInfoUtil.getAppVersion(HuaRunCardListActivity.this));
                    webHeader.put("x-bchweb-appos", "android");
                    webHeader.put("x-bchweb-mobile", mobileSt);
                    Log.i("Ok", "Url :" + value);
                    // Only the URL is passed to the web view screen.
                    ActivityJumpUtils.OpenUniStoreWebView(HuaRunCardListActivity.this, value);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
