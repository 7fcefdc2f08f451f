/*
 * One entry in the user's patient list, with a default flag and a picture.
 */
package com.alrevik.chho.ui.healthrecord.bean;

public class UserArchList {
    public int patId;
    public String name;
    public String age;
    public String idCard;
    public int gender;
    public String picUrl;
    public int defaultFlag;
}
