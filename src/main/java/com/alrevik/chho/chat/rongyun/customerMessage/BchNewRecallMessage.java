/*
 * Declares the chat message type tagged "BCH:Recall", which RongCloud stores locally but, without
 * ISCOUNTED, does not count as unread. Each of its three constructors leaves the payload to
 * BchJsonMessage.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：撤回
 * <p>
 * A recalled message; its provider hides it.
 */
@MessageTag(value = "BCH:Recall", flag = MessageTag.ISPERSISTED)
public class BchNewRecallMessage extends BchJsonMessage {

    public BchNewRecallMessage() {
    }

    /**
     * Takes the encoded payload bytes and hands them unchanged to BchJsonMessage for decoding.
     */
    public BchNewRecallMessage(byte[] data) {
        super(data);
    }

    public BchNewRecallMessage(Parcel in) {
        super(in);
    }

    /**
     * Android finds the parcel factory only through a static field named exactly CREATOR, so
     * renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<BchNewRecallMessage> CREATOR = new Parcelable.Creator<BchNewRecallMessage>() {

        @Override
        public BchNewRecallMessage createFromParcel(Parcel source) {
            return new BchNewRecallMessage(source);
        }

        @Override
        public BchNewRecallMessage[] newArray(int size) {
            return new BchNewRecallMessage[size];
        }
    };
}
