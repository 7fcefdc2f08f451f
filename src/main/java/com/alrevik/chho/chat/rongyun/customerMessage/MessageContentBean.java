/*
 * Holds the video name that Gson reads from a video message's JSON content.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

public class MessageContentBean {
    public String videoName;
}
