package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：问诊结束后的评价提醒
 * <p>
 * Notice shown when an inquiry ends, inviting the patient to rate the doctor. The extra carries the order id and doctor ids.
 */
@MessageTag(value = "BCH:AppraiseNtf", flag = MessageTag.ISPERSISTED)
public class BchAppraiseNotificationMessage extends BchJsonMessage {

    public BchAppraiseNotificationMessage() {
    }

    public BchAppraiseNotificationMessage(byte[] data) {
        super(data);
    }

    public BchAppraiseNotificationMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<BchAppraiseNotificationMessage> CREATOR = new Parcelable.Creator<BchAppraiseNotificationMessage>() {

        @Override
        public BchAppraiseNotificationMessage createFromParcel(Parcel source) {
            return new BchAppraiseNotificationMessage(source);
        }

        @Override
        public BchAppraiseNotificationMessage[] newArray(int size) {
            return new BchAppraiseNotificationMessage[size];
        }
    };
}
