/*
 * Holds the data returned by the card check request, an mcid and a parent ID card id, through
 * plain getters and setters.
 */
package com.alrevik.chho.ui.patients.bean;

public class CheckCardBean {

    private String mcid;
    private String parentIdCardId;

    public String getMcid() {
        return mcid;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }

    public String getParentIdCardId() {
        return parentIdCardId;
    }

    public void setParentIdCardId(String parentIdCardId) {
        this.parentIdCardId = parentIdCardId;
    }
}
