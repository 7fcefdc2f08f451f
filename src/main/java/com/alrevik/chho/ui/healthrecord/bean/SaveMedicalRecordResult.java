/*
 * Reply to saving a visit record: the record id plus a list of entries, each holding key, token,
 * zone and domain.
 */
package com.alrevik.chho.ui.healthrecord.bean;

import java.io.Serializable;
import java.util.List;

public class SaveMedicalRecordResult {

    public String id;
    public List<QiniuParamObj> qiuniuList;

    public class QiniuParamObj implements Serializable {

        public String key;
        public String token;
        public String zone;
        public String domain;
    }
}
