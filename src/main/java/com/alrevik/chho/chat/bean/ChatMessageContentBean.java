package com.alrevik.chho.chat.bean;

/**
 * Content JSON of an article message: its title and the page to open.
 */
public class ChatMessageContentBean {

    private String title;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
