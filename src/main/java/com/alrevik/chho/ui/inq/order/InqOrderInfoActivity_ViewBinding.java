/*
 * Binds the views of InqOrderInfoActivity's layout into that activity's fields and routes clicks
 * on fourteen views to its single onClick method, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The constructor does all the lookups and listener setup at once: each
 * id is looked up inside the source view, cast to the declared field type and stored on the
 * activity. Views that get a listener are also kept in this object's own fields, because unbind
 * later needs them to detach those listeners. The expected order is one constructor call after the
 * layout exists, then exactly one unbind call when the activity is done with its views.
 */
package com.alrevik.chho.ui.inq.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonTitleView;

/**
 * Holds the bound activity plus every view that received a click listener, so that unbind can undo
 * both the field assignments and the listeners.
 */
public class InqOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that it has
   * already run.
   */
  private InqOrderInfoActivity target;

  /**
   * Each of these fourteen fields keeps a view whose click listener was set in the constructor.
   * For sicknessImageMoreView, doctorView and orderIdCopyView, no activity field is assigned, so
   * these are the only references this object has to them.
   */
  private View illnessMoreView;
  private View chatMessageView;
  private View recipeView;
  private View surveyRecipeView;
  private View cancelInquiryView;
  private View cancelOrderView;
  private View inquiryToPayView;
  private View inquiryToChatView;
  private View inquiryToAskView;
  private View inquiryToCustomerServiceView;
  private View appraiseView;
  private View sicknessImageMoreView;
  private View doctorView;
  private View orderIdCopyView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view. If it runs earlier, the ids are not under the decor view and the first required
   * lookup fails.
   */
  public InqOrderInfoActivity_ViewBinding(InqOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in a single pass over source. Any id that is missing, or any view whose
   * class differs from the field's type, throws and leaves the activity only partly bound.
   */
  public InqOrderInfoActivity_ViewBinding(final InqOrderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same View instance can be cast for the activity
    // field, saved for unbind, and given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is not found or the view
    // is not of the given class. The quoted description names the field in that error, so a rename
    // of the field or id shows up there.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mTvInquiryOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_status, "field 'mTvInquiryOrderInfoStatus'", TextView.class);
    target.mTvInquiryOrderInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_time, "field 'mTvInquiryOrderInfoTime'", TextView.class);
    target.mTvOrderServiceType = Utils.findRequiredViewAsType(source, R.id.tv_order_service_type, "field 'mTvOrderServiceType'", TextView.class);
    target.mTvInquiryOrderInfoStatusReason = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_status_reason, "field 'mTvInquiryOrderInfoStatusReason'", TextView.class);
    target.mTvInquiryOrderInfoStatusRemark = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_status_remark, "field 'mTvInquiryOrderInfoStatusRemark'", TextView.class);
    target.mLinInqDoctorInfo = Utils.findRequiredViewAsType(source, R.id.lin_inq_doctor_info, "field 'mLinInqDoctorInfo'", LinearLayout.class);
    target.mImvInquiryOrderInfoDoctorImg = Utils.findRequiredViewAsType(source, R.id.imv_inquiry_order_info_doctor_img, "field 'mImvInquiryOrderInfoDoctorImg'", CircleImageView.class);
    target.mTvInquiryOrderInfoDoctor = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_doctor, "field 'mTvInquiryOrderInfoDoctor'", TextView.class);
    target.mTvInquiryOrderInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_doctor_title, "field 'mTvInquiryOrderInfoTitle'", TextView.class);
    target.mTvInquiryOrderInfoPatient = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_patient, "field 'mTvInquiryOrderInfoPatient'", TextView.class);
    target.mLinInqPatientDiseaseInfo = Utils.findRequiredViewAsType(source, R.id.lin_inq_patient_disease_info, "field 'mLinInqPatientDiseaseInfo'", LinearLayout.class);
    target.mTvInquirySeekStatus = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_seek_status, "field 'mTvInquirySeekStatus'", TextView.class);
    target.mLinOrderInfoDisease = Utils.findRequiredViewAsType(source, R.id.lin_order_info_disease, "field 'mLinOrderInfoDisease'", LinearLayout.class);
    target.mTvOrderInfoDisease = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_disease, "field 'mTvOrderInfoDisease'", TextView.class);
    target.mTvInquiryOrderInfoSicknessDescription = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_sickness_description, "field 'mTvInquiryOrderInfoSicknessDescription'", TextView.class);
    target.mLlInquiryOrderInfoSicknessImages = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_order_info_sickness_images, "field 'mLlInquiryOrderInfoSicknessImages'", LinearLayout.class);
    // Clickable views with a field are handled in two steps: findRequiredView fetches the plain
    // View, then castView checks its type for the field. The untyped reference is what gets stored
    // below and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_inquiry_order_info_illness_more, "field 'mLlinquiryorderinfoillnessmore' and method 'onClick'");
    target.mLlinquiryorderinfoillnessmore = Utils.castView(view, R.id.ll_inquiry_order_info_illness_more, "field 'mLlinquiryorderinfoillnessmore'", LinearLayout.class);
    // Saved here so unbind can remove the listener even after the activity field has been set to
    // null.
    illnessMoreView = view;
    // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag is
    // set, and it re-enables after a posted callback. A rapid second tap on this or any other
    // debounced view in the meantime is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor makes this same call with the clicked view. Which
        // action runs therefore depends only on how onClick treats the view it is given.
        target.onClick(p0);
      }
    });
    target.mTvInquiryOrderInfoIllnessMore = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_illness_more, "field 'mTvInquiryOrderInfoIllnessMore'", TextView.class);
    target.mTvInquiryOrderInfoSicknessImageCount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_sickness_image_count, "field 'mTvInquiryOrderInfoSicknessImageCount'", TextView.class);
    target.mLlInquiryOrderInfoChatAndRecipe = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_order_info_chat_and_recipe, "field 'mLlInquiryOrderInfoChatAndRecipe'", LinearLayout.class);
    // The chat-message and recipe rows below follow the same find, cast, save and listen sequence
    // as the illness-more row, each with its own saved reference.
    view = Utils.findRequiredView(source, R.id.rl_inquiry_order_info_chat_message, "field 'mRlInquiryOrderInfoChatMessage' and method 'onClick'");
    target.mRlInquiryOrderInfoChatMessage = Utils.castView(view, R.id.rl_inquiry_order_info_chat_message, "field 'mRlInquiryOrderInfoChatMessage'", RelativeLayout.class);
    chatMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inquiry_order_info_recipe, "field 'mRlInquiryOrderInfoRecipe' and method 'onClick'");
    target.mRlInquiryOrderInfoRecipe = Utils.castView(view, R.id.rl_inquiry_order_info_recipe, "field 'mRlInquiryOrderInfoRecipe'", RelativeLayout.class);
    recipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids mix upper and lower case letters, and they must match the layout's ids exactly for
    // the lookups to succeed.
    target.mLinSurveyInfo = Utils.findRequiredViewAsType(source, R.id.lin_Survey_info, "field 'mLinSurveyInfo'", LinearLayout.class);
    target.mTvSurveyReplyDescription = Utils.findRequiredViewAsType(source, R.id.tv_Survey_Reply_description, "field 'mTvSurveyReplyDescription'", TextView.class);
    target.mTvSurveyOrderInfoReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_Reply_time, "field 'mTvSurveyOrderInfoReplyTime'", TextView.class);
    // The survey recipe row is the fourth clickable view. Its saved reference is surveyRecipeView,
    // which is detached in unbind.
    view = Utils.findRequiredView(source, R.id.rl_Survey_order_info_recipe, "field 'mRelSurveyInfoRecipe' and method 'onClick'");
    target.mRelSurveyInfoRecipe = Utils.castView(view, R.id.rl_Survey_order_info_recipe, "field 'mRelSurveyInfoRecipe'", RelativeLayout.class);
    surveyRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment, order-id and timing views from here on are display-only. They get fields but no
    // listeners, so unbind only sets them to null.
    target.mTvInquiryOrderInfoPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_pay_status, "field 'mTvInquiryOrderInfoPayStatus'", TextView.class);
    target.mTvInquiryOrderInfoId = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_id, "field 'mTvInquiryOrderInfoId'", TextView.class);
    target.mTvInquiryOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_create_time, "field 'mTvInquiryOrderInfoCreateTime'", TextView.class);
    target.mLlInquiryOrderInfoPayChannel = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_order_info_pay_channel, "field 'mLlInquiryOrderInfoPayChannel'", LinearLayout.class);
    target.mTvInquiryOrderInfoPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_pay_channel, "field 'mTvInquiryOrderInfoPayChannel'", TextView.class);
    target.mLlInquiryOrderInfoPayTime = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_order_info_pay_time, "field 'mLlInquiryOrderInfoPayTime'", LinearLayout.class);
    target.mTvInquiryOrderInfoPayTime = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_pay_time, "field 'mTvInquiryOrderInfoPayTime'", TextView.class);
    target.mTvInquiryOrderInfoPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_payment_title, "field 'mTvInquiryOrderInfoPaymentTitle'", TextView.class);
    target.mTvInquiryOrderInfoAmount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_amount, "field 'mTvInquiryOrderInfoAmount'", TextView.class);
    target.mTvInquiryOrderInfoPayment = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_payment, "field 'mTvInquiryOrderInfoPayment'", TextView.class);
    target.mLlInquiryOrderInfoRecommend = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_order_info_recommend, "field 'mLlInquiryOrderInfoRecommend'", LinearLayout.class);
    target.mLlInquiryOrderInfoRecommendDoctor = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_order_info_recommend_doctor, "field 'mLlInquiryOrderInfoRecommendDoctor'", LinearLayout.class);
    target.mTvInquiryOrderInfoRecommendDoctor = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_recommend_doctor, "field 'mTvInquiryOrderInfoRecommendDoctor'", TextView.class);
    target.mImvInquiryOrderInfoRecommendDoctorImg = Utils.findRequiredViewAsType(source, R.id.imv_inquiry_order_info_recommend_doctor_img, "field 'mImvInquiryOrderInfoRecommendDoctorImg'", CircleImageView.class);
    target.mTvInquiryOrderInfoRecommendDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_recommend_doctor_name, "field 'mTvInquiryOrderInfoRecommendDoctorName'", TextView.class);
    target.mTvInquiryOrderInfoRecommendDoctorDept = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_recommend_doctor_dept, "field 'mTvInquiryOrderInfoRecommendDoctorDept'", TextView.class);
    target.ll_inquiry_order_info_recommend_dept = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_order_info_recommend_dept, "field 'll_inquiry_order_info_recommend_dept'", LinearLayout.class);
    target.mTvInquiryOrderInfoRecommendDept = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_recommend_dept, "field 'mTvInquiryOrderInfoRecommendDept'", TextView.class);
    target.tv_inquiry_order_info_recommend_dept_name = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_recommend_dept_name, "field 'tv_inquiry_order_info_recommend_dept_name'", TextView.class);
    target.mLlInquiryOrderInfoRecommendDeptList = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_order_info_recommend_dept_list, "field 'mLlInquiryOrderInfoRecommendDeptList'", LinearLayout.class);
    // The layout must declare the support-library RecyclerView class named in the imports; any
    // other RecyclerView class fails the type check.
    target.mRecyclerViewAppraise = Utils.findRequiredViewAsType(source, R.id.recyclerview_Appraise, "field 'mRecyclerViewAppraise'", RecyclerView.class);
    target.mRlInfoOrderOperation = Utils.findRequiredViewAsType(source, R.id.rl_info_order_operation, "field 'mRlInfoOrderOperation'", RelativeLayout.class);
    target.mTvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'mTvNeedPay'", TextView.class);
    target.mTvInquiryOrderInfoCoast = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_order_info_coast, "field 'mTvInquiryOrderInfoCoast'", TextView.class);
    // The seven action buttons from here to the appraise button all share the same onClick entry.
    // Each button is stored twice: typed as Button on the activity and untyped here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_info_cancel_inquiry, "field 'mBtnInfoCancelInquiry' and method 'onClick'");
    target.mBtnInfoCancelInquiry = Utils.castView(view, R.id.btn_info_cancel_inquiry, "field 'mBtnInfoCancelInquiry'", Button.class);
    cancelInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_cancel_order, "field 'mBtnInfoCancelOrder' and method 'onClick'");
    target.mBtnInfoCancelOrder = Utils.castView(view, R.id.btn_info_cancel_order, "field 'mBtnInfoCancelOrder'", Button.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_inquiry_to_pay, "field 'mBtnInfoInquiryToPay' and method 'onClick'");
    target.mBtnInfoInquiryToPay = Utils.castView(view, R.id.btn_info_inquiry_to_pay, "field 'mBtnInfoInquiryToPay'", Button.class);
    inquiryToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_inquiry_to_chat, "field 'mBtnInfoInquiryToChat' and method 'onClick'");
    target.mBtnInfoInquiryToChat = Utils.castView(view, R.id.btn_info_inquiry_to_chat, "field 'mBtnInfoInquiryToChat'", Button.class);
    inquiryToChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_inquiry_to_ask, "field 'mBtnInfoInquiryToAsk' and method 'onClick'");
    target.mBtnInfoInquiryToAsk = Utils.castView(view, R.id.btn_info_inquiry_to_ask, "field 'mBtnInfoInquiryToAsk'", Button.class);
    inquiryToAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_inquiry_to_customer_service, "field 'mBtnInfoInquiryToCustomerService' and method 'onClick'");
    target.mBtnInfoInquiryToCustomerService = Utils.castView(view, R.id.btn_info_inquiry_to_customer_service, "field 'mBtnInfoInquiryToCustomerService'", Button.class);
    inquiryToCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_appraise, "field 'mBtnInfoAppraise' and method 'onClick'");
    target.mBtnInfoAppraise = Utils.castView(view, R.id.btn_info_appraise, "field 'mBtnInfoAppraise'", Button.class);
    appraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sickness-image-more, doctor and order-id-copy views are looked up without a type check
    // and without an activity field, so any View subclass in the layout is accepted. The activity
    // never holds them, and only onClick receives them through the click.
    view = Utils.findRequiredView(source, R.id.tv_inquiry_order_info_sickness_image_more, "method 'onClick'");
    sicknessImageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inquiry_order_info_doctor, "method 'onClick'");
    doctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderId_copy, "method 'onClick'");
    orderIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. After it returns, the activity's bound fields are null and none
   * of the fourteen views calls back into the activity.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method can still reach
    // the activity.
    InqOrderInfoActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset below, so even if a later step throws, a repeated unbind is
    // still rejected.
    this.target = null;

    // From here on, any activity code that reads these fields gets null. Code that runs after
    // unbind, such as a late callback updating a TextView, must check for null first.
    target.commonTitleView = null;
    target.mTvInquiryOrderInfoStatus = null;
    target.mTvInquiryOrderInfoTime = null;
    target.mTvOrderServiceType = null;
    target.mTvInquiryOrderInfoStatusReason = null;
    target.mTvInquiryOrderInfoStatusRemark = null;
    target.mLinInqDoctorInfo = null;
    target.mImvInquiryOrderInfoDoctorImg = null;
    target.mTvInquiryOrderInfoDoctor = null;
    target.mTvInquiryOrderInfoTitle = null;
    target.mTvInquiryOrderInfoPatient = null;
    target.mLinInqPatientDiseaseInfo = null;
    target.mTvInquirySeekStatus = null;
    target.mLinOrderInfoDisease = null;
    target.mTvOrderInfoDisease = null;
    target.mTvInquiryOrderInfoSicknessDescription = null;
    target.mLlInquiryOrderInfoSicknessImages = null;
    target.mLlinquiryorderinfoillnessmore = null;
    target.mTvInquiryOrderInfoIllnessMore = null;
    target.mTvInquiryOrderInfoSicknessImageCount = null;
    target.mLlInquiryOrderInfoChatAndRecipe = null;
    target.mRlInquiryOrderInfoChatMessage = null;
    target.mRlInquiryOrderInfoRecipe = null;
    target.mLinSurveyInfo = null;
    target.mTvSurveyReplyDescription = null;
    target.mTvSurveyOrderInfoReplyTime = null;
    target.mRelSurveyInfoRecipe = null;
    target.mTvInquiryOrderInfoPayStatus = null;
    target.mTvInquiryOrderInfoId = null;
    target.mTvInquiryOrderInfoCreateTime = null;
    target.mLlInquiryOrderInfoPayChannel = null;
    target.mTvInquiryOrderInfoPayChannel = null;
    target.mLlInquiryOrderInfoPayTime = null;
    target.mTvInquiryOrderInfoPayTime = null;
    target.mTvInquiryOrderInfoPaymentTitle = null;
    target.mTvInquiryOrderInfoAmount = null;
    target.mTvInquiryOrderInfoPayment = null;
    target.mLlInquiryOrderInfoRecommend = null;
    target.mLlInquiryOrderInfoRecommendDoctor = null;
    target.mTvInquiryOrderInfoRecommendDoctor = null;
    target.mImvInquiryOrderInfoRecommendDoctorImg = null;
    target.mTvInquiryOrderInfoRecommendDoctorName = null;
    target.mTvInquiryOrderInfoRecommendDoctorDept = null;
    target.ll_inquiry_order_info_recommend_dept = null;
    target.mTvInquiryOrderInfoRecommendDept = null;
    target.tv_inquiry_order_info_recommend_dept_name = null;
    target.mLlInquiryOrderInfoRecommendDeptList = null;
    target.mRecyclerViewAppraise = null;
    target.mRlInfoOrderOperation = null;
    target.mTvNeedPay = null;
    target.mTvInquiryOrderInfoCoast = null;
    target.mBtnInfoCancelInquiry = null;
    target.mBtnInfoCancelOrder = null;
    target.mBtnInfoInquiryToPay = null;
    target.mBtnInfoInquiryToChat = null;
    target.mBtnInfoInquiryToAsk = null;
    target.mBtnInfoInquiryToCustomerService = null;
    target.mBtnInfoAppraise = null;

    // Each anonymous listener captured the activity through the final constructor parameter, not
    // through this.target. Setting this.target to null above does not stop those listeners, and
    // removing them here is what ends the views' references to the activity.
    illnessMoreView.setOnClickListener(null);
    illnessMoreView = null;
    chatMessageView.setOnClickListener(null);
    chatMessageView = null;
    recipeView.setOnClickListener(null);
    recipeView = null;
    surveyRecipeView.setOnClickListener(null);
    surveyRecipeView = null;
    cancelInquiryView.setOnClickListener(null);
    cancelInquiryView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    inquiryToPayView.setOnClickListener(null);
    inquiryToPayView = null;
    inquiryToChatView.setOnClickListener(null);
    inquiryToChatView = null;
    inquiryToAskView.setOnClickListener(null);
    inquiryToAskView = null;
    inquiryToCustomerServiceView.setOnClickListener(null);
    inquiryToCustomerServiceView = null;
    appraiseView.setOnClickListener(null);
    appraiseView = null;
    // The last three views have no activity field to clear, so removing their listeners and
    // dropping these references is the only cleanup they get.
    sicknessImageMoreView.setOnClickListener(null);
    sicknessImageMoreView = null;
    doctorView.setOnClickListener(null);
    doctorView = null;
    orderIdCopyView.setOnClickListener(null);
    orderIdCopyView = null;
  }
}
