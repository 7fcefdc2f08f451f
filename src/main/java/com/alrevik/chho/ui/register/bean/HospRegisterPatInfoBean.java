/*
 * Read-only patient record for admission registration, Serializable so that all of its fields go
 * along when an instance is serialized. For nationality, profession and link person relation it
 * pairs each code with a name, and it adds saveFlag, appointRoom and deposit, which
 * CreateBeiErHospRegistrationBean does not carry. Apart from hospitalizationNum, its private
 * fields have no setters, so they are filled only by reflection or deserialization.
 */
package com.alrevik.chho.ui.register.bean;

import java.io.Serializable;

/**
 * Patient info for admission registration.
 */
public class HospRegisterPatInfoBean implements Serializable {
    /**
     * The only public field and the only one without a getter, so callers read and write it
     * directly. It reads 0 when unset.
     */
    public int hospitalizationNum;
    /**
     * An int that the class does not interpret; it reads 0 when absent.
     */
    private int saveFlag;
    private String cardNo;
    private String blhNo;
    private String bchNo;
    /**
     * appointRoom is a string with no counterpart in CreateBeiErHospRegistrationBean.
     */
    private String appointRoom;
    /**
     * deposit is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String deposit;
    private String patientName;
    /**
     * An int, the same type as gender in CreateBeiErHospRegistrationBean, so it copies over
     * without conversion.
     */
    private int gender;
    private String birthday;
    private String nationName;
    private String nationCode;
    /**
     * nationalityName has no counterpart in CreateBeiErHospRegistrationBean; only nationalityCode
     * does.
     */
    private String nationalityName;
    private String nationalityCode;
    /**
     * profession is an int code and professionName its text, and only the code has a counterpart
     * in CreateBeiErHospRegistrationBean.
     */
    private int profession;
    private String professionName;
    private String patientWorkAddress;
    private String nativeCode;
    private String nativeName;
    private String bornAddress;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String nowAddress;
    private String regisAddress;
    private String fatherName;
    private String fatherIdCard;
    private String fatherPhone;
    private String fatherJobUnit;
    private String motherName;
    private String motherIdCard;
    private String motherPhone;
    private String motherJobUnit;
    /**
     * The relation is an int code and linkPersonRelationName its text; only the code carries over
     * to CreateBeiErHospRegistrationBean.
     */
    private int linkPersonRelation;
    private String linkPersonRelationName;
    private String linkPersonName;
    private String linkPersonPhone;

    public int getSaveFlag() {
        return saveFlag;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBlhNo() {
        return blhNo;
    }

    public String getBchNo() {
        return bchNo;
    }

    public String getAppointRoom() {
        return appointRoom;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNationName() {
        return nationName;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public int getProfession() {
        return profession;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getPatientWorkAddress() {
        return patientWorkAddress;
    }

    public String getNativeCode() {
        return nativeCode;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String getBornAddress() {
        return bornAddress;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getNowAddress() {
        return nowAddress;
    }

    public String getRegisAddress() {
        return regisAddress;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFatherIdCard() {
        return fatherIdCard;
    }

    public String getFatherPhone() {
        return fatherPhone;
    }

    public String getFatherJobUnit() {
        return fatherJobUnit;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getMotherIdCard() {
        return motherIdCard;
    }

    public String getMotherPhone() {
        return motherPhone;
    }

    public String getMotherJobUnit() {
        return motherJobUnit;
    }

    public int getLinkPersonRelation() {
        return linkPersonRelation;
    }

    public String getLinkPersonRelationName() {
        return linkPersonRelationName;
    }

    public String getLinkPersonName() {
        return linkPersonName;
    }

    public String getLinkPersonPhone() {
        return linkPersonPhone;
    }
}
