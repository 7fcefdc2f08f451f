/*
 * Lists the registration orders returned by the presenter's queryRegOrders call and lets the user
 * sign in for one. onCreate requests the orders. setRegOrder then either shows the empty
 * placeholder or fills orderInfoList and the adapter. Tapping an item's sign-in button sends the
 * current latitude and longitude to checkInRegOrder, and checkInSuccess repeats the first query so
 * the list is rebuilt after each sign-in. The adapter is built once around orderInfoList, and
 * later updates change that list in place.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.registration.adapter.RegSignInOrderListAdapter;
import com.alrevik.chho.ui.registration.bean.RegistrationBchOrder;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.ui.registration.present.ARegOrderPresenter;
import com.alrevik.chho.ui.registration.present.ARegOrderPresenterImpl;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.view.IRegistrationOrderView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

public class RegSignInOrderListActivity extends ClientBaseActivity implements IRegistrationOrderView {
    @BindView(R.id.ll_reg_source_none)
    LinearLayout llRegSourceNone;
    @BindView(R.id.tv_reg_source_no_tip)
    TextView tvRegSourceNoTip;
    @BindView(R.id.rcv_reg_sign_in_orders)
    RecyclerView recyclerview;

    /**
     * The adapter is given this same list object, so updates must clear and refill it rather than
     * assign a new list. Otherwise the adapter would keep showing the old rows.
     */
    List<RegistrationOrder> orderInfoList = new ArrayList<>();
    private RegSignInOrderListAdapter orderListAdapter;

    private ARegOrderPresenter mARegOrderPresenter;

    private boolean isFirstOpen = true;

    @Override
    protected int initLayout() {
        return R.layout.activity_reg_sign_in_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // checkInSuccess reuses these same query arguments, so the refreshed list follows the same
        // criteria as the first load.
        mARegOrderPresenter.queryRegOrders("today", "1", 0);
    }

    private void initPresenter() {
        mARegOrderPresenter = new ARegOrderPresenterImpl();
        mARegOrderPresenter.attach(this);
        mARegOrderPresenter.onCreate(null);
    }

    private void initRecycleView() {
        if (recyclerview == null) {
            return;
        }
        // With no orders yet, the adapter stays null, and setRegOrder tries again on the next
        // non-empty result.
        if (orderInfoList == null || orderInfoList.size() <= 0) {
            return;
        }

        orderListAdapter = new RegSignInOrderListAdapter(this, orderInfoList);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(orderListAdapter);

        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in orderInfoList at click time, so a tap opens the order
                // currently shown at that position, passing along its order id and hospital id.
                ActivityJumpUtils.openRegistrationOrderInfo(RegSignInOrderListActivity.this, orderInfoList.get(position).orderId, 0, orderInfoList.get(position).hospId);
            }
        });
        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_register_sign_in) {
                    //签到
                    if (MapUtil.getInstance().getLatitude() == 0) {
                        ToastUtils.show("请先打开定位服务，再使用签到功能");
                    } else {
                        // Permissions are checked before the sign-in request. The request uses
                        // whatever coordinates MapUtil holds at that moment, converted to strings.
                        MapUtil.getInstance().checkAllPermissions(RegSignInOrderListActivity.this);
                        mARegOrderPresenter.checkInRegOrder(orderInfoList.get(position).orderId,
                                String.valueOf(MapUtil.getInstance().getLatitude()),
                                String.valueOf(MapUtil.getInstance().getLongitude()));
                    }
                }
            }
        });
    }


    @Override
    public void setRegOrder(BasicResponse<List<RegistrationOrder>> data) {
        // A null response, null data or an empty list all show the placeholder with its tip text
        // and hide the list.
        if (data == null || data.getData() == null || data.getData().size() == 0) {
            llRegSourceNone.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            tvRegSourceNoTip.setText("暂无预约签到订单");

        } else {
            llRegSourceNone.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            // Existing rows are replaced, not appended. On the first non-empty result the adapter
            // does not exist yet, so initRecycleView builds it from the list just filled.
            if (orderInfoList != null) {
                orderInfoList.clear();
            }
            orderInfoList.addAll(data.getData());
            if (orderListAdapter != null) {
                orderListAdapter.notifyDataSetChanged();
            } else {
                initRecycleView();
            }
        }


    }

    @Override
    public void checkInSuccess() {
        // Reloads the orders after a successful sign-in so the rows reflect the new state.
        mARegOrderPresenter.queryRegOrders("today", "1", 0);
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
    public void onDataLoaded(List<RegMedCard> data) {

    }

    @Override
    public void setRegQiluOrderInfo(BasicResponse<RegistrationOrder> response) {

    }

    @Override
    public void setRegBchOrderInfo(BasicResponse<RegistrationBchOrder> response) {

    }

    @Override
    public void cancelOrder(BasicResponse response) {
    }

    @Override
    public void cancelOrderError(String msg) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstOpen) {
            isFirstOpen = false;
        }
    }
}
