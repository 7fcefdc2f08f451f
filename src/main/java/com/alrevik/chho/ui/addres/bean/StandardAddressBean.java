/*
 * Holds one first-level area option: its id and label, whether it is ticked, and the second-level
 * options under it.
 */
package com.alrevik.chho.ui.addres.bean;

import java.util.List;

/**
 * First level of the area filter.
 */
public class StandardAddressBean {
    private String id;
    private String content;
    /**
     * Starts false; it changes only through setSelected.
     */
    private boolean selected;
    /**
     * Stays null until setCollectChildBeans is called, because the constructor creates no list.
     */
    private List<StandardAddressChildBean> collectChildBeans;

    public StandardAddressBean(String id, String content) {
        this.id = id;
        this.content = content;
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

    public List<StandardAddressChildBean> getCollectChildBeans() {
        return collectChildBeans;
    }

    /**
     * The given list is stored by reference, so later changes to it show through the getter.
     */
    public void setCollectChildBeans(List<StandardAddressChildBean> collectChildBeans) {
        this.collectChildBeans = collectChildBeans;
    }
}
