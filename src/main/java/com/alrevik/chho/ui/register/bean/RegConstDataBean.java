/*
 * Holds the option lists for the registration form, one list of HospSelectTypeInfo per field.
 * BeiErHospRegisterPresenterImpl.getRegConstData passes it to the view's setRegConstDataBean.
 * Getters return the stored list itself and setters store the given reference, so any list is null
 * until it is set.
 */
package com.alrevik.chho.ui.register.bean;

import java.util.List;

/**
 * @describe 注册业务参数配置数据
 */

public class RegConstDataBean {

    private List<HospSelectTypeInfo> nativeList;
    private List<HospSelectTypeInfo> nation;
    private List<HospSelectTypeInfo> professType;
    private List<HospSelectTypeInfo> linkPersonRelation;
    /**
     * Kept apart from nation: the save request sends nationalityCode alongside nationCode and
     * nationName.
     */
    private List<HospSelectTypeInfo> nationality;

    public List<HospSelectTypeInfo> getNativeList() {
        return nativeList;
    }

    public void setNativeList(List<HospSelectTypeInfo> nativeList) {
        this.nativeList = nativeList;
    }

    public List<HospSelectTypeInfo> getNation() {
        return nation;
    }

    public void setNation(List<HospSelectTypeInfo> nation) {
        this.nation = nation;
    }

    public List<HospSelectTypeInfo> getProfessType() {
        return professType;
    }

    public void setProfessType(List<HospSelectTypeInfo> professType) {
        this.professType = professType;
    }

    public List<HospSelectTypeInfo> getLinkPersonRelation() {
        return linkPersonRelation;
    }

    public void setLinkPersonRelation(List<HospSelectTypeInfo> linkPersonRelation) {
        this.linkPersonRelation = linkPersonRelation;
    }

    public List<HospSelectTypeInfo> getNationality() {
        return nationality;
    }

    public void setNationality(List<HospSelectTypeInfo> nationality) {
        this.nationality = nationality;
    }
}
