/*
 * Shows one doctor's home page and turns taps on it into consultation, registration and
 * patient-report flows. Two presenters do the network work: initView attaches both and asks once
 * for comments and the announcement, while onResume asks again for header info and posts on every
 * return. Each presenter reply arrives in one of the set… callbacks, which refill lists shared in
 * place with their adapters and refresh them. Several fields carry state between a tap and the
 * later reply: mDoctorHeaderInfo (filled by setDoctorHeaderInfo and needed by most click paths),
 * mFeedId/mPosition (the tapped post), servicesBean (the chosen package) and mRegMedCard (the
 * chosen patient card). Many actions first check the stored user info and open the login screen
 * when it is absent.
 */
package com.alrevik.chho.ui.inq.doctor.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqDoctorPageDynamicAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqDoctorPraiseAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqSeekDoctorServiceAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqSelectServicePackageAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.SelectMedCardListAdapter;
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
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorsServicesGroup;
import com.alrevik.chho.ui.inq.seek.adapter.MedicalMoreAdapter;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.utils.StatusBarUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonDoctorHomeTitleView;
import com.alrevik.chho.views.CustomPopWindow;
import com.alrevik.chho.views.MaxHeightRecyclerView;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.alrevik.chho.views.MyRecyclerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生主页
 */

public class InqSeekDoctorHomePageActivity extends ClientBaseActivity implements InqIDoctorHomePageView, InqIDoctorSayView {


    /**
     * ButterKnife fills each annotated field with the view carrying the given id in the content
     * layout; the handlers below use these fields directly with no null checks.
     */
    @BindView(R.id.common_futang_white_title_view)
    CommonDoctorHomeTitleView mCommonFuTangWhiteTitleView;
    @BindView(R.id.homepage_scrollview)
    NestedScrollView mHomePageScrollView;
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
    @BindView(R.id.tv_see_info)
    TextView mTvSeeInfo;
    @BindView(R.id.tv_service_doctor_score)
    TextView mTvServiceDoctorScore;
    @BindView(R.id.tv_recent_doctor_amount)
    TextView mTvRecentDoctorAmount;
    @BindView(R.id.ll_service_doctor_score)
    LinearLayout llServiceDoctorScore;
    @BindView(R.id.tv_service_doctor_efficiency)
    TextView mTvServiceDoctorEfficiency;
    @BindView(R.id.tv_service_doctor_wait)
    TextView mTvServiceDoctorWait;
    @BindView(R.id.tv_service_doctor_desc)
    TextView mTvServiceDoctorDesc;
    @BindView(R.id.doctor_tag_fl)
    MyCollectDetailFlowLayout mDoctorTagFl;
    @BindView(R.id.rcv_doctor_service)
    RecyclerView mRcvDoctorService;
    @BindView(R.id.tv_doctor_praise)
    TextView mTvDoctorPraise;
    @BindView(R.id.doctor_praise_recycler)
    RecyclerView mDoctorPraiseRecycler;
    @BindView(R.id.lin_no_doctor_praise)
    LinearLayout mLinNoDoctorPraise;
    @BindView(R.id.lin_doctor_praise)
    LinearLayout mLinDoctorPraise;
    @BindView(R.id.tv_doctor_dynamic)
    TextView mTvDoctorDynamic;
    @BindView(R.id.doctor_say_recycler)
    MyRecyclerView mDoctorSayRecycler;
    @BindView(R.id.lin_doctor_say)
    LinearLayout mLinDoctorSay;
    @BindView(R.id.lin_no_doctor_say)
    LinearLayout mLinNoDoctorSay;
    @BindView(R.id.lin_doctor_noti)
    LinearLayout mLinDoctorNoti;
    @BindView(R.id.tv_noti_title)
    TextView mTvNotiTitle;
    /**
     * mIDoctorPresenter serves doctor info, comments, announcements, concern, sharing, packages,
     * medical cards and registration checks; mIDoctorSayPresenter serves only the post list,
     * single-post refresh and likes.
     */
    private InqIDoctorPresenter mIDoctorPresenter;
    private InqIDoctorSayPresenter mIDoctorSayPresenter;
    /**
     * The two labels alternate as the text of the first popup entry, depending on
     * mDoctorCollention.
     */
    private String mConcern = "收藏";
    private String mUnConcern = "取消收藏";
    /**
     * Entries of the "more" popup. Index 0 is always the concern toggle, whose text
     * setDoctorHeaderInfo and setDoctorCollectionSuccess rewrite. Each entry's id, not its
     * position, chooses the action in initPopMoreWindow.
     */
    final List<InqCollectKeyValueBean> collectKeyValueBeans = new ArrayList<>();
    /**
     * A value of 1 means the doctor is currently in the user's concern list; any other value
     * counts as not. The value decides whether the next toggle sends 2 (remove) or 1 (add).
     */
    private int mDoctorCollention = 0;
    /**
     * Both lists are the backing data of their adapters, so they are cleared and refilled in place
     * rather than reassigned. The set… callbacks cap each at two entries.
     */
    private List<InqDoctorPraiseBean> mDoctorPraiseBeans = new ArrayList<>();
    private List<InqDoctorDynamicListBean> mDoctorSayListBeans = new ArrayList<>();
    /**
     * -100 marks "no post tapped yet". onResume refetches a post only when mFeedId > 0, and like
     * and refresh results touch a row only when mPosition >= 0.
     */
    private int mPosition = -100;
    private int mFeedId = -100;
    /**
     * Comes from the "act_id" intent extra (0 if missing). It goes to every doctor request and to
     * the child screens opened from here.
     */
    private int mDoctorId = 0;
    /**
     * Nothing in this class changes the paging values, so every list request asks for page 1 with
     * 10 items.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    private InqDoctorPraiseAdapter mDoctorPraiseAdapter;
    private InqDoctorPageDynamicAdapter mDoctorPageSayAdapter;
    private InqSeekDoctorServiceAdapter mDoctorServiceAdapter;
    /**
     * Shared with mDoctorServiceAdapter. The service click handler indexes it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    private List<InqDoctorsServicesGroup> mDoctorServiceList = new ArrayList<>();
    /**
     * Stays null until the first setDoctorHeaderInfo reply. Every path that needs hospital or
     * doctor ids checks it first and quietly does nothing when it is null.
     */
    private InqDoctorBean mDoctorHeaderInfo;

    /**
     * 套餐选择列表
     */
    private CustomDialog mServicePackageDialog;
    /**
     * The package last tapped in the package dialog. setServiceEnable reads it when the presenter
     * confirms the package can be used.
     */
    private InqServicesBean servicesBean;
    /**
     * Built on first use and reused afterwards; each opening rebuilds its list adapter and
     * listeners.
     */
    private CustomDialog mChoosePersonDialog;
    /**
     * 就诊人列表
     */
    private List<RegMedCard> medCards = new ArrayList<>();
    /**
     * Recreated on each opening of the patient dialog. setChoosePersonView refreshes it only if
     * one exists.
     */
    private SelectMedCardListAdapter selectMedCardListAdapter;
    /**
     * The card tapped in the patient dialog. The dialog callbacks and setRegistEnable read it once
     * the presenter replies.
     */
    private RegMedCard mRegMedCard;

    @Override
    protected int initLayout() {
        return R.layout.inq_activity_doctor_home_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent with no extra tint, and its dark theme is switched
        // off, before any view setup.
        StatusBarUtil.addTranslucentViewStatusBar(this, 0);
        StatusBarUtil.setTranslucent(this,0);
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        initView();
    }

    private void initView() {
        // The doctor id must be read before any request, because every presenter call below uses
        // it.
        mDoctorId = getIntent().getIntExtra("act_id", 0);
        mIDoctorPresenter = new InqDoctorHomePagePresenterImpl();
        // The view is attached before onCreate and before the first request, so replies have a
        // view to call back into.
        mIDoctorPresenter.attach(this);
        mIDoctorPresenter.onCreate(null);
        // Comments and the announcement are fetched once per screen creation. Header info and
        // posts are fetched in onResume instead, so they refresh every time the page becomes
        // visible.
        mIDoctorPresenter.getCommentList(mDoctorId, pageNumber, pageSize);
        mIDoctorPresenter.getQueryAnnounce(mDoctorId);

        mDoctorServiceAdapter = new InqSeekDoctorServiceAdapter(this, mDoctorServiceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The services row scrolls sideways; auto-measure lets the horizontal list size its height
        // to its items.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRcvDoctorService.setLayoutManager(layoutManager);
        mRcvDoctorService.setAdapter(mDoctorServiceAdapter);
        // The switch keys on getServiceId of the tapped group (named itemType here). A service id
        // with no matching case does nothing.
        mDoctorServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            InqDoctorsServicesGroup servicesGroup = mDoctorServiceList.get(position);
            int itemType = servicesGroup.getServiceId();
            switch (itemType){
                case 4:
                    RedUtil.MobclickAgent(InqSeekDoctorHomePageActivity.this,"35010005");
                    // Status 1 opens the service, 2 shows "not accepting consultations" and 0
                    // shows "service not opened"; any other status does nothing. When the status
                    // is 1 and the doctor's hospId is 1, the presenter's queryExpert is asked
                    // first, and its answer in setDoctorExpertBean decides whether to navigate.
                    // Any other hospId goes straight to the doctor's registration source. Nothing
                    // happens before header info has loaded.
                    if(1==servicesGroup.getServerStatus()){
                        if(mDoctorHeaderInfo!=null){
                            if(1 == mDoctorHeaderInfo.getHospId()){
                                mIDoctorPresenter.queryExpert(mDoctorHeaderInfo.getDoctorId());
                            }else{
                                ActivityJumpUtils.openRegSourceDoctor(InqSeekDoctorHomePageActivity.this,	mDoctorHeaderInfo.getHospId(),mDoctorHeaderInfo.getHospDeptId(), mDoctorId);
                            }
                        }
                    }else if(2==mDoctorServiceList.get(position).getServerStatus()){//提示暂不接受咨询
                        ToastUtils.show("医生暂不接受咨询");
                    }else if(0==mDoctorServiceList.get(position).getServerStatus()){//未开通 提示 医生暂未开通此业务
                        ToastUtils.show("医生暂未开通此业务");
                    }
                    break;
                case 5:
                    RedUtil.MobclickAgent(InqSeekDoctorHomePageActivity.this,"35010007");
                    // Needs a logged-in user because the patient dialog lists that user's medical
                    // cards; otherwise the login screen opens.
                    if(CommonSharePreference.getUserInfo()!=null){
                        chooseRegOrderPerson();
                    }else{
                        ActivityJumpUtils.openLogin(InqSeekDoctorHomePageActivity.this);
                    }
                    break;
                case 10:
                    RedUtil.MobclickAgent(InqSeekDoctorHomePageActivity.this,"35010007");
                    // This service id always just shows the "service not opened" toast.
                    ToastUtils.show("医生暂未开通此业务");
                    break;
                case 2000:
                    RedUtil.MobclickAgent(InqSeekDoctorHomePageActivity.this,"35010006");
                    // When the status is 1 and a user is logged in, the package list is requested.
                    // The reply in setDoctorServicePackageInfo opens the package dialog; it does
                    // not open here.
                    if(1==servicesGroup.getServerStatus()){
                        if(CommonSharePreference.getUserInfo()!=null){
                            mIDoctorPresenter.getServicePackage(mDoctorId,CommonSharePreference.getUserInfo().getUserid());
                        }else{
                            ActivityJumpUtils.openLogin(InqSeekDoctorHomePageActivity.this);
                        }
                    }else if(2==mDoctorServiceList.get(position).getServerStatus()){//提示暂不接受咨询
                        ToastUtils.show("医生暂不接受咨询");
                    }else if(0==mDoctorServiceList.get(position).getServerStatus()){//未开通 提示 医生暂未开通此业务
                        ToastUtils.show("医生暂未开通此业务");
                    }
                    break;
            }

        });

        mDoctorPraiseAdapter = new InqDoctorPraiseAdapter(this, mDoctorPraiseBeans);
        mDoctorPraiseRecycler.setLayoutManager(new LinearLayoutManager(this));
        mDoctorPraiseRecycler.setAdapter(mDoctorPraiseAdapter);
        // Nested scrolling is off so the outer NestedScrollView scrolls the whole page instead of
        // the embedded list grabbing the gesture.
        mDoctorPraiseRecycler.setHasFixedSize(true);
        mDoctorPraiseRecycler.setNestedScrollingEnabled(false);


        // The post presenter follows the same attach-then-onCreate order as the doctor presenter.
        mIDoctorSayPresenter = new InqDoctorSayPresenterImpl();
        mIDoctorSayPresenter.attach(this);
        mIDoctorSayPresenter.onCreate(null);

        mDoctorPageSayAdapter = new InqDoctorPageDynamicAdapter(getActivity(), mDoctorSayListBeans);
        mDoctorSayRecycler.setLayoutManager(new LinearLayoutManager(this));
        mDoctorSayRecycler.setAdapter(mDoctorPageSayAdapter);
        mDoctorSayRecycler.setHasFixedSize(true);
        mDoctorSayRecycler.setNestedScrollingEnabled(false);

        // childPostion 1 is the like control; any other value opens the post's article URL in the
        // web view. mFeedId and mPosition are recorded before branching. This lets
        // setLikeCtrlSuccess find the row, and lets onResume refetch this post after the user
        // returns from the article.
        mDoctorPageSayAdapter.setOnItemClickListener(new InqDoctorPageDynamicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int childPostion) {
                InqDoctorDynamicListBean itemBean = mDoctorSayListBeans.get(position);
                mFeedId = itemBean.getId();
                mPosition = position;
                if (childPostion == 1) {
                    RedUtil.MobclickAgent(InqSeekDoctorHomePageActivity.this,"35010012");
                    if (CommonSharePreference.getUserInfo() != null) {
                        if (mIDoctorSayPresenter != null) {
                            // An ilike of 0 means not yet liked, so 1 (like) is sent; any other
                            // value sends 2 (unlike). The outcome arrives in setLikeCtrlSuccess.
                            if (itemBean.getIlike() == 0) {
                                mIDoctorSayPresenter.setLikeCtrl(itemBean.getId(), 1);
                            } else {
                                mIDoctorSayPresenter.setLikeCtrl(itemBean.getId(), 2);
                            }
                        }
                    } else {
                        ActivityJumpUtils.openLogin(InqSeekDoctorHomePageActivity.this);
                    }
                } else {
                    RedUtil.MobclickAgent(InqSeekDoctorHomePageActivity.this,"35010010");
                    ActivityJumpUtils.openUniWebViewActivity(InqSeekDoctorHomePageActivity.this, itemBean.getArticleUrl());
                }
            }

        });

        // The list is cleared first so it holds exactly these three entries, with the concern
        // toggle at index 0 as the rest of the class assumes. The toggle starts with the "collect"
        // label until header info says otherwise.
        collectKeyValueBeans.clear();
        collectKeyValueBeans.add(new InqCollectKeyValueBean(1, mConcern));
        collectKeyValueBeans.add(new InqCollectKeyValueBean(2, "分享"));
        collectKeyValueBeans.add(new InqCollectKeyValueBean(0,"关于福棠儿医"));
        // Each tap builds a fresh popup over the shared list, so label changes made since the last
        // tap show up.
        mCommonFuTangWhiteTitleView.mActionbarRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopMoreWindow(InqSeekDoctorHomePageActivity.this, mCommonFuTangWhiteTitleView.mActionbarRightMore, collectKeyValueBeans);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIDoctorSayPresenter != null) {
            // Posts are requested with the user id, or an empty string when logged out, so the
            // like state can reflect the current user.
            mIDoctorSayPresenter.getDoctorPubInfo(mDoctorId, (CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid()), pageNumber, pageSize, 0);
            // Refetches the single post tapped last; the reply goes to setFeedItemBean.
            if (mFeedId > 0) {
                mIDoctorSayPresenter.getDoctorPubFeed(mFeedId);
            }
        }
        if (mIDoctorPresenter != null) {
            // Reloading header info on every resume updates the concern state, statistics and
            // service statuses after the user comes back from other screens.
            mIDoctorPresenter.getDoctorInfo(mDoctorId);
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
    public void setOnStopRefresh() {

    }

    @Override
    public void setDoctorHeaderInfo(InqDoctorBean bean) {
        if (bean != null) {
            mDoctorHeaderInfo = bean;
            if(mIDoctorPresenter!=null){
                mIDoctorPresenter.queryMedCards(bean.getHospId());
            }
            GlideUtils.loadImageWithBorder(this,bean.getDoctorAvatarUrl(),mImageDoctorAvatar);
            mTvDoctorName.setText(bean.getDoctorName());
            // An empty professional title hides its view entirely rather than showing a blank gap.
            if (!TextUtils.isEmpty(bean.getHospProfTitle())) {
                mTvDoctorProfTitle.setVisibility(View.VISIBLE);
                mTvDoctorProfTitle.setText(bean.getHospProfTitle());
            } else {
                mTvDoctorProfTitle.setVisibility(View.GONE);
            }
            mTvDoctorDept.setText(bean.getHospDeptName());
            mTvDoctorHospName.setText(RedUtil.getHospitalInfo(bean.getHospId(), 1));
            // The four statistics are shown only when getInquiryTimes is above 0; otherwise each
            // reads "暂无" (none yet). A rating label containing "0.0" also counts as no rating. The
            // ratio gets a percent sign appended, so "95" shows as "95%". Empty labels fall back
            // to "暂无".
            if(bean.getInquiryTimes()>0){
                if(!TextUtils.isEmpty(bean.getServiceRatingLabel())){
                    if(bean.getServiceRatingLabel().contains("0.0")){
                        mTvServiceDoctorScore.setText("暂无");
                    }else{
                        mTvServiceDoctorScore.setText(bean.getServiceRatingLabel());
                    }
                }else{
                    mTvServiceDoctorScore.setText("暂无");
                }
                mTvRecentDoctorAmount.setText(TextUtils.isEmpty(bean.getInquiryTimesLabel()) ? "暂无" : bean.getInquiryTimesLabel());
                mTvServiceDoctorEfficiency.setText(TextUtils.isEmpty(bean.getInqRatio())?"暂无" : bean.getInqRatio()+"%");
                mTvServiceDoctorWait.setText(TextUtils.isEmpty(bean.getServiceAcceptSpeedLabel()) ? "暂无" : bean.getServiceAcceptSpeedLabel());
            }else{
                mTvServiceDoctorScore.setText("暂无");
                mTvRecentDoctorAmount.setText("暂无");
                mTvServiceDoctorEfficiency.setText("暂无");
                mTvServiceDoctorWait.setText("暂无");
            }
            //擅长
            String goodat = !TextUtils.isEmpty(bean.getGoodat()) ? bean.getGoodat() :"暂无";
            mTvServiceDoctorDesc.setMaxLines(2);
            mTvServiceDoctorDesc.setText("擅长：" + goodat);
            mTvSeeInfo.setVisibility(	View.VISIBLE);
            // Each tag becomes an entry with id 5 in the flow layout, with no click handler. When
            // getTags is null the flow layout is left as it was.
            if (bean.getTags() != null) {
                List<InqCollectKeyValueBean> list = new ArrayList<>();
                for (int i = 0; i < bean.getTags().size(); i++) {
                    list.add(new InqCollectKeyValueBean(5, bean.getTags().get(i).getTagTitle()));
                }
                mDoctorTagFl.setHorizontalSpacing(8);
                mDoctorTagFl.setVerticalSpacing(0);
                mDoctorTagFl.setVerticalSpacing(4);
                mDoctorTagFl.setFlowLayoutItemClick(R.layout.inq_view_doctor_service_tv, list, null);
            }

            // The service list is cleared in place because the adapter and the click handler share
            // it.
            mDoctorServiceList.clear();
            if(bean.getServicesGroup()!=null){
                mDoctorServiceList.addAll(bean.getServicesGroup());
                mDoctorServiceAdapter.notifyDataSetChanged();
            }

            // The concern state is copied into the first popup entry. The change shows the next
            // time the popup is built, not in a popup already open.
            mDoctorCollention = bean.getConcern();
            if (1 == mDoctorCollention) {
                collectKeyValueBeans.get(0).setContent(mUnConcern);
            } else {
                collectKeyValueBeans.get(0).setContent(mConcern);
            }

        }
    }

    @Override
    public void setDoctorCommentList(List<InqDoctorPraiseBean> list) {
        if (list != null) {
            mDoctorPraiseBeans.clear();
            if (list.size() > 2) {
                mDoctorPraiseBeans.addAll(list.subList(0, 2));
            } else {
                mDoctorPraiseBeans.addAll(list);
            }
            mDoctorPraiseAdapter.notifyDataSetChanged();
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
    public void setDoctorServicePackageInfo(InqDoctorServicePackageBean bean) {
        if(bean!=null){
            initSelectServiceDialog(bean);
        }
    }

    @Override
    public void setDoctorNotiInfo(List<InqDoctorNotiBean> list) {
        if (list != null && list.size() > 0) {
            mLinDoctorNoti.setVisibility(View.VISIBLE);
            mTvNotiTitle.setText(list.get(0).getContent());
        } else {
            mLinDoctorNoti.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDoctorCollectionSuccess(int collection) {
        mDoctorCollention = collection;
        if (1 == mDoctorCollention) {
            collectKeyValueBeans.get(0).setContent(mUnConcern);
        } else {
            collectKeyValueBeans.get(0).setContent(mConcern);
        }
    }

    @Override
    public void setDoctorSayList(List<InqDoctorDynamicListBean> list) {
        if (list != null) {
            mDoctorSayListBeans.clear();
            if (list.size() > 2) {
                mDoctorSayListBeans.addAll(list.subList(0, 2));
            } else {
                mDoctorSayListBeans.addAll(list);
            }
            mDoctorPageSayAdapter.notifyDataSetChanged();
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
    public void setLikeCtrlSuccess(int state) {
        if (state == 1) {
            ToastUtils.show("有帮助+1");
            if (mPosition >= 0 && mDoctorSayListBeans.size() > mPosition) {
                int num = mDoctorSayListBeans.get(mPosition).getLikeNum() + 1;
                mDoctorSayListBeans.get(mPosition).setLikeNum(num);
                mDoctorSayListBeans.get(mPosition).setIlike(1);
            }
            if (mDoctorPageSayAdapter != null)
                mDoctorPageSayAdapter.notifyDataSetChanged();
        } else {
            if (mPosition >= 0 && mDoctorSayListBeans.size() > mPosition) {
                mDoctorSayListBeans.get(mPosition).setIlike(0);
                int num = mDoctorSayListBeans.get(mPosition).getLikeNum();
                if (num > 0) {
                    mDoctorSayListBeans.get(mPosition).setLikeNum(num - 1);
                }
            }
            if (mDoctorPageSayAdapter != null)
                mDoctorPageSayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFeedItemBean(InqDoctorDynamicListBean bean) {
        if (bean != null && bean.getId() == mFeedId) {
            if (mPosition >= 0) {
                if (mDoctorSayListBeans.size() > mPosition && mDoctorSayListBeans.get(mPosition).getId() == mFeedId) {
                    mDoctorSayListBeans.set(mPosition, bean);
                    mDoctorPageSayAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setServiceEnable() {
        if (servicesBean != null && servicesBean.getPackages().size() > 0) {
            Intent intent = new Intent(this, InquiryApplyActivity.class);
            intent.putExtra("service", servicesBean);
            intent.putExtra("act_id",mDoctorId);
            intent.putExtra("hosp_id",mDoctorHeaderInfo==null?0:mDoctorHeaderInfo.getHospId());
            startActivity(intent);
        }
    }

    /**
     * 选择套餐对话框  点击跳转到立即咨询页面
     */
    private void initSelectServiceDialog(InqDoctorServicePackageBean servicePackageBean) {
        if(servicePackageBean.getServices()!=null && servicePackageBean.getServices().size()>0){
            final List<InqServicesBean> services = servicePackageBean.getServices();
            if (mServicePackageDialog == null) {
                mServicePackageDialog = new CustomDialog(getActivity(), R.layout.view_select_service_layout, new int[]{R.id.recyclerView, R.id.cancel}, R.style.PickerAnim, true, true, Gravity.BOTTOM);
            }
            if (!mServicePackageDialog.isShowing()) {
                mServicePackageDialog.show();
            }
            // Index 0 is cast to MaxHeightRecyclerView, matching R.id.recyclerView as the first id
            // given when the dialog was built.
            MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) mServicePackageDialog.getViews().get(0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            InqSelectServicePackageAdapter adapter = new InqSelectServicePackageAdapter(this, services);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Status 1 asks the presenter whether the package can be used and closes the
                    // dialog; the reply goes to setServiceEnable. Status 0 shows "service not
                    // opened"; any other status shows "consultations paused" and keeps the dialog
                    // open. The user id is read without a null check; the only package request in
                    // this class is made after a login check.
                    servicesBean = services.get(position);
                    if(servicesBean!=null){
                        if(1==servicesBean.getStatus()){
                            if(mIDoctorPresenter!=null){
                                mIDoctorPresenter.getServiceEnable(CommonSharePreference.getUserInfo().getUserid(),mDoctorId,servicesBean.getId());
                            }
                            mServicePackageDialog.dismiss();
                        }else if(0==servicesBean.getStatus()){//提示医生暂未开通此业务
                            ToastUtils.show("医生暂未开通此业务");
                        }else{//提示暂停接诊
                            ToastUtils.show("医生暂停接诊");
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // Only the cancel view is handled; other ids registered with the dialog fall through
            // the switch.
            mServicePackageDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.cancel:
                            mServicePackageDialog.dismiss();
                            break;
                    }
                }
            });
        }else{
            ToastUtils.show("暂无咨询套餐");
        }

    }

    /**
     * Avatar, hospital and profile taps need loaded header info and otherwise do nothing. The
     * praise and post links need only the doctor id, passed as "act_id".
     */
    @OnClick({R.id.image_doctor_avatar, R.id.lin_go_Hospital, R.id.tv_see_info, R.id.tv_doctor_praise, R.id.tv_doctor_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_doctor_avatar://查看大图
                RedUtil.MobclickAgent(this,"35010001");
                if (mDoctorHeaderInfo != null) {
                    ActivityJumpUtils.openPhotoViewActivity(this, mDoctorHeaderInfo.getDoctorAvatarUrl());
                }
                break;
            case R.id.lin_go_Hospital://进入医院
                RedUtil.MobclickAgent(this,"35010002");
                if (mDoctorHeaderInfo != null) {
                    ActivityJumpUtils.openHospitalHome(this, mDoctorHeaderInfo.getHospId());
                }
                break;
            case R.id.tv_see_info://查看资料详情
                RedUtil.MobclickAgent(this,"35010003");
                if (mDoctorHeaderInfo != null) {
                    ActivityJumpUtils.openRegDoctorInfo(this,mDoctorHeaderInfo.getDoctorId(),1);
                }
                break;
            case R.id.tv_doctor_praise://好评列表
                RedUtil.MobclickAgent(this,"35010009");
                Intent intent = new Intent(this, DoctorPraiseActivity.class);
                intent.putExtra("act_id", mDoctorId);
                startActivity(intent);
                break;
            case R.id.tv_doctor_dynamic://医生说
                RedUtil.MobclickAgent(this,"35010011");
                Intent intent1 = new Intent(this,InqDoctorDynamicActivity.class);
                intent1.putExtra("act_id",mDoctorId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Builds a new focusable, full-width popup on each call, with outside taps dismissing it. The
     * popup's adapter reads the shared entry list, so the entries' current labels are shown.
     */
    public void initPopMoreWindow(final Context context, View anchor,final List<InqCollectKeyValueBean> collectKeyValueBeans) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_detail_more_popwindow, null);
        final CustomPopWindow mCustomMorePopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).create();
        RecyclerView moreRecycler = (RecyclerView) contentView.findViewById(R.id.more_recycler);
        moreRecycler.setLayoutManager(new LinearLayoutManager(context));
        MedicalMoreAdapter mMedicalMoreAdapter = new MedicalMoreAdapter(collectKeyValueBeans);
        mMedicalMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The action is chosen by the entry's id field, so reordering the list does not
                // change which action runs.
                int id = collectKeyValueBeans.get(position).id;
                switch (id) {
                    case 1://收藏
                        if (CommonSharePreference.getUserInfo() != null) {
                            if (mIDoctorPresenter != null) {
                                // Sends 2 to remove the doctor when already concerned (state 1),
                                // otherwise 1 to add. The new state returns through
                                // setDoctorCollectionSuccess.
                                if (1 == mDoctorCollention) {
                                    mIDoctorPresenter.setConcernDoctor(mDoctorId, 2);
                                } else {
                                    mIDoctorPresenter.setConcernDoctor(mDoctorId, 1);
                                }
                            }
                        } else {
                            ActivityJumpUtils.openLogin(InqSeekDoctorHomePageActivity.this);
                        }
                        break;
                    case 2://分享
                        if (mIDoctorPresenter != null) {
                            // The doctor id is sent as a string; the prepared ShareInfoBean comes
                            // back in preProcessShareInfo, which opens the share panel.
                            mIDoctorPresenter.preProcessShareInfo(1, mDoctorId + "");
                        }
                        break;
                    case 0:
                        // Loads a fixed article through ProtocolHelper and opens its contentUrl in
                        // the web view; a load error is shown as a toast.
                        ProtocolHelper.getInstance().load(InqSeekDoctorHomePageActivity.this, ProtocolHelper.ProtocoConstEnum.BEIER_ABOUT_FUTANG, new ProtocolHelper.OnProtocolCallback() {
                            @Override
                            public void onSuccess(boolean b, Article result) {
                                ActivityJumpUtils.openUniWebViewActivity(context,result.contentUrl);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }
                        });
                        break;
                    case R.id.lin_go_Hospital://进入医院
                        if (mDoctorHeaderInfo != null){
                            ActivityJumpUtils.openHospitalHome(InqSeekDoctorHomePageActivity.this, mDoctorHeaderInfo.getHospId());
                        }else{
                            ActivityJumpUtils.openLogin(InqSeekDoctorHomePageActivity.this);
                        }
                        break;
                    case R.id.tv_see_info://查看资料详情
                        if(mDoctorHeaderInfo!=null){
                            ActivityJumpUtils.openRegDoctorInfo(InqSeekDoctorHomePageActivity.this, mDoctorHeaderInfo.getDoctorId(),1);
                        }
                        break;

                }
                // Every tap closes the popup, including a tap whose id matches no case.
                mCustomMorePopWindow.dissmiss();
            }
        });

        moreRecycler.setAdapter(mMedicalMoreAdapter);
        // Anchored to the title bar's "more" button, offset 50dp horizontally and 5dp vertically.
        mCustomMorePopWindow.show(anchor, ScreenUtil.dip2px(context, 50), ScreenUtil.dip2px(context, 5));
    }

    /**
     * 选择就诊人列表
     */
    void chooseRegOrderPerson() {
        if (mChoosePersonDialog == null)
            mChoosePersonDialog = new CustomDialog(this, R.layout.view_select_reg_order_person, new int[]{R.id.rcv_reg_order_person, R.id.imv_cancel, R.id.imv_add_person0}, 0, true, true, Gravity.BOTTOM);

        if (mChoosePersonDialog != null && !mChoosePersonDialog.isShowing()) {
            mChoosePersonDialog.show();
        }

        if (mChoosePersonDialog != null && mDoctorHeaderInfo!=null) {
            // Index 2 is the add-person image, the third id given when the dialog was built.
            ImageView imv_add_person = (ImageView) mChoosePersonDialog.getViews().get(2);
            if(mDoctorHeaderInfo!=null){
                // The add button shows only while the user has fewer cards than
                // RedUtil.getHospCardLimit allows for this hospital; for example, with a limit of
                // 5, three cards show it and five hide it.
                if(medCards!=null && medCards.size()<RedUtil.getHospCardLimit(mDoctorHeaderInfo.getHospId())){
                    imv_add_person.setVisibility(View.VISIBLE);
                }else{
                    imv_add_person.setVisibility(View.GONE);
                }
            }

            MaxHeightRecyclerView rcvPersonList = (MaxHeightRecyclerView) mChoosePersonDialog.getViews().get(0);
            rcvPersonList.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter over the shared medCards is installed on each opening, so the list
            // reflects the latest setChoosePersonView data.
            selectMedCardListAdapter = new SelectMedCardListAdapter(this, medCards);
            rcvPersonList.setAdapter(selectMedCardListAdapter);
            selectMedCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A card with no hospMedcardCode cannot report yet. For hospId 1 or 2 a dialog
                    // offers to fetch or bind the code through updateCreateCardInfo; for other
                    // hospitals nothing happens, and the patient dialog stays open either way. A
                    // card with a code is checked through registEnable, whose reply goes to
                    // setRegistEnable, and the dialog closes.
                    mRegMedCard = medCards.get(position);
                    if (TextUtils.isEmpty(mRegMedCard.hospMedcardCode)) {
                        if (mRegMedCard.hospId == 1) {
                            ClientDialogUtils.showOkCancelDialog(getActivity(), "知道了", "获取二维码号", "未获取到您在" + RedUtil.getHospitalInfo(1, 1) + "的二维码号，无法向该医生报到，如您已在北京儿童医院门诊一层建码窗口或自助机领取二维码，请点击获取二维码号", new BchMaterialDialog.BchSingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog) {
                                    if (mIDoctorPresenter != null && mRegMedCard != null) {
                                        mIDoctorPresenter.updateCreateCardInfo(CommonSharePreference.getUserId(), "" + mRegMedCard.medCardId);
                                    }
                                }
                            });
                        } else if (mRegMedCard.hospId == 2) {
                            ClientDialogUtils.showOkCancelDialog(getActivity(), "知道了", "去绑卡", "医生只接受其医院门诊患者报到，如您在医院找该医生就诊过，请绑定实体就诊卡后，再向医生报到", new BchMaterialDialog.BchSingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog) {
                                    if (mIDoctorPresenter != null && mRegMedCard != null) {
                                        mIDoctorPresenter.updateCreateCardInfo(CommonSharePreference.getUserId(), "" + mRegMedCard.medCardId);
                                    }
                                }
                            });
                        }
                    } else {
                        if (mIDoctorPresenter != null && mDoctorHeaderInfo != null) {
                            mIDoctorPresenter.registEnable("" + mDoctorHeaderInfo.getDoctorId(), "" + mRegMedCard.medCardId);
                        }
                        mChoosePersonDialog.dismiss();
                    }
                }
            });

            mChoosePersonDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.imv_cancel:
                            mChoosePersonDialog.dismiss();
                            break;
                        // Opens the card report screen for the doctor's hospital (when known) and
                        // closes the dialog either way.
                        case R.id.imv_add_person0:
                            if(mDoctorHeaderInfo!=null){
                                ActivityJumpUtils.openRegMedCardReport(InqSeekDoctorHomePageActivity.this,mDoctorHeaderInfo.getHospId() , 1, 1);
                            }
                            mChoosePersonDialog.dismiss();
                            break;
                    }
                }
            });
        }

    }

    @Override
    public void setChoosePersonView(BasicResponse<List<RegMedCard>> response) {
        if (response != null) {
            if (medCards != null) medCards.clear();
            medCards.addAll(response.getData());
            if (selectMedCardListAdapter != null) {
                selectMedCardListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateCreateCardInfoSucc() {
        ToastUtils.show("二维码号获取成功");
        if (mChoosePersonDialog != null) mChoosePersonDialog.dismiss();
    }

    @Override
    public void updateCreateCardInfoFail(String msg) {
        ClientDialogUtils.showErrorDialog(getActivity(), msg);
    }

    @Override
    public void setRegistEnable(RegissEnableBean bean) {
        if (bean != null) {
            if (bean.getCheckInTag() == 1) {
                // 跳转到报到申请单页面
                if (mRegMedCard != null && mDoctorHeaderInfo != null) {
                    ActivityJumpUtils.OpenReportApply(this, mRegMedCard.medCardId, mDoctorHeaderInfo.getDoctorId());
                }
            } else {
                ClientDialogUtils.showErrorDialog(this, bean.getMessage());
            }
        }
    }
    /**
     * 回调分享结果
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    @Override
    public void preProcessShareInfo(ShareInfoBean data) {
        ActivityJumpUtils.openSharePanel(getActivity(), data, shareListener);
    }

    @Override
    public void setDoctorExpertBean(DoctorExpertBean bean) {
        if(bean!=null){
            if(bean.getExpert()==1){
                if(mDoctorHeaderInfo!=null){
                    ActivityJumpUtils.openRegSourceDoctor(InqSeekDoctorHomePageActivity.this,	mDoctorHeaderInfo.getHospId(),mDoctorHeaderInfo.getHospDeptId(), mDoctorId);
                }
            }else{
                ToastUtils.show(bean.getMsgToast());
            }
        }
    }
}
