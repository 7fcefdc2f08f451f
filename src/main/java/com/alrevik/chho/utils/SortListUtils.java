/*
 * Supplies fixed option lists for doctor list filters: four sort orders, four hospital grades and
 * four doctor titles, each entry being a code plus display labels. Each getter clears one static
 * list, refills it and returns that same instance. A list obtained earlier is therefore rebuilt
 * with fresh beans whenever its getter is called again, and any selection state set on the old
 * beans is lost. Sort entries use the three-argument constructor, which carries an extra short
 * label.
 */
package com.alrevik.chho.utils;

import com.alrevik.chho.ui.inq.doctor.list.bean.ScreenCollectKeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class SortListUtils {

    private static List<ScreenCollectKeyValueBean> mSoftBean = new ArrayList<>();
    private static List<ScreenCollectKeyValueBean> mHospitalGradeBean = new ArrayList<>();
    private static List<ScreenCollectKeyValueBean> mDoctorTitleBean = new ArrayList<>();

    public static List<ScreenCollectKeyValueBean> getSoftBean() {
        mSoftBean.clear();
        // The order of the add calls is the order the options appear in the returned list.
        mSoftBean.add(new ScreenCollectKeyValueBean("101", "综合排序", "综合"));
        mSoftBean.add(new ScreenCollectKeyValueBean("211", "问诊量由高到低", "问诊量"));
        mSoftBean.add(new ScreenCollectKeyValueBean("221", "评分由高到低", "评分"));
        mSoftBean.add(new ScreenCollectKeyValueBean("232", "一般等待时长快", "时长"));
        return mSoftBean;
    }

    public static List<ScreenCollectKeyValueBean> getmHospitalGradeBean() {
        mHospitalGradeBean.clear();
        mHospitalGradeBean.add(new ScreenCollectKeyValueBean("30", "三级医院"));
        mHospitalGradeBean.add(new ScreenCollectKeyValueBean("20", "二级医院"));
        mHospitalGradeBean.add(new ScreenCollectKeyValueBean("33", "三甲医院"));
        mHospitalGradeBean.add(new ScreenCollectKeyValueBean("~302033", "其他"));
        return mHospitalGradeBean;
    }

    public static List<ScreenCollectKeyValueBean> getmDoctorTitleBean() {
        mDoctorTitleBean.clear();
        mDoctorTitleBean.add(new ScreenCollectKeyValueBean("10", "医师"));
        mDoctorTitleBean.add(new ScreenCollectKeyValueBean("20", "主治医师"));
        mDoctorTitleBean.add(new ScreenCollectKeyValueBean("30", "副主任医师"));
        mDoctorTitleBean.add(new ScreenCollectKeyValueBean("40", "主任医师"));
        return mDoctorTitleBean;
    }
}
