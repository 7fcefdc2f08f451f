package com.alrevik.chho.ui.recharge.entity;

/**
 * Fields for the WeChat Pay app request. The package value lives in packageStr because package is
 * a Java keyword.
 */
public class WxPayInfo {
    public String appId; // 微信开放平台审核通过的应用APPID
    public String nonceStr;// randomstring 随机字符串
    public String packageStr; // package
    public String partnerId;// partnerid 商户号
    public String prepayId; // prepayid 微信返回的支付交易会话ID
    public String sign; // sign 签名
    public String signType; // signtype 签名方式
    public String timeStamp; // timestamp 时间戳
}
