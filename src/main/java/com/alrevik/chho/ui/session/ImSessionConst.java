/*
 * Integer codes for IM session kinds, session member roles and session status, plus the intent
 * extra key string for a session id.
 */
package com.alrevik.chho.ui.session;

/**
 * IM 常量
 */
public class ImSessionConst {
    public static class SessionType {
        /**
         * 点对点
         */
        public static final int PTP = 0;
        /**
         * 私有对话
         */
        public static final int PRIVATE = 1;
        /**
         * 群聊
         */
        public static final int TEAM = 2;
    }

    /**
     * Member role codes start at 1, while session type and status codes start at 0.
     */
    public static class SessionMemberType {
        /**
         * 就诊人
         */
        public static final int USER = 1;
        /**
         * 医生
         */
        public static final int DOCTOR = 2;
        /**
         * 工作人员
         */
        public static final int STAFF = 3;
    }

    public static class SessionStatus {
        /**
         * 未开始
         */
        public static final int NONE = 0;
        /**
         * 进行中
         */
        public static final int CHATTING = 1;
        /**
         * 已结束
         */
        public static final int FINISHED = 2;
    }

    public static class IntentKey {
        /**
         * The key's value is the same as its constant name.
         */
        public static final String KEY_IM_SESSION_ID = "KEY_IM_SESSION_ID";
    }
}
