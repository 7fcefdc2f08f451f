/*
 * Holds one lab test report: header strings, alertFlag as an int, and reportItems, the per-item
 * results that ReportInfoAdapter shows with their H or L marks.
 */
package com.alrevik.chho.ui.registration.report.bean;

import java.io.Serializable;
import java.util.List;

public class TestReportBean implements Serializable {

  public String id;
  public String specimenNo;
  public String patName;
  public String gender;
  public String age;
  public String hospName;
  public String hospMedcardCode;
  public String projectName;
  public String specimenName;
  public String reportTime;
  public String deptName;
  public String orderTime;
  public String operatorName;
  public String alertSummary;
  public int alertFlag;
  public String remarkInfo;
  public List<LisReportItem> reportItems;

  /**
   * LisReportItem is an inner class, not a static one, so each instance is tied to an enclosing
   * TestReportBean.
   */
  public class LisReportItem  implements Serializable {
    public String itemName;
    public String itemId;
    public String status;
    public String result;
    public String unit;
    public String referenceRange;
    public String specimenTypeName;
  }
}
