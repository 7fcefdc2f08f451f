/*
 * Shows one hospital department's bookable registration slots over an eight-day window, lets the
 * user pick a day and a slot, and lists the department's recommended doctors below. Loading starts
 * only after the "reg_level" define string is parsed into level titles. That triggers a refresh,
 * which asks the presenter for the server time; the reply rebuilds the date strip and queries
 * slots for the selected day. The slot reply is split into a regular and an expert group titled
 * from those level beans, and a follow-up remark query writes remarks into the grouped sources.
 * Tapping an enabled slot asks the presenter to check its token, and a successful check opens the
 * order screen with the stored choice.
 */
package com.alrevik.chho.ui.registration.source;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.source.adapter.RegSortSourceAdapter;
import com.alrevik.chho.ui.registration.source.adapter.RegSourceDateAdapter;
import com.alrevik.chho.ui.registration.source.bean.DeptRemarkBean;
import com.alrevik.chho.ui.registration.source.bean.RegLevelBean;
import com.alrevik.chho.ui.registration.source.bean.RegOrderSubmit;
import com.alrevik.chho.ui.registration.source.bean.RegSortSourceBean;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.source.bean.RegSourceDate;
import com.alrevik.chho.ui.registration.source.bean.ServerTime;
import com.alrevik.chho.ui.registration.source.bean.SpecRemarkBean;
import com.alrevik.chho.ui.registration.source.present.ARegSourceDeptPresenter;
import com.alrevik.chho.ui.registration.source.present.RegSourceDeptPresenterImpl;
import com.alrevik.chho.ui.registration.source.view.IRegSourceDeptView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.ScreenSizeUtils;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view. The presenter answers through the IRegSourceDeptView methods
 * below, which change lists the adapters already hold by reference and then call
 * notifyDataSetChanged.
 */
public class RegSourceDeptActivity extends ClientBaseActivity implements IRegSourceDeptView {
    @BindView(R.id.ctv_registration_title)
    CommonTitleView ctvRegistrationTitle;
    @BindView(R.id.recommend_doctors_linear_layout)
    LinearLayout recommendDoctorsLinearLayout;
    @BindView(R.id.rcv_registration_data)
    RecyclerView rcvRegistrationData;
    @BindView(R.id.rcv_registration_source)
    RecyclerView rcvRegistrationSource;
    @BindView(R.id.ll_reg_source_none)
    LinearLayout llRegSourceNone;
    @BindView(R.id.recommend_doctors_recycler_view)
    RecyclerView recommendDoctorsRecyclerView;
    @BindView(R.id.recommend_doctors_text_view)
    TextView recommendDoctorsTextView;
    @BindView(R.id.swipe_target)
    NestedScrollView regSourceNestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.image_back_to_the_top)
    ImageView mImageBackToTheTop;
    @BindView(R.id.html_line_dep_remark)
    LinearLayout htmlLineDeptRemark;
    @BindView(R.id.html_text_dep_remark)
    TextView htmlTextDepRemark;
    private ARegSourceDeptPresenter mARegSourceDeptPresenter;
    /**
     * Backing list of the recommended-doctor adapter; it is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private List<InqDoctorBean> mDoctorBeans = new ArrayList<>();
    private InqDoctorListAdapter mDoctorListAdapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Fallback height in pixels until initSwipeRefresh reads the real screen height; the
     * back-to-top threshold is 1.5 times this value.
     */
    private int mScreenHeight = 1024;
    /**
     * Department id used for the doctor list and the department remark; onCreate replaces it with
     * deptId when the intent carries 0 or no value.
     */
    private int mQueryDoctorDeptId = 0;
    private int hospitalId;
    private int deptId;
    /**
     * Passed unchanged to every queryTokens call.
     */
    private int type = 0;
    private String introduce = "";
    private String deptName;
    /**
     * Eight entries built by initDateList, with index 0 being the server's current day.
     */
    private List<RegSourceDate> dateList = new ArrayList<>();
    String todayStr = "";
    private RegSourceDateAdapter dateAdapter;
    /**
     * Index into dateList of the selected day. 0 selects the "spot" token check and remark kind 1;
     * any other index selects "apt" and kind 2.
     */
    private int dateTag = 0;
    /**
     * Groups shown by the slot adapter, at most two, regular before expert; each group's schedules
     * field is mRegSourceBeans1 or mRegSourceBeans2 itself, not a copy.
     */
    private List<RegSortSourceBean> mRegSortSourceBeans = new ArrayList<>();
    RegSortSourceAdapter mRegSortSourceAdapter;
    private List<RegLevelBean> regLevelBeans = new ArrayList<>();
    /**
     * Reused buckets for level-0 and non-zero-level sources. Clearing them also empties any group
     * still pointing at them, so they are cleared only right before the groups are rebuilt.
     */
    private List<RegSource> mRegSourceBeans1 = new ArrayList<>();
    private List<RegSource> mRegSourceBeans2 = new ArrayList<>();
    /**
     * Doctor-list page number, starting at 1, requested 10 doctors at a time.
     */
    private int currentPage = 1;
    /**
     * Set by a slot click and read by checkRegTokenSuccess once the presenter confirms the token.
     */
    RegSource.Schedules chooseRegSchedule;
    RegSource chooseRegSource;
    private int regSourceType = 0;// 0 全部, 1 普通号, 2 专家号

    @Override
    protected int initLayout() {
        return R.layout.activity_reg_source_dept;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        deptId = getIntent().getIntExtra("DeptId", 0);
        mQueryDoctorDeptId = getIntent().getIntExtra("QueryDoctorDeptId", 0);
        if (0 == mQueryDoctorDeptId) {
            mQueryDoctorDeptId = deptId;
        }
        deptName = getIntent().getStringExtra("DeptName");
        introduce = getIntent().getStringExtra("introduce");
        regSourceType = getIntent().getIntExtra("regSourceType", 0);
        type = getIntent().getIntExtra("act_type", 0);
        ctvRegistrationTitle.mMiddleTextTv.setText(RedUtil.limitText(deptName, 7));
        mARegSourceDeptPresenter = new RegSourceDeptPresenterImpl();
        mARegSourceDeptPresenter.attach(this);
        // The presenter is attached before any query so its replies can reach this view; the
        // department remark is requested at once and does not wait for the slot loading.
        mARegSourceDeptPresenter.onCreate(null);
        mARegSourceDeptPresenter.queryDeptRemark(hospitalId, mQueryDoctorDeptId);
        ctvRegistrationTitle.mRightIv.setVisibility(View.VISIBLE);
        ctvRegistrationTitle.mRightIv.setBackgroundResource(R.mipmap.image_dept_info);
        ctvRegistrationTitle.mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the department info screen with the id, hospital, name and intro text
                // taken from the intent.
                ActivityJumpUtils.OpenRegDeptInfo(RegSourceDeptActivity.this, deptId, hospitalId, deptName, introduce);
            }
        });//科室
        initSwipeRefresh();
        initRegSource();
        // Slot loading waits for the level names. Only a non-empty content that parses to a
        // non-null list starts autoRefresh, which fires onRefresh. If the content is empty, fails
        // to parse or the load errors, nothing here starts a refresh.
        DefineStringHelper.getInstance().loadDefineString(this, "reg_level", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean fromDB, String content) {
                if (!TextUtils.isEmpty(content)) {
                    Gson gson = new Gson();
                    try {
                        List<RegLevelBean> configBeans = gson.fromJson(content, new TypeToken<List<RegLevelBean>>() {
                        }.getType());
                        if (configBeans != null) {
                            regLevelBeans.clear();
                            regLevelBeans.addAll(configBeans);
                            mRefreshLayout.autoRefresh();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    protected void initSwipeRefresh() {
        // Pull-to-refresh restarts the chain at server time rather than at the slots, so each
        // refresh rebuilds the date strip from the server's clock.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (null != mARegSourceDeptPresenter) {
                    mARegSourceDeptPresenter.queryServerTime();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (null != mARegSourceDeptPresenter) {
                    // The page is raised before the request is sent. setDoctorListDataError steps
                    // it back, so the next load-more asks for the same page again.
                    currentPage++;
                    mARegSourceDeptPresenter.getDoctorList(mQueryDoctorDeptId, hospitalId, currentPage, 10);
                }
            }
        });
        mDoctorListAdapter = new InqDoctorListAdapter(this, mDoctorBeans);
        recommendDoctorsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recommendDoctorsRecyclerView.setAdapter(mDoctorListAdapter);
        recommendDoctorsRecyclerView.setHasFixedSize(true);
        recommendDoctorsRecyclerView.setNestedScrollingEnabled(false);
        // Opens the doctor info screen for the tapped doctor's id.
        mDoctorListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityJumpUtils.openRegDoctorInfo(this, mDoctorBeans.get(position).getDoctorId(), 2);
        });
        mScreenHeight = ScreenSizeUtils.getInstance(this).getScreenHeight();
        // The back-to-top button shows once the previous scroll offset reaches 1.5 screen heights.
        // With a 1920-pixel screen that is 2880 pixels; any smaller offset hides it again.
        regSourceNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (oldScrollY >= (mScreenHeight * 1.5)) {
                    mImageBackToTheTop.setVisibility(View.VISIBLE);
                } else {
                    mImageBackToTheTop.setVisibility(View.GONE);
                }
            }
        });
        mImageBackToTheTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll to the top runs 200 ms later on the main thread; the null checks
                // cover views that are no longer bound by then.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != regSourceNestedScrollView) {
                            regSourceNestedScrollView.scrollTo(0, 0);
                        }
                        if (null != mImageBackToTheTop) {
                            mImageBackToTheTop.setVisibility(View.GONE);
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * Rebuilds the eight-day strip from the given server date: entry 0 gets the today label, and
     * entries 1 to 7 are the following days. A null date returns early and leaves the existing
     * strip untouched.
     */
    private void initDateList(Date data) {
        if (data == null) return;
        if (dateList != null) {
            dateList.clear();
        }
        todayStr = DateUtils.getDayStr(data);
        for (int i = 0; i < 8; i++) {
            if (i == 0) {
                dateList.add(new RegSourceDate(DateUtils.getDayStr4(data),
                        DateUtils.getMonthDayWeekStr1(DateUtils.getNextDay(data, 0)), "今日", false));
            } else {
                dateList.add(new RegSourceDate(DateUtils.getDayStr4(DateUtils.getNextDay(data, i)),
                        DateUtils.getMonthDayWeekStr1(DateUtils.getNextDay(data, i)),
                        DateUtils.getMonthDayWeekStr3(DateUtils.getNextDay(data, i)), false));
            }
        }
        initDateView();
    }

    /**
     * Marks only the entry at dateTag as checked, so the selection survives a rebuild. It then
     * creates a fresh adapter on an eight-column grid, which puts all eight days in one row, and
     * sets the click listener on that new adapter.
     */
    void initDateView() {
        if (dateList != null) {
            if (dateList.size() > 0) {
                if (rcvRegistrationData != null) {
                    for (int i = 0; i < dateList.size(); i++) {
                        if (dateTag == i) {
                            dateList.get(i).setChecked(true);
                        } else {
                            dateList.get(i).setChecked(false);
                        }
                    }
                    GridLayoutManager manager;
                    manager = new GridLayoutManager(this, 8);
                    dateAdapter = new RegSourceDateAdapter(this, dateList);
                    rcvRegistrationData.setLayoutManager(manager);
                    rcvRegistrationData.setHasFixedSize(true);
                    rcvRegistrationData.setNestedScrollingEnabled(false);
                    rcvRegistrationData.setAdapter(dateAdapter);
                    dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A date tap clears the shown groups at once, hides the doctor block
                            // and requests slots for the tapped day's yearDate. It also asks for
                            // server time, whose reply rebuilds the strip from dateTag and queries
                            // slots again.
                            mARegSourceDeptPresenter.queryServerTime();
                            dateTag = position;//选择时间标识
                            mRegSortSourceBeans.clear();
                            if (mRegSortSourceAdapter != null) {
                                mRegSortSourceAdapter.notifyDataSetChanged();
                            }
                            recommendDoctorsLinearLayout.setVisibility(View.GONE);
                            mARegSourceDeptPresenter.queryTokens(
                                    hospitalId, deptId, dateList.get(position).yearDate, CommonSharePreference.getChooseCityCode(), type);
                        }
                    });
                }
            }
        }
    }

    void initRegSource() {
        // The adapter holds mRegSortSourceBeans by reference, so later code changes that list in
        // place and then notifies.
        mRegSortSourceAdapter = new RegSortSourceAdapter(this, mRegSortSourceBeans);
        rcvRegistrationSource.setLayoutManager(new LinearLayoutManager(this));
        rcvRegistrationSource.setNestedScrollingEnabled(false);
        rcvRegistrationSource.setAdapter(mRegSortSourceAdapter);
        mRegSortSourceAdapter.setOnItemSortSourceInfoClick(new RegSortSourceAdapter.OnItemSortSourceInfoClick() {
            @Override
            public void onClick(int sortId, int sourceId, int scheduleId) {
                // Callbacks carry three indices: the group in mRegSortSourceBeans, the source in
                // that group, and the schedule in that source; any negative index ignores the tap.
                if (sortId < 0) {
                    return;
                }
                if (sourceId < 0) {
                    return;
                }
                if (scheduleId < 0) {
                    return;
                }
                RegSortSourceBean regSortSourceBean = mRegSortSourceBeans.get(sortId);
                chooseRegSource = regSortSourceBean.schedules.get(sourceId);
                chooseRegSchedule = chooseRegSource.schedules.get(scheduleId);
                // Only schedules with regEnable equal to 1 can be booked. A user without stored
                // user info is sent to login instead, while the chosen source and schedule stay
                // stored.
                if (chooseRegSchedule.regEnable == 1) {
                    if (CommonSharePreference.getUserInfo() == null) {
                        ActivityJumpUtils.openLogin(RegSourceDeptActivity.this);
                    } else {
                        if (mARegSourceDeptPresenter != null) {
                            if (dateTag == 0) {
                                mARegSourceDeptPresenter.checkRegToken(chooseRegSchedule.tokenCode, "spot");
                            } else {
                                mARegSourceDeptPresenter.checkRegToken(chooseRegSchedule.tokenCode, "apt");
                            }
                        }
                    }
                } else {
                    showDialog("当前排班不可约，请重新选择");
                }
            }
        });
    }

    /**
     * Single-button notice shown when a disabled schedule is tapped; its button only dismisses it.
     */
    private void showDialog(String msg) {
        BchMaterialDialog.getInstance()
                .create(this)
                .title(msg)
                .positiveText("知道了")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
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
    public void getServerTime(BasicResponse<ServerTime> serverTime) {
        // Ignores a reply without a time string. The time is parsed twice: DateUtils.toData builds
        // the strip, and a "yyyy-MM-dd HH:mm:ss" parse falls back to DateUtils.getDayBegin() on
        // failure. The second result and dateTag go to getNextDayStr1 to name the day whose slots
        // are queried.
        if (serverTime != null && serverTime.getData() != null && !TextUtils.isEmpty(serverTime.getData().time)) {
            Date date = DateUtils.toData(serverTime.getData().time);
            initDateList(date);
            //选择日期从新查询号源信息
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = DateUtils.getDayBegin();
            try {
                date1 = sdf.parse(serverTime.getData().time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mARegSourceDeptPresenter.queryTokens(hospitalId, deptId,
                    DateUtils.getNextDayStr1(date1, dateTag), CommonSharePreference.getChooseCityCode(), type);
        }
    }

    /**
     * Handles the slot reply. It stops both spinners, fetches the first doctor page if needed,
     * scrolls to the top after 200 ms, and rebuilds the groups when the list is not null.
     */
    @Override
    public void getRegDeptTokenSuccess(List<RegSource> regSources) {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        // A fetch happens only on page 1 with no doctors loaded, so later refreshes keep the
        // doctors already shown and do not reset the pages loaded so far.
        if (currentPage == 1 && mDoctorBeans.size() == 0) {
            mARegSourceDeptPresenter.getDoctorList(mQueryDoctorDeptId, hospitalId, currentPage, 10);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != regSourceNestedScrollView) {
                    regSourceNestedScrollView.scrollTo(0, 0);
                }
                if (null != mImageBackToTheTop) {
                    mImageBackToTheTop.setVisibility(View.GONE);
                }
            }
        }, 200);
        if (regSources != null) {
            mRegSourceBeans1.clear();
            mRegSourceBeans2.clear();
            for (int i = 0; i < regSources.size(); i++) {
                RegSource regSource = regSources.get(i);
                // Splits by regLevel under regSourceType. Type 0 puts level 0 into the first
                // bucket and every other level into the second; type 1 keeps only level 0, and
                // type 2 only non-zero levels. For levels 0, 0, 2 with type 0, the buckets hold
                // two and one source; with type 2, only the level-2 source remains.
                if (regSourceType == 0) {
                    if (regSource.regLevel == 0) {
                        mRegSourceBeans1.add(regSource);
                    } else {
                        mRegSourceBeans2.add(regSource);
                    }
                } else if (regSourceType == 1) {
                    if (regSource.regLevel == 0) {
                        mRegSourceBeans1.add(regSource);
                    }
                } else if (regSourceType == 2) {
                    if (regSource.regLevel != 0) {
                        mRegSourceBeans2.add(regSource);
                    }
                }
            }
            // A non-empty bucket becomes a group only if the level config has an entry with id 0
            // for the first bucket or id 1 for the second; that entry's name is the title. Without
            // a matching entry, the bucket is not shown at all.
            mRegSortSourceBeans.clear();
            if (mRegSourceBeans1.size() > 0) {
                RegSortSourceBean regSortSourceBean1 = new RegSortSourceBean();
                for (int i = 0; i < regLevelBeans.size(); i++) {
                    RegLevelBean regLevelBean = regLevelBeans.get(i);
                    if (0 == regLevelBean.getId()) {
                        regSortSourceBean1.title = regLevelBean.getName();
                        regSortSourceBean1.schedules = mRegSourceBeans1;
                        mRegSortSourceBeans.add(regSortSourceBean1);
                        break;
                    }
                }
            }
            if (mRegSourceBeans2.size() > 0) {
                RegSortSourceBean regSortSourceBean2 = new RegSortSourceBean();
                for (int i = 0; i < regLevelBeans.size(); i++) {
                    RegLevelBean regLevelBean = regLevelBeans.get(i);
                    if (1 == regLevelBean.getId()) {
                        regSortSourceBean2.title = regLevelBean.getName();
                        regSortSourceBean2.schedules = mRegSourceBeans2;
                        mRegSortSourceBeans.add(regSortSourceBean2);
                        break;
                    }
                }
            }
            // With no group left, the empty-state layout replaces the slot list.
            if (mRegSortSourceBeans != null && mRegSortSourceBeans.size() > 0) {
                llRegSourceNone.setVisibility(View.GONE);
                rcvRegistrationSource.setVisibility(View.VISIBLE);
            } else {
                llRegSourceNone.setVisibility(View.VISIBLE);
                rcvRegistrationSource.setVisibility(View.GONE);
            }
            if (mRegSortSourceAdapter != null) {
                mRegSortSourceAdapter.notifyDataSetChanged();
            }
            // Spec codes are joined with a trailing comma, so codes A and B give "A,B,". An empty
            // reply gives an empty string and skips the remark query, whose kind is 1 for the
            // first day and 2 for the others.
            StringBuffer specIds = new StringBuffer();
            for (RegSource source : regSources) {
                specIds.append(source.specCode + ",");
            }
            if (!TextUtils.isEmpty(specIds.toString())) {
                mARegSourceDeptPresenter.querySpecRemark(dateTag == 0 ? 1 : 2, specIds.toString());
            }
        }
        // Visibility follows the doctors loaded at this moment; a first-page fetch still pending
        // updates it later in setDoctorListDataSuccess.
        if (mDoctorBeans.size() > 0) {
            if (recommendDoctorsLinearLayout != null) {
                recommendDoctorsLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (recommendDoctorsLinearLayout != null) {
                recommendDoctorsLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void checkRegTokenSuccess() {
        // Does nothing without a stored source. A source with doctorId 0 is submitted by spec code
        // and name, any other by doctor id and name; all other fields and the regLevel are filled
        // the same way in both cases.
        if (chooseRegSource != null) {
            RegOrderSubmit regOrderSubmit;
            if (chooseRegSource.doctorId == 0) {
                regOrderSubmit = new RegOrderSubmit(dateTag, chooseRegSource.specCode, chooseRegSource.specName, chooseRegSource.hospId, chooseRegSource.hospName, chooseRegSource.hospDeptId, chooseRegSource.hospDeptName, chooseRegSource.visitDate, chooseRegSchedule.scheduleName, chooseRegSchedule.feeValueTitle, chooseRegSchedule.tokenCode, chooseRegSource.hospProfTitle, chooseRegSource.doctorAvatarUrl);
            } else {
                regOrderSubmit = new RegOrderSubmit(dateTag, chooseRegSource.doctorId, chooseRegSource.doctorName, chooseRegSource.hospId, chooseRegSource.hospName, chooseRegSource.hospDeptId, chooseRegSource.hospDeptName, chooseRegSource.visitDate, chooseRegSchedule.scheduleName, chooseRegSchedule.feeValueTitle, chooseRegSchedule.tokenCode, chooseRegSource.hospProfTitle, chooseRegSource.doctorAvatarUrl);
            }
            regOrderSubmit.regLevel = chooseRegSource.regLevel;
            ActivityJumpUtils.openRegSourceOrder(this, regOrderSubmit);
        }
    }

    @Override
    public void checkRegTokenError(String errorMsg) {
        showCancelErrorDialog(errorMsg);
    }

    /**
     * Shows the token-check failure message with one confirm button that only dismisses it.
     */
    private void showCancelErrorDialog(String msg) {
        BchMaterialDialog.getInstance()
                .create(this)
                .title(msg)
                .positiveText("确定")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void setDoctorListDataSuccess(List<InqDoctorBean> doctorBeans) {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        // Page 1 replaces the list and later pages append. A null reply leaves the list and the
        // visibility unchanged, and the header text and container are shown together only when at
        // least one doctor is loaded.
        if (null != doctorBeans) {
            if (1 == currentPage) {
                mDoctorBeans.clear();
            }
            mDoctorBeans.addAll(doctorBeans);
            mDoctorListAdapter.notifyDataSetChanged();
            if (mDoctorBeans.size() > 0) {
                recommendDoctorsTextView.setVisibility(View.VISIBLE);
                recommendDoctorsLinearLayout.setVisibility(View.VISIBLE);
            } else {
                recommendDoctorsLinearLayout.setVisibility(View.GONE);
                recommendDoctorsTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setDoctorListDataError() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        // Page 1 is never stepped below 1, so a failed first page is simply requested as page 1
        // again.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void setDeptRemarkBean(DeptRemarkBean deptRemarkBean) {
        // Renders the department remark as HTML; a null or empty remark hides the whole block.
        if (deptRemarkBean != null && !TextUtils.isEmpty(deptRemarkBean.remark)) {
            htmlTextDepRemark.setText(Html.fromHtml(deptRemarkBean.remark));
            htmlLineDeptRemark.setVisibility(View.VISIBLE);
        } else {
            htmlLineDeptRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSpecRemarkBeans(List<SpecRemarkBean> specRemarkBeans) {
        // Copies each remark onto matching sources in the current groups. Level 1 sources need
        // both the spec code and a non-null doctor code to match; any other level needs a matching
        // spec code and a remark with an empty doctor code. A later matching remark overwrites an
        // earlier one, and a null reply changes nothing.
        if (specRemarkBeans != null) {
            for (SpecRemarkBean specRemarkBean : specRemarkBeans) {
                for (int s = 0; s < mRegSortSourceBeans.size(); s++) {
                    List<RegSource> regSources = mRegSortSourceBeans.get(s).schedules;
                    for (int i = 0; i < regSources.size(); i++) {
                        RegSource regSource = regSources.get(i);
                        if (regSource.regLevel == 1) {
                            if (specRemarkBean.specCode.equals(regSource.specCode) &&
                                    specRemarkBean.doctorCode != null &&
                                    specRemarkBean.doctorCode.equals(regSource.doctorCode)) {
                                regSource.specRemark = specRemarkBean.remark;
                            }
                        } else {
                            if (specRemarkBean.specCode.equals(regSource.specCode) &&
                                    TextUtils.isEmpty(specRemarkBean.doctorCode)) {
                                regSource.specRemark = specRemarkBean.remark;
                            }
                        }
                    }
                }
            }
            if (mRegSortSourceAdapter != null) {
                mRegSortSourceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
