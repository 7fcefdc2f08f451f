/*
 * Describes one payment channel with an app id, channel id and name, and can be passed through an
 * Android Parcel.
 */
package com.alrevik.chho.ui.recharge.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UniPayChannel implements Parcelable {

    public int payAppID;
    public String payChannelId;
    public String payChannelName;

    /**
     * Reads the int and then the two strings in the exact order writeToParcel writes them;
     * changing one without the other shifts every field.
     */
    protected UniPayChannel(Parcel in) {
        payAppID = in.readInt();
        payChannelId = in.readString();
        payChannelName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payAppID);
        dest.writeString(payChannelId);
        dest.writeString(payChannelName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UniPayChannel> CREATOR = new Creator<UniPayChannel>() {
        @Override
        public UniPayChannel createFromParcel(Parcel in) {
            return new UniPayChannel(in);
        }

        @Override
        public UniPayChannel[] newArray(int size) {
            return new UniPayChannel[size];
        }
    };
}
