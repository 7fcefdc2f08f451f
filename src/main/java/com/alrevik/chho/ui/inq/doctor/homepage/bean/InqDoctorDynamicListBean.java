/*
 * Read-only record of one feed item carrying both post fields (text, full and thumbnail picture
 * lists) and article fields (title, link, view count), plus post time, display ints and like
 * state. Only the like flag and like count can be changed after the object is filled, through
 * their setters.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

import java.util.List;

/**
 * A doctor's feed item (post or article).
 */
public class InqDoctorDynamicListBean {
    private int id;
    private int showOption;
    private String contentText;
    /**
     * pics and thuPics are separate lists; nothing here keeps them the same length or order.
     */
    private List<String> pics;
    private List<String> thuPics;
    private String postTime;
    /**
     * topshow, showOption and pvNum are ints whose values this class does not interpret.
     */
    private int topshow;
    private int ilike;
    private int likeNum;
    /**
     * articleTitle and articleUrl sit beside contentText; the class does not decide which of them
     * applies to a given item.
     */
    private String articleTitle;
    private String articleUrl;
    private int pvNum;

    public int getId() {
        return id;
    }

    public int getShowOption() {
        return showOption;
    }

    public String getContentText() {
        return contentText;
    }

    public List<String> getPics() {
        return pics;
    }

    public List<String> getThuPics() {
        return thuPics;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getTopshow() {
        return topshow;
    }

    public int getIlike() {
        return ilike;
    }

    /**
     * ilike and likeNum are the only fields with setters, so both can be updated on an existing
     * item without rebuilding it.
     */
    public void setIlike(int ilike) {
        this.ilike = ilike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public int getPvNum() {
        return pvNum;
    }
}
