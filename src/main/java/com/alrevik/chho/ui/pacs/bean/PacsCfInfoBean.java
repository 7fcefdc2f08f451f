package com.alrevik.chho.ui.pacs.bean;

/**
 * Holds two server-provided strings: a source-limit message and source-type text.
 */
public class PacsCfInfoBean {
    /**
     * sourceLimitedStr : 账号某一时刻不能进行多个操作，需要排队等待
     * sourceTypeStr : 1-COVID-19新冠病毒核酸检测
     */

    public String sourceLimitedStr;
    public String sourceTypeStr;
}
