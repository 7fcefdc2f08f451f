/*
 * Declares the chat message type tagged "BCH:RecallNtf", which RongCloud persists but does not add
 * to the unread count. Every constructor, including the parcel one, defers to BchJsonMessage.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：撤回通知
 * <p>
 * Notice that a message was recalled.
 */
@MessageTag(value = "BCH:RecallNtf", flag = MessageTag.ISPERSISTED)
public class BchNewRecallNotificationMessage extends BchJsonMessage {

    public BchNewRecallNotificationMessage() {
    }

    /**
     * The raw payload goes straight to the superclass, which does all of the parsing.
     */
    public BchNewRecallNotificationMessage(byte[] data) {
        super(data);
    }

    public BchNewRecallNotificationMessage(Parcel in) {
        super(in);
    }

    /**
     * Android rebuilds the message from a Parcel through this field, so it must stay static,
     * public and named CREATOR.
     */
    public static final Parcelable.Creator<BchNewRecallNotificationMessage> CREATOR = new Parcelable.Creator<BchNewRecallNotificationMessage>() {

        @Override
        public BchNewRecallNotificationMessage createFromParcel(Parcel source) {
            return new BchNewRecallNotificationMessage(source);
        }

        @Override
        public BchNewRecallNotificationMessage[] newArray(int size) {
            return new BchNewRecallNotificationMessage[size];
        }
    };
}
