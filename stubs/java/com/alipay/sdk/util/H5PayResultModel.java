// Stand-in for the Alipay SDK's H5PayResultModel: the result code of a web payment.
package com.alipay.sdk.util;

public class H5PayResultModel {

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
