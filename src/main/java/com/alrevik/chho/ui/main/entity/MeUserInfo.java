/*
 * Serializable user profile: name, phone, avatar address and a futangGuideEnable int; only name
 * has a setter, so the rest stay as filled.
 */
package com.alrevik.chho.ui.main.entity;

import java.io.Serializable;

/**
 * User info for the "me" screen.
 */
public class MeUserInfo implements Serializable {
    private String name;
    private String phone;
    private String avatarUrl;
    /**
     * An int, not a boolean; this class gives its values no meaning.
     */
    private int futangGuideEnable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getFutangGuideEnable() {
        return futangGuideEnable;
    }
}
