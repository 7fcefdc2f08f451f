package com.alrevik.chho.ui.main.bean;

/**
 * Whether the IM connection is allowed.
 */
public class RongConnect {
    private boolean shouldConnect;

    public boolean isShouldConnect() {
        return shouldConnect;
    }
}
