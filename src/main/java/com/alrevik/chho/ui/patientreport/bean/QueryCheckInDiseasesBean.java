package com.alrevik.chho.ui.patientreport.bean;

import java.util.List;

/**
 * Check-in diseases; required 1 means one must be picked.
 */
public class QueryCheckInDiseasesBean {
    private int required;
    private List<DiseaseObjListBean> diseaseObjList;

    public int getRequired() {
        return required;
    }

    public List<DiseaseObjListBean> getDiseaseObjList() {
        return diseaseObjList;
    }
}
