/*
 * Carries a new report date range to subscribers, and optionally a name and card number.
 * InspectReportFragment drops the event when either date is empty and reads only the dates.
 */
package com.alrevik.chho.ui.registration.report.event;

public class ReportQueryParamsUpdateEvent {
    public String startDate;
    public String endDate;
    public String name;
    public String medCardNumber;

    public ReportQueryParamsUpdateEvent(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public ReportQueryParamsUpdateEvent(String startDate, String endDate, String name, String medCardNumber) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
        this.medCardNumber = medCardNumber;
    }
}
