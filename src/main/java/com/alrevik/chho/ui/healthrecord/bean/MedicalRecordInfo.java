/*
 * Holds one visit record for display and editing: visit time, hospital, department, doctor,
 * diagnosis, medicine, and a list of picture ids with their URLs.
 */
package com.alrevik.chho.ui.healthrecord.bean;

import java.util.List;

public class MedicalRecordInfo {
    public int id;
    public String viewTime;
    public String hospital;
    public String dept;
    public String doctor;
    //诊断结果
    public String diagnosis;
    public String medicine;

    public List<MedicalRecordPic> picList;

    public static class MedicalRecordPic {
        public int picId;
        public String picUrl;

        public MedicalRecordPic(int picId, String picUrl) {
            this.picId = picId;
            this.picUrl = picUrl;
        }
    }
}
