/*
 * Shows one hospital department's header (icon, name and intro) and a paged, sortable, filterable
 * list of its doctors. onCreate reads the department and hospital ids from the intent. It asks the
 * dept presenter for the header, which returns through setHospDeptInfo. It also has getListData
 * ask the doctor presenter for page 1, which returns through setDoctorListData. Pull-to-refresh,
 * load-more and the sort and filter popups all go through getListData, which records the requested
 * page in pageNumber. setDoctorListData then reads that field to choose between replacing and
 * appending, and to move mLoadedPage, the page that load-more continues from.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqScreenSoftPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.ScreenCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqIPublicQueryDoctorPresenter;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqPublicQueryDoctorPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIPublicQueryDoctorListView;
import com.alrevik.chho.ui.registration.bean.RegDeptInfo;
import com.alrevik.chho.ui.registration.source.present.ARegDeptPresenter;
import com.alrevik.chho.ui.registration.source.present.ARegDeptPresenterImpl;
import com.alrevik.chho.ui.registration.source.view.IRegDeptView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.SortListUtils;
import com.alrevik.chho.utils.TextViewUtlis;
import com.alrevik.chho.views.CustomPopWindow;
import com.alrevik.chho.views.ScreenCollectFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for both presenters; initPresent attaches each of them to this activity.
 */
public class DeptHomeActivity extends ClientBaseActivity implements InqIPublicQueryDoctorListView, IRegDeptView {


    @BindView(R.id.imv_dept_image)
    ImageView imvDeptImage;
    @BindView(R.id.tv_dept_name)
    TextView tvDeptName;
    @BindView(R.id.tv_dept_desc)
    TextView tvDeptDesc;
    @BindView(R.id.rl_dept_desc_more)
    RelativeLayout rlDeptDescMore;
    @BindView(R.id.ll_reg_source_none)
    LinearLayout llRegSourceNone;
    @BindView(R.id.tv_reg_source_no_tip)
    TextView tvRegSourceNoTip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.lin_soft)
    LinearLayout llSoft;
    @BindView(R.id.tv_soft)
    TextView mTvSoft;
    @BindView(R.id.image_soft)
    ImageView mImageSoft;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.image_condition)
    ImageView mImageCondition;


    /**
     * The doctors the list shows: a page-1 result clears and refills it, and later pages are
     * appended. The item click handler reads it to find the doctor id.
     */
    private List<InqDoctorBean> mDoctorBeans = new ArrayList<>();
    /**
     * Sort options from SortListUtils; their isSelected flags mark the chosen sort, and the chosen
     * option's id becomes mOrderBy.
     */
    private List<ScreenCollectKeyValueBean> mSoftBean = new ArrayList<>();
    /**
     * Option lists for the two filter groups. initView fills them once, before the condition popup
     * is built from them.
     */
    private List<ScreenCollectKeyValueBean> mHospitalGradeBean = new ArrayList<>();
    private List<ScreenCollectKeyValueBean> mDoctorTitleBean = new ArrayList<>();

    private InqDoctorListAdapter mDoctorListAdapter;

    /**
     * Both popups are built once in initView and then reused. Their dismiss listeners clear the
     * selected look of the matching bar text and arrow.
     */
    private CustomPopWindow mConditionPopWindow;
    private CustomPopWindow mSoftCustomPopWindow;

    /**
     * Starts as an empty object; setHospDeptInfo replaces it with the presenter's result, and the
     * intro click reads its intro.
     */
    RegDeptInfo deptInfo = new RegDeptInfo();


    /**
     * Read from the intent in onCreate, with 0 when the extra is missing. Both ids are sent with
     * the header request and with every doctor list request.
     */
    private int mDeptId;
    private int mHospId;

    private InqIPublicQueryDoctorPresenter mIDoctorListPresenter;
    private ARegDeptPresenter mARegDeptPresenter;

    /**
     * Sort and filter values sent with every list request. Only the popups change them, so refresh
     * and load-more keep the current choice. Both filters start empty.
     */
    private String mOrderBy = "101";
    private String mFMedLevels = "";// 医院级别过滤 Key
    private String mFDoctorProf = "";// 医生职称过滤 key

    /**
     * Each request asks for 10 doctors. pageNumber is the page of the latest request and is read
     * when its result arrives.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;

    @Override
    protected int initLayout() {
        return R.layout.activity_dept_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeptId = getIntent().getIntExtra("DeptId", 0);
        mHospId = getIntent().getIntExtra("HospitalId", 0);
        // The presenters must exist before the header request below and before initData, whose
        // getListData call goes through the doctor presenter.
        initPresent();

        mARegDeptPresenter.getHospDeptInfo(mDeptId, mHospId);

        // initView builds both popups before any bar click can show them. initData then sets up
        // the list and asks for page 1.
        initView();
        initData();
    }

    /**
     * Each presenter is attached to this activity as its view, then given onCreate with no saved
     * state.
     */
    void initPresent() {
        mIDoctorListPresenter = new InqPublicQueryDoctorPresenterImpl();
        mIDoctorListPresenter.attach(this);
        mIDoctorListPresenter.onCreate(null);

        mARegDeptPresenter = new ARegDeptPresenterImpl();
        mARegDeptPresenter.attach(this);
        mARegDeptPresenter.onCreate(null);

    }

    /**
     * Fills the header from deptInfo. The intro's more row is shown only when TextViewUtlis
     * returns true for the intro with a limit of 2; otherwise it is hidden.
     */
    private void initDeptInfo() {
        if (deptInfo == null) return;

        GlideUtils.loadCircleImage(this, deptInfo.iconUrl, imvDeptImage);
        tvDeptName.setText(deptInfo.deptName);
        tvDeptDesc.setText(deptInfo.intro);
        if (TextViewUtlis.getLastIndexForLimit(this, tvDeptDesc, 2, deptInfo.intro)) {
            rlDeptDescMore.setVisibility(View.VISIBLE);
        } else {
            rlDeptDescMore.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The adapter is given mDoctorBeans, the list that setDoctorListData refills before it
        // calls notifyDataSetChanged.
        mDoctorListAdapter = new InqDoctorListAdapter(this, mDoctorBeans);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mDoctorListAdapter);
        mDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row's doctor in mDoctorBeans by position and opens that
                // doctor's home page.
                ActivityJumpUtils.openDoctorHomePage(DeptHomeActivity.this, mDoctorBeans.get(position).getDoctorId());
            }
        });

        // First load. pageNumber is still 1 here, so the result replaces the list.
        getListData(pageNumber);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 下拉刷新
                pageNumber = 1;
                // Page 1 makes setDoctorListData clear the list before it adds the result, and
                // mLoadedPage goes back to 1 when doctors arrive.
                getListData(pageNumber);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ask for the page after the last one that arrived with doctors, so a failed page
                // is asked for again. Any page after 1 is appended instead of replacing the list.
                getListData(mLoadedPage + 1);
            }
        });
    }

    /**
     * Records the requested page before sending, because setDoctorListData checks this field when
     * the result comes back. The parameter shadows the field, hence this.pageNumber. Example:
     * getListData(3) sets pageNumber to 3 and sends page=3 and pagesize=10, along with the current
     * orderBy, medLevels and doctorProfs.
     */
    private void getListData(int pageNumber) {
        this.pageNumber = pageNumber;
        if (mIDoctorListPresenter != null) {
            if (mIDoctorListPresenter == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("optionFields", "goodat,intro,services");

            // The department id is the query key, and the hospital id is sent with it. The ints
            // become strings by concatenation with an empty string.
            map.put("queryBy", "hospdeptid");
            map.put("queryKey", mDeptId + "");
            map.put("hospId", mHospId + "");
            map.put("page", this.pageNumber + "");
            map.put("pagesize", pageSize + "");
            map.put("orderBy", mOrderBy);
            map.put("medLevels", mFMedLevels);// 医院级别过滤
            map.put("doctorProfs", mFDoctorProf);// 医生职称过滤

            mIDoctorListPresenter.getDoctorList(map);
        }
    }

    /**
     * Copies the option lists from SortListUtils into this activity's lists, clearing each one
     * first, then builds the two popups from them.
     */
    private void initView() {
        // 筛选排序栏——排序栏数据
        mSoftBean.clear();
        mSoftBean.addAll(SortListUtils.getSoftBean());
        initSoftPopWindow(mSoftBean);

        // 筛选排序栏——筛选栏数据
        mHospitalGradeBean.clear();
        mHospitalGradeBean.addAll(SortListUtils.getmHospitalGradeBean());
        mDoctorTitleBean.clear();
        mDoctorTitleBean.addAll(SortListUtils.getmDoctorTitleBean());

        initConditionPopWindow();
    }

    /**
     * Builds the sort popup from the given list, which initView passes in as the mSoftBean field.
     */
    private void initSoftPopWindow(final List<ScreenCollectKeyValueBean> mSoftBean) {
        final View v = LayoutInflater.from(this).inflate(R.layout.view_pop_sort_laytout, null);
        final RecyclerView recyclerView = v.findViewById(R.id.recyclerView_soft);
        final LinearLayout linDismiss = v.findViewById(R.id.lin_dismiss);
        final InqScreenSoftPopAdapter mSoftPopAdapter = new InqScreenSoftPopAdapter(this, mSoftBean);
        mSoftPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so only that option shows as
                // selected.
                for (int i = 0; i < mSoftBean.size(); i++) {
                    mSoftBean.get(i).isSelected = false;
                }
                mSoftBean.get(position).isSelected = true;
                mSoftPopAdapter.notifyDataSetChanged();
                mOrderBy = mSoftBean.get(position).id;
                // A new sort starts again from page 1, so the result replaces the list.
                getListData(1);
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.dissmiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mSoftPopAdapter);
        mSoftCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(v)
                .setFocusable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mTvSoft.setSelected(false);
                        mImageSoft.setSelected(false);
                    }
                })
                .create();
        // The dismiss area inside the popup closes it, and the dismiss listener then clears the
        // bar's selected look.
        linDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Builds the filter popup with two selectable groups, hospital grade and doctor title, which
     * share the lin_dismiss close area and the reset and sure buttons.
     */
    private void initConditionPopWindow() {
        final View v = LayoutInflater.from(this).inflate(R.layout.view_pop_condition_laytout, null);
        final ScreenCollectFlowLayout hospitalGradeFl = v.findViewById(R.id.hospital_grade_fl);
        final ScreenCollectFlowLayout doctorTitleFl = v.findViewById(R.id.doctor_title_fl);

        final TextView reset = v.findViewById(R.id.clear_tv);
        final TextView sure = v.findViewById(R.id.sure_tv);
        final LinearLayout linDismiss = v.findViewById(R.id.lin_dismiss);
        linDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConditionPopWindow != null) {
                    mConditionPopWindow.dissmiss();
                }
            }
        });
        hospitalGradeFl.setFlowLayout(R.layout.view_select_screen_item_tv, mHospitalGradeBean, null);
        doctorTitleFl.setFlowLayout(R.layout.view_select_screen_item_tv, mDoctorTitleBean, null);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the on-screen selection. mFMedLevels and mFDoctorProf keep
                // their values until sure is pressed.
                hospitalGradeFl.selectNone();
                doctorTitleFl.selectNone();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConditionPopWindow != null) {
                    mConditionPopWindow.dissmiss();
                    // RedUtil turns each group's selected ids into one string, which is stored as
                    // that filter. Page 1 is then requested with both filters.
                    List<String> selectedIdList = hospitalGradeFl.getSelectedIdList();
                    mFMedLevels = RedUtil.appScreenStringTag(selectedIdList);

                    List<String> selectedIdList1 = doctorTitleFl.getSelectedIdList();
                    mFDoctorProf = RedUtil.appScreenStringTag(selectedIdList1);
                    getListData(1);
                }
            }
        });

        mConditionPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(v)
                .setFocusable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mTvCondition.setSelected(false);
                        mImageCondition.setSelected(false);
                    }
                })
                .create();
    }

    /**
     * Handles each list result against pageNumber, the page last requested. A null or empty page 1
     * resets mLoadedPage and swaps the list for the no-doctors message. An empty later page
     * changes nothing. Example: pages 1 and 2 arrive with doctors, so mLoadedPage is 2 and
     * load-more asks for 3. If page 3 is empty, mLoadedPage stays 2 and the next load-more asks
     * for 3 again.
     */
    @Override
    public void setDoctorListData(List<InqDoctorBean> doctors) {
        if (doctors == null || doctors.size() == 0) {
            if (pageNumber == 1) {
                mLoadedPage = 0;
                llRegSourceNone.setVisibility(View.VISIBLE);
                tvRegSourceNoTip.setText("暂无医生");
                // Hiding the refresh layout also hides pull-to-refresh. A later sort or filter
                // change still requests page 1, and a non-empty result shows the list again.
                mRefreshLayout.setVisibility(View.GONE);
            }
            return;
        }
        llRegSourceNone.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        // Page 1 replaces the list; any later page is appended after what is already shown.
        if (pageNumber == 1) {
            mDoctorBeans.clear();
        }
        mDoctorBeans.addAll(doctors);
        mLoadedPage = pageNumber;
        mDoctorListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnStopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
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

    /**
     * Result of the header request sent in onCreate. It replaces deptInfo and redraws the header;
     * a null result leaves the header as it was.
     */
    @Override
    public void setHospDeptInfo(RegDeptInfo deptInfo) {
        this.deptInfo = deptInfo;
        this.initDeptInfo();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Handles the intro more row and the sort and condition bars. The more row opens the
     * department intro page with the current intro text. Each bar shows its popup below llSoft,
     * shifted 50 horizontally, and marks its text and arrow as selected until that popup's dismiss
     * listener clears them.
     */
    @OnClick({R.id.rl_dept_desc_more, R.id.lin_soft, R.id.lin_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_dept_desc_more:
                ActivityJumpUtils.openRegDeptInfo(this, deptInfo.intro);
                break;
            case R.id.lin_soft:
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.show(llSoft, 50, 0);
                    mTvSoft.setSelected(true);
                    mImageSoft.setSelected(true);
                }
                break;
            case R.id.lin_condition:
                if (mConditionPopWindow != null) {
                    // The condition popup is also anchored to llSoft, so both popups open at the
                    // same place.
                    mConditionPopWindow.show(llSoft, 50, 0);
                    mTvCondition.setSelected(true);
                    mImageCondition.setSelected(true);
                }
                break;
            default:
                break;
        }
    }
}
