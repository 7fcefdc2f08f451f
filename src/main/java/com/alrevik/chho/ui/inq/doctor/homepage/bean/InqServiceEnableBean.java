package com.alrevik.chho.ui.inq.doctor.homepage.bean;

/**
 * Whether a service can be used.
 */
public class InqServiceEnableBean {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}
