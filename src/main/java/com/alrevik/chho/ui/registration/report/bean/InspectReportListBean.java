/*
 * One inspection report row: reportId opens its detail, while projectDesc and reportTime are
 * shown.
 */
package com.alrevik.chho.ui.registration.report.bean;

import java.io.Serializable;

public class InspectReportListBean  implements Serializable {

    public String reportId;
    public String projectDesc;
    public String reportTime;

}
