// Stand-in for RongCloud IMKit's Event: events posted on io.rong.eventbus.EventBus.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class Event {

    /** Posted for every received message. */
    public static class OnReceiveMessageEvent {
        private final Message message;
        private final int left;

        public OnReceiveMessageEvent(Message message, int left) {
            this.message = message;
            this.left = left;
        }

        public Message getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "OnReceiveMessageEvent{objectName=" + (message == null ? null : message.getObjectName())
                    + ", targetId=" + (message == null ? null : message.getTargetId()) + ", left=" + left + "}";
        }
    }

    public static class MessageRecallEvent {
    }

    /** Posted for every message sent through RongIM. */
    public static class MessageSentEvent {
        private final Message message;

        public MessageSentEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }
    }
}
