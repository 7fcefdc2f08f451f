/*
 * Read-only group name with its list of InqSeekDeptsChildBean departments; unlike the other group
 * beans it carries no id.
 */
package com.alrevik.chho.ui.inq.seek.bean;

import java.util.List;

/**
 * Department group with its departments.
 */
public class InqSeekDeptsBean {
    private String tagName;
    private List<InqSeekDeptsChildBean> depts;

    public String getTagName() {
        return tagName;
    }

    public List<InqSeekDeptsChildBean> getDepts() {
        return depts;
    }
}
