/*
 * A named group of time slot items. Each item has a title, an int enable value and a selection
 * flag toggled through its setter.
 */
package com.alrevik.chho.ui.registration.source.bean;

import java.util.List;

/**
 * Time slot group of the appointment sources.
 */
public class RegSourceSchedule {
    public String scheName;
    public List<ScheduleItemModel> items;

    public static class ScheduleItemModel {
        public String title;
        /**
         * An int rather than a boolean, so it reads 0 when absent.
         */
        public int enable;
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
