/*
 * Carries a patient's record timeline: a list of entries, each with its time as text and as a
 * long, type, title, hospital, department, doctor and id, plus a dateField value.
 */
package com.alrevik.chho.ui.healthrecord.bean;

import java.util.List;

public class ArchivesPatInfo {
    public List<ArchivesPatInfoObj> archivesPatInfoList;
    public String dateField;

    public class ArchivesPatInfoObj {
        //时间
        public String time;
        //时间
        public long dateLong;
        public int type;

        public String title;
        public String name;
        //医院名字
        public String hospName;
        //科室名字
        public String deptName;
        //医生名字
        public String doctorName;
        public int prescription;

        //ID
        public String id;
    }
}
