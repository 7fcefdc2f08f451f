/*
 * Shows a doctor's home page for the inquiry feature: header details and service statistics, the
 * doctor's service packages, a notice, the two newest comments and the two newest feed posts, and
 * a top-right "more" menu for collect, share and about. Two presenters are attached to this
 * activity in initView and reply through the InqIDoctorHomePageView and InqIDoctorSayView
 * callbacks it implements. The comment list and announcement are requested once at creation, while
 * doctor info, service packages and feed posts are requested again in every onResume. Click
 * handlers store their context in fields (servicesBean, mFeedId, mPosition) that later callbacks
 * such as setServiceEnable, setLikeCtrlSuccess and setFeedItemBean read back.
 */
package com.alrevik.chho.ui.inq.doctor.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqDoctorPageDynamicAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqDoctorPraiseAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InquiryDoctorServiceAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorDynamicListBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorNotiBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorPraiseBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.RegissEnableBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.ShareInfoBean;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqDoctorHomePagePresenterImpl;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqDoctorSayPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqIDoctorPresenter;
import com.alrevik.chho.ui.inq.doctor.homepage.presenter.InqIDoctorSayPresenter;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIDoctorHomePageView;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIDoctorSayView;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.seek.adapter.MedicalMoreAdapter;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.StatusBarUtil;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonDoctorHomeTitleView;
import com.alrevik.chho.views.CustomPopWindow;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.alrevik.chho.views.MyRecyclerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: InquiryDoctorHomePageActivity
 * @Description:问诊 医生 首页页面
 */
public class InquiryDoctorHomePageActivity extends ClientBaseActivity implements InqIDoctorHomePageView, InqIDoctorSayView {

    @BindView(R.id.image_doctor_avatar)
    CircleImageView mImageDoctorAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @BindView(R.id.tv_doctor_prof_title)
    TextView mTvDoctorProfTitle;
    @BindView(R.id.tv_doctor_dept)
    TextView mTvDoctorDept;
    @BindView(R.id.tv_doctor_hosp_name)
    TextView mTvDoctorHospName;
    @BindView(R.id.tv_service_doctor_desc)
    TextView mTvServiceDoctorDesc;
    @BindView(R.id.ll_service_doctor_score)
    LinearLayout llServiceDoctorScore;
    @BindView(R.id.tv_service_doctor_score)
    TextView mTvServiceDoctorScore;
    @BindView(R.id.tv_recent_doctor_amount)
    TextView mTvRecentDoctorAmount;
    @BindView(R.id.tv_service_doctor_efficiency)
    TextView mTvServiceDoctorEfficiency;
    @BindView(R.id.tv_service_doctor_wait)
    TextView mTvServiceDoctorWait;
    @BindView(R.id.rcv_doctor_service)
    RecyclerView mRcvDoctorService;
    @BindView(R.id.lin_doctor_noti)
    LinearLayout mLinDoctorNoti;
    @BindView(R.id.tv_noti_title)
    TextView mTvNotiTitle;
    @BindView(R.id.lin_doctor_say)
    LinearLayout mLinDoctorSay;
    @BindView(R.id.lin_no_doctor_say)
    LinearLayout mLinNoDoctorSay;
    @BindView(R.id.tv_doctor_dynamic)
    TextView mTvDoctorDynamic;
    @BindView(R.id.doctor_say_recycler)
    MyRecyclerView mDoctorSayRecycler;
    @BindView(R.id.tv_doctor_praise)
    TextView mTvDoctorPraise;
    @BindView(R.id.doctor_praise_recycler)
    RecyclerView mDoctorPraiseRecycler;
    @BindView(R.id.lin_doctor_praise)
    LinearLayout mLinDoctorPraise;
    @BindView(R.id.lin_no_doctor_praise)
    LinearLayout mLinNoDoctorPraise;
    @BindView(R.id.commonFuTangWhiteTitle)
    CommonDoctorHomeTitleView mCommonFuTangWhiteTitleView;
    @BindView(R.id.doctor_tag_fl)
    MyCollectDetailFlowLayout mDoctorTagFl;
    @BindView(R.id.home_page_scroll_view)
    NestedScrollView mHomePageScrollView;
    @BindView(R.id.tv_see_info)
    TextView mTvSeeInfo;

    /**
     * Presenter for doctor info, comments, notices, services, collect state and share info;
     * created and attached in initView, so it is non-null after onCreate.
     */
    private InqIDoctorPresenter mIDoctorPresenter;
    /**
     * Presenter for the doctor's feed list, per-post refresh and like toggling; attached in
     * initView alongside mIDoctorPresenter.
     */
    private InqIDoctorSayPresenter mIDoctorSayPresenter;
    private InquiryDoctorServiceAdapter mInquiryDoctorServiceAdapter;
    /**
     * Service chosen in the latest service-list click; setServiceEnable reads it later, so it must
     * still hold that service when the enable check answers.
     */
    private InqServicesBean servicesBean;
    /**
     * Menu labels for the collect entry: mConcern is shown when the doctor is not collected,
     * mUnConcern when collected.
     */
    private String mConcern = "收藏";
    private String mUnConcern = "取消收藏";
    /**
     * Entries of the "more" popup, built in initView in this order: collect (id 1), share (id 2),
     * about (id 0); setDoctorHeaderInfo and setDoctorCollectionSuccess rely on the collect entry
     * staying at index 0.
     */
    final List<InqCollectKeyValueBean> collectKeyValueBeans = new ArrayList<>();
    /**
     * Current collect state, 1 collected and 0 not, set from the header info and from
     * setDoctorCollectionSuccess; the popup's collect action picks the request from it.
     */
    private int mDoctorCollention = 0;
    private InqDoctorPraiseAdapter mDoctorPraiseAdapter;
    private List<InqDoctorPraiseBean> mDoctorPraiseBeans = new ArrayList<>();
    //动态列表
    private List<InqDoctorDynamicListBean> mDoctorSayListBeans = new ArrayList<>();
    private InqDoctorPageDynamicAdapter mDoctorPageSayAdapter;
    //位置
    private int mPosition = -100;
    /**
     * Id of the last clicked feed post; while it stays at -100, onResume skips the single-post
     * refresh because it only runs for values above 0.
     */
    private int mFeedId = -100;
    private InqDoctorBean mDoctorHeaderInfo;
    /**
     * Doctor id from the "act_id" extra (0 when absent); it is the key for every request and is
     * forwarded to the pages this activity opens.
     */
    private int mDoctorId = 0;
    private int mTeamId = 0;
    /**
     * Paging values are only read in this class, so every comment and feed request asks for page 1
     * with 10 items.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    //服务列表
    private List<InqServicesBean> mDoctorServiceList = new ArrayList<>();
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected int initLayout() {
        // Layout resource supplied to ClientBaseActivity for this page.
        return R.layout.inq_activity_doctor_home_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //顶部背景颜色
        StatusBarUtil.addTranslucentViewStatusBar(this, 0);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // View and presenter setup runs after the status bar is made translucent with light
        // (non-dark) status text.
        initView();
    }

    private void initView() {

        // Both ids come from the launching Intent; with no extras they stay 0 and requests are
        // sent for doctor 0.
        mDoctorId = getIntent().getIntExtra("act_id", 0);
        mTeamId = getIntent().getIntExtra("act_team_id", 0);
        // attach(this) comes before any request so that replies can reach this activity through
        // its view callbacks.
        mIDoctorPresenter = new InqDoctorHomePagePresenterImpl();
        mIDoctorPresenter.attach(this);
        mIDoctorPresenter.onCreate(null);
        // Comments and announcement are requested only here, so they are not refreshed when the
        // user returns to the page.
        mIDoctorPresenter.getCommentList(mDoctorId, pageNumber, pageSize);
        mIDoctorPresenter.getQueryAnnounce(mDoctorId);

        mIDoctorSayPresenter = new InqDoctorSayPresenterImpl();
        mIDoctorSayPresenter.attach(this);
        mIDoctorSayPresenter.onCreate(null);


        // Service rows are bound to mDoctorServiceList, which setDoctorServicePackageInfo refills
        // in place; nested scrolling is turned off because the list sits inside the
        // NestedScrollView.
        mInquiryDoctorServiceAdapter = new InquiryDoctorServiceAdapter(InquiryDoctorHomePageActivity.this, mDoctorServiceList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRcvDoctorService.setLayoutManager(manager);
        mRcvDoctorService.setAdapter(mInquiryDoctorServiceAdapter);
        mRcvDoctorService.setHasFixedSize(true);
        mRcvDoctorService.setNestedScrollingEnabled(false);

        mInquiryDoctorServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Handles a service tap: guests go to login; for a logged-in user the service's
                // status picks the outcome, and for available services its id picks the action.
                int id;
                if (CommonSharePreference.getUserInfo() != null) {
                    // Saved to the field so that setServiceEnable can pass this exact service to
                    // InquiryApplyActivity after the enable check answers.
                    servicesBean = mDoctorServiceList.get(position);

                    if (servicesBean != null) {
                        if (1 == servicesBean.getStatus()) {
                            //状态 1可用，0不可用, 2禁用,
                            id = servicesBean.getId();
                            // Only ids 1 and 4 act: id 1 asks the presenter whether the service
                            // can be used, id 4 opens the registration-source page with the
                            // header's hospital and department; any other id does nothing.
                            switch (id) {
                                case 1:
                                    if (mIDoctorPresenter != null && mDoctorServiceList.get(position) != null) {
                                        // The reply arrives through setServiceEnable, which opens
                                        // the application page, so this tap starts nothing
                                        // directly.
                                        mIDoctorPresenter.getServiceEnable(CommonSharePreference.getUserInfo().getUserid(), mDoctorId, servicesBean.getId());
                                    }
                                    break;
                                case 4:
                                    //只跳转
                                    if (mDoctorHeaderInfo != null)
                                        ActivityJumpUtils.openRegSourceDoctor(InquiryDoctorHomePageActivity.this, mDoctorHeaderInfo.getHospId(),
                                                mDoctorHeaderInfo.getHospDeptId(), mDoctorId);
                                    break;
                            }

                        } else if (servicesBean.getStatus() == 0) {
                            // Status 0 shows a "not offered yet" toast and status 2 a "not
                            // accepting consultations" toast; other status values show nothing.
                            ToastUtils.show("医生暂未开通此业务");

                        } else if (2 == servicesBean.getStatus()) {
                            ToastUtils.show("医生暂不接受咨询");

                        }

                    }
                } else {
                    // A tap without a logged-in user opens login, and no service is remembered.
                    ActivityJumpUtils.openLogin(InquiryDoctorHomePageActivity.this);
                }
            }
        });


        // Comment and feed lists use the same pattern as the service list: fixed-size
        // RecyclerViews with nested scrolling disabled, fed by lists that the callbacks refill.
        mDoctorPraiseAdapter = new InqDoctorPraiseAdapter(this, mDoctorPraiseBeans);
        mDoctorPraiseRecycler.setLayoutManager(new LinearLayoutManager(this));
        mDoctorPraiseRecycler.setAdapter(mDoctorPraiseAdapter);
        mDoctorPraiseRecycler.setHasFixedSize(true);
        mDoctorPraiseRecycler.setNestedScrollingEnabled(false);

        mDoctorPageSayAdapter = new InqDoctorPageDynamicAdapter(this, mDoctorSayListBeans);
        mDoctorSayRecycler.setLayoutManager(new LinearLayoutManager(this));
        mDoctorSayRecycler.setAdapter(mDoctorPageSayAdapter);
        mDoctorSayRecycler.setHasFixedSize(true);
        mDoctorSayRecycler.setNestedScrollingEnabled(false);
        //动态列表的点击事件
        mDoctorPageSayAdapter.setOnItemClickListener(new InqDoctorPageDynamicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                InqDoctorDynamicListBean mItem;
                // The tapped post's id and index are stored before acting, because
                // setLikeCtrlSuccess and the onResume single-post refresh both work from these two
                // fields.
                mItem = mDoctorSayListBeans.get(position);
                //获取 feedId
                mFeedId = mItem.getId();
                //获取位置
                mPosition = position;
                // Type 1 is a like toggle; any other type opens the post's article URL in the web
                // view.
                if (type == 1) {
                    if (CommonSharePreference.getUserInfo() != null) {

                        if (mIDoctorSayPresenter != null) {
                            // The request follows the current ilike flag: 0 (not liked) sends 1 to
                            // like, any other value sends 2 to remove the like.
                            if (mItem.getIlike() == 0) {
                                mIDoctorSayPresenter.setLikeCtrl(mItem.getId(), 1);
                            } else {
                                mIDoctorSayPresenter.setLikeCtrl(mItem.getId(), 2);
                            }
                        }
                    } else {
                        ActivityJumpUtils.openLogin(InquiryDoctorHomePageActivity.this);
                    }
                } else {
                    // Opening the article leaves mFeedId set, so when the user returns, onResume
                    // fetches this post again and setFeedItemBean swaps in the fresh copy.
                    ActivityJumpUtils.openUniWebViewActivity(InquiryDoctorHomePageActivity.this, mItem.getArticleUrl());

                }
            }
        });

        // Clearing first keeps exactly three entries even if initView were to run again on this
        // instance.
        collectKeyValueBeans.clear();
        InqCollectKeyValueBean bean = new InqCollectKeyValueBean(1, mConcern);
        collectKeyValueBeans.add(bean);

        bean = new InqCollectKeyValueBean(2, "分享");
        collectKeyValueBeans.add(bean);


        bean = new InqCollectKeyValueBean(0, "关于示例应用");
        collectKeyValueBeans.add(bean);

        // The popup is created anew on each tap of the title bar's "more" button, so it always
        // lists the current labels of collectKeyValueBeans.
        mCommonFuTangWhiteTitleView.mActionbarRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopMoreWindow(InquiryDoctorHomePageActivity.this, mCommonFuTangWhiteTitleView.mActionbarRightMore, collectKeyValueBeans);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mIDoctorSayPresenter != null) {

            // Feed posts are requested on every resume with the user's id, or an empty string for
            // guests, so like states change after login.
            mIDoctorSayPresenter.getDoctorPubInfo(mDoctorId, CommonSharePreference.getUserInfo() == null ? "" :
                    CommonSharePreference.getUserInfo().getUserid(), pageNumber, pageSize, 0);

            // A post that was opened or liked earlier is fetched again on its own so that its
            // counts stay current when the user returns from its page.
            if (0 < mFeedId) {

                mIDoctorSayPresenter.getDoctorPubFeed(mFeedId);
            }
        }
        if (mIDoctorPresenter != null) {
            // Doctor info and service packages are reloaded on every resume, which refreshes the
            // collect state and service availability after login or after an application.
            mIDoctorPresenter.getDoctorInfo(mDoctorId);
            mIDoctorPresenter.getServicePackage(mDoctorId, CommonSharePreference.getUserInfo() != null ? CommonSharePreference.getUserInfo().getUserid() : "");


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

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setDoctorHeaderInfo(InqDoctorBean headerInfo) {

        // A null header leaves every header view and mDoctorHeaderInfo unchanged, so clicks that
        // need it (avatar, see info, registration service) keep doing nothing.
        if (headerInfo != null) {

            mDoctorHeaderInfo = headerInfo;
            //加载头像
            GlideUtils.loadImageWithBorder(this, headerInfo.getDoctorAvatarUrl(), mImageDoctorAvatar);
            mTvDoctorName.setText(headerInfo.getDoctorName());

            // The professional title row is hidden when the title is empty instead of showing a
            // blank label.
            if (!TextUtils.isEmpty(headerInfo.getHospProfTitle())) {
                mTvDoctorProfTitle.setVisibility(View.VISIBLE);
                mTvDoctorProfTitle.setText(headerInfo.getHospProfTitle());
            } else {
                mTvDoctorProfTitle.setVisibility(View.GONE);
            }
            mTvDoctorDept.setText(headerInfo.getHospDeptName());

            mTvDoctorHospName.setText(RedUtil.getHospitalInfo(headerInfo.getHospId(), 1));
            // Statistics are shown only when inquiryTimes is above 0; otherwise all four show the
            // "none yet" placeholder.
            if (headerInfo.getInquiryTimes() > 0) {
                if (!TextUtils.isEmpty(headerInfo.getServiceRatingLabel())) {
                    // A rating label that contains "0.0" is shown as the placeholder; a label such
                    // as "4.9" is shown as it is.
                    if (headerInfo.getServiceRatingLabel().contains("0.0")) {
                        mTvServiceDoctorScore.setText("暂无");
                    } else {
                        mTvServiceDoctorScore.setText(headerInfo.getServiceRatingLabel());
                    }
                }else {
                    mTvServiceDoctorScore.setText("暂无");
                }
                mTvRecentDoctorAmount.setText(TextUtils.isEmpty(headerInfo.getInquiryTimesLabel()) ? "暂无" : headerInfo.getInquiryTimesLabel());
                // The ratio string gets a percent sign appended, so "95" is shown as "95%"; an
                // empty ratio shows the placeholder.
                mTvServiceDoctorEfficiency.setText(TextUtils.isEmpty(headerInfo.getInqRatio()) ? "暂无" : headerInfo.getInqRatio() + "%");
                mTvServiceDoctorWait.setText(TextUtils.isEmpty(headerInfo.getServiceAcceptSpeedLabel()) ? "暂无" : headerInfo.getServiceAcceptSpeedLabel());
            } else {
                mTvServiceDoctorScore.setText("暂无");
                mTvRecentDoctorAmount.setText("暂无");
                mTvServiceDoctorEfficiency.setText("暂无");
                mTvServiceDoctorWait.setText("暂无");
            }
            String goodAt;
            // The specialty line always shows the "擅长：" prefix, followed by the placeholder when
            // goodat is empty.
            goodAt = !TextUtils.isEmpty(headerInfo.getGoodat()) ? headerInfo.getGoodat() : "暂无";
            mTvServiceDoctorDesc.setText("擅长：" + goodAt);
            mTvSeeInfo.setVisibility(View.VISIBLE);
            // Each tag title becomes one entry of the flow layout, which is rebuilt from these
            // entries with the given spacing; a null tag list leaves the previous tags in place.
            if (headerInfo.getTags() != null) {
                List<InqCollectKeyValueBean> data = new ArrayList<>();
                for (int i = 0; i < headerInfo.getTags().size(); i++) {
                    InqCollectKeyValueBean tabsModels = new InqCollectKeyValueBean(5, headerInfo.getTags().get(i).getTagTitle());
                    data.add(tabsModels);
                }
                mDoctorTagFl.setHorizontalSpacing(8);
                mDoctorTagFl.setVerticalSpacing(4);
                mDoctorTagFl.setFlowLayoutItemClick(R.layout.inq_view_doctor_service_tv, data, null);
            }
            // The collect state from the server updates both the field and the menu label, so the
            // next popup shows the correct action.
            mDoctorCollention = headerInfo.getConcern();
            //1收藏， 0未收藏
            if (1 == mDoctorCollention) {
                collectKeyValueBeans.get(0).setContent(mUnConcern);
            } else {
                collectKeyValueBeans.get(0).setContent(mConcern);

            }

        }

    }

    @Override
    public void setDoctorCommentList(List<InqDoctorPraiseBean> commentLists) {
        //评价最新的两条
        if (commentLists != null) {

            // Only the newest two comments are kept: 5 comments go in as items 0 and 1, while 0, 1
            // or 2 comments go in unchanged.
            mDoctorPraiseBeans.clear();
            if (commentLists.size() > 2) {
                mDoctorPraiseBeans.addAll(commentLists.subList(0, 2));
            } else {
                mDoctorPraiseBeans.addAll(commentLists);
            }

            // The praise list keeps the same object that was handed to its adapter, so it is
            // refilled in place and then the adapter is notified.
            mDoctorPraiseAdapter.notifyDataSetChanged();
            // With no comments the "no comments" block replaces both the list and the title link
            // that opens the full comment page.
            if (mDoctorPraiseBeans.size() > 0) {
                mDoctorPraiseRecycler.setVisibility(View.VISIBLE);
                mLinNoDoctorPraise.setVisibility(View.GONE);
                mTvDoctorPraise.setVisibility(View.VISIBLE);
            } else {
                mLinNoDoctorPraise.setVisibility(View.VISIBLE);
                mDoctorPraiseRecycler.setVisibility(View.GONE);
                mTvDoctorPraise.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setDoctorServicePackageInfo(InqDoctorServicePackageBean packageBean) {


        if (packageBean != null) {
            if (packageBean.getServices() != null) {

                // A null package or null service list keeps the rows already shown; a non-null
                // empty list clears them.
                mDoctorServiceList.clear();
                mDoctorServiceList.addAll(packageBean.getServices());
                mInquiryDoctorServiceAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void setDoctorNotiInfo(List<InqDoctorNotiBean> notiBeans) {


        // Only the first notice is shown; a null or empty list hides the notice row.
        if (notiBeans != null && notiBeans.size() > 0) {
            mLinDoctorNoti.setVisibility(View.VISIBLE);
            mTvNotiTitle.setText(notiBeans.get(0).getContent());
        } else {
            mLinDoctorNoti.setVisibility(View.GONE);
        }

    }

    @Override
    public void setDoctorCollectionSuccess(int collect) {
        // The new state updates the field used by the next collect tap and the label at index 0 of
        // the menu entries.
        mDoctorCollention = collect;
        if (1 == collect) {
            collectKeyValueBeans.get(0).setContent(mUnConcern);


        } else {
            collectKeyValueBeans.get(0).setContent(mConcern);

        }

    }

    @Override
    public void setDoctorExpertBean(DoctorExpertBean expertBean) {
        //不处理
    }

    @Override
    public void setChoosePersonView(BasicResponse<List<RegMedCard>> body) {
        //不处理
    }

    @Override
    public void updateCreateCardInfoSucc() {
        //不处理
    }

    @Override
    public void updateCreateCardInfoFail(String message) {
        //不处理
    }

    @Override
    public void setRegistEnable(RegissEnableBean enableBean) {
        //不处理
    }

    @Override
    public void setOnStopRefresh() {
        //不处理
    }

    @Override
    public void setDoctorSayList(List<InqDoctorDynamicListBean> dynamicListBeans) {

        // A null feed list leaves the current posts and visibility as they are; otherwise only the
        // first two posts are kept.
        if (dynamicListBeans != null) {

            mDoctorSayListBeans.clear();
            // Refilling replaces the items at each index, so an index stored in mPosition before a
            // refresh may now point at a different post.
            if (dynamicListBeans.size() > 2) {
                mDoctorSayListBeans.addAll(dynamicListBeans.subList(0, 2));
            } else {
                mDoctorSayListBeans.addAll(dynamicListBeans);
            }
            mDoctorPageSayAdapter.notifyDataSetChanged();


            // With no posts the "no posts" block replaces both the list and the title link that
            // opens the full feed page.
            if (mDoctorSayListBeans.size() > 0) {
                mLinNoDoctorSay.setVisibility(View.GONE);
                mDoctorSayRecycler.setVisibility(View.VISIBLE);
                mTvDoctorDynamic.setVisibility(View.VISIBLE);
            } else {
                mLinNoDoctorSay.setVisibility(View.VISIBLE);
                mDoctorSayRecycler.setVisibility(View.GONE);
                mTvDoctorDynamic.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setLikeCtrlSuccess(int like) {
        //有帮助+1  无帮助-1 重新刷新列表
        int likeNum;
        // A value of 1 means a like was added; any other value is handled as a removed like.
        if (like == 1) {
            ToastUtils.show("有帮助+1");

            //点赞 +1  改变状态
            if (mPosition >= 0 && mDoctorSayListBeans.size() > mPosition) {
                // Example: a post with likeNum 7 becomes 8 and its ilike flag becomes 1, so the
                // next tap on it sends a removal request.
                likeNum = mDoctorSayListBeans.get(mPosition).getLikeNum();
                likeNum++;
                mDoctorSayListBeans.get(mPosition).setLikeNum(likeNum);
                mDoctorSayListBeans.get(mPosition).setIlike(1);
            }
            if (mDoctorPageSayAdapter != null) {
                mDoctorPageSayAdapter.notifyDataSetChanged();
            }

        } else {
            //取消点赞 -1  改变状态
            if (mPosition >= 0 && mDoctorSayListBeans.size() > mPosition) {
                // On removal the flag is reset and the count drops by one but never below 0: 3
                // becomes 2, while 0 stays 0.
                mDoctorSayListBeans.get(mPosition).setIlike(0);
                likeNum = mDoctorSayListBeans.get(mPosition).getLikeNum();
                if (likeNum > 0)
                    mDoctorSayListBeans.get(mPosition).setLikeNum(likeNum - 1);
            }
            if (mDoctorPageSayAdapter != null) {
                mDoctorPageSayAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void setFeedItemBean(InqDoctorDynamicListBean feedItemBean) {
        //数据返回  1.feedId 相等 2.更新列表
        if (feedItemBean != null) {
            // The reply is used only if it belongs to the last clicked post and a position was
            // recorded.
            if (feedItemBean.getId() == mFeedId && mPosition >= 0) {

                // The id is checked again at the stored index because the onResume list refresh
                // may have moved or removed that post; on mismatch the reply is dropped.
                if (mDoctorSayListBeans.size() > mPosition && mDoctorSayListBeans.get(mPosition).getId() == mFeedId) {
                    mDoctorSayListBeans.set(mPosition, feedItemBean);
                    mDoctorPageSayAdapter.notifyDataSetChanged();
                }

            }
        }

    }

    @Override
    public void setServiceEnable() {

        // Starts the application page for the service chosen in the last service-list tap; if no
        // service was chosen it does nothing.
        if (servicesBean != null) {
            Intent mIntent = new Intent(this, InquiryApplyActivity.class);
            mIntent.putExtra("service", servicesBean);
            mIntent.putExtra("act_id", mDoctorId);
            // The hospital id falls back to 0 when the header info has not arrived yet.
            mIntent.putExtra("hosp_id", mDoctorHeaderInfo == null ? 0 : mDoctorHeaderInfo.getHospId());
            startActivity(mIntent);
        }
    }

    @Override
    public void preProcessShareInfo(ShareInfoBean result) {

        // The share info returned by the presenter is passed straight to the share panel together
        // with shareListener.
        ActivityJumpUtils.openSharePanel(getActivity(), result, shareListener);
    }

    @OnClick({R.id.image_doctor_avatar, R.id.tv_doctor_dynamic, R.id.tv_doctor_praise, R.id.tv_see_info})
    public void onViewClicked(View view) {
        // Avatar and "see info" need the loaded header and do nothing before it arrives; the feed
        // and comment links only need mDoctorId.
        switch (view.getId()) {
            case R.id.image_doctor_avatar:
                if (mDoctorHeaderInfo != null) {
                    ActivityJumpUtils.openPhotoViewActivity(InquiryDoctorHomePageActivity.this, mDoctorHeaderInfo.getDoctorAvatarUrl());
                }
                break;
            case R.id.tv_doctor_dynamic:
                Intent mIntent = new Intent(InquiryDoctorHomePageActivity.this, InqDoctorDynamicActivity.class);
                mIntent.putExtra("act_id", mDoctorId);
                startActivity(mIntent);
                break;
            case R.id.tv_doctor_praise:
                Intent mcoIntent = new Intent(InquiryDoctorHomePageActivity.this, DoctorPraiseActivity.class);
                mcoIntent.putExtra("act_id", mDoctorId);
                startActivity(mcoIntent);
                break;
            case R.id.tv_see_info:
                if (mDoctorHeaderInfo != null) {
                    // This uses the doctor id carried in the header info, not mDoctorId from the
                    // Intent.
                    ActivityJumpUtils.openRegDoctorInfo(InquiryDoctorHomePageActivity.this, mDoctorHeaderInfo.getDoctorId(), 1);
                }
                break;
        }
    }

    /**
     * 收藏 更多事件事件
     */
    public void initPopMoreWindow(final Context context, final View view, final List<InqCollectKeyValueBean> collectKeyValueBeans) {
        // Builds and shows the "more" popup: full width, wrapped height, focusable, closed by a
        // touch outside, and listing the given entries.
        View moreView = LayoutInflater.from(context).inflate(R.layout.view_detail_more_popwindow, null);
        final CustomPopWindow mCustomMorePopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(moreView)
                .setFocusable(true).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(true).setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).create();
        RecyclerView more_recycler = moreView.findViewById(R.id.more_recycler);
        more_recycler.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is created over the shared entry list each time, so label changes made
        // since the last popup are shown.
        MedicalMoreAdapter medicalMoreAdapter = new MedicalMoreAdapter(collectKeyValueBeans);
        medicalMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The action depends on the entry's id, not its position, so reordering the
                // entries keeps each action attached to its label.
                switch (collectKeyValueBeans.get(position).id) {

                    // Id 0 loads the about article through ProtocolHelper and opens its contentUrl
                    // in the web view; on failure the error message is shown as a toast.
                    case 0:
                        //关于页面
                        ProtocolHelper.getInstance().load(InquiryDoctorHomePageActivity.this, ProtocolHelper.ProtocoConstEnum.BEIER_ABOUT_FUTANG, new ProtocolHelper.OnProtocolCallback() {
                            @Override
                            public void onSuccess(boolean isNetCache, Article article) {
                                // 在这里加载 article.contentUrl
                                ActivityJumpUtils.openUniWebViewActivity(context, article.contentUrl);
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                        break;
                    // Id 1 toggles collect for logged-in users (2 when collected, 1 otherwise);
                    // the result comes back through setDoctorCollectionSuccess, and guests are
                    // sent to login.
                    case 1:

                        if (CommonSharePreference.getUserInfo() != null) {

                            if (mIDoctorPresenter != null) {
                                if (1 == mDoctorCollention) {//1收藏，0未收藏
                                    //2取消关注 //1关注
                                    mIDoctorPresenter.setConcernDoctor(mDoctorId, 2);
                                } else {

                                    mIDoctorPresenter.setConcernDoctor(mDoctorId, 1);

                                }
                            }

                        } else {
                            ActivityJumpUtils.openLogin(InquiryDoctorHomePageActivity.this);
                        }
                        break;
                    // Id 2 asks the presenter for share info of this doctor; the reply reaches
                    // preProcessShareInfo, which opens the share panel.
                    case 2:
                        if (mIDoctorPresenter != null) {
                            mIDoctorPresenter.preProcessShareInfo(1, String.valueOf(mDoctorId));
                        }

                        break;

                }
                // Every entry tap closes the popup after its action starts, including ids that no
                // case handles.
                mCustomMorePopWindow.dissmiss();
            }
        });
        // The popup is shown at the anchor view with offsets of 50dp and 5dp, converted to pixels
        // for the current screen density.
        more_recycler.setAdapter(medicalMoreAdapter);
        // 弹出菜单位置调整
        mCustomMorePopWindow.show(view, ScreenUtil.dip2px(context, 50.0F),
                ScreenUtil.dip2px(context, 5.0F));
    }
}
