package com.alrevik.chho.ui.patients.bean;

/**
 * Dictionary entry (ID type, nationality, ethnic group, district, ...).
 */
public class DictionaryInfo {
    public String code;
    public String name;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
