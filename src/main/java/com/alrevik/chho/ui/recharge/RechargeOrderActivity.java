/*
 * Shows the details of one recharge order, whose id comes from the "rechargeOrderId" intent extra.
 * onCreate reads that id and "act_type", then wires the title back arrow. Each onResume fetches
 * the order again while the id is non-empty, shows the base loading view during the request, and
 * fills the text views from the result. Both the back arrow and the system back go through
 * showFinishDialog, which opens the home screen first when act_type is 1.
 */
package com.alrevik.chho.ui.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.recharge.entity.RechargeOrderInfo;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonTitleView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RechargeOrderActivity extends ClientBaseActivity {

  @BindView(R.id.commonTitleView) CommonTitleView commonTitleView;
  @BindView(R.id.hospital_tv) TextView mHospitalTv;
  @BindView(R.id.pat_name_tv) TextView mPatNameTv;
  @BindView(R.id.mcid_tv) TextView mcidTv;
  @BindView(R.id.amount_tv) TextView mAmountTv;
  @BindView(R.id.pay_status_tv) TextView mPayStatusTv;
  @BindView(R.id.out_trade_no_tv) TextView mOutTradeNoTv;
  @BindView(R.id.trade_time_tv) TextView mTradeTimeTv;

  private ClientApiService mClientApiService;
  /**
   * Set from the "act_type" extra with default 0. Only the value 1 changes behaviour, sending the
   * user to the home screen on back.
   */
  private int mType = 0;
  private String mReChargeId;

  @Override
  protected int initLayout() {
    return R.layout.activity_recharge_order;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    mReChargeId = getIntent().getStringExtra("rechargeOrderId");
    mType = getIntent().getIntExtra("act_type", 0);

    commonTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showFinishDialog();
      }
    });
    // With no order id the screen stays open but empty, since onResume skips the request.
    if (TextUtils.isEmpty(mReChargeId)) {
      ToastUtils.show("充值订单号为空");
      return;
    }
    // 校验用户是否登录，未登录跳登录页
    if (TextUtils.isEmpty(CommonSharePreference.getUserId())) {
      ToastUtils.show("请先登录");
      ActivityJumpUtils.openLogin(this);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // The request runs on every resume, not just the first, so the details refresh after returning
    // from login or another screen.
    if (!TextUtils.isEmpty(mReChargeId)) {
      // 查订单详情
      getData();
    }
  }

  private void getData() {
    Map<String, String> params = new HashMap<>();
    params.put("userid", CommonSharePreference.getUserId());
    params.put("rechargeOrderId", mReChargeId);
    mClientApiService.queryOutpatientRechargeOrderInfo(params)
        .compose(bindToLifecycle())
        .compose(setThread())
        .subscribe(new DefaultRxObserver<BasicResponse<RechargeOrderInfo>>() {
          @Override public void onComplete() {
            stopBaseLoading();
          }

          @Override public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            // Loading is shown as soon as the request is subscribed, and stopBaseLoading is
            // reached through onComplete.
            showBaseLoading();
          }

          @Override public void onSuccess(BasicResponse<RechargeOrderInfo> response) {
            // onComplete is called here and in onBadServer so the loading view is hidden on both
            // outcomes.
            onComplete();
            RechargeOrderInfo info = response.getData();
            updateUI(info);
          }

          @Override public void onBadServer(BasicResponse<RechargeOrderInfo> response) {
            super.onBadServer(response);
            onComplete();
          }
        });
  }

  private void updateUI(RechargeOrderInfo info) {
    // A null result leaves the views exactly as the layout defines them.
    if (info != null) {
      // hospital_tv
      mHospitalTv.setText(RedUtil.getHospitalInfo(info.hospId, 1));
      mPatNameTv.setText(info.patName);
      mcidTv.setText(info.hospCardId);
      mPayStatusTv.setText(info.statusTitle);
      // Adds a yuan sign in front of the amount, so an amount of "50.00" is shown as "¥50.00".
      mAmountTv.setText("¥" + info.amount);
      mOutTradeNoTv.setText(info.orderId);
      mTradeTimeTv.setText(info.chargeTime);
    }
  }

  @Override public void onBackPressed() {
    showFinishDialog();
  }

  private void showFinishDialog() {
    // When act_type is 1, the home screen is opened before this activity finishes; in every other
    // case the activity just finishes.
    if (1 == mType) {
      ActivityJumpUtils.openHome(this);
      finish();
    } else {
      finish();
    }
  }
}
