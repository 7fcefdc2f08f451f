/*
 * Read-only medical card record holding the patient's identity and ID document, a parent's name,
 * phone and ID document, a relation, and an address split into province, city and street. It is
 * Serializable, so every field, including the public label fields, goes along when an instance is
 * serialized.
 */
package com.alrevik.chho.ui.medcard.bean;

import java.io.Serializable;

/**
 * Medical card details.
 */
public class BchMedCard implements Serializable {
    /**
     * Numeric fields read 0 when absent, so an unset id or card type can't be told apart from an
     * explicit 0.
     */
    private int id;
    private String mcid;
    private int mcType;
    private String name;
    private String gender;
    private String birthDate;
    /**
     * The three label fields are public and have no accessors, unlike the rest, so callers read
     * and write them directly.
     */
    public String idCardTypeLabel;
    private String idCardId;
    private String parentName;
    private String parentPhone;
    public String parentIdCardTypeLabel;
    private String parentIdCardId;
    public String patRelation;
    private String province;
    private String city;
    private String address;

    public int getId() {
        return id;
    }

    public String getMcid() {
        return mcid;
    }

    public int getMcType() {
        return mcType;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getIdCardId() {
        return idCardId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public String getParentIdCardId() {
        return parentIdCardId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
