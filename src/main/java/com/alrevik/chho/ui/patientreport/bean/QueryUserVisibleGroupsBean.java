/*
 * A group list plus an int required value. Each nested entry carries a group id and name from the
 * server and a selection flag that callers toggle.
 */
package com.alrevik.chho.ui.patientreport.bean;

import java.util.List;

/**
 * Groups visible to the user; required 1 means one must be picked.
 */
public class QueryUserVisibleGroupsBean {
    /**
     * An int, not a boolean, so it reads 0 when absent.
     */
    private int required;
    private List<GroupListBean> groupList;

    public int getRequired() {
        return required;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class GroupListBean {
        private int groupId;
        private String groupName;
        /**
         * Public and also set through setSelected, so both paths change one flag.
         */
        public boolean isSelected;

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
