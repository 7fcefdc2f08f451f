/*
 * Read-only id and name pair for one appointment source level; the id reads 0 when absent.
 */
package com.alrevik.chho.ui.registration.source.bean;

/**
 * Appointment source level setting.
 */
public class RegLevelBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
