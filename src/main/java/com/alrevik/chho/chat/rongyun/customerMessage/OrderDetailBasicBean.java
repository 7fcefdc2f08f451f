/*
 * Carries one order's basic details as a plain mutable bean: private fields, a public getter and
 * setter for each, and a toString that prints every field. No setter validates or converts its
 * argument. Nothing here ties fields together, so values such as age and birthday, or the several
 * time strings, can disagree.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import java.util.List;

public class OrderDetailBasicBean {

    /**
     * String fields stay null until set, and toString then prints them as 'null' inside the
     * quotes.
     */
    private String orderId;
    private String userid;
    /**
     * Like every int field here, patId defaults to 0, so an unset value looks the same as an
     * explicit 0.
     */
    private int patId;
    private String patName;
    /**
     * patAge is a string, not a number, and is never computed from birthday.
     */
    private String patAge;
    private String birthday;
    /**
     * patGender, inqStage, inqStatus, chatEnable, payEnable, visited and diagnosed are bare ints
     * with no range check; any int, negative ones included, is stored as given.
     */
    private int patGender;
    private int inqStage;
    private String diseaseName;
    private String diseaseDescri;
    private int inqStatus;
    private String avatarUrl;
    /**
     * Times are stored as raw strings, and no format is parsed or enforced here, so comparing or
     * ordering them is up to the caller.
     */
    private String startTime;
    private String validTime;
    private String finishedTime;
    private int chatEnable;
    private int payEnable;
    /**
     * sickDuration is free text like the time fields; nothing converts it to a number.
     */
    private String sickDuration;
    private int visited;
    private int diagnosed;
    private String medCardId;
    private String mrId;

    /**
     * Both lists are stored and returned by reference, so changing a list obtained from a getter
     * or passed to a setter changes this bean too; both stay null until set.
     */
    private List<ImagesBean> images;
    private List<String> helps;

    /**
     * Getters return fields directly with no defaults, so getOrderId on a fresh bean returns null.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getPatId() {
        return patId;
    }

    public void setPatId(int patId) {
        this.patId = patId;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatAge() {
        return patAge;
    }

    public void setPatAge(String patAge) {
        this.patAge = patAge;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getPatGender() {
        return patGender;
    }

    public void setPatGender(int patGender) {
        this.patGender = patGender;
    }

    public int getInqStage() {
        return inqStage;
    }

    public void setInqStage(int inqStage) {
        this.inqStage = inqStage;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseDescri() {
        return diseaseDescri;
    }

    public void setDiseaseDescri(String diseaseDescri) {
        this.diseaseDescri = diseaseDescri;
    }

    public int getInqStatus() {
        return inqStatus;
    }

    public void setInqStatus(int inqStatus) {
        this.inqStatus = inqStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public int getChatEnable() {
        return chatEnable;
    }

    public void setChatEnable(int chatEnable) {
        this.chatEnable = chatEnable;
    }

    public int getPayEnable() {
        return payEnable;
    }

    public void setPayEnable(int payEnable) {
        this.payEnable = payEnable;
    }

    public String getSickDuration() {
        return sickDuration;
    }

    public void setSickDuration(String sickDuration) {
        this.sickDuration = sickDuration;
    }

    public int getVisited() {
        return visited;
    }

    public void setVisited(int visited) {
        this.visited = visited;
    }

    public int getDiagnosed() {
        return diagnosed;
    }

    public void setDiagnosed(int diagnosed) {
        this.diagnosed = diagnosed;
    }

    public String getMedCardId() {
        return medCardId;
    }

    public void setMedCardId(String medCardId) {
        this.medCardId = medCardId;
    }

    public String getMrId() {
        return mrId;
    }

    public void setMrId(String mrId) {
        this.mrId = mrId;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list itself, null included.
     */
    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<String> getHelps() {
        return helps;
    }

    public void setHelps(List<String> helps) {
        this.helps = helps;
    }

    /**
     * Builds the text field by field: strings appear in single quotes, while ints and lists appear
     * bare, with lists using their own toString. A fresh bean therefore prints orderId='null',
     * patId=0 and images=null.
     */
    @Override
    public String toString() {
        return "OrderDetailBasicBean{" +
                "orderId='" + orderId + '\'' +
                ", userid='" + userid + '\'' +
                ", patId=" + patId +
                ", patName='" + patName + '\'' +
                ", patAge='" + patAge + '\'' +
                ", birthday='" + birthday + '\'' +
                ", patGender=" + patGender +
                ", inqStage=" + inqStage +
                ", diseaseName='" + diseaseName + '\'' +
                ", diseaseDescri='" + diseaseDescri + '\'' +
                ", inqStatus=" + inqStatus +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", validTime='" + validTime + '\'' +
                ", finishedTime='" + finishedTime + '\'' +
                ", chatEnable=" + chatEnable +
                ", payEnable=" + payEnable +
                ", sickDuration='" + sickDuration + '\'' +
                ", visited=" + visited +
                ", diagnosed=" + diagnosed +
                ", medCardId='" + medCardId + '\'' +
                ", mrId='" + mrId + '\'' +
                ", images=" + images +
                ", helps=" + helps +
                '}';
    }

}
