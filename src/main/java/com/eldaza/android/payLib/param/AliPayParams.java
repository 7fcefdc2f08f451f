package com.eldaza.android.payLib.param;

/**
 * Alipay order as the server returns it: {"orderStr": the signed order string}.
 */
public class AliPayParams extends PayParams {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
