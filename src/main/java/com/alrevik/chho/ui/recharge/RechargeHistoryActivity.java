/*
 * Shows the signed-in user's recharge orders as one non-paged, pull-to-refresh list. onCreate
 * calls initViews, which sets up the list and adapter and starts a delayed pull refresh. A
 * pull-down refresh calls loadRechageOrder, which queries the service by user id and passes the
 * result, or null on a server error, to updateUI. updateUI either replaces the list and opens
 * RechargeOrderActivity on item click, or shows an empty-state placeholder. mDataList is shared by
 * the adapter setup and the click listener, so clicks resolve against the most recently loaded
 * list.
 */
package com.alrevik.chho.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.zq.mobile.common.adapter.SmartRecyclerAdapter;
import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;
import cn.zq.mobile.common.widget.DefaultItemDecoration;
import cn.zq.mobile.common.widget.pullrefreshview.PullToRefreshBase;
import cn.zq.mobile.common.widget.pullrefreshview.PullToRefreshRecycleView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeHistoryActivity extends ClientBaseActivity {

  @BindView(R.id.comm_title_view) CommonTitleView mCommTitleView;
  @BindView(R.id.content_pprv) PullToRefreshRecycleView mContentPtrrv;

  private RechargeHistoryAdapter mAdapter;
  /**
   * Starts empty so the adapter has data before the first request. updateUI replaces it with the
   * server list, and the item click listener indexes into it by position.
   */
  private List<RechargeOrder> mDataList = new ArrayList<>();

  private ClientApiService mClientApiService;

  @Override
  protected int initLayout() {
    return R.layout.activity_recharge_history;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews(savedInstanceState);
  }

  /**
   * Pull-up and scroll loading are switched off because the whole history arrives in one request,
   * so only pull-down refresh triggers loading.
   */
  private void initViews(Bundle savedInstanceState) {
    mContentPtrrv.setPullLoadEnabled(false);
    mContentPtrrv.setHasMoreData(false);
    mContentPtrrv.setScrollLoadEnabled(false);
    RecyclerView mContentRv = mContentPtrrv.getRefreshableView();
    // 设置LayoutManager
    mContentRv.setLayoutManager(new LinearLayoutManager(this));
    // 首次加载时，设置mRecyclerView不会变化。
    mContentRv.setHasFixedSize(true);
    // 显示上次刷新的时间
    mContentPtrrv.setCurLastUpdatedLabel();
    // 分割线
    mContentRv.addItemDecoration(
        new DefaultItemDecoration(this, 1,
            R.color.color_default_line, ScreenUtil.dip2px(this, 0.5F),
            ScreenUtil.dip2px(this, 16.0F), ScreenUtil.dip2px(this, 0F)));
    mAdapter = new RechargeHistoryAdapter(mDataList);
    mContentRv.setAdapter(new SmartRecyclerAdapter(mAdapter));
    // Starts a pull refresh after a 500 ms delay. Loading itself only happens through the listener
    // attached next, which calls loadRechageOrder.
    mContentPtrrv.doPullRefreshing(false, 500L);
    mContentPtrrv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadRechageOrder();
      }

      // Left empty because pull-up loading was disabled above.
      @Override public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
      }
    });
  }

  /**
   * Gets a fresh service instance on every call and sends only the user id. The request is tied to
   * the activity lifecycle and run through setThread, and the callbacks end the refresh and hand
   * the data to updateUI.
   */
  public void loadRechageOrder() {
    mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    // If no user info is stored, the request is still sent, with an empty userid.
    String userId = "";
    if (CommonSharePreference.getUserInfo() != null) {
      userId = CommonSharePreference.getUserInfo().getUserid();
    }
    Map<String, String> params = new HashMap<>();
    params.put("userid", userId);
    mClientApiService.queryRechargeOrders(params)
        .compose(bindToLifecycle())
        .compose(setThread())
        .subscribe(new DefaultRxObserver<BasicResponse<List<RechargeOrder>>>() {
          @Override public void onComplete() {
            // mContentPtrrv is set to null by the view binding's unbind, so callbacks that arrive
            // after that must not touch it.
            if (mContentPtrrv != null) {
              mContentPtrrv.setHasMoreData(false);
              mContentPtrrv.setScrollLoadEnabled(false);
              mContentPtrrv.onPullDownRefreshComplete();
              mContentPtrrv.onPullUpRefreshComplete();
            }
          }

          @Override public void onSuccess(BasicResponse<List<RechargeOrder>> response) {
            // Always passes page 1, so each successful load replaces the whole list.
            updateUI(1, response.getData());
          }

          @Override public void onBadServer(BasicResponse<List<RechargeOrder>> response) {
            super.onBadServer(response);
            // A server error is handled like an empty result, so the no-records placeholder is
            // shown.
            updateUI(1, null);
          }
        });
  }

  /**
   * Only pageNo 1 replaces data; any other page with a non-empty result just ends the refresh.
   * Example: 3 orders on page 1 hide the placeholder and show 3 rows; a null or 0-size list shows
   * the no-order image with the text "暂无充值记录" instead, and leaves the old rows in the adapter.
   */
  private void updateUI(int pageNo, List<RechargeOrder> result) {
    if ((result != null) && (result.size() > 0)) {
      if (mContentPtrrv != null) {
        mContentPtrrv.setHasMoreData(false);
        mContentPtrrv.setScrollLoadEnabled(false);
        mContentPtrrv.onPullDownRefreshComplete();
        mContentPtrrv.onPullUpRefreshComplete();
        mContentPtrrv.hidePlaceholder();
      }
      if (1 == pageNo) {
        mDataList = result;
        mAdapter.replaceData(mDataList);
        // Registered again on every successful load, and each registration replaces the previous
        // listener.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
          @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            RechargeOrder rechargeOrder = mDataList.get(position);
            if (rechargeOrder != null) {
              Intent intent = new Intent(view.getContext(), RechargeOrderActivity.class);
              // The key "rechargeOrderId" must match the extra that RechargeOrderActivity reads in
              // onCreate.
              intent.putExtra("rechargeOrderId", rechargeOrder.id);
              view.getContext().startActivity(intent);
            }
          }
        });
      }
    } else {
      if (mContentPtrrv != null) {
        mContentPtrrv.showPlaceholder(getResources().getDrawable(R.mipmap.image_no_order_result),
            "暂无充值记录");
      }
    }
  }

  /**
   * Holds the fields of one recharge record as returned by the service. The adapter reads hospId
   * directly rather than through its getter.
   */
  public static class RechargeOrder {
    /* 充值(记录) */
    private String id;
    //平台订单号
    private String orderId;
    private int hospId;
    private String hospName;
    private String serviceName;
    private String patName;
    private String hospCardId;
    private String amount;
    private String chargeTime;
    private String statusTitle;
    private String payStatusTitle;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getOrderId() {
      return orderId;
    }

    public void setOrderId(String orderId) {
      this.orderId = orderId;
    }

    public int getHospId() {
      return hospId;
    }

    public void setHospId(int hospId) {
      this.hospId = hospId;
    }

    public String getHospName() {
      return hospName;
    }

    public void setHospName(String hospName) {
      this.hospName = hospName;
    }

    public String getServiceName() {
      return serviceName;
    }

    public void setServiceName(String serviceName) {
      this.serviceName = serviceName;
    }

    public String getPatName() {
      return patName;
    }

    public void setPatName(String patName) {
      this.patName = patName;
    }

    public String getHospCardId() {
      return hospCardId;
    }

    public void setHospCardId(String hospCardId) {
      this.hospCardId = hospCardId;
    }

    public String getAmount() {
      return amount;
    }

    public void setAmount(String amount) {
      this.amount = amount;
    }

    public String getChargeTime() {
      return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
      this.chargeTime = chargeTime;
    }

    public String getStatusTitle() {
      return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
      this.statusTitle = statusTitle;
    }

    public String getPayStatusTitle() {
      return payStatusTitle;
    }

    public void setPayStatusTitle(String payStatusTitle) {
      this.payStatusTitle = payStatusTitle;
    }
  }

  /**
   * Binds each RechargeOrder to one row of view_recharge_history_item.
   */
  public static class RechargeHistoryAdapter extends BaseQuickAdapter<RechargeOrder, BaseViewHolder> {

    public RechargeHistoryAdapter(List<RechargeOrder> data) {
      super(R.layout.view_recharge_history_item, data);
    }

    @Override protected void convert(BaseViewHolder helper, RechargeOrder rechargeOrder) {
      // The title shows text that RedUtil derives from hospId, not the hospName field.
      helper.setText(R.id.recharge_name_tv,
          RedUtil.getHospitalInfo(rechargeOrder.hospId, 1));
      helper.setText(R.id.recharge_amount_tv, rechargeOrder.getAmount());
      helper.setText(R.id.recharge_pat_name_tv, rechargeOrder.getPatName());
      helper.setText(R.id.recharge_time_tv, rechargeOrder.getChargeTime());
    }
  }

}
