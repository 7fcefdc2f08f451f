/*
 * Read-only service record with id, name, label, price text, a status int and its list of
 * InqPackagesBean; the package class is Serializable too, so its elements can be serialized
 * alongside it.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's service with its packages.
 */
public class InqServicesBean implements Serializable {
    private int id;
    private String name;
    private String label;
    private String price;
    private int status;
    private List<InqPackagesBean> packages;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself; calling setSelect on an element changes the package shared
     * with this service.
     */
    public List<InqPackagesBean> getPackages() {
        return packages;
    }
}
