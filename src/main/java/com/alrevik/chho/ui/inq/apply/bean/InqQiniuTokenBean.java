package com.alrevik.chho.ui.inq.apply.bean;

import com.alrevik.chho.ui.account.bean.QiniuToken;

/**
 * Qiniu upload token and key for one image.
 */
public class InqQiniuTokenBean extends QiniuToken {

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }
}
