/*
 * Response model for the patient lookup: InpApplyPresenterImpl.loadPatientData passes the decoded
 * data to the view's setPatientInfo, but only when it is non-null. The outer object pairs a list
 * of patient entries with an integer count. The nested PatientsBean carries one patient's
 * identity, card and record numbers, plus two client-side flags for selection and enabling. Plain
 * getters and setters expose each field, and none of them validates or copies a value. Unlike the
 * other beans in this package, it does not implement Serializable.
 */
package com.alrevik.chho.ui.inq.apply.bean;

import java.util.List;

/**
 * 患者就诊人信息
 */
public class InqPatientInfoBean {

    /**
     * Null until set. setPatients stores the caller's list itself, so later changes to that list
     * show through getPatients.
     */
    private List<PatientsBean> patients;
    private int restCount;

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public List<PatientsBean> getPatients() {
        return patients;
    }

    public void setPatients(List<PatientsBean> patients) {
        this.patients = patients;
    }

    /**
     * Static, so entries can be created without an InqPatientInfoBean instance. Each entry
     * describes one patient.
     */
    public static class PatientsBean {
        /**
         * Starts false. The accessors are isSelect and setSelect, so under JavaBeans naming the
         * property is select, not isSelect.
         */
        private boolean isSelect = false;
        private int patId;
        private String ptName;
        private int gender;
        private String patAge;
        private String IDCard;
        private int medCardId;
        private String mcId;
        private String mrId;
        private int patSource;
        private int degreeOfHealth;
        private int defaultType;
        private int status;
        private String alertMsg;
        /**
         * specialId starts at 0 and isEnable at false, so a freshly built entry is neither tied to
         * a special id nor enabled.
         */
        private int specialId=0;
        private boolean isEnable=false;

        /**
         * Accessed through isEnable and setEnable, in the same pattern as isSelect, so the bean
         * property is enable.
         */
        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public int getSpecialId() {
            return specialId;
        }

        public void setSpecialId(int specialId) {
            this.specialId = specialId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getPatId() {
            return patId;
        }

        public void setPatId(int patId) {
            this.patId = patId;
        }

        public String getPtName() {
            return ptName;
        }

        public void setPtName(String ptName) {
            this.ptName = ptName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPatAge() {
            return patAge;
        }

        public void setPatAge(String patAge) {
            this.patAge = patAge;
        }

        /**
         * The accessors keep the field's capitalised name, giving getIDCard and setIDCard.
         */
        public String getIDCard() {
            return IDCard;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        public int getMedCardId() {
            return medCardId;
        }

        public void setMedCardId(int medCardId) {
            this.medCardId = medCardId;
        }

        public String getMcId() {
            return mcId;
        }

        public void setMcId(String mcId) {
            this.mcId = mcId;
        }

        public String getMrId() {
            return mrId;
        }

        public void setMrId(String mrId) {
            this.mrId = mrId;
        }

        public int getPatSource() {
            return patSource;
        }

        public void setPatSource(int patSource) {
            this.patSource = patSource;
        }

        public int getDegreeOfHealth() {
            return degreeOfHealth;
        }

        public void setDegreeOfHealth(int degreeOfHealth) {
            this.degreeOfHealth = degreeOfHealth;
        }

        public int getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(int defaultType) {
            this.defaultType = defaultType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAlertMsg() {
            return alertMsg;
        }

        public void setAlertMsg(String alertMsg) {
            this.alertMsg = alertMsg;
        }
    }
}
