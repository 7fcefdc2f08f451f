/*
 * One pathology list row; PathologyListAdapter shows doctorAdvice and reportDate.
 */
package com.alrevik.chho.ui.registration.report.bean;

public class PathologyListBean {


    public String id;

    public String doctorAdvice;

    public String reportDate;


}
