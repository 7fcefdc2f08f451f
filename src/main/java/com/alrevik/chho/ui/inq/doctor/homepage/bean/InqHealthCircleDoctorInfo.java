/*
 * Carries a doctor's profile for the health circle: name, professional title, hospital, department
 * and avatar address, plus a follow flag and fan, like and post counts. The counts are held as
 * strings, so they are shown as received and must be parsed before any arithmetic; only the follow
 * flag is an int.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

public class InqHealthCircleDoctorInfo {

    /**
     * The follow state is a bare int; the class attaches no meaning to its values, so callers
     * decide what counts as followed.
     */
    private int concern; //是否关注
    private String avatarUrl;
    private String doctorProfTitle;//职称
    /**
     * The fan, like and post counts are text, and an unset count is null rather than zero.
     */
    private String fansNum;//粉丝数量
    private String likeNum;//点赞数量
    private String hospName;//医院名字
    private String postNum; // 平台发帖数量
    private String deptName;//科室名字
    private String doctorName;//医生名字

    public int getConcern() {
        return concern;
    }

    public void setConcern(int concern) {
        this.concern = concern;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getDoctorProfTitle() {
        return doctorProfTitle;
    }

    public void setDoctorProfTitle(String doctorProfTitle) {
        this.doctorProfTitle = doctorProfTitle;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
