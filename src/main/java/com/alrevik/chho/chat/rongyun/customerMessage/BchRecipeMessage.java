/*
 * Declares the chat message type tagged "BCH:Recipe". The two flags make RongCloud both store it
 * and count it as unread. Construction is left to BchJsonMessage.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：处方
 * <p>
 * Prescription sent by the doctor; content is the store page address.
 */
@MessageTag(value = "BCH:Recipe", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BchRecipeMessage extends BchJsonMessage {

    public BchRecipeMessage() {
    }

    /**
     * Passes the received bytes on unchanged; BchJsonMessage parses them.
     */
    public BchRecipeMessage(byte[] data) {
        super(data);
    }

    public BchRecipeMessage(Parcel in) {
        super(in);
    }

    /**
     * The static CREATOR field is how Android turns a Parcel back into this message type.
     */
    public static final Parcelable.Creator<BchRecipeMessage> CREATOR = new Parcelable.Creator<BchRecipeMessage>() {

        @Override
        public BchRecipeMessage createFromParcel(Parcel source) {
            return new BchRecipeMessage(source);
        }

        @Override
        public BchRecipeMessage[] newArray(int size) {
            return new BchRecipeMessage[size];
        }
    };
}
