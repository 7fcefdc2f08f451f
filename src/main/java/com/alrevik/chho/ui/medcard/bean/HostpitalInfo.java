/*
 * Holds one hospital that can take medical cards, with a getter and a setter for each field and no
 * logic. HospitalListAdapter reads only hospId and prompt from it and looks the displayed name up
 * from hospId.
 */
package com.alrevik.chho.ui.medcard.bean;

public class HostpitalInfo {

    /**
     * "hospId": 医院ID1,
     */
    private int hospId;


    /**
     * "hospName": "医院名称",
     */
    private String hospName;
    /**
     * 医院icon
     */
    private String hospIconUrl;

    /**
     * "maxCards": 可绑定最大个数3,
     */
    private int maxCards;

    /**
     * "bindCards": 已绑定的就诊卡个数2
     */
    private int bindCards;

    /**
     * 提示语句:"string":""
     */
    private String prompt;

    /**
     * hospId is a primitive int, so an unset id reads as 0 and reaches RedUtil.getHospitalInfo as
     * 0.
     */
    public int getHospId() {
        return hospId;
    }

    public void setHospId(int hospId) {
        this.hospId = hospId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getHospIconUrl() {
        return hospIconUrl;
    }

    public void setHospIconUrl(String hospIconUrl) {
        this.hospIconUrl = hospIconUrl;
    }

    public int getMaxCards() {
        return maxCards;
    }

    public void setMaxCards(int maxCards) {
        this.maxCards = maxCards;
    }

    public int getBindCards() {
        return bindCards;
    }

    public void setBindCards(int bindCards) {
        this.bindCards = bindCards;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
