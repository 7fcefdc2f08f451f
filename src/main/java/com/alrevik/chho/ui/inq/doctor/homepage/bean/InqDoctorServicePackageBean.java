/*
 * Serializable holder for one doctor's offerings: single services, grouped services and special
 * packages, each as a list, plus the doctor id and an int server status. Each list is stored and
 * returned as the same reference, so a caller that changes a returned list changes the bean's
 * list.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorsServicesGroup;

import java.io.Serializable;
import java.util.List;

/**
 * 服务列表、套餐列表、状态
 */
public class InqDoctorServicePackageBean implements Serializable {

    /**
     * doctorId : int //医生id
     * services : List //单服务
     * servicesGroup : List //服务分类列表
     * specialPackages : List //套餐列表
     */

    private int doctorId;
    /**
     * The server status is kept as a raw int; nothing in this class gives its values a meaning or
     * checks them.
     */
    private int serverStatus;
    /**
     * Each of the three lists stays null until its setter is called, so readers should check for
     * null before iterating.
     */
    private List<InqServicesBean> services;
    private List<InqDoctorsServicesGroup> servicesGroup;
    private List<InqPackagesBean> specialPackages;

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public List<InqServicesBean> getServices() {
        return services;
    }

    public void setServices(List<InqServicesBean> services) {
        this.services = services;
    }

    public List<InqDoctorsServicesGroup> getServicesGroup() {
        return servicesGroup;
    }

    public void setServicesGroup(List<InqDoctorsServicesGroup> servicesGroup) {
        this.servicesGroup = servicesGroup;
    }

    public List<InqPackagesBean> getSpecialPackages() {
        return specialPackages;
    }

    public void setSpecialPackages(List<InqPackagesBean> specialPackages) {
        this.specialPackages = specialPackages;
    }
}
