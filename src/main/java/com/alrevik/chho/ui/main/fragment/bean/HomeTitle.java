/*
 * Holds one home-screen entry: a drawable resource id, a title and a second text line.
 */
package com.alrevik.chho.ui.main.fragment.bean;

/**
 * Home entry: icon resource and title.
 */
public class HomeTitle {
    /**
     * Reads 0 until setImageId is called, and 0 is never a valid Android resource id.
     */
    private int imageId;
    private String title;
    /**
     * Has a getter but no setter, so it stays null unless reflection fills it.
     */
    private String titleInfo;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleInfo() {
        return titleInfo;
    }
}
