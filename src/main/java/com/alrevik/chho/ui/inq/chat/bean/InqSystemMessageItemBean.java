/*
 * Read-only record of one notice: id, type, title and subtitle, icon, publish time, content link,
 * read status and a top value, each exposed through a getter with no setter.
 */
package com.alrevik.chho.ui.inq.chat.bean;

/**
 * A system notice.
 */
public class InqSystemMessageItemBean {
    private int id;
    private int noticeType;
    private String title;
    private String subTitle;
    private String noticeIcon;
    /**
     * publishTime is kept as a raw string; no date parsing happens here.
     */
    private String publishTime;
    private String contentUrl;
    /**
     * readStatus and top are plain ints; this class gives their values no meaning.
     */
    private int readStatus;
    private int top;

    public int getId() {
        return id;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getNoticeIcon() {
        return noticeIcon;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public int getTop() {
        return top;
    }
}
