/*
 * Exposes one read-only showOptions value; nothing here sets it, so it defaults to 0.
 */
package com.alrevik.chho.ui.registration.source.bean;

public class UserPayTypeOption {

    /**
     * showOptions : 0 or 1。 0-不显示，1-显示
     */

    private int showOptions;

    public int getShowOptions() {
        return showOptions;
    }
}
