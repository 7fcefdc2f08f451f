/*
 * Shows the mixed global search summary. On each resume it attaches a new presenter and, when a
 * keyword is set, asks for page 1 of category 1 results; the presenter hands the response back
 * through setSearchBean. That callback fills the doctor section with at most five entries, hides
 * the disease and drug sections, and swaps between the result scroll view and the empty notice.
 * The "more" links either open the disease list activity with the keyword or post a TotalEvent
 * naming a page for an EventBus subscriber. The keyword must be set through setmContentKey before
 * onResume for any search to run.
 */
package com.alrevik.chho.ui.main.total.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.main.total.TotalSearchDiseaseListActivity;
import com.alrevik.chho.ui.main.total.bean.DrugsBean;
import com.alrevik.chho.ui.main.total.bean.TotalQuantityBean;
import com.alrevik.chho.ui.main.total.event.TotalEvent;
import com.alrevik.chho.ui.main.total.presenter.ATotalPresenter;
import com.alrevik.chho.ui.main.total.presenter.TotalPresenterImpl;
import com.alrevik.chho.ui.main.total.view.ITotalView;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.MapUtil;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局综合搜索
 */
public class ComprehensiveFragment extends Fragment implements ITotalView {

    private static final String ARG_PARAM2 = "key";
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //医生
    @BindView(R.id.doctor_RecyclerView)
    RecyclerView doctorRecyclerView;
    @BindView(R.id.lin_doctor_list)
    LinearLayout linDoctorList;
    @BindView(R.id.tv_doctor_more)
    TextView tvDoctorMore;
    //    医生科室
    @BindView(R.id.hospital_RecyclerView)
    RecyclerView hospitalRecyclerView;
    @BindView(R.id.lin_hospital_list)
    LinearLayout linHospitalList;
    @BindView(R.id.tv_hospital_more)
    TextView tvHospitalMore;
    //疾病
    @BindView(R.id.Fl_disease)
    MyCollectDetailFlowLayout mFlDisease;
    @BindView(R.id.lin_disease_list)
    LinearLayout linDiseaseList;
    @BindView(R.id.tv_disease_more)
    TextView tvDiseaseMore;
    //    药品
    @BindView(R.id.drug_RecyclerView)
    RecyclerView drugRecyclerView;
    @BindView(R.id.lin_drug_list)
    LinearLayout linDrugList;
    @BindView(R.id.tv_drug_more)
    TextView tvDrugMore;
    //全局搜索 空的字段
    @BindView(R.id.lin_null_search_result)
    LinearLayout linNullSearchResult;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Set in onCreateView and released in onDestroyView, after which every bound view field is
     * null; the null checks in setSearchBean rely on this when a response arrives after the view
     * is gone.
     */
    Unbinder unbinder;
    private ATotalPresenter mATotalPresenter;
    private List<InqDoctorBean> mInqDoctorBeans = new ArrayList<>();
    private List<HospDepts> mRegHospitals = new ArrayList<>();
    private List<InqCollectKeyValueBean> mDiseasesBeans = new ArrayList<>();
    private List<DrugsBean> mDrugsBeans = new ArrayList<>();

    /**
     * 内容
     */
    private String mContentKey = "";

    /**
     * Must be called before onResume, since an empty key skips the request entirely; the same key
     * is passed on to the disease list screen.
     */
    public void setmContentKey(String mContentKey) {
        this.mContentKey = mContentKey;
    }

    public ComprehensiveFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_comprehensive, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so each return to the fragment builds a new presenter
        // and repeats the search.
        initView();
    }

    private void initView() {
        //初始化P
        mATotalPresenter = new TotalPresenterImpl();
        mATotalPresenter.attach(this);
        mATotalPresenter.onCreate(null);

        // With an empty key no request is made, and the sections keep whatever state the layout
        // gives them.
        if (!TextUtils.isEmpty(mContentKey)) {
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("key", mContentKey);
            stringStringMap.put("category", "1");
            stringStringMap.put("optionFields", "goodat,intro,services,servicesGroup,tags");
            // Only page 1 with 15 items is requested here; further results are reached through the
            // "more" links.
            stringStringMap.put("page", "1");
            stringStringMap.put("pagesize", "15");
            stringStringMap.put("latitude", MapUtil.getInstance().getLatitude() + "");
            stringStringMap.put("longitude", MapUtil.getInstance().getLongitude() + "");
            stringStringMap.put("rbloc", "1");
            stringStringMap.put("sceneCode", "bchhome");
            mATotalPresenter.globalSearch(stringStringMap);
        }

        // Disabling nested scrolling lets the outer NestedScrollView scroll the three lists as one
        // page instead of each list scrolling on its own.
        doctorRecyclerView.setNestedScrollingEnabled(false);
        hospitalRecyclerView.setNestedScrollingEnabled(false);
        drugRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setOnStopRefresh() {
    }

    @Override
    public void setSearchBean(TotalQuantityBean bean) {
        // A null response changes nothing on screen.
        if (bean != null) {
            //医生
            mInqDoctorBeans.clear();

            // The doctor list is cleared first so a repeated search never mixes old and new
            // doctors. The section shows only when the response has at least one doctor and the
            // view is still bound.
            if (bean.getDoctors() != null && bean.getDoctors().size() > 0 && linDoctorList != null) {
                linDoctorList.setVisibility(View.VISIBLE);
                if (tvDoctorMore != null) {
                    // More than five doctors shows the "more" link and keeps only the first five:
                    // 12 results give subList(0, 5), while 3 results are all kept and the link is
                    // hidden. If tvDoctorMore is already unbound, nothing is copied.
                    if (bean.getDoctors().size() > 5) {
                        tvDoctorMore.setVisibility(View.VISIBLE);
                        mInqDoctorBeans.addAll(bean.getDoctors().subList(0, 5));
                    } else {
                        tvDoctorMore.setVisibility(View.GONE);
                        mInqDoctorBeans.addAll(bean.getDoctors());
                    }
                }

                // Returning here when the list view is gone also skips the disease, drug and
                // empty-state updates below.
                if (doctorRecyclerView == null)
                    return;
                doctorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new layout manager and adapter are made on every response, both wrapping the
                // same mInqDoctorBeans list.
                InqDoctorListAdapter adapter = new InqDoctorListAdapter(getContext(), mInqDoctorBeans);
                doctorRecyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // 医生
                        RedUtil.MobclickAgent(getActivity(), "21020007");
                        // The position indexes mInqDoctorBeans, the list the adapter shows, so it
                        // maps to the tapped doctor.
                        ActivityJumpUtils.openDoctorHomePage(getActivity(), mInqDoctorBeans.get(position).getDoctorId());
                    }
                });
            } else {
                if (linDoctorList != null)
                    linDoctorList.setVisibility(View.GONE);
            }
            //疾病
            if (linDiseaseList != null)
                linDiseaseList.setVisibility(View.GONE);
            //药品
            if (linDrugList != null)
                linDrugList.setVisibility(View.GONE);

            //全局搜索 为空的字段
            if (linNullSearchResult != null && mNestedScrollView != null) {
                // The disease and drug sections are hidden on every response. Only mInqDoctorBeans
                // is filled in this class, so the empty notice replaces the scroll view exactly
                // when no doctor was copied in.
                if (mInqDoctorBeans.size() == 0 && mRegHospitals.size() == 0 && mDiseasesBeans.size() == 0 && mDrugsBeans.size() == 0) {
                    //都为0的情况下
                    linNullSearchResult.setVisibility(View.VISIBLE);
                    mNestedScrollView.setVisibility(View.GONE);
                } else {
                    linNullSearchResult.setVisibility(View.GONE);
                    mNestedScrollView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.tv_disease_more, R.id.tv_doctor_more, R.id.tv_drug_more, R.id.tv_hospital_more})
    public void onViewClicked(View view) {
        // The disease link opens TotalSearchDiseaseListActivity with the keyword under act_id. The
        // other three post a TotalEvent whose page is 1 for doctors, 2 for hospitals and 3 for
        // drugs, for an EventBus subscriber to act on. Each branch first reports the click through
        // RedUtil.MobclickAgent.
        switch (view.getId()) {
            case R.id.tv_disease_more:
//                疾病
                RedUtil.MobclickAgent(getActivity(), "31010001");
                Intent intent = new Intent(getActivity(), TotalSearchDiseaseListActivity.class);
                intent.putExtra("act_id", mContentKey);
                startActivity(intent);
                break;
            case R.id.tv_doctor_more:
                //                医生
                RedUtil.MobclickAgent(getActivity(), "31010002");
                EventBus.getDefault().post(new TotalEvent(1));
                break;
            case R.id.tv_drug_more:
                //药品
                RedUtil.MobclickAgent(getActivity(), "31010003");
                EventBus.getDefault().post(new TotalEvent(3));
                break;
            case R.id.tv_hospital_more:
                //医院
                RedUtil.MobclickAgent(getActivity(), "31010004");
                EventBus.getDefault().post(new TotalEvent(2));
                break;
        }
    }

}
