package com.alrevik.chho.ui.addres.bean;

import java.util.List;

/**
 * Area filter group; each item is a map of numeric area code to area name.
 */
public class ScreenAddressBean {
    private int id;
    private String name;
    private List<Object> items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Object> getItems() {
        return items;
    }
}
