/*
 * Read-only pair of a question's numeric id and its title.
 */
package com.alrevik.chho.ui.setting.bean;

/**
 * A question.
 */
public class Questions {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
