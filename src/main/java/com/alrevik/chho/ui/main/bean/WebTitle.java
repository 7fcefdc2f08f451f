/*
 * Holds the title bar as a list of TitleScript entries, each with public name, type, url and
 * script strings and a private selected int.
 */
package com.alrevik.chho.ui.main.bean;

import java.util.List;

/**
 * Web page title bar: one title or several tabs.
 */
public class WebTitle {
    public List<TitleScript> title;

    public static class TitleScript {
        public String name;
        public String type;
        public String url;
        public String script;
        /**
         * selected is an int rather than a boolean, and only it has accessors; its values carry no
         * meaning here.
         */
        private int selected;

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
