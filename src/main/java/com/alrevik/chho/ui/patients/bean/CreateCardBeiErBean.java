/*
 * Mutable parameter holder for creating a medical card. It holds the patient's name, ID type and
 * number, birth date, gender, ethnic group and nationality, an address split into province, city
 * and street, a parent's name, phone and ID document, school, home address, contact phone, a
 * second district and address pair, a postcode and a relation. Every field is a String with a
 * plain getter and setter. Nothing is checked or converted, so the object carries exactly what a
 * caller sets, and unset fields stay null.
 */
package com.alrevik.chho.ui.patients.bean;

/**
 * Parameters for creating a medical card.
 */
public class CreateCardBeiErBean {
    private String ptName;
    /**
     * The patient's ID document is kept as a type and a number, the same two-field shape used for
     * the parent further down.
     */
    private String idCardType;
    private String idCardId;
    /**
     * birthDate and gender are free strings, so no date format or gender value is enforced here.
     * Compare CreateBeiErHospRegistrationBean, where gender is an int and needs converting.
     */
    private String birthDate;
    private String gender;
    /**
     * nation and nationality are separate fields, and nothing here ties one to the other.
     */
    private String nation;
    private String nationality;
    /**
     * province, city and address form one address, and homeAddress and bjAddress are kept apart
     * from it. Setting one does not fill the others.
     */
    private String province;
    private String city;
    private String address;
    /**
     * The parent block repeats the patient's ID pair as parentIdCardType and parentIdCardId, so
     * the same type codes apply to both.
     */
    private String parentName;
    private String parentPhone;
    private String parentIdCardType;
    private String parentIdCardId;
    /**
     * schoolName, homeAddress and contactPhone are independent strings with no format check.
     */
    private String schoolName;
    private String homeAddress;
    private String contactPhone;
    /**
     * bjDistrict and bjAddress are a second district and address pair next to province, city and
     * address.
     */
    private String bjDistrict;
    private String bjAddress;
    /**
     * postcode is a String, so leading zeros survive, which an int would drop.
     */
    private String postcode;
    private String zclj;
    private String patRelation;

    public String getPtName() {
        return ptName;
    }

    /**
     * Each setter stores the value as given, with no trim, null check or validation. A later
     * getter returns exactly that string, including null or empty.
     */
    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    /**
     * Each getter returns the stored reference, or null if the matching setter was never called.
     */
    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCardId() {
        return idCardId;
    }

    public void setIdCardId(String idCardId) {
        this.idCardId = idCardId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public String getParentIdCardType() {
        return parentIdCardType;
    }

    public void setParentIdCardType(String parentIdCardType) {
        this.parentIdCardType = parentIdCardType;
    }

    public String getParentIdCardId() {
        return parentIdCardId;
    }

    public void setParentIdCardId(String parentIdCardId) {
        this.parentIdCardId = parentIdCardId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getBjDistrict() {
        return bjDistrict;
    }

    public void setBjDistrict(String bjDistrict) {
        this.bjDistrict = bjDistrict;
    }

    public String getBjAddress() {
        return bjAddress;
    }

    public void setBjAddress(String bjAddress) {
        this.bjAddress = bjAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getZclj() {
        return zclj;
    }

    public void setZclj(String zclj) {
        this.zclj = zclj;
    }

    public String getPatRelation() {
        return patRelation;
    }

    /**
     * patRelation is a plain string, like the public field of the same name in BchMedCard.
     */
    public void setPatRelation(String patRelation) {
        this.patRelation = patRelation;
    }
}
