/*
 * Holds one hospital, department and professional title entry for a doctor, as plain fields.
 */
package com.alrevik.chho.ui.registration.source.bean;

public class DoctorMultisitedLicensesInfo {
    public String hospDeptName;
    public String profTitle;
    public String hospName;
    public int hospId;
}
