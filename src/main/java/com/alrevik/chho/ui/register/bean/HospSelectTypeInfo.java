package com.alrevik.chho.ui.register.bean;

/**
 * Admission registration option (native place, ethnic group, job, relation, nationality).
 */
public class HospSelectTypeInfo {
    private String code;
    private String name;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
