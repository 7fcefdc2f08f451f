package com.eldaza.android.payLib.param;

/**
 * WeChat (and recharge) payment parameters as the server returns them; JSON names are the field
 * names. orderStr carries an Alipay order string for recharges paid with Alipay.
 */
public class WxPayParams extends PayParams {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageStr;
    public String sign;
    public String extData;
    public String orderStr;
    public String orderId;
}
