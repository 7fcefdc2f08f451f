/*
 * Declares the chat message type tagged "BCH:Video", stored by RongCloud and counted toward
 * unread. Each constructor defers to BchJsonMessage.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：视频课程
 * <p>
 * Video course sent by the doctor; content is JSON with the video name.
 */
@MessageTag(value = "BCH:Video", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BchVideoMessage extends BchJsonMessage {

    public BchVideoMessage() {
    }

    /**
     * All payload parsing is done by the superclass from these bytes.
     */
    public BchVideoMessage(byte[] data) {
        super(data);
    }

    public BchVideoMessage(Parcel in) {
        super(in);
    }

    /**
     * Android needs this exact field name, CREATOR, to rebuild the message from a Parcel.
     */
    public static final Parcelable.Creator<BchVideoMessage> CREATOR = new Parcelable.Creator<BchVideoMessage>() {

        @Override
        public BchVideoMessage createFromParcel(Parcel source) {
            return new BchVideoMessage(source);
        }

        @Override
        public BchVideoMessage[] newArray(int size) {
            return new BchVideoMessage[size];
        }
    };
}
