/*
 * Shows one consultation order's details, loaded for the order id from the launching intent, and
 * lets the user act on that order. Each onResume asks the presenter for the order and its comment
 * list. The presenter answers through the view callbacks, which store the returned bean or
 * recommendation in fields and redraw the views from them. setViewData branches on service type,
 * then setBottomViewInfo sets the payment summary, the action buttons and one CountDownTimer whose
 * finish reloads the order, and setIllnessView draws the collapsible description. The activity
 * owns that timer: it cancels the old one before any replacement and again in onStop. Click
 * handlers read the last loaded bean, and most return early until it exists.
 */
package com.alrevik.chho.ui.inq.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.otherutil.TimeFormatUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.order.adapter.InqOrderInfoPraiseAdapter;
import com.alrevik.chho.ui.inq.order.bean.InqOrderCommentBean;
import com.alrevik.chho.ui.inq.order.bean.InqOrderInfoBean;
import com.alrevik.chho.ui.inq.order.bean.InqRecommend;
import com.alrevik.chho.ui.inq.order.presenter.InqAOrderInfoPresenter;
import com.alrevik.chho.ui.inq.order.presenter.InqOrderInfoPresenterImpl;
import com.alrevik.chho.ui.inq.order.view.InqIOrderInfoView;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.TextViewUtlis;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonTitleView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询单详情
 */

public class InqOrderInfoActivity extends ClientBaseActivity implements InqIOrderInfoView {


    /**
     * Title bar; its back icon gets the listener set in initView, which opens the same page as
     * onBackPressed.
     */
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;


    @BindView(R.id.imv_inquiry_order_info_doctor_img)
    CircleImageView mImvInquiryOrderInfoDoctorImg;
    /**
     * Doctor block, also a click target that opens the doctor's home page; for service type 3 the
     * surveyDoctorInfoShow flag shows or hides it.
     */
    @BindView(R.id.rl_inquiry_order_info_doctor)
    LinearLayout mLinInqDoctorInfo;
    /**
     * Disease details container, made visible for service type 1 and hidden for type 3; any other
     * type leaves it as it was.
     */
    @BindView(R.id.ll_inquiry_order_info_disease_info)
    LinearLayout mLinInqPatientDiseaseInfo;
    @BindView(R.id.tv_inquiry_order_info_status)
    TextView mTvInquiryOrderInfoStatus;
    @BindView(R.id.tv_inquiry_order_info_doctor)  //医生名
    TextView mTvInquiryOrderInfoDoctor;
    @BindView(R.id.tv_inquiry_order_info_title)   //职称，科室
    TextView mTvInquiryOrderInfoTitle;
    @BindView(R.id.tv_inquiry_order_info_patient)  //病人名字
    TextView mTvInquiryOrderInfoPatient;
    @BindView(R.id.tv_inquiry_order_info_create_time)
    TextView mTvInquiryOrderInfoCreateTime;
    /**
     * Refusal reason line, shown with a prefix only when the bean's refuse reason is non-empty.
     */
    @BindView(R.id.tv_inquiry_order_info_status_reason)
    TextView mTvInquiryOrderInfoStatusReason;
    @BindView(R.id.tv_inquiry_order_info_status_remark)
    TextView mTvInquiryOrderInfoStatusRemark;
    @BindView(R.id.tv_inquiry_order_info_pay_status)
    TextView mTvInquiryOrderInfoPayStatus;
    @BindView(R.id.tv_inquiry_order_info_id)
    TextView mTvInquiryOrderInfoId;
    @BindView(R.id.tv_inquiry_order_info_amount)
    TextView mTvInquiryOrderInfoAmount;
    @BindView(R.id.tv_inquiry_seek_status)
    TextView mTvInquirySeekStatus;
    /**
     * Chat-record entry; the chat-records flag alone controls whether it is visible.
     */
    @BindView(R.id.rl_inquiry_order_info_chat_message)
    RelativeLayout mRlInquiryOrderInfoChatMessage;
    /**
     * Recipe entry for service type 1, shown only for status 8 with at least one recipe or health
     * product.
     */
    @BindView(R.id.rl_inquiry_order_info_recipe)
    RelativeLayout mRlInquiryOrderInfoRecipe;
    /**
     * Shared row for the chat and recipe entries. The chat branch can hide it but the recipe
     * branch can only show it, so it ends up visible when either entry is visible.
     */
    @BindView(R.id.ll_inquiry_order_info_chat_and_recipe)
    LinearLayout mLlInquiryOrderInfoChatAndRecipe;
    @BindView(R.id.tv_order_info_disease)
    TextView mTvOrderInfoDisease;
    @BindView(R.id.ll_order_info_disease)
    LinearLayout mLinOrderInfoDisease;

    //调研
    @BindView(R.id.rl_Survey_order_info_recipe)
    RelativeLayout mRelSurveyInfoRecipe;
    /**
     * Report section for service type 3, shown only when the order status is 8.
     */
    @BindView(R.id.ll_Survey_order_info_report)
    LinearLayout mLinSurveyInfo;  //调研的报告

    /**
     * Order-cancel button; its click opens the confirm dialog with cancel type 2.
     */
    @BindView(R.id.btn_info_cancel_order)
    Button mBtnInfoCancelOrder;
    /**
     * Inquiry-close button; its click opens the confirm dialog with cancel type 1.
     */
    @BindView(R.id.btn_info_cancel_inquiry)
    Button mBtnInfoCancelInquiry;
    /**
     * Bar that holds every action button. It is hidden only when none of the flags that show a
     * button is set.
     */
    @BindView(R.id.rl_info_order_operation)
    RelativeLayout mRlInfoOrderOperation;
    @BindView(R.id.ll_inquiry_order_info_pay_channel)
    LinearLayout mLlInquiryOrderInfoPayChannel;
    @BindView(R.id.tv_inquiry_order_info_pay_channel)
    TextView mTvInquiryOrderInfoPayChannel;
    @BindView(R.id.ll_inquiry_order_info_pay_time)
    LinearLayout mLlInquiryOrderInfoPayTime;
    @BindView(R.id.tv_inquiry_order_info_pay_time)
    TextView mTvInquiryOrderInfoPayTime;
    @BindView(R.id.tv_inquiry_order_info_payment_title)
    TextView mTvInquiryOrderInfoPaymentTitle;
    @BindView(R.id.tv_inquiry_order_info_payment)
    TextView mTvInquiryOrderInfoPayment;
    /**
     * Countdown text shared by the payment timer and the service-type-3 accept and finish timers;
     * startCountTimer makes it visible and each tick rewrites it.
     */
    @BindView(R.id.tv_inquiry_order_info_time)
    TextView mTvInquiryOrderInfoTime; //操作 剩余时间
    @BindView(R.id.tv_inquiry_order_info_coast)
    TextView mTvInquiryOrderInfoCoast;  //操作 费用
    @BindView(R.id.tv_need_pay)
    TextView mTvNeedPay; //操作 需付款
    /**
     * Pay button, visible only while a positive pay time remains; its click is refused once
     * isPayTimeFinish is set.
     */
    @BindView(R.id.btn_info_inquiry_to_pay)
    Button mBtnInfoInquiryToPay;  //操作 去付款
    @BindView(R.id.btn_info_inquiry_to_customer_service)
    Button mBtnInfoInquiryToCustomerService;  //操作 联系客服
    @BindView(R.id.btn_info_inquiry_to_chat)
    Button mBtnInfoInquiryToChat;  //操作 联系医生
    @BindView(R.id.btn_info_inquiry_to_ask)
    Button mBtnInfoInquiryToAsk;   //操作 再次咨询
    @BindView(R.id.btn_info_appraise)
    Button mBtnInfoAppraise;  //操作 评价
    @BindView(R.id.tv_service_type)
    TextView mTvOrderServiceType;


    //咨询单详情
    @BindView(R.id.inquiry_order_info_illness_description)
    TextView mTvInquiryOrderInfoSicknessDescription; //我的症状和诊断描述
    @BindView(R.id.inquiry_order_info_illness_more)
    TextView mTvInquiryOrderInfoIllnessMore; //我的症状和诊断描述后面收起
    /**
     * Clickable "more" row that flips the expanded state of the description.
     */
    @BindView(R.id.ll_inquiryorderinfo_illness_more)
    LinearLayout mLlinquiryorderinfoillnessmore;
    /**
     * Shows the image count, only while the description is expanded and images exist.
     */
    @BindView(R.id.tv_inquiry_order_info_sickness_image_count)
    TextView mTvInquiryOrderInfoSicknessImageCount; //病情图片数量
    @BindView(R.id.ll_inquiry_order_info_sickness_images)
    LinearLayout mLlInquiryOrderInfoSicknessImages;
    //调研 报告回复
    @BindView(R.id.tv_Survey_order_info_report_time)
    TextView mTvSurveyOrderInfoReplyTime;
    @BindView(R.id.tv_Survey_order_info_Reply_description)
    TextView mTvSurveyReplyDescription;


    //推荐页面
    @BindView(R.id.ll_inquiry_order_info_recommend)
    LinearLayout mLlInquiryOrderInfoRecommend;

    //  推荐科室
    @BindView(R.id.ll_inquiry_order_info_recommend_dept)
    LinearLayout ll_inquiry_order_info_recommend_dept;
    @BindView(R.id.tv_inquiry_order_info_recommend_dept)
    TextView mTvInquiryOrderInfoRecommendDept;
    /**
     * Filled with the first recommended department's name when showType is 1.
     */
    @BindView(R.id.tv_inquiry_order_info_recommend_dept_name)
    TextView tv_inquiry_order_info_recommend_dept_name;


    //推荐医生
    @BindView(R.id.ll_inquiry_order_info_recommend_doctor)
    LinearLayout mLlInquiryOrderInfoRecommendDoctor;
    @BindView(R.id.tv_inquiry_order_info_recommend_doctor)
    TextView mTvInquiryOrderInfoRecommendDoctor;
    @BindView(R.id.imv_inquiry_order_info_recommend_doctor_img)
    CircleImageView mImvInquiryOrderInfoRecommendDoctorImg;
    @BindView(R.id.tv_inquiry_order_info_recommend_doctor_dept)
    TextView mTvInquiryOrderInfoRecommendDoctorDept;
    /**
     * Filled with the first recommended doctor's name when showType is 2.
     */
    @BindView(R.id.tv_inquiry_order_info_recommend_doctor_name)
    TextView mTvInquiryOrderInfoRecommendDoctorName;

    //推荐科室列表
    @BindView(R.id.ll_inquiry_order_info_recommend_dept_list)
    LinearLayout mLlInquiryOrderInfoRecommendDeptList;

    //评价列表
    @BindView(R.id.recyclerview_appraise)
    RecyclerView mRecyclerViewAppraise;


    private boolean isIllnessMoreOpen = false;

    /**
     * Replaced in initView by the "order_id" extra and passed to every presenter call for this
     * order.
     */
    private String mOrderId = "";
    /**
     * Created in initView during onCreate, so it already exists when the first onResume runs.
     */
    private InqAOrderInfoPresenter mAOrderInfoPresenter;
    /**
     * Last order loaded by the presenter; it stays null until the first success, which is why most
     * click cases return early on null.
     */
    private InqOrderInfoBean inquiryOrderInfo;
    private InqRecommend mRecommend;  //转诊推荐
    /**
     * Read from the "act_type" extra; the value 1 makes both back paths open the order list before
     * finishing.
     */
    private int mFinshId = 0;  //入口类型
    //  定时器
    private CountDownTimer mCountDownTimer;  //  剩余时间计时器
    /**
     * Set to true when a loaded order reports negative pay time, or when any timer started here
     * finishes. The shown code never resets it, so once set, every later pay click shows the
     * timeout toast.
     */
    private boolean isPayTimeFinish = false;  //支付剩余时间是否结束


    /**
     * Layout resource id handed to the base class; the bound view ids above and in onClick come
     * from this layout.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_order_info;
    }

    /**
     * super.onCreate runs before initView, and initView reads the intent extras and creates the
     * presenter before onResume uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    /*************************************************
     * 恢复时加载订单数据
     **************************************************/
    @Override
    protected void onResume() {
        // Reloads on every return to the foreground, for example after the pay or appraisal
        // screens, so the page shows the current order and comments. Without a logged-in user
        // nothing is requested and the views keep their previous state.
        super.onResume();
        if (CommonSharePreference.getUserInfo() != null) {
            mAOrderInfoPresenter.loadOrderInfoData(CommonSharePreference.getUserInfo().getUserid(), mOrderId);
            //获取咨询单评价列表
            mAOrderInfoPresenter.getOrderCommentList(mOrderId);
        }
    }

    /*************************************************
     * 停止
     **************************************************/
    @Override
    protected void onStop() {
        // Stops the countdown so it neither ticks nor reloads while the page is hidden; the reload
        // in onResume starts a fresh timer through setBottomViewInfo when one is needed.
        super.onStop();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /*************************************************
     * 初始化数据
     **************************************************/
    private void initView() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        mOrderId = getIntent().getStringExtra("order_id");
        mFinshId = getIntent().getIntExtra("act_type", 0);  //入口类型，默认为0
        mFinshId = getIntent().getIntExtra("act_type", 0);//与上面一样

        // The presenter is attached to this view before its onCreate, so its results can come back
        // through the callbacks below.
        mAOrderInfoPresenter = new InqOrderInfoPresenterImpl();
        mAOrderInfoPresenter.attach(this);
        mAOrderInfoPresenter.onCreate(null);

        // Back icon: with act_type 1 it opens the order list with the same act_type, then closes
        // this page in either case.
        commonTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFinshId == 1) {  //act_type为1时返回订单列表
                    Intent intent = new Intent(InqOrderInfoActivity.this, InqOrderListActivity.class);
                    intent.putExtra("act_type", mFinshId);
                    startActivity(intent);
                }
                finish();
            }
        });

    }

    @Override
    public void onStartLoading() {
        // Shows the base class loading indicator while the presenter works; onStopLoading below
        // hides it.
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * A null result is ignored and the previous render stays. Only a strictly negative pay time
     * marks payment as timed out. For example, -1 sets the flag, while 0 leaves it unchanged,
     * although the pay views still hide because setBottomViewInfo needs a value above 0.
     */
    @Override
    public void setOrderInfoSuccess(InqOrderInfoBean inquiryOrderInfo) {
        if (inquiryOrderInfo != null) {
            if (inquiryOrderInfo.getPayTimeLeft() < 0) {  //支付剩余时间小于0时，标记支付已超时
                isPayTimeFinish = true;
            }
            this.inquiryOrderInfo = inquiryOrderInfo;
            setViewData();
        }
    }

    /**
     * A null list is ignored; an empty list reaches setCommentView, which hides the comment list.
     */
    @Override
    public void setOrderCommentListSuccess(List<InqOrderCommentBean> inquiryOrderCommentBeans) {
        if (inquiryOrderCommentBeans != null) {  //避免获取的值是空
            setCommentView(inquiryOrderCommentBeans);
        }
    }

    /**
     * A null recommendation is ignored, so a recommendation drawn earlier stays on screen.
     */
    @Override
    public void setRecommendSuccess(InqRecommend inqRecommend) {
        if (inqRecommend != null) {
            this.mRecommend = inqRecommend;
            setRecommentView();
        }
    }

    /**
     * 重新加载订单信息
     */
    @Override
    public void setOrderControl() {
        // Reloads only the order, not the comment list, and only when both the presenter and the
        // user info exist.
        if (mAOrderInfoPresenter != null && CommonSharePreference.getUserInfo() != null) {
            mAOrderInfoPresenter.loadOrderInfoData(CommonSharePreference.getUserInfo().getUserid(), mOrderId);
        }

    }


    /**
     * Fills the header, fee and type-specific sections, then the bottom bar and the description,
     * all from the stored bean. Every reload runs it again, so each branch sets visibility both
     * ways instead of relying on the layout's defaults.
     */
    private void setViewData() {
        if (inquiryOrderInfo != null) {
            mTvInquiryOrderInfoStatus.setText(inquiryOrderInfo.getInqStatusLabel());

            //医生头像
            if (mImvInquiryOrderInfoDoctorImg != null) {
                GlideUtils.loadDoctorImage(this, inquiryOrderInfo.getDoctorAvatarUrl(), mImvInquiryOrderInfoDoctorImg);
            }
            if (mTvInquiryOrderInfoDoctor != null) {
                mTvInquiryOrderInfoDoctor.setText(inquiryOrderInfo.getDoctorName());
            }
            if (mTvInquiryOrderInfoTitle != null) {
                // Professional title and department are shown on one line, separated by two
                // spaces.
                mTvInquiryOrderInfoTitle.setText(inquiryOrderInfo.getProfTitle() + "  " + inquiryOrderInfo.getDeptName());
            }
            if (mTvInquiryOrderInfoPatient != null) {
                mTvInquiryOrderInfoPatient.setText(inquiryOrderInfo.getPatName());
            }
            if (mTvInquiryOrderInfoCreateTime != null) {
                mTvInquiryOrderInfoCreateTime.setText(inquiryOrderInfo.getSubmitTime());
            }
            // TextUtils.isEmpty treats null and "" the same, so either hides the reason line.
            if (TextUtils.isEmpty(this.inquiryOrderInfo.getRefuseReason())) {
                if (mTvInquiryOrderInfoStatusReason != null) {
                    mTvInquiryOrderInfoStatusReason.setVisibility(View.GONE);
                }
            } else {
                if (mTvInquiryOrderInfoStatusReason != null) {
                    mTvInquiryOrderInfoStatusReason.setText("原因:" + this.inquiryOrderInfo.getRefuseReason());
                }
                if (mTvInquiryOrderInfoStatusReason != null) {
                    mTvInquiryOrderInfoStatusReason.setVisibility(View.VISIBLE);
                }
            }
            // Remark follows the same rule as the reason: hidden when null or empty, otherwise
            // shown with its prefix.
            if (TextUtils.isEmpty(this.inquiryOrderInfo.getRemark())) {
                if (mTvInquiryOrderInfoStatusRemark != null) {
                    mTvInquiryOrderInfoStatusRemark.setVisibility(View.GONE);
                }
            } else {
                if (mTvInquiryOrderInfoStatusRemark != null) {
                    mTvInquiryOrderInfoStatusRemark.setText("备注:" + this.inquiryOrderInfo.getRemark());
                }
                if (mTvInquiryOrderInfoStatusRemark != null) {
                    mTvInquiryOrderInfoStatusRemark.setVisibility(View.VISIBLE);
                }
            }
            if (mTvInquiryOrderInfoPayStatus != null) {
                mTvInquiryOrderInfoPayStatus.setText(inquiryOrderInfo.getPayStatusLabel());
            }

            if (mTvInquiryOrderInfoId != null) {
                mTvInquiryOrderInfoId.setText(inquiryOrderInfo.getOrderId());
            }
            if (mTvInquiryOrderInfoAmount != null) {
                // The amount is printed as the bean returns it, after the currency sign.
                mTvInquiryOrderInfoAmount.setText("¥" + inquiryOrderInfo.getAmount());
            }

            //咨询类型
            if (mTvOrderServiceType != null) {
                int serviceType = inquiryOrderInfo.getServiceType();
                // Only service types 1 and 3 are handled. Any other value leaves the type text and
                // both sections as the layout or the previous render left them.
                switch (serviceType) {
                    case 1:
                        mTvOrderServiceType.setText("图文问诊");
                        //病情
                        mLinInqPatientDiseaseInfo.setVisibility(View.VISIBLE);
                        setInqOrderInfo();
                        break;
                    case 3:
                        mTvOrderServiceType.setText("报告解读");
                        mLinInqPatientDiseaseInfo.setVisibility(View.GONE);
                        //控制医生展示，如果显示，则设置
                        if (inquiryOrderInfo.getSurveyDoctorInfoShow() == 1) {
                            mLinInqDoctorInfo.setVisibility(View.VISIBLE);
                            setSurveyOrderInfo();
                        } else {
                            mLinInqDoctorInfo.setVisibility(View.GONE);
                        }
                        //判断报告单据
                        if (8 == inquiryOrderInfo.getInqStatus()) {   //判断是否完成
                            mLinSurveyInfo.setVisibility(View.VISIBLE);
                        } else {
                            mLinSurveyInfo.setVisibility(View.GONE);
                        }
                        break;

                }
            }
            // The bottom bar is set before the description, and the description runs for every
            // service type, not only type 1.
            setBottomViewInfo();
            setIllnessView();
        }
    }

    //健康咨询
    private void setInqOrderInfo() {

        //聊天记录入口
        if (inquiryOrderInfo.getChatRecordsShow() == 1) {  //  判断聊天展示   0 不显示；1 显示
            if (mRlInquiryOrderInfoChatMessage != null) {
                mRlInquiryOrderInfoChatMessage.setVisibility(View.VISIBLE);
            }
            if (mLlInquiryOrderInfoChatAndRecipe != null) {
                mLlInquiryOrderInfoChatAndRecipe.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRlInquiryOrderInfoChatMessage != null) {
                mRlInquiryOrderInfoChatMessage.setVisibility(View.GONE);
            }
            if (mLlInquiryOrderInfoChatAndRecipe != null) {
                mLlInquiryOrderInfoChatAndRecipe.setVisibility(View.GONE);
            }
        }

        //已完成接诊，有 处方和健康产品才显示处方入口
        if (inquiryOrderInfo.getInqStatus() == 8 && (inquiryOrderInfo.getRecipeCount() > 0 || inquiryOrderInfo.getHealthProductCount() > 0)) {
            if (mRlInquiryOrderInfoRecipe != null) {
                mRlInquiryOrderInfoRecipe.setVisibility(View.VISIBLE);
            }
            if (mLlInquiryOrderInfoChatAndRecipe != null) {
                mLlInquiryOrderInfoChatAndRecipe.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRlInquiryOrderInfoRecipe != null) {
                mRlInquiryOrderInfoRecipe.setVisibility(View.GONE);
            }
        }


        //检查就诊情况
        StringBuffer stringBuffer = new StringBuffer();
        if (inquiryOrderInfo.getVisited() == 1) {
            stringBuffer.append("去医院就诊过");
            if (inquiryOrderInfo.getDiagnosed() == 1) {
                stringBuffer.append("  已确诊");
            } else {
                stringBuffer.append("  未确诊");
            }
        } else {
            stringBuffer.append("未去医院就诊过");
        }
        if (mTvInquirySeekStatus != null) {
            mTvInquirySeekStatus.setText(stringBuffer);
        }

        //        疾病名称
        if (!TextUtils.isEmpty(inquiryOrderInfo.getDiseaseName())) {
            mLinOrderInfoDisease.setVisibility(View.VISIBLE);
            mTvOrderInfoDisease.setText(inquiryOrderInfo.getDiseaseName());
        } else {
            mLinOrderInfoDisease.setVisibility(View.GONE);
        }


    }

    //调研  健康咨询单
    private void setSurveyOrderInfo() {
        if (mTvSurveyOrderInfoReplyTime != null) {
            mTvSurveyOrderInfoReplyTime.setText(inquiryOrderInfo.getFinishedTime());    //回复时间
        }
        if (mTvSurveyReplyDescription != null) {
            mTvSurveyReplyDescription.setText(inquiryOrderInfo.getDisposeResult());    //报告描述
        }

        //已完成接诊，有 处方和健康产品才显示处方入口
        if (inquiryOrderInfo.getInqStatus() == 8 && (inquiryOrderInfo.getRecipeCount() > 0 || inquiryOrderInfo.getHealthProductCount() > 0)) {
            if (mRelSurveyInfoRecipe != null) {
                mRelSurveyInfoRecipe.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRelSurveyInfoRecipe != null) {
                mRelSurveyInfoRecipe.setVisibility(View.GONE);
            }
        }


    }


    /**
     * The "more" row appears when TextViewUtlis.getLastIndexForLimit returns true for a one-line
     * limit, or when at least one image exists. A short description with 3 images still shows the
     * row, so the images can be reached. Expanded, the text allows up to 100 lines and the image
     * area shows the count, for example "3张". Collapsed, the text is one line and the images are
     * hidden.
     */
    private void setIllnessView() {
        if (this.inquiryOrderInfo != null) {
            if (mTvInquiryOrderInfoSicknessDescription != null) {
                mTvInquiryOrderInfoSicknessDescription.setText(this.inquiryOrderInfo.getDiseaseDescri());
                // The negated image test is true only when the image list is non-null and has at
                // least one entry.
                if (TextViewUtlis.getLastIndexForLimit(this, mTvInquiryOrderInfoSicknessDescription, 1, this.inquiryOrderInfo.getDiseaseDescri()) || (!(this.inquiryOrderInfo.getImages() == null || this.inquiryOrderInfo.getImages().size() <= 0))) {
                    mLlinquiryorderinfoillnessmore.setVisibility(View.VISIBLE);
                } else {
                    mLlinquiryorderinfoillnessmore.setVisibility(View.GONE);
                }
                // The flag means the description is currently expanded. It starts false, so the
                // first render from setViewData collapses the text. Each click on the "more" row
                // flips it before rendering. Every reload (onResume, setOrderControl, timer
                // finish) renders the current state without changing it.
                if (isIllnessMoreOpen) {
                    mTvInquiryOrderInfoSicknessDescription.setMaxLines(100); //设置显示最大行数，不限制显示
                    mTvInquiryOrderInfoIllnessMore.setText("收起");
                    if (!(this.inquiryOrderInfo.getImages() == null || this.inquiryOrderInfo.getImages().size() <= 0)) {
                        mLlInquiryOrderInfoSicknessImages.setVisibility(View.VISIBLE);
                        mTvInquiryOrderInfoSicknessImageCount.setText(this.inquiryOrderInfo.getImages().size() + "张");
                    } else {
                        mLlInquiryOrderInfoSicknessImages.setVisibility(View.GONE);
                    }
                } else {
                    mTvInquiryOrderInfoSicknessDescription.setMaxLines(1); //设置显示最大行数
                    mTvInquiryOrderInfoIllnessMore.setText("查看全部"); //显示展开
                    mLlInquiryOrderInfoSicknessImages.setVisibility(View.GONE); //隐藏图片
                }
            }
        }
    }

    /**
     * Sets the payment summary, then each action button, then at most one countdown, all from
     * flags in the bean.
     */
    private void setBottomViewInfo() {
        //支付状态为0、1、3时显示需付款，否则显示支付渠道、支付时间和实付款
        if ((inquiryOrderInfo.getPayStatus() == 0) || (inquiryOrderInfo.getPayStatus() == 1) || (inquiryOrderInfo.getPayStatus() == 3)) {
            if (mTvInquiryOrderInfoPaymentTitle != null) {
                mTvInquiryOrderInfoPaymentTitle.setText("需付款：");
            }
            if (mTvInquiryOrderInfoPayment != null) {
                mTvInquiryOrderInfoPayment.setText("¥" + inquiryOrderInfo.getAmount());
            }
            if (mLlInquiryOrderInfoPayChannel != null) {
                mLlInquiryOrderInfoPayChannel.setVisibility(View.GONE);
            }
            if (mLlInquiryOrderInfoPayTime != null) {
                mLlInquiryOrderInfoPayTime.setVisibility(View.GONE);
            }
        } else {
            if (mLlInquiryOrderInfoPayChannel != null) {
                mLlInquiryOrderInfoPayChannel.setVisibility(View.VISIBLE);
            }
            if (mLlInquiryOrderInfoPayTime != null) {
                mLlInquiryOrderInfoPayTime.setVisibility(View.VISIBLE);
            }
            if (mTvInquiryOrderInfoPayChannel != null) {
                mTvInquiryOrderInfoPayChannel.setText(inquiryOrderInfo.getPayChannel());
            }
            if (mTvInquiryOrderInfoPayTime != null) {
                mTvInquiryOrderInfoPayTime.setText(inquiryOrderInfo.getPayTime());
            }
            if (mTvInquiryOrderInfoPaymentTitle != null) {
                mTvInquiryOrderInfoPaymentTitle.setText("实付款：");
            }
            if (mTvInquiryOrderInfoPayment != null) {
                mTvInquiryOrderInfoPayment.setText("¥" + inquiryOrderInfo.getAmount());
            }
        }
        //按钮入口是否都没有， 如果都没有， 则不显示按钮栏目
        if ((inquiryOrderInfo.getInquiryCloseBtnShow() != 1) && (inquiryOrderInfo.getOrderCloseBtnShow() != 1) && (inquiryOrderInfo.getPayBtnShow() != 1) && (inquiryOrderInfo.getChatEnable() != 1) && (inquiryOrderInfo.getInqAgainBtnShow() != 1) && (inquiryOrderInfo.getCommentFlag() != 0) && inquiryOrderInfo.getInqStatus() != 8) {
            if (mRlInfoOrderOperation != null) {
                mRlInfoOrderOperation.setVisibility(View.GONE);
            }
        } else {
            if (mRlInfoOrderOperation != null) {
                mRlInfoOrderOperation.setVisibility(View.VISIBLE);
            }
        }

        if (inquiryOrderInfo.getInquiryCloseBtnShow() == 1) { //问诊单关闭按钮展示 0 不显示；1 显示
            if (mBtnInfoCancelInquiry != null) {
                mBtnInfoCancelInquiry.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBtnInfoCancelInquiry != null) {
                mBtnInfoCancelInquiry.setVisibility(View.GONE);
            }
        }
        if (inquiryOrderInfo.getOrderCloseBtnShow() == 1) { //订单关闭按钮展示 0 不显示；1 显示
            if (mBtnInfoCancelOrder != null) {
                mBtnInfoCancelOrder.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBtnInfoCancelOrder != null) {
                mBtnInfoCancelOrder.setVisibility(View.GONE);
            }
        }

        if (inquiryOrderInfo.getPayBtnShow() == 1) { //去支付按钮展示 0 不显示；1 显示
            if (mTvInquiryOrderInfoTime != null) {
                mTvInquiryOrderInfoTime.setVisibility(View.VISIBLE);
            }
            // Cancelling before replacing keeps a reload from leaving the old timer running
            // alongside the new one on the same text view.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            //  设置定时器,更新支付倒计时
            if (inquiryOrderInfo.getPayTimeLeft() > 0) {
                // The pay countdown runs only for a positive remaining time. Otherwise the time,
                // cost and pay views are hidden.
                startCountTimer(inquiryOrderInfo.getPayTimeLeft());
                if (mTvNeedPay != null) {
                    mTvNeedPay.setVisibility(View.VISIBLE);
                }
                showBottomView();
            } else {
                hideBottomView();
            }
        } else {
            // Without a pay button, the time, need-pay, cost and pay views are hidden first. A
            // service-type-3 countdown started below then makes the time view visible again, so
            // this order of steps matters.
            hideBottomView();
            //        需要判断服务的类型  3-报告解读
            if (inquiryOrderInfo.getServiceType() == 3) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                // Example: status 5 with an accept time of 90000 starts a 90-second countdown that
                // reloads the order when it ends. Any other status, or a time that is not
                // positive, starts no timer and the time view stays hidden.
                long leftTime = 0;
                switch (inquiryOrderInfo.getInqStatus()) {
                    // The previous mCountDownTimer is cancelled above before startCountTimer
                    // replaces it.
                    case 5:    //5已支付待接诊
                        leftTime = inquiryOrderInfo.getAcceptTimeLeft();
                        if (leftTime > 0) {
                            startCountTimer(leftTime);
                        }
                        break;
                    case 6:  //6已接诊
                        leftTime = inquiryOrderInfo.getFinishTimeLeft();
                        if (leftTime > 0) {
                            startCountTimer(leftTime);
                        }
                        break;
                }
            } else {
                mTvInquiryOrderInfoTime.setVisibility(View.GONE);
            }

        }
        if (inquiryOrderInfo.getChatEnable() == 1) {  //是否可以聊天 0否；1 是
            if (mBtnInfoInquiryToChat != null) {
                mBtnInfoInquiryToChat.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBtnInfoInquiryToChat != null) {
                mBtnInfoInquiryToChat.setVisibility(View.GONE);
            }
        }

        if (inquiryOrderInfo.getInqAgainBtnShow() == 1) {    //是否展示再次咨询按钮 0否；1 是
            if (mBtnInfoInquiryToAsk != null) {
                mBtnInfoInquiryToAsk.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBtnInfoInquiryToAsk != null) {
                mBtnInfoInquiryToAsk.setVisibility(View.GONE);
            }
        }
        //评价
        if (inquiryOrderInfo.getCommentFlag() == 0) {
            if (mBtnInfoAppraise != null) {
                mBtnInfoAppraise.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBtnInfoAppraise != null) {
                mBtnInfoAppraise.setVisibility(View.GONE);
            }
        }

        //    联系客服
        if (inquiryOrderInfo.getInqStatus() == 8) {
            if (mBtnInfoInquiryToCustomerService != null) {
                mBtnInfoInquiryToCustomerService.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBtnInfoInquiryToCustomerService != null) {
                mBtnInfoInquiryToCustomerService.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Shows the cost, set to the order amount, and the pay button; the need-pay label is set by
     * the caller.
     */
    private void showBottomView() {
        if (mTvInquiryOrderInfoCoast != null) {
            mTvInquiryOrderInfoCoast.setVisibility(View.VISIBLE);
        }
        if (mTvInquiryOrderInfoCoast != null) {
            mTvInquiryOrderInfoCoast.setText("¥" + inquiryOrderInfo.getAmount());
        }
        if (mBtnInfoInquiryToPay != null) {
            mBtnInfoInquiryToPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all four pay-area views, the countdown text included; startCountTimer is the only code
     * here that shows the countdown text again.
     */
    private void hideBottomView() {
        if (mTvInquiryOrderInfoTime != null) {
            mTvInquiryOrderInfoTime.setVisibility(View.GONE);
        }
        if (mTvNeedPay != null) {
            mTvNeedPay.setVisibility(View.GONE);
        }
        if (mTvInquiryOrderInfoCoast != null) {
            mTvInquiryOrderInfoCoast.setVisibility(View.GONE);
        }
        if (mBtnInfoInquiryToPay != null) {
            mBtnInfoInquiryToPay.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the countdown visible, then starts a timer over leftTime milliseconds that ticks every
     * second. The timer is kept in the field so onStop and the next render can cancel it. Example:
     * 5000 gives about five updates before onFinish.
     */
    private void startCountTimer(long leftTime) {
        mTvInquiryOrderInfoTime.setVisibility(View.VISIBLE);
        mCountDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A formatting failure is caught and the text keeps its last value, so nothing is
                // thrown out of the timer callback.
                try {
                    String str = "剩余: " + TimeFormatUtil.formatDateTimeLeft(millisUntilFinished, TimeFormatUtil.TimeLeft.ALL);
                    if (mTvInquiryOrderInfoTime != null) {
                        mTvInquiryOrderInfoTime.setText(str);
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void onFinish() {
                try {
                    // Any finish marks payment as timed out and reloads the order. The reloaded
                    // bean then decides which views show and whether a new timer starts.
                    isPayTimeFinish = true;
                    if (CommonSharePreference.getUserInfo() != null) {
                        mAOrderInfoPresenter.loadOrderInfoData(CommonSharePreference.getUserInfo().getUserid(), mOrderId);
                    }

                } catch (Exception e) {

                }

            }
        };
        mCountDownTimer.start();

    }

    /**************************************************
     * 推荐
     **************************************************/
    private void setRecommentView() {
        if (mRecommend != null && mRecommend.depts != null && mRecommend.depts.size() != 0 && mRecommend.doctors != null && mRecommend.doctors.size() != 0) {
            if (mLlInquiryOrderInfoRecommend != null) {
                mLlInquiryOrderInfoRecommend.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlInquiryOrderInfoRecommend != null) {
                mLlInquiryOrderInfoRecommend.setVisibility(View.GONE);
            }
            return;
        }
        if (mRecommend != null && mRecommend.showType == 1 && mRecommend.depts != null && mRecommend.depts.size() != 0 && mRecommend.doctors != null && mRecommend.doctors.size() != 0) {   //科室
            if (ll_inquiry_order_info_recommend_dept != null) {
                ll_inquiry_order_info_recommend_dept.setVisibility(View.VISIBLE);
            }

            if (mTvInquiryOrderInfoRecommendDept != null && inquiryOrderInfo != null) {
                // This line names the order's own doctor as the one who recommends;
                // inquiryOrderInfo is null-checked only on this line.
                mTvInquiryOrderInfoRecommendDept.setText(inquiryOrderInfo.getDoctorName() + "医生向您推荐了");
            }
            if (tv_inquiry_order_info_recommend_dept_name != null) {
                tv_inquiry_order_info_recommend_dept_name.setText(mRecommend.depts.get(0).deptName);

            }


        } else if (mRecommend != null && mRecommend.showType == 2 && mRecommend.doctors != null && mRecommend.doctors.size() != 0) {  //推荐医生
            if (mLlInquiryOrderInfoRecommendDoctor != null) {
                mLlInquiryOrderInfoRecommendDoctor.setVisibility(View.VISIBLE);
            }
            if (mTvInquiryOrderInfoRecommendDoctor != null) {
                mTvInquiryOrderInfoRecommendDoctor.setText(inquiryOrderInfo.getDoctorName() + "医生向您推荐了");
            }
            if (mImvInquiryOrderInfoRecommendDoctorImg != null) {
                GlideUtils.loadDoctorImage(this, mRecommend.doctors.get(0).getDoctorAvatarUrl(), mImvInquiryOrderInfoRecommendDoctorImg);
            }
            if (mTvInquiryOrderInfoRecommendDoctorName != null) {
                mTvInquiryOrderInfoRecommendDoctorName.setText(this.mRecommend.doctors.get(0).getDoctorName());
            }
            if (mTvInquiryOrderInfoRecommendDoctorDept != null) {
                // The first doctor's hospital and professional title is joined to the doctor's
                // name with three spaces.
                mTvInquiryOrderInfoRecommendDoctorDept.setText(this.mRecommend.doctors.get(0).getHospProfTitle() + "   " + this.mRecommend.doctors.get(0).getDoctorName());
            }

        } else if (mRecommend != null && mRecommend.showType == 3 && mRecommend.doctors != null && mRecommend.doctors.size() != 0 && mRecommend.depts != null && mRecommend.depts.size() != 0) { //推荐科室 医生
            if (mLlInquiryOrderInfoRecommendDeptList != null) {
                mLlInquiryOrderInfoRecommendDeptList.setVisibility(View.VISIBLE);
            }

        } else {
            if (mLlInquiryOrderInfoRecommendDeptList != null) {
                mLlInquiryOrderInfoRecommendDeptList.setVisibility(View.GONE);
            }
            if (mLlInquiryOrderInfoRecommendDoctor != null) {
                mLlInquiryOrderInfoRecommendDoctor.setVisibility(View.GONE);
            }
            if (ll_inquiry_order_info_recommend_dept != null) {
                ll_inquiry_order_info_recommend_dept.setVisibility(View.GONE);
            }
            if (mLlInquiryOrderInfoRecommendDoctor != null) {
                mLlInquiryOrderInfoRecommendDoctor.setVisibility(View.GONE);
            }
        }
    }

    /*************************************************
     * 评价
     **************************************************/
    private void setCommentView(List<InqOrderCommentBean> inqOrderInfoCommentAdapter) {
        if (inqOrderInfoCommentAdapter != null && inqOrderInfoCommentAdapter.size() != 0) {
            if (mRecyclerViewAppraise != null) {
                mRecyclerViewAppraise.setVisibility(View.VISIBLE);
            }
            mRecyclerViewAppraise.setLayoutManager(new LinearLayoutManager(this));
            InqOrderInfoPraiseAdapter inqOrderInfoPraiseAdapter = new InqOrderInfoPraiseAdapter(this, inqOrderInfoCommentAdapter);
            mRecyclerViewAppraise.setAdapter(inqOrderInfoPraiseAdapter);
        } else {
            if (mRecyclerViewAppraise != null) {
                mRecyclerViewAppraise.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Handles every click id listed here. Cases that return instead of break do so when the order
     * has not loaded yet.
     */
    @OnClick({R.id.tv_orderId_copy, R.id.rl_Survey_order_info_recipe, R.id.rl_inquiry_order_info_doctor, R.id.rl_inquiry_order_info_chat_message, R.id.rl_inquiry_order_info_recipe, R.id.ll_inquiry_order_info_illness_more, R.id.btn_info_cancel_order, R.id.btn_info_cancel_inquiry, R.id.btn_info_inquiry_to_pay, R.id.btn_info_inquiry_to_chat, R.id.btn_info_inquiry_to_ask, R.id.btn_info_appraise, R.id.btn_info_inquiry_to_customer_service, R.id.tv_inquiry_order_info_sickness_image_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_orderId_copy:  //订单号复制
                if (inquiryOrderInfo != null) {
                    // Copies the order id to the clipboard as plain text under the label "Label",
                    // then confirms with a toast.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", inquiryOrderInfo.getOrderId());
                    cmb.setPrimaryClip(clipData);
                    ToastUtils.show("订单编号已复制");
                }
                break;

            // Report-type recipe entry. It asks the presenter for a web address and differs from
            // the type-1 recipe entry below only in the third argument, 3 instead of 1.
            case R.id.rl_Survey_order_info_recipe:  //调研单  查看处方
                if (mAOrderInfoPresenter != null && CommonSharePreference.getUserInfo() != null) {
                    mAOrderInfoPresenter.getWebUrl(CommonSharePreference.getUserInfo().getUserid(), "1", 3, mOrderId);
                }
                break;
            case R.id.rl_inquiry_order_info_doctor:   //医生信息
                if (inquiryOrderInfo == null) {
                    return;
                }
                // Finishing after opening the doctor page removes this page from the back stack.
                ActivityJumpUtils.openDoctorHomePage(this, inquiryOrderInfo.getDoctorId());
                finish();
                break;
            case R.id.rl_inquiry_order_info_chat_message:  //查看聊天记录
                if (inquiryOrderInfo == null) {
                    return;
                }
                if (mAOrderInfoPresenter != null && CommonSharePreference.getUserInfo() != null) {
                    mAOrderInfoPresenter.getChatUrl(CommonSharePreference.getUserInfo().getUserid(), mOrderId);
                }
                break;
            case R.id.rl_inquiry_order_info_recipe://查看处方信息
                if (mAOrderInfoPresenter != null && CommonSharePreference.getUserInfo() != null) {
                    mAOrderInfoPresenter.getWebUrl(CommonSharePreference.getUserInfo().getUserid(), "1", 1, mOrderId);
                }
                break;
            // Both cancel buttons open the same dialog; only the type passed to the presenter
            // differs, 2 here and 1 for closing the inquiry.
            case R.id.btn_info_cancel_order:  //取消订单
                if (inquiryOrderInfo == null) {
                    return;
                }
                //弹出取消对话框
                showCancelOrderDialog(2);//订单取消

                break;
            case R.id.btn_info_cancel_inquiry:  //关闭问诊单
                //弹出取消对话框
                if (inquiryOrderInfo == null) {
                    return;
                }
                showCancelOrderDialog(1);//问诊取消
                break;
            case R.id.btn_info_inquiry_to_pay: //去支付
                if (inquiryOrderInfo == null) {
                    return;
                }
                // The timeout flag blocks payment even if the pay button is still on screen.
                // Otherwise the payment selection opens with the order id, the service type and 0,
                // and onResume reloads the order on return.
                if (isPayTimeFinish) {
                    ToastUtils.show("支付超时");
                    return;
                }
                ActivityJumpUtils.openSelectPay(InqOrderInfoActivity.this, inquiryOrderInfo.getOrderId(), inquiryOrderInfo.getServiceType(), 0);
                break;
            case R.id.btn_info_inquiry_to_customer_service: //客服
                // Needs no loaded order; it goes straight to customer chat.
                ActivityJumpUtils.openCustomerChat(this);
                break;
            case R.id.btn_info_inquiry_to_chat:  //联系医生
                // Connects through RongConnectHelper first and opens the conversation only in the
                // success callback. Session type 0 opens a private conversation, and any other
                // value opens a group one. An empty target id opens nothing. The session id goes
                // along in the bundle, and a connection error is ignored.
                RongConnectHelper.getInstance().loadRongConnect(this, new RongConnectHelper.OnConnectRongCallback() {
                    @Override
                    public void onSuccess() {
                        if (inquiryOrderInfo != null) {
                            Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                            if (inquiryOrderInfo.getSessionType() == 0) {
                                conversationType = Conversation.ConversationType.PRIVATE;  //PRIVATE (单聊会话)
                            }

                            if (TextUtils.isEmpty(inquiryOrderInfo.getTargetId())) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("KEY_IM_SESSION_ID", inquiryOrderInfo.getSessionId());
                            RongIM.getInstance().startConversation(InqOrderInfoActivity.this, conversationType, inquiryOrderInfo.getTargetId(), inquiryOrderInfo.getDoctorName(), bundle);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
                break;
            case R.id.btn_info_inquiry_to_ask: //再次咨询，跳转到该医生的详情
                if (inquiryOrderInfo == null) {
                    return;
                }
                // Ask-again opens the same doctor page as the doctor block and also finishes this
                // page.
                ActivityJumpUtils.openDoctorHomePage(this, inquiryOrderInfo.getDoctorId());
                finish();
                break;
            case R.id.btn_info_appraise://跳转评价
                if (inquiryOrderInfo != null) {
                    // Passes the doctor id and this order id to the appraisal screen; the comment
                    // list is fetched again by onResume on return.
                    Intent intent = new Intent();
                    intent.setClass(this, InqAppraiseCreateActivity.class);
                    intent.putExtra("doctorId", inquiryOrderInfo.getDoctorId());
                    intent.putExtra("orderId", mOrderId);
                    startActivity(intent);
                }
                break;

            case R.id.ll_inquiry_order_info_illness_more:  //展开详情
                // Flips the expanded state, then redraws only the description and images, without
                // reloading.
                isIllnessMoreOpen = !isIllnessMoreOpen;
                setIllnessView();
                break;
            case R.id.tv_inquiry_order_info_sickness_image_more: //查看图片详情
                if (inquiryOrderInfo.getImages() != null) {
                    // Image URLs are collected in the order of the bean's image list and handed to
                    // the photo viewer.
                    ArrayList<String> picUrls = new ArrayList<>();
                    for (int i = 0; i < inquiryOrderInfo.getImages().size(); i++) {
                        picUrls.add(inquiryOrderInfo.getImages().get(i).getImageUrl());
                    }
                    ActivityJumpUtils.openPhotoViewActivity(this, picUrls);
                }

                break;
        }
    }

    /*************************************************
     * 弹出取消订单对话框
     **************************************************/
    private void showCancelOrderDialog(int type) {
        BchMaterialDialog.getInstance().create(getActivity())
                .title("确认要取消订单？")
                .positiveText("确认取消")
                .negativeText("我再想想")
                .onPositive(dialog -> {
                    if (mAOrderInfoPresenter != null && CommonSharePreference.getUserInfo() != null) {
                        mAOrderInfoPresenter.orderCancle(CommonSharePreference.getUserInfo().getUserid(), mOrderId, type);
                    }
                }).show();
    }

    /**
     * Same navigation as the title back icon: with act_type 1 it opens the order list before this
     * page closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mFinshId == 1) {  //act_type为1时返回订单列表
            Intent intent = new Intent(InqOrderInfoActivity.this, InqOrderListActivity.class);
            intent.putExtra("act_type", mFinshId);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Returns this activity, which showCancelOrderDialog passes to the dialog builder.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
