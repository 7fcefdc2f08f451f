/*
 * Shows health archives for several patients: one selected patient at the top, others below, a
 * three-item menu grid, and a paged list of the selected patient's visit records. onResume calls
 * getUserArchList; setUserArchList stores a received list, and initView picks the top patient,
 * resets paging and triggers autoLoadMore. The load-more listener then increments currentPage and
 * requests records for patId with the dateField cursor. setArchivesPatInfo replaces the record
 * list on page 1, appends on later pages and keeps the returned dateField for the next request.
 * Choosing another patient in the dialog goes through setChoosePatientsView, which clears the
 * cursor and reloads records.
 */
package com.alrevik.chho.ui.healthrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.healthrecord.adapter.HealthIllRecordAdapter;
import com.alrevik.chho.ui.healthrecord.adapter.HealthRecordChooseMenuAdapter;
import com.alrevik.chho.ui.healthrecord.adapter.HealthRecordModuleAdapter;
import com.alrevik.chho.ui.healthrecord.adapter.HealthRecordPatientAdapter;
import com.alrevik.chho.ui.healthrecord.bean.ArchivesPatInfo;
import com.alrevik.chho.ui.healthrecord.bean.FirstSudoku;
import com.alrevik.chho.ui.healthrecord.bean.UserArchList;
import com.alrevik.chho.ui.healthrecord.presenter.AHealthRecordPresenter;
import com.alrevik.chho.ui.healthrecord.presenter.AHealthRecordPresenterImpl;
import com.alrevik.chho.ui.healthrecord.view.IHealthRecordView;
import com.alrevik.chho.ui.registration.RegistrationQiLuOrderInfoActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.StatusBarUtil;
import com.alrevik.chho.views.MaxHeightRecyclerView;
import com.alrevik.chho.views.RedRecycleViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IHealthRecordView and attaches itself to the presenter in initPresenter;
 * onStartLoading, onStopLoading, setUserArchList and setArchivesPatInfo are that interface's
 * callbacks.
 */
public class HealthRecordActivity extends ClientBaseActivity implements IHealthRecordView {
    RecyclerView rcv_health_record_module, rcv_health_record_patients, rcv_health_ill_record;

    ImageView imv_health_record_first_header, imv_health_record_first_default;
    TextView tv_health_record_first_header, tv_health_record_first_name;
    TextView actionbar_title;
    TextView actionbar_right;
    HealthRecordModuleAdapter healthRecordModuleAdapter;
    HealthRecordPatientAdapter otherPatientAdapter;
    HealthIllRecordAdapter healthIllRecordAdapter;
    private AHealthRecordPresenter mAHealthRecordPresenter;
    /**
     * Items of the three-cell menu grid; cleared before refilling on each initModuleeData call, so
     * repeated calls do not stack duplicates.
     */
    private List<FirstSudoku> serviceModule = new ArrayList<>();
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Record paging counter: 0 before the first load and incremented by each load-more. 1 means
     * the response replaces the record list; anything above 1 means it is appended.
     */
    int currentPage = 0;
    /**
     * Cursor taken from the last setArchivesPatInfo response and sent with the next request; reset
     * to empty in onResume and when another patient is chosen, so the next request carries no
     * cursor.
     */
    private String dateField = "";
    private boolean isEmpty = false;
    private boolean onRefresh = false;
    /**
     * Set by the load-more listener and cleared by stopLoad, so finishLoadMore is called once per
     * triggered load.
     */
    private boolean onLoadMore = false;
    View view_no_health_record;
    /**
     * Archives from the last setUserArchList call; the chooser dialog and every position below
     * index into this list.
     */
    List<UserArchList> archivesList = new ArrayList<>();
    /**
     * Index in archivesList of the patient shown at the top; initView keeps it across reloads.
     */
    int chooseArchivePosition = 0;
    /**
     * patId of the top patient, written by setFirstPatient; 0 until a patient is shown, and sent
     * with record requests and menu actions.
     */
    int patId = 0;
    List<UserArchList> otherPatients = new ArrayList<>();
    /**
     * Records gathered across pages; handed to healthIllRecordAdapter when that adapter is built
     * on page 1.
     */
    List<ArchivesPatInfo.ArchivesPatInfoObj> archivesPatInfoObjList = new ArrayList<>();


    @Override
    protected int initLayout() {
        return R.layout.activity_health_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(HealthRecordActivity.this, getResources().getColor(R.color.color_edit_bg));
        actionbar_title.setText("健康档案");
        actionbar_right.setText("新建");
        initPresenter();
        // The title and right-button text are set here; archive and record loading starts later,
        // in onResume.
        initModuleeData();
    }

    /**
     * Creates the presenter that onResume calls, so it has to run during onCreate.
     */
    void initPresenter() {
        mAHealthRecordPresenter = new AHealthRecordPresenterImpl();
        mAHealthRecordPresenter.attach(this);
        mAHealthRecordPresenter.onCreate(null);
    }

    /*****
     * 初始化首页九宫格模块
     *****/
    void initModuleeData() {
        // Guarded because it also runs from initView; without the module RecyclerView nothing is
        // built.
        if (serviceModule != null && rcv_health_record_module != null) {
            serviceModule.clear();
            serviceModule.add(new FirstSudoku(R.mipmap.ic_health_record_jbxx, "基本信息"));
            serviceModule.add(new FirstSudoku(R.mipmap.ic_health_record_jkxx, "健康信息"));
            serviceModule.add(new FirstSudoku(R.mipmap.ic_health_record_wdys, "我的医生"));

            if (rcv_health_record_module != null)
                rcv_health_record_module.setHasFixedSize(true);
            healthRecordModuleAdapter = new HealthRecordModuleAdapter(HealthRecordActivity.this, serviceModule);
            initRecyView(healthRecordModuleAdapter, rcv_health_record_module, 3);
            healthRecordModuleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // Positions follow the add order above. 0 opens basic info and 1 opens health
                    // info, both for the current patId; 2 ("我的医生") has no action.
                    switch (position) {
                        case 0:
                            ActivityJumpUtils.openHealthRecordInfo(HealthRecordActivity.this, patId);
                            break;
                        case 1:
                            ActivityJumpUtils.openHealthInfo(HealthRecordActivity.this, patId);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Lays the adapter out as a vertical grid of spanCount columns; with spanCount 3 the module
     * grid's three items fill one row.
     */
    void initRecyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /****初始化视图****/
    private void initView() {
        // A null list leaves the screen unchanged.
        if (archivesList == null) {
            return;
        }
        /****如果档案数量大于等于10，新建按钮隐藏****/
        if (archivesList.size() >= 10) {
            if (actionbar_right != null)
                actionbar_right.setVisibility(View.GONE);
        } else {
            if (actionbar_right != null)
                actionbar_right.setVisibility(View.VISIBLE);
        }
        // An empty list shows the no-record view; setTopPatientsView then returns at once, so no
        // patient is drawn at the top.
        if (archivesList.size() == 0) {
            if (view_no_health_record != null)
                view_no_health_record.setVisibility(View.VISIBLE);
        } else {
            if (view_no_health_record != null)
                view_no_health_record.setVisibility(View.GONE);
        }
        // Both branches end up passing chooseArchivePosition, so the selection made before a
        // reload is kept. If that position is past the end of the new list, the first archive is
        // made first instead.
        if ((patId == 0 && chooseArchivePosition == 0) || chooseArchivePosition >= archivesList.size()) {
            setTopPatientsView(0);
        } else {
            setTopPatientsView(chooseArchivePosition);
        }
        /****刷新****/
        currentPage = 0;
        initModuleeData();
        // The load-more listener is installed before autoLoadMore, so the triggered load reaches
        // the presenter.
        initSwipeRefresh();
        // currentPage was set back to 0 just above, so the listener raises it to 1 and the
        // response replaces the record list instead of appending to it.
        if (smartRefreshLayout != null)
            smartRefreshLayout.autoLoadMore();
    }

    /**
     * 设置右边上侧入院人信息
     */
    void setTopPatientsView(int chooseArchivePosition) {
        // With no archives, the top slot and the others list keep their previous content.
        if (archivesList == null || archivesList.size() == 0) return;
        // Stored so that later reloads in initView and the case-report click use the same patient.
        this.chooseArchivePosition = chooseArchivePosition;
        if (otherPatients != null) otherPatients.clear();
        // Splits archivesList: the entry at chooseArchivePosition becomes the top patient, and
        // every other entry keeps its order in otherPatients.
        for (int index = 0; index < archivesList.size(); index++) {
            if (index == chooseArchivePosition) {
                setFirstPatient(archivesList.get(index));
            } else {
                otherPatients.add(archivesList.get(index));
            }
        }
        /******默认只显示5个入院人******/
        if (otherPatients != null) {
            // Only the first five others are shown. Example: 8 archives with index 2 selected
            // leave 7 others, and indices 0, 1, 3, 4 and 5 are displayed.
            if (otherPatients.size() > 5) {
                List<UserArchList> otherPatientsMax = new ArrayList<>();
                for (int index = 0; index < otherPatients.size(); index++) {
                    if (index + 1 <= 5)
                        otherPatientsMax.add(otherPatients.get(index));
                }
                otherPatientAdapter = new HealthRecordPatientAdapter(otherPatientsMax, HealthRecordActivity.this);
            } else {
                otherPatientAdapter = new HealthRecordPatientAdapter(otherPatients, HealthRecordActivity.this);
            }
            if (rcv_health_record_patients != null) {
                // A new layout manager and adapter replace the previous ones on every call.
                RedRecycleViewManager manager = new RedRecycleViewManager(HealthRecordActivity.this, 4);
                manager.setOrientation(OrientationHelper.VERTICAL);
                manager.setScrollEnabled(false);
                rcv_health_record_patients.setLayoutManager(manager);
                rcv_health_record_patients.setAdapter(otherPatientAdapter);
                // Tapping any shown patient opens the full chooser dialog rather than selecting
                // that patient directly.
                otherPatientAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Log.e("Ok", "rcv_health_record_patients");
                        showHealthRecordsMenu();
                    }
                });
            }
        }
    }

    private void initSwipeRefresh() {
        // Pull-to-refresh is turned off; only load-more fetches records.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Each load moves to the next page and sends the stored dateField cursor;
                    // setArchivesPatInfo then uses currentPage to decide between replacing and
                    // appending.
                    currentPage++;
                    onLoadMore = true;
                    Log.e("Ok", "initSwipeRefresh");
                    mAHealthRecordPresenter.archivesPatInfo(patId, dateField);
                }
            });
        }
    }

    /**
     * 选择入院人弹出菜单
     */
    public void showHealthRecordsMenu() {
        // The view ids are given in the order recycler, close text, outer layout, and getViews()
        // indices 0, 1 and 2 below are used in that same order.
        final CustomDialog customDialog = new CustomDialog(HealthRecordActivity.this, R.layout.health_records_choose_menu,
                new int[]{R.id.rcv_health_record_choose, R.id.tv_health_record_choose_close, R.id.rl_health_record_choose}, 0, false, true, Gravity.CENTER);
        if (!customDialog.isShowing()) {
            customDialog.show();
            MaxHeightRecyclerView rcv_health_choose = (MaxHeightRecyclerView) customDialog.getViews().get(0);
            // This manager fixes the list height to a whole number of rows instead of wrapping
            // every archive.
            LinearLayoutManager manager = new LinearLayoutManager(HealthRecordActivity.this) {
                // Support library 28's LinearLayoutManager ignores setAutoMeasureEnabled(false).
                @Override
                public boolean isAutoMeasureEnabled() {
                    return false;
                }

                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    // Row height is measured from the first item only, so all rows are treated as
                    // that height.
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        measureChild(view, widthSpec, heightSpec);
                        int measuredHeight = view.getMeasuredHeight();
                        Log.e("Ok", "屏幕尺寸:::" + RedUtil.getPhysicsScreenSize(HealthRecordActivity.this));
                        // Windows at least 1920 px tall whose getPhysicsScreenSize exceeds 5.5 get
                        // five rows, all others four. Example: a 150 px row gives a 750 or 600 px
                        // list.
                        if (RedUtil.getWindowHeight(HealthRecordActivity.this) >= 1920 && RedUtil.getPhysicsScreenSize(HealthRecordActivity.this) > 5.5) {
                            setMeasuredDimension(widthSpec, measuredHeight * 5);
                        } else {
                            setMeasuredDimension(widthSpec, measuredHeight * 4);
                        }
                    }
                }
            };
            manager.setAutoMeasureEnabled(false);
            rcv_health_choose.setLayoutManager(manager);
            // The chooser lists every archive, including the top one, so its positions are
            // archivesList indices.
            HealthRecordChooseMenuAdapter menuAdapter = new HealthRecordChooseMenuAdapter(HealthRecordActivity.this, archivesList);
            rcv_health_choose.setAdapter(menuAdapter);
            ((View) customDialog.getViews().get(1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            ((View) customDialog.getViews().get(2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
/****Item点击事件****/
            menuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                    // Called from a click on the UI thread, runOnUiThread runs the selection at
                    // once, so the screen updates before the dialog is dismissed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setChoosePatientsView(position);
                        }
                    });
                    customDialog.dismiss();
                }
            });

            /***点击监听***/
            menuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The add entry only closes the dialog here.
                    switch (view.getId()) {
                        case R.id.ll_health_record_choose_add:
                            customDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Matches the chosen archive by patId rather than by index, so every archive sharing that
     * patId counts as selected and the last match sets chooseArchivePosition.
     */
    void setChoosePatientsView(int choosePosition) {
        setFirstPatient(archivesList.get(choosePosition));
        int patId = archivesList.get(choosePosition).patId;
        this.otherPatients.clear();
        for (int position = 0; position < archivesList.size(); position++) {
            if (patId == archivesList.get(position).patId) {
                chooseArchivePosition = position;
                setFirstPatient(archivesList.get(position));
            } else {
                // Reset only when at least one other archive exists; currentPage 1 makes the
                // coming response replace the record list and rebuild its adapter.
                currentPage = 1;
                dateField = "";
                this.otherPatients.add(archivesList.get(position));
            }
        }
        if (otherPatients != null) {
            // Here only four others are kept, one fewer than in setTopPatientsView. Example: 7
            // others show indices 0 to 3.
            if (otherPatients.size() > 4) {
                List<UserArchList> otherPatientsMax = new ArrayList<>();
                for (int index = 0; index < otherPatients.size(); index++) {
                    if (index + 1 <= 4)
                        otherPatientsMax.add(otherPatients.get(index));
                }
                otherPatientAdapter = new HealthRecordPatientAdapter(otherPatientsMax, HealthRecordActivity.this);
            } else {
                otherPatientAdapter = new HealthRecordPatientAdapter(otherPatients, HealthRecordActivity.this);
            }
            RedRecycleViewManager manager = new RedRecycleViewManager(HealthRecordActivity.this, 4);
            manager.setOrientation(OrientationHelper.VERTICAL);
            manager.setScrollEnabled(false);
            rcv_health_record_patients.setLayoutManager(manager);
            rcv_health_record_patients.setAdapter(otherPatientAdapter);
            otherPatientAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.e("Ok", "rcv_health_record_patients");
                    showHealthRecordsMenu();
                }
            });
        }
        // Uses the local patId of the chosen archive together with the cleared dateField.
        mAHealthRecordPresenter.archivesPatInfo(patId, dateField);
        // Brings the record list back to its top for the new patient.
        rcv_health_ill_record.smoothScrollToPosition(0);
    }

    /****设置第一个入院人****/
    void setFirstPatient(UserArchList patient) {
        // A null archive leaves the header untouched.
        if (patient == null) return;
        // patId follows whoever is drawn at the top, so menu-grid clicks and new case reports use
        // that patient.
        patId = patient.patId;
        // Without a picture, the last character of the name serves as a text avatar; a
        // three-character name shows its third character.
        if (TextUtils.isEmpty(patient.picUrl)) {//为空说明没有设置图片
            if (tv_health_record_first_header != null)
                tv_health_record_first_header.setVisibility(View.VISIBLE);
            if (imv_health_record_first_header != null)
                imv_health_record_first_header.setVisibility(View.GONE);
            if (tv_health_record_first_header != null)
                tv_health_record_first_header.setText(patient.name.substring(patient.name.length() - 1));
        } else {
            if (tv_health_record_first_header != null)
                tv_health_record_first_header.setVisibility(View.GONE);
            if (imv_health_record_first_header != null) {
                imv_health_record_first_header.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImageForHealthRecordHeader(HealthRecordActivity.this, 3, patient.picUrl, imv_health_record_first_header);
            }
        }
        if (tv_health_record_first_name != null)
            tv_health_record_first_name.setText(patient.name);
        // defaultFlag 1 shows the default badge. Any other value sets it INVISIBLE, which keeps
        // its space so the header does not shift.
        if (patient.defaultFlag == 1) {
            if (imv_health_record_first_default != null)
                imv_health_record_first_default.setVisibility(View.VISIBLE);
        } else {
            if (imv_health_record_first_default != null)
                imv_health_record_first_default.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        /******清空标识*****/
        currentPage = 0;
        dateField = "";
        if (smartRefreshLayout != null)
            smartRefreshLayout.setEnableLoadMore(true);
        // Paging and the cursor are cleared, and load-more is re-enabled, on every return to the
        // screen, so archives are requested again and initView then reloads records from page 1.
        mAHealthRecordPresenter.getUserArchList();
        if (rcv_health_ill_record != null)
            rcv_health_ill_record.smoothScrollToPosition(0);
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
    public void setUserArchList(List<UserArchList> userArchList) {
        archivesList = userArchList;
        initView();
    }

    /***就诊记录***/
    @Override
    public void setArchivesPatInfo(ArchivesPatInfo archivesPatInfo) {
        // The load-more indicator is finished first, whatever the response holds.
        stopLoad();
        if (archivesPatInfo != null) {
            // The returned dateField becomes the cursor for the next load-more.
            dateField = archivesPatInfo.dateField;
            // An empty page turns load-more off; a page with items turns it back on.
            if (archivesPatInfo.archivesPatInfoList == null || archivesPatInfo.archivesPatInfoList.size() == 0) {
                if (smartRefreshLayout != null)
                    smartRefreshLayout.setEnableLoadMore(false);
            } else {
                if (smartRefreshLayout != null)
                    smartRefreshLayout.setEnableLoadMore(true);
            }
            Log.e("Ok", "currentPage:::" + currentPage);
            if (currentPage == 1 && archivesPatInfo.archivesPatInfoList != null && archivesPatInfo.archivesPatInfoList.size() == 0) {
                if (archivesPatInfoObjList != null) archivesPatInfoObjList.clear();
                if (healthIllRecordAdapter != null) healthIllRecordAdapter.notifyDataSetChanged();
            }
            // Example: page 1 with 10 items replaces the list; page 2 with 10 more appends, giving
            // 20; an empty page 3 keeps the 20 and disables load-more.
            if (currentPage > 1) {
                if (archivesPatInfo.archivesPatInfoList != null)
                    this.archivesPatInfoObjList.addAll(this.archivesPatInfoObjList.size(), archivesPatInfo.archivesPatInfoList);
            } else {
                if (archivesPatInfoObjList != null) {
                    archivesPatInfoObjList.clear();
                }
                if (archivesPatInfo.archivesPatInfoList != null)
                    this.archivesPatInfoObjList.addAll(archivesPatInfo.archivesPatInfoList);
            }
            initDynamicListView();
        } else {
            // A null response clears the shown records.
            if (archivesPatInfoObjList != null) archivesPatInfoObjList.clear();
            if (healthIllRecordAdapter != null)
                healthIllRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Activity getActivity() {
        return HealthRecordActivity.this;
    }

    /*****
     * 初始化动态列表视图
     ****/
    private void initDynamicListView() {
        // On page 1 a new adapter and layout manager are built over archivesPatInfoObjList; later
        // pages only call notifyDataSetChanged.
        if (archivesPatInfoObjList != null && rcv_health_ill_record != null) {
            rcv_health_ill_record.setHasFixedSize(true);
            if (currentPage == 1) {
                healthIllRecordAdapter = new HealthIllRecordAdapter(HealthRecordActivity.this, archivesPatInfoObjList);
                rcv_health_ill_record.setLayoutManager(new LinearLayoutManager(HealthRecordActivity.this));
                rcv_health_ill_record.setAdapter(healthIllRecordAdapter);
            } else {
                if (healthIllRecordAdapter != null) {
                    healthIllRecordAdapter.notifyDataSetChanged();
                }
            }
        }
        if (healthIllRecordAdapter != null) {
            // The click listener is set again on every call. It reads the record's type: 2 opens
            // the registration order screen with the id as "order_id", 4 opens the case report,
            // and other types do nothing.
            healthIllRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    switch (archivesPatInfoObjList.get(position).type) {
                        case 2:
                            intent.putExtra("order_id", archivesPatInfoObjList.get(position).id);
                            intent.setClass(HealthRecordActivity.this, RegistrationQiLuOrderInfoActivity.class);
                            startActivity(intent);
                            break;
                        case 4:
                            // The patient comes from archivesList at chooseArchivePosition. The
                            // record id is a string passed through Integer.parseInt, so it must
                            // hold a decimal integer.
                            ActivityJumpUtils.openCaseReport(HealthRecordActivity.this,
                                    archivesList.get(chooseArchivePosition).patId, Integer.parseInt(archivesPatInfoObjList.get(position).id));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }


    /**
     * Back closes the screen. Both create buttons open the record-info screen with patId 0 instead
     * of the current one, and the add entry opens a case report for the current patId with record
     * id 0.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_right:
                ActivityJumpUtils.openHealthRecordInfo(HealthRecordActivity.this, 0);
                break;
            case R.id.ll_health_ill_record_add://诊断书
                ActivityJumpUtils.openCaseReport(HealthRecordActivity.this, patId, 0);
                break;
            case R.id.btn_no_health_records_create:
                ActivityJumpUtils.openHealthRecordInfo(HealthRecordActivity.this, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without the refresh layout; otherwise it finishes whichever operation its flag
     * marks and clears that flag.
     */
    private void stopLoad() {
        if (smartRefreshLayout == null) {
            return;
        }
        if (onRefresh) {
            smartRefreshLayout.finishRefresh();
            onRefresh = false;
        }
        if (onLoadMore) {
            smartRefreshLayout.finishLoadMore();
            onLoadMore = false;
        }
    }

}
