/*
 * Holds the detail fields of one inspection report as public strings; it is Serializable, so it
 * can be put in a Bundle or an Intent.
 */
package com.alrevik.chho.ui.registration.report.bean;

import java.io.Serializable;

public class InspectReportInfoBean  implements Serializable {

  public String accNo;
  public String patientNo;
  public String deptName;
  public String patName;
  public String gender;
  public String patAge;
  public String patientType;
  public String modalityType;
  public String modalityPosition;
  public String wygText;
  public String wysText;
  public String submitter;
  public String reportDate;
  public String firstApprover;
  public String hisId;
}
