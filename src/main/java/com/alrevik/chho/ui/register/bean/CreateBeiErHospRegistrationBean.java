/*
 * Mutable parameter holder for saving an admission registration. It carries identifiers, the
 * patient's identity, ethnic group, nationality, profession and work address, native place, birth
 * and current addresses, both parents' details and a link person. Its field names and types match
 * HospRegisterPatInfoBean, except that it leaves out saveFlag, appointRoom, deposit and the name
 * fields for nationality, profession and link person relation. A form loaded from that bean can
 * therefore be copied here field by field without type conversion. Setters store values as given
 * and check nothing.
 */
package com.alrevik.chho.ui.register.bean;

/**
 * Parameters for saving an admission registration.
 */
public class CreateBeiErHospRegistrationBean {
    /**
     * An int, so an unset value reads 0 and can't be told apart from an explicit 0.
     */
    private int hospitalizationNum;
    /**
     * cardNo, blhNo and bchNo are three independent strings; none is derived from another here.
     */
    private String cardNo;
    private String blhNo;
    private String bchNo;
    private String patientName;
    /**
     * gender is an int here, while CreateCardBeiErBean keeps gender as a String, so a value moving
     * between them needs converting.
     */
    private int gender;
    private String birthday;
    /**
     * The ethnic group is sent both as a name and as a code. Nothing here keeps the two
     * consistent, so a caller changing one must also set the other.
     */
    private String nationName;
    private String nationCode;
    /**
     * Only the nationality code is carried; HospRegisterPatInfoBean also has nationalityName, and
     * that name is not copied here.
     */
    private String nationalityCode;
    /**
     * profession is an int code with no name field beside it, and 0 doubles as the unset value.
     */
    private int profession;
    /**
     * A plain string; an empty and a null work address are stored as given.
     */
    private String patientWorkAddress;
    /**
     * Native place, like the ethnic group, travels as a code and a name that must be set together.
     */
    private String nativeCode;
    private String nativeName;
    /**
     * bornAddress, nowAddress and regisAddress are three separate addresses; filling one never
     * fills another.
     */
    private String bornAddress;
    /**
     * The province, city and county go in as names only, with no codes.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private String nowAddress;
    private String regisAddress;
    /**
     * Father and mother each have the same four fields: name, ID card, phone and job unit. Both
     * blocks can be filled by the same code.
     */
    private String fatherName;
    /**
     * ID cards and phones are strings, so leading zeros and any letters in them are kept.
     */
    private String fatherIdCard;
    private String fatherPhone;
    private String fatherJobUnit;
    private String motherName;
    private String motherIdCard;
    private String motherPhone;
    private String motherJobUnit;
    /**
     * The link person relation is an int code with no name here; name and phone are strings.
     */
    private int linkPersonRelation;
    private String linkPersonName;
    private String linkPersonPhone;

    public int getHospitalizationNum() {
        return hospitalizationNum;
    }

    /**
     * Stores the int as given, and negative numbers are not rejected.
     */
    public void setHospitalizationNum(int hospitalizationNum) {
        this.hospitalizationNum = hospitalizationNum;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBlhNo() {
        return blhNo;
    }

    public void setBlhNo(String blhNo) {
        this.blhNo = blhNo;
    }

    public String getBchNo() {
        return bchNo;
    }

    public void setBchNo(String bchNo) {
        this.bchNo = bchNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Accepts any int; nothing limits gender to a set of codes.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public String getNationCode() {
        return nationCode;
    }

    /**
     * Stores the code only; setNationName must be called separately to keep the name in step.
     */
    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public int getProfession() {
        return profession;
    }

    /**
     * Any int is stored, and 0 is indistinguishable from never calling this setter.
     */
    public void setProfession(int profession) {
        this.profession = profession;
    }

    public String getPatientWorkAddress() {
        return patientWorkAddress;
    }

    public void setPatientWorkAddress(String patientWorkAddress) {
        this.patientWorkAddress = patientWorkAddress;
    }

    public String getNativeCode() {
        return nativeCode;
    }

    public void setNativeCode(String nativeCode) {
        this.nativeCode = nativeCode;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public String getBornAddress() {
        return bornAddress;
    }

    public void setBornAddress(String bornAddress) {
        this.bornAddress = bornAddress;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getNowAddress() {
        return nowAddress;
    }

    public void setNowAddress(String nowAddress) {
        this.nowAddress = nowAddress;
    }

    public String getRegisAddress() {
        return regisAddress;
    }

    public void setRegisAddress(String regisAddress) {
        this.regisAddress = regisAddress;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherIdCard() {
        return fatherIdCard;
    }

    public void setFatherIdCard(String fatherIdCard) {
        this.fatherIdCard = fatherIdCard;
    }

    public String getFatherPhone() {
        return fatherPhone;
    }

    public void setFatherPhone(String fatherPhone) {
        this.fatherPhone = fatherPhone;
    }

    public String getFatherJobUnit() {
        return fatherJobUnit;
    }

    public void setFatherJobUnit(String fatherJobUnit) {
        this.fatherJobUnit = fatherJobUnit;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherIdCard() {
        return motherIdCard;
    }

    public void setMotherIdCard(String motherIdCard) {
        this.motherIdCard = motherIdCard;
    }

    public String getMotherPhone() {
        return motherPhone;
    }

    public void setMotherPhone(String motherPhone) {
        this.motherPhone = motherPhone;
    }

    public String getMotherJobUnit() {
        return motherJobUnit;
    }

    public void setMotherJobUnit(String motherJobUnit) {
        this.motherJobUnit = motherJobUnit;
    }

    public int getLinkPersonRelation() {
        return linkPersonRelation;
    }

    /**
     * Any int is stored; there is no matching name field to update.
     */
    public void setLinkPersonRelation(int linkPersonRelation) {
        this.linkPersonRelation = linkPersonRelation;
    }

    public String getLinkPersonName() {
        return linkPersonName;
    }

    public void setLinkPersonName(String linkPersonName) {
        this.linkPersonName = linkPersonName;
    }

    public String getLinkPersonPhone() {
        return linkPersonPhone;
    }

    public void setLinkPersonPhone(String linkPersonPhone) {
        this.linkPersonPhone = linkPersonPhone;
    }
}
