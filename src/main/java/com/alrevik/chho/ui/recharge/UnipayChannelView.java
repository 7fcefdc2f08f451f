/*
 * A layout that loads the payment channels for a hospital and service, adds one selectable row per
 * channel, and reports taps to a caller-supplied listener. It starts invisible and becomes visible
 * only after a non-empty channel list arrives from load. The request is run through the host
 * activity's thread and lifecycle transformers, so the view must sit inside a ClientBaseActivity.
 * Tapping a row first notifies the listener with the channel and its index, then calls
 * changeUIStatus, which marks that row's status icon selected and clears the icons on all other
 * rows.
 */
package com.alrevik.chho.ui.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.recharge.entity.UniPayChannel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnipayChannelView extends LinearLayout {

  private View mBaseView;
  private LinearLayout mContainLl;
  /**
   * Replaced by the server's list on each successful load. Row indexes follow this list's order.
   */
  private List<UniPayChannel> mDataList = new ArrayList<>();

  private ClientBaseActivity mActivity;
  private ClientApiService mClientApiService;
  private OnChannelClickListener mOnChannelClickListener;

  public UnipayChannelView(Context context) {
    this(context, null);
  }

  public UnipayChannelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UnipayChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs);
  }

  private void initViews(Context context, AttributeSet attrs) {
    mBaseView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pay_channel_view, this);
    // Kept invisible, while still taking up its space, until a non-empty channel list is returned.
    setVisibility(View.INVISIBLE);
    mContainLl = (LinearLayout) mBaseView.findViewById(R.id.container);
    mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    // This cast throws ClassCastException if the view is inflated with a context that is not a
    // ClientBaseActivity.
    mActivity = (ClientBaseActivity) context;
  }

  /**
   * Stores the listener before the request so that rows built later report taps to it. clinicId
   * and servicId are sent as strings, and clientRoleId is always "1".
   */
  public void load(int clinicId, int servicId, OnChannelClickListener onChannelClickListener) {
    mOnChannelClickListener = onChannelClickListener;
    if (mClientApiService != null) {
      Map<String, String> params = new HashMap<>();
      // An empty userid is sent when no user info is stored.
      String userId = "";
      if (CommonSharePreference.getUserInfo() != null) {
        userId = CommonSharePreference.getUserInfo().getUserid();
      }
      params.put("userid", userId);
      params.put("hospId", String.valueOf(clinicId));
      params.put("serviceId", String.valueOf(servicId));
      params.put("clientRoleId", String.valueOf(1));

      mClientApiService.queryServicePayChannel(params)
          .compose(mActivity.setThread())
          .compose(mActivity.bindToLifecycle())
          .subscribe(new DefaultRxObserver<BasicResponse<List<UniPayChannel>>>() {
            @Override public void onSubscribe(Disposable d) {
              super.onSubscribe(d);
            }

            @Override public void onComplete() {
            }

            @Override public void onSuccess(BasicResponse<List<UniPayChannel>> response) {
              final List<UniPayChannel> result = response.getData();
              if ((result != null) && !result.isEmpty()) {
                // Rows are added after any children the container already has; existing rows are
                // not removed first.
                mDataList = result;
                setVisibility(View.VISIBLE);
                for (int i = 0, j = result.size(); i < j; i++) {
                  final UniPayChannel channel = result.get(i);

                  View view =
                      LayoutInflater.from(mActivity).inflate(R.layout.view_pay_channel_item, UnipayChannelView.this, false);
                  ImageView icon = (ImageView) view.findViewById(R.id.icon);
                  TextView nameTv = (TextView) view.findViewById(R.id.name);
                  ImageView status = (ImageView) view.findViewById(R.id.status);

                  nameTv.setText(channel.payChannelName);
                  status.setSelected(false);
                  mContainLl.addView(view);

                  // The icon is chosen by substring: an id containing "wx" gets the WeChat Pay
                  // icon, one containing "ali" gets the Alipay icon, and any other id, or a null
                  // id, keeps the layout's default icon.
                  if (channel.payChannelId != null) {
                    // 微信
                    if (channel.payChannelId.contains("wx")) {
                      icon.setBackgroundResource(R.mipmap.ic_pay_wepay);
                    } else if (channel.payChannelId.contains("ali")) {
                      icon.setBackgroundResource(R.mipmap.ic_pay_alipay);
                    }
                  }

                  // The index is copied into a final local so the click listener captures this
                  // row's position.
                  final int pos = i;
                  view.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                      if (mOnChannelClickListener != null) {
                        mOnChannelClickListener.onClick(channel, pos);
                      }
                      // The listener is notified before the selection icons change.
                      changeUIStatus(pos);
                    }
                  });
                }
              } else {
                ToastUtils.show("支付渠道为空，无法显示");
              }
            }

            @Override public void onBadServer(BasicResponse<List<UniPayChannel>> response) {
              super.onBadServer(response);
              // Shows the server's message as a toast, and the view stays invisible.
              ToastUtils.show(response.getMsg());
            }
          });
    }
  }

  /**
   * First clears the status icon on every row, then selects the one at pos, so exactly one row
   * ends up selected. For example, with 3 rows and pos 2, rows 0 and 1 are cleared and row 2 is
   * selected. Each child's root is assumed to be a RelativeLayout with a status view.
   */
  private void changeUIStatus(int pos) {
    if (mContainLl != null) {
      // step 1：
      for (int i = 0, j = mContainLl.getChildCount(); i < j; i++) {
        RelativeLayout layout = (RelativeLayout) mContainLl.getChildAt(i);
        ImageView status = (ImageView) layout.findViewById(R.id.status);
        status.setSelected(false);
      }
      // step 2:
      RelativeLayout layout = (RelativeLayout) mContainLl.getChildAt(pos);
      ImageView status = (ImageView) layout.findViewById(R.id.status);
      status.setSelected(true);
    }
  }

  /**
   * Callback for a tapped channel row, receiving the channel and its index in the list returned by
   * the server.
   */
  public interface OnChannelClickListener {

    void onClick(UniPayChannel channel, int pos);
  }
}
