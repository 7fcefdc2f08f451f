/*
 * Holds one advertisement's data: picture, ids, display flags and limit, plus a nested web URL
 * payload.
 */
package com.alrevik.chho.ui.registration.bean;

public class Adverment {

    public int action;
    public PayloadBean payload;
    public int adId;
    public String pictureUrl;
    public int showAdEnable;
    public int timeLimit;

    public static class PayloadBean {

        public String webUrl;
    }
}
