/*
 * Shows a paged list of doctors for one department, with four filter tabs above it: area,
 * department, sort order, and hospital-grade or title conditions. initView attaches two
 * presenters, one used for area choices and one for department choices and doctor pages, and the
 * view callbacks setAddressSuccess, setDepts, setDoctorListData and setOnStopRefresh fill the
 * filter lists and the doctor list. Every filter change stores its value in a field and calls
 * getDoctorList(1). That call records the requested page, so setDoctorListData can decide whether
 * to replace or append. Pull-to-refresh restarts at page 1, and load-more asks for mLoadedPage +
 * 1.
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
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqScreenSoftPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqStandardScreenBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.ScreenCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqADeptPresenter;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqDeptPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIDeptListView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.MapUtil;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.ScreenAddressDialog;
import com.alrevik.chho.utils.ScreenDeptDialog;
import com.alrevik.chho.utils.SortListUtils;
import com.alrevik.chho.views.CommonFuTangTitleView;
import com.alrevik.chho.views.CustomPopWindow;
import com.alrevik.chho.views.ScreenCollectFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 找科室医生列表
 */
public class InqDeptDoctorListActivity extends ClientBaseActivity implements InqIDeptListView, IAdressView {


    CommonFuTangTitleView commonTitleView;
    LinearLayout linScreen;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.image_address)
    ImageView mImageAddress;
    @BindView(R.id.tv_dept)
    TextView mTvDept;
    @BindView(R.id.image_dept)
    ImageView mImageDept;
    @BindView(R.id.tv_soft)
    TextView mTvSoft;
    @BindView(R.id.image_soft)
    ImageView mImageSoft;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.image_condition)
    ImageView mImageCondition;
    LinearLayout linHaveResult;
    LinearLayout linNullSearchResult;
    @BindView(R.id.lin_address)
    LinearLayout mLinAddress;

    /**
     * Both popups are built once in initView and afterwards are only shown or dismissed.
     */
    private CustomPopWindow mSoftCustomPopWindow;
    private CustomPopWindow mConditionPopWindow;

    /**
     * Area choices for the address dialog, filled by setAddressSuccess; while this list is empty
     * the address tab opens nothing.
     */
    private List<StandardAddressBean> mAddressBean = new ArrayList<>();
    /**
     * Department choices built by setDepts; the department tab does nothing while this list is
     * empty.
     */
    private List<InqStandardScreenBean> mDeptBean = new ArrayList<>();
    private List<ScreenCollectKeyValueBean> mSoftBean = new ArrayList<>();
    private List<ScreenCollectKeyValueBean> mHospitalGradeBean = new ArrayList<>();
    private List<ScreenCollectKeyValueBean> mDoctorTitleBean = new ArrayList<>();
    private InqDoctorListAdapter mDoctorListAdapter;

    /**
     * Sort key sent with every doctor request; it starts at this default and is replaced by the id
     * of the option picked in the sort popup.
     */
    private String mOrderBy = "101";
    /**
     * Filter values passed with every doctor request, where empty means no choice made. areaCode
     * is set by the address dialog and the next two by the condition popup, whose clear button
     * empties them again.
     */
    private String areaCode = "";
    private String mFMedLevels = "";
    private String mFDoctorProf = "";
    private int pageSize = 10;
    /**
     * Page of the most recent request, written by getDoctorList before the call so
     * setDoctorListData can tell a reload (1) from a later page.
     */
    private int pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;
    private int mType = 0;
    /**
     * Department whose doctors are listed; it starts from the launching intent and changes when
     * another department is picked in the department dialog.
     */
    private int mDeptId;
    private InqADeptPresenter mADeptPresenter;
    private AddressPresenter mAddressPresenter;
    /**
     * Created on first open and then reused, so each dialog is built from the list it received
     * that first time.
     */
    private ScreenAddressDialog mAddressScreenDialog;
    private ScreenDeptDialog mDeptScreenDialog;

    //医生列表数据
    private List<InqDoctorBean> mDoctorBeans = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.inq_activity_doctor_depts_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    /**
     * Wires both presenters, the list, the refresh callbacks and both popups. Order matters here:
     * each presenter is attached before its first request, and mDeptId is read before the first
     * getDoctorList(1).
     */
    private void initView() {
        String title = getIntent().getStringExtra("act_title");
        commonTitleView.mMiddleTextTv.setText(title);
        // The intent title doubles as the department tab label until a department is picked.
        mTvDept.setText(title);
        mType = getIntent().getIntExtra("act_type", 0);
        mAddressPresenter = new AddressPresenterImpl();
        mAddressPresenter.attach(this);
        mAddressPresenter.onCreate(null);
        // Area choices are requested with the current coordinates from MapUtil, passed as strings.
        mAddressPresenter.getAdressDatas(
                String.valueOf(MapUtil.getInstance().getLongitude()),
                String.valueOf(MapUtil.getInstance().getLatitude()));

        mADeptPresenter = new InqDeptPresenterImpl();
        mADeptPresenter.attach(this);
        mADeptPresenter.onCreate(null);
        mADeptPresenter.getStandardDeptList();
        // The adapter gets the same mDoctorBeans list that setDoctorListData edits, so
        // notifyDataSetChanged is enough to redraw, and a click position indexes mDoctorBeans
        // directly.
        mDoctorListAdapter = new InqDoctorListAdapter(this, mDoctorBeans);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mDoctorListAdapter);

        mDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityJumpUtils.openDoctorHomePage(InqDeptDoctorListActivity.this, mDoctorBeans.get(position).getDoctorId());
            }
        });
        // Read before the first request below, which sends mDeptId; with no such extra the id is
        // 0.
        mDeptId = getIntent().getIntExtra("act_id", 0);
        getDoctorList(1);
        //设置reflash
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so setDoctorListData clears the old rows when
                // the answer arrives.
                pageNumber = 1;
                getDoctorList(pageNumber);
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ask for the page after the last one that arrived with doctors, so a failed page
                // is asked for again. getDoctorList stores it, so setDoctorListData sees this page
                // number.
                getDoctorList(mLoadedPage + 1);
            }
        });

        //排序条件
        mSoftBean.clear();
        // Sort options are copied in before initSoftPopWindow builds the popup around this list.
        mSoftBean.addAll(SortListUtils.getSoftBean());
        initSoftPopWindow(mSoftBean);


        //筛选条件
        mHospitalGradeBean.clear();
        // Both condition lists must be filled before initConditionPopWindow, which hands them to
        // the flow layouts when it builds them.
        mHospitalGradeBean.addAll(SortListUtils.getmHospitalGradeBean());
        mDoctorTitleBean.clear();
        mDoctorTitleBean.addAll(SortListUtils.getmDoctorTitleBean());
        initConditionPopWindow();

    }

    /**
     * Address and department tabs open dialogs built from data already loaded and do nothing while
     * that data is empty. Sort and condition tabs show the popups made once in initView, anchored
     * to the address tab row.
     */
    @OnClick({R.id.lin_address, R.id.lin_dept, R.id.lin_soft, R.id.lin_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_address:
                initAddressPopWindow(mAddressBean);
                break;
            case R.id.lin_dept:
                initDeptsPopWindow(mDeptBean);
                break;
            case R.id.lin_soft:
                //排序
                if (mSoftCustomPopWindow != null) {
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
     * 获取医生列表
     *
     * @param pageNumber
     */
    private void getDoctorList(int pageNumber) {
        // Stored before the request so the reply handler knows which page it answers; callers that
        // change a filter pass 1 so the list is replaced, not appended.
        this.pageNumber = pageNumber;
        //分页
        if (null != mADeptPresenter) {
            // Sends every current filter with a fixed list of extra fields and the page size of
            // 10; if the presenter does not exist yet, the request is skipped but pageNumber has
            // still changed.
            mADeptPresenter.getDoctorList(mDeptId, areaCode, mOrderBy, mFMedLevels, mFDoctorProf, "goodat,intro,services,servicesGroup,tags", pageNumber, pageSize);
        }
    }

    /**
     * 城市筛选pop
     *
     * @param data
     */
    private void initAddressPopWindow(List<StandardAddressBean> data) {
        // Nothing opens until setAddressSuccess has delivered at least one area.
        if (data != null && data.size() > 0) {
            if (mAddressScreenDialog == null) {
                mAddressScreenDialog = new ScreenAddressDialog(this, data).build();
            }
            // Picking an area shows its name on the tab, stores its id as areaCode and reloads
            // from page 1.
            mAddressScreenDialog.setOnItemClickListener(new ScreenAddressDialog.OnItemClickListener() {
                @Override
                public void onClick(String id, String content) {
                    //点击选中内容
                    mTvAddress.setText(content);
                    areaCode = id;
                    getDoctorList(1);
                }
            });

            //Dissmiss监听事件
            mAddressScreenDialog.setOnDismissClickListener(new ScreenAddressDialog.OnDismissClickListener() {
                @Override
                public void onDismissClick() {
                }
            });

            // Avoids showing the dialog again while it is already up.
            if (!mAddressScreenDialog.isShowing()) {
                //显示dialog
                mAddressScreenDialog.show();
            }
        }
    }


    /**
     * 科室筛选pop
     *
     * @param data
     */
    private void initDeptsPopWindow(List<InqStandardScreenBean> data) {
        if (data != null && data.size() > 0) {
            if (mDeptScreenDialog == null) {
                mDeptScreenDialog = new ScreenDeptDialog(this, data).build();
            }
            // Picking a department renames both the tab and the page title, switches mDeptId and
            // reloads from page 1; the area, sort and condition filters stay as they were.
            mDeptScreenDialog.setOnItemClickListener(new ScreenDeptDialog.OnItemClickListener() {
                @Override
                public void onClick(int deptId, String deptName) {
                    mTvDept.setText(deptName);
                    commonTitleView.mMiddleTextTv.setText(deptName);
                    mDeptId = deptId;
                    getDoctorList(1);
                }
            });

            //Dissmiss监听事件
            mDeptScreenDialog.setOnDismissClickListener(new ScreenDeptDialog.OnDismissClickListener() {
                @Override
                public void onDismissClick() {

                }
            });

            if (!mDeptScreenDialog.isShowing()) {
                //显示dialog
                mDeptScreenDialog.show();
            }
        }
    }

    /**
     * Builds the sort popup once. A tap on an option makes that option the only selected one,
     * stores its id as mOrderBy, relabels the sort tab, reloads from page 1 and closes the popup.
     */
    private void initSoftPopWindow(List<ScreenCollectKeyValueBean> data) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_sort_laytout, null);
        RecyclerView softRecyclerView = contentView.findViewById(R.id.recyclerView_soft);
        LinearLayout linDismiss = contentView.findViewById(R.id.lin_dismiss);
        InqScreenSoftPopAdapter mSoftPopAdapter = new InqScreenSoftPopAdapter(this, data);
        mSoftPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every option is cleared first and then only the tapped one is
                // marked, so tapping position 2 after 0 leaves only 2 selected.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isSelected = false;
                }
                data.get(position).isSelected = true;
                mSoftPopAdapter.notifyDataSetChanged();
                mOrderBy = data.get(position).id;
                mTvSoft.setText(data.get(position).content);
                getDoctorList(1);
                if (mSoftCustomPopWindow != null) {
                    mSoftCustomPopWindow.dissmiss();
                }
            }
        });
        softRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        softRecyclerView.setAdapter(mSoftPopAdapter);

        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values, giving a full-width popup
        // as tall as its content; touching outside it closes it.
        mSoftCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .size(-1, -2)
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create();
        // The lin_dismiss view also closes the popup and leaves the sort as it was.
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
     * Builds the condition popup once, with one flow layout for hospital grades and one for doctor
     * titles. The filters change only through the clear and confirm buttons, and the tab highlight
     * follows whether any filter is stored.
     */
    private void initConditionPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_condition_laytout, null);
        ScreenCollectFlowLayout hospitalGradeFl = contentView.findViewById(R.id.hospital_grade_fl);
        ScreenCollectFlowLayout doctorTitleFl = contentView.findViewById(R.id.doctor_title_fl);
        TextView clearTv = contentView.findViewById(R.id.clear_tv);
        TextView sureTv = contentView.findViewById(R.id.sure_tv);
        LinearLayout linDismiss = contentView.findViewById(R.id.lin_dismiss);
        linDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConditionPopWindow != null) {
                    mConditionPopWindow.dissmiss();
                }
            }
        });

        hospitalGradeFl.setFlowLayout(R.layout.view_select_screen_item_tv, mHospitalGradeBean, null);
        doctorTitleFl.setFlowLayout(R.layout.view_select_screen_item_tv, mDoctorTitleBean, null);

        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear empties both selections and both filters and reloads at once, without
                // closing the popup.
                hospitalGradeFl.selectNone();
                doctorTitleFl.selectNone();
                mFMedLevels = "";
                mFDoctorProf = "";
                getDoctorList(1);
                setViewSelect(mTvCondition, mImageCondition, false);
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConditionPopWindow != null) {
                    // Confirm turns the chosen ids of each group into a filter string with
                    // RedUtil.appScreenStringTag, reloads from page 1 and closes the popup.
                    List<String> mHospitalIds = hospitalGradeFl.getSelectedIdList();
                    mFMedLevels = RedUtil.appScreenStringTag(mHospitalIds);
                    List<String> mDoctorTitleIds = doctorTitleFl.getSelectedIdList();
                    mFDoctorProf = RedUtil.appScreenStringTag(mDoctorTitleIds);
                    getDoctorList(1);
                    mConditionPopWindow.dissmiss();
                    // The tab stays highlighted when either filter is non-empty, so a chosen grade
                    // with no title still highlights it.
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
                .size(-1, -2)
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing through an outside touch or lin_dismiss also runs this, but it
                        // reads only the stored filters. Choices made in the flow layouts without
                        // confirm are not applied and do not change the highlight.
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
     * Switches a tab between its highlighted look (main color, fake bold, selected arrow) and its
     * default look.
     */
    private void setViewSelect(TextView textView, ImageView imageView, boolean isChecked) {
        if (isChecked) {
            textView.setTextColor(getResources().getColor(R.color.colorMain));
            textView.getPaint().setFakeBoldText(true);
            imageView.setBackgroundResource(R.mipmap.ic_screen_selected_bottom);
        } else {
            textView.getPaint().setFakeBoldText(false);
            textView.setTextColor(getResources().getColor(R.color.color_default_title_text));
            imageView.setBackgroundResource(R.mipmap.ic_screen_unselected_bottom);
        }
    }

    /**
     * 设置医生列表数据
     *
     * @param doctorListBeans
     */
    @Override
    public void setDoctorListData(List<InqDoctorBean> doctorListBeans) {
        // A null list leaves the rows and mLoadedPage unchanged; the empty-state check below still
        // runs on what is already shown.
        if (doctorListBeans != null) {
            //重新加载
            if (1 == pageNumber) {
                // Page 1 replaces the rows; any other page appends to them.
                mDoctorBeans.clear();
            }
            mDoctorBeans.addAll(doctorListBeans);
            // An empty page does not count as loaded. If page 3 comes back empty, mLoadedPage
            // becomes 2, so the next load-more asks for 3 again; if page 3 has rows it becomes 3
            // and the next load-more asks for 4.
            mLoadedPage = doctorListBeans.isEmpty() ? pageNumber - 1 : pageNumber;
            mDoctorListAdapter.notifyDataSetChanged();
        }
        // Chooses between the list and the no-result view from all rows held, not only the latest
        // page, so an empty later page keeps earlier rows visible.
        if (mDoctorBeans.size() > 0) {
            linHaveResult.setVisibility(View.VISIBLE);
            linNullSearchResult.setVisibility(View.GONE);
        } else {
            linHaveResult.setVisibility(View.GONE);
            linNullSearchResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends both the refresh and the load-more animation, so it does not matter which kind of
     * request has just finished.
     */
    @Override
    public void setOnStopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 设置科室
     *
     * @param inqDeptBeans
     */
    @Override
    public void setDepts(List<InqDeptBean> inqDeptBeans) {
        // Rebuilds the department dialog data from scratch: each department becomes a screen bean,
        // its children become id and name pairs, and the first department is marked selected. A
        // null argument keeps the previous list.
        if (inqDeptBeans != null) {
            mDeptBean.clear();
            InqDeptBean bean;
            for (int i = 0; i < inqDeptBeans.size(); i++) {
                bean = inqDeptBeans.get(i);
                InqStandardScreenBean standardScreenBean = new InqStandardScreenBean(bean.getDeptId(), bean.getDeptName());
                List<InqCollectKeyValueBean> childrenBeans = new ArrayList<>();
                if (bean.getChildren() != null) {
                    InqChildrenBean childrenBean;
                    for (int j = 0; j < bean.getChildren().size(); j++) {
                        // Each child element is cast, so any element that is not an
                        // InqChildrenBean throws a ClassCastException.
                        childrenBean = (InqChildrenBean) bean.getChildren().get(j);
                        childrenBeans.add(new InqCollectKeyValueBean(childrenBean.getDeptId(), childrenBean.getDeptName()));
                    }
                    // A department whose children list is null gets no child list set here.
                    standardScreenBean.setCollectChildBeans(childrenBeans);
                }
                mDeptBean.add(standardScreenBean);
            }
            if (mDeptBean.size() > 0) {
                mDeptBean.get(0).setSelected(true);
            }
        }
    }


    @Override
    public void setAddressSuccess(List<StandardAddressBean> data) {
        // A null argument keeps the previous areas; otherwise the first area of the new list is
        // marked selected before that list replaces the old one.
        if (data != null) {
            mAddressBean.clear();
            if (data.size() > 0) {
                data.get(0).setSelected(true);
            }
            mAddressBean.addAll(data);
        }
    }

    /**
     * Returns this activity for the address view interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
