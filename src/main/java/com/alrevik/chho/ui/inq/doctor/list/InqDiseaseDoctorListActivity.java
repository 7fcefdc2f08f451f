/*
 * Shows a paged list of doctors for one disease, with filter bars for disease, area, sort order,
 * and hospital grade or doctor title. initView reads the starting title and id from the intent,
 * attaches three presenters, and starts the address, disease-library, department and first
 * doctor-page requests. The presenters answer through the view callbacks here, which fill the
 * lists that the dialogs and pop windows read. Every filter change stores its value in a field and
 * calls getListData(1), which packs all current filter fields into one query map, so the filters
 * combine. Pull-to-refresh and load-more reuse getListData, and setDoctorListData uses pageNumber
 * to decide whether to replace or append rows.
 */
package com.alrevik.chho.ui.inq.doctor.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.addres.bean.StandardAddressBean;
import com.alrevik.chho.ui.addres.presenter.AddressPresenter;
import com.alrevik.chho.ui.addres.presenter.AddressPresenterImpl;
import com.alrevik.chho.ui.addres.view.IAdressView;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.disease.bean.InqChildrenBean;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.disease.presenter.InqDiseaseSeekDoctorPresenterImpl;
import com.alrevik.chho.ui.inq.disease.presenter.InqIDiseaseSeekDoctorPresenter;
import com.alrevik.chho.ui.inq.disease.view.InqIDiseaseSeekDoctorView;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqScreenSoftPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqMyDiseaseCollectBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.ScreenCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqIPublicQueryDoctorPresenter;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqPublicQueryDoctorPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIPublicQueryDoctorListView;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.ui.inq.seek.bean.InqDiseaseHotBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.DiseaseScreenDialog;
import com.alrevik.chho.utils.MapUtil;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.ScreenAddressDialog;
import com.alrevik.chho.utils.SortListUtils;
import com.alrevik.chho.views.CommonFuTangTitleView;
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
 * Implements three view interfaces so that the doctor-list, address and disease presenters can
 * each call back into this one screen.
 */
public class InqDiseaseDoctorListActivity extends ClientBaseActivity implements InqIPublicQueryDoctorListView, IAdressView, InqIDiseaseSeekDoctorView {

    @BindView(R.id.common_title_view)
    CommonFuTangTitleView commonTitleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_disease)
    TextView mTvDisease;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_soft)
    TextView mTvSoft;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.image_disease)
    ImageView mImageDisease;
    @BindView(R.id.image_address)
    ImageView mImageAddress;
    @BindView(R.id.image_soft)
    ImageView mImageSoft;
    @BindView(R.id.image_condition)
    ImageView mImageCondition;
    @BindView(R.id.lin_address)
    LinearLayout mLinAddress;
    @BindView(R.id.lin_have_result)
    LinearLayout linHaveResult;
    @BindView(R.id.lin_null_search_result)
    LinearLayout linNullSearchResult;
    /**
     * Areas offered by the area dialog, filled by setAddressSuccess with the first entry marked
     * selected.
     */
    private List<StandardAddressBean> mAddressBean = new ArrayList<>();
    private List<InqMyDiseaseCollectBean> mMyDiseaseCollectList = new ArrayList<>();  //科室列表
    /**
     * Diseases of the chosen department, rebuilt in setDiseaseData and handed to the disease
     * dialog.
     */
    private List<InqCollectKeyValueBean> mDiseaseAllBeanList = new ArrayList<>();
    /**
     * Sort options and the two condition groups, loaded from SortListUtils in initView before
     * their pop windows are built.
     */
    private List<ScreenCollectKeyValueBean> mSoftBean = new ArrayList<>();
    private List<ScreenCollectKeyValueBean> mHospitalGradeBean = new ArrayList<>();
    private List<ScreenCollectKeyValueBean> mDoctorTitleBean = new ArrayList<>();

    private AddressPresenter mAddressPresenter;
    /**
     * Both dialogs are built lazily on the first tap whose backing list is non-empty, then reused.
     */
    private ScreenAddressDialog mAddressScreenDialog;
    private DiseaseScreenDialog mDeptScreenDialog;
    private CustomPopWindow mSoftCustomPopWindow; //排序弹框
    private CustomPopWindow mConditionPopWindow;    //筛选弹框


    private String mAreaCode = ""; //筛选地址
    private String mOrderBy = "101";  //排序
    private String mFMedLevels = ""; //医院等级
    private String mFDoctorProf = "";  //职称
    /**
     * Page size is fixed at 10 rows. pageNumber is the page of the latest request, and
     * setDoctorListData reads it to choose between replacing and appending rows.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;
    private String optionFields = "goodat,intro,services,servicesGroup,tags";  //搜索字段
    /**
     * Disease id sent as queryKey. It starts from the intent extra "act_id" (0 when absent) and is
     * replaced when a disease is picked in the dialog.
     */
    private int mId;
    private InqDoctorListAdapter mDoctorListAdapter;
    /**
     * Backing list shared with the adapter, so the adapter only needs notifyDataSetChanged after
     * this list changes in place.
     */
    private List<InqDoctorBean> mDoctorBeans = new ArrayList<>();

    private InqIDiseaseSeekDoctorPresenter mIDiseaseSeekDoctorPresenter;
    private InqIPublicQueryDoctorPresenter mIDoctorListPresenter;

    @Override
    protected int initLayout() {
        return R.layout.inq_activity_disease_doctor_list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("act_title");
        commonTitleView.mMiddleTextTv.setText(title);
        mTvDisease.setText(title);
        // A missing "act_id" extra yields 0, which is still sent as the query key.
        mId = getIntent().getIntExtra("act_id", 0);

        // Each presenter is attached before onCreate and before any request, so its replies have a
        // view to call back into.
        mIDoctorListPresenter = new InqPublicQueryDoctorPresenterImpl();
        mIDoctorListPresenter.attach(this);
        mIDoctorListPresenter.onCreate(null);

        mAddressPresenter = new AddressPresenterImpl();
        mAddressPresenter.attach(this);
        mAddressPresenter.onCreate(null);
        // The current map coordinates are sent as strings. The reply arrives in setAddressSuccess
        // and fills mAddressBean for the area dialog.
        mAddressPresenter.getAdressDatas(String.valueOf(MapUtil.getInstance().getLongitude()), String.valueOf(MapUtil.getInstance().getLatitude()));//获取地址接口

        mIDiseaseSeekDoctorPresenter = new InqDiseaseSeekDoctorPresenterImpl();
        mIDiseaseSeekDoctorPresenter.attach(this);
        mIDiseaseSeekDoctorPresenter.onCreate(null);
        // Disease-library and department replies arrive through the disease-view callbacks, which
        // build mMyDiseaseCollectList for the disease dialog.
        mIDiseaseSeekDoctorPresenter.getDisease();//疾病库
        mIDiseaseSeekDoctorPresenter.getUniDepts();//相关科室

        mDoctorListAdapter = new InqDoctorListAdapter(this, mDoctorBeans);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mDoctorListAdapter);

        mDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDoctorBeans directly, because that same list backs the
                // adapter.
                ActivityJumpUtils.openDoctorHomePage(InqDiseaseDoctorListActivity.this,mDoctorBeans.get(position).getDoctorId());
            }
        });

        // First load uses page 1. Refresh and load-more are wired afterwards and call the same
        // method.
        getListData(pageNumber);

        //开启上拉加载，下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page 1 makes the next setDoctorListData call replace the rows instead of
                // appending to them.
                pageNumber = 1;
                getListData(pageNumber);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ask for the page after the last one that arrived with doctors, so a failed page
                // is asked for again.
                getListData(mLoadedPage + 1);
            }
        });

        //排序数据
        mSoftBean.clear();
        mSoftBean.addAll(SortListUtils.getSoftBean());
        // The sort and condition pop windows are built once here, so their lists must be filled
        // before these calls.
        initSoftPopWindow(mSoftBean);

        //筛选数据
        mHospitalGradeBean.clear();
        mHospitalGradeBean.addAll(SortListUtils.getmHospitalGradeBean());
        mDoctorTitleBean.clear();
        mDoctorTitleBean.addAll(SortListUtils.getmDoctorTitleBean());
        initConditionPopWindow();
    }

    private void getListData(int pageNumber) {
        // The requested page is stored before the call so that setDoctorListData can tell page 1
        // (replace) from later pages (append).
        this.pageNumber = pageNumber;
        if (mIDoctorListPresenter != null) {
            // Every active filter goes into each request. The values are turned into strings, and
            // empty filters are sent as empty strings. For example, after choosing a sort entry
            // and page 2, only orderBy and page differ from the first request.
            Map map = new HashMap<>();
            map.put("queryBy", "diseaseid");
            map.put("queryKey", mId + "");
            map.put("areaCode", mAreaCode + "");
            map.put("orderBy", mOrderBy + "");
            map.put("medLevels", mFMedLevels + "");
            map.put("doctorProfs", mFDoctorProf + "");
            map.put("optionFields", optionFields + "");
            map.put("page", this.pageNumber + "");
            map.put("pagesize", pageSize + "");
            mIDoctorListPresenter.getDoctorList(map);
        }
    }

    @OnClick({R.id.lin_disease, R.id.lin_address, R.id.lin_soft, R.id.lin_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_disease:
                // Opens nothing while no department or hot-disease groups have arrived, because
                // initDeptsPopWindow checks that the list is non-empty.
                initDeptsPopWindow(mMyDiseaseCollectList);
                break;
            case R.id.lin_address:
                initAddressPopWindow(mAddressBean);
                break;
            case R.id.lin_soft:
                if (mSoftCustomPopWindow != null) {
                    // Both pop windows are anchored under the area bar with an x offset of 50 and
                    // a y offset of 0.
                    mSoftCustomPopWindow.show(mLinAddress, 50, 0);
                }
                break;
            case R.id.lin_condition:
                if (mConditionPopWindow != null) {
                    mConditionPopWindow.show(mLinAddress, 50, 0);
                }
                break;
        }
    }

    /**
     * 医生列表数据设置
     *
     * @param list
     */
    @Override
    public void setDoctorListData(List<InqDoctorBean> list) {
        // A null list leaves the current rows untouched, but the block below still sets the empty
        // or result view from the rows already held.
        if (list != null) {
            // Page 1 replaces the rows and later pages append. pageNumber matches the request that
            // produced this list, as the presenter drops the reply of a request a newer one replaced.
            if (pageNumber == 1) {
                mDoctorBeans.clear();
                mDoctorBeans.addAll(list);
            } else {
                mDoctorBeans.addAll(list);
            }
            // An empty page does not count as loaded. For example, if page 3 comes back empty,
            // mLoadedPage becomes 2, so the next load-more asks for page 3 again. An empty page 1
            // gives 0, so load-more asks for page 1.
            mLoadedPage = list.isEmpty() ? pageNumber - 1 : pageNumber;
            mDoctorListAdapter.notifyDataSetChanged();
        }
        // Visibility depends on the total rows held, not on this reply. An empty later page keeps
        // the earlier rows shown.
        if (mDoctorBeans.size() > 0) {
            linHaveResult.setVisibility(View.VISIBLE);
            linNullSearchResult.setVisibility(View.GONE);
        } else {
            linHaveResult.setVisibility(View.GONE);
            linNullSearchResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取地址数据设置
     *
     * @param list
     */
    @Override
    public void setAddressSuccess(List<StandardAddressBean> list) {
        // A null reply keeps the previous areas. A non-empty reply replaces them, with the first
        // area preselected.
        if (list != null) {
            mAddressBean.clear();
            if (list.size() > 0) {
                list.get(0).setSelected(true);
            }
            mAddressBean.addAll(list);
        }
    }

    /**
     * 数据加载完成，结束请求
     */
    @Override
    public void setOnStopRefresh() {
        // Both finish calls run on every stop, because the callback does not say whether a refresh
        // or a load-more ended.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 滚动loading
     */
    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    /**
     * 关闭loading动画
     */
    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setDepts(List<InqDeptBean> list) {
        // Each department becomes a group whose children are its sub-departments as id and name
        // pairs. When the department has no children, no child list is set on the group.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                InqDeptBean deptBean = list.get(i);
                InqMyDiseaseCollectBean diseaseCollectBean = new InqMyDiseaseCollectBean(deptBean.getDeptId(), deptBean.getDeptName());

                List<InqCollectKeyValueBean> list2 = new ArrayList<>();
                if (deptBean.getChildren() != null) {
                    for (int j = 0; j < deptBean.getChildren().size(); j++) {
                        InqChildrenBean childrenBean = deptBean.getChildren().get(j);
                        InqCollectKeyValueBean keyValueBean = new InqCollectKeyValueBean(childrenBean.getDeptId(), childrenBean.getDeptName());
                        list2.add(keyValueBean);
                    }
                    diseaseCollectBean.setmCollectKeyValueBean(list2);
                }
                // Departments are appended to the end, while hot-disease groups are inserted at
                // the front in setDiseaseHotData.
                mMyDiseaseCollectList.add(diseaseCollectBean);
            }
        }
    }


    /**
     * 疾病热门
     *
     * @param list
     */
    @Override
    public void setDiseaseHotData(List<InqDiseaseHotBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                InqDiseaseHotBean inqDiseaseHotBean = list.get(i);
                // Each hot tag becomes a group whose entries are its diseases. Unlike departments,
                // these entries are stored through setDiseaseValueBean.
                InqMyDiseaseCollectBean deptBean = new InqMyDiseaseCollectBean(inqDiseaseHotBean.getTagId(), inqDiseaseHotBean.getTagName());

                List<InqCollectKeyValueBean> diseasesBeanList = new ArrayList<>();
                if (inqDiseaseHotBean.getDiseases() != null) {
                    for (int j = 0; j < inqDiseaseHotBean.getDiseases().size(); j++) {
                        DiseasesBean diseasesBean = inqDiseaseHotBean.getDiseases().get(j);
                        InqCollectKeyValueBean keyValueBean = new InqCollectKeyValueBean(diseasesBean.getDiseaseId(), diseasesBean.getDiseaseName());
                        diseasesBeanList.add(keyValueBean);
                    }
                    deptBean.setDiseaseValueBean(diseasesBeanList);
                }
                // Inserting at index i places the hot groups first, in their own order, ahead of
                // any groups already present. For example, [A, B] plus hot [H1, H2] gives [H1, H2,
                // A, B].
                mMyDiseaseCollectList.add(i, deptBean);
            }
        }
    }

    @Override
    public void setDiseaseData(List<DiseasesBean> list) {
        if (list != null) {
            // Disease results only go to an existing dialog. A reply that arrives before the
            // dialog has been built is dropped.
            if (mDeptScreenDialog != null) {
                // The list is cleared first so that each reply replaces the previous department's
                // diseases instead of adding to them.
                mDiseaseAllBeanList.clear();
                for (int i = 0; i < list.size(); i++) {
                    DiseasesBean diseasesBean = list.get(i);
                    mDiseaseAllBeanList.add(new InqCollectKeyValueBean(diseasesBean.getDiseaseId(), diseasesBean.getDiseaseName()));
                }
                mDeptScreenDialog.setChildList(mDiseaseAllBeanList);
            }
        }
    }

    /**
     * 疾病科室
     *
     * @param mMyDiseaseCollectListBean
     */
    private void initDeptsPopWindow(List<InqMyDiseaseCollectBean> mMyDiseaseCollectListBean) {
        if (mMyDiseaseCollectListBean != null && mMyDiseaseCollectListBean.size() > 0) {
            // The dialog is built with the current group list only once. Later taps reuse it, but
            // its listeners are set again on every open.
            if (mDeptScreenDialog == null) {
                mDeptScreenDialog = new DiseaseScreenDialog(this, mMyDiseaseCollectListBean).build();
            }

            mDeptScreenDialog.setOnItemChildListener(new DiseaseScreenDialog.OnItemChildListener() {
                @Override
                public void onItemChild(int deptId) {
                    if (mIDiseaseSeekDoctorPresenter != null) {
                        // Choosing a department asks for its diseases, and the reply comes back
                        // through setDiseaseData into this dialog.
                        mIDiseaseSeekDoctorPresenter.getDiseaseWithDept(deptId);
                    }
                }
            });

            mDeptScreenDialog.setOnItemClickListener(new DiseaseScreenDialog.OnItemClickListener() {
                @Override
                public void onItemClickClick(int mKeyID, String mStr) {
                    // Picking a disease changes the query key, the filter label and the page title
                    // together, then reloads from page 1. The query type stays "diseaseid".
                    mId = mKeyID;
                    mTvDisease.setText(mStr);
                    commonTitleView.mMiddleTextTv.setText(mStr);
                    getListData(1);
                }
            });

            mDeptScreenDialog.setOnDismissClickListener(new DiseaseScreenDialog.OnDismissClickListener() {
                @Override
                public void onDismissClick() {

                }
            });


            if (!mDeptScreenDialog.isShowing()) {
                mDeptScreenDialog.show();
            }
        }
    }


    /**
     * 地区
     *
     * @param mMyAddressListBean
     */
    private void initAddressPopWindow(List<StandardAddressBean> mMyAddressListBean) {
        // Nothing opens until setAddressSuccess has supplied at least one area.
        if (mMyAddressListBean != null && mMyAddressListBean.size() > 0) {
            if (mAddressScreenDialog == null) {
                mAddressScreenDialog = new ScreenAddressDialog(this, mMyAddressListBean).build();
            }

            mAddressScreenDialog.setOnItemClickListener(new ScreenAddressDialog.OnItemClickListener() {
                @Override
                public void onClick(String code, String value) {
                    mTvAddress.setText(value);
                    // The chosen area code replaces mAreaCode and is combined with the other
                    // active filters in the page-1 reload.
                    mAreaCode = code;
                    getListData(1);
                }
            });

            mAddressScreenDialog.setOnDismissClickListener(new ScreenAddressDialog.OnDismissClickListener() {
                @Override
                public void onDismissClick() {

                }
            });

            if (!mAddressScreenDialog.isShowing()) {
                mAddressScreenDialog.show();
            }
        }
    }

    /**
     * 排序弹出框
     *
     * @param softBeans
     */
    private void initSoftPopWindow(List<ScreenCollectKeyValueBean> softBeans) {
        // The content view and adapter are created once. The selected flags live in the shared
        // softBeans items, so the checked row survives closing and reopening.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_sort_laytout, null);
        RecyclerView recyclerViewSoft = contentView.findViewById(R.id.recyclerView_soft);
        LinearLayout mLinDismiss = contentView.findViewById(R.id.lin_dismiss);

        InqScreenSoftPopAdapter softPopAdapter = new InqScreenSoftPopAdapter(this, softBeans);
        softPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sort is single-choice: every flag is cleared before the tapped one is set,
                // so exactly one row shows as selected.
                for (int i = 0; i < softBeans.size(); i++) {
                    softBeans.get(i).isSelected = false;
                }
                softBeans.get(position).isSelected = true;
                softPopAdapter.notifyDataSetChanged();

                // The option id becomes the orderBy value, so the default "101" applies only until
                // the first pick.
                mOrderBy = softBeans.get(position).id;
                getListData(1);
                mTvSoft.setText(softBeans.get(position).content);

                // mSoftCustomPopWindow is assigned after this listener is created, but it is set
                // by the time a row can be tapped.
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.dissmiss();
                }
            }
        });
        recyclerViewSoft.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSoft.setAdapter(softPopAdapter);

        mSoftCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create();

        // The dismiss area closes the window without changing the sort.
        mLinDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * 筛选弹出框
     *
     */
    private void initConditionPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_condition_laytout, null);
        LinearLayout linDismiss = contentView.findViewById(R.id.lin_dismiss);
        ScreenCollectFlowLayout hospitalGradeFl = contentView.findViewById(R.id.hospital_grade_fl);
        ScreenCollectFlowLayout doctorTitleFl = contentView.findViewById(R.id.doctor_title_fl);
        TextView clearTv = contentView.findViewById(R.id.clear_tv);
        TextView sureTv = contentView.findViewById(R.id.sure_tv);
        linDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConditionPopWindow != null) {
                    mConditionPopWindow.dissmiss();
                }
            }
        });

        // Both flow layouts show the option lists loaded in initView, and their selections stay in
        // the layouts between openings.
        hospitalGradeFl.setFlowLayout(R.layout.view_select_screen_item_tv, mHospitalGradeBean, null);
        doctorTitleFl.setFlowLayout(R.layout.view_select_screen_item_tv, mDoctorTitleBean, null);
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear resets both selections and filters and reloads page 1, but leaves the
                // window open.
                hospitalGradeFl.selectNone();
                doctorTitleFl.selectNone();
                mFMedLevels = "";
                mFDoctorProf = "";
                getListData(1);
                setViewSelect(mTvCondition, mImageCondition, false);
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConditionPopWindow != null) {
                    //医院等级
                    List<String> selectedIdList = hospitalGradeFl.getSelectedIdList();
                    // Selected ids are turned into one string by RedUtil for the medLevels field.
                    // No selection gives the value that TextUtils.isEmpty checks below.
                    mFMedLevels = RedUtil.appScreenStringTag(selectedIdList);

                    //职称
                    List<String> mSelectedIdList = doctorTitleFl.getSelectedIdList();
                    mFDoctorProf = RedUtil.appScreenStringTag(mSelectedIdList);
                    getListData(1);
                    mConditionPopWindow.dissmiss();

                    // The condition label is highlighted when either filter is non-empty, and
                    // shown plain only when both are empty.
                    if (!TextUtils.isEmpty(mFMedLevels)) {
                        setViewSelect(mTvCondition, mImageCondition, true);
                    } else if (!TextUtils.isEmpty(mFDoctorProf)) {
                        setViewSelect(mTvCondition, mImageCondition, true);
                    } else {
                        setViewSelect(mTvCondition, mImageCondition, false);
                    }
                }
            }
        });


        mConditionPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing by any route, including an outside tap, reapplies the same
                        // highlight rule, so the label always matches the stored filters rather
                        // than unconfirmed selections.
                        if (!TextUtils.isEmpty(mFMedLevels)) {
                            setViewSelect(mTvCondition, mImageCondition, true);
                        } else if (!TextUtils.isEmpty(mFDoctorProf)) {
                            setViewSelect(mTvCondition, mImageCondition, true);
                        } else {
                            setViewSelect(mTvCondition, mImageCondition, false);
                        }
                    }
                })
                .create();
    }


    /**
     * @param view    选择控件
     * @param iv_view 选择图片控件
     * @param select  控件选择状态
     */
    private void setViewSelect(TextView view, ImageView iv_view, boolean select) {
        // Selected labels use fake bold text, the main color and the selected arrow. Unselected
        // labels use normal text, the default title color and the unselected arrow.
        if (!select) {
            view.getPaint().setFakeBoldText(false);
            view.setTextColor(getResources().getColor(R.color.color_default_title_text));
            iv_view.setBackgroundResource(R.mipmap.ic_screen_unselected_bottom);
        } else {
            view.getPaint().setFakeBoldText(true);
            view.setTextColor(getResources().getColor(R.color.colorMain));
            iv_view.setBackgroundResource(R.mipmap.ic_screen_selected_bottom);
        }
    }


}
