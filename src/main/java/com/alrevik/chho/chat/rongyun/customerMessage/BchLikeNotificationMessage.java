/*
 * An IM message type for the like notice; it is stored but, lacking ISCOUNTED, not counted as
 * unread, and BchJsonMessage does all coding.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：点赞提醒
 * <p>
 * Notice inviting the patient to like the doctor.
 */
@MessageTag(value = "BCH:LikeNtf", flag = MessageTag.ISPERSISTED)
public class BchLikeNotificationMessage extends BchJsonMessage {

    public BchLikeNotificationMessage() {
    }

    /**
     * Decodes received JSON bytes through BchJsonMessage.
     */
    public BchLikeNotificationMessage(byte[] data) {
        super(data);
    }

    public BchLikeNotificationMessage(Parcel in) {
        super(in);
    }

    /**
     * Routes unparceling to the Parcel constructor so the result keeps this subclass.
     */
    public static final Parcelable.Creator<BchLikeNotificationMessage> CREATOR = new Parcelable.Creator<BchLikeNotificationMessage>() {

        @Override
        public BchLikeNotificationMessage createFromParcel(Parcel source) {
            return new BchLikeNotificationMessage(source);
        }

        @Override
        public BchLikeNotificationMessage[] newArray(int size) {
            return new BchLikeNotificationMessage[size];
        }
    };
}
