/*
 * Public-field record of one recent conversation: target, title, avatar, status, unread count,
 * last message time and label.
 */
package com.alrevik.chho.ui.session.entity;

/**
 * 最近联系人
 */
public class RecentMessage {
	public int sessionId;
	public int sessionType;
	/**
	 * 0 : hrtd  1 : nimSdk
	 */
	public int imManufacturer;
	public String targetId;
	public String sessionTitle;
	public String sessionAvatar;
	public int sessionStatus;
	public int unreadNum;
	/**
	 * unix时间戳   秒级别
	 */
	public long lastMsgTime;
	public String lastMsgLabel;
	public int conversationType;
	/**
	 * Flags kept as ints; this class does not interpret them.
	 */
	public int top;
	public int bindLocalData;
}
