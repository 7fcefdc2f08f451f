/*
 * Collects a child's card details for the createChildCard request of AMedCardPresenter: name, sex,
 * ID card id, birth date, region codes, home address, nationality code, and the parent's name and
 * ID card id. Fields are public and have setters but no getters, so readers access the fields
 * directly.
 */
package com.alrevik.chho.ui.patients.bean;

public class CreateCardBean {

    public String childName;
    /**
     * Sex is the only int code; everything else, including the birth date and the region codes, is
     * held as text.
     */
    public int sex;
    public String idCardId;
    public String birthDate;
    public String provinceCode;
    public String cityCode;
    public String districtCode;
    public String homeAddress;
    public String nationalityCode;

    public String parentName;
    public String parentIdCardId;

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIdCardId(String idCardId) {
        this.idCardId = idCardId;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentIdCardId(String parentIdCardId) {
        this.parentIdCardId = parentIdCardId;
    }
}
