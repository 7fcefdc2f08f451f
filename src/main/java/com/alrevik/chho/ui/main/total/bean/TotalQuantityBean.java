/*
 * Holds one global search response as four result lists: doctors, diseases, departments and drugs
 * (goods). The search presenter fills them and the result fragments read them through the getters.
 * Any list may be null, so readers check it before use.
 */
package com.alrevik.chho.ui.main.total.bean;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.ui.registration.bean.HospDepts;

import java.util.List;

/**
 * 全局搜索Bean
 */
public class TotalQuantityBean {

    /**
     * 医生结果
     */
    private List<InqDoctorBean> doctors;
    /**
     * 疾病结果
     */
    private List<DiseasesBean> diseases;
    /**
     * 科室
     */
    private List<HospDepts> depts;
    /**
     * 药品结果
     */
    private List<DrugsBean> goods;

    /**
     * Returns the stored list object itself, so a caller that edits it changes this bean.
     */
    public List<InqDoctorBean> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<InqDoctorBean> doctors) {
        this.doctors = doctors;
    }

    public List<DiseasesBean> getDiseases() {
        return diseases;
    }

    public void setDiseases(List<DiseasesBean> diseases) {
        this.diseases = diseases;
    }

    public List<HospDepts> getDepts() {
        return depts;
    }

    public void setDepts(List<HospDepts> depts) {
        this.depts = depts;
    }

    public List<DrugsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<DrugsBean> goods) {
        this.goods = goods;
    }
}
