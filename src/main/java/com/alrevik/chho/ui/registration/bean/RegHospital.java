package com.alrevik.chho.ui.registration.bean;

import java.math.BigDecimal;

/**
 * 医院
 */

public class RegHospital {
    public int hospId;//机构ID
    public String hospName;//机构名称
    public String shortName;//简称
    public String url;//LOGO+名称
    public String medlevel;//医院等级
    public String medlevelTitle;//机构等级标题，用于前端显示
    public String cityCode;//城市代码
    public String cityName;//城市名
    public String provinceCode;//省市代码
    public String provinceName;//省市名称
    /**
     * distance is in metres and distanceString in km, e.g. 1500 m shows as 1.5 km.
     */
    public BigDecimal distance;//距离米
    public String distanceString;//距离 km
    public BigDecimal longitude;//中心点经度
    public BigDecimal latitude;//中心点纬度
    public int online;//是否开通在线服务 0:未开通，1:开通
}
