// Stand-in for RongCloud IMKit's UIConversation: only its unread-remind type is used.
package io.rong.imkit.model;

public class UIConversation {

    public enum UnreadRemindType {
        REMIND_WITH_COUNTING
    }
}
