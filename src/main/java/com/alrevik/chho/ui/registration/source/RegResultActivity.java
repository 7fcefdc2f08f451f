/*
 * Shows the outcome of a submitted registration order and, while the server reports it as still
 * being processed, polls for the final status. onCreate reads the SubmitRegOrderResult extra and
 * calls initView, which picks a success, awaiting-payment or failure display by result code. For a
 * successful submit at a hospital other than 2, initView queries getRegBchOrderInfo.
 * initBchSetData then restarts a five-second ShowCountDownTimer while the status stays pending,
 * and the timer's onFinish queries again. mRegistrationOrder is filled by that query and read
 * later by the continue-registration click.
 */
package com.alrevik.chho.ui.registration.source;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.bean.RegistrationBchOrder;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.TimeFormatUtil;
import com.alrevik.chho.views.CommonTitleView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RegResultActivity extends ClientBaseActivity {

  ImageView imvRegResultImg;
  TextView tvPayResult;
  TextView tvPayResultDesc;
  Button btnRegResultOrderInfo;
  Button btnContinuePay;
  Button btnContinueReg;
  Button btnReturnHome;
  CommonTitleView commonTitleView;
  ImageView imageFutangUrl;

  /**
   * One timer instance is reused across polls; each start() restarts the 5 s wait.
   */
  private ShowCountDownTimer myCountDownTimer;

  /**
   * Read from the intent extra and may be null. In that case initView shows nothing and the timer
   * never queries.
   */
  SubmitRegOrderResult regOrderResult;
  /**
   * Null until a status query succeeds, so it is only set on the polling path.
   */
  private RegistrationBchOrder mRegistrationOrder;

  private ClientApiService mCommonApiService;

  @Override protected int initLayout() {
    return R.layout.activity_reg_result;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    regOrderResult = (SubmitRegOrderResult) getIntent().getSerializableExtra("SubmitRegOrderResult");
    mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    // 5 * 1000 = 5000 ms in total with 1000 ms ticks. onTick is empty, so only the end matters and
    // this acts as the poll delay. It is created before initView because the query response may
    // start it.
    myCountDownTimer = new ShowCountDownTimer(5 * 1000, 1 * 1000);
    initView();
  }

  void initView() {
    if (regOrderResult == null) {
      return;
    }

    // Result code 0 means the submit succeeded. Hospital 2 is shown as confirmed at once; other
    // hospitals are shown as queued until the status query answers.
    if (regOrderResult.getResultCode() == 0) {  //0 success
      commonTitleView.mMiddleTextTv.setText("预约挂号");
      if (regOrderResult.getHospitalId() == 2) {
        GlideUtils.loadImage(this,2, R.mipmap.ic_pay_succeed, imvRegResultImg);
        tvPayResult.setText("预约挂号成功");
        btnRegResultOrderInfo.setVisibility(View.VISIBLE);
        btnReturnHome.setVisibility(View.VISIBLE);
      } else {
        GlideUtils.loadImage(this,2, R.mipmap.ic_pay_wait, imvRegResultImg);
        tvPayResult.setText("正在挂号中");

        // 用预约返回的订单id去查询预约结果
        getRegOrderBchInfo(regOrderResult.getOrderId(), regOrderResult.getHospitalId());
      }
      tvPayResult.setTextColor(getResources().getColor(R.color.c2BDE3F));
    } else if (regOrderResult.getResultCode()== 90001) { // 90001 待支付
      tvPayResult.setTextColor(getResources().getColor(R.color.cFEB70F));
      GlideUtils.loadImage(this,2, R.mipmap.ic_pay_failure, imvRegResultImg);
      commonTitleView.mMiddleTextTv.setText("收银台");
      tvPayResult.setText("支付失败");
      tvPayResultDesc.setText("请在" + TimeFormatUtil.formatDateTimeLeftMinutes(regOrderResult.getTimeLeft()) + "内完成支付\n否则订单会被系统取消");
      btnRegResultOrderInfo.setVisibility(View.VISIBLE);
      btnContinuePay.setVisibility(View.VISIBLE);
    } else {
      tvPayResult.setTextColor(getResources().getColor(R.color.cFEB70F));
      commonTitleView.mMiddleTextTv.setText("预约挂号");
      GlideUtils.loadImage(this, 2,R.mipmap.ic_pay_failure, imvRegResultImg);
      tvPayResult.setText("预约挂号失败");
      tvPayResultDesc.setText(TextUtils.isEmpty(regOrderResult.getResultMsg())?"":regOrderResult.getResultMsg());
      btnContinueReg.setVisibility(View.GONE);
      btnReturnHome.setVisibility(View.VISIBLE);
    }

    // Runs for every result code. A non-empty configured image URL shows imageFutangUrl, an empty
    // one hides it, and an error leaves its visibility untouched.
    DefineStringHelper.getInstance().loadDefineString(this, "let_user_to_futang_imgurl", new DefineStringHelper.OnDefineStringCallback() {
      @Override public void onError(String error_message) {
      }

      @Override public void onSuccess(boolean reloadImgUrl, String result_string) {
        if (!TextUtils.isEmpty(result_string)) {
          imageFutangUrl.setVisibility(View.VISIBLE);
          GlideUtils.loadImage(RegResultActivity.this,1,result_string, imageFutangUrl);
        } else {
          imageFutangUrl.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Each branch opens another screen and then finishes this one, so back navigation skips the
   * result page.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_reg_result_order_info:
        ActivityJumpUtils.openRegistrationOrderInfo(this, regOrderResult.getOrderId(), 1, regOrderResult.getHospitalId());
        finish();
        break;
      case R.id.btn_continue_pay:
        ActivityJumpUtils.openSelectPay(this, regOrderResult.getOrderId(), 4, regOrderResult.getHospitalId());
        finish();
        break;
      case R.id.btn_continue_reg:
        // 重新挂号，要回到医生列表选着
        if (mRegistrationOrder != null) {
          if (regOrderResult.getHospitalId() == 2) {
            // 拿到医生信息
            ActivityJumpUtils.openRegSourceDoctor(this, regOrderResult.getHospitalId(), mRegistrationOrder.deptId, mRegistrationOrder.doctorId);
          } else {
            // A doctorId of 0 marks a specialty slot with no doctor, so the screen is opened by
            // spec code and name instead of by doctor id.
            if (mRegistrationOrder.doctorId == 0) { //专科特需
              ActivityJumpUtils.openRegSourceDoctor(this, regOrderResult.getHospitalId(), mRegistrationOrder.deptId, mRegistrationOrder.specCode, mRegistrationOrder.specName,
                  mRegistrationOrder.deptName);
            } else {
              // 拿到医生信息
              ActivityJumpUtils.openRegSourceDoctor(this, regOrderResult.getHospitalId(), mRegistrationOrder.deptId, mRegistrationOrder.doctorId);
            }
          }
        }
        finish();
        break;
      case R.id.btn_return_home:
        ActivityJumpUtils.openHome(this);
        finish();
        break;
      case R.id.image_futang_url:
        // The target URL is fetched on tap rather than kept from the image load. An empty value or
        // an error leaves the user on this screen.
        DefineStringHelper.getInstance().loadDefineString(this, "let_user_to_futang_weburl", new DefineStringHelper.OnDefineStringCallback() {
          @Override public void onError(String error_message) {
          }

          @Override public void onSuccess(boolean reloadImgUrl, String result_string) {
            if (!TextUtils.isEmpty(result_string)) {
              ActivityJumpUtils.openDownloadAppWebActivity(RegResultActivity.this, result_string);
            }
          }
        });
        break;
    }
  }

  //获取订单预约结果
  public void getRegOrderBchInfo(String orderId, int hospId) {
    // Skips silently when the service is missing or orderId is null or empty. That also ends
    // polling, because the timer is only restarted from a response.
    if (mCommonApiService != null && !TextUtils.isEmpty(orderId)) {
      Map<String, String> hashMap = new HashMap<>();
      hashMap.put("userid", CommonSharePreference.getUserId());
      hashMap.put("orderId", orderId);
      // The map holds strings, so the id is concatenated: hospital 3 is sent as "3".
      hashMap.put("hospId", "" + hospId);
      mCommonApiService.getRegBchOrderInfo(hashMap)
          .compose(setThread())
          .compose(bindToLifecycle())
          .subscribe(new DefaultRxObserver<BasicResponse<RegistrationBchOrder>>() {
            @Override public void onSubscribe(Disposable d) {
              super.onSubscribe(d);
            }

            @Override public void onBadServer(BasicResponse<RegistrationBchOrder> basicResponse) {
              super.onBadServer(basicResponse);
              onComplete();
            }

            @Override public void onSuccess(BasicResponse<RegistrationBchOrder> basicResponse) {
              // A response without data changes nothing, and since the timer is not restarted,
              // polling stops.
              if (basicResponse.getData() != null) {
                initBchSetData(basicResponse.getData());
              }
            }

            @Override public void onComplete() {
            }
          });
    }
  }

  private void initBchSetData(RegistrationBchOrder orderInfo) {
    mRegistrationOrder = orderInfo;
    // Statuses 0 and 2 are still pending, so the timer starts again and a request goes out every 5
    // s until another status arrives or the activity is destroyed. For example, status 2 received
    // at t=0 triggers the next query at about t=5 s.
    if (orderInfo.regStatus == 0 || orderInfo.regStatus == 2) {
      //显示挂号中
      GlideUtils.loadImage(this, 2,R.mipmap.ic_pay_wait, imvRegResultImg);
      tvPayResult.setText("正在挂号中");
      myCountDownTimer.start();
    } else if (orderInfo.regStatus == 3) {
      if (myCountDownTimer != null) {
        myCountDownTimer.cancel();
      }
      //显示预约挂号成功界面
      GlideUtils.loadImage(this,2, R.mipmap.ic_pay_succeed, imvRegResultImg);
      tvPayResult.setText("预约挂号成功");
      tvPayResult.setTextColor(getResources().getColor(R.color.c2BDE3F));
      btnRegResultOrderInfo.setVisibility(View.VISIBLE);
      btnReturnHome.setVisibility(View.VISIBLE);
    } else {
      //显示挂号失败
      GlideUtils.loadImage(this,2, R.mipmap.ic_pay_failure, imvRegResultImg);
      tvPayResult.setText("预约挂号失败");
      tvPayResult.setTextColor(getResources().getColor(R.color.cFEB70F));
      btnContinueReg.setVisibility(View.VISIBLE);
      btnReturnHome.setVisibility(View.VISIBLE);
      tvPayResultDesc.setText(orderInfo.regFailedReason);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops a pending poll so onFinish does not query after the activity is gone.
    if (myCountDownTimer != null) {
      myCountDownTimer.cancel();
    }
  }

  /**
   * Used only for its finish callback, as a one-shot delay between status queries.
   */
  private class ShowCountDownTimer extends CountDownTimer {

    public ShowCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override public void onTick(long millisUntilFinished) {

    }

    @Override public void onFinish() {
      // Any exception from the query is swallowed, so a failure here ends polling without notice.
      try {
        if (regOrderResult != null) {
          getRegOrderBchInfo(regOrderResult.getOrderId(), regOrderResult.getHospitalId());
        }
      } catch (Exception ex) {

      }
    }
  }
}
