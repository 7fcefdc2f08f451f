/*
 * Shows the online-consultation doctors of one hospital, taken from the HospitalId extra, as a
 * paged list. The list can be narrowed by department, sort order and two condition filters. One
 * presenter loads the hospital's departments into mDeptBean for the department dialog. The other
 * loads doctor pages through getListData, which packs the current filter state into a query map.
 * Every filter change goes back to page 1, and setDoctorListData replaces the list on page 1 and
 * appends otherwise, tracking mLoadedPage for load-more. Both presenters must be attached before
 * any request, because getListData sends nothing while its presenter is null.
 */
package com.alrevik.chho.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqScreenSoftPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqStandardScreenBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.ScreenCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqIPublicQueryDoctorPresenter;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqPublicQueryDoctorPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIPublicQueryDoctorListView;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.ui.registration.present.ARegHospitalPresenter;
import com.alrevik.chho.ui.registration.present.RegHospitalPresenterImpl;
import com.alrevik.chho.ui.registration.view.IRegistrationHospitalView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.ScreenDeptDialog;
import com.alrevik.chho.utils.SortListUtils;
import com.alrevik.chho.views.CommonTitleView;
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
 * 医院页点击在线问诊的医生列表, 按医院及科室加载数据列表
 */
public class HospitalInquiryDoctorsActivity extends ClientBaseActivity implements IRegistrationHospitalView, InqIPublicQueryDoctorListView{

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.tv_hos_dept)
    TextView tvHosDept;
    @BindView(R.id.imv_hos_dept)
    ImageView imvHosDept;
    @BindView(R.id.ll_hos_dept)
    LinearLayout llHosDept;

    @BindView(R.id.tv_hospital_soft)
    TextView tvHospitalSoft;
    @BindView(R.id.imv_hospital_soft)
    ImageView imvHospitalSoft;
    @BindView(R.id.ll_hospital_soft)
    LinearLayout llHospitalSoft;
    @BindView(R.id.tv_hospital_condition)
    TextView tvHospitalCondition;
    @BindView(R.id.imv_hospital_condition)
    ImageView imvHospitalCondition;
    @BindView(R.id.ll_hospital_condition)
    LinearLayout llHospitalCondition;

    @BindView(R.id.lin_null_data)
    LinearLayout linNullData;
    @BindView(R.id.tv_reg_source_no_tip)
    TextView tvRegSourceNoTip;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Asked only for getHospitalDepts in onCreate; its reply arrives in setHospitalDepts.
     */
    private ARegHospitalPresenter mARegHospitalPresenter;
    /**
     * Null until initPresent runs, and getListData silently sends nothing while it is null.
     */
    private InqIPublicQueryDoctorPresenter mIDoctorListPresenter;//获取列表数据、生命周期统一管理P

    /**
     * Read from the HospitalId intent extra, 0 when absent, and sent both to getHospitalDepts and
     * as hospId with every doctor request.
     */
    private int mHospId;//医院Id

    //医生列表
    private List<InqDoctorBean> mDoctorBeans = new ArrayList<>();
    private InqDoctorListAdapter mDoctorListAdapter;
    /**
     * Sent as pagesize with every request; nothing here compares a returned page's size against
     * it.
     */
    private int pageSize = 10; //每页数量
    /**
     * getListData sets this before every request, so setDoctorListData knows which page a reply
     * belongs to: 1 means replace the list, higher means append.
     */
    private int pageNumber = 1;  //当前请求页码
    /**
     * Example: pages 1 and 2 arrived with doctors, so this is 2 and load-more asks page 3; if page
     * 3 comes back empty it stays 2 and the next load-more asks 3 again. An empty page 1 resets it
     * to 0.
     */
    private int mLoadedPage;  //最后一页有医生的页码，加载更多请求其下一页
    boolean isFiltrate = false;

    //=======科室筛选相关========
    private List<InqStandardScreenBean> mDeptBean = new ArrayList<>();
    /**
     * Built on the first department tap that has data and reused afterwards; only its listeners
     * are set again on each tap.
     */
    private ScreenDeptDialog mDeptScreenDialog;

    //=========排序==========
    private List<ScreenCollectKeyValueBean> mSoftBean = new ArrayList<>();
    /**
     * Created once in initView; picking an option or tapping lin_dismiss closes it.
     */
    private CustomPopWindow mSoftCustomPopWindow;

    //=========筛选==========
    private CustomPopWindow mConditionPopWindow;
    private List<ScreenCollectKeyValueBean> mHospitalGradeBean = new ArrayList<>();//医院等级
    private List<ScreenCollectKeyValueBean> mDoctorTitleBean = new ArrayList<>();//技术职称

    /**
     * Sent as queryKey alongside queryBy hospdeptid; starts at 0 and becomes the id picked in the
     * department dialog.
     */
    private int chooseDeptId = 0;//筛选科室
    //排序
    private String mOrderBy = "101";
    /**
     * Empty means no filter; only the confirm and clear buttons of the condition popup change it,
     * and it is sent as medLevels.
     */
    private String mFMedLevels ="";//医院筛选-医院等级
    /**
     * Same rules as mFMedLevels, sent as doctorProfs.
     */
    private String mFDoctorProf ="";//医院筛选-技术职称

    @Override
    protected int initLayout() {
        return R.layout.activity_hospital_inquiry_doctors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHospId = getIntent().getIntExtra("HospitalId",0);
        // Presenters come first because initData already issues the first doctor request.
        initPresent();
        initData();
        initView();
        // Fills mDeptBean through setHospitalDepts; until that reply arrives, a tap on the
        // department tab shows nothing.
        mARegHospitalPresenter.getHospitalDepts(mHospId);
        getListData(1);
    }

    void initPresent(){
        mIDoctorListPresenter= new InqPublicQueryDoctorPresenterImpl();
        // Each presenter is attached to this activity as its view before onCreate, so its results
        // come back through the setter callbacks below.
        mIDoctorListPresenter.attach(this);
        mIDoctorListPresenter.onCreate(null);
        mARegHospitalPresenter = new RegHospitalPresenterImpl();
        mARegHospitalPresenter.attach(this);
        mARegHospitalPresenter.onCreate(null);
    }

    private void initView() {
        //排序
        mSoftBean.clear();
        mSoftBean.addAll(SortListUtils.getSoftBean());
        initSoftPopWindow(mSoftBean);

        mHospitalGradeBean.clear();
        mHospitalGradeBean.addAll(SortListUtils.getmHospitalGradeBean());
        mDoctorTitleBean.clear();
        mDoctorTitleBean.addAll(SortListUtils.getmDoctorTitleBean());
        // initConditionPopWindow reads the grade and title lists filled just above, so these steps
        // must stay in this order.
        initConditionPopWindow();
    }

    private void initData() {
        // The adapter shares mDoctorBeans, so setDoctorListData edits that list in place and then
        // notifies the adapter instead of handing over a new list.
        mDoctorListAdapter = new InqDoctorListAdapter(this, mDoctorBeans);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mDoctorListAdapter);
        mDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //【点击】查看医生主页
                ActivityJumpUtils.openDoctorHomePage(HospitalInquiryDoctorsActivity.this,mDoctorBeans.get(position).getDoctorId());
            }
        });

        // pageNumber is still 1 here, so this is a first-page request with chooseDeptId 0 and the
        // default order.
        getListData(pageNumber);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes setDoctorListData replace the list instead of appending to it.
                pageNumber = 1;
                getListData(pageNumber);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ask for the page after the last one that arrived with doctors, so a failed page
                // is asked for again. getListData stores it in pageNumber before the request.
                getListData(mLoadedPage + 1);
            }
        });


    }

    /**
     * 获取列表数据
     *
     * @param mPageNumber 请求页码
     */
    private void getListData(int mPageNumber) {
        // Stored before the request because setDoctorListData reads pageNumber, not the reply, to
        // choose between replace and append.
        this.pageNumber = mPageNumber;
        if (mIDoctorListPresenter != null) {
            if (mIDoctorListPresenter != null) {
                Map<String, String> mHashMap = new HashMap<String, String>();
                // Fixed set of extra doctor fields asked for on every request.
                mHashMap.put("optionFields", "goodat,intro,services,servicesGroup,tags");

                mHashMap.put("queryBy","hospdeptid");
                // String concatenation turns the int id into text; this stays 0 until a department
                // is chosen.
                mHashMap.put("queryKey", "" + chooseDeptId);
                mHashMap.put("hospId","" + mHospId);
                mHashMap.put("page", "" +pageNumber);
                mHashMap.put("pagesize", "" + pageSize);
                mHashMap.put("orderBy", mOrderBy);

                // Empty strings are sent as-is when no condition filter is applied.
                mHashMap.put("medLevels", mFMedLevels);
                mHashMap.put("doctorProfs", mFDoctorProf);
                mHashMap.put("filtrate","inq");
                mIDoctorListPresenter.getDoctorList(mHashMap);
            }
        }
    }

    //科室
    private void initDeptsPopWindow(List<InqStandardScreenBean> mStandardScreenBean) {
        // With no departments loaded, a tap does nothing, not even the tab highlight.
        if (mStandardScreenBean != null && mStandardScreenBean.size() > 0) {
            if (mDeptScreenDialog == null) {
                // Built from the list passed on the first call; later calls skip the build and
                // reuse this dialog.
                mDeptScreenDialog = new ScreenDeptDialog(HospitalInquiryDoctorsActivity.this, mStandardScreenBean).build();
            }
            mDeptScreenDialog.setOnItemClickListener(new ScreenDeptDialog.OnItemClickListener() {
                @Override
                public void onClick(int id, String content) {
                    isFiltrate = true;
                    // The tab label comes from RedUtil.limitText(content, 4), not from the raw
                    // department name.
                    tvHosDept.setText(RedUtil.limitText(content, 4));
                    chooseDeptId = id;
                    // A new department restarts paging from page 1 and keeps the current sort and
                    // conditions.
                    getListData(1);
                }
            });
            mDeptScreenDialog.setOnDismissClickListener(new ScreenDeptDialog.OnDismissClickListener() {
                @Override
                public void onDismissClick() {
                    // Undoes the highlight set after show, so the tab looks idle whenever the
                    // dialog closes.
                    tvHosDept.setSelected(false);
                    imvHosDept.setSelected(false);
                }
            });
            // Calls show only when the dialog is not already open.
            if (!mDeptScreenDialog.isShowing()) {
                mDeptScreenDialog.show();
            }
            tvHosDept.setSelected(true);
            imvHosDept.setSelected(true);
        }

    }

    //排序
    private void initSoftPopWindow(List<ScreenCollectKeyValueBean> mSoftBean) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_sort_laytout, null);
        RecyclerView recyclerViewSoft = (RecyclerView) contentView.findViewById(R.id.recyclerView_soft);
        LinearLayout linDismiss = (LinearLayout) contentView.findViewById(R.id.lin_dismiss);
        InqScreenSoftPopAdapter mSoftPopAdapter = new InqScreenSoftPopAdapter(this, mSoftBean);
        mSoftPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every option is cleared, only the tapped one is marked, and then
                // the adapter redraws.
                for (int i = 0; i < mSoftBean.size(); i++) {
                    mSoftBean.get(i).isSelected = false;
                }
                mSoftBean.get(position).isSelected = true;
                mSoftPopAdapter.notifyDataSetChanged();
                // The option's id becomes orderBy for this request and every later one.
                mOrderBy = mSoftBean.get(position).id;
                tvHospitalSoft.setText(mSoftBean.get(position).content);
                // The reload from page 1 already uses the new order before the popup closes.
                getListData(1);
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.dissmiss();
                }
            }
        });

        recyclerViewSoft.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSoft.setAdapter(mSoftPopAdapter);

        // Focusable, with outside touches dismissing it, so a tap outside closes it without
        // changing the order.
        mSoftCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true).enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();
        linDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.dissmiss();
                }
            }
        });
    }


    /**
     * 初始化Condition的popWindow
     */
    private void initConditionPopWindow() {
        //筛选
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_condition_laytout, null);
        ScreenCollectFlowLayout hospitalGradeFl = (ScreenCollectFlowLayout) contentView.findViewById(R.id.hospital_grade_fl);
        ScreenCollectFlowLayout doctorTitleFl = (ScreenCollectFlowLayout) contentView.findViewById(R.id.doctor_title_fl);
        TextView clearTv = (TextView) contentView.findViewById(R.id.clear_tv);
        TextView sureTv = (TextView) contentView.findViewById(R.id.sure_tv);
        LinearLayout linDismiss = (LinearLayout) contentView.findViewById(R.id.lin_dismiss);
        linDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConditionPopWindow != null) {
                    mConditionPopWindow.dissmiss();
                }
            }
        });
        // Both flow layouts are built once from the lists filled in initView, with no preselection
        // passed.
        hospitalGradeFl.setFlowLayout(R.layout.view_select_screen_item_tv, mHospitalGradeBean, null);//医院等级
        doctorTitleFl.setFlowLayout(R.layout.view_select_screen_item_tv, mDoctorTitleBean,null);//医生职称

        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear takes effect at once: both layouts and both filter strings are emptied and
                // page 1 is reloaded, but the popup stays open.
                hospitalGradeFl.selectNone();
                doctorTitleFl.selectNone();

                mFMedLevels="";
                mFDoctorProf="";

                getListData(1);
                setViewSelect(tvHospitalCondition, imvHospitalCondition, false);
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConditionPopWindow != null) {
                    // Each layout's selected ids are joined by RedUtil.appScreenStringTag into the
                    // string sent as medLevels or doctorProfs.
                    List<String> selectedIdList1 = hospitalGradeFl.getSelectedIdList();
                    mFMedLevels = RedUtil.appScreenStringTag(selectedIdList1);

                    List<String> selectedIdList2 = doctorTitleFl.getSelectedIdList();
                    mFDoctorProf = RedUtil.appScreenStringTag(selectedIdList2);

                    // The request goes out before dismiss, and dismiss also runs the indicator
                    // logic in the listener further down.
                    getListData(1);
                    mConditionPopWindow.dissmiss();

                    // The indicator is on when either filter is non-empty; for example, a grade
                    // picked with no title still highlights the tab.
                    if(!TextUtils.isEmpty(mFMedLevels)){
                        setViewSelect(tvHospitalCondition, imvHospitalCondition, true);

                    }else if(!TextUtils.isEmpty(mFDoctorProf)){
                        setViewSelect(tvHospitalCondition, imvHospitalCondition, true);
                    }else{
                        setViewSelect(tvHospitalCondition, imvHospitalCondition, false);
                    }
                }
            }
        });

        mConditionPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true).enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs on every close, including outside taps, so the tab reflects the
                        // applied filter strings and not choices left unconfirmed in the layouts.
                        if (!TextUtils.isEmpty(mFMedLevels)) {
                            setViewSelect(tvHospitalCondition, imvHospitalCondition, true);

                        } else if (!TextUtils.isEmpty(mFDoctorProf)) {
                            setViewSelect(tvHospitalCondition, imvHospitalCondition, true);

                        } else {
                            setViewSelect(tvHospitalCondition, imvHospitalCondition, false);
                        }
                    }
                })
                .create();

    }

    private void setViewSelect(TextView tv, ImageView imv, boolean isSelect) {
        if (isSelect) {
            // Selected look means main colour, fake-bold text and the selected arrow icon; the
            // other branch restores the default colour, weight and icon.
            tv.setTextColor(getResources().getColor(R.color.colorMain));
            tv.getPaint().setFakeBoldText(true);
            imv.setBackgroundResource(R.mipmap.ic_screen_selected_bottom);
        } else {
            tv.getPaint().setFakeBoldText(false);
            tv.setTextColor(getResources().getColor(R.color.color_default_title_text));
            imv.setBackgroundResource(R.mipmap.ic_screen_unselected_bottom);
        }
    }

    @OnClick({R.id.ll_hos_dept, R.id.ll_hospital_soft, R.id.ll_hospital_condition})
    public void onViewClicked(View view) {
        // The sort and condition popups are both shown against llHosDept with arguments 50, 0, not
        // against their own tabs.
        switch (view.getId()) {
            case R.id.ll_hos_dept:
                initDeptsPopWindow(mDeptBean);
                break;
            case R.id.ll_hospital_soft:
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.show(llHosDept, 50, 0);
                }
                break;
            case R.id.ll_hospital_condition:
                if (mConditionPopWindow != null) {
                    mConditionPopWindow.show(llHosDept, 50, 0);
                    // These setSelected flags are separate from setViewSelect's colours; the
                    // condition dismiss listener resets only the colours.
                    tvHospitalCondition.setSelected(true);
                    imvHospitalCondition.setSelected(true);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onStartLoading() {
        // Base-class loading indicator, switched on and off by the presenters around their
        // requests.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * Required by IRegistrationHospitalView; this screen asks that presenter only for departments,
     * so this and the next callback stay empty.
     */
    @Override
    public void setHospitalListView(BasicResponse<List<RegHospital>> response) {

    }

    @Override
    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> response) {

    }

    @Override
    public void setHospitalDepts(BasicResponse<List<RegHospitalDepts>> response) {
        // A null response or null data leaves the previous mDeptBean as it was.
        if (response != null && response.getData() != null) {
            mDeptBean.clear();
            for (int i = 0; i < response.getData().size(); i++) {
                RegHospitalDepts mRegHospitalDepts = response.getData().get(i);
                // Each top-level department becomes a screen bean of id and name; its subDepts,
                // when present, become child key-value beans.
                InqStandardScreenBean mInqStandardScreenBean = new InqStandardScreenBean(mRegHospitalDepts.hospDeptId, mRegHospitalDepts.hospDeptName);
                List<InqCollectKeyValueBean> mInqCollectKeyValueBeans = new ArrayList<>();
                // Without subDepts no child list is set at all, rather than an empty one.
                if (mRegHospitalDepts.subDepts != null) {
                    for (int j = 0; j < mRegHospitalDepts.subDepts.size(); j++) {
                        HospDepts mHospDepts = mRegHospitalDepts.subDepts.get(j);
                        mInqCollectKeyValueBeans.add(new InqCollectKeyValueBean(mHospDepts.hospDeptId, mHospDepts.hospDeptName));
                    }
                    mInqStandardScreenBean.setCollectChildBeans(mInqCollectKeyValueBeans);
                }
                mDeptBean.add(mInqStandardScreenBean);
            }

            // The first department is marked selected for the dialog, but chooseDeptId is not
            // changed, so requests keep sending 0.
            if (mDeptBean.size() > 0) {
                mDeptBean.get(0).setSelected(true);
            }

        }
    }

    @Override
    public void setDoctorListData(List<InqDoctorBean> mDoctorBeans) {
        // A non-empty page brings the list back if an earlier empty result had hidden it.
        if (mDoctorBeans != null && mDoctorBeans.size() != 0) {
            linNullData.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            if (pageNumber == 1) {
                this.mDoctorBeans.clear();
            }
            this.mDoctorBeans.addAll(mDoctorBeans);
            // Records the page that actually brought doctors; load-more asks the page after this
            // one.
            mLoadedPage = pageNumber;
            mDoctorListAdapter.notifyDataSetChanged();
        } else {
            // An empty page after the first changes nothing and leaves mLoadedPage on the last
            // page with doctors; only an empty page 1 shows the no-doctors view.
            if (pageNumber==1) {
                mLoadedPage = 0;
                if (this.mDoctorBeans != null) {
                    this.mDoctorBeans.clear();
                }
                linNullData.setVisibility(View.VISIBLE);
                tvRegSourceNoTip.setText("暂无医生");
                // Hiding the refresh layout also hides pull-to-refresh and load-more; a new filter
                // choice, which requests page 1, brings the list back once doctors arrive.
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOnStopRefresh() {
        // Both animations are finished, because this single callback does not say which gesture
        // started the load.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public Activity getActivity() {
        // Lets the presenters reach the hosting activity.
        return HospitalInquiryDoctorsActivity.this;
    }

}
