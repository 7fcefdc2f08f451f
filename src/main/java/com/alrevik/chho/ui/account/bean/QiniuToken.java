/*
 * Serializable holder for the image-upload token, key, zone and domain; the constructor leaves all
 * four null.
 */
package com.alrevik.chho.ui.account.bean;

import java.io.Serializable;

/**
 * 注释:七牛上传图片token结构类
 */
public class QiniuToken implements Serializable {

    public String token;
    public String key;
    public String zone;
    public String domain;

    public QiniuToken() {

    }

}
