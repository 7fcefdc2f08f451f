/*
 * Describes one entry of a doctor's grouped services, with the same fields as
 * InqDoctorsServiceStatus plus an orders value. InqDoctorBean keeps these in its servicesGroup
 * list. Every field is read and written only through plain getters and setters, and nothing here
 * checks the values.
 */
package com.alrevik.chho.ui.inq.doctor.list.bean;

import java.io.Serializable;

public class InqDoctorsServicesGroup implements Serializable {
    /**
     * serviceId : 1
     * serviceName : 转诊
     * shortName : 转诊提问天数
     * serverStatus : 0
     * serverStatusLabel : 未开通
     * serviceAmount : 0
     * serviceAmountUnit : 元
     * groupId : 3
     * orders :1
     */

    private int serviceId;
    /**
     * The only field this class has beyond InqDoctorsServiceStatus; it is stored as given, and
     * nothing here orders a list by it.
     */
    private int orders;
    private String serviceName;
    private String shortName;
    /**
     * A numeric status whose display text sits apart in serverStatusLabel; in the sample, 0 comes
     * with its own label.
     */
    private int serverStatus;
    private String serverStatusLabel;
    /**
     * Text, not a number, so an amount of 0 arrives as "0" and is shown with serviceAmountUnit as
     * it is.
     */
    private String serviceAmount;
    private String serviceAmountUnit;
    /**
     * Defaults to 0 if absent; the sample above shows 3.
     */
    private int groupId;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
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
