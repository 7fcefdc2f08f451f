/*
 * Carries one patient medical card with identity, contact and hospital card codes, plus the list
 * of services attached to it. It and its nested ServicesBean implement Serializable, and it keeps
 * a local selection flag beside the server fields.
 */
package com.alrevik.chho.ui.registration.source.bean;

import java.io.Serializable;
import java.util.List;

public class RegMedCard implements Serializable {
    public int medCardId;
    public String idCardType;
    public String idCardId;
    public String birthDate;
    public int patId;
    public String patName;
    public String phone;
    public String hospMedcardCode;
    public String gender;
    public String age;
    public int hospId;
    public String hospName;
    public String hospPMedcardCode;
    public String hospEMedcardCode;
    public String huarunUrl;
    public String qrCode;
    public List<ServicesBean> services;

    public static class ServicesBean implements Serializable {
        public int serviceId;
        public String serviceName;
        public int serverStatus;
    }

    /**
     * Selection state is false until setSelected is called, and it is not transient, so Java
     * serialization writes it along with the card fields.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
