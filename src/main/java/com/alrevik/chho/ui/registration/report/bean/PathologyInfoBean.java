/*
 * Holds the full detail of one pathology report as public strings: patient identity and numbers,
 * diagnoses, doctors, dates, status and sample data. Unlike the list beans of inspection and test
 * reports, it does not implement Serializable.
 */
package com.alrevik.chho.ui.registration.report.bean;

public class PathologyInfoBean {


    public String id;

    public String patNo;

    public String admissionNumber;

    public String patName;

    public String patGender;

    public String patAge;

    public String idCardNo;

    public String outpatientNumber;

    public String applyNo;

    public String generalShow;

    public String reportSummary;

    public String reportNumber;

    public String doctorAdvice;

    public String inspectDoctor;

    public String pathologicDiagnosis;

    public String replenishPathologicDiagnosis;

    public String clinicalDiagnosis;

    public String reportDoctor;

    public String reportDate;

    public String receiveDate;

    public String memo;

    public String bedCode;

    public String reportStatus;

    public String sampleName;

    public String inspectUnit;

    public String inspectDept;

    public String confirmDoctor;

}
