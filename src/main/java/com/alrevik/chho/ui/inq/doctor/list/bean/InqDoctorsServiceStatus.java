/*
 * Describes one service a doctor offers: its id, full and short names, a status code with a
 * display label, an amount kept as text with its unit, and the id of the group it belongs to.
 * InqDoctorBean keeps these in its services list, next to the grouped list that uses
 * InqDoctorsServicesGroup.
 */
package com.alrevik.chho.ui.inq.doctor.list.bean;

import java.io.Serializable;

public class InqDoctorsServiceStatus implements Serializable {
    /**
     * serviceId : 1
     * serviceName : 转诊提问
     * shortName : 转诊
     * serverStatus : 1
     * serverStatusLabel : 图文
     * serviceAmount : 100
     * serviceAmountUnit : 元
     */

    private int serviceId;
    private String serviceName;
    private String shortName;
    /**
     * Numeric status; serverStatusLabel carries the text shown for it, and the two are set
     * separately, so nothing here keeps them consistent.
     */
    private int serverStatus;
    private String serverStatusLabel;
    /**
     * A String, so a value such as "100" is shown with serviceAmountUnit without any number
     * formatting; it is null until set.
     */
    private String serviceAmount;
    private String serviceAmountUnit;
    /**
     * Not in the sample above; it defaults to 0 when the data never sets it.
     */
    private int groupId;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public String getServerStatusLabel() {
        return serverStatusLabel;
    }

    public void setServerStatusLabel(String serverStatusLabel) {
        this.serverStatusLabel = serverStatusLabel;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getServiceAmountUnit() {
        return serviceAmountUnit;
    }

    public void setServiceAmountUnit(String serviceAmountUnit) {
        this.serviceAmountUnit = serviceAmountUnit;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
