package com.alrevik.chho.ui.pacs.bean;

/**
 * Holds one notice string, such as a message that online booking is closed.
 */
public class PacsNoticeBean {
    /**
     * notice : 您好，本院医疗服务费用结算方式已变更，在线医技预约暂未开放，请您直接从线下医技预约！
     */

    public String notice;
}
