/*
 * Holds a progress message string for a health-care query result.
 */
package com.alrevik.chho.ui.healthcare;

public class QueryHealthCareResultBean {

    public String progressMsg;
}
