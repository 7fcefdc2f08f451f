/*
 * Holds one patient archive as returned by the server: identity and contact fields, a default
 * type, and coded address entries.
 */
package com.alrevik.chho.ui.healthrecord.bean;

import java.util.List;

public class ArchivesInfo {
    public int patId;
    public String patName;
    public String idCard;
    public String mecardCode;
    public String phone;
    public String picUrl;
    public int defaultType;
    public List<AddressObj> address;

    public class AddressObj {
        public String code;
        public String name;
    }
}
