/*
 * One date tab, built fully by its constructor from a year date, a date text, a weekday text and a
 * starting checked state. Only checked sits behind accessors; the three strings are public.
 */
package com.alrevik.chho.ui.registration.source.bean;

/**
 * A date tab of the appointment sources.
 */
public class RegSourceDate {
    public String yearDate;
    public String dateStr;
    public String wekStr;
    private boolean checked;

    public RegSourceDate(String yearDate, String dateStr, String wekStr, boolean checked) {
        this.yearDate = yearDate;
        this.dateStr = dateStr;
        this.wekStr = wekStr;
        this.checked = checked;
    }

    /**
     * Reads the flag set by the constructor or by the latest setChecked call.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
