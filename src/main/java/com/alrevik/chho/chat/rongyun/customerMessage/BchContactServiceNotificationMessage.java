/*
 * An IM message type for the notice after an inquiry ends; without ISCOUNTED it is stored but not
 * counted as unread, and all coding is left to BchJsonMessage.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：问诊结束后的联系客服提醒
 * <p>
 * Notice shown when an inquiry ends, pointing the patient to customer service.
 */
@MessageTag(value = "BCH:ContactServiceNtf", flag = MessageTag.ISPERSISTED)
public class BchContactServiceNotificationMessage extends BchJsonMessage {

    /**
     * Empty instance for composing; fill it with setContent and setExtra before sending.
     */
    public BchContactServiceNotificationMessage() {
    }

    /**
     * Used when the IM library decodes received bytes; the JSON parsing lives in BchJsonMessage.
     */
    public BchContactServiceNotificationMessage(byte[] data) {
        super(data);
    }

    public BchContactServiceNotificationMessage(Parcel in) {
        super(in);
    }

    /**
     * Routes unparceling to the Parcel constructor so the result keeps this subclass and its tag.
     */
    public static final Parcelable.Creator<BchContactServiceNotificationMessage> CREATOR = new Parcelable.Creator<BchContactServiceNotificationMessage>() {

        @Override
        public BchContactServiceNotificationMessage createFromParcel(Parcel source) {
            return new BchContactServiceNotificationMessage(source);
        }

        @Override
        public BchContactServiceNotificationMessage[] newArray(int size) {
            return new BchContactServiceNotificationMessage[size];
        }
    };
}
