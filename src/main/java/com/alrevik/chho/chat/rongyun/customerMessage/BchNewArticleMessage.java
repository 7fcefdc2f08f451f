/*
 * An IM message type for an article; stored and counted as unread, with the title and address held
 * as JSON inside content.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 消息类型：文章
 * <p>
 * Article sent by the doctor; content is JSON with its title and web address.
 */
@MessageTag(value = "BCH:Article", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BchNewArticleMessage extends BchJsonMessage {

    public BchNewArticleMessage() {
    }

    /**
     * Decodes received JSON bytes through BchJsonMessage.
     */
    public BchNewArticleMessage(byte[] data) {
        super(data);
    }

    public BchNewArticleMessage(Parcel in) {
        super(in);
    }

    /**
     * Routes unparceling to the Parcel constructor so the result keeps this subclass.
     */
    public static final Parcelable.Creator<BchNewArticleMessage> CREATOR = new Parcelable.Creator<BchNewArticleMessage>() {

        @Override
        public BchNewArticleMessage createFromParcel(Parcel source) {
            return new BchNewArticleMessage(source);
        }

        @Override
        public BchNewArticleMessage[] newArray(int size) {
            return new BchNewArticleMessage[size];
        }
    };
}
