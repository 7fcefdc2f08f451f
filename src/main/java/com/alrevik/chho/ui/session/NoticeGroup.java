/*
 * Public-field holder for a notice group's id, name, icon, latest message name and time, and
 * unread count.
 */
package com.alrevik.chho.ui.session;

public class NoticeGroup {
    public int groupId;
    public String groupName;
    public String groupIcon;
    public String lastMsgName;
    public String lastMsgTime;
    public int unreadNum;
}
