package com.alrevik.chho.ui.pacs.bean;

/**
 * Holds the start and end of a date range as two strings.
 */
public class PacsSourceStartDate {
    public String startData;
    public String endData;
}
