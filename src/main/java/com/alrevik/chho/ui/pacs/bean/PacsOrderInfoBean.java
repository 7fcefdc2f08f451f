package com.alrevik.chho.ui.pacs.bean;

public class PacsOrderInfoBean {

    /**
     * orderId : orderId
     * visitTime : 15:30
     * visitWeek : 星期一
     * sourceId : sourceId
     * sourceType : 检查类型
     * sourceTypePic : sourceTypePic
     * checkItemName : checkItemName
     * prescNo : prescNo
     */

    public String orderId;
    /**
     * The order list shows orderStatus 1 in a distinct colour.
     */
    public int orderStatus;
    public String visitDate;
    public String visitTime;
    public String visitWeek;
    public int sourceId;
    public String sourceType;
    public String sourceTypePic;
    public String checkItemName;
    public String prescNo;
    /**
     * 1 shows the cancel button in the order list; any other value hides it.
     */
    public int showCancelBtn;
    public String hospName;
    public String patientName;
    public String orderStatusText;
}
