/*
 * Declares the chat message type tagged "BCH:NoAnswer", stored by RongCloud but left out of the
 * unread count. Its constructors only forward to BchJsonMessage.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：无需回复
 * <p>
 * Message that needs no answer from the patient.
 */
@MessageTag(value = "BCH:NoAnswer", flag = MessageTag.ISPERSISTED)
public class BchNoAnswerMessage extends BchJsonMessage {

    public BchNoAnswerMessage() {
    }

    /**
     * Payload decoding happens entirely in BchJsonMessage; nothing is read here.
     */
    public BchNoAnswerMessage(byte[] data) {
        super(data);
    }

    public BchNoAnswerMessage(Parcel in) {
        super(in);
    }

    /**
     * Android locates this factory by the field name CREATOR when restoring the message from a
     * Parcel.
     */
    public static final Parcelable.Creator<BchNoAnswerMessage> CREATOR = new Parcelable.Creator<BchNoAnswerMessage>() {

        @Override
        public BchNoAnswerMessage createFromParcel(Parcel source) {
            return new BchNoAnswerMessage(source);
        }

        @Override
        public BchNoAnswerMessage[] newArray(int size) {
            return new BchNoAnswerMessage[size];
        }
    };
}
