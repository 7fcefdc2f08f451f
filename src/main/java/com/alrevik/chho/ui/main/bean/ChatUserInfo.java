package com.alrevik.chho.ui.main.bean;

/**
 * IM group info: name and avatar.
 */
public class ChatUserInfo {
    public String groupName;
    public String groupAvatarUrl;
}
