/*
 * Holds one second-level area option: its id, its label and a selection flag. The flag starts
 * false and changes only through setSelected.
 */
package com.alrevik.chho.ui.addres.bean;

/**
 * Second level of the area filter.
 */
public class StandardAddressChildBean {
    private String id;
    private String content;
    private boolean selected;

    public StandardAddressChildBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
