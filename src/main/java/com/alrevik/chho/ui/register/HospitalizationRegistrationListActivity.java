/*
 * Lists the user's medical cards for hospitalization registration and starts the next step for the
 * card tapped. On each resume a card-list presenter reloads the cards into onDataLoaded, which
 * keeps only cards with a hospital card code and shows an add-card footer while under the limit. A
 * tapped card's code goes to the second presenter, whose result in setHospRegisterPatInfoBean
 * opens the edit screen, the info screen or an error dialog.
 */
package com.alrevik.chho.ui.register;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.register.adapter.DefaultCardListAdapter;
import com.alrevik.chho.ui.register.bean.HospRegisterPatInfoBean;
import com.alrevik.chho.ui.register.bean.RegConstDataBean;
import com.alrevik.chho.ui.register.presenter.ABeiErHospRegisterPresenter;
import com.alrevik.chho.ui.register.presenter.ADefaultCardListPresenter;
import com.alrevik.chho.ui.register.presenter.BeiErHospRegisterPresenterImpl;
import com.alrevik.chho.ui.register.presenter.DefaultCardPresenterImpl;
import com.alrevik.chho.ui.register.view.IBeiErHospRegisterView;
import com.alrevik.chho.ui.register.view.IDefaultMedCardListView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户住院登记列表
 */
public class HospitalizationRegistrationListActivity extends ClientBaseActivity implements IDefaultMedCardListView, IBeiErHospRegisterView {

  @BindView(R.id.comm_title_view)
  CommonTitleView mCommTitleView;
  @BindView(R.id.recharge_contentrv)
  RecyclerView mContentRv;

  private DefaultCardListAdapter mAdapter;
  private ADefaultCardListPresenter mADefaultCardListPresenter;
  private ABeiErHospRegisterPresenter mABeiErHospRegisterPresenter;
  private View footView;
  /**
   * Filtered copy of the last loaded list, reused across loads; adapter positions index its
   * entries.
   */
  private List<RegMedCard> mDataList = new ArrayList<>();

  @Override
  protected int initLayout() {
    return R.layout.activity_medcard_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run first: mCommTitleView is used on the next line, so the layout from initLayout has
    // to be inflated and bound by then.
    super.onCreate(savedInstanceState);

    mCommTitleView.mMiddleTextTv.setText("住院登记");
    // This activity serves as the view for both presenters.
    mADefaultCardListPresenter = new DefaultCardPresenterImpl();
    mADefaultCardListPresenter.attach(this);
    mADefaultCardListPresenter.onCreate(savedInstanceState);

    mABeiErHospRegisterPresenter = new BeiErHospRegisterPresenterImpl();
    mABeiErHospRegisterPresenter.attach(this);
    mABeiErHospRegisterPresenter.onCreate(savedInstanceState);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mContentRv.setLayoutManager(layoutManager);
    mAdapter = new DefaultCardListAdapter();
    mContentRv.setAdapter(mAdapter);

    // Inflated with attachToRoot false so it is not added to the RecyclerView directly;
    // onDataLoaded attaches it as the adapter's footer.
    footView = LayoutInflater.from(this).inflate(R.layout.view_medcard_add_foot_bch_view, mContentRv, false);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter != null) {
          // The position indexes the filtered list, so the card has a non-empty hospMedcardCode.
          RegMedCard regMedCard = mAdapter.getItem(position);
          mABeiErHospRegisterPresenter.loadPatInfo(regMedCard.hospMedcardCode);
        }
      }
    });

    footView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityJumpUtils.openRegMedCardReport(HospitalizationRegistrationListActivity.this, 1, 1, 1);
      }
    });
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Loading here rather than in onCreate refreshes the list each time the screen returns to the
    // foreground.
    if (mADefaultCardListPresenter != null) {
      mADefaultCardListPresenter.loadData(1);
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
  public void setRegConstDataBean(RegConstDataBean data) {

  }

  @Override
  public void setHospRegisterPatInfoBean(HospRegisterPatInfoBean data) {
    if (data != null) {
      //住院登记信息
      if (data.getSaveFlag() == 0) {
        // With saveFlag 0 the registration number picks the screen: empty opens the edit screen,
        // otherwise the info screen shows the existing record.
        if (TextUtils.isEmpty(data.getBchNo())) {//住院登记编号为空
          ActivityJumpUtils.openHospitalizationRegistrationEdit(this, data.getCardNo(), data);
        } else {
          ActivityJumpUtils.openHospitalizationRegistrationInfo(this, data.getCardNo(), data);
        }
      }
      //存在住院登记
      else {
        // Any saveFlag other than 0 shows a message loaded by key; if loading fails, onError shows
        // nothing.
        DefineStringHelper.getInstance().loadDefineString(this, "bch_hosp_reg_exist_msg", new DefineStringHelper.OnDefineStringCallback() {
          @Override
          public void onSuccess(boolean isSuccess, String msg) {
            ClientDialogUtils.showErrorDialog(HospitalizationRegistrationListActivity.this, msg);
          }

          @Override
          public void onError(String msg) {

          }
        });
      }
    }
  }

  @Override
  public void setBeiErAreas(BasicResponse<List<QiluArea>> data) {

  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void onDataLoaded(List<RegMedCard> listData) {
    if (listData != null) {
      mDataList.clear();
      for (int i = 0; i < listData.size(); i++) {
        // Cards without a hospital card code are dropped: 3 received with one lacking a code gives
        // 2 rows.
        if (!TextUtils.isEmpty(listData.get(i).hospMedcardCode)) {
          mDataList.add(listData.get(i));
        }
      }
      mAdapter.replaceData(mDataList);
      // Removing before adding keeps a single footer however many times data loads.
      mAdapter.removeFooterView(footView);
      mAdapter.addFooterView(footView);
      // Counts the unfiltered list: with a limit of 3 and 3 cards received, the footer hides even
      // if only 2 rows show.
      if (listData.size() >= RedUtil.getHospCardLimit(1)) {
        footView.setVisibility(View.GONE);
      } else {
        footView.setVisibility(View.VISIBLE);
      }
    }
  }

}
