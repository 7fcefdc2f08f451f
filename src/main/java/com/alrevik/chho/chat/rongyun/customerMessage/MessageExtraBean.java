package com.alrevik.chho.chat.rongyun.customerMessage;

/**
 * The extra JSON of a chat message. ftex is a Base64 FtExtraBean; controlType is used when it is
 * absent.
 */
public class MessageExtraBean {

    private String ftex;
    private int controlType;

    public String getFtex() {
        return ftex;
    }

    public int getControlType() {
        return controlType;
    }
}
