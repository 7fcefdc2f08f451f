/*
 * One row of the combined chat and notice list, with display fields plus two nested holders: one
 * for chat-session parameters and one for notice-group parameters.
 */
package com.alrevik.chho.ui.session.entity;

/**
 * 聊天/消息通知列表实体类
 */
public class IndexRecentMessage {
    public int entityType;
    // 消息通知的的entityType 只有为 1 时，才可以删除
    public int deleteEnable;
    public String title;
    /**
     * Stored as a long; the unit is not shown in this class.
     */
    public long lastMsgTime;
    public String iconUrl;
    public String lastMsgLabel;
    public int unreadNum;
    public ImResItem imParams;
    public NoticeResItem noticeGroupParams;

    /**
     * Identifies the chat target, session and IM provider code for a chat row.
     */
    public static final class ImResItem {
        public String targetId;
        public int sessionId;
        public int sessionType;
        public int imManufacturer;
        public int sessionStatus;

    }

    /**
     * Identifies the notice group and its position in the group hierarchy.
     */
    public static final class NoticeResItem {
        public int groupId;
        public String groupCode;
        public int parentId;
        public int groupLevel;

    }
}
