package com.alrevik.chho.ui.main.bean;

/**
 * A tool entry on the "me" screen.
 */
public class MeBean {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
