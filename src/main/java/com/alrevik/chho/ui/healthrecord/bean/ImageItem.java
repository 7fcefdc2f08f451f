/*
 * Describes one picked image (path, size, dimensions, type, creation time) plus a compression
 * flag, and can be passed between Android components either as Serializable or as Parcelable. Two
 * items count as equal when their paths match ignoring case and their addTime values are equal,
 * and hashCode is built to agree with that.
 */
package com.alrevik.chho.ui.healthrecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageItem implements Serializable, Parcelable {

    public int imgId = 0;
    public String name;     //图片的名字
    public String path;     //图片的路径
    public long size;      //图片的大小
    public int width;       //图片的宽度
    public int height;      //图片的高度
    public String mimeType; //图片的类型
    public long addTime;    //图片的创建时间

    private boolean haveCompress = false;

    public boolean isHaveCompress() {
        return haveCompress;
    }

    public void setHaveCompress(boolean haveCompress) {
        this.haveCompress = haveCompress;
    }

    public ImageItem() {}

    public ImageItem(int imgId, String path) {
        this.imgId = imgId;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem item = (ImageItem) o;
            return this.path.equalsIgnoreCase(item.path) && this.addTime == item.addTime;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Each character is folded through upper then lower case, so paths that equalsIgnoreCase
        // treats as equal also hash alike; for path "A" or "a" with addTime 0, h is 97 and the
        // result is 31*97 = 3007.
        int h = 0;
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
            }
        }
        // The long addTime is folded by XORing its high and low 32 bits, the same folding
        // Long.hashCode uses.
        return 31 * h + (int) (addTime ^ (addTime >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, since Parcel values are
        // read back by position.
        dest.writeInt(this.imgId);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
        dest.writeLong(this.addTime);
        dest.writeByte(this.haveCompress ? (byte) 1 : (byte) 0);
    }

    protected ImageItem(Parcel in) {
        this.imgId = in.readInt();
        this.name = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mimeType = in.readString();
        this.addTime = in.readLong();
        this.haveCompress = in.readByte() != 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
