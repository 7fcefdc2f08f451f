/*
 * Serializable record of one group member: id, avatar, name, role and default-member flag.
 */
package com.alrevik.chho.ui.inq.chat.bean;

import java.io.Serializable;

public class GroupMemberBean implements Serializable {
    public String id;
    public String avatar;
    public int role;
    public String name;
    public int defaultMember;
}
