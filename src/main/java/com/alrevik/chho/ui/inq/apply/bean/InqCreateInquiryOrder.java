/*
 * Mutable, Serializable holder for the fields an inquiry order carries: hospital, patient,
 * disease, package, doctor or team, and health details. Every field is public and is written
 * directly. Nothing here checks or computes a value.
 */
package com.alrevik.chho.ui.inq.apply.bean;

import java.io.Serializable;

public class InqCreateInquiryOrder implements Serializable {
    public String userid;
    public int hosId;
    public int medCardId;
    public int diseaseId;
    public String diseaseName;
    /**
     * Set to 0 explicitly. The other int fields also start at 0 and the String fields at null.
     */
    public int patSource = 0;
    public int visited;
    public int packageId;
    public String packagePrice;
    public String amount;
    public String diseaseDescription;
    public String healthTags;
    public String healthInfos;
    public String helps;
    public int doctorId;
    public int teamId;
    public int specialId;
    public String mrId;
    public String mcId;
    public String patName;
    public int patId;
    public int timeBucketId;
    public int diagnosed;
    public int sickDuration;
    public String orderId;


    public InqCreateInquiryOrder() {

    }
   /**
    * Sets only the package, doctor, team and price. Every other field keeps its default until it
    * is assigned.
    */
   public InqCreateInquiryOrder(int packageId,int doctorId,int teamId,String packagePrice) {
        this.packageId = packageId;
        this.doctorId = doctorId;
        this.teamId = teamId;
        this.packagePrice = packagePrice;
    }


}
