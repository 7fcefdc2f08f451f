/*
 * Holds one choosable option as an int id, a display name and a selected flag, starting at 0, null
 * and false, with a getter and setter for each.
 */
package com.alrevik.chho.ui.inq.apply.bean;

/**
 * A pick-list option: illness duration, or a photo source.
 */
public class InqTimeBean {
    private int id;
    private String name;
    /**
     * Only this option's flag changes through the setter; nothing in this class clears the flags
     * of other options, so keeping a single choice is up to the caller.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
