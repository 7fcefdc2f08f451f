package com.alrevik.chho.ui.main.bean;

import com.alrevik.chho.ui.registration.bean.Adverment;

import java.util.Date;

/**
 * The home screen pop-up ad (an Adverment); clickAdTime is set locally when the ad is shown.
 */
public class HomeIndexAd extends Adverment {
    private Date clickAdTime;

    public Date getClickAdTime() {
        return clickAdTime;
    }

    public void setClickAdTime(Date clickAdTime) {
        this.clickAdTime = clickAdTime;
    }
}
