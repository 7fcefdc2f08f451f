package com.alrevik.chho.ui.pacs.bean;

import java.util.List;

/**
 * Models one examination type: its date, name, image and the bookable time slots that
 * PacsSourceListAdapter nests in a child list.
 */
public class PacsSourceBean {
    /**
     * sourceType : 0
     * sourceTypeText : 检查路由名称
     * sourceTypePic : sourceTypePic
     * sourceList : [{"visitTime":"10:00","sourceId":1,"sourceStatus":0,"sourceNum":1}]
     */
    public String visitDate;
    public int sourceType;
    public String sourceTypeText;
    public String sourceTypePic;
    /**
     * May be null or empty, in which case the adapter hides the nested slot list.
     */
    public List<SourceListDTO> sourceList;

    public static class SourceListDTO {
        /**
         * visitTime : 10:00
         * sourceId : 1
         * sourceStatus : 0
         * sourceNum : 1
         * sourceExpireTime : sourceExpireTime
         */

        public String visitTime;
        public int sourceId;
        public int sourceStatus;
        /**
         * A value above zero makes the slot bookable in PacsSourceListChildAdapter.
         */
        public int sourceNum;
        public String sourceExpireTime;
    }
}
