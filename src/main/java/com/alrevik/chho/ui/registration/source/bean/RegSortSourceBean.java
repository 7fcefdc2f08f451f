/*
 * Groups a titled, numbered list of RegSource entries.
 */
package com.alrevik.chho.ui.registration.source.bean;

import java.util.List;

public class RegSortSourceBean {
    public int id;
    public String title;
    public List<RegSource> schedules;
}
