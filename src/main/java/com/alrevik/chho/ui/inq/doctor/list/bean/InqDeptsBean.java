/*
 * Holds one department entry: an id, a display name, a numeric category and an icon URL. The text
 * fields start as "" and category as 0, so a fresh instance returns no nulls from its getters
 * unless a field is set to null.
 */
package com.alrevik.chho.ui.inq.doctor.list.bean;

import java.io.Serializable;

public class InqDeptsBean implements Serializable {

    /**
     * deptId : 3
     * deptName : 外科
     * category : 2
     */

    public String deptId = "";
    /**
     * Public like the other fields, so it can be set directly; the getters below just read these
     * fields.
     */
    public String deptName = "";
    /**
     * Boxed Integer, so it can hold null if assigned one, unlike the int fields elsewhere in this
     * package.
     */
    public Integer category = 0;
    public String iconUrl = "";

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public Integer getCategory() {
        return this.category;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }
}
