package com.alrevik.chho.ui.pacs.bean;

import java.io.Serializable;

/**
 * Bundles the chosen medical card, patient, examination type, image and time slot into one
 * Serializable object, set in full by its constructor.
 */
public class PacsOrderSubmit implements Serializable {
    public int medCardId;  //医保卡信息
    public String patName; //患者姓名
    public String sourceTypeText; //检查类型
    public String sourceTypePic; // 图片URL
    public int sourceId; //票源
    public String visitDate; //预约时间
    public String visitTime; //预约时间时间段

    /**
     * Three Strings sit between the two ints and two more follow them, so callers must keep this
     * exact argument order; swapped Strings still compile.
     */
    public PacsOrderSubmit(int medCardId, String patName, String sourceTypeText, String sourceTypePic, int sourceId, String visitDate, String visitTime) {
        this.medCardId = medCardId;
        this.patName = patName;
        this.sourceTypeText = sourceTypeText;
        this.sourceTypePic = sourceTypePic;
        this.sourceId = sourceId;
        this.visitDate = visitDate;
        this.visitTime = visitTime;
    }
}
