/*
 * Pairs an icon resource id with a title for one tile. Both are fixed in the constructor, and no
 * setter changes them afterwards.
 */
package com.alrevik.chho.ui.healthrecord.bean;

/**
 * Health record module tile: icon resource and title.
 */
public class FirstSudoku {
    private int titleImage;
    private String titleText;

    public FirstSudoku(int titleImage, String titleText) {
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    public int getTitleImage() {
        return titleImage;
    }

    public String getTitleText() {
        return titleText;
    }
}
