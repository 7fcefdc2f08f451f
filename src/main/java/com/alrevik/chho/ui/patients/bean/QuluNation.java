/*
 * Ethnic group entry with a public name and a selected flag that has a getter but no setter.
 */
package com.alrevik.chho.ui.patients.bean;

/**
 * Ethnic group.
 */
public class QuluNation {
    public String name;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }
}
