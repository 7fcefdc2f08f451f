/*
 * Serializable package record with ids, a name, a price string and a selection flag; only the flag
 * can change after the object is filled.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

import java.io.Serializable;

/**
 * A service package.
 */
public class InqPackagesBean implements Serializable {
    private int id;
    private int specialId;
    private int patId;
    private String name;
    /**
     * price is a string, so no numeric formatting or arithmetic is done here.
     */
    private String price;
    /**
     * Starts false and is the only field with a setter; since the class is Serializable, the flag
     * travels with the object when it is serialized.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public int getSpecialId() {
        return specialId;
    }

    public int getPatId() {
        return patId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
