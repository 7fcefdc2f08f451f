package com.alrevik.chho.ui.registration.bean;

import java.util.List;

/**
 * 查询院区及服务信息
 */
public class RegHospitalInfo {
    public int hospId;//机构ID
    public String hospName;//机构名称
    public String shortName;//简称
    public String iconUrl;//机构图标URL
    public String descr;//机构简介
    public String provinceCode;//省市代码
    public String provinceName;//省市名称
    public String cityCode;//城市代码
    public String cityName;//城市名
    public String address;//地址
    public String busRoute;//交通路线
    /**
     * Coordinates are double here but BigDecimal in RegHospital.
     */
    public double longitude;//经度
    public double latitude;//纬度
    public String medLevelName;//医院等级
    public int medLevel;//医院级别
    public int economicType;//经济类型
    public String economicTypeName;//经济类型名称
    public int medType;//医疗类型id
    public String medTypeName;//医疗类型名称
    public int regNum;//挂号量
    public int inqNum;
    public List<HospitalService> services;

    /**
     * Inner non-static class, so every HospitalService needs an enclosing RegHospitalInfo.
     */
    public class HospitalService {
        public String serviceId;//服务项ID
        public String serviceName;//服务项名称
        public String iconUrl;//服务项图标URL
        public String serviceDescr;//服务说明
    }
}
