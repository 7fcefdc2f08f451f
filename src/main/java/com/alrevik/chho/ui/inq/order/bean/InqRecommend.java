/*
 * Holds a display-type code together with a list of departments and a list of doctors, with plain
 * accessors for each. The lists are kept by reference and stay null until set. Nothing here checks
 * showType against what the lists contain.
 */
package com.alrevik.chho.ui.inq.order.bean;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDeptsBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;

import java.util.List;

//TODO 混淆注意
public class InqRecommend {
    public int showType;
    public List<InqDeptsBean> depts;
    public List<InqDoctorBean> doctors;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<InqDeptsBean> getDepts() {
        return depts;
    }

    public void setDepts(List<InqDeptsBean> depts) {
        this.depts = depts;
    }

    public List<InqDoctorBean> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<InqDoctorBean> doctors) {
        this.doctors = doctors;
    }
}
