/*
 * Shows one medical card's details and balance, and lets the user delete the card, change its
 * number or start a recharge. The card id comes from the "act_id" intent extra or, when that is 0,
 * from the "medCard" preference. onResume sends two independent requests with that id: one for the
 * balance, and one for the card info, which fills the views and decides whether the recharge
 * button works. A tip page goes into a WebView once at start; the recharge button loads an
 * agreement, shows it in a dialog, and its confirm button opens ReChargeSelectActivity with the
 * card. When "act_type" is 1, leaving the screen opens MedcardListActivity.
 */
package com.alrevik.chho.ui.medcard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.recharge.ReChargeSelectActivity;
import com.alrevik.chho.ui.recharge.entity.CardBalance;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 就诊卡详情
 */
public class QiluMedcardInfoActivity extends ClientBaseActivity {

  /**
   * Views from here on are assigned by QiluMedcardInfoActivity_ViewBinding, so they are null
   * before ButterKnife.bind runs in onCreate and again after unbind.
   */
  CommonTitleView mCommTitleView;
  TextView mCardPatNameTv;
  TextView mCardPatGenderTv;
  TextView mCardPatBirthTv;
  TextView mCardPatPhoneTv;
  TextView mCardPatIdcardTypeTv;
  TextView mCardIdcardidTv;
  TextView mCardNo;
  TextView mCardBalanceTv;
  TextView mCardHospName;
  TextView mCardRechargeBtn; //充值btn
  TextView mCardChargeNoBtn; //变更就诊卡号btn
  TextView mCardDeleteBtn; //删除btn

  CardView cardViewTip;
  WebView wvCardTip;

  private ClientApiService mClientApiService;
  /**
   * Last card returned by queryMyMedCardInfo; null until that call succeeds, which is why the
   * change-number, delete and recharge paths all check it first.
   */
  private RegMedCard mMedCard;

  /**
   * Id of the card to show; while it is 0, onResume loads nothing. initCardView overwrites it with
   * the id in the server's reply.
   */
  private int mMedCardId = 0;

  /**
   * Copied from the "act_type" extra; only the value 1 changes behaviour, making the back icon and
   * back key open MedcardListActivity.
   */
  private int mFinshId = 0;

  /**
   * Gates the recharge click; only initCardView sets it, true only when the loaded card lists
   * service 6 with status 1.
   */
  private boolean canRecharge = false;

  @Override protected int initLayout() {
    return R.layout.activity_qilu_medcard;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    mClientApiService =
        RetrofitHelper.getInstance().getService(ClientApiService.class);

    Intent intent = getIntent();
    if (intent != null) {
      // Both extras default to 0 when absent.
      mMedCardId = intent.getIntExtra("act_id", 0);
      mFinshId = getIntent().getIntExtra("act_type", 0);
    }

    // Falls back to the stored preference; if that is absent too, the id stays 0 and the screen
    // shows no card data.
    if (mMedCardId == 0) {
      mMedCardId = CommonSharePreference.get("medCard", 0);
    }


    initViews();
  }

  private void initViews() {

    // The title back icon mirrors onBackPressed but calls finish itself after optionally opening
    // the list.
    mCommTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mFinshId == 1) {
          Intent intent = new Intent(QiluMedcardInfoActivity.this, MedcardListActivity.class);
          intent.putExtra("act_type", mFinshId);
          startActivity(intent);
        }
        finish();
      }
    });

    // The tip card is shown only when the protocol has a non-empty contentUrl; on error only a
    // toast appears and the card keeps whatever visibility the layout gives it.
    ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.QILU_MED_CARD_INFO_TIP,
        new ProtocolHelper.OnProtocolCallback() {
          @Override public void onSuccess(boolean result, Article data) {
            if (data != null && !TextUtils.isEmpty(data.contentUrl)) {
              cardViewTip.setVisibility(View.VISIBLE);
              initWebView(data.contentUrl);
            } else {
              cardViewTip.setVisibility(View.GONE);
            }
          }

          @Override public void onError(String msg) {
            ToastUtils.show(msg);
          }
        });
  }

  void initWebView(String url) {

    // Colour 0 is fully transparent ARGB, so the card behind shows through the page.
    wvCardTip.setBackgroundColor(0);
    wvCardTip.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    MyWebViewClient myWebViewClient = new MyWebViewClient();
    // Every link tapped in the tip goes through MyWebViewClient.
    wvCardTip.setWebViewClient(myWebViewClient);
    wvCardTip.loadUrl(url);
  }

  /**
   * Reached only from the change-number and delete buttons wired in
   * QiluMedcardInfoActivity_ViewBinding; the recharge button gets its own listener in
   * initCardView.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.card_charge_no_btn:
        if (mMedCard == null) {
          ToastUtils.show("未获取到就诊卡信息");
          return;
        }
        // Uses the id from the loaded card, so this needs queryMyMedCardInfo to have succeeded.
        ActivityJumpUtils.openMedCardChangeNum(this, mMedCard.medCardId, true);
        break;
      case R.id.card_delete_btn:
        BchMaterialDialog.getInstance().create(this).title("是否删除就诊卡？")
            .positiveText("是")
            .negativeText("否")
            .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
              @Override public void onClick(@NonNull MaterialDialog dialog) {
                // Deletion starts only after the user confirms in this dialog.
                deleteCard();
                dialog.dismiss();
              }
            })
            .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
              @Override public void onClick(@NonNull MaterialDialog dialog) {
                dialog.dismiss();
              }
            })
            .show();
        break;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Running on every resume reloads balance and card info each time the screen comes back to the
    // front.
    if (mMedCardId == 0) return;
    initData();
  }

  private void initData() {

    Map<String, String> params = new HashMap<>();
    params.put("medCardId", String.valueOf(mMedCardId));
    // Both requests below show the shared loading indicator and stop it in onComplete or
    // onBadServer; they run independently and may finish in either order.
    mClientApiService.medCardBalance(params)
        .compose(this.<BasicResponse<CardBalance>>bindToLifecycle())
        .compose(this.<BasicResponse<CardBalance>>setThread())
        .subscribe(new DefaultRxObserver<BasicResponse<CardBalance>>() {
          @Override public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            showBaseLoading();
          }

          @Override public void onComplete() {
            stopBaseLoading();
          }

          @Override public void onSuccess(BasicResponse<CardBalance> response) {

            if (response != null
                && response.getData() != null
                && response.getData().balance != null) {
              // A balance of "12.50" is shown as "¥12.50"; when balance is null the text keeps its
              // previous value.
              mCardBalanceTv.setText("¥" + response.getData().balance);
            }
          }

          @Override public void onBadServer(BasicResponse<CardBalance> response) {
            super.onBadServer(response);
            stopBaseLoading();
            ToastUtils.show(response.getMsg());
          }
        });

    Map<String, String> params2 = new HashMap<>();
    params2.put("medCardId", String.valueOf(mMedCardId));
    params2.put("userid", CommonSharePreference.getUserId());
    mClientApiService.queryMyMedCardInfo(params2)
        .compose(this.<BasicResponse<RegMedCard>>bindToLifecycle())
        .compose(this.<BasicResponse<RegMedCard>>setThread())
        .subscribe(new DefaultRxObserver<BasicResponse<RegMedCard>>() {
          @Override public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            showBaseLoading();
          }

          @Override public void onComplete() {
            stopBaseLoading();
          }

          @Override public void onSuccess(BasicResponse<RegMedCard> response) {
            // getData may be null, in which case initCardView leaves the views unchanged.
            mMedCard = response.getData();
            initCardView();
          }

          @Override public void onBadServer(BasicResponse<RegMedCard> response) {
            super.onBadServer(response);
            stopBaseLoading();
            ToastUtils.show(response.getMsg());
          }
        });
  }

  //删除就诊卡
  void deleteCard() {

    // Silently does nothing if the card info never loaded.
    if (mMedCard == null) return;

    Map<String, String> params2 = new HashMap<>();
    params2.put("userid", CommonSharePreference.getUserId());
    params2.put("medCardId", String.valueOf(mMedCard.medCardId));
    mClientApiService.deleteMedCard(params2)
        .compose(this.<BasicResponse>setThread())
        .compose(this.<BasicResponse>bindToLifecycle())
        .subscribe(new DefaultRxObserver<BasicResponse>() {
          @Override public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            showBaseLoading();
          }

          @Override public void onComplete() {
            stopBaseLoading();
          }

          @Override public void onSuccess(BasicResponse response) {
            // onComplete is called by hand so the loading indicator stops before the toast and
            // finish.
            onComplete();
            ToastUtils.show("删除成功");
            finish();
          }

          @Override public void onBadServer(BasicResponse response) {
            super.onBadServer(response);
            onComplete();
            // The server's message becomes the dialog title, and the activity stays open.
            BchMaterialDialog.getInstance()
                .create(QiluMedcardInfoActivity.this)
                .title(response.getMsg())
                .positiveText("确定")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                  @Override public void onClick(@NonNull MaterialDialog dialog) {
                    dialog.dismiss();
                  }
                })
                .show();
          }
        });
  }

  void initCardView() {

    if (mMedCard != null) {
      mCardPatNameTv.setText(mMedCard.patName);
      mCardPatGenderTv.setText(mMedCard.gender);
      mCardPatBirthTv.setText(mMedCard.birthDate);
      mCardPatPhoneTv.setText(mMedCard.phone);
      mCardPatIdcardTypeTv.setText(mMedCard.idCardType);
      mCardIdcardidTv.setText(mMedCard.idCardId);
      mCardNo.setText(mMedCard.hospMedcardCode);
      // The hospital name is looked up locally from hospId rather than taken from the response.
      mCardHospName.setText(RedUtil.getHospitalInfo(mMedCard.hospId, 1));
      // Switching to the server's id means later resumes request this exact card.
      mMedCardId = mMedCard.medCardId;

      // canRecharge is reset to false on every load and set to true only for an active service 6.
      if (mMedCard.services == null || mMedCard.services.size() == 0) {
        canRecharge = false;
        mCardRechargeBtn.setSelected(false);
      } else {
        // 充值服务 (serviceId 6) 开通时才允许充值
        canRecharge = false;
        mCardRechargeBtn.setSelected(false);
        // Stops at the first match: services [{6,0},{6,1}] matches on the second entry and enables
        // recharge, while [{5,1}] leaves it disabled.
        for (int i = 0; i < mMedCard.services.size(); i++) {
          if (mMedCard.services.get(i).serviceId == 6 && mMedCard.services.get(i).serverStatus == 1) {
            mCardRechargeBtn.setSelected(true);
            canRecharge = true;
            break;
          }
        }
      }

      // A fresh listener replaces the old one on every load, so it always reads the current
      // mMedCard and canRecharge.
      mCardRechargeBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (mMedCard == null) {
            ToastUtils.show("未获取到就诊卡信息");
            return;
          }
          if (canRecharge){
            // The agreement is fetched on every tap; when result is false the dialog is not shown.
            ProtocolHelper.getInstance().load(QiluMedcardInfoActivity.this,
                ProtocolHelper.ProtocoConstEnum.QILU_RECHARGE_RLUE,
                new ProtocolHelper.OnProtocolCallback() {
                  @Override public void onSuccess(boolean result, Article data) {
                    if (!result) {
                      ToastUtils.show("未获取到协议");
                      return;
                    }
                    showReChargeAgreementDialog(data);
                  }

                  @Override public void onError(String msg) {
                    ToastUtils.show(msg);
                  }
                });
          }
          else {
            ToastUtils.show("该功能即将上线");
            return;
          }

        }
      });
    }
  }

  @Override public void onBackPressed() {
    // super runs first and finishes the activity; the list is then opened when act_type was 1.
    super.onBackPressed();
    if (mFinshId == 1) {
      Intent intent = new Intent(this, MedcardListActivity.class);
      intent.putExtra("act_type", mFinshId);
      startActivity(intent);
    }
  }

  private void showReChargeAgreementDialog(Article data) {
    if (data == null) {
      ToastUtils.show("为获取到协议内容");
      return;
    }
    // The code reads getViews by position, matching this id array: 0 title, 1 content, 2 confirm.
    final CustomDialog reChargeAgreementDialog =
        new CustomDialog(this, R.layout.dialog_recharge_agreement, new int[] {
            R.id.title, R.id.content, R.id.confirm
        }, R.style.AnimAdver, true, true, Gravity.CENTER);

    reChargeAgreementDialog.show();

    TextView tvTitle = (TextView) reChargeAgreementDialog.getViews().get(0);
    TextView tvInfo = (TextView) reChargeAgreementDialog.getViews().get(1);
    //设置协议标题
    tvTitle.setText(data.title);
    //设置协议内容
    tvInfo.setText(Html.fromHtml(data.content));
    TextView confirm = (TextView) reChargeAgreementDialog.getViews().get(2);
    confirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        reChargeAgreementDialog.dismiss();//隐藏dialog
        // The card is passed to ReChargeSelectActivity as a Serializable under the key "card".
        if (mMedCard != null) {
          Intent intent = new Intent(QiluMedcardInfoActivity.this, ReChargeSelectActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("card", QiluMedcardInfoActivity.this.mMedCard);
          intent.putExtras(bundle);
          startActivity(intent);
        }
      }
    });
  }

  /**
   * shouldOverrideUrlLoading returns true for every URL, so the WebView never leaves the tip page;
   * "tel:" links open the dialer with the number filled in, and all other links are ignored.
   */
  class MyWebViewClient extends WebViewClient {

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith("tel:")) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        startActivity(intent);
      }

      return true;
    }
  }
}
