package com.alrevik.chho.chat.rongyun.customerMessage;

/**
 * One case image of an inquiry order: full size and thumbnail addresses.
 */
public class ImagesBean {

    private String imageUrl;
    private String thumbnailUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
