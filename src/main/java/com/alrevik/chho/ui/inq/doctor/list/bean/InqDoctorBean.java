/*
 * Holds one doctor's details for a doctor list: identity, hospital and department, titles, rating
 * and inquiry-count label/value pairs, and three lists (service groups, services and tags). The
 * presenters in this package receive lists of it from the API and hand them to their views
 * unchanged. The doctor's name can be set at construction, and every other field starts at its
 * Java default (null or 0) until a setter runs. The list getters return the stored list itself, so
 * changes made through a returned list show up in this bean.
 */
package com.alrevik.chho.ui.inq.doctor.list.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生列表的简单集合
 */

public class InqDoctorBean implements Serializable {

    /**
     * doctorId : 1000000327
     * hospId : 1
     * uniProfTitle : 副主任医师
     * hospProfTitle : 7级职称
     * hospDeptId : 2
     * hospDeptName : 内科
     * inquiryTimesLabel : 相关文字
     * inquiryTimes : 1000
     * userRatingLabel : 相关文字
     * userRating : 0
     * serviceRatingLabel : 相关文字
     * serviceRating : 0
     * serviceAcceptSpeedLabel : 相关文字
     * serverStatus : 0
     * servicesGroup : [{"serviceId":1,"serviceName":"转诊提","shortName":"转诊","serverStatus":0,"serverStatusLabel":"未开通","serviceAmount":0,"serviceAmountUnit":"元"}]
     * tags : [{"tagId":1,"tagTitle":"标签11111","tagGroupId":"1"}]
     */

    private int doctorId;
    /**
     * The only field the one-argument constructor sets.
     */
    private String doctorName;
    private int hospId;
    private String hospName;
    private String doctorAvatarUrl;
    private String uniProfTitle;
    private String hospProfTitle;
    private int hospDeptId;
    private String hospDeptName;
    private String goodat;
    private String intro;
    private String inquiryTimesLabel;
    private int inquiryTimes;
    private String userRatingLabel;
    /**
     * Held as a String even though the sample above shows a number, so the value is passed on as
     * received with no numeric parsing here.
     */
    private String userRating;
    private String serviceRatingLabel;
    private String serviceRating;
    private String serviceAcceptSpeedLabel;
    private int serverStatus;
    /**
     * Stored and returned as given; nothing in this class sorts by it.
     */
    private int orders;
    /**
     * Same item fields as services plus an orders value; null until set.
     */
    private List<InqDoctorsServicesGroup> servicesGroup;
    /**
     * getMyDoctorList asks for this field and servicesGroup, tags, goodat and intro by name in its
     * optional-fields argument.
     */
    private List<InqDoctorsServiceStatus> services;
    private List<tagsBean> tags;
    /**
     * Kept as text, like the ratings, rather than as a number.
     */
    private String inqRatio;
    /**
     * Plain int; this class gives no meaning to particular values.
     */
    private int concern;

    public String getInqRatio() {
        return inqRatio;
    }

    public void setInqRatio(String inqRatio) {
        this.inqRatio = inqRatio;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getConcern() {
        return concern;
    }

    public void setConcern(int concern) {
        this.concern = concern;
    }

    /**
     * Needed explicitly because declaring the one-argument constructor removes Java's implicit
     * no-argument one.
     */
    public InqDoctorBean() {
    }

    public List<InqDoctorsServiceStatus> getServices() {
        // Returns the stored list reference, not a copy, and null if no list has been set.
        return services;
    }

    public void setServices(List<InqDoctorsServiceStatus> services) {
        this.services = services;
    }

    /**
     * Sets only doctorName; doctorId and every other field keep their defaults, such as 0 and
     * null.
     */
    public InqDoctorBean(String getDoctorName) {
        this.doctorName = getDoctorName;
    }

    public String getServiceRating() {
        return serviceRating;
    }

    public void setServiceRating(String serviceRating) {
        this.serviceRating = serviceRating;
    }

    public String getServiceRatingLabel() {
        return serviceRatingLabel;
    }

    public void setServiceRatingLabel(String serviceRatingLabel) {
        this.serviceRatingLabel = serviceRatingLabel;
    }

    public String getServiceAcceptSpeedLabel() {
        return serviceAcceptSpeedLabel;
    }

    public void setServiceAcceptSpeedLabel(String serviceAcceptSpeedLabel) {
        this.serviceAcceptSpeedLabel = serviceAcceptSpeedLabel;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getHospId() {
        return hospId;
    }

    public void setHospId(int hospId) {
        this.hospId = hospId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getDoctorAvatarUrl() {
        return doctorAvatarUrl;
    }

    public void setDoctorAvatarUrl(String doctorAvatarUrl) {
        this.doctorAvatarUrl = doctorAvatarUrl;
    }

    public String getUniProfTitle() {
        return uniProfTitle;
    }

    public void setUniProfTitle(String uniProfTitle) {
        this.uniProfTitle = uniProfTitle;
    }

    public String getHospProfTitle() {
        return hospProfTitle;
    }

    public void setHospProfTitle(String hospProfTitle) {
        this.hospProfTitle = hospProfTitle;
    }

    public int getHospDeptId() {
        return hospDeptId;
    }

    public void setHospDeptId(int hospDeptId) {
        this.hospDeptId = hospDeptId;
    }

    public String getHospDeptName() {
        return hospDeptName;
    }

    public void setHospDeptName(String hospDeptName) {
        this.hospDeptName = hospDeptName;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public int getInquiryTimes() {
        return inquiryTimes;
    }

    public void setInquiryTimes(int inquiryTimes) {
        this.inquiryTimes = inquiryTimes;
    }

    public String getInquiryTimesLabel() {
        return inquiryTimesLabel;
    }

    public void setInquiryTimesLabel(String inquiryTimesLabel) {
        this.inquiryTimesLabel = inquiryTimesLabel;
    }

    public String getUserRating() {
        return userRating;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    public String getUserRatingLabel() {
        return userRatingLabel;
    }

    public void setUserRatingLabel(String userRatingLabel) {
        this.userRatingLabel = userRatingLabel;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public List<InqDoctorsServicesGroup> getServicesGroup() {
        return servicesGroup;
    }

    public void setServicesGroup(List<InqDoctorsServicesGroup> servicesGroup) {
        this.servicesGroup = servicesGroup;
    }

    public List<tagsBean> getTags() {
        return tags;
    }

    public void setTags(List<tagsBean> tags) {
        this.tags = tags;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing InqDoctorBean:
     * code outside needs an outer instance (outer.new tagsBean()), and Java serialization of a tag
     * also writes that enclosing bean.
     */
    public class tagsBean implements Serializable {
        /**
         * tagId : 1
         * tagTitle : 标签11111
         * tagGroupId : 1
         */

        private int tagId;
        private String tagTitle;
        /**
         * A String, while tagId is an int, matching the quoted sample value "1".
         */
        private String tagGroupId;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagTitle() {
            return tagTitle;
        }

        public void setTagTitle(String tagTitle) {
            this.tagTitle = tagTitle;
        }

        public String getTagGroupId() {
            return tagGroupId;
        }

        public void setTagGroupId(String tagGroupId) {
            this.tagGroupId = tagGroupId;
        }
    }
}
