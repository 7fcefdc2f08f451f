/*
 * Models a two-level area tree: each top area lists child areas, and each child area lists its
 * RegHospital entries.
 */
package com.alrevik.chho.ui.registration.filtrate.bean;

import com.alrevik.chho.ui.registration.bean.RegHospital;

import java.util.List;

/**
 * 医院
 */

public class AreaHospital {
    public String areaCode;//区域代码
    public String areaName;//区域名称
    public int level;//级别
    public List<ChildArea> childArea;//子区域数据

    public class ChildArea {
        public String areaCode;//区域代码
        public String areaName;//区域名称
        public int level;//级别
        public List<RegHospital> hospital;//机构数据
    }
}
