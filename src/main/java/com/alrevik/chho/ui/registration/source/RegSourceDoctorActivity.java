/*
 * Shows the registration slots for one doctor or for a hospital department, and lets the user pick
 * a slot to book. onCreate reads the intent extras. With a doctor id it loads the doctor's profile
 * and expert status, and setDoctorExpertBean then asks for server time; without one, server time
 * is asked for at once. getServerTime clears the slot lists and queries slots either by department
 * or, through the doctor's licensed hospitals, once per hospital. Each reply flows through
 * getRegDeptToken and dealTokens into regSourceListMore (full rows) and regSourceListLess (rows
 * cut to MAX_TOKEN schedules), then initRegSource rebuilds the list, and a slot tap checks login
 * and the slot with checkRegToken, whose success opens the order page.
 */
package com.alrevik.chho.ui.registration.source;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.present.ARegDoctorInfoPresenter;
import com.alrevik.chho.ui.registration.present.ARegDoctorInfoPresenterImpl;
import com.alrevik.chho.ui.registration.source.adapter.RegSourceDoctorAdapter;
import com.alrevik.chho.ui.registration.source.bean.DoctorMultisitedLicensesInfo;
import com.alrevik.chho.ui.registration.source.bean.RegOrderSubmit;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.source.bean.ServerTime;
import com.alrevik.chho.ui.registration.source.present.ARegSourceDoctorPresenter;
import com.alrevik.chho.ui.registration.source.present.RegSourceDoctorPresenterImpl;
import com.alrevik.chho.ui.registration.source.view.IRegSourceDoctorView;
import com.alrevik.chho.ui.registration.view.IRegDoctorInfoView;
import com.alrevik.chho.ui.seekdoctor.bean.DoctorOutCallBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.StatusBarUtil;
import com.alrevik.chho.views.BchMaterialDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for two presenters: the slot presenter answers through IRegSourceDoctorView and
 * the doctor info presenter through IRegDoctorInfoView, both attached in initPresenter.
 */
public class RegSourceDoctorActivity extends ClientBaseActivity implements IRegSourceDoctorView, IRegDoctorInfoView {

    @BindView(R.id.appbar_doctor_source)
    AppBarLayout appbarDoctorSource;
    @BindView(R.id.actionbar_back)
    TextView actionbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imv_bar_doctor_collect)
    ImageView imvBarDoctorCollect;
    @BindView(R.id.toolbar_bar)
    LinearLayout toolbar_bar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_good_at)
    TextView tvDoctorGoodAt;
    @BindView(R.id.tv_doctor_good_at_more)
    LinearLayout tvDoctorGoodAtMore;
    @BindView(R.id.img_doctor_img)
    ImageView imgDoctorImg;
    @BindView(R.id.imv_doctor_collect)
    ImageView imvDoctorCollect;
    @BindView(R.id.tv_reg_expert_msg)
    TextView tvRegExpertMsg;
    @BindView(R.id.rcv_registration_source)
    RecyclerView rcvRegistrationSource;
    @BindView(R.id.tv_reg_source_no_tip)
    TextView tvRegSourceNoTip;
    @BindView(R.id.ll_reg_source_none)
    LinearLayout llRegSourceNone;

    /**
     * Recreated by initRegSource on every non-empty slot reply, so its click listeners are set
     * again each time.
     */
    RegSourceDoctorAdapter regSourceDoctorAdapter;

    //多点执业信息
    List<DoctorMultisitedLicensesInfo> doctorMultisitedLicensesInfoList = new ArrayList<>();
    /**
     * The rows the adapter shows; changeData swaps each row's schedules between the full and the
     * collapsed version.
     */
    private List<RegSource> regSourceList = new ArrayList<>();
    /**
     * Full rows with every schedule per hospital, appended once per reply; slot taps read
     * schedules from here using the adapter's positions.
     */
    private List<RegSource> regSourceListMore = new ArrayList<>();
    /**
     * Collapsed rows holding at most MAX_TOKEN schedules each, appended in the same order as
     * regSourceListMore, so a row index means the same hospital in both lists.
     */
    private List<RegSource> regSourceListLess = new ArrayList<>();

    //收起时显示前3条号源，展开后显示全部
    private final int MAX_LINE_COUNT = 2;
    /**
     * Cut-off used by changeData(List): a row with 5 schedules keeps the first 3 and gets haveMore
     * true, while a row with 3 or fewer keeps all of them and gets haveMore false.
     */
    private final int MAX_TOKEN = 3;
    private ARegSourceDoctorPresenter mARegSourceDoctorPresenter;
    private ARegDoctorInfoPresenter mARegDoctorInfoPresenterImpl;
    InqDoctorBean doctorInfoBean;
    /**
     * Concern state, where 1 means followed; it picks both follow icons and the value sent to
     * setConcernDoctor.
     */
    int mDoctorCollention = 0;
    private DoctorExpertBean mDoctorExpertBean;
    /**
     * Set together with chooseRegSource on a slot tap, and read again in checkRegTokenSuccess once
     * the token check answers.
     */
    RegSource.Schedules chooseRegSchedule;
    RegSource chooseRegSource;
    /**
     * Day difference from DateUtils.getDiffDays for the chosen slot; 0 selects "spot" in
     * checkRegToken, and the value is also passed into RegOrderSubmit.
     */
    private int dateTag = 1;
    /**
     * Null until getServerTime parses the server reply; the adapter and the day difference both
     * depend on it.
     */
    private Date dateNow;
    /**
     * msg and mExpert are filled by setDoctorExpertBean and passed into each new adapter.
     */
    private String msg = "";
    private int mExpert = 0;

    /**
     * Filled from intent extras in onCreate; deptId is later replaced by the doctor's hospDeptId
     * once the profile arrives, and specName can be replaced by dealTokens on department entry.
     */
    int hospitalId;
    int deptId;
    int doctorId;
    String specName;
    String specCode;
    String hospDeptName;

    @Override
    protected int initLayout() {
        return R.layout.activity_reg_source_doctor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int extras fall back to 0, and a doctorId of 0 selects the department path
        // below.
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        deptId = getIntent().getIntExtra("DeptId", 0);
        //如果是已选医生入口进入则传医生id，否则进来一般是特定条件挑选医生
        doctorId = getIntent().getIntExtra("DoctorId", 0);
        //选择科室的入口需要传值
        specCode = getIntent().getStringExtra("SpecCode");
        specName = getIntent().getStringExtra("SpecName");
        hospDeptName = getIntent().getStringExtra("hospDeptName");
        initPresenter();
        if (doctorId != 0) {
            // Both requests start here; slot loading on this path waits for the expert reply,
            // because setDoctorExpertBean is what queries server time.
            mARegDoctorInfoPresenterImpl.getDoctorInfo(doctorId);
            mARegDoctorInfoPresenterImpl.queryExpert(doctorId);
        } else {
            // Department entry has no profile to load, so slot loading starts right away and the
            // header shows the department names.
            mARegSourceDoctorPresenter.queryServerTime();
            initSpecInfoView();
        }
        initListener();
    }

    private void initListener() {
        // Swaps the header styling as the app bar collapses and expands.
        appbarDoctorSource.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                CommonLog.e("TAG", "++++++++++++++++++++++verticalOffset++++++" + verticalOffset);
                if (toolbar != null) {
                    // Once the bar has scrolled at least 200 pixels, the compact toolbar and a
                    // white status bar with the dark theme appear; below that they are hidden and
                    // the status bar turns transparent. For example, an offset of -250 shows the
                    // toolbar and -120 hides it.
                    if (Math.abs(verticalOffset) >= 200) {
                        toolbar.setVisibility(View.VISIBLE);
                        toolbar_bar.setVisibility(View.VISIBLE);
                        StatusBarUtil.setColorNoTranslucent(RegSourceDoctorActivity.this, getResources().getColor(R.color.colorWhite));
                        StatusBarUtil.setStatusBarDarkTheme(RegSourceDoctorActivity.this, true);
                    } else {
                        toolbar.setVisibility(View.GONE);
                        toolbar_bar.setVisibility(View.GONE);
                        StatusBarUtil.setTranslucent(RegSourceDoctorActivity.this, 0);
                        StatusBarUtil.setStatusBarDarkTheme(RegSourceDoctorActivity.this, false);
                    }
                }
            }

        });
    }


    /**
     * 初始化无医生信息的界面
     */
    private void initSpecInfoView() {
        // Header for department entry: the spec name fills both title and name, and the department
        // name goes in the subtitle. The good-at text and both follow icons are hidden because
        // there is no doctor to follow.
        actionbarTitle.setText(specName);
        tvDoctorName.setText(specName);
        tvDoctorTitle.setVisibility(View.VISIBLE);
        tvDoctorTitle.setText(hospDeptName);
        tvDoctorGoodAt.setVisibility(View.GONE);
        imvDoctorCollect.setVisibility(View.GONE);
        imvBarDoctorCollect.setVisibility(View.GONE);
    }

    /**
     * 初始化有医生信息的界面
     */
    private void initDoctorInfoView() {
        if (doctorInfoBean != null) {
            // The doctor's own department replaces the intent's deptId, and queryDoctorTokens
            // later sends this value for every licensed hospital.
            deptId = doctorInfoBean.getHospDeptId();
            actionbarTitle.setText(doctorInfoBean.getDoctorName());
            GlideUtils.loadImageWithBorder(this, doctorInfoBean.getDoctorAvatarUrl(), imgDoctorImg);
            tvDoctorName.setText(doctorInfoBean.getDoctorName());
            tvDoctorTitle.setText(doctorInfoBean.getHospDeptName() + "  " + doctorInfoBean.getHospProfTitle());
            // An empty good-at field shows a fixed placeholder instead of a bare label.
            String goodAtText = (TextUtils.isEmpty(doctorInfoBean.getGoodat())) ? "擅长：暂无" : "擅长：" + doctorInfoBean.getGoodat();
            tvDoctorGoodAt.setText(goodAtText);
            tvDoctorGoodAtMore.setVisibility(View.VISIBLE);
            mDoctorCollention = doctorInfoBean.getConcern();
            imvBarDoctorCollect.setVisibility(View.VISIBLE);
            // Concern 1 gives the filled icon to both buttons; any other value gives the white
            // icon in the header and the black one in the toolbar.
            if (1 == doctorInfoBean.getConcern()) {
                imvDoctorCollect.setBackgroundResource(R.mipmap.ic_doctor_home_collection);
                imvBarDoctorCollect.setBackgroundResource(R.mipmap.ic_doctor_home_collection);
            } else {
                imvDoctorCollect.setBackgroundResource(R.mipmap.ic_doctor_collect_white);
                imvBarDoctorCollect.setBackgroundResource(R.mipmap.ic_doctor_collect_black);
            }
        }
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        // Each presenter is attached before onCreate(null), and both must exist before onCreate
        // issues its first query.
        mARegSourceDoctorPresenter = new RegSourceDoctorPresenterImpl();
        mARegSourceDoctorPresenter.attach(this);
        mARegSourceDoctorPresenter.onCreate(null);

        mARegDoctorInfoPresenterImpl = new ARegDoctorInfoPresenterImpl();
        mARegDoctorInfoPresenterImpl.attach(this);
        mARegDoctorInfoPresenterImpl.onCreate(null);
    }

    void initRegSource(List<RegSource> regSources) {
        // The parameter only gates this early return; the rows shown come from regSourceListLess,
        // which holds the collapsed rows of every reply so far.
        if (regSources == null || regSources.size() == 0) return;
        llRegSourceNone.setVisibility(View.GONE);
        rcvRegistrationSource.setVisibility(View.VISIBLE);
        if (regSourceList != null)
            regSourceList.clear();
        // Refilled through RedUtil.deepCopy of regSourceListLess, because changeData later clears
        // and refills the shown rows' schedules in place while regSourceListLess is still read to
        // collapse them again.
        regSourceList.addAll(RedUtil.deepCopy(regSourceListLess));
        regSourceDoctorAdapter = new RegSourceDoctorAdapter(this, regSourceList, dateNow, msg, mExpert);
        rcvRegistrationSource.setLayoutManager(new LinearLayoutManager(this));
        rcvRegistrationSource.setAdapter(regSourceDoctorAdapter);

        regSourceDoctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_reg_source_item_more:
                        // Toggles the tapped row: an open row takes its collapsed schedules from
                        // regSourceListLess, and a closed row takes all its schedules from
                        // regSourceListMore.
                        if (regSourceDoctorAdapter.getData().get(position).isOpenMore()) {
                            changeData(false, position, regSourceListLess);
                        } else {
                            changeData(true, position, regSourceListMore);
                        }
                        // Both the nested schedule adapter and the outer adapter are refreshed,
                        // since the schedules changed inside an existing row.
                        regSourceDoctorAdapter.getSourceInfoAdapter().notifyDataSetChanged();
                        regSourceDoctorAdapter.notifyDataSetChanged();
                        //列表滚回顶部
                        rcvRegistrationSource.scrollToPosition(0);
                        break;
                    case R.id.tv_reg_source_rule:
                        // Loads the registration rule article for the hospital: hospital 2 uses
                        // QILU_REG_RULE and every other id uses BCH_REG_RULE. A null article opens
                        // nothing, and an error shows its message as a toast.
                        if (2 == hospitalId) {//齐鲁
                            ProtocolHelper.getInstance().load(RegSourceDoctorActivity.this, ProtocolHelper.ProtocoConstEnum.QILU_REG_RULE, new ProtocolHelper.OnProtocolCallback() {
                                @Override
                                public void onSuccess(boolean update, Article article) {
                                    if (article != null) {
                                        ActivityJumpUtils.openProtocol(RegSourceDoctorActivity.this, article.title, article.contentUrl, article.content, false);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        } else {
                            ProtocolHelper.getInstance().load(RegSourceDoctorActivity.this, ProtocolHelper.ProtocoConstEnum.BCH_REG_RULE, new ProtocolHelper.OnProtocolCallback() {
                                @Override
                                public void onSuccess(boolean update, Article article) {
                                    if (article != null) {
                                        ActivityJumpUtils.openProtocol(RegSourceDoctorActivity.this, article.title, article.contentUrl, article.content, false);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        }

                        break;
                }
            }
        });
        regSourceDoctorAdapter.setOnItemSourceInfoClick(new RegSourceDoctorAdapter.OnItemSourceInfoClick() {
            @Override
            public void onClick(View view, int parentPosition, int sourcePosition) {
                // Positions come from the shown list but are read against regSourceListMore. This
                // lines up because a collapsed row holds a prefix of its full row, and both lists
                // keep the same row order.
                if (regSourceListMore.get(parentPosition).schedules.get(sourcePosition).regEnable == 1) {
                    // A guest is sent to login and the tapped slot is not stored, so it has to be
                    // tapped again afterwards.
                    if (CommonSharePreference.getUserInfo() == null) {
                        ActivityJumpUtils.openLogin(RegSourceDoctorActivity.this);
                    } else {
                        chooseRegSource = regSourceListMore.get(parentPosition);
                        chooseRegSchedule = regSourceListMore.get(parentPosition).schedules.get(sourcePosition);
                        // A slot whose day difference to dateNow comes out as 0 is checked as
                        // "spot"; any other result is checked as "apt".
                        dateTag = DateUtils.getDiffDays(DateUtils.toData1(chooseRegSchedule.visitDate), dateNow);
                        if (null != mARegSourceDoctorPresenter) {
                            if (dateTag == 0) {
                                mARegSourceDoctorPresenter.checkRegToken(chooseRegSchedule.tokenCode, "spot");
                            } else {
                                mARegSourceDoctorPresenter.checkRegToken(chooseRegSchedule.tokenCode, "apt");
                            }
                        }
                    }
                } else {
                    // Slots whose regEnable is not 1 only show this notice; with type 1, closing
                    // the dialog does nothing more.
                    showDialog("当前排班不可约，请重新选择", 1);
                }
            }
        });
    }

    /**
     * Collapses rows in place: each row with schedules is cut to MAX_TOKEN, gets haveMore set and
     * is marked closed, while rows with null or empty schedules are left as they are. It returns
     * null for null or empty input, and otherwise the same list it was given.
     */
    private List<RegSource> changeData(List<RegSource> data) {
        if (data == null || data.size() == 0) return null;
        for (int i = 0; i < data.size(); i++)
            if (data.get(i).schedules != null && data.get(i).schedules.size() != 0) {
                if (data.get(i).schedules.size() > MAX_TOKEN) {
                    data.get(i).setHaveMore(true);
                    List<RegSource.Schedules> schedules = new ArrayList<>();
                    // The kept schedules are copied out before the clear, because subList is a
                    // view of the list being cleared.
                    schedules.addAll(data.get(i).schedules.subList(0, MAX_TOKEN));
                    data.get(i).schedules.clear();
                    data.get(i).schedules.addAll(schedules);
                } else {
                    data.get(i).setHaveMore(false);
                }
                data.get(i).setOpenMore(false);
            }
        return data;
    }

    /**
     * Replaces the schedules of the shown row at position with those at the same index in data,
     * and records whether that row is now open. data needs at least position + 1 rows, which holds
     * while both lists grow from the same replies.
     */
    private void changeData(boolean isMore, int position, List<RegSource> data) {
        if (regSourceList != null && data != null) {
            for (int j = 0; j < regSourceList.size(); j++) {
                if (j == position) {
                    regSourceList.get(j).schedules.clear();
                    regSourceList.get(j).schedules.addAll(data.get(position).schedules);
                }
            }
            regSourceList.get(position).setOpenMore(isMore);
        }
    }

    /************************************** 点击事件 ***************************************/

    @OnClick({R.id.actionbar_back, R.id.imv_bar_doctor_collect, R.id.imv_doctor_collect, R.id.tv_doctor_good_at_more, R.id.imv_doctor_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
            case R.id.imv_doctor_back:
                finish();
                break;
            case R.id.imv_bar_doctor_collect:
            case R.id.imv_doctor_collect:
                if (CommonSharePreference.getUserInfo() == null) {
                    ActivityJumpUtils.openLogin(this);
                } else {
                    // Toggles following: a followed doctor (1) sends 2 and anything else sends 1;
                    // the icons change only when setDoctorCollectionSuccess answers.
                    if (1 == mDoctorCollention) {
                        mARegDoctorInfoPresenterImpl.setConcernDoctor(doctorId, 2);
                    } else {
                        mARegDoctorInfoPresenterImpl.setConcernDoctor(doctorId, 1);
                    }
                }
                break;
            case R.id.tv_doctor_good_at_more:
                // Opens the doctor's full profile page, passing 2 through unchanged.
                ActivityJumpUtils.openRegDoctorInfo(this, doctorId, 2);
                break;
        }
    }

    /**********************************  回调 ***************************************************/

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setRegDoctorInfo(InqDoctorBean businessData) {
        doctorInfoBean = businessData;
        initDoctorInfoView();
    }

    @Override
    public void getServerTime(BasicResponse<ServerTime> basicResponse) {
        if (basicResponse == null || basicResponse.getData() == null) return;
        // Server time anchors the day difference for each slot and is handed to every new adapter.
        dateNow = DateUtils.toData(basicResponse.getData().time);
        // Slot replies are appended, so the lists are emptied once before a new round of queries.
        if (regSourceListMore != null)
            regSourceListMore.clear();
        if (regSourceListLess != null)
            regSourceListLess.clear();
        //选择科室进入挑选医生
        if (doctorId == 0) {
            // Department entry queries once with the spec code, while a doctor first needs the
            // list of hospitals where they practise.
            mARegSourceDoctorPresenter.queryDoctorTokens(hospitalId, deptId, specCode);
        } else {
            //多点执业医师列表查询
            mARegSourceDoctorPresenter.queryDoctorMultiSitedLicensesInfo(doctorId);
        }
    }

    @Override
    public void setDoctorMultiSitedLicensesInfo(BasicResponse<List<DoctorMultisitedLicensesInfo>> multisitedList) {
        // No licensed hospitals means no slots at all, so the empty view shows and no slot query
        // is sent.
        if (multisitedList == null || multisitedList.getData() == null || multisitedList.getData().size() == 0) {
            //该医生确认无号源了
            llRegSourceNone.setVisibility(View.VISIBLE);
            rcvRegistrationSource.setVisibility(View.GONE);
            tvRegSourceNoTip.setText("当前没有可用号源");
            return;
        }
        if (doctorMultisitedLicensesInfoList != null)
            doctorMultisitedLicensesInfoList.clear();
        doctorMultisitedLicensesInfoList.addAll(multisitedList.getData());
        for (DoctorMultisitedLicensesInfo doctorInfo : multisitedList.getData()) {
            // One slot query per licensed hospital, all using the doctor's deptId. Each reply
            // passes through getRegDeptToken and dealTokens on its own, and dealTokens appends
            // that reply's rows to the lists.
            mARegSourceDoctorPresenter.queryDoctorTokens(doctorInfo.hospId, deptId, doctorId);
        }

    }

    @Override
    public void checkRegTokenSuccess() {
        // The row's doctorId picks the order form. 0 builds a department order from the row's spec
        // code and name; otherwise it builds a doctor order using the doctor name that dealTokens
        // copied onto the schedule. regLevel is set on both forms afterwards.
        if (chooseRegSource != null) {
            //选择无医生医院科室入口的医生号源
            if (chooseRegSource.doctorId == 0) {
                RegOrderSubmit submit = new RegOrderSubmit(dateTag, chooseRegSource.specCode, chooseRegSource.specName, chooseRegSource.hospId, chooseRegSource.hospName, chooseRegSource.hospDeptId, chooseRegSource.hospDeptName,
                        chooseRegSchedule.visitDate, chooseRegSchedule.scheduleName, chooseRegSchedule.feeValueTitle, chooseRegSchedule.tokenCode, chooseRegSource.hospProfTitle, chooseRegSource.doctorAvatarUrl);
                submit.regLevel = chooseRegSource.regLevel;
                ActivityJumpUtils.openRegSourceOrder(RegSourceDoctorActivity.this, submit);
            } else {
                RegOrderSubmit submit = new RegOrderSubmit(dateTag, chooseRegSource.doctorId, chooseRegSchedule.doctorName, chooseRegSource.hospId, chooseRegSource.hospName, chooseRegSource.hospDeptId, chooseRegSource.hospDeptName,
                        chooseRegSchedule.visitDate, chooseRegSchedule.scheduleName, chooseRegSchedule.feeValueTitle, chooseRegSchedule.tokenCode, chooseRegSource.hospProfTitle, chooseRegSource.doctorAvatarUrl);
                submit.regLevel = chooseRegSource.regLevel;
                ActivityJumpUtils.openRegSourceOrder(RegSourceDoctorActivity.this, submit);
            }
        }
    }

    @Override
    public void checkRegTokenError(String msg) {
        // Shows the message with a single confirm button that only dismisses the dialog.
        showCancelErrorDialog(msg);
    }

    private void showCancelErrorDialog(String message) {
        BchMaterialDialog.getInstance().
                create(this).
                title(message).
                positiveText("确定").
                onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void getRegDeptTokenSuccess(List<RegSource> data) {

    }

    @Override
    public void getRegDeptToken(BasicResponse<List<RegSource>> multisitedList) {
        if (multisitedList == null || multisitedList.getData() == null || multisitedList.getData().size() == 0) {
            // An empty reply shows the empty view only if no earlier reply has filled
            // regSourceListMore, so with several hospitals one empty answer does not hide the
            // others.
            if (regSourceListMore == null || regSourceListMore.size() == 0) {
                llRegSourceNone.setVisibility(View.VISIBLE);
                rcvRegistrationSource.setVisibility(View.GONE);
                tvRegSourceNoTip.setText("当前没有可用号源");
            }
            return;
        }
        List<RegSource> regSourceList = multisitedList.getData();
        dealTokens(regSourceList);

    }

    /**
     * The first pass collects head rows into regSources, the first row of each hospital. The
     * second pass gives each head row every schedule from input rows with the same hospId. Before
     * that, it copies each input row's visitDate and doctorName onto its schedules, which the slot
     * click and order submission read.
     */
    void dealTokens(List<RegSource> regSourceList) {
        List<RegSource> regSources = new ArrayList<>();
        for (int i = 0; i < regSourceList.size(); i++) {
            // For example, input rows with hospIds 5, 5, 7 give head rows for input 0 (hospital 5)
            // and input 2 (hospital 7).
            if (regSources.size() != 0) {
                boolean hasHead = false;
                for (int j = 0; j < regSources.size(); j++) {
                    if (regSources.get(j).hospId == regSourceList.get(i).hospId) {
                        hasHead = true;
                    }
                }
                if (!hasHead) {
                    regSources.add(regSourceList.get(i));
                    if (doctorId == 0) {
                        // Runs only when a later hospital adds a head row, so a reply covering a
                        // single hospital keeps the spec name from the intent.
                        specName = regSources.get(0).specName;
                    }
                }
            } else {
                regSources.add(regSourceList.get(i));
            }
        }

        for (int i = 0; i < regSources.size(); i++) {
            List<RegSource.Schedules> schedules = new ArrayList<>();
            for (int j = 0; j < regSourceList.size(); j++) {
                // Continuing the example, head 5 collects the schedules of inputs 0 and 1 in that
                // order, and head 7 collects those of input 2.
                if (regSources.get(i).hospId == regSourceList.get(j).hospId) {
                    for (int k = 0; k < regSourceList.get(j).schedules.size(); k++) {
                        for (int d = 0; d < regSourceList.get(j).schedules.size(); d++) {
                            regSourceList.get(j).schedules.get(d).visitDate = regSourceList.get(j).visitDate;
                            regSourceList.get(j).schedules.get(d).doctorName = regSourceList.get(j).doctorName;
                        }
                        schedules.add(regSourceList.get(j).schedules.get(k));
                    }
                }
            }
            // The head is itself an input row, so its own schedules were collected into the new
            // list above before its list is cleared here.
            if (regSources.get(i).schedules != null)
                regSources.get(i).schedules.clear();
            regSources.get(i).schedules.addAll(schedules);
        }
        // Full rows are taken before changeData, which cuts each head's schedules in place; in the
        // other order, regSourceListMore would receive collapsed rows.
        regSourceListMore.addAll(RedUtil.deepCopy(regSources));
        regSourceListLess.addAll(changeData(regSources));
        // initRegSource rebuilds the list from all collapsed rows so far, and on department entry
        // the header is set again so a changed spec name shows.
        initRegSource(regSources);
        if (doctorId == 0) {
            initSpecInfoView();
        }
    }

    @Override
    public void setDoctorViewInfo(List<DoctorOutCallBean> data) {

    }

    @Override
    public void setDoctorCollectionSuccess(int concern) {
        // Stores the new state so the next tap sends the opposite value, and repaints both icons
        // by the same rule as initDoctorInfoView.
        mDoctorCollention = concern;
        if (1 == concern) {
            imvDoctorCollect.setBackgroundResource(R.mipmap.ic_doctor_home_collection);
            imvBarDoctorCollect.setBackgroundResource(R.mipmap.ic_doctor_home_collection);
        } else {
            imvDoctorCollect.setBackgroundResource(R.mipmap.ic_doctor_collect_white);
            imvBarDoctorCollect.setBackgroundResource(R.mipmap.ic_doctor_collect_black);
        }
    }

    @Override
    public void setDoctorExpertBean(DoctorExpertBean data) {
        if (data != null) {
            mDoctorExpertBean = data;
            msg = mDoctorExpertBean.getMsg();
            mExpert = mDoctorExpertBean.getExpert();
            // Slot loading for a doctor starts here, so a null expert reply leaves the slot area
            // unloaded.
            mARegSourceDoctorPresenter.queryServerTime();
            if (mExpert != 0) {
                tvRegExpertMsg.setText(msg);
                tvRegExpertMsg.setVisibility(View.VISIBLE);
            } else {
                tvRegExpertMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * type 2 asks for server time again after dismissal, which reloads the slots through
     * getServerTime; other types only dismiss.
     */
    private void showDialog(String message, int type) {
        BchMaterialDialog.getInstance().
                create(this).
                title(message).
                positiveText("知道了").
                negativeText("").
                onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                        if (type == 2) {
                            mARegSourceDoctorPresenter.queryServerTime();
                        }
                    }
                })
                .onNegative(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

    }
}
