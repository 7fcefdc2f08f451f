/*
 * Read-only snapshot of one consultation order, grouped as status and payment data, three
 * remaining-time counters, doctor and patient details, disease text and images, result counts, int
 * flags for which actions to show, and chat session identifiers. Every field has only a getter and
 * nothing here updates another field, so each value stays as it was when the object was filled,
 * and callers must re-fetch the order to see changes.
 */
package com.alrevik.chho.ui.inq.order.bean;

import java.util.List;

/**
 * Consultation order details.
 */
public class InqOrderInfoBean {
    /**
     * orderId is a string while doctorId and sessionId are ints, so the order id cannot be
     * compared as a number here.
     */
    private String orderId;
    private int serviceType;
    /**
     * inqStatus and payStatus come with ready-made label strings; this class does not derive one
     * from the other, so both must be kept in step by whoever fills them.
     */
    private int inqStatus;
    private String inqStatusLabel;
    private int payStatus;
    private String payStatusLabel;
    /**
     * amount is a string, so any sum or comparison needs parsing by the caller.
     */
    private String amount;
    private String payChannel;
    private String payTime;
    /**
     * The three time-left values are longs whose unit this class does not fix; nothing here counts
     * them down, so a countdown must start from the value as read.
     */
    private long payTimeLeft;
    private long acceptTimeLeft;
    private long finishTimeLeft;
    private int doctorId;
    private String doctorName;
    private String doctorAvatarUrl;
    private String profTitle;
    private String deptName;
    private String patName;
    private String submitTime;
    private String finishedTime;
    private String refuseReason;
    private String remark;
    private String diseaseName;
    private String diseaseDescri;
    private String disposeResult;
    /**
     * May be null or empty; each entry only carries an image address.
     */
    private List<ImagesBean> images;
    /**
     * visited and diagnosed, like the counts below, are ints with no meaning assigned here.
     */
    private int visited;
    private int diagnosed;
    private int recipeCount;
    private int healthProductCount;
    /**
     * chatEnable through surveyDoctorInfoShow are ints rather than booleans; this class gives
     * their values no meaning, so callers decide what counts as on.
     */
    private int chatEnable;
    private int chatRecordsShow;
    private int commentFlag;
    private int inqAgainBtnShow;
    private int inquiryCloseBtnShow;
    private int orderCloseBtnShow;
    private int payBtnShow;
    private int surveyDoctorInfoShow;
    /**
     * sessionType and sessionId are ints while targetId is a string; together they identify a
     * chat, but nothing here checks that they match.
     */
    private int sessionType;
    private int sessionId;
    private String targetId;

    public String getOrderId() {
        return orderId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getInqStatus() {
        return inqStatus;
    }

    public String getInqStatusLabel() {
        return inqStatusLabel;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayStatusLabel() {
        return payStatusLabel;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public long getPayTimeLeft() {
        return payTimeLeft;
    }

    public long getAcceptTimeLeft() {
        return acceptTimeLeft;
    }

    public long getFinishTimeLeft() {
        return finishTimeLeft;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorAvatarUrl() {
        return doctorAvatarUrl;
    }

    public String getProfTitle() {
        return profTitle;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPatName() {
        return patName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDiseaseDescri() {
        return diseaseDescri;
    }

    public String getDisposeResult() {
        return disposeResult;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public int getVisited() {
        return visited;
    }

    public int getDiagnosed() {
        return diagnosed;
    }

    public int getRecipeCount() {
        return recipeCount;
    }

    public int getHealthProductCount() {
        return healthProductCount;
    }

    public int getChatEnable() {
        return chatEnable;
    }

    public int getChatRecordsShow() {
        return chatRecordsShow;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public int getInqAgainBtnShow() {
        return inqAgainBtnShow;
    }

    public int getInquiryCloseBtnShow() {
        return inquiryCloseBtnShow;
    }

    public int getOrderCloseBtnShow() {
        return orderCloseBtnShow;
    }

    public int getPayBtnShow() {
        return payBtnShow;
    }

    public int getSurveyDoctorInfoShow() {
        return surveyDoctorInfoShow;
    }

    public int getSessionType() {
        return sessionType;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Static nested type, so an image entry can exist without an enclosing order object.
     */
    public static class ImagesBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
