/*
 * Shows the list of hospitals available for registration. When its view is created, the fragment
 * binds its views, creates the presenter and requests hospitals for the current map coordinates
 * and the chosen city code. The presenter answers through setHospitalListView, which refills the
 * shared hospitals list and builds or refreshes the adapter. Tapping a hospital opens its
 * department screen only when its online flag is 1; otherwise a toast is shown. changeAreaDate
 * sends the same request again with a new area code, reusing the last coordinates read.
 */
package com.alrevik.chho.ui.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.ui.registration.adapter.RegistrationHospitalAdapter;
import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.ui.registration.present.ARegHospitalPresenter;
import com.alrevik.chho.ui.registration.present.RegHospitalPresenterImpl;
import com.alrevik.chho.ui.registration.view.IRegistrationHospitalView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：挂号医院列表的fragment
 */
public class RegistrationHospitalFragment extends BaseFragment implements IRegistrationHospitalView {
    private View mFragmentView;
    private int currentPage = 1;
    RecyclerView recyclerview;

    RegistrationHospitalAdapter mRegistrationHospitalAdapter;
    /**
     * This one list is shared by the adapter and the click handler. Its contents are replaced in
     * place on every result, and the list itself is never reassigned.
     */
    List<RegHospital> hospitals = new ArrayList<>();
    private ARegHospitalPresenter mARegHospitalPresenter;
    /**
     * Both coordinates stay 0.0 until getData runs. changeAreaDate reuses whatever values were
     * read last.
     */
    double longitude = 0.0;
    double latitude = 0.0;
    String mAreaCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes. onCreateView still runs again
        // afterwards, which creates a new presenter and sends the request again.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.fragment_registration_hospital, container, false);
        // The views must be bound before the response arrives, because initRecycleView needs
        // recyclerview to be non-null.
        ButterKnife.bind(this, mFragmentView);
        initPresenter();
        // Needs the presenter from initPresenter, so the order of these two calls matters.
        getData();

        return mFragmentView;
    }

    /**
     * Mvp bind View
     * 初始化mvp
     */
    private void initPresenter() {
        mARegHospitalPresenter = new RegHospitalPresenterImpl();
        mARegHospitalPresenter.attach(this);
        mARegHospitalPresenter.onCreate(null);
    }

    /**
     * 获取挂号或者预约的数据
     */
    public void getData() {
        // The coordinates are read fresh from MapUtil on every call and stored, so a later area
        // change uses them.
        longitude = MapUtil.getInstance().getLongitude();
        latitude = MapUtil.getInstance().getLatitude();
        //请求服务器数据
        mARegHospitalPresenter.queryHospital(longitude, latitude, CommonSharePreference.getChooseCityCode());
    }

    /**
     * 初始化医院列表
     */
    private void initRecycleView() {
        // Nothing is built when the list is empty or the view is not bound, so an empty result
        // leaves the adapter from the last non-empty result showing an empty list.
        if (recyclerview != null && hospitals != null && hospitals.size() > 0) {
            // A new adapter is created for every non-empty result and replaces the previous one.
            mRegistrationHospitalAdapter = new RegistrationHospitalAdapter(hospitals);
            recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerview.setAdapter(mRegistrationHospitalAdapter);
            mRegistrationHospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only hospitals whose online flag is 1 open their department screen. Any
                    // other value shows a toast instead.
                    if (hospitals.get(position).online==1) {
                        ActivityJumpUtils.openRegistrationHosDept(mActivity,
                                hospitals.get(position).hospId);
                    }else {
                        ToastUtils.show("我们正在努力建设中，感谢您的关注！");
                    }

                }
            });
        }
    }


    @Override
    public void onStartLoading() {
        // The presenter calls these around each request to show and hide the base loading
        // indicator.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }


    /**
     * Left empty because this fragment only requests the hospital list.
     */
    @Override
    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> response) {

    }

    @Override
    public void setHospitalListView(BasicResponse<List<RegHospital>> response) {
        // The old results are cleared before the new ones are added, so repeated queries do not
        // pile up entries.
        if (hospitals != null) hospitals.clear();
        hospitals.addAll(response.getData());
        // The existing adapter is told about the new contents first. initRecycleView then replaces
        // it whenever the new list is non-empty.
        if (mRegistrationHospitalAdapter != null) mRegistrationHospitalAdapter.notifyDataSetChanged();
        initRecycleView();
    }

    /**
     * Left empty because department data is only requested by the hospital activity.
     */
    @Override
    public void setHospitalDepts(BasicResponse<List<RegHospitalDepts>> response) {

    }

    /**
     * 点击切换地址请求数据
     */
    public void changeAreaDate(String areaCode) {
        //请求服务器数据
        mARegHospitalPresenter.queryHospital(longitude, latitude, areaCode);
    }

}
