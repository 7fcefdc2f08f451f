// Stand-in for the Alipay SDK's H5PayCallback: the result of a web payment the SDK took over.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {

    void onPayResult(H5PayResultModel result);
}
