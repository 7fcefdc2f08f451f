/*
 * Groups a doctor id with a content type given both as an int and as a string; the one constructor
 * sets all three, and the fields stay public and writable.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

/**
 * 健康圈参数类
 */
public class InqHealthCircleContentParams {
    public int doctorId; //医生id
    public int contentType; //查看类型
    public String contentTypeString; //查看类型 字符串

    public InqHealthCircleContentParams(int doctorId, int contentType, String contentTypeString) {
        this.doctorId = doctorId;
        this.contentType = contentType;
        this.contentTypeString = contentTypeString;
    }

}
