/*
 * Plain holder for the extra data attached to a chat: order ids, a control type, a recipe id, a
 * max/current count pair, a list of group members, an ftex string and a nested V2Bean. It has no
 * logic of its own: each getter returns its field and each setter overwrites it.
 */
package com.alrevik.chho.chat.bean;

import java.util.List;

public class ChatExtraInfo {
    private String orderId;
    private int controlType;
    private int recipeId;

    private int maxCount;
    private int currentCount;

    private List<String> groupMembers;

    private String vodOrderId;

    private V2Bean v2;

    private String ftex;

    /**
     * Leaves every reference field null and every int field at 0 until a setter runs.
     */
    public ChatExtraInfo(){}
    /**
     * Sets only orderId and v2; all other fields keep their defaults.
     */
    public ChatExtraInfo(String orderId, V2Bean v2){
        this.orderId=orderId;
        this.v2=v2;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public List<String> getGroupMembers() {
        return groupMembers;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getGroupMembers.
     */
    public void setGroupMembers(List<String> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public String getVodOrderId() {
        return vodOrderId;
    }

    public void setVodOrderId(String vodOrderId) {
        this.vodOrderId = vodOrderId;
    }

    public V2Bean getV2() {
        return v2;
    }

    public void setV2(V2Bean v2) {
        this.v2 = v2;
    }

    public String getFtex() {
        return ftex;
    }

    public void setFtex(String ftex) {
        this.ftex = ftex;
    }
}
