/*
 * An IM message type for a health product; being ISCOUNTED as well as ISPERSISTED, it is stored
 * and counts as unread, while BchJsonMessage does the coding.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：保健品
 * <p>
 * Health product sent by the doctor; content is the store page address.
 */
@MessageTag(value = "BCH:HealthProduct", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BchHealthProductMessage extends BchJsonMessage {

    public BchHealthProductMessage() {
    }

    /**
     * Decodes received JSON bytes through BchJsonMessage.
     */
    public BchHealthProductMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads content, extra and user info in the order BchJsonMessage.writeToParcel writes them.
     */
    public BchHealthProductMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<BchHealthProductMessage> CREATOR = new Parcelable.Creator<BchHealthProductMessage>() {

        @Override
        public BchHealthProductMessage createFromParcel(Parcel source) {
            return new BchHealthProductMessage(source);
        }

        @Override
        public BchHealthProductMessage[] newArray(int size) {
            return new BchHealthProductMessage[size];
        }
    };
}
