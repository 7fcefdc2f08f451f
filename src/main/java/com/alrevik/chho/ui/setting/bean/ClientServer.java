/*
 * Read-only holder for a category's id, name and the Questions under it; getQuestions returns the
 * stored list itself, not a copy.
 */
package com.alrevik.chho.ui.setting.bean;

import java.util.List;

/**
 * FAQ category with its questions.
 */
public class ClientServer {
    private int id;
    private String name;
    private List<Questions> questions;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Questions> getQuestions() {
        return questions;
    }
}
