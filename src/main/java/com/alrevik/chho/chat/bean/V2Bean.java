/*
 * Mutable bean holding doctor and patient details plus several ids for one conversation, read and
 * written only through its getters and setters. The fields are independent: no setter checks,
 * derives or updates another field, and none rejects null. toString renders most of the fields as
 * one line of text.
 */
package com.alrevik.chho.chat.bean;

/**
 * Has only the implicit no-arg constructor, so a new instance starts with its String fields null
 * and its int fields 0.
 */
public class V2Bean {
    /**
     * The int fields (msgSource, doctorId, patId, patGender, recipeId, groupDoctorId) can't hold
     * null, so a caller reads 0 when one was never set and can't tell that apart from an explicit
     * 0.
     */
    private int msgSource;
    private int doctorId;
    private String docName;
    private String docAvatar;

    private String userId;

    private int patId;
    private String patIdentity;
    private String patName;
    private String patAvatar;
    private int patGender;
    /**
     * Age is kept as a String, unlike the numeric patient fields, so it is stored and returned
     * exactly as given.
     */
    private String patAge;

    private String groupId;
    private String rcdId;
    private String rcuId;
    /**
     * The explicit 0 is the same value an int field gets by default.
     */
    private int recipeId=0;
    private String inqorderId;
    private String checkInOrderId;
    private int groupDoctorId;

    public int getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(int msgSource) {
        this.msgSource = msgSource;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocAvatar() {
        return docAvatar;
    }

    public void setDocAvatar(String docAvatar) {
        this.docAvatar = docAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPatId() {
        return patId;
    }

    public void setPatId(int patId) {
        this.patId = patId;
    }

    public String getPatIdentity() {
        return patIdentity;
    }

    public void setPatIdentity(String patIdentity) {
        this.patIdentity = patIdentity;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatAvatar() {
        return patAvatar;
    }

    public void setPatAvatar(String patAvatar) {
        this.patAvatar = patAvatar;
    }

    public int getPatGender() {
        return patGender;
    }

    public void setPatGender(int patGender) {
        this.patGender = patGender;
    }

    public String getPatAge() {
        return patAge;
    }

    public void setPatAge(String patAge) {
        this.patAge = patAge;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRcdId() {
        return rcdId;
    }

    public void setRcdId(String rcdId) {
        this.rcdId = rcdId;
    }

    public String getRcuId() {
        return rcuId;
    }

    public void setRcuId(String rcuId) {
        this.rcuId = rcuId;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    public String getInqorderId() {
        return inqorderId;
    }

    public void setInqorderId(String inqorderId) {
        this.inqorderId = inqorderId;
    }

    public String getCheckInOrderId() {
        return checkInOrderId;
    }

    public void setCheckInOrderId(String checkInOrderId) {
        this.checkInOrderId = checkInOrderId;
    }

    public int getGroupDoctorId() {
        return groupDoctorId;
    }

    public void setGroupDoctorId(int groupDoctorId) {
        this.groupDoctorId = groupDoctorId;
    }

    /**
     * Concatenates field names and values in declaration order, putting single quotes around
     * String values and none around ints; a null String prints as the word null, e.g.
     * docName='null'. groupDoctorId is not part of the output, and a field added later appears
     * only if it is also appended here.
     */
    @Override
    public String toString() {
        return "V2Bean{" +
                "msgSource=" + msgSource +
                ", doctorId=" + doctorId +
                ", docName='" + docName + '\'' +
                ", docAvatar='" + docAvatar + '\'' +
                ", userId='" + userId + '\'' +
                ", patId=" + patId +
                ", patIdentity='" + patIdentity + '\'' +
                ", patName='" + patName + '\'' +
                ", patAvatar='" + patAvatar + '\'' +
                ", patGender=" + patGender +
                ", patAge='" + patAge + '\'' +
                ", groupId='" + groupId + '\'' +
                ", rcdId='" + rcdId + '\'' +
                ", rcuId='" + rcuId + '\'' +
                ", recipeId=" + recipeId +
                ", inqorderId='" + inqorderId + '\'' +
                ", checkInOrderId='" + checkInOrderId + '\'' +
                '}';
    }
}
